package com.lorlatec.selection

import com.gardatia.core.CommandResponse
import com.lorlatec.directory.DirectoryResult
import com.s.api.CardReader
import com.s.ec.ConstantValueGetter
import com.s.ec.FlowHandler
import com.s.ec.TransactionContext
import com.s.ec.TransactionSink
import com.s.ed.OutcomeReceiver
import com.sdk.scheduling.Scheduler
import com.sdk.scheduling.Task
import com.sdk.session.SelectionSession
import com.sdk.transaction.TransactionState
import com.talrolio.mpos.sdk.card.apdu.error.SelectApduError
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.data.external.ApplicationCandidateData
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome
import emv.candidates.Candidate
import emv.candidates.CandidateList
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class ApplicationSelectorTest {
    private val ran = mutableListOf<String>()
    private val selectable = mutableMapOf<String, SelectedApplication>()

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

    private val reader = object : CardReader {
        override fun listen(action: () -> Unit) {}
        override fun selectByName(name: String): DirectoryResult = throw UnsupportedOperationException()
        override fun isAvailable() = true
        override fun transmit(commandData: ByteArray) = throw UnsupportedOperationException()
        override fun transmit(parameter: Int, commandData: ByteArray) = throw UnsupportedOperationException()
        override fun selectCandidate(selectionKey: String) = CommandResponse<SelectedApplication, SelectApduError>().apply {
            content = selectable[selectionKey]
            if (content == null) error = SelectApduError(byteArrayOf(0x6A, 0x82.toByte()))
        }.also { ran.add("select $selectionKey") }
    }

    private fun <T> recording(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            if (method.name == "onOutcome") ran.add((args[0] as TransactionOutcome).type.name)
            if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        })

    private fun candidate(aid: String, priority: Byte) =
        Candidate(ApplicationCandidateData(aid, aid, "02", byteArrayOf(priority), false, false, false, false, listOf<Any>()))

    private fun select(session: SelectionSession) {
        val steps = TransactionSink<SelectionSession>().withHandler(ApplicationSelector())
            .withHandler(object : FlowHandler<SelectionSession> {
                override fun process(transactionContext: TransactionContext<SelectionSession>) {
                    ran.add("next step")
                }
            })
        TransactionContext(ConstantValueGetter(session), steps, recording(TransactionState::class.java), scheduler,
            recording(OutcomeReceiver::class.java)).apply { attachReader(reader) }.launch()
    }

    @Test
    fun aCandidateThatFailsToSelectGivesWayToTheNextInPriorityOrder() {
        val chosen = SelectedApplication(Tlv("6F"), null)
        selectable["A0000000031010"] = chosen
        val session = SelectionSession().apply {
            candidateList = CandidateList(listOf(candidate("A0000000031010", 2), candidate("A0000000041010", 1)))
        }

        select(session)

        assertEquals(listOf("select A0000000041010", "select A0000000031010", "next step"), ran)
        assertSame(chosen, session.selectResponse)
    }

    @Test
    fun noCandidateLeftToSelectEndsTheApplication() {
        select(SelectionSession().apply { candidateList = CandidateList(listOf(candidate("A0000000041010", 1))) })

        assertEquals(listOf("select A0000000041010", OutcomeType.END_APPLICATION.name), ran)
    }
}
