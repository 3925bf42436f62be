// Stand-in for kotlinx.serialization's PolymorphicKind holder (R8 name bd.c_2): c = PolymorphicKind.OPEN.
package bd

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialKind

@OptIn(ExperimentalSerializationApi::class)
object c_2 {
    @JvmField val c: SerialKind = PolymorphicKind.OPEN
}
