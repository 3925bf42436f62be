// Stand-in for the request context captured by an R8-merged library lambda (TaskDispatcher kind 1):
// no member of it is used.
package app.auth

class RequestContext
