/*
 * Serializes nullable LocalDate values as nullable strings through the built-in String serializer,
 * so the wire shape matches a plain optional string field.
 */
package app.moviebase.provider.core.date

import kotlinx.datetime.LocalDate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class LocalDateSerializer : KSerializer<LocalDate?> {

    private val delegate = String.serializer()
        .nullable

    override val descriptor: SerialDescriptor
        get() = delegate.descriptor

    override fun deserialize(decoder: Decoder): LocalDate? {
        // A blank or unparsable string such as "" or "unknown" decodes to null instead of
        // throwing.
        return delegate.deserialize(decoder)
            ?.tryLocalDate()
    }

    override fun serialize(encoder: Encoder, value: LocalDate?) {
        delegate.serialize(encoder, value?.toString())
    }

}
