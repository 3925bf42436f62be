package sender;

/** Status of an ad being played; state uses the video state codes. */
public class AdStatus {
    public int state;
    public int duration;
    public int position;

    @Override
    public String toString() {
        return "AdStatus{state=" + state + ", position=" + position + ", duration=" + duration + "}";
    }
}
