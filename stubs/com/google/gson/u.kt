// Stand-in for Gson's JsonObject under its R8 name u (q/p/o = addProperty for a string, a boolean and
// a number; o takes the value first), over the served JsonObject.
package com.google.gson

class u {
    private val json = JsonObject()

    fun q(key: String, value: String?) = json.addProperty(key, value)

    fun p(key: String, value: Boolean?) = json.addProperty(key, value)

    fun o(value: Number?, key: String) = json.addProperty(key, value)

    override fun toString(): String = json.toString()
}
