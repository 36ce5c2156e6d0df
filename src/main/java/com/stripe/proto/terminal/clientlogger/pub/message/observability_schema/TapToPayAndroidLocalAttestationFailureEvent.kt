/*
 * Models one Tap to Pay attestation-failure record as an immutable proto3 message and converts it
 * to and from protobuf bytes through the Wire runtime. The companion ADAPTER does all byte work:
 * decode reads tags into local defaults and then builds the event, while encodedSize and both
 * encode methods skip any field still at its proto3 default (the INVALID enum constant, an empty
 * string or zero). The two nested enums map wire numbers to constants and supply their own
 * adapters, which the event adapter calls for tags 1 and 2. Builder and copy are the ways to get
 * an altered instance, since field values never change after construction.
 */
package com.stripe.proto.terminal.clientlogger.pub.message.observability_schema

import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Contains the data for an Android Tap to Pay attestation failure
 */
public class TapToPayAndroidLocalAttestationFailureEvent(
  @field:WireField(
    tag = 1,
    adapter = "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.TapToPayAndroidLocalAttestationFailureEvent${'$'}CheckType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "checkType",
    schemaIndex = 0,
  )
  @JvmField
  public val check_type: CheckType = CheckType.CHECK_TYPE_INVALID,
  @field:WireField(
    tag = 2,
    adapter =
        "com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.TapToPayAndroidLocalAttestationFailureEvent${'$'}FailureReason#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "failureReason",
    schemaIndex = 1,
  )
  @JvmField
  public val failure_reason: FailureReason = FailureReason.FAILURE_REASON_INVALID,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "serialNumber",
    schemaIndex = 2,
  )
  @JvmField
  public val serial_number: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "merchantId",
    schemaIndex = 3,
  )
  @JvmField
  public val merchant_id: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "sdkVersion",
    schemaIndex = 4,
  )
  @JvmField
  public val sdk_version: String = "",
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "androidApiLevel",
    schemaIndex = 5,
  )
  @JvmField
  public val android_api_level: Int = 0,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "androidPatchLevel",
    schemaIndex = 6,
  )
  @JvmField
  public val android_patch_level: String = "",
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceModel",
    schemaIndex = 7,
  )
  @JvmField
  public val device_model: String = "",
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceManufacturer",
    schemaIndex = 8,
  )
  @JvmField
  public val device_manufacturer: String = "",
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "appId",
    schemaIndex = 9,
  )
  @JvmField
  public val app_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TapToPayAndroidLocalAttestationFailureEvent,
    TapToPayAndroidLocalAttestationFailureEvent.Builder>(ADAPTER, unknownFields) {
  // Copies all ten fields and the preserved unknown bytes, so calling build() on an untouched
  // builder yields an event equal to this one.
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.check_type = check_type
    builder.failure_reason = failure_reason
    builder.serial_number = serial_number
    builder.merchant_id = merchant_id
    builder.sdk_version = sdk_version
    builder.android_api_level = android_api_level
    builder.android_patch_level = android_patch_level
    builder.device_model = device_model
    builder.device_manufacturer = device_manufacturer
    builder.app_id = app_id
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TapToPayAndroidLocalAttestationFailureEvent) return false
    // Unknown bytes take part in equality, so two events with identical known fields differ if one
    // was decoded with, for example, an unrecognized check_type number that was kept as an unknown
    // field.
    if (unknownFields != other.unknownFields) return false
    if (check_type != other.check_type) return false
    if (failure_reason != other.failure_reason) return false
    if (serial_number != other.serial_number) return false
    if (merchant_id != other.merchant_id) return false
    if (sdk_version != other.sdk_version) return false
    if (android_api_level != other.android_api_level) return false
    if (android_patch_level != other.android_patch_level) return false
    if (device_model != other.device_model) return false
    if (device_manufacturer != other.device_manufacturer) return false
    if (app_id != other.app_id) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hashCode property comes from the Message base and holds 0 until first computed. A mix
    // that happens to come out as 0 is therefore recomputed on every call, and the multiply-by-37
    // steps wrap silently on Int overflow.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + check_type.hashCode()
      result = result * 37 + failure_reason.hashCode()
      result = result * 37 + serial_number.hashCode()
      result = result * 37 + merchant_id.hashCode()
      result = result * 37 + sdk_version.hashCode()
      result = result * 37 + android_api_level.hashCode()
      result = result * 37 + android_patch_level.hashCode()
      result = result * 37 + device_model.hashCode()
      result = result * 37 + device_manufacturer.hashCode()
      result = result * 37 + app_id.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    // Every field is listed even when it holds its default, so a default event prints
    // check_type=CHECK_TYPE_INVALID and android_api_level=0. Unknown bytes are never shown.
    val result = mutableListOf<String>()
    result += """check_type=$check_type"""
    result += """failure_reason=$failure_reason"""
    // String fields go through sanitize, while enums and the int are printed directly.
    result += """serial_number=${sanitize(serial_number)}"""
    result += """merchant_id=${sanitize(merchant_id)}"""
    result += """sdk_version=${sanitize(sdk_version)}"""
    result += """android_api_level=$android_api_level"""
    result += """android_patch_level=${sanitize(android_patch_level)}"""
    result += """device_model=${sanitize(device_model)}"""
    result += """device_manufacturer=${sanitize(device_manufacturer)}"""
    result += """app_id=${sanitize(app_id)}"""
    return result.joinToString(prefix =
        "TapToPayAndroidLocalAttestationFailureEvent{", separator = ", ", postfix = "}")
  }

  // Unknown bytes are carried over unless a value is passed for them; redact below relies on this
  // by passing only ByteString.EMPTY.
  public fun copy(
    check_type: CheckType = this.check_type,
    failure_reason: FailureReason = this.failure_reason,
    serial_number: String = this.serial_number,
    merchant_id: String = this.merchant_id,
    sdk_version: String = this.sdk_version,
    android_api_level: Int = this.android_api_level,
    android_patch_level: String = this.android_patch_level,
    device_model: String = this.device_model,
    device_manufacturer: String = this.device_manufacturer,
    app_id: String = this.app_id,
    unknownFields: ByteString = this.unknownFields,
  ): TapToPayAndroidLocalAttestationFailureEvent = TapToPayAndroidLocalAttestationFailureEvent(
      check_type, failure_reason, serial_number, merchant_id, sdk_version, android_api_level,
      android_patch_level, device_model, device_manufacturer, app_id, unknownFields)

  // Each constant's value is its protobuf wire number; the adapters read and write that number
  // rather than the ordinal.
  public enum class CheckType(
    override val value: Int,
  ) : WireEnum {
    // Number 0 is the proto3 identity: a check_type equal to it is never written, and decode
    // leaves this value when tag 1 is absent.
    CHECK_TYPE_INVALID(0),
    COMPATIBILITY_CHECK(1),
    LOCAL_ATTESTATION_CHECK(2),
    ;

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<CheckType> = object : EnumAdapter<CheckType>(
        type = CheckType::class,
        syntax = Syntax.PROTO_3,
        identity = CHECK_TYPE_INVALID
      ) {
        // A null result here makes the Wire EnumAdapter throw EnumConstantNotFoundException, which
        // the event decoder catches for tag 1.
        public override fun fromValue(`value`: Int): CheckType? = CheckType.fromValue(value)
      }

      @JvmStatic
      public fun fromValue(`value`: Int): CheckType? = when (value) {
        0 -> CHECK_TYPE_INVALID
        1 -> COMPATIBILITY_CHECK
        2 -> LOCAL_ATTESTATION_CHECK
        else -> null
      }
    }
  }

  // Numbers run without gaps from 0 to 14. A new constant also needs its own branch in fromValue
  // below, or decoding that number falls into the unknown-field path.
  public enum class FailureReason(
    override val value: Int,
  ) : WireEnum {
    /**
     * Identity value: omitted on write and left in place when tag 2 is missing from the input.
     */
    FAILURE_REASON_INVALID(0),
    UNSUPPORTED_ANDROID_VERSION(1),
    MISSING_NFC_READER(2),
    UNTRUSTED_HARDWARE(3),
    DEBUG_NOT_ALLOWED(4),
    UNTRUSTED_SOFTWARE(5),
    DEVELOPER_MODE_ENABLED(6),
    MISSING_KEY_CERTIFICATES(7),
    DETECTED_ROOT(8),
    DETECTED_EMULATOR(9),
    DETECTED_DEVELOPER_OPTIONS(10),
    DETECTED_ACTIVE_PTRACE(11),
    DETECTED_HOOKING(12),
    DETECTED_CLASS_TAMPERING(13),
    UNSUPPORTED_PROCESSOR(14),
    ;

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<FailureReason> = object : EnumAdapter<FailureReason>(
        type = FailureReason::class,
        syntax = Syntax.PROTO_3,
        identity = FAILURE_REASON_INVALID
      ) {
        public override fun fromValue(`value`: Int): FailureReason? = FailureReason.fromValue(value)
      }

      @JvmStatic
      public fun fromValue(`value`: Int): FailureReason? = when (value) {
        0 -> FAILURE_REASON_INVALID
        1 -> UNSUPPORTED_ANDROID_VERSION
        2 -> MISSING_NFC_READER
        3 -> UNTRUSTED_HARDWARE
        4 -> DEBUG_NOT_ALLOWED
        5 -> UNTRUSTED_SOFTWARE
        6 -> DEVELOPER_MODE_ENABLED
        7 -> MISSING_KEY_CERTIFICATES
        8 -> DETECTED_ROOT
        9 -> DETECTED_EMULATOR
        10 -> DETECTED_DEVELOPER_OPTIONS
        11 -> DETECTED_ACTIVE_PTRACE
        12 -> DETECTED_HOOKING
        13 -> DETECTED_CLASS_TAMPERING
        14 -> UNSUPPORTED_PROCESSOR
        else -> null
      }
    }
  }

  // Mutable counterpart of the event whose fields start at the same defaults as the constructor
  // parameters. Unknown bytes are added through the base class, as newBuilder does with
  // addUnknownFields.
  public class Builder :
      Message.Builder<TapToPayAndroidLocalAttestationFailureEvent, Builder>() {
    @JvmField
    public var check_type: CheckType = CheckType.CHECK_TYPE_INVALID

    @JvmField
    public var failure_reason: FailureReason = FailureReason.FAILURE_REASON_INVALID

    @JvmField
    public var serial_number: String = ""

    @JvmField
    public var merchant_id: String = ""

    @JvmField
    public var sdk_version: String = ""

    @JvmField
    public var android_api_level: Int = 0

    @JvmField
    public var android_patch_level: String = ""

    @JvmField
    public var device_model: String = ""

    @JvmField
    public var device_manufacturer: String = ""

    @JvmField
    public var app_id: String = ""

    /**
     * Builds with no validation, so unset fields simply keep their defaults, and
     * buildUnknownFields hands over whatever unknown bytes were added.
     */
    public override fun build(): TapToPayAndroidLocalAttestationFailureEvent =
        TapToPayAndroidLocalAttestationFailureEvent(check_type, failure_reason, serial_number,
        merchant_id, sdk_version, android_api_level, android_patch_level, device_model,
        device_manufacturer, app_id, buildUnknownFields())
  }

  public companion object {
    /**
     * Length-delimited encoding lets the event be embedded as a bytes field inside another
     * message. The null argument is the identity value, so a whole event is never omitted for
     * equalling a default; the type URL and proto path only identify the schema.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<TapToPayAndroidLocalAttestationFailureEvent> =
        object : ProtoAdapter<TapToPayAndroidLocalAttestationFailureEvent>(
      FieldEncoding.LENGTH_DELIMITED, 
      TapToPayAndroidLocalAttestationFailureEvent::class, 
      "type.googleapis.com/com.stripe.terminal.clientlogger.pub.message.observability_schema.TapToPayAndroidLocalAttestationFailureEvent", 
      Syntax.PROTO_3, 
      null, 
      "src/proto/com/stripe/terminal/clientlogger/pub/message/observability_schema/event_data.proto"
    ) {
      // Must skip exactly the fields encode skips, or a length prefix written for an embedded
      // event would not match the bytes that follow. Example: an event with only serial_number
      // "AB" sizes to 1 key byte (tag 3, wire type 2 gives 26) plus 1 length byte plus 2 data
      // bytes, 4 in all, plus any unknown bytes.
      public override fun encodedSize(`value`: TapToPayAndroidLocalAttestationFailureEvent): Int {
        var size = value.unknownFields.size
        if (value.check_type != CheckType.CHECK_TYPE_INVALID) size +=
            CheckType.ADAPTER.encodedSizeWithTag(1, value.check_type)
        if (value.failure_reason != FailureReason.FAILURE_REASON_INVALID) size +=
            FailureReason.ADAPTER.encodedSizeWithTag(2, value.failure_reason)
        if (value.serial_number != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
            value.serial_number)
        if (value.merchant_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4,
            value.merchant_id)
        if (value.sdk_version != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5,
            value.sdk_version)
        // A negative api level is written as a 10-byte varint under standard protobuf rules, so -1
        // adds 11 bytes counting the key.
        if (value.android_api_level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(6,
            value.android_api_level)
        if (value.android_patch_level != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7,
            value.android_patch_level)
        if (value.device_model != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8,
            value.device_model)
        if (value.device_manufacturer != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9,
            value.device_manufacturer)
        if (value.app_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.app_id)
        return size
      }

      // Writes known fields in ascending tag order and appends the preserved unknown bytes last.
      public override fun encode(writer: ProtoWriter, `value`: TapToPayAndroidLocalAttestationFailureEvent) {
        if (value.check_type != CheckType.CHECK_TYPE_INVALID) CheckType.ADAPTER.encodeWithTag(writer,
            1, value.check_type)
        if (value.failure_reason != FailureReason.FAILURE_REASON_INVALID)
            FailureReason.ADAPTER.encodeWithTag(writer, 2, value.failure_reason)
        if (value.serial_number != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.serial_number)
        if (value.merchant_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.merchant_id)
        if (value.sdk_version != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.sdk_version)
        if (value.android_api_level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6,
            value.android_api_level)
        if (value.android_patch_level != "") ProtoAdapter.STRING.encodeWithTag(writer, 7,
            value.android_patch_level)
        if (value.device_model != "") ProtoAdapter.STRING.encodeWithTag(writer, 8,
            value.device_model)
        if (value.device_manufacturer != "") ProtoAdapter.STRING.encodeWithTag(writer, 9,
            value.device_manufacturer)
        if (value.app_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.app_id)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so these steps run in the opposite
      // order: unknown bytes first, then tag 10 down to tag 1. The finished output has the same
      // layout as the forward encode.
      public override fun encode(writer: ReverseProtoWriter,
          `value`: TapToPayAndroidLocalAttestationFailureEvent) {
        writer.writeBytes(value.unknownFields)
        if (value.app_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.app_id)
        if (value.device_manufacturer != "") ProtoAdapter.STRING.encodeWithTag(writer, 9,
            value.device_manufacturer)
        if (value.device_model != "") ProtoAdapter.STRING.encodeWithTag(writer, 8,
            value.device_model)
        if (value.android_patch_level != "") ProtoAdapter.STRING.encodeWithTag(writer, 7,
            value.android_patch_level)
        if (value.android_api_level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6,
            value.android_api_level)
        if (value.sdk_version != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.sdk_version)
        if (value.merchant_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.merchant_id)
        if (value.serial_number != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.serial_number)
        if (value.failure_reason != FailureReason.FAILURE_REASON_INVALID)
            FailureReason.ADAPTER.encodeWithTag(writer, 2, value.failure_reason)
        if (value.check_type != CheckType.CHECK_TYPE_INVALID) CheckType.ADAPTER.encodeWithTag(writer,
            1, value.check_type)
      }

      // Locals start at the defaults, so any tag missing from the input leaves its field at the
      // default. If a tag repeats, the last value read wins, since each field is single-valued.
      public override fun decode(reader: ProtoReader): TapToPayAndroidLocalAttestationFailureEvent {
        var check_type: CheckType = CheckType.CHECK_TYPE_INVALID
        var failure_reason: FailureReason = FailureReason.FAILURE_REASON_INVALID
        var serial_number: String = ""
        var merchant_id: String = ""
        var sdk_version: String = ""
        var android_api_level: Int = 0
        var android_patch_level: String = ""
        var device_model: String = ""
        var device_manufacturer: String = ""
        var app_id: String = ""
        // forEachTag reads tags until the message ends and returns the bytes gathered by
        // readUnknownField and addUnknownField as this event's unknown fields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An unrecognized number, for example 5 under tag 1, leaves check_type at
            // CHECK_TYPE_INVALID and stores 5 as an unknown varint under tag 1. Re-encoding then
            // writes it back, after the known fields.
            1 -> try {
              check_type = CheckType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // Same handling as tag 1: a number beyond 14 keeps FAILURE_REASON_INVALID and is kept
            // as an unknown varint under tag 2.
            2 -> try {
              failure_reason = FailureReason.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            3 -> serial_number = ProtoAdapter.STRING.decode(reader)
            4 -> merchant_id = ProtoAdapter.STRING.decode(reader)
            5 -> sdk_version = ProtoAdapter.STRING.decode(reader)
            // INT32 decoding keeps only the low 32 bits of the varint, so a 10-byte negative
            // encoding comes back as the same negative Int.
            6 -> android_api_level = ProtoAdapter.INT32.decode(reader)
            7 -> android_patch_level = ProtoAdapter.STRING.decode(reader)
            8 -> device_model = ProtoAdapter.STRING.decode(reader)
            9 -> device_manufacturer = ProtoAdapter.STRING.decode(reader)
            // Tags above 10 or below 1 are not dropped; their raw bytes are kept and written again
            // on encode.
            10 -> app_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TapToPayAndroidLocalAttestationFailureEvent(
          check_type = check_type,
          failure_reason = failure_reason,
          serial_number = serial_number,
          merchant_id = merchant_id,
          sdk_version = sdk_version,
          android_api_level = android_api_level,
          android_patch_level = android_patch_level,
          device_model = device_model,
          device_manufacturer = device_manufacturer,
          app_id = app_id,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are removed; every known field, including serial_number,
      // merchant_id and app_id, is returned unchanged, because no field here is marked for
      // redaction.
      public override fun redact(`value`: TapToPayAndroidLocalAttestationFailureEvent):
          TapToPayAndroidLocalAttestationFailureEvent = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Fixes the Java serialization version id for this message class at 0.
     */
    private const val serialVersionUID: Long = 0L
  }
}
