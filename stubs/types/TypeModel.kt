// Stand-in for Kotlin reflection's KotlinType and TypeConstructor: a type's classifier and supertypes.
package types

import descriptors.ClassifierDeclaration

class TypeConstructor(private val declaration: ClassifierDeclaration?, private val supertypes: List<TypeModel>) {
    fun declaration(): ClassifierDeclaration? = declaration

    fun supertypes(): Iterable<TypeModel> = supertypes
}

class TypeModel(private val constructor: TypeConstructor) {
    fun typeConstructor(): TypeConstructor = constructor
}
