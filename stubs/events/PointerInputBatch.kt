// Stand-in for Compose UI's PointerInputEvent: the pointers of one input event.
package events

import pointer.PointerEventData

class PointerInputBatch(val uptime: Long, val pointers: List<PointerEventData>)
