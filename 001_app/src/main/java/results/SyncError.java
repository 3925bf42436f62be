/*
 * Error given to ResultCallback.onError: a short code, such as SEND_FAILED from SyncChannel.send,
 * and a message.
 */
package results;

public class SyncError {
    public final String code;
    public final String message;

    public SyncError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "SyncError{" + code + ": " + message + "}";
    }
}
