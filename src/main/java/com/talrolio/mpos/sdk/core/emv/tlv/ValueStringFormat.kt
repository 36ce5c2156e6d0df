/*
 * Renders a value's bytes as text, either as hex or as characters. It also picks the rendering for
 * a tag string: a few name-like tags map to ASCII and every other tag falls back to hex.
 */
package com.talrolio.mpos.sdk.core.emv.tlv

import com.s.util.ByteCodec

enum class ValueStringFormat {
    HEX_STRING {
        override fun format(byteArray: ByteArray) = ByteCodec.toHexString(byteArray)
    },
    ASCII_STRING {
        // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
        override fun format(byteArray: ByteArray) = String(byteArray)
    };

    abstract fun format(byteArray: ByteArray): String

    companion object {
        private val formatsByTag = mapOf(
                TlvTag.DEDICATED_FILE_DF_NAME.tag() to HEX_STRING,
                TlvTag.APPLICATION_PRIORITY_INDICATOR.tag() to HEX_STRING,
                TlvTag.PROCESSING_OPTIONS_DATA_OBJECT_LIST_PDOL.tag() to HEX_STRING,
                TlvTag.APPLICATION_LABEL.tag() to ASCII_STRING,
                TlvTag.LANGUAGE_PREFERENCE.tag() to ASCII_STRING,
                TlvTag.APPLICATION_DEDICATED_FILE_ADF_NAME.tag() to HEX_STRING,
                TlvTag.KERNEL_ID.tag() to HEX_STRING,
                TlvTag.APPLICATION_PREFERRED_NAME.tag() to ASCII_STRING
        )

        /**
         * The lookup needs the exact string produced by tag(). For example, APPLICATION_LABEL's
         * tag gives ASCII_STRING, and any unlisted tag gives HEX_STRING.
         */
        fun fromName(tag: String) = formatsByTag.getOrElse(tag) { HEX_STRING }
    }
}
