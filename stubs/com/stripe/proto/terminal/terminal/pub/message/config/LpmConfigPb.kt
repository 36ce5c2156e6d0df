// Stand-in for part of the card-terminal SDK (not to be had here); only what the app's files use.
package com.stripe.proto.terminal.terminal.pub.message.config

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/** The local payment method configuration, a proto message; its fields are kept as unknown fields. */
class LpmConfigPb(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<LpmConfigPb, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build")

    override fun equals(other: Any?): Boolean = other is LpmConfigPb && unknownFields == other.unknownFields

    override fun hashCode(): Int = unknownFields.hashCode()

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<LpmConfigPb> = object : ProtoAdapter<LpmConfigPb>(
            FieldEncoding.LENGTH_DELIMITED, LpmConfigPb::class, null, Syntax.PROTO_3, null, null,
        ) {
            override fun encodedSize(value: LpmConfigPb): Int = value.unknownFields.size

            override fun encode(writer: ProtoWriter, value: LpmConfigPb) = writer.writeBytes(value.unknownFields)

            override fun encode(writer: ReverseProtoWriter, value: LpmConfigPb) = writer.writeBytes(value.unknownFields)

            override fun decode(reader: ProtoReader): LpmConfigPb =
                LpmConfigPb(reader.forEachTag(reader::readUnknownField))

            override fun redact(value: LpmConfigPb): LpmConfigPb = LpmConfigPb()
        }
    }
}
