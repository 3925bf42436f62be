// Stand-in for Firebase encoders-json's JsonDataEncoderBuilder result: the registered encoders that a
// JSON encoding uses (object encoders write fields, value encoders give one value, the fallback
// handles every other type).
package json

import encoding.EncoderException

/** Writes the fields of [value] through [context]'s add. */
fun interface ObjectEncoder<T> {
    fun encode(value: T, context: JsonEncoderContext)
}

/** Turns [value] into one JSON value (a string, number, boolean, collection or map). */
fun interface ValueEncoder<T> {
    fun encode(value: T): Any?
}

class JsonDataEncoder(
    val objectEncoders: Map<Class<*>, ObjectEncoder<*>>,
    val valueEncoders: Map<Class<*>, ValueEncoder<*>>,
    val fallbackEncoder: ObjectEncoder<Any>,
    val ignoreNullValues: Boolean
) {
    companion object {
        /** The fallback of the real builder: no encoder is registered for the type. */
        val NO_ENCODER = ObjectEncoder<Any> { value, _ ->
            throw EncoderException("Couldn't find encoder for type " + value.javaClass.canonicalName)
        }
    }
}

/** The data encoder a backend holds; [encoder] is the JSON encoder it was built from. */
class DataEncoder(val encoder: Any)
