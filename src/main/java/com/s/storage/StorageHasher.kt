package com.s.storage

import com.s.crypto.CardHasher

/** The digest of a data storage directory as it was read (SHA-1, as the card's other hashes). */
class StorageHasher : CardHasher() {
    fun hash(data: ByteArray): ByteArray = hash(data, data.size)
}
