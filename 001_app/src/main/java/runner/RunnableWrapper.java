/*
 * Wraps a runnable behind a kind tag. run forwards the call when the kind is 2 and does nothing
 * for every other kind.
 */
package runner;

/** Kind 2 runs the wrapped runnable. */
public class RunnableWrapper implements Runnable {
    public final Runnable runnable;
    public final int kind;

    public RunnableWrapper(Runnable runnable, int kind) {
        this.runnable = runnable;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            runnable.run();
        }
    }
}
