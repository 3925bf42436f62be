// Stand-in for THEOplayer's TimeRanges: time ranges in seconds (e.g. the seekable window).
package com.theoplayer.android.api.player;

import java.util.ArrayList;
import java.util.List;

public final class TimeRanges {
    private final List<double[]> ranges = new ArrayList<>();

    public TimeRanges(double... startEndPairs) {
        for (int i = 0; i + 1 < startEndPairs.length; i += 2) {
            ranges.add(new double[] {startEndPairs[i], startEndPairs[i + 1]});
        }
    }

    public int length() {
        return ranges.size();
    }

    public double getStart(int index) {
        return ranges.get(index)[0];
    }

    public double getEnd(int index) {
        return ranges.get(index)[1];
    }
}
