// Stand-in for a bundled SDK's view snapshot (session-replay style record).
package snapshot

class ViewSnapshot(val viewId: String, val documentVersion: Long, val hasAccessibility: Boolean)
