// Stand-in for a bundled SDK's JSON serializer interface.
package serialization

interface Serializer {
    fun toJson(value: Any?): String
}
