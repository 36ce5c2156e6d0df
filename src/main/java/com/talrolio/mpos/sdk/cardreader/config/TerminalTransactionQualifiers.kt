/*
 * Wraps the four TTQ bytes in a ByteInfoList and exposes single bits of the first three bytes as
 * booleans. The read-only flags are read once, when the object is built. isCvmRequired and
 * isOnlineCryptogramRequired instead read and write bits of the second byte on every access. The
 * extra constructors accept a hex string or raw bytes and delegate to the primary constructor.
 */
package com.talrolio.mpos.sdk.cardreader.config

import com.s.dn.ByteInfo
import com.sdk.buffer.ByteInfoList
import com.shared.util.parse

/**
 * Terminal Transaction Qualifiers (also known as *TTQ*).
 *
 * @param byteList the 4 TTQ bytes; the first three hold the reader capabilities, the reader CVM requirements and the
 * reader additional capabilities. All other properties are derived from the existing bytes and can be queried.
 *
 */
class TerminalTransactionQualifiers(
        private val byteList: List<ByteInfo> = listOf<ByteInfo>()) :
        ByteInfoList(byteList, byteCount) {

    /**
     * These indices select bytes 1 to 3 of the TTQ; the fourth byte has no accessor here.
     */
    private val byteInfoIndexReaderCapabilities = 0

    private val byteInfoIndexReaderCvmRequirements = 1
    private val byteInfoIndexReaderAdditionalCapabilities = 2

    private val readerCapabilities: ByteInfo = byteInfoList[byteInfoIndexReaderCapabilities]
    private val readerCvmRequirements: ByteInfo = byteInfoList[byteInfoIndexReaderCvmRequirements]
    private val readerAdditionalCapabilities: ByteInfo = byteInfoList[byteInfoIndexReaderAdditionalCapabilities]

    /**
     * Each flag is a plain val, so it keeps the bit value seen at construction rather than
     * following later changes to the byte.
     */
    val isMsModeSupported: Boolean = readerCapabilities.hasFlag(ByteInfo.Bit.EIGHTH)
    val isEmvModeSupported: Boolean = readerCapabilities.hasFlag(ByteInfo.Bit.SIXTH)
    val isEmvCcSupported: Boolean = readerCapabilities.hasFlag(ByteInfo.Bit.FIFTH)
    val isReaderOfflineOnly: Boolean = readerCapabilities.hasFlag(ByteInfo.Bit.FOURTH)
    val isOnlinePinSupported: Boolean = readerCapabilities.hasFlag(ByteInfo.Bit.THIRD)
    val isSignatureSupported: Boolean = readerCapabilities.hasFlag(ByteInfo.Bit.SECOND)
    val isOdaForOnlineAuthorisationSupported: Boolean = readerCapabilities.hasFlag(ByteInfo.Bit.FIRST)

    val isCCOfflinePinSupported: Boolean = readerCvmRequirements.hasFlag(ByteInfo.Bit.SIXTH)

    val isIssuerUpdateProcessingSupported: Boolean =
            readerAdditionalCapabilities.hasFlag(ByteInfo.Bit.EIGHTH)
    val isConsumerDeviceCvmSupported: Boolean =
            readerAdditionalCapabilities.hasFlag(ByteInfo.Bit.SEVENTH)

    /**
     * Unlike the vals above, this getter re-reads bit seven on each call, and the setter changes
     * that ByteInfo in place.
     */
    var isCvmRequired: Boolean
        get() = readerCvmRequirements.hasFlag(ByteInfo.Bit.SEVENTH)
        set(value) = readerCvmRequirements.setFlag(ByteInfo.Bit.SEVENTH, value)

    var isOnlineCryptogramRequired: Boolean
        get() = readerCvmRequirements.hasFlag(ByteInfo.Bit.EIGHTH)
        set(value) = readerCvmRequirements.setFlag(ByteInfo.Bit.EIGHTH, value)

    /**
     * The new instance is built from duplicate() of each byte, not from the same ByteInfo objects.
     */
    fun copy() = TerminalTransactionQualifiers(byteInfoList.map { it.duplicate() })

    companion object {
        // Passed to ByteInfoList as the expected number of bytes.
        private const val byteCount = 4
    }

    /**
     * The string is turned into ByteInfo items by parse().
     */
    constructor(hexString: String) : this(hexString.parse())

    /**
     * Each raw byte is wrapped in its own ByteInfo.
     */
    constructor(bytes: ByteArray) : this(bytes.map { ByteInfo(it) })
}
