// Stand-in for Vizbee's obfuscated SDK singleton (de.a_2): M0() is the instance, b its session
// holder (he.w_2), H0(clear) resets the player adapter of the registered receiver chain.
package de;

import app.cast.BaseSyncClient;
import he.w_2;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public final Object b = new w_2();

    public static a_2 M0() {
        return INSTANCE;
    }

    /** Registers the head of the receiver chain; the screen controller is enabled from now on. */
    public void register(BaseSyncClient head) {
        ((w_2) b).b.setScreen(new w_2.Screen(head));
    }

    /** resetPlayerAdapter(shouldClearVideo) on the registered chain, if any. */
    public void H0(boolean shouldClearVideo) {
        w_2.Screen screen = ((w_2) b).b.x0();
        if (screen != null && screen.b != null) {
            screen.b.playerAdapter = null;
            screen.b.head.resetPlayerAdapter(shouldClearVideo);
        }
    }
}
