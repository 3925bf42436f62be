package app.player;

public abstract class LifecycleWhenMappings {
    public static final int[] $SwitchMap$androidx$lifecycle$o_2;

    static {
        // Maps lifecycle event ordinals to switch cases: ON_STOP to 1, ON_START to 2, and every
        // other event to 0. A missing constant is skipped rather than failing class init.
        int[] mapping = new int[androidx.lifecycle.o_2.values().length];
        try {
            mapping[androidx.lifecycle.o_2.ON_STOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[androidx.lifecycle.o_2.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$o_2 = mapping;
    }
}
