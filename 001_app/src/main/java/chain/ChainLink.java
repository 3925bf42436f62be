package chain;

/** A link of a chain with the state shared by the links. */
public class ChainLink {
    public final ChainLink next;
    public final Object state;

    public ChainLink(ChainLink next, Object state) {
        this.next = next;
        this.state = state;
    }
}
