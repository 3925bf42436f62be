package message;

/** The receiver's answer to a hello request (OLLEH). */
public class HelloReplyMessage extends SyncMessage {
}
