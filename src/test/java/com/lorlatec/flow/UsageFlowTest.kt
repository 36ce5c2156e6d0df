package com.lorlatec.flow

import com.core.data.Amount
import com.s.dn.ByteInfo
import com.s.ec.ConstantValueGetter
import com.s.ec.FlowHandler
import com.s.ec.TransactionContext
import com.s.ec.TransactionSink
import com.s.ed.OutcomeReceiver
import com.sdk.scheduling.Scheduler
import com.sdk.transaction.TransactionState
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration
import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilitiesQualifiers
import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration
import com.talrolio.mpos.sdk.cardreader.config.TerminalType
import com.talrolio.mpos.sdk.core.emv.tlv.As
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.TransactionData
import com.talrolio.mpos.sdk.transaction.TransactionType
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import java.lang.reflect.Proxy
import java.util.Calendar
import java.util.Currency
import java.util.GregorianCalendar
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class UsageFlowTest {
    private val processingData = ProcessingData()
    private val config = ReaderConfiguration(
        TerminalConfiguration("0250", TerminalCapabilitiesQualifiers(), TerminalType("22"), "T1", "0002"), listOf())
    private val transactionData = TransactionData(Amount(12.5), null, Currency.getInstance("EUR"),
        GregorianCalendar(2026, Calendar.JUNE, 15, 12, 0).time, TransactionType.PURCHASE)

    private fun <T> answering(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            when (method.name) {
                "getConfig" -> config
                "getTransactionData" -> transactionData
                "processingData" -> processingData
                else -> if (method.returnType == Boolean::class.javaPrimitiveType) false else null
            }
        })

    private fun runUsageFlow(cardVersion: String) {
        processingData.cardTlvs().add(Tlv(As.APPLICATION_DEDICATED_FILE_ADF_NAME.Build(), "A0000000041010"))
        processingData.cardTlvs().add(Tlv(As.APPLICATION_EFFECTIVE_DATE.Build(), "250101"))
        processingData.cardTlvs().add(Tlv(As.APPLICATION_EXPIRATION_DATE.Build(), "281231"))
        processingData.cardTlvs().add(Tlv(As.APPLICATION_VERSION_NUMBER_CARD.Build(), cardVersion))
        val steps = TransactionSink<Any>().withHandler(UsageFlow() as FlowHandler<Any>)
        TransactionContext(ConstantValueGetter<Any>(null), steps, answering(TransactionState::class.java),
            answering(Scheduler::class.java), answering(OutcomeReceiver::class.java)).launch()
    }

    private fun resultBit(bit: ByteInfo.Bit) = processingData.r().resultBits.get(bit)

    private fun onExceptionList() = processingData.r().checkBits.get(ByteInfo.Bit.FIFTH)

    @Test
    fun aCardOfTheTerminalsVersionAndNotOnTheExceptionListPassesEveryCheck() {
        processingData.w().add(Tlv("4F", "A0000000031010").content!!)

        runUsageFlow("0002")

        assertFalse(resultBit(ByteInfo.Bit.EIGHTH))
        assertTrue(resultBit(ByteInfo.Bit.SEVENTH))
        assertTrue(resultBit(ByteInfo.Bit.SIXTH))
        assertFalse(onExceptionList())
    }

    @Test
    fun aCardOfAnotherVersionWhoseAidIsOnTheExceptionListFailsBothChecks() {
        processingData.w().add(Tlv("4F", "A0000000041010").content!!)

        runUsageFlow("0001")

        assertTrue(resultBit(ByteInfo.Bit.EIGHTH))
        assertTrue(onExceptionList())
        assertTrue(resultBit(ByteInfo.Bit.SIXTH))
    }
}
