// Stand-in for THEOplayer's Ads: whether an ad break is playing.
package com.theoplayer.android.api.player;

public final class Ads {
    private boolean playing;

    public boolean isPlaying() {
        return playing;
    }

    /** Stand-in hook: an ad break starts (true) or ends (false). */
    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
