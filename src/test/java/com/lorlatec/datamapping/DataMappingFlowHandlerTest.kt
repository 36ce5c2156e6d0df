package com.lorlatec.datamapping

import com.core.data.Amount
import com.s.ec.ConstantValueGetter
import com.s.ec.FlowHandler
import com.s.ec.TransactionContext
import com.s.ec.TransactionSink
import com.s.ed.OutcomeReceiver
import com.s.util.bytesToHex
import com.sdk.scheduling.Scheduler
import com.sdk.transaction.TransactionState
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration
import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilitiesQualifiers
import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration
import com.talrolio.mpos.sdk.cardreader.config.TerminalType
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.TransactionData
import com.talrolio.mpos.sdk.transaction.TransactionType
import com.talrolio.mpos.sdk.transaction.processing.DataObjectList
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import java.lang.reflect.Proxy
import java.util.Calendar
import java.util.Currency
import java.util.GregorianCalendar
import org.junit.Assert.assertEquals
import org.junit.Test

/** The card's PDOL entries get the transaction's values, the card's own data, or zeros where none is known. */
class DataMappingFlowHandlerTest {
    private val processingData = ProcessingData()
    private val config = ReaderConfiguration(
        TerminalConfiguration("0250", TerminalCapabilitiesQualifiers(), TerminalType("22"), "T1", "0002"), listOf())
    private val transactionData = TransactionData(Amount(12.5), null, Currency.getInstance("EUR"),
        GregorianCalendar(2026, Calendar.JUNE, 15, 12, 0).time, TransactionType.PURCHASE)
    private val ran = mutableListOf<String>()

    private fun <T> answering(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            when (method.name) {
                "getConfig" -> config
                "getTransactionData" -> transactionData
                "processingData" -> processingData
                else -> if (method.returnType == Boolean::class.javaPrimitiveType) false else null
            }
        })

    @Test
    fun thePdolEntriesAreFilledFromTheTransactionTheCardAndZeros() {
        for ((tag, length) in listOf("9F02" to 6, "5F2A" to 2, "9F1A" to 2, "9A" to 3, "9C" to 1, "9F36" to 2, "9F37" to 4)) {
            processingData.tlvList().entries.add(DataObjectList.Entry(DataObjectList.Config(tag, length)))
        }
        processingData.cardTlvs().add(Tlv("9F36", "0042"))
        val steps = TransactionSink<Any>().withHandler(DataMappingFlowHandler() as FlowHandler<Any>)
            .withHandler(object : FlowHandler<Any> {
                override fun process(transactionContext: TransactionContext<Any>) {
                    ran.add("next step")
                }
            })
        TransactionContext(ConstantValueGetter<Any>(null), steps, answering(TransactionState::class.java),
            answering(Scheduler::class.java), answering(OutcomeReceiver::class.java)).launch()

        assertEquals(listOf("next step"), ran)
        assertEquals("000000001250" + "0978" + "0250" + "260615" + "00" + "0042" + bytesToHex(processingData.d()),
            bytesToHex(processingData.tlvList().toByteArray()))
    }
}
