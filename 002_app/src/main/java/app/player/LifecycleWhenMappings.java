/*
 * Holds a table from Lifecycle.Event ordinal to a case number for switches on events: ON_STOP maps
 * to 1, ON_START to 2, and every other event keeps 0. A NoSuchFieldError is swallowed, so that
 * slot stays 0.
 */
package app.player;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleWhenMappings {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] mapping = new int[Lifecycle.Event.values().length];
        try {
            mapping[Lifecycle.Event.ON_STOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = mapping;
    }
}
