package com.gardatia.storage

import com.gardatia.auth.RecordBlock
import com.gardatia.data.ByteReader
import com.gardatia.oda.TagMatcher
import java.security.KeyPair
import java.security.KeyPairGenerator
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
    private val dynamicNumber = byteArrayOf(0x12, 0x34, 0x56, 0x78)
    private val cryptogram = byteArrayOf(1, 2, 3, 4, 5, 6, 7, 8)
    private val transactionDataHash = ByteArray(20) { (it * 7).toByte() }
    private val unpredictableNumber = byteArrayOf(0x0A, 0x0B, 0x0C, 0x0D)

    private fun generate(): KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()

    private fun iccDynamicData() = byteArrayOf(dynamicNumber.size.toByte()) + dynamicNumber + byteArrayOf(0x40) + cryptogram + transactionDataHash

    private fun signedData(): ByteArray {
        val dynamicData = iccDynamicData()
        val head = byteArrayOf(0x6A, 0x05, 0x01, dynamicData.size.toByte()) + dynamicData
        val padded = head + ByteArray(128 - head.size - 21) { 0xBB.toByte() }
        val hash = MessageDigest.getInstance("SHA-1").digest(padded.copyOfRange(1, padded.size) + unpredictableNumber)
        val plain = padded + hash + byteArrayOf(0xBC.toByte())
        return Cipher.getInstance("RSA/ECB/NoPadding").apply { init(Cipher.ENCRYPT_MODE, cardKey.private) }.doFinal(plain)
    }

    private fun recover(signed: ByteArray, key: KeyPair): ByteArray {
        val plain = Cipher.getInstance("RSA/ECB/NoPadding").apply { init(Cipher.DECRYPT_MODE, key.public) }.doFinal(signed)
        return ByteArray(128 - plain.size) + plain
    }

    private fun blocks(recovered: ByteArray) = object : RecordBlock {
        override fun getFirstBlock() = recovered.copyOfRange(0, 1)
        override fun getBillingKey() = recovered.copyOfRange(1, 2)
        override fun getLastBlock() = recovered.copyOfRange(recovered.size - 1, recovered.size)
    }

    @Test
    fun dataRecoveredWithTheCardKeyMatchesAndGivesTheCryptogram() {
        val recovered = recover(signedData(), cardKey)

        assertTrue(TagMatcher(0x05).matches(blocks(recovered)))
        val hash = MessageDigest.getInstance("SHA-1").digest(recovered.copyOfRange(1, 107) + unpredictableNumber)
        assertArrayEquals(hash, recovered.copyOfRange(107, 127))

        val layout = ChunkLayout(recovered.copyOfRange(4, 4 + recovered[3]), false, ByteReader())
        assertEquals(4, layout.bodyLength)
        assertArrayEquals(byteArrayOf(0x40), layout.formatBlock)
        assertArrayEquals(cryptogram, layout.innerBlock)
        assertArrayEquals(transactionDataHash, layout.trailerBlock)
        assertEquals(0, layout.businessBlock.size)
    }

    @Test
    fun dataRecoveredWithAnotherKeyOrOfAnotherFormatDoesNotMatch() {
        assertFalse(TagMatcher(0x05).matches(blocks(recover(signedData(), generate()))))
        assertFalse(TagMatcher(0x04).matches(blocks(recover(signedData(), cardKey))))
    }

    @Test(expected = IndexOutOfBoundsException::class)
    fun dynamicDataShorterThanItsLayoutIsRefused() {
        ChunkLayout(iccDynamicData(), true, ByteReader())
    }
}
