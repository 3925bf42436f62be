package task;

/** A timeout marker. Kind 1 does nothing when it runs: its future being done is the timeout. */
public class TimeoutTask implements Runnable {
    public final int kind;

    public TimeoutTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
