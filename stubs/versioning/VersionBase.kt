// Stand-in for kotlin-reflect's BinaryVersion: a version made of numeric parts, printed dotted.
package versioning

open class VersionBase(vararg val numbers: Int) {
    override fun toString(): String = numbers.joinToString(".")
}
