package com.s.exchangehandling

import com.s.apdu.ResponseApdu
import com.s.ec.ConstantValueGetter
import com.s.ec.FlowHandler
import com.s.ec.TransactionContext
import com.s.ec.TransactionSink
import com.s.ed.OutcomeReceiver
import com.s.emv.GenerateAcResponseParser
import com.s.exchange.ExchangeData
import com.s.recovery.RecoveryData
import com.s.state.FlowState
import com.s.util.hexToBytes
import com.sdk.scheduling.Scheduler
import com.sdk.transaction.TransactionState
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

class ExchangeHandlerTest {
    private val ran = mutableListOf<String>()
    private val processingData = ProcessingData()

    private fun <T> recording(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
        if (method.name == "finish") ran.add("finish")
        if (method.name == "processingData") processingData
        else if (method.returnType == Boolean::class.javaPrimitiveType) false else null
    })

    private fun run(answer: String): FlowState {
        val state = FlowState(lazy<RecoveryData> { error("no recovery in this flow") },
            lazyOf(ExchangeData(ResponseApdu(hexToBytes(answer)), GenerateAcResponseParser())))
        val steps = TransactionSink<FlowState>()
            .withHandler(ExchangeHandler())
            .withHandler(object : FlowHandler<FlowState> {
                override fun process(transactionContext: TransactionContext<FlowState>) {
                    ran.add("next")
                }
            })
        TransactionContext(ConstantValueGetter(state), steps,
            recording(TransactionState::class.java), recording(Scheduler::class.java), recording(OutcomeReceiver::class.java)).launch()
        return state
    }

    @Test
    fun anAnswerThatParsesIsStoredAndTheFlowGoesOn() {
        val state = run("77099F2701409F360200019000")

        assertEquals(listOf("next"), ran)
        assertEquals(listOf("9F27=40", "9F36=0001"), state.result!!.map { it.toString() })
    }

    @Test
    fun anAnswerThatDoesNotParseFinishesTheFlow() {
        processingData.r().setThirdFlag()

        val state = run("77039F2701409F2701409000")

        assertEquals(listOf("finish"), ran)
        assertNull(state.result)
        assertFalse(processingData.r().isThirdFlag())
    }
}
