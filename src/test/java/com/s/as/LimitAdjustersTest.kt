package com.s.`as`

import com.core.data.Amount
import com.s.ec.ConstantValueGetter
import com.s.ec.FlowHandler
import com.s.ec.TransactionContext
import com.s.ec.TransactionSink
import com.s.ed.OutcomeReceiver
import com.sdk.scheduling.Scheduler
import com.sdk.transaction.TransactionState
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.talrolio.mpos.sdk.cardreader.config.EntryPointConfigurationData
import com.talrolio.mpos.sdk.transaction.TransactionData
import com.talrolio.mpos.sdk.transaction.TransactionType
import com.talrolio.mpos.sdk.transaction.processing.PreprocessingIndicators
import com.talrolio.mpos.sdk.transaction.processing.PreprocessingData
import java.lang.reflect.Proxy
import java.util.Currency
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test

class LimitAdjustersTest {
    private fun <T> idle(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        })

    /** Runs [adjuster] on one combination with the given entry point data and amount; gives its indicators. */
    private fun run(adjuster: FlowHandler<PreprocessingData>, amount: Double, entryPoint: EntryPointConfigurationData): PreprocessingIndicators {
        val data = PreprocessingData(TransactionData(Amount(amount), null, Currency.getInstance("EUR"), Date(0), TransactionType.PURCHASE), emptyList())
        val indicators = PreprocessingIndicators()
        data.a += CombinationConfiguration("A0000000041010", "02", entryPoint, false, false, false, false, null) to indicators
        TransactionContext(ConstantValueGetter(data), TransactionSink<PreprocessingData>().withHandler(adjuster),
            idle(TransactionState::class.java), idle(Scheduler::class.java), idle(OutcomeReceiver::class.java)).launch()
        return indicators
    }

    private fun limits(transaction: Double? = null, floor: Double? = null, cvm: Double? = null, terminalFloor: Double? = null) =
        EntryPointConfigurationData(null, null, null, transaction?.let { Amount(it) }, floor?.let { Amount(it) },
            cvm?.let { Amount(it) }, terminalFloor?.let { Amount(it) }, null, null)

    @Test
    fun theContactlessTransactionLimitIsReachedAtItsValue() {
        assertEquals(false, run(ContactlessLimitAdjuster(), 49.99, limits(transaction = 50.0)).i())
        assertEquals(true, run(ContactlessLimitAdjuster(), 50.0, limits(transaction = 50.0)).i())
    }

    @Test
    fun theCvmRequiredLimitIsReachedAtItsValue() {
        assertEquals(false, run(CvmLimitAdjuster(), 24.99, limits(cvm = 25.0)).l())
        assertEquals(true, run(CvmLimitAdjuster(), 25.0, limits(cvm = 25.0)).l())
    }

    @Test
    fun theFloorLimitIsExceededOnlyAboveItsValue() {
        assertEquals(false, run(FloorLimitAdjuster(), 100.0, limits(floor = 100.0)).c())
        assertEquals(true, run(FloorLimitAdjuster(), 100.01, limits(floor = 100.0)).c())
    }

    @Test
    fun theTerminalFloorLimitCountsOnlyWithoutAReaderFloorLimit() {
        assertEquals(true, run(FloorLimitAdjuster(), 20.0, limits(terminalFloor = 10.0)).c())
        assertEquals(false, run(FloorLimitAdjuster(), 20.0, limits(floor = 30.0, terminalFloor = 10.0)).c())
    }
}
