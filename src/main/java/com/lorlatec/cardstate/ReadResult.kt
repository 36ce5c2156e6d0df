package com.lorlatec.cardstate

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers

/**
 * The data of the flows that run once the card's records are read (the data storage request, the
 * offline data authentication flow): whether offline data authentication is skipped, and the
 * terminal transaction qualifiers that the read ran with.
 */
class ReadResult(@JvmField val odaSkipped: Boolean, @JvmField val configuration: TerminalTransactionQualifiers)
