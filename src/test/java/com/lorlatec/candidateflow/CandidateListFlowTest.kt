package com.lorlatec.candidateflow

import com.lorlatec.directory.DirectoryResult
import com.s.api.CardReader
import com.s.ec.ConstantValueGetter
import com.s.ec.FlowHandler
import com.s.ec.TransactionContext
import com.s.ec.TransactionSink
import com.s.ed.OutcomeReceiver
import com.s.util.hexToBytes
import com.sdk.apdu.TemplateParser
import com.sdk.emv.ProprietaryTemplateDataPpse
import com.sdk.ppse.ApplicationTemplateParser
import com.sdk.ppse.FciProprietaryTemplateParser
import com.sdk.ppse.SelectPpseHandler
import com.sdk.scheduling.Scheduler
import com.sdk.scheduling.Task
import com.sdk.select.SelectPpseResponse
import com.sdk.session.SelectionSession
import com.sdk.transaction.TransactionState
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.talrolio.mpos.sdk.transaction.TransactionData
import com.talrolio.mpos.sdk.transaction.processing.PreprocessingIndicators
import com.talrolio.mpos.sdk.transaction.processing.PreprocessingData
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

class CandidateListFlowTest {
    private val session = SelectionSession()
    private val selected = mutableListOf<String>()

    /** Runs the scheduler's tasks at once. */
    private val scheduler = object : Scheduler {
        override fun newTask(): Task<Unit> = object : Task<Unit> {
            override fun <R> execute(work: () -> R, onResult: ((R) -> Unit)?, onError: (Throwable) -> Unit) {
                val result = work()
                onResult?.invoke(result)
            }
            override fun submit(work: () -> Unit, then: (Unit) -> Unit) = then(work())
            override fun cancel() {}
        }
        override fun newTimer(delayMs: Long): Task<Unit> = newTask()
    }

    // The card's PPSE answer: one application template (61) for A0000000041010.
    private val reader = object : CardReader {
        override fun listen(action: () -> Unit) {}
        override fun selectByName(name: String): DirectoryResult {
            selected.add(name)
            val parser = SelectPpseHandler(TemplateParser<ProprietaryTemplateDataPpse>(FciProprietaryTemplateParser(ApplicationTemplateParser())))
            val answer = hexToBytes("6F23840E325041592E5359532E4444463031A511BF0C0E610C4F07A0000000041010870101")
            return DirectoryResult(parser.parse(answer) as SelectPpseResponse, null)
        }
        override fun selectCandidate(selectionKey: String) = throw UnsupportedOperationException()
        override fun isAvailable() = true
        override fun transmit(commandData: ByteArray) = throw UnsupportedOperationException()
        override fun transmit(parameter: Int, commandData: ByteArray) = throw UnsupportedOperationException()
    }

    private fun <T> answering(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            if (method.name == "session") session else if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        })

    /** The steps in order: the PPSE select, then the candidate list built from the answer it stored. */
    @Test
    fun theFlowSelectsThePpseThenBuildsTheCandidateList() {
        session.combinationData = PreprocessingData(null as TransactionData?, listOf()).apply {
            a.add(Pair(CombinationConfiguration("A0000000041010", "02", null, false, false, false, false, null), PreprocessingIndicators()))
        }
        @Suppress("UNCHECKED_CAST")
        val steps = TransactionSink<Any>().withHandler(CandidateListFlow() as FlowHandler<Any>)
        TransactionContext(ConstantValueGetter<Any>(Unit), steps, answering(TransactionState::class.java), scheduler,
            answering(OutcomeReceiver::class.java)).apply { attachReader(reader) }.launch()

        assertEquals(listOf("2PAY.SYS.DDF01"), selected)
        assertEquals(listOf("A0000000041010"), session.candidateList.items.map { it.adfName })
    }
}
