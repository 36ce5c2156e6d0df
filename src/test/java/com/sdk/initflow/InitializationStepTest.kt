package com.sdk.initflow

import com.gardatia.core.RecordingCard
import com.s.ec.ConstantValueGetter
import com.s.ec.FlowHandler
import com.s.ec.TransactionContext
import com.s.ec.TransactionSink
import com.s.ed.OutcomeReceiver
import com.s.util.bytesToHex
import com.s.util.hexToBytes
import com.sdk.scheduling.Scheduler
import com.sdk.scheduling.Task
import com.sdk.transaction.TransactionState
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class InitializationStepTest {
    private val processingData = ProcessingData()
    private val outcomes = mutableListOf<TransactionOutcome>()

    private val scheduler = object : Scheduler, Task<Unit> {
        override fun newTask(): Task<Unit> = this
        override fun newTimer(delayMs: Long): Task<Unit> = this
        override fun <R> execute(work: () -> R, onResult: ((R) -> Unit)?, onError: (Throwable) -> Unit) {
            val result = try { work() } catch (e: Throwable) { onError(e); return }
            onResult?.invoke(result)
        }
        override fun submit(work: () -> Unit, then: (Unit) -> Unit) = then(work())
        override fun cancel() {}
    }

    private fun <T> answering(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            when (method.name) {
                "processingData" -> processingData
                "onOutcome" -> { outcomes.add(args[0] as TransactionOutcome); null }
                else -> if (method.returnType == Boolean::class.javaPrimitiveType) false else null
            }
        })

    /** Data storage on (X), a host template of one write (BF7A) for a card of feature version 0001 and descriptor 1122. */
    private fun initialize(card: RecordingCard) {
        processingData.X = true
        processingData.dataStorage = DataStorage(Tlv("BF7A", "BF7A03DF0100DF7A021122DF7B020001"), hexToBytes("01"))
        processingData.cardTlvs().add(Tlv("84", "0001"))
        processingData.cardTlvs().add(Tlv("DF7A", "1122"))
        val steps = TransactionSink<Any>().withHandler(InitializationStep() as FlowHandler<Any>)
        TransactionContext(ConstantValueGetter<Any>(null), steps, answering(TransactionState::class.java), scheduler,
            answering(OutcomeReceiver::class.java)).apply { cardConnector = card }.launch()
    }

    @Test
    fun theHostsTemplateIsWrittenToACardOfTheSameFeatures() {
        val card = RecordingCard(hexToBytes("9000"))

        initialize(card)

        assertEquals("80DA000003DF010000", bytesToHex(card.sent))
        assertTrue(processingData.D().complete)
        assertEquals(1, processingData.D().status.value().toInt())
        assertTrue(processingData.L)
        assertTrue(outcomes.isEmpty())
    }

    @Test
    fun aWriteTheCardRefusesEndsTheTransactionIncomplete() {
        initialize(RecordingCard(hexToBytes("6A80")))

        assertFalse(processingData.D().complete)
        assertEquals(OutcomeType.END_APPLICATION, outcomes.single().type)
    }
}
