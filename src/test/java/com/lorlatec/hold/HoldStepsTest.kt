package com.lorlatec.hold

import com.lorlatec.prompt.PromptState
import com.s.api.CardReader
import com.s.ec.ConstantValueGetter
import com.s.ec.FlowHandler
import com.s.ec.TransactionContext
import com.s.ec.TransactionSink
import com.s.ed.OutcomeReceiver
import com.sdk.scheduling.Scheduler
import com.sdk.scheduling.Task
import com.sdk.transaction.TransactionState
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

class HoldStepsTest {
    private val ran = mutableListOf<String>()
    private var timerAction: (() -> Unit)? = null
    private var cardAction: (() -> Unit)? = null

    private val scheduler = object : Scheduler {
        override fun newTask(): Task<Unit> = throw UnsupportedOperationException()
        override fun newTimer(delayMs: Long): Task<Unit> = object : Task<Unit> {
            override fun <R> execute(work: () -> R, onResult: ((R) -> Unit)?, onError: (Throwable) -> Unit) = Unit
            override fun submit(work: () -> Unit, then: (Unit) -> Unit) {
                ran.add("timer $delayMs ms")
                timerAction = { then(work()) }
            }
            override fun cancel() {
                ran.add("timer cancelled")
            }
        }
    }

    private fun <T> recording(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            if (method.name == "onOutcome") ran.add((args[0] as TransactionOutcome).type.name)
            if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        })

    private fun run(step: FlowHandler<PromptState>, state: PromptState) {
        val steps = TransactionSink<PromptState>().withHandler(step).withHandler(object : FlowHandler<PromptState> {
            override fun process(transactionContext: TransactionContext<PromptState>) {
                ran.add("next step")
            }
        })
        val context = TransactionContext(ConstantValueGetter(state), steps, recording(TransactionState::class.java),
            scheduler, recording(OutcomeReceiver::class.java))
        context.attachReader(object : CardReader {
            override fun listen(action: () -> Unit) {
                cardAction = action
            }
            override fun selectByName(name: String) = throw UnsupportedOperationException()
            override fun selectCandidate(selectionKey: String) = throw UnsupportedOperationException()
            override fun isAvailable() = true
            override fun transmit(commandData: ByteArray) = throw UnsupportedOperationException()
            override fun transmit(parameter: Int, commandData: ByteArray) = throw UnsupportedOperationException()
        })
        context.launch()
    }

    @Test
    fun aCardComingInTimeCancelsTheTimeoutAndTheFlowGoesOn() {
        run(CardWaitStep(), PromptState(null, null, null, true, 2000L))
        cardAction!!()

        assertEquals(listOf("timer 2000 ms", "timer cancelled", "next step"), ran)
    }

    @Test
    fun noCardWithinTheWaitEndsTheApplication() {
        run(CardWaitStep(), PromptState(null, null, null, true))
        timerAction!!()

        assertEquals(listOf("timer 30000 ms", "END_APPLICATION"), ran)
    }

    @Test
    fun theHoldTimeOfTheRequestIsWaitedInHundredsOfMillisecondsBeforeTheFlowGoesOn() {
        run(TimeoutStep(), PromptState(null, UiRequest(UiRequest.MessageIdentifier.PRESENT_CARD, holdTime = 5), null, true))
        timerAction!!()

        assertEquals(listOf("timer 500 ms", "next step"), ran)
    }
}
