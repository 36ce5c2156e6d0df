package com.s.certificate

import com.s.crypto.CardCryptoEngine
import com.s.crypto.CardHasher
import com.s.errors.AssessmentFailedException
import com.s.util.hexToBytes
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.fail
import org.junit.Test
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.interfaces.RSAPrivateKey
import java.security.interfaces.RSAPublicKey

class KeyCertificateFactoryTest {
    private val ca = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()
    private val caModulus = (ca.public as RSAPublicKey).modulus
    private val issuerModulus = ByteArray(128) { (it * 7 + 1).toByte() }.also { it[0] = 0x9A.toByte() }
    private val exponent = hexToBytes("03")
    private val pan = hexToBytes("5413330089020011")

    /** The issuer certificate for issuer identifier [issuerId], signed with the CA's private key. */
    private fun issuerCertificate(issuerId: String): ByteArray {
        val fields = hexToBytes("02" + issuerId + "1249" + "000001" + "01" + "01" + "80" + "01") + issuerModulus.copyOf(92)
        val remainder = issuerModulus.copyOfRange(92, 128)
        val hash = CardHasher().let { val data = fields + remainder + exponent; it.hash(data, data.size) }
        val recovered = byteArrayOf(0x6A) + fields + hash + byteArrayOf(0xBC.toByte())
        val signature = BigInteger(1, recovered).modPow((ca.private as RSAPrivateKey).privateExponent, caModulus)
        return signature.toByteArray().takeLast(128).toByteArray().let { ByteArray(128 - it.size) + it }
    }

    private fun recover(certificate: ByteArray) =
        CardCryptoEngine().decrypt(certificate, caModulus.toByteArray().takeLast(128).toByteArray(), (ca.public as RSAPublicKey).publicExponent.toByteArray())

    @Test
    fun anIssuerCertificateOfTheCardsIssuerGivesTheIssuerKey() {
        val key = KeyCertificateFactory.createIssuerKey(recover(issuerCertificate("541333FF")), exponent,
            issuerModulus.copyOfRange(92, 128), pan, 128, CardHasher())

        assertArrayEquals(issuerModulus, key.certificateData)
        assertArrayEquals(exponent, key.recoveredKey)
    }

    @Test
    fun anIssuerCertificateOfAnotherIssuerFailsItsChecks() {
        try {
            KeyCertificateFactory.createIssuerKey(recover(issuerCertificate("476173FF")), exponent,
                issuerModulus.copyOfRange(92, 128), pan, 128, CardHasher())
            fail("a certificate of another issuer passed")
        } catch (expected: AssessmentFailedException) {
        }
    }
}
