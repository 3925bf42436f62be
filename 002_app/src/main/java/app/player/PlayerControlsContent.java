/*
 * Compose content lambda that builds a height-limited modifier and attaches a ControlsKeyHandler
 * made from the play, pause, seek and settings callbacks. It passes that modifier, together with a
 * ControlsPanelContent, to vb.a_2.c. Each object is rebuilt only when the OR'ed checks on its
 * inputs report true or composerImpl.Q() returns W.m.a; otherwise the value from Q() is reused.
 * $updateControlsVisible is shared by the handler and the panel.
 */
package app.player;

import java.util.List;

import androidx.compose.runtime.MutableIntState;
import app.controls.ControlsKeyHandler;
import app.panel.ControlsPanelContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlayerControlsContent implements Function2 {
    public final float $height;
    public final tb.a_2 $onPlay;
    public final tb.a_2 $onPause;
    public final tb.a_2 $onSeek;
    public final tb.a_2 $onSettings;
    public final i0.n_2 $colors;
    public final H.y_2 $panelModifier;
    public final List $displayTracks;
    public final String $playlistTitle;
    public final Function1 $onBackClick;
    public final MutableIntState $updateControlsVisible;

    public PlayerControlsContent(float height, tb.a_2 onPlay, tb.a_2 onPause, tb.a_2 onSeek, tb.a_2 onSettings, i0.n_2 colors,
            H.y_2 panelModifier, List displayTracks, String playlistTitle, Function1 onBackClick, MutableIntState updateControlsVisible) {
        this.$height = height;
        this.$onPlay = onPlay;
        this.$onPause = onPause;
        this.$onSeek = onSeek;
        this.$onSettings = onSettings;
        this.$colors = colors;
        this.$panelModifier = panelModifier;
        this.$displayTracks = displayTracks;
        this.$playlistTitle = playlistTitle;
        this.$onBackClick = onBackClick;
        this.$updateControlsVisible = updateControlsVisible;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        W.n_2 composer = (W.n_2) obj;
        int i = (Integer) obj2;
        W.s composerImpl = (W.s) composer;
        // (i & 3) != 2 is false only when the low two bits of the int are 10, so i = 2 gives false
        // while i = 0 or 3 gives true. If T returns false, the else branch calls W and nothing is
        // built.
        if (composerImpl.T(i & 1, (i & 3) != 2)) {
            k0.m modifierE = A.C.i(F.e0_2.e(k0.j_2.a, this.$height));
            // Bitwise | rather than || evaluates every check, so each input reaches the composer
            // even after one of them reports true.
            boolean zG = composerImpl.g(this.$onPlay) | composerImpl.g(this.$onPause) | composerImpl.g(this.$onSeek) | composerImpl.g(this.$onSettings) | composerImpl.i(this.$colors);
            Object objQ = composerImpl.Q();
            W.f_2 empty = W.m.a;
            if (zG || objQ == empty) {
                // $updateControlsVisible is not among the checked inputs, so a new instance of it
                // alone does not rebuild the handler.
                ControlsKeyHandler keyHandler = new ControlsKeyHandler(this.$onPlay, this.$onPause, this.$onSeek, this.$onSettings, this.$updateControlsVisible, this.$colors);
                composerImpl.m0(keyHandler);
                objQ = keyHandler;
            }
            k0.m modifierWithKeys = C0.d_2.e(modifierE, (Function1) objQ);
            F.g_2 arrangement = F.i_2.g(15);
            // The panel checks include the fixed values 1.0F and true alongside colors, tracks,
            // title and back callback. $panelModifier is not checked and goes straight to the call
            // below.
            boolean zI = composerImpl.i(this.$colors) | composerImpl.i(this.$displayTracks) | composerImpl.g(this.$playlistTitle) | composerImpl.d(1.0F) | composerImpl.h(true) | composerImpl.g(this.$onBackClick);
            Object objQ2 = composerImpl.Q();
            if (zI || objQ2 == empty) {
                objQ2 = new ControlsPanelContent(this.$colors, this.$displayTracks, this.$playlistTitle, this.$onBackClick, this.$updateControlsVisible, 2);
                composerImpl.m0(objQ2);
            }
            // The key-handling modifier, $panelModifier, the arrangement from F.i_2.g(15) and the
            // panel content are passed in, with the integer arguments given as they stand.
            vb.a_2.c(modifierWithKeys, this.$panelModifier, null, arrangement, null, null, false, null, (Function1) objQ2, composerImpl, 24576, 492);
        } else {
            composerImpl.W();
        }
        return Unit.INSTANCE;
    }
}
