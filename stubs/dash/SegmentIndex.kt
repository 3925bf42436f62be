// Stand-in for media3 DASH's DashSegmentIndex.
package dash

import manifest.UriRange

interface SegmentIndex {
    fun timeUsOf(segmentNum: Long): Long
    fun segmentNumAt(timeUs: Long, periodDurationUs: Long): Long
    fun durationUs(segmentNum: Long, periodDurationUs: Long): Long
    fun segmentUri(segmentNum: Long): UriRange
    fun firstSegmentNum(): Long
    fun firstAvailableSegmentNum(periodDurationUs: Long, nowUnixTimeUs: Long): Long
    /**
     * No INDEX_UNBOUNDED constant here, unlike media3's DashSegmentIndex.
     */
    fun segmentCount(periodDurationUs: Long): Long
    fun availableSegmentCount(periodDurationUs: Long, nowUnixTimeUs: Long): Long
    fun nextSegmentAvailableTimeUs(periodDurationUs: Long, nowUnixTimeUs: Long): Long
    fun isExplicit(): Boolean
}
