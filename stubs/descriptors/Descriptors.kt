// Stand-in for Kotlin reflection's descriptor types: declarations, the copy builder of a function,
// the visitor that turns declarations into references, source/visibility markers.
package descriptors

import annotations.AnnotationSet
import declarations.ConstructorDeclaration
import declarations.DelegatedFieldDeclaration
import declarations.ExtensionReceiverDeclaration
import declarations.ModuleDeclaration
import declarations.PackageFragmentDeclaration
import declarations.PropertyDeclaration
import declarations.PropertyGetterDeclaration
import declarations.PropertySetterDeclaration
import declarations.ReceiverParameterDeclaration
import declarations.TypeAliasDeclaration
import declarations.TypeProjectionDeclaration
import declarations.ValueParameterDeclaration
import names.DeclarationName
import types.TypeConstructor
import types.TypeModel

/** A classifier (class, type parameter, ...); [original] is the declaration it was substituted from. */
interface ClassifierDeclaration {
    fun original(): Any?
}

/** A class with its direct supertypes. */
open class ClassDeclaration(val name: String, private val supertypes: List<TypeModel> = emptyList()) :
    ClassifierDeclaration {
    /**
     * This is always the class itself, whereas in Kotlin reflection a substituted class descriptor
     * gives the descriptor it was substituted from.
     */
    override fun original(): Any? = this

    fun typeConstructor(): TypeConstructor = TypeConstructor(this, supertypes)

    override fun toString(): String = "class $name"
}

interface FunctionDeclaration

class SourceOrigin

enum class DeclarationVisibility { PUBLIC, PROTECTED, INTERNAL, PRIVATE }

interface FunctionCopyBuilder {
    fun withSignatureChange(): FunctionCopyBuilder
    fun withSource(source: SourceOrigin?): FunctionCopyBuilder
    fun withAdditionalAnnotations(annotations: AnnotationSet): FunctionCopyBuilder
    fun withCopiedOverrides(): FunctionCopyBuilder
    fun withHiddenResolution(): FunctionCopyBuilder
    fun withPreservedSource(): FunctionCopyBuilder
    fun withHiddenClash(): FunctionCopyBuilder
    fun withType(type: TypeModel): FunctionCopyBuilder
    fun withDroppedOriginal(): FunctionCopyBuilder
    fun withTypeParameter(v: ReceiverParameterDeclaration?): FunctionCopyBuilder
    fun withSubstitutionOnly(): FunctionCopyBuilder
    fun withOwner(owner: ClassDeclaration): FunctionCopyBuilder
    fun withName(name: DeclarationName): FunctionCopyBuilder
    fun withVisibility(visibility: DeclarationVisibility): FunctionCopyBuilder
    fun withSupertypes(list: List<*>?): FunctionCopyBuilder
    fun withKind(kind: Int): FunctionCopyBuilder
    fun buildCopy(): FunctionDeclaration
}

interface DeclarationVisitor {
    fun createClassDescriptor(u: FunctionDeclaration?, o1: Any?): Any?
    fun createConstructorDescriptor(i: ConstructorDeclaration?, o1: Any?): Any?
    fun createGetter(k: PropertyGetterDeclaration?, o1: Any?): Any?
    fun createAccessor(l: PropertySetterDeclaration?, o1: Any?): Any?
    fun createPropertyDescriptor(descriptor: PropertyDeclaration, o1: Any?): Any?
    fun createDelegatedField(f2: DelegatedFieldDeclaration?, o1: Any?): Any?
    fun createExtensionReceiver(b: ExtensionReceiverDeclaration?, o1: Any?): Any?
    fun createTypeProjection(t: TypeProjectionDeclaration?, o1: Any?): Any?
    fun createReceiverParameter(v: ReceiverParameterDeclaration?, o1: Any?): Any?
    fun createModuleDescriptor(d: ModuleDeclaration?, o1: Any?): Any?
    fun createTypeAliasDescriptor(z: TypeAliasDeclaration?, o1: Any?): Any?
    fun createValueParameter(x: ValueParameterDeclaration?, o1: Any?): Any?
    fun createPackageFragment(h: PackageFragmentDeclaration?, o1: Any?): Any?
}
