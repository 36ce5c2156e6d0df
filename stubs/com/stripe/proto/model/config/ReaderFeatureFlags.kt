// Stand-in for part of the card-terminal SDK (not to be had here); only what the app's files use.
package com.stripe.proto.model.config

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/** The feature flags of a reader, a proto message; its fields are kept as unknown fields. */
class ReaderFeatureFlags(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ReaderFeatureFlags, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build")

    override fun equals(other: Any?): Boolean = other is ReaderFeatureFlags && unknownFields == other.unknownFields

    override fun hashCode(): Int = unknownFields.hashCode()

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ReaderFeatureFlags> = object : ProtoAdapter<ReaderFeatureFlags>(
            FieldEncoding.LENGTH_DELIMITED, ReaderFeatureFlags::class, null, Syntax.PROTO_3, null, null,
        ) {
            override fun encodedSize(value: ReaderFeatureFlags): Int = value.unknownFields.size

            override fun encode(writer: ProtoWriter, value: ReaderFeatureFlags) = writer.writeBytes(value.unknownFields)

            override fun encode(writer: ReverseProtoWriter, value: ReaderFeatureFlags) = writer.writeBytes(value.unknownFields)

            override fun decode(reader: ProtoReader): ReaderFeatureFlags =
                ReaderFeatureFlags(reader.forEachTag(reader::readUnknownField))

            override fun redact(value: ReaderFeatureFlags): ReaderFeatureFlags = ReaderFeatureFlags()
        }
    }
}
