package com.lorlatec.actionanalysis

import com.s.dn.ByteInfo
import com.s.ec.ConstantValueGetter
import com.s.ec.TransactionContext
import com.s.ec.TransactionSink
import com.s.ed.OutcomeReceiver
import com.sdk.scheduling.Scheduler
import com.sdk.transaction.TransactionState
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import java.lang.reflect.Proxy
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Terminal action analysis: its rules turn the verification results and the card's wishes into the cryptogram decision. */
class TerminalActionAnalysisStepTest {
    private val processingData = ProcessingData()

    private fun <T> answering(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            when (method.name) {
                "processingData" -> processingData
                "isReady" -> false
                else -> null
            }
        })

    private fun analyse() {
        processingData.v().isTc = true
        TransactionContext(ConstantValueGetter<Any>(null), TransactionSink<Any>().withHandler(TerminalActionAnalysisStep()),
            answering(TransactionState::class.java), answering(Scheduler::class.java), answering(OutcomeReceiver::class.java)).launch()
    }

    @Test
    fun odaNotPerformedSendsAnOfflineApprovalOnlineWhereTheCardWishesIt() {
        processingData.r().setNotPerformed(true)
        processingData.p().flags.set(ByteInfo.Bit.SEVENTH, true)

        analyse()

        assertFalse(processingData.v().isTc)
        assertFalse(processingData.v().isAac)
    }

    @Test
    fun anExpiredApplicationIsDeclinedWhereTheCardWishesIt() {
        processingData.r().secondByte.set(ByteInfo.Bit.SEVENTH, true)
        processingData.p().flags.set(ByteInfo.Bit.THIRD, true)

        analyse()

        assertTrue(processingData.v().isAac)
        assertFalse(processingData.v().isTc)
    }
}
