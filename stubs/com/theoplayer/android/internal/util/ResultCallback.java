// Stand-in for THEOplayer's internal result callback interface.
package com.theoplayer.android.internal.util;

public interface ResultCallback<T> {
    void onResult(T result);
}
