// Stand-in for a THEOplayer internal (R8-renamed) that is told when a void operation has finished.
package com.theoplayer.android.internal.player;

public interface p_2 {
    void a(Void result);
}
