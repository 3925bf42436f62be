// Stand-in for Kotlin reflection's Annotations (descriptor annotations).
package annotations

class AnnotationSet(val annotations: List<Any> = emptyList())
