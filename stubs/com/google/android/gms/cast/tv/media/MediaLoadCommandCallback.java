// Stand-in for the Google Cast TV receiver SDK's MediaLoadCommandCallback (play-services-cast-tv, not served).
package com.google.android.gms.cast.tv.media;

import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.tasks.Task;

public abstract class MediaLoadCommandCallback {
    public abstract Task<MediaLoadRequestData> onLoad(String senderId, MediaLoadRequestData loadRequestData);
}
