// Stand-in for androidx.media's MediaMetadataCompat (R8-obfuscated field names; androidx.media is
// not on the class path): the metadata bundle is field a.
package android.support.v4.media;

import android.os.Bundle;

public final class MediaMetadataCompat {
    public final Bundle a;

    public MediaMetadataCompat(Bundle bundle) {
        this.a = bundle;
    }
}
