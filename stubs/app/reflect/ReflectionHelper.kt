// Stand-in for Gson's internal ReflectionHelper: describe = constructorToString; helper stands for
// the record helper the inlined code touches (not used further).
package app.reflect

import java.lang.reflect.Constructor

object ReflectionHelper {
    @JvmField
    val helper: Any = Any()

    /** "DeclaringClass(ParamType, ...)" with the parameters' simple names. */
    @JvmStatic
    fun describe(constructor: Constructor<*>): String =
        constructor.declaringClass.name + constructor.parameterTypes.joinToString(", ", "(", ")") { it.simpleName }
}
