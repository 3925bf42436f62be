/*
 * Hello request whose sender carries an id and remote info.
 */
package message;

public class HelloMessage extends SyncMessage {
    public Sender sender;

    @Override
    public String toString() {
        return "HelloMessage{action=" + action + ", sender=" + sender + "}";
    }
}
