package support;

/** A value with a tag naming its kind (22 = track list). */
public class TaggedValue {
    public final int tag;
    public Object value;

    public TaggedValue(int tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
