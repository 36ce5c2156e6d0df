package com.s.cl

import com.s.ec.ConstantValueGetter
import com.s.ec.TransactionContext
import com.s.ec.TransactionSink
import com.s.ed.OutcomeReceiver
import com.sdk.scheduling.Scheduler
import com.sdk.transaction.TransactionState
import com.talrolio.mpos.sdk.core.emv.tlv.As
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey
import com.talrolio.mpos.sdk.transaction.processing.DataObjectList
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import java.lang.reflect.Proxy
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class OfflineDataAuthenticationFactoryTest {
    private val processingData = ProcessingData()
    private val caKey = TerminalCAPublicKey("A000000003", "92", "C0FFEE", "03")
    private val keyRequests = mutableListOf<Pair<String, String>>()

    private fun <T> answering(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            when (method.name) {
                "processingData" -> processingData
                "isReady" -> false
                "findCaPublicKey" -> {
                    keyRequests += (args[0] as String) to (args[1] as String)
                    if (args[0] == caKey.rid && args[1] == caKey.index) caKey else null
                }
                else -> null
            }
        })

    private fun build(): OfflineDataAuthenticationData {
        val context = TransactionContext(ConstantValueGetter<OfflineDataAuthenticationData>(null),
            TransactionSink<OfflineDataAuthenticationData>(), answering(TransactionState::class.java),
            answering(Scheduler::class.java), answering(OutcomeReceiver::class.java))
        return OfflineDataAuthenticationFactory().get(context)
    }

    @Test
    fun theDataHoldsTheCardsKeysTheTerminalsCaKeyForItsRidAndItsPan() {
        processingData.cardTlvs().add(Tlv(As.APPLICATION_DEDICATED_FILE_ADF_NAME.Build(), "A0000000031010"))
        processingData.cardTlvs().add(Tlv(As.CERTIFICATION_AUTHORITY_PUBLIC_KEY_INDEX_CARD.Build(), "92"))
        processingData.cardTlvs().add(Tlv(As.ISSUER_PUBLIC_KEY_CERTIFICATE.Build(), "6A02"))
        processingData.cardTlvs().add(Tlv(As.ISSUER_PUBLIC_KEY_EXPONENT.Build(), "03"))
        processingData.cardTlvs().add(Tlv(As.TRACK_2_EQUIVALENT_DATA.Build(), "4761739001010010D2512201"))

        val data = build()

        assertEquals(listOf("A000000003" to "92"), keyRequests)
        assertEquals("A000000003", data.rid)
        assertSame(caKey, data.caPublicKey)
        assertArrayEquals(byteArrayOf(0x6A, 0x02), data.issuerPKCertificate.content)
        assertArrayEquals(byteArrayOf(0x03), data.issuerPKExponent.content)
        // The card gave no ICC key: its data objects are empty, under their tags.
        assertEquals(As.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_CERTIFICATE.Build(), data.iccPKCertificate.tag)
        assertNull(data.iccPKCertificate.content)
        assertArrayEquals(byteArrayOf(4, 7, 6, 1, 7, 3, 9, 0, 0, 1, 0, 1, 0, 0, 1, 0), data.bytes)
    }

    @Test
    fun theDynamicDataSetTakesThePdolDataAndTheCardsCdaAnswer() {
        processingData.cardTlvs().add(Tlv(As.SIGNED_DYNAMIC_APPLICATION_DATA.Build(), "1122"))
        processingData.pdol().entries += DataObjectList.Entry(DataObjectList.Config("9F66", 4)).apply {
            value = byteArrayOf(0x36, 0, 0x40, 0)
        }
        processingData.pdol().entries += DataObjectList.Entry(DataObjectList.Config("9F37", 4))
        processingData.cdaData = byteArrayOf(1)
        processingData.cardResponse = ProcessingData.CardResponse(
            byteArrayOf(0x77, 0x07, 0x9F.toByte(), 0x27, 0x01, 0x80.toByte(), 0x9F.toByte(), 0x36, 0x00))

        val data = build()
        data.issuerModulus = byteArrayOf(0x55)
        val set = data.dataSet

        // No card data at all: the CA key is asked for with an empty RID and index, and there is none.
        assertEquals(listOf("" to ""), keyRequests)
        assertNull(data.caPublicKey)
        assertArrayEquals(byteArrayOf(0x11, 0x22), set.signedDynamicData.content)
        assertArrayEquals(byteArrayOf(0x36, 0, 0x40, 0, 0, 0, 0, 0), set.pdolData)
        assertEquals(listOf("77", "9F27", "9F36"), set.cardResponseTlvs.map { it.tag })
        assertTrue(set.cdaEnabled)
    }
}
