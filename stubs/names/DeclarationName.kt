// Stand-in for Kotlin reflection's Name.
package names

data class DeclarationName(val identifier: String)
