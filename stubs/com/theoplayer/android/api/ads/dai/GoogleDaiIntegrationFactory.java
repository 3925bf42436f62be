// Stand-in for THEOplayer's GoogleDaiIntegrationFactory.
package com.theoplayer.android.api.ads.dai;

import com.theoplayer.android.api.THEOplayerView;

public final class GoogleDaiIntegrationFactory {
    private GoogleDaiIntegrationFactory() {
    }

    public static GoogleDaiIntegration createGoogleDaiIntegration(THEOplayerView view) {
        return new GoogleDaiIntegration(view);
    }
}
