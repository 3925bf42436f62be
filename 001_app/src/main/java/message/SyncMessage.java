package message;

/**
 * A message of the sync protocol. action is the verb ("req", "upd", "pause" ...), name the kind.
 */
public class SyncMessage {
    public String action;
    public String name;

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{action=" + action + ", name=" + name + "}";
    }
}
