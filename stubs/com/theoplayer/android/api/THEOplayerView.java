// Stand-in for THEOplayer's THEOplayerView: the view that owns a player. It renders nothing.
package com.theoplayer.android.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.theoplayer.android.api.player.Player;

public class THEOplayerView extends FrameLayout {
    private final Player player = new Player();

    public THEOplayerView(Context context) {
        super(context);
    }

    public Player getPlayer() {
        return player;
    }
}
