// Stand-in for a Compose UI node that an adapter refers to weakly.
package ui

class HostNode
