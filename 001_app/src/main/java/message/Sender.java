package message;

import org.json.JSONObject;

/** The sender of a hello message. */
public class Sender {
    public String id;
    public JSONObject remoteInfo;

    @Override
    public String toString() {
        return "Sender{id=" + id + ", remoteInfo=" + remoteInfo + "}";
    }
}
