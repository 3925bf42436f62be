// Stand-in for the request object a three-argument library callback receives; no member is used.
package app.request

class NetworkRequest
