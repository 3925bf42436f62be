/*
 * Coroutine body that sets a Boolean flag state to false whenever the stored PlaybackSessionState
 * reports playing. It reads the session once and writes the flag at most once, and it never sets
 * the flag to true.
 */
package app.player;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearFlagEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState $sessionState;
    public final MutableState $flagState;

    public ClearFlagEffect(MutableState sessionState, MutableState flagState, Continuation suspendContinuation) {
        super(2, suspendContinuation);
        this.$sessionState = sessionState;
        this.$flagState = flagState;
    }

    public final Continuation create(Object obj, Continuation suspendContinuation) {
        return new ClearFlagEffect(this.$sessionState, this.$flagState, suspendContinuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create ignores the scope argument, so each run only uses the two captured states.
        ClearFlagEffect effect = (ClearFlagEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The session state must hold a non-null PlaybackSessionState; a null value throws
        // NullPointerException at the field read below.
        PlaybackSessionState session = (PlaybackSessionState) this.$sessionState.getValue();
        // When not playing, the flag keeps whatever it holds; for example, a session of (false,
        // true, false) leaves a true flag true.
        if (session.isPlaying) {
            this.$flagState.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
