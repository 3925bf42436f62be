package version

import versioning.VersionBase

/**
 * A version made of numeric parts.
 */
class Version(vararg numbers: Int) : VersionBase(
    *numbers,
) {
    /**
     * Initializers run in declaration order, so DEFAULT exists before the init block runs.
     */
    companion object {
        /**
         * Version 1.0.7.
         */
        @JvmField
        val DEFAULT = Version(1, 0, 7)

        init {
            // Built once when the class loads; the instance is not kept.
            Version()
        }
    }
}
