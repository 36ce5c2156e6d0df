package com.lorlatec.fci

import com.lorlatec.fcidata.FciTlvs
import com.s.ec.ConstantValueGetter
import com.s.ec.FlowHandler
import com.s.ec.TransactionContext
import com.s.ec.TransactionSink
import com.s.ed.OutcomeReceiver
import com.sdk.scheduling.Scheduler
import com.sdk.transaction.TransactionState
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

class FciChecksTest {
    private val ran = mutableListOf<String>()

    private fun <T> recording(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            when (method.name) {
                "onOutcome" -> (args[0] as TransactionOutcome).let { ran += "${it.type} ${it.params.uiRequestOnOutcome?.value}" }
                "stop" -> ran += "stop"
            }
            if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        })

    /** Runs the check as a child flow of a selection that goes on when the check completes. */
    private fun select(check: FlowHandler<FciTlvs>, fci: FciTlvs) {
        val selection = TransactionSink<Unit>()
            .withHandler(object : FlowHandler<Unit> {
                override fun process(transactionContext: TransactionContext<Unit>) {
                    transactionContext.buildChild(ConstantValueGetter(fci), TransactionSink<FciTlvs>().withHandler(check))
                }
            })
            .withHandler(object : FlowHandler<Unit> {
                override fun process(transactionContext: TransactionContext<Unit>) {
                    ran += "selection goes on"
                }
            })
        TransactionContext(ConstantValueGetter(Unit), selection, recording(TransactionState::class.java),
            recording(Scheduler::class.java), recording(OutcomeReceiver::class.java)).launch()
    }

    private val dfName = Tlv(EmvTag.DEDICATED_FILE_DF_NAME.tagValue(), "A0000000031010")
    private val label = Tlv(EmvTag.APPLICATION_LABEL.tagValue(), "56495341")

    @Test
    fun anFciWithItsDfNameAndLabelLetsTheSelectionGoOn() {
        select(DfNameCheck(), FciTlvs(dfName, label))
        select(ApplicationLabelCheck(), FciTlvs(dfName, label))

        assertEquals(listOf("selection goes on", "selection goes on"), ran)
    }

    @Test
    fun anFciWithoutItsDfNameOrWithAnotherTagAsLabelIsACardDataError() {
        select(DfNameCheck(), FciTlvs(null, label))
        select(ApplicationLabelCheck(), FciTlvs(dfName, dfName))

        assertEquals(List(2) { listOf("END_APPLICATION CARD_DATA_ERROR", "stop") }.flatten(), ran)
    }
}
