package sender;

/** A track as the player reports or selects it. */
public class TrackInfo {
    public String id;
    public String label;

    public TrackInfo(String id, String label) {
        this.id = id;
        this.label = label;
    }

    @Override
    public String toString() {
        return "TrackInfo{id=" + id + ", label=" + label + "}";
    }
}
