package com.lorlatec.candidatelist

import com.lorlatec.candidateflow.CandidateFlowValueGetter
import com.lorlatec.directory.DirectoryResult
import com.lorlatec.ppsedata.PpseSelectionData
import com.s.ec.TransactionContext
import com.s.ec.TransactionSink
import com.s.ec.ValueGetter
import com.s.ed.OutcomeReceiver
import com.s.util.hexToBytes
import com.sdk.apdu.TemplateParser
import com.sdk.emv.ProprietaryTemplateDataPpse
import com.sdk.ppse.ApplicationTemplateParser
import com.sdk.ppse.FciProprietaryTemplateParser
import com.sdk.ppse.SelectPpseHandler
import com.sdk.scheduling.Scheduler
import com.sdk.session.SelectionSession
import com.sdk.transaction.TransactionState
import com.talrolio.mpos.sdk.card.apdu.error.SelectApduError
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.talrolio.mpos.sdk.transaction.TransactionData
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest
import com.talrolio.mpos.sdk.transaction.processing.PreprocessingIndicators
import com.talrolio.mpos.sdk.transaction.processing.PreprocessingData
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class BuildCandidateListHandlerTest {
    private val session = SelectionSession()
    private val outcomes = mutableListOf<TransactionOutcome>()

    private fun <T> answering(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            when (method.name) {
                "session" -> session
                "onOutcome" -> outcomes.add(args[0] as TransactionOutcome).let { null }
                else -> if (method.returnType == Boolean::class.javaPrimitiveType) false else null
            }
        })

    private fun combination(aid: String, kernelId: String) =
        CombinationConfiguration(aid, kernelId, null, false, false, false, false, null)

    // The PPSE answer's FCI: two application templates (61), the second of higher priority (87).
    private val ppse = "6F2F840E325041592E5359532E4444463031A51DBF0C1A" +
        "610C4F07A0000000041010870102" + "610A4F05A000000003870101"

    private fun buildCandidates(answer: DirectoryResult) {
        session.combinationData = PreprocessingData(null as TransactionData?, listOf()).apply {
            a.add(Pair(combination("A0000000041010", "02"), PreprocessingIndicators()))
            a.add(Pair(combination("A000000003", "03"), PreprocessingIndicators()))
        }
        @Suppress("UNCHECKED_CAST")
        val context = TransactionContext(CandidateFlowValueGetter() as ValueGetter<PpseSelectionData>,
            TransactionSink<PpseSelectionData>().withHandler(BuildCandidateListHandler()),
            answering(TransactionState::class.java), answering(Scheduler::class.java), answering(OutcomeReceiver::class.java))
        context.getFlowData().result = answer
        context.launch()
    }

    @Test
    fun theCardsApplicationsOfAReaderCombinationBecomeCandidatesInPriorityOrder() {
        val parser = SelectPpseHandler(TemplateParser<ProprietaryTemplateDataPpse>(FciProprietaryTemplateParser(ApplicationTemplateParser())))

        buildCandidates(DirectoryResult(parser.parse(hexToBytes(ppse)) as com.sdk.select.SelectPpseResponse, null))

        assertEquals(listOf("A000000003" to "03", "A0000000041010" to "02"),
            session.candidateList.items.map { it.adfName to it.kernelId })
        assertEquals(listOf<TransactionOutcome>(), outcomes)
    }

    @Test
    fun aRefusedPpseSelectEndsTheApplicationWithNoCandidate() {
        buildCandidates(DirectoryResult(null, SelectApduError(byteArrayOf(0x6A, 0x82.toByte()))))

        assertNull(session.candidateList as Any?)
        assertEquals(OutcomeType.END_APPLICATION, outcomes.single().type)
        assertEquals(UiRequest.MessageIdentifier.INSERT_SWIPE_OR_TRY_ANOTHER_CARD,
            outcomes.single().params.uiRequestOnOutcome!!.messageIdentifier)
    }
}
