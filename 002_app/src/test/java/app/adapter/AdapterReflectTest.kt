package app.adapter

import annotations.AnnotationSet
import declarations.PropertyDeclaration
import declarations.PropertyGetterDeclaration
import declarations.ValueParameterDeclaration
import descriptors.ClassDeclaration
import descriptors.ClassifierDeclaration
import descriptors.DeclarationVisibility
import functions.SimpleFunction
import mapping.ClassMapper
import names.DeclarationName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import reflect.DeclarationContainer
import reflect.FunctionRef
import reflect.MutablePropertyRef1
import reflect.PropertyRef0
import reflect.PropertyRef2
import types.TypeConstructor
import types.TypeModel

class AdapterReflectTest {
    @Test
    fun copyBuilderAndReferenceVisitor() {
        val function = SimpleFunction("f")
        val builder = MultiKindAdapter(function, 0)
        val copy = builder.withName(DeclarationName("g")).withVisibility(DeclarationVisibility.PRIVATE)
            .withAdditionalAnnotations(AnnotationSet()).withOwner(ClassDeclaration("C")).withKind(2).withSupertypes(null)
            .buildCopy()
        assertSame(function, copy)

        val container = DeclarationContainer("Host")
        val visitor = MultiKindAdapter(container)
        val refs = listOf(
            PropertyDeclaration("a", null, null, false),
            PropertyDeclaration("b", "Host", null, true),
            PropertyDeclaration("c", "Host", "String", false)
        ).map { visitor.createPropertyDescriptor(it, null) }
        assertEquals(listOf(PropertyRef0::class, MutablePropertyRef1::class, PropertyRef2::class), refs.map { it::class })
        val getter = object : PropertyGetterDeclaration {}
        val ref = visitor.createGetter(getter, null) as FunctionRef
        assertSame(container, ref.container)
        assertSame(getter, ref.declaration)
        assertNull(visitor.createValueParameter(object : ValueParameterDeclaration {}, null))
    }

    @Test
    fun supertypeNeighboursAreMappedClassDeclarations() {
        val mappedA = ClassDeclaration("kotlin.A")
        val a = ClassDeclaration("java.A")
        val b = ClassDeclaration("B")
        val typeParameter = object : ClassifierDeclaration { override fun original(): Any? = this }
        fun type(classifier: ClassifierDeclaration) = TypeModel(TypeConstructor(classifier, emptyList()))
        val node = ClassDeclaration("C", listOf(type(a), type(typeParameter), type(b)))
        val neighbours = MultiKindAdapter(ClassMapper(mapOf(a to mappedA)), 0).collectSupertypeDescriptors(node)
        assertEquals(listOf(mappedA, b), neighbours)
    }
}
