package app.player;

import android.util.Log;

import com.theoplayer.android.api.player.Player;

public final class UnmuteEffect extends lb.i_2 implements tb.n_2 {
    public final PlayerController $service;

    public UnmuteEffect(PlayerController playerController, jb.d_2 suspendContinuation) {
        super(2, suspendContinuation);
        this.$service = playerController;
    }

    public final jb.d_2 create(Object obj, jb.d_2 suspendContinuation) {
        return new UnmuteEffect(this.$service, suspendContinuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UnmuteEffect effect = (UnmuteEffect) create((Qc.y_2) obj, (jb.d_2) obj2);
        fb.C unit = fb.C.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        fb.C unit = fb.C.a;
        fb.a_2.f(result);
        PlayerController service = this.$service;
        Object outcome;
        // Unmuting is skipped when no player is attached. A throw from setMuted is caught, and the
        // outcome is checked for a throwable to log. The method returns the same result either
        // way.
        try {
            Player player = service.player;
            if (player != null) {
                player.setMuted(false);
            }
            outcome = unit;
        } catch (Throwable th) {
            outcome = fb.a_2.b(th);
        }
        Throwable th2 = fb.o_2.a(outcome);
        if (th2 != null) {
            Log.e("BgTheoPlayer", "setMuted(): error", th2);
        }
        return unit;
    }
}
