// Stand-in for THEOplayer's GoogleDaiIntegration: the Google DAI ad integration of one player view.
package com.theoplayer.android.api.ads.dai;

import com.theoplayer.android.api.THEOplayerView;

public final class GoogleDaiIntegration {
    private final THEOplayerView view;

    public GoogleDaiIntegration(THEOplayerView view) {
        this.view = view;
    }

    public THEOplayerView getView() {
        return view;
    }
}
