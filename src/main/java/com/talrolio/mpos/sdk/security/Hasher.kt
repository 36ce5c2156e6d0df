package com.talrolio.mpos.sdk.security

/**
 * Hashes byte arrays for the checks on recovered data.
 */
interface Hasher {
    /**
     * @return the hash of [data]
     */
    fun a(data: ByteArray): ByteArray
}
