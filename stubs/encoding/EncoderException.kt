// Stand-in for Firebase encoders' EncodingException: a value could not be encoded.
package encoding

class EncoderException(message: String) : RuntimeException(message)
