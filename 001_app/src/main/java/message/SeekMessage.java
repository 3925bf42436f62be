package message;

public class SeekMessage extends VideoInfoMessage {
    /** Target position in milliseconds. */
    public long position;
    public String detail;
}
