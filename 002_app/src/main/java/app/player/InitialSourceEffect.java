/*
 * Coroutine body that loads a pending ContentItemModel into the PlayerContext. It does so only if
 * a source was supplied and the context's source store holds no current source yet, so it never
 * replaces a source that is already set.
 */
package app.player;

import app.model.ContentItemModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class InitialSourceEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContentItemModel $source;
    public final PlayerContext $playerHolder;

    public InitialSourceEffect(ContentItemModel pendingSource, PlayerContext manager, Continuation suspendContinuation) {
        super(2, suspendContinuation);
        this.$source = pendingSource;
        this.$playerHolder = manager;
    }

    public final Continuation create(Object obj, Continuation suspendContinuation) {
        return new InitialSourceEffect(this.$source, this.$playerHolder, suspendContinuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope passed to invoke is cast and then dropped by create, because the body needs
        // only the source and the context.
        InitialSourceEffect effect = (InitialSourceEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ContentItemModel source = this.$source;
        // A null pending source ends the body without touching the context.
        if (source != null) {
            PlayerContext playerContext = this.$playerHolder;
            // While currentSource is non-null, later runs skip loadSource, so running this effect
            // again is harmless once a source is present.
            if (playerContext.sourceStore.currentSource.getValue() == null) {
                playerContext.loadSource(source);
            }
        }
        return Unit.INSTANCE;
    }
}
