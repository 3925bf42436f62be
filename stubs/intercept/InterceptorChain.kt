// Stand-in for Coil's RealInterceptorChain: whether the placeholder came from the memory cache.
package intercept

class InterceptorChain(val placeholderCached: Boolean)
