/*
 * Turns three capability bytes into named boolean flags: each constructor yields a list of
 * ByteInfo for ByteInfoList with a size of 3, the bytes are taken by fixed index, and each flag
 * tests one bit.
 */
package com.talrolio.mpos.sdk.cardreader.config

import com.sdk.buffer.ByteInfoList
import com.s.dn.ByteInfo
import com.s.dn.ByteInfo.Bit
import com.sdk.util.toByteInfoList

/**
 * Terminal capabilities as three bytes: card data input, CVM and security capabilities.
 */
class TerminalCapabilitiesQualifiers(list: List<ByteInfo> = emptyList()) : ByteInfoList(list, 3) {

  constructor(hexString: String) : this(hexString.toByteInfoList())
  /**
   * Each raw byte is wrapped in its own ByteInfo, keeping the array's order.
   */
  constructor(bytes: ByteArray) : this(bytes.map { ByteInfo(it) })

  /**
   * These indices must stay declared above the byte fields, since Kotlin runs initializers in
   * order and an index read earlier would still be 0.
   */
  private var byteInfoIndexDataInputCapabilities = 0
  private val byteInfoIndexCvmCapabilities = 1
  private val byteInfoIndexSecurityCapability = 2

  private val cardDataInputCapabilities = byteInfoList[byteInfoIndexDataInputCapabilities]
  private val cvmCapabilities = byteInfoList[byteInfoIndexCvmCapabilities]
  private val securityCapability = byteInfoList[byteInfoIndexSecurityCapability]

  /**
   * Each flag is read once at construction and does not follow later changes to its byte.
   */
  val isManualKeyEntrySupported = cardDataInputCapabilities.isSet(Bit.EIGHTH)
  val isMsSupported = cardDataInputCapabilities.isSet(Bit.SEVENTH)
  val isIcWithContactSupported = cardDataInputCapabilities.isSet(Bit.SIXTH)

  val isPlaintextPinForIccVerificationSupported = cvmCapabilities.isSet(Bit.EIGHTH)
  val isEncipheredPinForOnlineVerificationSupported = cvmCapabilities.isSet(Bit.SEVENTH)
  val isSignaturePaperSupported = cvmCapabilities.isSet(Bit.SIXTH)
  val isEncipheredPinForOfflineVerificationSupported = cvmCapabilities.isSet(Bit.FIFTH)
  val isNoCvmRequired = cvmCapabilities.isSet(Bit.FOURTH)

  val isSDASupported = securityCapability.isSet(Bit.EIGHTH)
  val isDDASupported = securityCapability.isSet(Bit.SEVENTH)
  val isCardcaptureSupported = securityCapability.isSet(Bit.SIXTH)
  val isCDASupported = securityCapability.isSet(Bit.FOURTH)
}
