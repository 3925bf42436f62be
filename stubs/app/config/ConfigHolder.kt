// Stand-in for the configuration passed beside a RequestContext to TaskDispatcher's kind-1
// constructor, which drops it: no member of it is used.
package app.config

class ConfigHolder
