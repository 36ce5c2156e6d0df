/*
 * Models a proto3 message with two optional nested messages and a status enum, immutable once
 * built. newBuilder copies every field into a mutable Builder whose build() makes a new instance,
 * and copy() does the same in one call. The companion ADAPTER turns instances into bytes and back:
 * the size and both encode paths skip an UNKNOWN status, and decode gathers fields into locals
 * before building the message. Tags this class does not model travel in unknownFields, so
 * re-encoding keeps them.
 */
package com.stripe.cots.aidlservice

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.stripe.proto.model.config.ReaderFeatureFlags
import com.stripe.proto.terminal.terminal.pub.message.config.LpmConfigPb
import okio.ByteString

/**
 * Null nested messages and an UNKNOWN status are the proto3 identity values (OMIT_IDENTITY), so
 * they are left off the wire rather than written as defaults.
 */
class TtpUpdateReaderResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.model.config.ReaderFeatureFlags#ADAPTER",
    jsonName = "readerFeatureFlags",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  @JvmField
  val reader_feature_flags: ReaderFeatureFlags? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.stripe.proto.terminal.terminal.pub.message.config.LpmConfigPb#ADAPTER",
    jsonName = "lpmConfig",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  @JvmField
  val lpm_config: LpmConfigPb? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.stripe.cots.aidlservice.TtpUpdateReaderStatus#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  @JvmField
  val status: TtpUpdateReaderStatus = TtpUpdateReaderStatus.UNKNOWN,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<TtpUpdateReaderResponse, TtpUpdateReaderResponse.Builder>(ADAPTER, unknownFields) {
  /**
   * Unknown fields are copied into the builder as well, so a message rebuilt from it encodes to
   * the same bytes.
   */
  override fun newBuilder(): Builder = Builder().also {
      it.reader_feature_flags = reader_feature_flags
      it.lpm_config = lpm_config
      it.status = status
      it.addUnknownFields(unknownFields)
  }

  fun copy(
    reader_feature_flags: ReaderFeatureFlags? = this.reader_feature_flags,
    lpm_config: LpmConfigPb? = this.lpm_config,
    status: TtpUpdateReaderStatus = this.status,
    unknownFields: ByteString = this.unknownFields
  ): TtpUpdateReaderResponse =
      TtpUpdateReaderResponse(reader_feature_flags, lpm_config, status, unknownFields)

  /**
   * unknownFields take part in equality, so two messages with the same known fields but different
   * unrecognised bytes are unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TtpUpdateReaderResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (reader_feature_flags != other.reader_feature_flags) return false
    if (lpm_config != other.lpm_config) return false
    if (status != other.status) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // Zero means "not computed yet" in the cached super.hashCode, so a hash that itself works out
    // to 0 is recomputed on every call, which costs only time.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (reader_feature_flags?.hashCode() ?: 0)
      result = result * 37 + (lpm_config?.hashCode() ?: 0)
      result = result * 37 + status.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (reader_feature_flags != null) result += """reader_feature_flags=$reader_feature_flags"""
    if (lpm_config != null) result += """lpm_config=$lpm_config"""
    // status is always printed, even when UNKNOWN, while null nested messages are left out.
    result += """status=$status"""
    return result.joinToString(prefix = "TtpUpdateReaderResponse{", separator = ", ", postfix = "}")
  }

  class Builder : Message.Builder<TtpUpdateReaderResponse, Builder>() {
    @JvmField
    var reader_feature_flags: ReaderFeatureFlags? = null

    @JvmField
    var lpm_config: LpmConfigPb? = null

    @JvmField
    var status: TtpUpdateReaderStatus = TtpUpdateReaderStatus.UNKNOWN

    /**
     * buildUnknownFields returns whatever addUnknownFields stored, so bytes carried over by
     * newBuilder survive a rebuild.
     */
    override fun build(): TtpUpdateReaderResponse = TtpUpdateReaderResponse(
        reader_feature_flags,
        lpm_config,
        status,
        buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<TtpUpdateReaderResponse> = object :
        ProtoAdapter<TtpUpdateReaderResponse>(
          FieldEncoding.LENGTH_DELIMITED, 
          TtpUpdateReaderResponse::class, 
          "type.googleapis.com/com.stripe.cots.aidlservice.TtpUpdateReaderResponse", 
          Syntax.PROTO_3, 
          null, 
          "com/stripe/cots/aidlservice/ttp_aidl_service.proto"
        ) {
      override fun encodedSize(`value`: TtpUpdateReaderResponse): Int {
        var size = value.unknownFields.size
        size += ReaderFeatureFlags.ADAPTER.encodedSizeWithTag(1, value.reader_feature_flags)
        size += LpmConfigPb.ADAPTER.encodedSizeWithTag(2, value.lpm_config)
        // Nested messages are sized even when null, because Wire's encodedSizeWithTag returns 0
        // for null; the enum needs the explicit check since UNKNOWN is a real value that would
        // otherwise cost bytes.
        if (value.status != TtpUpdateReaderStatus.UNKNOWN) size +=
            TtpUpdateReaderStatus.ADAPTER.encodedSizeWithTag(3, value.status)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: TtpUpdateReaderResponse) {
        ReaderFeatureFlags.ADAPTER.encodeWithTag(writer, 1, value.reader_feature_flags)
        LpmConfigPb.ADAPTER.encodeWithTag(writer, 2, value.lpm_config)
        if (value.status != TtpUpdateReaderStatus.UNKNOWN) TtpUpdateReaderStatus.ADAPTER.encodeWithTag(writer, 3, value.status)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so fields go in reverse order, unknown
      // fields first and tag 1 last, to produce the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: TtpUpdateReaderResponse) {
        writer.writeBytes(value.unknownFields)
        if (value.status != TtpUpdateReaderStatus.UNKNOWN) TtpUpdateReaderStatus.ADAPTER.encodeWithTag(writer, 3, value.status)
        LpmConfigPb.ADAPTER.encodeWithTag(writer, 2, value.lpm_config)
        ReaderFeatureFlags.ADAPTER.encodeWithTag(writer, 1, value.reader_feature_flags)
      }

      override fun decode(reader: ProtoReader): TtpUpdateReaderResponse {
        var reader_feature_flags: ReaderFeatureFlags? = null
        var lpm_config: LpmConfigPb? = null
        var status: TtpUpdateReaderStatus = TtpUpdateReaderStatus.UNKNOWN
        // beginMessage bounds reading to this message's length, and nextTag returns -1 at that
        // bound, which ends the loop. If a tag appears twice, the later value overwrites the
        // earlier one.
        val token = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> reader_feature_flags = ReaderFeatureFlags.ADAPTER.decode(reader)
            2 -> lpm_config = LpmConfigPb.ADAPTER.decode(reader)
            // When the number matches no TtpUpdateReaderStatus constant, status keeps its previous
            // value, which is UNKNOWN unless an earlier tag 3 set it.
            3 -> try {
              status = TtpUpdateReaderStatus.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // Unrecognised enum values are kept as unknown fields
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        // endMessageAndGetUnknownFields must come after the loop, since it returns the bytes
        // collected by readUnknownField and addUnknownField while reading.
        return TtpUpdateReaderResponse(
          reader_feature_flags = reader_feature_flags,
          lpm_config = lpm_config,
          status = status,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // Redaction recurses into both nested messages and drops unknown fields, while status is
      // copied unchanged.
      override fun redact(`value`: TtpUpdateReaderResponse): TtpUpdateReaderResponse = value.copy(
        reader_feature_flags = value.reader_feature_flags?.let(ReaderFeatureFlags.ADAPTER::redact),
        lpm_config = value.lpm_config?.let(LpmConfigPb.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
