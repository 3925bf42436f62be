// Stand-in for THEOplayer's internal track selector (R8-renamed) and its parameters (b_2).
package com.theoplayer.android.internal.trackselection;

public class c_2 {
    public static class b_2 {
        public final String preferredAudioLanguage;

        public b_2(String preferredAudioLanguage) {
            this.preferredAudioLanguage = preferredAudioLanguage;
        }
    }
}
