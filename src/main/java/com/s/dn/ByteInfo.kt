package com.s.dn

/**
 * One byte of a bit-coded EMV data object (TVR, TTQ, terminal capabilities and the like), held as
 * its eight bits; [Bit.FIRST] is the lowest bit (b1) and [Bit.EIGHTH] the highest (b8).
 */
class ByteInfo(bits: BooleanArray?) {

    /** b1..b8 of the byte; a shorter array leaves the higher bits clear. */
    private val bits = BooleanArray(Bit.values().size).also { own -> bits?.copyInto(own, 0, 0, minOf(bits.size, own.size)) }

    constructor() : this(null as BooleanArray?)

    constructor(value: Byte) : this(BooleanArray(8) { index -> (value.toInt() shr index) and 1 == 1 })

    /** The defaulted constructor as Java callers reach it: bit 0 of [defaults] leaves every bit clear. */
    constructor(bits: BooleanArray?, defaults: Int, marker: Any?) : this(if (defaults and 1 != 0) null else bits)

    enum class Bit {
        FIRST, SECOND, THIRD, FOURTH, FIFTH, SIXTH, SEVENTH, EIGHTH;

        /** The bit's value within the byte. */
        val mask: Int get() = 1 shl ordinal
    }

    fun get(bit: Bit): Boolean = bits[bit.ordinal]

    fun isSet(bit: Bit): Boolean = get(bit)

    fun hasBit(bit: Bit): Boolean = get(bit)

    fun isBitSet(bit: Bit): Boolean = get(bit)

    fun hasFlag(bit: Bit): Boolean = get(bit)

    fun set(bit: Bit, value: Boolean) {
        bits[bit.ordinal] = value
    }

    fun setBit(bit: Bit, value: Boolean) = set(bit, value)

    fun setBit(bit: Bit) = set(bit, true)

    fun setFlag(bit: Bit, value: Boolean) = set(bit, value)

    /** Clears every bit. */
    fun reset() {
        bits.fill(false)
    }

    /** Clears every bit, as a sensitive value is wiped. */
    fun wipe() = reset()

    fun toByte(): Byte = bits.foldIndexed(0) { index, acc, set -> if (set) acc or (1 shl index) else acc }.toByte()

    fun toByteArray(): ByteArray = byteArrayOf(toByte())

    /** The byte's value, the same as [toByte]. */
    fun value(): Byte = toByte()

    /** A separate ByteInfo with the same bits. */
    fun duplicate(): ByteInfo = ByteInfo(bits)

    override fun equals(other: Any?): Boolean = other is ByteInfo && other.toByte() == toByte()

    override fun hashCode(): Int = toByte().toInt()

    override fun toString(): String = "%02X".format(toByte().toInt() and 0xFF)
}
