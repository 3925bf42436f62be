// Stand-in for a THEOplayer internal data source (R8-renamed): a(...) reports loaded bytes to it; it
// keeps the last report.
package com.theoplayer.android.internal.upstream;

public class k_2 {
    public int lastIndex = -1;
    public long lastBytesLoaded;
    public long lastBytesTotal;

    public static void a(k_2 source, int index, long bytesLoaded, long bytesTotal) {
        source.lastIndex = index;
        source.lastBytesLoaded = bytesLoaded;
        source.lastBytesTotal = bytesTotal;
    }
}
