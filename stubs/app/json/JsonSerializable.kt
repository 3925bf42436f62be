// Stand-in for Gson's ObjectConstructor: makes one instance of a type.
package app.json

interface JsonSerializable {
    fun construct(): Any?
}
