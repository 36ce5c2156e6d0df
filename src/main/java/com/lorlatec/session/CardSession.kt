package com.lorlatec.session

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers
import com.lorlatec.format.ToStringFormatter
import com.lorlatec.reader.ReaderConfig
import com.s.terminalflags.TerminalFlags

internal data class CardSession(
        val qualifiers : TerminalTransactionQualifiers,
        val config: SessionConfig,
        val readerConfig: ReaderConfig,
        val flags: TerminalFlags
) {
    /**
     * Uses the shared formatter instead of the generated data class text.
     */
    override fun toString(): String = ToStringFormatter.format(this)
}
