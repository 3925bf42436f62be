/*
 * Tests MultiKindAdapter as a declaration copy builder, as a reference visitor over a
 * DeclarationContainer, and as a supertype collector using a ClassMapper.
 */
package app.adapter

import declarations.*
import descriptors.*
import functions.SimpleFunction
import mapping.ClassMapper
import names.DeclarationName
import org.junit.Assert.*
import org.junit.Test
import reflect.*
import types.*

class AdapterReflectTest {
    @Test
    fun copyBuilderAndReferenceVisitor() {
        val function = SimpleFunction("f")
        val copy = MultiKindAdapter(function, 0).withName(DeclarationName("g")).withVisibility(DeclarationVisibility.PRIVATE)
            .withOwner(ClassDeclaration("C")).withKind(2).withSupertypes(null).buildCopy()
        // Every with call is accepted, yet buildCopy returns the original function instance.
        assertSame(function, copy)

        val container = DeclarationContainer("Host")
        val visitor = MultiKindAdapter(container)
        val refs = listOf(PropertyDeclaration("a", null, null, false), PropertyDeclaration("b", "Host", null, true),
            PropertyDeclaration("c", "Host", "String", false)).map { visitor.createPropertyDescriptor(it, null) }
        // The reference class follows the declaration's fields: a with none gives PropertyRef0, b
        // with Host and true gives MutablePropertyRef1, c with Host and String gives PropertyRef2.
        assertEquals(listOf(PropertyRef0::class, MutablePropertyRef1::class, PropertyRef2::class), refs.map { it::class })
        val getter = object : PropertyGetterDeclaration {}
        val ref = visitor.createGetter(getter, null) as FunctionRef
        assertTrue(ref.container === container && ref.declaration === getter)
        // Value parameters get no reference at all.
        assertNull(visitor.createValueParameter(object : ValueParameterDeclaration {}, null))
    }

    @Test
    fun supertypeNeighboursAreMappedClassDeclarations() {
        val (a, mappedA, b) = listOf("java.A", "kotlin.A", "B").map { ClassDeclaration(it) }
        val typeParameter = object : ClassifierDeclaration { override fun original(): Any? = this }
        val node = ClassDeclaration("C", listOf(a, typeParameter, b).map { TypeModel(TypeConstructor(it, emptyList())) })
        // The classifier whose original is itself is dropped, java.A is replaced by its mapping
        // and B is kept, in order.
        assertEquals(listOf(mappedA, b), MultiKindAdapter(ClassMapper(mapOf(a to mappedA)), 0).collectSupertypeDescriptors(node))
    }
}
