package com.lorlatec.session

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers
import com.lorlatec.format.ToStringFormatter
import com.lorlatec.reader.ReaderConfig
import com.s.terminalflags.TerminalFlags
import com.sdk.card.SessionFlags
import com.sdk.nonce.Nonce

internal data class CardSession(
        @JvmField val qualifiers : TerminalTransactionQualifiers,
        val config: SessionConfig,
        val readerConfig: ReaderConfig,
        val flags: TerminalFlags
) {
    /** The terminal's qualifiers (TTQ), by the name the CVM step reads the reader's online PIN support by. */
    @JvmField val configuration: TerminalTransactionQualifiers = qualifiers

    /** The card's processing requirements, by the name the CVM step reads the card's wish for online PIN by. */
    @JvmField val capabilityFlags: SessionConfig = config

    /** The terminal verification results, by the name the CVM step records an entered online PIN in. */
    @JvmField val resultFlags: TerminalFlags = flags

    /** The contact and contactless results the session has given. */
    @JvmField val buildFlags = SessionFlags()

    /** The session's nonce, drawn by the nonce step. */
    @JvmField val nonce = Nonce()

    /**
     * Uses the shared formatter instead of the generated data class text.
     */
    override fun toString(): String = ToStringFormatter.format(this)
}
