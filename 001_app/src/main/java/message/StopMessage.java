package message;

public class StopMessage extends VideoInfoMessage {
    /** Reason of the stop, e.g. "stop_by_user" or "stop_implicit". */
    public String detail;
}
