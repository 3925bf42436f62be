/*
 * Receives playback commands from a Google Cast sender and forwards them to the host sync client
 * as sync messages. Pause, play, seek and stop each build a message, fill it from the host's
 * current video and pass it to host.onMessage. Nothing is sent when the host or its current video
 * is null. Track selection is handed to TracksSelectTask, and a text track style change is only
 * logged. Every handler returns a Task whose result is null.
 */
package app.cast;

import android.util.Log;

import com.google.android.gms.cast.RequestData;
import com.google.android.gms.cast.TextTrackStyle;
import com.google.android.gms.cast.tv.media.MediaCommandCallback;
import com.google.android.gms.cast.tv.media.SeekRequestData;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

import message.PauseMessage;
import message.PlayMessage;
import message.SeekMessage;
import message.StopMessage;

import sender.VideoInfo;

import util.VideoInfoMapper;

/**
 * MediaCommandCallback is responsible for handling playback commands from Google Cast sender and converting these
 * commands into Vizbee sync protocol messages.
 */
public final class MediaCommands extends MediaCommandCallback {

    /**
     * May be null; each forwarding handler checks it before building a message.
     */
    public final CastHost host;

    public MediaCommands(CastHost syncClient) {
        this.host = syncClient;
    }

    @Override
    public Task onPause(String senderId, RequestData requestData) {
        Log.v("VZBSDK_ATVMediaCommandCallback", "onPause");
        BaseSyncClient host = this.host;
        // Both the host and its current video must be set, because VideoInfoMapper fills the
        // message from that video.
        if (host != null) {
            VideoInfo currentVideo = host.currentVideo;
            if (currentVideo != null) {
                PauseMessage pauseMessage = new PauseMessage();
                pauseMessage.action = "pause";

                VideoInfoMapper.fill(pauseMessage, currentVideo);
                host.onMessage(pauseMessage);
            }
        }

        // The Cast command completes even when nothing was forwarded, so the sender gets no error
        // for an idle receiver.
        return Tasks.forResult(null);
    }

    @Override
    public Task onPlay(String senderId, RequestData requestData) {
        Log.v("VZBSDK_ATVMediaCommandCallback", "onPlay");
        BaseSyncClient host = this.host;
        if (host != null) {
            VideoInfo currentVideo = host.currentVideo;
            if (currentVideo != null) {
                PlayMessage playMessage = new PlayMessage();
                playMessage.action = "play";

                VideoInfoMapper.fill(playMessage, currentVideo);
                host.onMessage(playMessage);
            }
        }

        return Tasks.forResult(null);
    }

    @Override
    public Task onSeek(String senderId, SeekRequestData request) {
        Log.v("VZBSDK_ATVMediaCommandCallback", "onSeek current " + request.getCurrentTime() + " resume " + request.getResumeState());
        BaseSyncClient host = this.host;
        if (host != null && host.currentVideo != null) {
            long position;
            // A seek without a time goes to position 0. Example: a current time of 15000 gives
            // position 15000 and detail "15000".
            if (request.getCurrentTime() != null) {
                position = request.getCurrentTime();
            } else {
                position = 0L;
            }

            VideoInfo currentVideo = host.currentVideo;
            SeekMessage seekMessage = new SeekMessage();
            seekMessage.action = "seek";
            seekMessage.position = position;
            seekMessage.detail = String.valueOf(position);

            VideoInfoMapper.fill(seekMessage, currentVideo);
            host.onMessage(seekMessage);
        }

        return Tasks.forResult(null);
    }

    @Override
    public Task onSelectTracksByType(String senderId, int type, List mediaTracks) {
        Log.v("VZBSDK_ATVMediaCommandCallback", "onSelectTracksByType senderId " + senderId + " type " + type + " mediaTracks " + mediaTracks);
        // TracksSelectTask both sends the selection to the host and writes the active tracks into
        // the Cast media status; this method only logs and schedules it.
        return Tasks.call(new TracksSelectTask(this, type, mediaTracks));
    }

    @Override
    public Task onSetTextTrackStyle(String senderId, TextTrackStyle style) {
        Log.v("VZBSDK_ATVMediaCommandCallback", "onSetTextTrackStyle var1" + senderId + " var2 " + style);
        // Style changes are acknowledged but not forwarded to the sync client.
        return Tasks.forResult(null);
    }

    @Override
    public Task onStop(String senderId, RequestData requestData) {
        Log.v("VZBSDK_ATVMediaCommandCallback",
                new StringBuilder("MediaCommandCallback onStop ").append(senderId).append(" RequestData ").append(requestData.getCustomData()).toString());
        BaseSyncClient host = this.host;
        if (host != null) {
            VideoInfo currentVideo = host.currentVideo;
            if (currentVideo != null) {
                StopMessage stopMessage = new StopMessage();
                stopMessage.action = "stop";
                // stop_by_user marks a stop requested by the sender, unlike the stop_implicit that
                // SyncReceiverClient sends when it switches videos.
                stopMessage.detail = "stop_by_user";

                VideoInfoMapper.fill(stopMessage, currentVideo);
                host.onMessage(stopMessage);
            }
        }

        return Tasks.forResult(null);
    }
}
