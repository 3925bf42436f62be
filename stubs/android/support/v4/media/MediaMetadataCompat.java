// Stand-in for androidx.media's MediaMetadataCompat (androidx.media is not on the class path): the
// metadata bundle.
package android.support.v4.media;

import android.os.Bundle;

public final class MediaMetadataCompat {
    private final Bundle bundle;

    public MediaMetadataCompat(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
