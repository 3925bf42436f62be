// Stand-in for Firebase encoders-json's JsonValueObjectEncoderContext: writes a value as JSON with the
// registered encoders.
package json

import android.util.Base64
import android.util.JsonWriter
import java.io.Writer

class JsonEncoderContext(
    writer: Writer,
    private val objectEncoders: Map<Class<*>, ObjectEncoder<*>>,
    private val valueEncoders: Map<Class<*>, ValueEncoder<*>>,
    private val fallbackEncoder: ObjectEncoder<Any>,
    private val ignoreNullValues: Boolean
) {
    val jsonWriter = JsonWriter(writer)

    /** Writes [value] as one JSON value. */
    fun encode(value: Any?): JsonEncoderContext {
        writeValue(value)
        return this
    }

    /** Writes the field [name] of the object being encoded; null values are skipped when so configured. */
    fun add(name: String, value: Any?): JsonEncoderContext {
        if (value == null && ignoreNullValues) {
            return this
        }
        jsonWriter.name(name)
        writeValue(value)
        return this
    }

    /** Completes the output; every structure is closed as it is written, so this only flushes. The writer stays open. */
    fun finish() {
        jsonWriter.flush()
    }

    @Suppress("UNCHECKED_CAST")
    private fun writeValue(value: Any?) {
        when (value) {
            null -> jsonWriter.nullValue()
            is String -> jsonWriter.value(value)
            is Boolean -> jsonWriter.value(value)
            is Number -> jsonWriter.value(value)
            is ByteArray -> jsonWriter.value(Base64.encodeToString(value, Base64.NO_WRAP))
            is Enum<*> -> jsonWriter.value(value.name)
            is Map<*, *> -> {
                jsonWriter.beginObject()
                for ((k, v) in value) {
                    add(k.toString(), v)
                }
                jsonWriter.endObject()
            }
            is Collection<*> -> {
                jsonWriter.beginArray()
                value.forEach { writeValue(it) }
                jsonWriter.endArray()
            }
            is Array<*> -> writeValue(value.asList())
            else -> {
                val objectEncoder = objectEncoders[value.javaClass] as ObjectEncoder<Any>?
                val valueEncoder = valueEncoders[value.javaClass] as ValueEncoder<Any>?
                if (objectEncoder == null && valueEncoder != null) {
                    writeValue(valueEncoder.encode(value))
                    return
                }
                jsonWriter.beginObject()
                (objectEncoder ?: fallbackEncoder).encode(value, this)
                jsonWriter.endObject()
            }
        }
    }
}
