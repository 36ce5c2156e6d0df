/*
 * Wraps eight ByteInfo entries, built from a list, a parsed string or raw bytes. Boolean
 * properties expose bits one to four of the last byte and bits five to eight of the first byte.
 * Each property reads or writes a ByteInfo fetched once at construction, so setters change the
 * entries held in the list.
 */
package com.talrolio.mpos.sdk.cardreader.config

import com.sdk.buffer.ByteInfoList
import com.s.dn.ByteInfo
import com.core.util.ByteInfoParser

/**
 * Eight-byte form factor identifier with access to single bits of its first and last byte.
 */
class FormFactorIdentifier(private val byteList: List<ByteInfo> = emptyList()): ByteInfoList(byteList, 8) {

    private val byteInfoIndexTerminalTechnology = 7

    /**
     * Index 7 is the last of the eight entries, and the reference is taken once, so every later
     * access goes to that same element.
     */
    private val terminalTechnology = byteInfoList[byteInfoIndexTerminalTechnology]

    var lastByteBit1: Boolean
        get() = terminalTechnology.isBitSet(ByteInfo.Bit.FIRST)
        set(value) {
            terminalTechnology.setBit(ByteInfo.Bit.FIRST,value)
        }

    var lastByteBit2: Boolean
        get() = terminalTechnology.isBitSet(ByteInfo.Bit.SECOND)
        set(value) {
            terminalTechnology.setBit(ByteInfo.Bit.SECOND, value)
        }

    var lastByteBit3: Boolean
        get() = terminalTechnology.isBitSet(ByteInfo.Bit.THIRD)
        set(value) {
            terminalTechnology.setBit(ByteInfo.Bit.THIRD, value)
        }

    var lastByteBit4: Boolean
        get() = terminalTechnology.isBitSet(ByteInfo.Bit.FOURTH)
        set(value) {
            terminalTechnology.setBit(ByteInfo.Bit.FOURTH, value)
        }

    /**
     * Secondary constructors delegate to the primary one, so every property initializer, including
     * those declared below, has run before either returns.
     */
    constructor(formFactorIdentifier: String) : this(ByteInfoParser.parse(formFactorIdentifier))

    constructor(formFactorIdentifier: ByteArray) : this(formFactorIdentifier.map { ByteInfo(it) })


    private var byteInfoIndexInitialTechnology = 0

    private val initialTechnology = byteInfoList[byteInfoIndexInitialTechnology]

    var firstByteBit5: Boolean
        get() = initialTechnology.isBitSet(ByteInfo.Bit.FIFTH)
        set(value) {
            initialTechnology.setBit(ByteInfo.Bit.FIFTH, value)
        }

    var firstByteBit6: Boolean
        get() = initialTechnology.isBitSet(ByteInfo.Bit.SIXTH)
        set(value) {
            initialTechnology.setBit(ByteInfo.Bit.SIXTH, value)
        }

    var firstByteBit7: Boolean
        get() = initialTechnology.isBitSet(ByteInfo.Bit.SEVENTH)
        set(value) {
            initialTechnology.setBit(ByteInfo.Bit.SEVENTH, value)
        }

    var firstByteBit8: Boolean
        get() = initialTechnology.isBitSet(ByteInfo.Bit.EIGHTH)
        set(value) {
            initialTechnology.setBit(ByteInfo.Bit.EIGHTH, value)
        }

    /**
     * Builds the new instance from duplicate() of each entry rather than passing this instance's
     * list along.
     */
    fun copy(): FormFactorIdentifier = FormFactorIdentifier(
        byteInfoList.map { it.duplicate() }
    )
}
