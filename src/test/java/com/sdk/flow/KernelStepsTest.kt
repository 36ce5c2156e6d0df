package com.sdk.flow

import com.core.data.Amount
import com.norbetec.TlvProcessor
import com.s.dn.ByteInfo
import com.s.ec.ConstantValueGetter
import com.s.ec.TransactionContext
import com.s.ed.OutcomeReceiver
import com.s.util.bytesToHex
import com.s.util.hexToBytes
import com.sdk.aidapply.AidApplicator
import com.sdk.aidrequest.AidRequester
import com.sdk.apdu.ApduFlow
import com.sdk.capacity.CapacityCheck
import com.sdk.gpo.GpoDataCollector
import com.sdk.init.DataInitializer
import com.sdk.outcome.OutcomeEvaluator
import com.sdk.postoutcome.PostOutcomeStep
import com.sdk.processing.FlowEvents
import com.sdk.qualifier.QualifierFormatter
import com.sdk.restart.RestartStep
import com.sdk.scheduling.Scheduler
import com.sdk.selection.SelectionStage
import com.sdk.session.KernelState
import com.sdk.step.Step
import com.sdk.terminallimit.TerminalLimitHandler
import com.sdk.transaction.TransactionState
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.talrolio.mpos.sdk.cardreader.config.EntryPointConfigurationData
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration
import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilitiesQualifiers
import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration
import com.talrolio.mpos.sdk.cardreader.config.TerminalType
import com.talrolio.mpos.sdk.cardreader.config.TransactionTypeConfiguration
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.TransactionData
import com.talrolio.mpos.sdk.transaction.TransactionType
import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome
import com.talrolio.mpos.sdk.transaction.processing.DataObjectList
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import java.lang.reflect.Proxy
import java.util.Currency
import java.util.Date
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The kernel's steps in KernelConfigurator's order on one card's data: by hand (less the SDA and session steps) and as KernelConfigurator adds them. */
class KernelStepsTest {
    private val processingData = ProcessingData()
    private val outcomes = mutableListOf<TransactionOutcome>()
    private val floorLimit = EntryPointConfigurationData(null, null, null, null, Amount(10.0), null, null, null, null)
    private val config = ReaderConfiguration(
        TerminalConfiguration("0250", TerminalCapabilitiesQualifiers("000800"), TerminalType("22"), "T1", "0002"),
        listOf(TransactionTypeConfiguration(TransactionType.PURCHASE, listOf(
            CombinationConfiguration("A000000999", "06", floorLimit, false, false, false, false, null)))))
    private val transactionData = TransactionData(Amount(12.5), null, Currency.getInstance("EUR"), Date(), TransactionType.PURCHASE)

    private fun <T> answering(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            when (method.name) {
                "getConfig" -> config
                "getTransactionData" -> transactionData
                "processingData" -> processingData
                "onOutcome" -> { outcomes.add(args[0] as TransactionOutcome); null }
                else -> if (method.returnType == Boolean::class.javaPrimitiveType) false else null
            }
        })

    private fun cardData(dfName: String) {
        processingData.cardTlvs().add(Tlv("84", dfName))
        processingData.cardTlvs().add(Tlv("9F27", "80"))
        processingData.cardTlvs().add(Tlv("9F26", "1122334455667788"))
        processingData.cardResponse = ProcessingData.CardResponse(hexToBytes("800A19800801010010010300"))
        listOf("9F66" to 4, "9F02" to 6, "9F37" to 4).forEach { (tag, length) ->
            processingData.tlvList().entries.add(DataObjectList.Entry(DataObjectList.Config(tag, length)))
        }
    }

    private fun launch(flow: ApduFlow<Any?>, state: Any?) =
        TransactionContext(ConstantValueGetter<Any?>(state), flow, answering(TransactionState::class.java),
            answering(Scheduler::class.java), answering(OutcomeReceiver::class.java)).launch()

    private fun runKernel(dfName: String) {
        cardData(dfName)
        val flow = ApduFlow<Any?>()
        flow.addHandlers(FlowEvents<Any?>().then(DataInitializer() as com.s.pipeline.Handler<TransactionContext<Any?>>)
            .then(CapacityCheck() as com.s.pipeline.Handler<TransactionContext<Any?>>)
            .then(QualifierFormatter() as com.s.pipeline.Handler<TransactionContext<Any?>>)
            .then(Step() as com.s.pipeline.Handler<TransactionContext<Any?>>)
            .then(TlvProcessor())
            .then(SelectionStage() as com.s.pipeline.Handler<TransactionContext<Any?>>)
            .then(AidRequester() as com.s.pipeline.Handler<TransactionContext<Any?>>)
            .then(AidApplicator() as com.s.pipeline.Handler<TransactionContext<Any?>>)
            .then(RestartStep() as com.s.pipeline.Handler<TransactionContext<Any?>>)
            .then(GpoDataCollector() as com.s.pipeline.Handler<TransactionContext<Any?>>)
            .then(OutcomeEvaluator() as com.s.pipeline.Handler<TransactionContext<Any?>>)
            .then(PostOutcomeStep() as com.s.pipeline.Handler<TransactionContext<Any?>>)
            .then(TerminalLimitHandler() as com.s.pipeline.Handler<TransactionContext<Any?>>))
        launch(flow, null)
    }

    private fun runConfiguredKernel(state: KernelState) {
        cardData("A0000009991010")
        val flow = ApduFlow<Any?>()
        KernelConfigurator().configure(flow)
        launch(flow, state)
    }

    @Test
    fun aConfiguredCardRunsThroughEveryStep() {
        runKernel("A0000009991010")

        assertTrue(outcomes.isEmpty())
        assertArrayEquals(transactionData.emvAmountAuthorized, processingData.tlvList().entries[1].value)
        assertArrayEquals(hexToBytes("1980"), processingData.findTlv("82")!!.content)
        assertArrayEquals(hexToBytes("0801010010010300"), processingData.findTlv("94")!!.content)
        assertEquals("A000000999", bytesToHex(processingData.findTlv("9F06")!!.content!!))
        assertArrayEquals(hexToBytes("1122334455667788"), processingData.x)
        // 12.50 is over the floor limit of 10.00: TVR byte 4 bit 8.
        assertTrue(processingData.r().byte4Flags.get(ByteInfo.Bit.EIGHTH))
    }

    @Test
    fun aCardTheReaderIsNotSetUpForEndsWithSelectNext() {
        runKernel("A0000008881010")

        assertEquals(OutcomeType.SELECT_NEXT, outcomes.single().type)
        assertEquals(null, processingData.findTlv("82"))
    }

    @Test
    fun theConfiguredKernelRunsTheCardSessionForItsActionAndGoesOn() {
        processingData.s().isCvmRequired = true
        // The card asks for online PIN, but the reader's qualifiers support none: the card allows no CVM, which the terminal has.
        processingData.p().flags.set(ByteInfo.Bit.EIGHTH, true)
        processingData.p().isCvmFallbackToNoCvmAllowed = true

        runConfiguredKernel(KernelState().apply { action = TransactionType.PURCHASE })

        assertTrue(outcomes.isEmpty())
        assertEquals(CardholderVerificationMethod.NO_CVM, processingData.f!!.cvm)
        assertArrayEquals(hexToBytes("1122334455667788"), processingData.x)
    }

    @Test
    fun withoutAnActionTheKernelStopsBeforeTheCardSession() {
        runConfiguredKernel(KernelState())

        assertEquals(OutcomeType.END_APPLICATION, outcomes.single().type)
        assertEquals(null, processingData.x)
    }
}
