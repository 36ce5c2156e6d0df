package com.s.ce

import com.s.cf.FormatValidator
import com.s.cl.OdaKeyRetrievalConfig
import com.s.crypto.CardHasher
import com.s.util.ByteCodec
import com.s.util.hexToBytes
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.interfaces.RSAPrivateKey
import java.security.interfaces.RSAPublicKey

class LicenseCheckerTest {

    private val caKey = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()
    private val modulus = unsigned((caKey.public as RSAPublicKey).modulus, 128)
    private val exponent = (caKey.public as RSAPublicKey).publicExponent.toByteArray()
    private val issuerKey = ByteArray(100) { (it + 1).toByte() }
    private val remainder = issuerKey.copyOfRange(92, 100)
    private val issuerExponent = byteArrayOf(3)
    private val pan = hexToBytes("4761739001010010")

    private fun unsigned(value: BigInteger, length: Int): ByteArray {
        val bytes = value.toByteArray()
        return bytes.copyOfRange(bytes.size - length, bytes.size)
    }

    /** An issuer key certificate for [pan] signed with the CA key: format, expiry (year, month) and key algorithm given. */
    private fun checker(format: Int, expiry: String, keyAlgorithm: Int): LicenseChecker {
        val signed = byteArrayOf(format.toByte()) + hexToBytes("47617390") + hexToBytes(expiry) +
            hexToBytes("000001") + byteArrayOf(1, keyAlgorithm.toByte(), 100, 1) + issuerKey.copyOf(92)
        val hash = CardHasher().let { hasher ->
            val hashed = signed + remainder + issuerExponent
            hasher.hash(hashed, hashed.size)
        }
        val recovered = byteArrayOf(0x6A) + signed + hash + byteArrayOf(0xBC.toByte())
        val signature = unsigned(BigInteger(1, recovered).modPow((caKey.private as RSAPrivateKey).privateExponent,
            BigInteger(1, modulus)), 128)
        return LicenseChecker(OdaKeyRetrievalConfig(modulus, Tlv("90", signature), Tlv("9F22", exponent),
            Tlv("9F32", issuerExponent), Tlv("92", remainder), ByteCodec.unpack(pan), 4, FormatValidator(2)))
    }

    @Test
    fun aCertificateSignedWithTheKeyForThisCardPassesAndGivesTheIssuerKey() {
        val checker = checker(2, "3012", 1)

        assertTrue(checker.isValidSource())
        assertTrue(checker.hasValidFlag())
        assertTrue(checker.isNotExpired())
        assertTrue(checker.checkIntegrity())
        assertArrayEquals(issuerKey, checker.derivedKey())
    }

    @Test
    fun theCheckRefusesAnotherFormatAnExpiredCertificateAndAnotherKeyAlgorithm() {
        assertFalse(checker(4, "3012", 1).isValidSource())
        assertFalse(checker(2, "2001", 1).isNotExpired())
        assertFalse(checker(2, "3012", 2).hasValidFlag())
    }
}
