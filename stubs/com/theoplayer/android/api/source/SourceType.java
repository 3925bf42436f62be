// Stand-in for THEOplayer's SourceType: the stream format of a typed source.
package com.theoplayer.android.api.source;

public enum SourceType {
    HLS,
    DASH,
    MP4
}
