// Stand-in for Kotlin reflection's callable references (KFunctionImpl, KPropertyNImpl,
// KMutablePropertyNImpl), the declaration container they live in and its internal error.
package reflect

import declarations.PropertyDeclaration
import descriptors.FunctionDeclaration

open class DeclarationContainer(val name: String)

class FunctionRef(val container: DeclarationContainer, val declaration: FunctionDeclaration?)

open class PropertyRef0(val container: DeclarationContainer, val declaration: PropertyDeclaration)
open class PropertyRef1(val container: DeclarationContainer, val declaration: PropertyDeclaration)
open class PropertyRef2(val container: DeclarationContainer, val declaration: PropertyDeclaration)
class MutablePropertyRef0(container: DeclarationContainer, declaration: PropertyDeclaration) :
    PropertyRef0(container, declaration)
class MutablePropertyRef1(container: DeclarationContainer, declaration: PropertyDeclaration) :
    PropertyRef1(container, declaration)
class MutablePropertyRef2(container: DeclarationContainer, declaration: PropertyDeclaration) :
    PropertyRef2(container, declaration)

class ReflectionInternalError(message: String) : Error(message)
