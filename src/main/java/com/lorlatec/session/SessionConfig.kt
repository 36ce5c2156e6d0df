package com.lorlatec.session

/** The card's processing requirements as the card session reads them. */
interface SessionConfig {
    /** Byte 1, bit 8: the card asks for online PIN (the meaning of the Card Transaction Qualifiers' first byte, EMV Contactless Book C-3). */
    fun hasPrimaryEighthFlag(): Boolean
}
