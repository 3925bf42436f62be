// Stand-in for kotlinx.serialization's PolymorphicSerializer (R8 name Zc.c_2): a = the base class.
package Zc

import kotlin.reflect.KClass

class c_2(@JvmField val a: KClass<*>)
