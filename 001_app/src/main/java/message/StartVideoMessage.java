/*
 * Command to start a video at a millisecond position; toString appends that position to the
 * inherited description.
 */
package message;

public class StartVideoMessage extends VideoInfoMessage {
    /** Start position in milliseconds. */
    public long position;

    public StartVideoMessage(long position) {
        this.position = position;
    }

    @Override
    public String toString() {
        return super.toString() + " at " + position;
    }
}
