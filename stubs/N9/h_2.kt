// Stand-in for kotlinx.serialization's buildSerialDescriptor (R8 name N9.h_2.g), over the served one.
package N9

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/**
 * Forwards every argument to kotlinx.serialization's buildSerialDescriptor, running the builder on
 * its receiver.
 */
object h_2 {
    @OptIn(InternalSerializationApi::class)
    @JvmStatic
    fun g(
        serialName: String,
        kind: SerialKind,
        typeParameters: Array<SerialDescriptor>,
        builder: (ClassSerialDescriptorBuilder) -> Unit,
    ): SerialDescriptor = buildSerialDescriptor(serialName, kind, *typeParameters) { builder(this) }
}
