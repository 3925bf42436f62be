/*
 * Coroutine body that acts when the stored PlaybackSessionState is marked ended. For a source with
 * a videoId, it launches one ReloadSourceEffect in the context's ViewModel scope, guarded by a
 * retrying flag. For a source with no videoId and autoReload set, it asks the context's source
 * loader to load by id. Nothing happens before playback ends or when the source state is null.
 */
package app.player;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;
import app.model.ContentItemModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class PlaybackStateEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerContext $playerHolder;
    public final MutableState $sessionState;
    public final MutableState $sourceState;
    public final MutableState $retryingState;

    public PlaybackStateEffect(PlayerContext manager, MutableState sessionState, MutableState sourceState, MutableState retryingState, Continuation suspendContinuation) {
        super(2, suspendContinuation);
        this.$playerHolder = manager;
        this.$sessionState = sessionState;
        this.$sourceState = sourceState;
        this.$retryingState = retryingState;
    }

    public final Continuation create(Object obj, Continuation suspendContinuation) {
        return new PlaybackStateEffect(this.$playerHolder, this.$sessionState, this.$sourceState, this.$retryingState, suspendContinuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PlaybackStateEffect effect = (PlaybackStateEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // A null session value throws NullPointerException here.
        boolean ended = ((PlaybackSessionState) this.$sessionState.getValue()).isEnded;
        Unit unit = Unit.INSTANCE;
        if (ended) {
            ContentItemModel source = (ContentItemModel) this.$sourceState.getValue();
            if (source != null) {
                PlayerContext playerContext = this.$playerHolder;
                String videoId = source.videoId;
                if (videoId != null) {
                    MutableState retryingState = this.$retryingState;
                    // The retrying flag makes the relaunch one-shot. For videoId "x", the first
                    // ended run sets the flag and launches; later runs with the flag still true
                    // skip the launch and return.
                    if (!(Boolean) retryingState.getValue()) {
                        retryingState.setValue(Boolean.TRUE);
                        Job previousJob = playerContext.retryJob;
                        // Any earlier retryJob is cancelled before it is overwritten, so
                        // playerContext.retryJob always refers to the newest launch.
                        if (previousJob != null) {
                            previousJob.cancel(null);
                        }
                        // The reload is launched in the ViewModel's scope, so it is cancelled
                        // along with that ViewModel, and this body returns without waiting for it.
                        playerContext.retryJob = BuildersKt.launch(ViewModelKt.getViewModelScope(playerContext), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReloadSourceEffect(source, playerContext, null));
                        return unit;
                    }
                }
                // Reached when videoId is null or when a retry is already under way. The videoId
                // == null test keeps the second case from loading by id, and autoReload false also
                // skips it.
                if (source.autoReload && videoId == null) {
                    String id = source.id;
                    playerContext.sourceLoader.loadById(id);
                }
            }
        }
        return unit;
    }
}
