/*
 * Fits each configured TLV value to its configured length, then lets the flow continue. For every
 * entry that is not skipped, execute looks up the TLV by tag, picks a padding or truncation rule
 * from the tag's EmvTag format and writes the resulting bytes back into the entry; PaddingConfig
 * supplies the empty size and the pad byte.
 */
package com.norbetec

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.core.emv.tlv.TlvFormat
import com.talrolio.mpos.sdk.core.emv.tlv.TlvValueFormat
import com.s.ec.FlowHandler
import com.s.ec.TransactionContext

class TlvProcessor private constructor(
    private val padding: PaddingConfig
) : FlowHandler<Any?> {


    constructor() : this(
        PaddingConfig()
    )

    override fun execute(context: TransactionContext<Any?>) {
        // Entries are rewritten in place; a tag with no TLV still gets config.length zero bytes.
        context.processingData().tlvList().forEachEntry { entry ->
            val config = entry.config
            if (!config.skipped) {

                val tlv: Tlv = context.processingData().findTlv(config.tag)?.let { origTlv ->

                    val length: Int = origTlv.length
                    val targetLength: Int = config.length

                    // Tags not listed in EmvTag get TlvFormat.UNKNOWN and so fall into the else
                    // branches below.
                    val knownTlv: EmvTag? = EmvTag.values().find { it.tag == origTlv.tag }
                    val currentFormat: TlvFormat = knownTlv?.format ?: TlvFormat.UNKNOWN

                    val format = TlvValueFormat(origTlv, currentFormat)

                    when {

                        /* no value */
                        (origTlv.content?.size ?: padding.emptySize) == padding.emptySize -> {
                            // A null value, or one whose size equals padding.emptySize, becomes
                            // targetLength zero bytes.
                            format.tlv.content = ByteArray(targetLength)
                            format.tlv
                        }

                        /* value length less than TLV length */
                        length < targetLength -> when (formatIndexOf(format.format)) {
                            TlvFormat.PADDING_LEFT.ordinal -> format.tlv.also { newTlv ->
                                newTlv.content = ByteArray(targetLength).apply {
                                    // Left padding: with length 2 and targetLength 4, lengthDiff
                                    // is 2, so the old bytes land at indices 2 and 3 after two
                                    // zeros.
                                    val lengthDiff = targetLength - newTlv.length

                                    newTlv.content?.copyInto(this, lengthDiff)
                                }
                            }
                            TlvFormat.PADDING_RIGHT.ordinal -> format.tlv.also { newTlv ->
                                newTlv.content = ByteArray(targetLength).apply {
                                    val lengthDiff = targetLength - newTlv.length

                                    // Right padding: with length 2 and targetLength 4, indices 2
                                    // and 3 get padding.padByte and the old bytes fill 0 and 1;
                                    // newTlv.content is still the old value here, because the
                                    // assignment happens only after apply returns.
                                    java.util.Arrays.fill(this, size - lengthDiff, size, padding.padByte.toByte())
                                    newTlv.content?.copyInto(this)
                                }
                            }
                            else -> format.tlv.also { newTlv ->
                                newTlv.content = ByteArray(targetLength).apply {
                                    // Any other format copies the value to the start and leaves
                                    // trailing zeros.
                                    newTlv.content?.copyInto(this)
                                }
                            }
                        }

                        /* value length longer than TLV length */
                        length > targetLength -> when (formatIndexOf(format.format)) {
                            // Too long and left-padded: the last targetLength bytes are kept, so 5
                            // bytes with target 3 keep indices 2 to 4.
                            TlvFormat.PADDING_LEFT.ordinal -> format.tlv.also { newTlv ->
                                newTlv.content =
                                    newTlv.content?.let { payload ->
                                        payload.copyOfRange(payload.size - targetLength, payload.size)
                                    }
                            }
                            else -> format.tlv.also { newTlv ->
                                newTlv.content = newTlv.content?.copyOfRange(padding.emptySize, targetLength)
                            }
                        }
                        else -> origTlv


                    }
                } ?: Tlv(config.tag, ByteArray(config.length)) // no TLV

                entry.value = tlv.content
            }

        }
        // Reached only after every entry is processed; an exception above stops the flow here.
        context.proceed()
    }

    companion object {

        private const val keyOffset = 180

        private val keyBytes: ByteArray = ByteArray(0)

        /**
         * Index of [format] read through a reflective call; a failed call rethrows its cause.
         */
        private fun formatIndexOf(format: TlvFormat): Int =
            try {
                // The result is compared with enum ordinals above; an exception thrown by the
                // invoked method arrives wrapped, so its cause is rethrown instead.
                TlvFormat::class.java.getMethod(decodeName(0, 0, 0)).invoke(format) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

        /**
         * Builds the method name used by [formatIndexOf] from [keyBytes].
         */
        private fun decodeName(seed: Short, offset: Byte, start: Int): String {
            // Output has 7 - 3*seed bytes; the first is 111 - 3*offset and each later one is the
            // previous value minus source[index] minus 1, with index starting at 4 - 2*start.
            var current = 111 - offset * 3
            val shift = seed * 3
            val source = keyBytes
            var index = 3 - start * 2
            val out = ByteArray(7 - shift)
            val last = 6 - shift
            var pos = 0
            if (source == null) {
                current = last + -current - 1
            }
            while (true) {
                index++
                out[pos] = current.toByte()
                val next = pos + 1
                if (pos == last) {
                    return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
                }
                current = current + -source[index] - 1
                pos = next
            }
        }
    }
}
