// Stand-in for Google datatransport's Uploader fields used when client metrics are logged: the store.
package app.upload

class MetricsHolder(@JvmField val store: Any)
