package channels;

import observers.ListenerSource;

/** A message channel with an id and a connection state ("CNCT" when connected). */
public class BaseChannel extends ListenerSource {
    public final String channelId;
    public String state;

    public BaseChannel(String channelId) {
        this.channelId = channelId;
    }

    public void setState(String state) {
        this.state = state;
    }
}
