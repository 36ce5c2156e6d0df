package com.s.crypto

import com.s.errors.CardCryptoException
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.interfaces.RSAPrivateKey
import java.security.interfaces.RSAPublicKey

class CardCryptoEngineTest {

    private val key = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()
    private val publicKey = key.public as RSAPublicKey
    private val modulus = publicKey.modulus.toByteArray().let { it.copyOfRange(it.size - 128, it.size) }

    @Test
    fun signedDataIsRecoveredWithThePublicKey() {
        val data = ByteArray(128) { if (it == 0) 0x6A else it.toByte() }
        val signed = BigInteger(1, data).modPow((key.private as RSAPrivateKey).privateExponent, publicKey.modulus)
            .toByteArray().let { it.copyOfRange(it.size - 128, it.size) }

        assertArrayEquals(data, CardCryptoEngine().decrypt(signed, modulus, publicKey.publicExponent.toByteArray()))
    }

    @Test
    fun dataLongerThanTheKeyIsNotRecovered() {
        assertThrows(CardCryptoException::class.java) {
            CardCryptoEngine().decrypt(ByteArray(129) { 0x7F }, modulus, publicKey.publicExponent.toByteArray())
        }
    }
}
