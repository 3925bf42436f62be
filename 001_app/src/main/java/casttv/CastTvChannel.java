package casttv;

import com.google.android.gms.cast.tv.CastReceiverContext;

import java.util.concurrent.CopyOnWriteArraySet;

import channels.BaseChannel;
import sync.SyncChannel;

/**
 * Custom Cast TV message channel on one namespace. Text from senders goes to the listening sync
 * channels; text sent goes to every sender heard from, or to all senders when none is known yet.
 */
public class CastTvChannel extends BaseChannel implements CastReceiverContext.MessageReceivedListener {
    public final CopyOnWriteArraySet<String> senderIds = new CopyOnWriteArraySet<>();

    public CastTvChannel(String namespace) {
        super(namespace);
    }

    @Override
    public void onMessageReceived(String namespace, String senderId, String message) {
        if (senderId != null) {
            senderIds.add(senderId);
        }
        for (Object listener : listeners) {
            ((SyncChannel) listener).onTextReceived(senderId, message);
        }
    }

    public void send(String text) {
        CastReceiverContext context = CastReceiverContext.getInstance();
        if (context == null) {
            throw new IllegalStateException("CastReceiverContext is null");
        }
        if (senderIds.isEmpty()) {
            context.sendMessage(channelId, null, text);
            return;
        }
        for (String senderId : senderIds) {
            context.sendMessage(channelId, senderId, text);
        }
    }
}
