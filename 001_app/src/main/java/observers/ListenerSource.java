package observers;

import java.util.concurrent.CopyOnWriteArraySet;

/** Something that passes what it receives to its listeners. */
public class ListenerSource {
    public final CopyOnWriteArraySet<Object> listeners = new CopyOnWriteArraySet<>();
}
