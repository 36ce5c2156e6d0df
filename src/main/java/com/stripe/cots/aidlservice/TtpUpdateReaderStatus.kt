package com.stripe.cots.aidlservice

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * The status carried by a TtpUpdateReaderResponse; UNKNOWN, the proto3 default, is left out of the
 * encoding.
 */
enum class TtpUpdateReaderStatus(
  override val `value`: Int,
) : WireEnum {
  UNKNOWN(0),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<TtpUpdateReaderStatus> = object : EnumAdapter<TtpUpdateReaderStatus>(
      TtpUpdateReaderStatus::class,
      Syntax.PROTO_3,
      UNKNOWN,
    ) {
      override fun fromValue(`value`: Int): TtpUpdateReaderStatus? = TtpUpdateReaderStatus.fromValue(value)
    }

    @JvmStatic
    fun fromValue(`value`: Int): TtpUpdateReaderStatus? = entries.firstOrNull { it.value == value }
  }
}
