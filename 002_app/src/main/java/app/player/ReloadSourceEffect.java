package app.player;

import app.model.ContentItemModel;

/** Reloads an ended source: the player context loads it again as its current source. */
public final class ReloadSourceEffect extends lb.i_2 implements tb.n_2 {
    public final ContentItemModel $source;
    public final PlayerContext $playerHolder;

    public ReloadSourceEffect(ContentItemModel source, PlayerContext manager, jb.d_2 suspendContinuation) {
        super(2, suspendContinuation);
        this.$source = source;
        this.$playerHolder = manager;
    }

    public final jb.d_2 create(Object obj, jb.d_2 suspendContinuation) {
        return new ReloadSourceEffect(this.$source, this.$playerHolder, suspendContinuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ReloadSourceEffect effect = (ReloadSourceEffect) create((Qc.y_2) obj, (jb.d_2) obj2);
        fb.C unit = fb.C.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        fb.a_2.f(result);
        this.$playerHolder.loadSource(this.$source);
        return fb.C.a;
    }
}
