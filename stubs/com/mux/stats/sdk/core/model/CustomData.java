// Stand-in for Mux Data's CustomData: the numbered custom dimensions reported to Mux.
package com.mux.stats.sdk.core.model;

import java.util.HashMap;
import java.util.Map;

public class CustomData {
    private final Map<Integer, String> values = new HashMap<>();

    /** The value of custom dimension [index] (1-10), or null when cleared. */
    public String getCustomData(int index) {
        return values.get(index);
    }

    private void set(int index, String value) {
        if (value == null) {
            values.remove(index);
        } else {
            values.put(index, value);
        }
    }

    public void setCustomData1(String value) { set(1, value); }
    public void setCustomData2(String value) { set(2, value); }
    public void setCustomData3(String value) { set(3, value); }
    public void setCustomData4(String value) { set(4, value); }
    public void setCustomData5(String value) { set(5, value); }
    public void setCustomData6(String value) { set(6, value); }
    public void setCustomData7(String value) { set(7, value); }
    public void setCustomData8(String value) { set(8, value); }
    public void setCustomData9(String value) { set(9, value); }
    public void setCustomData10(String value) { set(10, value); }
}
