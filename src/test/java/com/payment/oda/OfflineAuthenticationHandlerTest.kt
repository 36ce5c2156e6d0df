package com.payment.oda

import com.s.crypto.CardHasher
import com.s.ec.ConstantValueGetter
import com.s.ec.FlowHandler
import com.s.ec.TransactionContext
import com.s.ec.TransactionSink
import com.s.ed.OutcomeReceiver
import com.s.util.ByteCodec as Hex
import com.s.util.hexToBytes
import com.sdk.certificate.OfflineDataAuthentication
import com.sdk.scheduling.Scheduler
import com.sdk.transaction.TransactionState
import com.talrolio.mpos.sdk.core.emv.tlv.As
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.interfaces.RSAPrivateKey
import java.security.interfaces.RSAPublicKey
import java.security.spec.RSAKeyGenParameterSpec

/** The issuer public key recovered from its certificate with the CA key, command by command. */
class OfflineAuthenticationHandlerTest {
    private val ca = KeyPairGenerator.getInstance("RSA").apply {
        initialize(RSAKeyGenParameterSpec(1024, BigInteger.valueOf(3)))
    }.generateKeyPair()
    private val caModulus = (ca.public as RSAPublicKey).modulus.toByteArray().takeLast(128).toByteArray()
    private val issuerModulus = ByteArray(128) { (it * 7 + 1).toByte() }.also { it[0] = 0x9A.toByte() }
    private val processingData = ProcessingData()
    private val calls = mutableListOf<String>()

    private fun issuerCertificate(issuerId: String): ByteArray {
        val fields = hexToBytes("02" + issuerId + "1249" + "000001" + "01" + "01" + "80" + "01") + issuerModulus.copyOf(92)
        val data = fields + issuerModulus.copyOfRange(92, 128) + byteArrayOf(3)
        val recovered = byteArrayOf(0x6A) + fields + CardHasher().hash(data, data.size) + byteArrayOf(0xBC.toByte())
        val signature = BigInteger(1, recovered).modPow((ca.private as RSAPrivateKey).privateExponent, (ca.public as RSAPublicKey).modulus)
        return signature.toByteArray().takeLast(128).toByteArray().let { ByteArray(128 - it.size) + it }
    }

    private fun <T> recording(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
        calls += method.name
        when {
            method.name == "processingData" -> processingData
            method.returnType == Boolean::class.javaPrimitiveType -> false
            else -> null
        }
    })

    private fun run(issuerId: String): OfflineDataAuthentication {
        processingData.cardTlvs().addAll(listOf(Tlv(As.ISSUER_PUBLIC_KEY_CERTIFICATE.Build(), issuerCertificate(issuerId)),
                Tlv(As.ISSUER_PUBLIC_KEY_REMAINDER.Build(), issuerModulus.copyOfRange(92, 128)),
                Tlv(As.ISSUER_PUBLIC_KEY_EXPONENT.Build(), "03"), Tlv("5A", "5413330089020011")))
        val data = OfflineDataAuthentication(processingData, "A000000004",
                TerminalCAPublicKey("A000000004", "05", Hex.toHexString(caModulus), "03"))
        val steps = TransactionSink<OfflineDataAuthentication>().withHandler(OfflineAuthenticationHandler())
                .withHandler(object : FlowHandler<OfflineDataAuthentication> {
                    override fun execute(transactionContext: TransactionContext<OfflineDataAuthentication>) {
                        calls += "verification"
                    }
                })
        TransactionContext(ConstantValueGetter(data), steps, recording(TransactionState::class.java),
                recording(Scheduler::class.java), recording(OutcomeReceiver::class.java)).launch()
        return data
    }

    @Test
    fun theIssuerKeyOfTheCardsIssuerIsRecoveredAndTheFlowGoesOn() {
        val data = run("541333FF")

        assertArrayEquals(issuerModulus, data.issuerModulus)
        assertEquals(listOf("verification"), calls.filter { it == "verification" || it == "abort" })
    }

    @Test
    fun aCertificateOfAnotherIssuerAbortsTheTransaction() {
        val data = run("476173FF")

        assertEquals(null, data.issuerModulus)
        assertEquals(listOf("abort"), calls.filter { it == "verification" || it == "abort" })
    }
}
