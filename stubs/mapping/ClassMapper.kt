// Stand-in for Kotlin reflection's class mapper (Java-to-Kotlin class mapping): the mapped declaration
// of a class, or null when it has none.
package mapping

import descriptors.ClassDeclaration

class ClassMapper(private val mappings: Map<ClassDeclaration, Any> = emptyMap()) {
    fun map(declaration: ClassDeclaration): Any? = mappings[declaration]
}
