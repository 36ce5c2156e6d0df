package com.lorlatec.combination

import com.core.data.Amount
import com.s.ec.ConstantValueGetter
import com.s.ec.TransactionContext
import com.s.ec.TransactionSink
import com.s.ed.OutcomeReceiver
import com.sdk.scheduling.Scheduler
import com.sdk.transaction.TransactionState
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.talrolio.mpos.sdk.cardreader.config.EntryPointConfigurationData
import com.talrolio.mpos.sdk.transaction.TransactionData
import com.talrolio.mpos.sdk.transaction.TransactionType
import com.talrolio.mpos.sdk.transaction.processing.CombinationSelectionData
import com.talrolio.mpos.sdk.transaction.processing.PreprocessingIndicators
import java.lang.reflect.Proxy
import java.util.Currency
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test

class ZeroAmountFlowTest {
    private fun <T> idle(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        })

    private fun combination(zeroAmountAllowed: Boolean?) = CombinationConfiguration("A0000000031010", "03",
        EntryPointConfigurationData(null, zeroAmountAllowed, null, null, null, null, null, null, null),
        false, false, false, false, null)

    /** The indicators of a combination that allows a zero amount, then of one that does not. */
    private fun run(amount: Double): List<PreprocessingIndicators> {
        val selection = CombinationSelectionData(
            TransactionData(Amount(amount), null, Currency.getInstance("EUR"), Date(0), TransactionType.PURCHASE), emptyList())
        selection.a += listOf(combination(true) to PreprocessingIndicators(), combination(false) to PreprocessingIndicators())
        TransactionContext(ConstantValueGetter(selection), TransactionSink<CombinationSelectionData>().withHandler(ZeroAmountFlow()),
            idle(TransactionState::class.java), idle(Scheduler::class.java), idle(OutcomeReceiver::class.java)).launch()
        return selection.a.map { it.second }
    }

    @Test
    fun aZeroAmountMarksEachCombinationByItsSetting() {
        val (allows, refuses) = run(0.0)

        assertEquals(listOf(true, false), listOf(allows.e(), allows.i()))
        assertEquals(listOf(false, true), listOf(refuses.e(), refuses.i()))
    }

    @Test
    fun anAmountAboveZeroMarksNoCombination() {
        val marks = run(12.5).map { listOf(it.e(), it.i()) }

        assertEquals(listOf(listOf(false, false), listOf(false, false)), marks)
    }
}
