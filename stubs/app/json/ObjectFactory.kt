// Stand-in for Gson's UnsafeAllocator: creates an instance without running any constructor, through
// sun.misc.Unsafe.allocateInstance (JVM and Android).
package app.json

import java.lang.reflect.Modifier

abstract class ObjectFactory {
    abstract fun create(type: Class<*>): Any?

    companion object {
        @JvmField
        val instance: ObjectFactory = run {
            // Only sun.misc.Unsafe is tried, so without it initialization fails; Gson's
            // UnsafeAllocator tries Android routes next, then returns an allocator throwing on
            // use.
            val unsafeClass = Class.forName("sun.misc.Unsafe")
            val field = unsafeClass.getDeclaredField("theUnsafe")
            field.isAccessible = true
            val unsafe = field.get(null)
            val allocate = unsafeClass.getMethod("allocateInstance", Class::class.java)
            object : ObjectFactory() {
                override fun create(type: Class<*>): Any? {
                    val modifiers = type.modifiers
                    if (Modifier.isInterface(modifiers)) {
                        throw UnsupportedOperationException("Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: ${type.name}")
                    }
                    if (Modifier.isAbstract(modifiers)) {
                        throw UnsupportedOperationException("Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. Class name: ${type.name}")
                    }
                    return allocate.invoke(unsafe, type)
                }
            }
        }
    }
}
