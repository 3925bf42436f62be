/*
 * Reloads an ended source as a coroutine block that hands it back to PlayerContext.loadSource,
 * which sets it as the current source. The block never suspends: invoke builds a fresh copy bound
 * to the caller's continuation and runs it to the end at once.
 */
package app.player;

import app.model.ContentItemModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Reloads an ended source: the player context loads it again as its current source. */
public final class ReloadSourceEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContentItemModel $source;
    public final PlayerContext $playerHolder;

    public ReloadSourceEffect(ContentItemModel source, PlayerContext manager, Continuation suspendContinuation) {
        super(2, suspendContinuation);
        this.$source = source;
        this.$playerHolder = manager;
    }

    /**
     * Each run gets its own instance that carries the same source and context.
     */
    public final Continuation create(Object obj, Continuation suspendContinuation) {
        return new ReloadSourceEffect(this.$source, this.$playerHolder, suspendContinuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ReloadSourceEffect effect = (ReloadSourceEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here, before the source is loaded.
        ResultKt.throwOnFailure(result);
        this.$playerHolder.loadSource(this.$source);
        return Unit.INSTANCE;
    }
}
