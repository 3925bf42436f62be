// Stand-in for an R8-merged lambda class of kotlinx.serialization (R8 name A.I_2). Kind 26 (the one
// used) is PolymorphicSerializer's descriptor body: element "type" (a string) and element "value"
// (a contextual descriptor named after the base class of the serializer in a).
package A

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

class I_2(@JvmField val a: Any?, @JvmField val kind: Int) : (ClassSerialDescriptorBuilder) -> Unit {
    @OptIn(InternalSerializationApi::class)
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        val baseClass = (a as Zc.c_2).a
        builder.element("type", String.serializer().descriptor)
        builder.element(
            "value",
            buildSerialDescriptor("kotlinx.serialization.Polymorphic<${baseClass.simpleName}>", SerialKind.CONTEXTUAL),
        )
    }
}
