package com.s.terminalflags

import com.s.dn.ByteInfo
import com.sdk.buffer.ByteInfoList

/**
 * Пятибайтовый набор флагов, передаваемый как Terminal Verification Results.
 */
class TerminalFlags : ByteInfoList(lengthBytes = 5) {

    /**
     * Each byteNFlags property is a view of one of the five bytes, in list order. Index 0 is the
     * first byte.
     */
    private var byte1Index = 0
    private val byte2Index = 1
    private val byte3Index = 2
    private val byte4Index = 3
    private val byte5Index = 4

    val byte1Flags = byteInfoList[byte1Index] as ByteInfo
    val byte2Flags = byteInfoList[byte2Index] as ByteInfo
    val byte3Flags = byteInfoList[byte3Index] as ByteInfo
    private val byte5Flags = byteInfoList[byte5Index] as ByteInfo
    val byte4Flags = byteInfoList[byte4Index] as ByteInfo

    /** Byte 2, where the checks of the card's dates write their results. */
    @JvmField val resultBits = byte2Flags

    /** Byte 3 (cardholder verification), whose third bit the CVM step sets: online PIN entered. */
    @JvmField val secondaryInfo = byte3Flags

    /** Byte 1, whose fifth bit tells that the card appears on the terminal's exception list (see [isFifthFlag]). */
    @JvmField val checkBits = byte1Flags

    /** The five bytes as they stand now. */
    fun evaluate(): ByteArray = toByteArray()

    /**
     * The setters for the third and sixth bits of the first byte only ever turn the bit on.
     * Nothing here clears them.
     */
    fun setThirdFlag() { byte1Flags.set(ByteInfo.Bit.THIRD, true) }
    fun isThirdFlag(): Boolean { return byte1Flags.get(ByteInfo.Bit.THIRD) }
    fun setSixthFlag() { byte1Flags.set(ByteInfo.Bit.SIXTH, true) }
    fun setEightFlag(b: Boolean) { byte1Flags.set(ByteInfo.Bit.EIGHTH, b) }
    fun isEightFlag(): Boolean { return byte1Flags.get(ByteInfo.Bit.EIGHTH) }

    /**
     * Records that data a check needed was missing or out of its range: ICC data missing, the sixth
     * bit of the first byte.
     */
    fun apply() = setSixthFlag()

    /** Byte 1, bit 8: offline data authentication was not performed. */
    fun setNotPerformed(notPerformed: Boolean) = setEightFlag(notPerformed)

    /** Byte 1, bit 3: combined data authentication failed. */
    fun markFailed() = setThirdFlag()

    /** Byte 1, bit 6: ICC data missing. */
    fun markDataMissing() = setSixthFlag()

    fun isFifthFlag(): Boolean { return byte1Flags.get(ByteInfo.Bit.FIFTH) }
    fun setFifthFlag(b: Boolean) { byte2Flags.set(ByteInfo.Bit.FIFTH, b) }

    /** Byte 2, bit 5: the requested service is not allowed for the card product, as the usage control checks judge. */
    fun setFlag(restricted: Boolean) = setFifthFlag(restricted)

    /**
     * Sets all five bytes to zero, as the terminal does when application processing starts (the
     * card's AFL arrives then), so the checks that follow record only their own results.
     */
    fun prepare() = reset()

    /** Byte 1 (ODA and data), by the name terminal action analysis reads it. */
    @JvmField val firstByte = byte1Flags

    /** Byte 2 (application dates and service), by the name terminal action analysis reads it. */
    @JvmField val secondByte = byte2Flags

    /** Byte 1, bit 3: combined data authentication failed. */
    fun isCdaFailed(): Boolean = isThirdFlag()

    /** Byte 1, bit 5: the card appears on the terminal's exception file. */
    fun isOnExceptionFile(): Boolean = isFifthFlag()

    /** The five bytes as they stand now, as a failed offline authentication builds them (the same as [evaluate]). */
    fun Build(): ByteArray = toByteArray()

    /** Whether the TVR is in use for this transaction: a step that writes it turns it on. */
    var enabled: Boolean = false

    /** Byte 1 (offline data authentication), by the name the terminal flag step writes it by. */
    @JvmField val flags = byte1Flags
}
