/*
 * Turns sync messages into JSON text and back, and moves them over a transport. Incoming text goes
 * through onTextReceived, which looks up the message class in TYPES, builds the message by
 * reflection and passes it to every listener. Outgoing messages go through send, which numbers
 * each one from the shared sequence counter, encodes its public fields and reports the outcome to
 * an optional ResultCallback. Both directions walk public fields by reflection, so a new public
 * field on a message class changes its wire form without further code.
 */
package sync;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.cast.BaseSyncClient;
import casttv.CastTvChannel;
import message.HelloMessage;
import message.HelloReplyMessage;
import message.PauseMessage;
import message.PlayMessage;
import message.SeekMessage;
import message.SelectTrackMessage;
import message.Sender;
import message.SkipNextMessage;
import message.SkipPrevMessage;
import message.StartVideoMessage;
import message.StopMessage;
import message.SyncMessage;
import observers.ListenerSource;
import results.ResultCallback;
import results.SyncError;
import sender.Track;
import support.TaggedValue;
import util.Logger;

/**
 * The sync protocol over a transport channel. A message is a JSON object with "type" (the message
 * class), "seq" on messages sent, and the message's public fields: {"type":"hello","action":"req",
 * "sender":{"id":..,"remoteInfo":{..}}}, {"type":"start_video","position":..,"guid":..,"title":..,
 * "tracks":[{"id":..,"label":..}],..}, {"type":"seek","position":..}, {"type":"stop","detail":..},
 * "play", "pause", "skip_next", "skip_prev", {"type":"select_track","trackId":..,"trackType":1};
 * the receiver sends "hello" replies and "status" updates.
 */
public class SyncChannel extends ListenerSource {
    /**
     * Maps each wire type to the class that decode instantiates; typeOf searches it in reverse
     * when encoding. Only these nine types decode, so an incoming "status" or any other type
     * yields null.
     */
    private static final Map<String, Class<? extends SyncMessage>> TYPES = new HashMap<>();

    static {
        TYPES.put("hello", HelloMessage.class);
        TYPES.put("start_video", StartVideoMessage.class);
        TYPES.put("play", PlayMessage.class);
        TYPES.put("pause", PauseMessage.class);
        TYPES.put("seek", SeekMessage.class);
        TYPES.put("stop", StopMessage.class);
        TYPES.put("skip_next", SkipNextMessage.class);
        TYPES.put("skip_prev", SkipPrevMessage.class);
        TYPES.put("select_track", SelectTrackMessage.class);
    }

    public final String id;
    /**
     * send writes through this transport. If it is unset, the resulting exception is caught and
     * reported to the callback as SEND_FAILED.
     */
    public CastTvChannel transport;
    public HashMap handlers;
    /**
     * Pre-incremented in send, so the first message sent carries seq 1.
     */
    public int sequence;

    public SyncChannel(String id) {
        this.id = id;
    }

    /** Text from a sender: decoded and handed to every listening client. */
    public void onTextReceived(String senderId, String text) {
        SyncMessage message;
        try {
            // Malformed JSON and a field of the wrong JSON type both throw here, and either way
            // the message is logged and dropped.
            message = decode(new JSONObject(text));
        } catch (Exception e) {
            Logger.log("VZBSDK_SyncChannel", "Dropping undecodable message from " + senderId + ": " + text, Log.WARN, e);
            return;
        }
        // decode returns null only when the type is missing or not in TYPES.
        if (message == null) {
            Logger.warn("VZBSDK_SyncChannel", "Dropping message of unknown type from " + senderId + ": " + text);
            return;
        }
        // Every listener must be a BaseSyncClient, or the cast throws. All listeners receive the
        // same message instance, so a change made by one is seen by the ones after it.
        for (Object listener : listeners) {
            ((BaseSyncClient) listener).onMessage(message);
        }
    }

    public void send(SyncMessage message, ResultCallback callback) {
        // The number is used up even if the send then fails, so the receiving side can see gaps in
        // seq.
        int seq = ++sequence;
        try {
            JSONObject json = encodeMessage(message);
            json.put("seq", seq);
            transport.send(json.toString());
        } catch (Exception e) {
            Logger.log("VZBSDK_SyncChannel", "Failed to send " + message, Log.WARN, e);
            if (callback != null) {
                // String.valueOf turns a null exception message into the text "null" rather than
                // passing null on.
                callback.onError(new SyncError("SEND_FAILED", String.valueOf(e.getMessage())));
            }
            return;
        }
        if (callback != null) {
            // Success is reported as soon as transport.send returns without throwing; no reply
            // from the sender is awaited.
            callback.onSuccess(Boolean.TRUE);
        }
    }

    /**
     * HelloReplyMessage has no TYPES entry, so it is mapped to "hello" explicitly. Other classes
     * must match a TYPES entry exactly, so a subclass of a listed class, or StatusMessage, falls
     * through to its name field.
     */
    static String typeOf(SyncMessage message) {
        if (message instanceof HelloReplyMessage) {
            return "hello";
        }
        for (Map.Entry<String, Class<? extends SyncMessage>> entry : TYPES.entrySet()) {
            if (entry.getValue() == message.getClass()) {
                return entry.getKey();
            }
        }
        return message.name;
    }

    static JSONObject encodeMessage(SyncMessage message) throws JSONException, IllegalAccessException {
        JSONObject json = encodeObject(message);
        // type is put after the fields. If typeOf returns a null name, org.json's put removes the
        // key, and the message goes out without a type.
        json.put("type", typeOf(message));
        return json;
    }

    /**
     * getFields includes inherited public fields, so action and name from SyncMessage are written
     * alongside the subclass's own fields. Null fields are skipped, but primitives are boxed, so
     * an int 0 or a false is still written.
     */
    private static JSONObject encodeObject(Object value) throws JSONException, IllegalAccessException {
        JSONObject json = new JSONObject();
        for (Field field : value.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            Object fieldValue = field.get(value);
            if (fieldValue != null) {
                json.put(field.getName(), encodeValue(fieldValue));
            }
        }
        return json;
    }

    /**
     * Recursive. A TaggedValue is replaced by its wrapped value, and JSON-ready values pass
     * through unchanged. A list becomes an array with null items kept as JSON null. Any other
     * object, such as Track("1","English"), becomes an object of its public fields:
     * {"id":"1","label":"English"}.
     */
    private static Object encodeValue(Object value) throws JSONException, IllegalAccessException {
        if (value instanceof TaggedValue) {
            return encodeValue(((TaggedValue) value).value);
        }
        if (value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof JSONObject || value instanceof JSONArray) {
            return value;
        }
        if (value instanceof List) {
            JSONArray array = new JSONArray();
            for (Object item : (List) value) {
                array.put(item == null ? JSONObject.NULL : encodeValue(item));
            }
            return array;
        }
        return encodeObject(value);
    }

    /**
     * A missing type finds no entry in TYPES and yields null, the same as an unknown type.
     */
    static SyncMessage decode(JSONObject json) throws Exception {
        String type = json.optString("type");
        Class<? extends SyncMessage> messageClass = TYPES.get(type);
        if (messageClass == null) {
            return null;
        }
        SyncMessage message;
        // These two classes have no no-argument constructor, so they are built directly. The field
        // loop below sets position and trackId again from the same keys; an absent position stays
        // 0.
        if (messageClass == StartVideoMessage.class) {
            message = new StartVideoMessage(json.optLong("position"));
        } else if (messageClass == SelectTrackMessage.class) {
            // A missing trackId stays null, not an empty string.
            message = new SelectTrackMessage(json.has("trackId") ? json.optString("trackId") : null);
        } else {
            // Every other listed class relies on its public no-argument constructor.
            message = messageClass.getDeclaredConstructor().newInstance();
        }
        // Inherited public fields are filled as well, so action, name and the video fields are
        // read too. Keys that are absent or JSON null keep the constructor defaults; for example,
        // trackType stays 1.
        for (Field field : messageClass.getFields()) {
            String key = field.getName();
            if (Modifier.isStatic(field.getModifiers()) || !json.has(key) || json.isNull(key)) {
                continue;
            }
            // The strict getters throw JSONException on a value they cannot coerce, which fails
            // the whole decode. Fields of any type not listed below are left untouched.
            Class<?> fieldType = field.getType();
            if (fieldType == String.class) {
                field.set(message, json.getString(key));
            } else if (fieldType == long.class) {
                field.setLong(message, json.getLong(key));
            } else if (fieldType == int.class) {
                field.setInt(message, json.getInt(key));
            } else if (fieldType == boolean.class) {
                field.setBoolean(message, json.getBoolean(key));
            } else if (fieldType == JSONObject.class) {
                field.set(message, json.getJSONObject(key));
            } else if (fieldType == List.class) {
                JSONArray array = json.getJSONArray(key);
                ArrayList<Track> tracks = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject track = array.getJSONObject(i);
                    tracks.add(new Track(track.optString("id", null), track.optString("label", null)));
                }
                field.set(message, tracks);
            } else if (fieldType == Sender.class) {
                JSONObject senderJson = json.getJSONObject(key);
                Sender sender = new Sender();
                sender.id = senderJson.optString("id", null);
                // optJSONObject leaves remoteInfo null when the key is absent or does not hold an
                // object.
                sender.remoteInfo = senderJson.optJSONObject("remoteInfo");
                field.set(message, sender);
            }
        }
        return message;
    }
}
