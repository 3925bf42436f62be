// Stand-in for THEOplayer's internal predicate interface.
package com.theoplayer.android.internal.util;

public interface Condition<T> {
    boolean check(T arg);
}
