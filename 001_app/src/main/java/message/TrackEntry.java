/*
 * One track of a status message, stored as an id and a label, with a readable toString for logs.
 */
package message;

/** One track in a status message. */
public class TrackEntry {
    public String id;
    public String label;

    public TrackEntry(String id, String label) {
        this.id = id;
        this.label = label;
    }

    @Override
    public String toString() {
        return "TrackEntry{id=" + id + ", label=" + label + "}";
    }
}
