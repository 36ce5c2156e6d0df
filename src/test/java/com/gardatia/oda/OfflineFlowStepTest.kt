package com.gardatia.oda

import com.gardatia.card.CardRecord
import com.s.ec.ConstantValueGetter
import com.s.ec.FlowHandler
import com.s.ec.TransactionContext
import com.s.ec.TransactionSink
import com.s.ed.OutcomeReceiver
import com.sdk.certificate.OfflineDataAuthentication
import com.sdk.scheduling.Scheduler
import com.sdk.transaction.TransactionState
import com.talrolio.mpos.sdk.core.emv.tlv.As
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

/** The offline flow goes on only for the card the terminal holds a record of. */
class OfflineFlowStepTest {
    private val processingData = ProcessingData()
    private val reached = mutableListOf<String>()

    private fun <T> answering(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            when (method.name) {
                "processingData" -> processingData
                "isReady" -> false
                else -> null
            }
        })

    private fun run(recordedCardId: String) {
        processingData.cardTlvs().add(Tlv(As.CERTIFICATION_AUTHORITY_PUBLIC_KEY_INDEX_CARD.Build(), "05"))
        processingData.cardTlvs().add(Tlv(As.CARD_ID.Build(), "0102"))
        processingData.checkCardId = true
        processingData.cardRecord = CardRecord(Tlv(As.CARD_ID.Build(), recordedCardId).content)
        val data = OfflineDataAuthentication(processingData, "A000000004", TerminalCAPublicKey("A000000004", "05", "C1D2E3", "03"))
        val steps = TransactionSink<OfflineDataAuthentication>().withHandler(OfflineFlowStep())
            .withHandler(object : FlowHandler<OfflineDataAuthentication> {
                override fun execute(transactionContext: TransactionContext<OfflineDataAuthentication>) {
                    reached.add("next")
                }
            })
        TransactionContext(ConstantValueGetter(data), steps, answering(TransactionState::class.java),
            answering(Scheduler::class.java), answering(OutcomeReceiver::class.java)).launch()
    }

    @Test
    fun theRecordedCardGoesOn() {
        run("0102")

        assertEquals(listOf("next"), reached)
        assertEquals(0, processingData.r().toByteArray()[0].toInt())
    }

    @Test
    fun anotherCardIsRejectedWithCdaFailed() {
        run("0103")

        assertEquals(listOf<String>(), reached)
        assertEquals(0x04, processingData.r().toByteArray()[0].toInt())
    }
}
