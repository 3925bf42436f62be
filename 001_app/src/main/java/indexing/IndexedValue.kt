/*
 * Pairs a value with its collection index; two pairs are equal only when both index and value
 * match.
 */
package indexing

/**
 * A value paired with its index in a collection.
 */
class IndexedValue<T>(
    val index: Int,
    val value: T,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IndexedValue<*>) return false
        if (index != other.index) return false
        return value == other.value
    }

    override fun hashCode(): Int {
        // A null value adds 0, so index 3 with a null value hashes to 93.
        return index.hashCode() * 31 + (value?.hashCode() ?: 0)
    }

    override fun toString(): String = "IndexedValue(index=$index, value=$value)"
}
