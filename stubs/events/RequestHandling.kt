// Stand-in for Coil's RequestService (request handling of the image loader).
package events

class RequestHandling
