// Stand-in for THEOplayer's internal load listener: told how many bytes a load has read so far.
package loading

interface LoadListener {
    fun onBytesLoaded(p1: Int, p2: Long, p3: Long)
}
