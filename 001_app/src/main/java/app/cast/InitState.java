package app.cast;

import common.Wrapper;

/** State shared by the links of the init chain. stateHolder holds this same object. */
public final class InitState {
    public final Wrapper stateHolder = new Wrapper(this, 0);
    public boolean initialized;
    public int duplicateInitCount;
    public int appState;
    public long initTime;
}
