/*
 * Handles Google Cast load commands by running a LoadMediaTask for each request through
 * Tasks.call, so the returned Task completes with the load request once that task has run.
 */
package app.cast;

import android.util.Log;

import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.tv.media.MediaLoadCommandCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class MediaLoadCallback extends MediaLoadCommandCallback {
  public final CastHost host;

  public MediaLoadCallback(CastHost syncClient) {
    this.host = syncClient;
  }

  @Override
  public Task onLoad(String senderId, MediaLoadRequestData loadRequest) {
    Log.v("VZBSDK_ATVMediaLoadCommandCallback", "onLoad request from sender " + senderId);
    return Tasks.call(new LoadMediaTask(this, loadRequest));
  }
}
