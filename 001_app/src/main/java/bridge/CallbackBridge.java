package bridge;

/** Holds a callback target of a given kind. */
public class CallbackBridge {
    public final Object target;
    public final int kind;

    public CallbackBridge(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
