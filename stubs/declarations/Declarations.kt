// Stand-in for Kotlin reflection's declaration descriptors that the reference visitor distinguishes.
package declarations

import descriptors.FunctionDeclaration

interface ConstructorDeclaration : FunctionDeclaration
interface PropertyGetterDeclaration : FunctionDeclaration
interface PropertySetterDeclaration : FunctionDeclaration
interface DelegatedFieldDeclaration
interface ExtensionReceiverDeclaration
interface ModuleDeclaration
interface PackageFragmentDeclaration
interface ReceiverParameterDeclaration
interface TypeAliasDeclaration
interface TypeProjectionDeclaration
interface ValueParameterDeclaration

/** A property with its receivers (null when absent) and mutability. */
class PropertyDeclaration(
    val name: String,
    val dispatchReceiver: Any?,
    val extensionReceiver: Any?,
    val isVar: Boolean
) {
    override fun toString(): String = (if (isVar) "var " else "val ") + name
}
