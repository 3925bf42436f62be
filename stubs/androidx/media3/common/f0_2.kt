// Stand-in for media3's TrackGroup (R8-renamed): [a] is the number of tracks of the group.
package androidx.media3.common

class f0_2(@JvmField val a: Int)
