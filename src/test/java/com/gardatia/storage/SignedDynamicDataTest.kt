package com.gardatia.storage

import com.gardatia.data.ByteReader
import com.gardatia.oda.TagMatcher
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.interfaces.RSAPublicKey
import java.security.MessageDigest
import javax.crypto.Cipher
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Signed dynamic application data as a card signs it for CDA (header 6A, format 05, hash algorithm,
 * ICC dynamic data, padding, SHA-1 hash, trailer BC), recovered with the card's RSA public key.
 */
class SignedDynamicDataTest {
    private val cardKey = generate()
    private val cryptogram = byteArrayOf(1, 2, 3, 4, 5, 6, 7, 8)
    private val transactionDataHash = ByteArray(20) { (it * 7).toByte() }
    private val unpredictableNumber = byteArrayOf(0x0A, 0x0B, 0x0C, 0x0D)

    private fun generate(): KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()

    /** ICC dynamic number (length and 4 bytes), cryptogram information data, cryptogram, transaction data hash. */
    private fun iccDynamicData() = byteArrayOf(4, 0x12, 0x34, 0x56, 0x78, 0x40) + cryptogram + transactionDataHash

    private fun sha1(bytes: ByteArray) = MessageDigest.getInstance("SHA-1").digest(bytes)

    private fun signedData(): ByteArray {
        val dynamicData = iccDynamicData()
        val head = byteArrayOf(0x6A, 0x05, 0x01, dynamicData.size.toByte()) + dynamicData
        val padded = head + ByteArray(128 - head.size - 21) { 0xBB.toByte() }
        val plain = padded + sha1(padded.copyOfRange(1, padded.size) + unpredictableNumber) + byteArrayOf(0xBC.toByte())
        return Cipher.getInstance("RSA/ECB/NoPadding").apply { init(Cipher.ENCRYPT_MODE, cardKey.private) }.doFinal(plain)
    }

    private fun recover(signed: ByteArray, key: KeyPair): ByteArray {
        val plain = Cipher.getInstance("RSA/ECB/NoPadding").apply { init(Cipher.DECRYPT_MODE, key.public) }.doFinal(signed)
        return ByteArray(128 - plain.size) + plain
    }

    @Test
    fun dataRecoveredWithTheCardKeyMatchesAndGivesTheCryptogram() {
        val recovered = recover(signedData(), cardKey)
        val blocks = RecordBlocks(recovered, ByteReader(), false)

        assertTrue(TagMatcher(0x05).matches(blocks))
        assertArrayEquals(sha1(recovered.copyOfRange(1, 107) + unpredictableNumber), blocks.hashBlock)
        assertEquals(4, blocks.layout.bodyLength)
        assertArrayEquals(byteArrayOf(0x40), blocks.layout.formatBlock)
        assertArrayEquals(cryptogram, blocks.layout.innerBlock)
        assertArrayEquals(transactionDataHash, blocks.layout.trailerBlock)
        assertEquals(0, blocks.layout.businessBlock.size)
    }

    @Test
    fun dataRecoveredWithAnotherKeyOrOfAnotherFormatIsRefused() {
        // Another key whose modulus is above the card's, so that the card's signature can be read with it.
        val cardModulus = (cardKey.public as RSAPublicKey).modulus
        val otherKey = generateSequence { generate() }.first { (it.public as RSAPublicKey).modulus > cardModulus }
        val garbage = recover(signedData(), otherKey)
        assertFalse(runCatching { TagMatcher(0x05).matches(RecordBlocks(garbage, ByteReader(), false)) }.getOrDefault(false))
        assertFalse(TagMatcher(0x04).matches(RecordBlocks(recover(signedData(), cardKey), ByteReader(), false)))
    }

    @Test(expected = IndexOutOfBoundsException::class)
    fun dynamicDataShorterThanItsLayoutIsRefused() {
        ChunkLayout(iccDynamicData(), true, ByteReader())
    }
}
