package com.talrolio.mpos.sdk.security

import com.s.crypto.CardHasher

/**
 * The hasher recovered data is checked with: SHA-1 of the whole array, as [CardHasher] makes it.
 */
class Connect : Hasher {
    override fun a(data: ByteArray): ByteArray = CardHasher().hash(data, data.size)
}
