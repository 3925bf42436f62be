/*
 * Applies a track selection from a Google Cast sender. For text tracks (type 1), when a host and a
 * current video exist, it sends a SelectTrackMessage to the host. The message names the first
 * selected track id, or null for an empty list, and carries every selected track converted for the
 * sync protocol. For every track type, the selection is then written to the Cast media status as
 * the active tracks.
 */
package app.cast;

import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.tv.CastReceiverContext;

import common.Wrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import message.SelectTrackMessage;
import message.VideoInfoMessage;

import sender.VideoInfo;

import util.VideoInfoMapper;

public final class TracksSelectTask implements Callable {
    public final int trackType;
    public final List tracks;
    public final MediaCommands owner;

    public TracksSelectTask(MediaCommands owner, int trackType, List tracks) {
        this.owner = owner;
        this.trackType = trackType;
        this.tracks = tracks;
    }

    @Override
    public Object call() {
        List list = this.tracks;
        int trackType = this.trackType;
        if (trackType == 1) {
            BaseSyncClient syncClient = this.owner.host;
            if (syncClient != null) {
                VideoInfo info = syncClient.currentVideo;
                if (info != null) {
                    VideoInfoMessage message;
                    if (list.size() > 0) {
                        // Only the first track's id is named. Example: selected ids 3 and 5 give a
                        // message for "3" whose track list holds both tracks.
                        String trackId = String.valueOf(((MediaTrack) list.get(0)).getId());
                        message = new SelectTrackMessage(trackId);
                    } else {
                        message = new SelectTrackMessage((String) null);
                    }

                    VideoInfoMapper.fill(message, info);
                    ArrayList trackList = new ArrayList<>();
                    for (MediaTrack track : (List<MediaTrack>) list) {
                        trackList.add(Wrapper.convertTrack(track));
                    }

                    message.tracks = trackList;
                    syncClient.onMessage(message);
                }
            }
        }

        // Runs for every type and even when nothing was sent to the host, so the Cast status
        // always reflects the sender's selection.
        CastReceiverContext.getInstance().getMediaManager().getMediaStatusModifier().getMediaTracksModifier()
                .setActiveTracksByType(trackType, list);
        return null;
    }
}
