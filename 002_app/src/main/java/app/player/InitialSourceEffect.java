package app.player;

import app.model.ContentItemModel;

public final class InitialSourceEffect extends lb.i_2 implements tb.n_2 {
    public final ContentItemModel $source;
    public final PlayerContext $playerHolder;

    public InitialSourceEffect(ContentItemModel pendingSource, PlayerContext manager, jb.d_2 suspendContinuation) {
        super(2, suspendContinuation);
        this.$source = pendingSource;
        this.$playerHolder = manager;
    }

    public final jb.d_2 create(Object obj, jb.d_2 suspendContinuation) {
        return new InitialSourceEffect(this.$source, this.$playerHolder, suspendContinuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        InitialSourceEffect effect = (InitialSourceEffect) create((Qc.y_2) obj, (jb.d_2) obj2);
        fb.C unit = fb.C.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    /**
     * Loads the pending source only when the store has no current source. A null pending source,
     * or a non-null current one, makes this a no-op, so a source already chosen is never replaced
     * here.
     */
    public final Object invokeSuspend(Object result) {
        fb.a_2.f(result);
        ContentItemModel source = this.$source;
        if (source != null) {
            PlayerContext playerContext = this.$playerHolder;
            if (((Tc.Y_2) playerContext.sourceStore.currentSource).getValue() == null) {
                playerContext.loadSource(source);
            }
        }
        return fb.C.a;
    }
}
