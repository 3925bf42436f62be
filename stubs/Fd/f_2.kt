// Stand-in for okio's EocdRecord (R8 name Fd.f_2): built from (comment length, entry count, central
// directory offset) and read as a = entry count, b = central directory offset.
package Fd

class f_2(@JvmField val commentByteCount: Int, entryCount: Long, centralDirectoryOffset: Long) {
    @JvmField val a: Long = entryCount
    @JvmField val b: Long = centralDirectoryOffset
}
