// Stand-in for Kotlin reflection's SimpleFunctionDescriptor.
package functions

import descriptors.FunctionDeclaration

class SimpleFunction(val name: String) : FunctionDeclaration
