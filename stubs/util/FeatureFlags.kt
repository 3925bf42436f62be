// Stand-in for a one-argument action interface of the bundled libraries (java.util.function-like apply).
package util

interface FeatureFlags<T> {
    fun apply(arg: T)
}
