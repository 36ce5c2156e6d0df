package com.lorlatec.analysis

import com.core.data.Amount
import com.lorlatec.cdcvm.CdCvmMobileOnlyDataGetter
import com.lorlatec.processing.CvmKernelData
import com.lorlatec.signature.SignatureAndNoCvmDataGetter
import com.s.dn.ByteInfo
import com.s.ec.ConstantValueGetter
import com.s.ec.TransactionContext
import com.s.ec.TransactionSink
import com.s.ed.OutcomeReceiver
import com.sdk.scheduling.Scheduler
import com.sdk.transaction.TransactionState
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration
import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilitiesQualifiers
import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration
import com.talrolio.mpos.sdk.cardreader.config.TerminalType
import com.talrolio.mpos.sdk.transaction.TransactionData
import com.talrolio.mpos.sdk.transaction.TransactionType
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import java.lang.reflect.Proxy
import java.util.Currency
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The getters that gather the kernel's processing data for terminal action analysis and the CVM steps. */
class KernelDataGettersTest {
    private val processingData = ProcessingData()
    // Terminal capabilities byte 2, bit 4: no CVM required.
    private val config = ReaderConfiguration(
        TerminalConfiguration("0250", TerminalCapabilitiesQualifiers("000800"), TerminalType("22"), "T1", "0002"), listOf())
    private val transactionData =
        TransactionData(Amount(12.5), null, Currency.getInstance("EUR"), Date(0), TransactionType.PURCHASE)

    private fun <T> context(): TransactionContext<T> {
        val state = Proxy.newProxyInstance(TransactionState::class.java.classLoader, arrayOf(TransactionState::class.java)) { _, method, _ ->
            when (method.name) {
                "getConfig" -> config
                "getTransactionData" -> transactionData
                "processingData" -> processingData
                "isReady" -> false
                else -> null
            }
        } as TransactionState
        fun <R> nothing(type: Class<R>): R = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null })
        return TransactionContext(ConstantValueGetter<T>(null), TransactionSink<T>(), state,
            nothing(Scheduler::class.java), nothing(OutcomeReceiver::class.java))
    }

    @Test
    fun analysisDataJoinsTheDecisionTheVerificationResultsAndTheCardsWishes() {
        processingData.v().isAac = true
        processingData.r().markFailed()
        processingData.r().secondByte.set(ByteInfo.Bit.SEVENTH, true)
        processingData.p().flags.set(ByteInfo.Bit.FOURTH, true)
        processingData.p().setPidLimitReached(true)

        val data = AnalysisDataProvider().get(context())

        assertEquals(TerminalActionAnalysisData(true, true, false, true, false, false, false, false, false, false,
            true, false, true, false), data)
    }

    @Test
    fun signatureDataReadsConsumerDeviceCvmFromTheCvmByteAndNoCvmFromTheTerminal() {
        processingData.p().setSignatureRequired(true)
        processingData.p().cvmFlags.set(ByteInfo.Bit.FIFTH, true)

        val data = SignatureAndNoCvmDataGetter().get(context())

        assertTrue(data.signatureRequired)
        assertTrue(data.cdCvmPerformed)
        assertTrue(data.noCvmRequired)
        assertFalse(data.cvmFallbackToSignatureAllowed)
    }

    @Test
    fun mobileOnlyDataReadsTheCdCvmOutcomeThroughTheProcessingDatasProperty() {
        processingData.z.a = CvmKernelData(true, true)
        processingData.s().isCvmRequired = true

        val data = CdCvmMobileOnlyDataGetter().get(context())

        assertTrue(data.ccvPerformed)
        assertTrue(data.ccvPerformedAndFailed)
        assertTrue(data.cvmRequired)
        assertFalse(data.cvmFallbackToNoCvmAllowed)
    }
}
