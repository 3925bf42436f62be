package sender;

/** A media track of a video. */
public class Track {
    public String id;
    public String label;

    public Track(String id, String label) {
        this.id = id;
        this.label = label;
    }

    @Override
    public String toString() {
        return "Track{id=" + id + ", label=" + label + "}";
    }
}
