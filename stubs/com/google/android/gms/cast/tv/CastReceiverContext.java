// Stand-in for the Google Cast TV receiver SDK's CastReceiverContext (play-services-cast-tv, not served).
package com.google.android.gms.cast.tv;

import android.content.Context;

import com.google.android.gms.cast.tv.media.MediaManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds what the receiver registers (event callbacks, message listeners per namespace, the media
 * manager's callbacks) and records what it sends. The sender side is played by the deliver
 * methods: connectSender, disconnectSender, stopApplication and receiveMessage.
 */
public class CastReceiverContext {
    private static CastReceiverContext instance;

    private final Context context;
    private final MediaManager mediaManager = new MediaManager();
    private final List<EventCallback> eventCallbacks = new CopyOnWriteArrayList<>();
    private final Map<String, MessageReceivedListener> messageListeners = new ConcurrentHashMap<>();
    private final List<SentMessage> sentMessages = new CopyOnWriteArrayList<>();
    private final List<SenderInfo> senders = new CopyOnWriteArrayList<>();
    private boolean started;

    private CastReceiverContext(Context context) {
        this.context = context;
    }

    public static synchronized void initInstance(Context context) {
        if (instance == null) {
            instance = new CastReceiverContext(context);
        }
    }

    public static CastReceiverContext getInstance() {
        return instance;
    }

    /** Drops the instance, as a new process would have none. */
    public static synchronized void resetInstance() {
        instance = null;
    }

    public Context getApplicationContext() {
        return context;
    }

    public void start() {
        // This only sets a flag, while the SDK's start() starts the receiver context; in this
        // stub, senders connect and messages arrive through the deliver methods whether or not
        // start was called.
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void registerEventCallback(EventCallback callback) {
        eventCallbacks.add(callback);
    }

    public void unregisterEventCallback(EventCallback callback) {
        eventCallbacks.remove(callback);
    }

    public List<EventCallback> getEventCallbacks() {
        return new ArrayList<>(eventCallbacks);
    }

    public MediaManager getMediaManager() {
        return mediaManager;
    }

    public void setMessageReceivedListener(String namespace, MessageReceivedListener listener) {
        messageListeners.put(namespace, listener);
    }

    public void removeMessageReceivedListener(String namespace) {
        messageListeners.remove(namespace);
    }

    public MessageReceivedListener getMessageReceivedListener(String namespace) {
        return messageListeners.get(namespace);
    }

    /** Sends text to one sender, or to every sender when senderId is null. */
    public void sendMessage(String namespace, String senderId, String message) {
        // This only records the message in the list that getSentMessages returns; unlike the SDK,
        // nothing is sent to any sender.
        sentMessages.add(new SentMessage(namespace, senderId, message));
    }

    public List<SentMessage> getSentMessages() {
        return new ArrayList<>(sentMessages);
    }

    public List<SenderInfo> getSenders() {
        return new ArrayList<>(senders);
    }

    public void connectSender(SenderInfo sender) {
        senders.add(sender);
        for (EventCallback callback : eventCallbacks) {
            callback.onSenderConnected(sender);
        }
    }

    public void disconnectSender(SenderInfo sender, int reason) {
        senders.remove(sender);
        SenderDisconnectedEventInfo info = new SenderDisconnectedEventInfo(sender, reason);
        for (EventCallback callback : eventCallbacks) {
            callback.onSenderDisconnected(info);
        }
    }

    public void stopApplication() {
        for (EventCallback callback : eventCallbacks) {
            callback.onStopApplication();
        }
    }

    /** A sender's text on a namespace; returns false when nobody listens on it. */
    public boolean receiveMessage(String namespace, String senderId, String message) {
        MessageReceivedListener listener = messageListeners.get(namespace);
        if (listener == null) {
            return false;
        }
        listener.onMessageReceived(namespace, senderId, message);
        return true;
    }

    public abstract static class EventCallback {
        public void onSenderConnected(SenderInfo senderInfo) {
        }

        public void onSenderDisconnected(SenderDisconnectedEventInfo eventInfo) {
        }

        public void onStopApplication() {
        }
    }

    public interface MessageReceivedListener {
        void onMessageReceived(String namespace, String senderId, String message);
    }

    /** A message the receiver sent. */
    public static final class SentMessage {
        public final String namespace;
        public final String senderId;
        public final String message;

        SentMessage(String namespace, String senderId, String message) {
            this.namespace = namespace;
            this.senderId = senderId;
            this.message = message;
        }

        @Override
        public String toString() {
            return namespace + " -> " + senderId + ": " + message;
        }
    }
}
