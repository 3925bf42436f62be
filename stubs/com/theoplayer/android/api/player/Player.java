// Stand-in for THEOplayer's Player: a plain player with no renderer. It holds the source, time,
// duration, seekable window, muted, error and ads state, and fires the player events to its
// listeners when it gets a source, plays, pauses, seeks, ends or fails. Media facts that a real
// player reads from the stream arrive through the stand-in hooks loadMetadata, fail and end.
package com.theoplayer.android.api.player;

import com.theoplayer.android.api.ads.dai.GoogleDaiIntegration;
import com.theoplayer.android.api.event.Event;
import com.theoplayer.android.api.event.EventListener;
import com.theoplayer.android.api.event.EventType;
import com.theoplayer.android.api.event.player.EndedEvent;
import com.theoplayer.android.api.event.player.ErrorEvent;
import com.theoplayer.android.api.event.player.LoadedMetadataEvent;
import com.theoplayer.android.api.event.player.PauseEvent;
import com.theoplayer.android.api.event.player.PlayingEvent;
import com.theoplayer.android.api.event.player.SeekedEvent;
import com.theoplayer.android.api.event.player.SourceChangeEvent;
import com.theoplayer.android.api.event.player.WaitingEvent;
import com.theoplayer.android.api.source.SourceDescription;
import com.theoplayer.android.api.source.TypedSource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Player {
    private final Map<EventType<?>, List<EventListener>> listeners = new LinkedHashMap<>();
    private final List<GoogleDaiIntegration> integrations = new ArrayList<>();
    private final Ads ads = new Ads();
    private SourceDescription source;
    private double currentTime;
    private double duration = Double.NaN;
    private TimeRanges seekable = new TimeRanges();
    private boolean muted;
    private boolean paused = true;
    private boolean ended;
    private boolean metadataLoaded;
    private String error;

    public <E extends Event<E>> void addEventListener(EventType<E> type, EventListener<? super E> listener) {
        listeners.computeIfAbsent(type, k -> new ArrayList<>()).add(listener);
    }

    public <E extends Event<E>> void removeEventListener(EventType<E> type, EventListener<? super E> listener) {
        List<EventListener> list = listeners.get(type);
        if (list != null) {
            list.remove(listener);
        }
    }

    @SuppressWarnings("unchecked")
    private void fire(Event<?> event) {
        List<EventListener> list = listeners.get(event.getType());
        if (list == null) {
            return;
        }
        for (EventListener listener : new ArrayList<>(list)) {
            listener.handleEvent(event);
        }
    }

    public SourceDescription getSource() {
        return source;
    }

    /** A new source starts paused at 0 with unknown duration, no seekable window and no error. */
    public void setSource(SourceDescription source) {
        this.source = source;
        currentTime = 0.0;
        duration = Double.NaN;
        seekable = new TimeRanges();
        paused = true;
        ended = false;
        metadataLoaded = false;
        error = null;
        fire(new SourceChangeEvent(currentTime));
    }

    /** The URL of the current source; empty without a source or while DAI has not resolved one. */
    public String getSrc() {
        if (source == null || source.getSources().isEmpty()) {
            return "";
        }
        TypedSource first = source.getSources().get(0);
        return first.getSrc() == null ? "" : first.getSrc();
    }

    /** Plays the source: PLAYING once its metadata is loaded, WAITING until then. */
    public void play() {
        if (source == null || !paused) {
            return;
        }
        paused = false;
        if (ended) {
            ended = false;
            currentTime = seekable.length() > 0 ? seekable.getStart(0) : 0.0;
        }
        if (metadataLoaded) {
            fire(new PlayingEvent(currentTime));
        } else {
            fire(new WaitingEvent(currentTime));
        }
    }

    public void pause() {
        if (paused) {
            return;
        }
        paused = true;
        fire(new PauseEvent(currentTime));
    }

    public boolean isPaused() {
        return paused;
    }

    public double getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(double currentTime) {
        this.currentTime = currentTime;
        fire(new SeekedEvent(currentTime));
    }

    /** NaN before the metadata is loaded, infinite for a live stream. */
    public double getDuration() {
        return duration;
    }

    public TimeRanges getSeekable() {
        return seekable;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public Ads getAds() {
        return ads;
    }

    public void addIntegration(GoogleDaiIntegration integration) {
        integrations.add(integration);
    }

    public List<GoogleDaiIntegration> getIntegrations() {
        return integrations;
    }

    /** The message of the last playback failure, or null. */
    public String getError() {
        return error;
    }

    /**
     * Stand-in hook: the stream's metadata has arrived (duration, Infinity for live, and the
     * seekable window). A play request waiting for it now starts playing.
     */
    public void loadMetadata(double duration, double seekableStart, double seekableEnd) {
        this.duration = duration;
        this.seekable = seekableEnd > seekableStart ? new TimeRanges(seekableStart, seekableEnd) : new TimeRanges();
        metadataLoaded = true;
        fire(new LoadedMetadataEvent(currentTime));
        if (!paused) {
            fire(new PlayingEvent(currentTime));
        }
    }

    /** Stand-in hook: playback fails with [message]. */
    public void fail(String message) {
        error = message;
        paused = true;
        fire(new ErrorEvent(currentTime, message));
    }

    /** Stand-in hook: playback reaches the end of the stream. */
    public void end() {
        if (!Double.isNaN(duration) && !Double.isInfinite(duration)) {
            currentTime = duration;
        }
        paused = true;
        ended = true;
        fire(new EndedEvent(currentTime));
    }
}
