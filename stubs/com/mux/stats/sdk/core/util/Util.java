// Stand-in for Mux core's Util and its Consumer callback interface.
package com.mux.stats.sdk.core.util;

public final class Util {
    private Util() {}

    public interface Consumer<T> {
        void accept(T value);
    }
}
