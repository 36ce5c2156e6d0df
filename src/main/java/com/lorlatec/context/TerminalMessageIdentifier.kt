package com.lorlatec.context

/** The terminal's messages that a kernel step ends its transaction with. */
enum class TerminalMessageIdentifier {
    /** The transaction's processing failed, e.g. a host answer that did not come in time. */
    PROCESSING_FAILED,
}
