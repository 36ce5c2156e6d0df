package com.s.ae

import com.lorlatec.engine.FlowChain
import com.core.data.Amount
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.talrolio.mpos.sdk.cardreader.config.EntryPointConfigurationData
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration
import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilitiesQualifiers
import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration
import com.talrolio.mpos.sdk.cardreader.config.TerminalType
import com.talrolio.mpos.sdk.cardreader.config.TransactionTypeConfiguration
import com.talrolio.mpos.sdk.transaction.TransactionData
import com.talrolio.mpos.sdk.transaction.TransactionType
import java.util.Currency
import java.util.Date
import com.s.ec.ConstantValueGetter
import com.s.ec.TransactionContext
import com.s.ed.OutcomeReceiver
import com.s.followup.FollowUpStep
import com.s.session.TransactionSession
import com.s.start.StartTransactionHandler
import com.sdk.scheduling.Scheduler
import com.sdk.steps.Step
import com.sdk.transaction.TransactionState
import com.shared.random.UnpredictableNumberGenerator
import com.talrolio.mpos.sdk.cardreader.MPosReaderInitializer
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import com.gardatia.core.RecordingCard
import com.s.accessory.AccessoryController
import com.s.command.CardCommandSender
import com.s.ec.TransactionFlow
import com.s.reader.ReaderController
import com.s.store.TransactionStore
import com.s.transaction.OutcomeListener
import com.s.util.bytesToHex
import com.s.util.hexToBytes
import com.sdk.session.SelectionSession
import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest
import emv.candidates.Candidate
import emv.candidates.CandidateList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class TransactionHandler2Test {
    private val processingData = ProcessingData()
    private val received = mutableListOf<Any>()
    private var registered: FlowChain<*>? = null
    private val config = ReaderConfiguration(
        TerminalConfiguration("0250", TerminalCapabilitiesQualifiers(), TerminalType("22"), "T1", "0002"),
        listOf(TransactionTypeConfiguration(TransactionType.PURCHASE, listOf(CombinationConfiguration("A0000000031010", "03",
            EntryPointConfigurationData(true, false, null, null, null, Amount(50.0), null, null, null), false, false, false, false, null)))))
    private val card = RecordingCard(hexToBytes("6F098407A0000000031010" + "9000"))
    private val selection = SelectionSession()
    private val transactionData = TransactionData(Amount(0.0), null, Currency.getInstance("EUR"), Date(0), TransactionType.PURCHASE)

    private fun <T> answering(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            when (method.name) {
                "processingData", "getProcessingData" -> processingData
                "registerListener", "start" -> null.also { registered = args[0] as FlowChain<*> }
                "getConfig" -> config
                "getCardData" -> selection
                "execute" -> if (type == CardCommandSender::class.java) card.execute(args[0] as ApduRequest<*>) else null
                "getTransactionData" -> transactionData
                "finish" -> null.also { received.add("finish") }
                "onOutcome" -> null.also { received.add((args[0] as TransactionOutcome).type) }
                "onUiRequest" -> null.also { received.add((args[0] as UiRequest).messageIdentifier) }
                else -> if (method.returnType == Boolean::class.javaPrimitiveType) false else null
            }
        })

    @Suppress("UNCHECKED_CAST")
    private fun run(steps: Any) =
        TransactionContext(ConstantValueGetter<Any>(null), steps as Step<in TransactionContext<Any>>,
            answering(TransactionState::class.java), answering(Scheduler::class.java),
            answering(OutcomeReceiver::class.java)).launch()

    /**
     * The reader initializer's entry point, set up checked, starts a new transaction (fresh processing data), checks the
     * unpredictable number's length and hands the transaction to the kernel of the chosen AID: with none registered
     * (a kernel's Combination decodes hidden names, so none is registered here) the application ends.
     */
    @Test
    fun theCheckedFlowWithoutAKernelForTheChosenAidEndsTheApplication() {
        processingData.d = true
        val entryPoint = MPosReaderInitializer(mapOf(), mapOf(), object : UnpredictableNumberGenerator {}).entryPoint

        entryPoint.setupChecked(answering(TransactionSession::class.java))
        run(registered!!)

        assertFalse(processingData.d)
        assertEquals(listOf<Any>(OutcomeType.END_APPLICATION), received)
    }

    /** The extended flow keeps the transaction's EMV data, then pre-processing ends it: no combination allows a zero amount. */
    @Test
    fun theExtendedFlowKeepsTheEmvDataAndPreprocessingEndsAZeroAmount() {
        MPosReaderInitializer(mapOf(), mapOf(), object : UnpredictableNumberGenerator {}).entryPoint
            .setupExtended(answering(TransactionSession::class.java))
        run(registered!!)

        assertEquals(listOf("9F02", "5F2A", "9A", "9C"), processingData.e!!.map { it.tag })
        assertEquals(listOf<Any>("finish"), received)
    }

    /**
     * The default flow, set up on a reader flow as its session, keeps the EMV data, then application selection reads the
     * flow's card data and selects its candidate on the card behind the flow's command sender. (The run then ends on
     * the reader's thread: no kernel handles the candidate, and DelegatingListener reads the outcome through a hidden name.)
     */
    @Test
    fun theDefaultFlowOnAReaderFlowSelectsTheCandidateOnTheCard() {
        selection.candidateList = CandidateList(listOf(Candidate(null, config.transactionTypeConfigurations[0].combinationConfigurations[0])))
        val executor = Executors.newSingleThreadScheduledExecutor()
        val flow = TransactionFlow(config, transactionData, answering(CardCommandSender::class.java), processingData,
            answering(OutcomeListener::class.java), answering(TransactionStore::class.java),
            answering(AccessoryController::class.java), ReaderController(executor))

        MPosReaderInitializer(mapOf(), mapOf(), object : UnpredictableNumberGenerator {}).entryPoint.setupDefault(flow)
        executor.shutdown()
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS))

        assertEquals(listOf("9F02", "5F2A", "9A", "9C"), processingData.e!!.map { it.tag })
        assertEquals("00A4040007A000000003101000", bytesToHex(card.sent))
    }

    @Test
    fun aRestartSendsTheOutcomesUiRequestInsteadOfAskingForTheCard() {
        processingData.d = true
        processingData.f = OutcomeParameters(uiRequestOnRestart = UiRequest(UiRequest.MessageIdentifier.INSERT_SWIPE_OR_TRY_ANOTHER_CARD, UiRequest.Status.READY_TO_READ))

        run(FlowChain<Any>().then(StartTransactionHandler()).then(FollowUpStep()))

        assertEquals(listOf<Any>(UiRequest.MessageIdentifier.INSERT_SWIPE_OR_TRY_ANOTHER_CARD), received)
    }
}
