package com.s.confirmation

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
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ConnectFlowTest {
    private val processingData = ProcessingData()
    // Terminal capabilities byte 2 bit 4: no CVM required.
    private val config = ReaderConfiguration(
        TerminalConfiguration("0250", TerminalCapabilitiesQualifiers("000800"), TerminalType("22"), "T1", "0002"), listOf())
    private val outcomes = mutableListOf<TransactionOutcome>()

    private fun <T> answering(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            when (method.name) {
                "getConfig" -> config
                "processingData" -> processingData
                "onOutcome" -> { outcomes.add(args[0] as TransactionOutcome); null }
                else -> if (method.returnType == Boolean::class.javaPrimitiveType) false else null
            }
        })

    private fun runConnectFlow() {
        val steps = TransactionSink<Any>().withHandler(ConnectFlow() as FlowHandler<Any>)
        TransactionContext(ConstantValueGetter<Any>(null), steps, answering(TransactionState::class.java),
            answering(Scheduler::class.java), answering(OutcomeReceiver::class.java)).launch()
    }

    @Test
    fun aCardThatDidTheConsumerDeviceCvmEndsWithTheConfirmationCode() {
        // Card Transaction Qualifiers byte 2 bit 8: consumer device CVM performed.
        processingData.cardTlvs().add(Tlv("9F6C", "0080"))

        runConnectFlow()

        assertEquals(CardholderVerificationMethod.CONFIRMATION_CODE_VERIFIED, processingData.f!!.cvm)
        assertTrue(outcomes.isEmpty())
        assertFalse(processingData.r().secondaryInfo.get(ByteInfo.Bit.EIGHTH))
    }

    @Test
    fun withNoConfirmationLeftTheFlowEndsWithCvmFailed() {
        runConnectFlow()

        assertNull(processingData.f)
        assertEquals(OutcomeType.END_APPLICATION, outcomes.single().type)
        assertTrue(processingData.r().secondaryInfo.get(ByteInfo.Bit.EIGHTH))
    }
}
