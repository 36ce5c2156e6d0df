package com.s.transaction

import com.talrolio.mpos.sdk.core.emv.tlv.As
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse
import com.talrolio.mpos.sdk.data.external.readdatarecord.PdolUpdate
import com.talrolio.mpos.sdk.transaction.Transaction
import com.talrolio.mpos.sdk.transaction.TransactionHandler
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest
import com.s.dv.WriteDataStorageTemplate
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class TransactionHandlingTest {

    /** The app's handler: answers data storage requests with [answer] and keeps what it is given. */
    private class AppHandler(private val answer: DataStorageResponse? = null) : TransactionHandler {
        val completed = mutableListOf<Pair<Transaction, TransactionOutcome>>()
        override fun onUIRequest(transaction: Transaction, UIRequest: UiRequest) = Unit
        override fun onDataStorageProcessingRequest(request: DataStorageRequest, dataReceiver: (DataStorageResponse) -> Unit) {
            dataReceiver(answer!!)
        }
        override fun onExtendedLoggingDataProcessingRequest(request: ExtendedLoggingDataRequest, dataReceiver: (ExtendedLoggingDataResponse) -> Unit) = Unit
        override fun onComplete(transaction: Transaction, outcome: TransactionOutcome) {
            completed.add(transaction to outcome)
        }
        override fun onCAPKeyRequest(transaction: Transaction, rid: String, index: String): TerminalCAPublicKey? = null
    }

    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as T

    private fun request() = DataStorageRequest(
        byteArrayOf(0x9F.toByte(), 0x02, 0x06), PdolUpdate(emptyMap()), false, null, null, emptyList()
    )

    private fun template(bytes: ByteArray) = WriteDataStorageTemplate(bytes)

    @Test
    fun aDataStorageRequestIsAnsweredByTheAppThroughTheAdapter() {
        val stored = Tlv(As.DATA_STORE.Build(), byteArrayOf(1, 2)).toByteArray()
        val answer = DataStorageResponse(template(stored), byteArrayOf(0x01), null)
        val received = mutableListOf<DataStorageResponse>()

        TransactionHandlerAdapter(AppHandler(answer)).onDataStorageProcessingRequest(request()) { received.add(it); Unit }

        assertEquals(listOf(answer), received)
        assertTrue(received.single().isValid())
    }

    @Test
    fun anOutcomeIsForwardedToTheAppWithItsTransaction() {
        val app = AppHandler()
        val session = unused<TransactionSession>()
        val outcome = TransactionOutcome(OutcomeType.values().first())

        OutcomeForwarder(session, TransactionHandlerAdapter(app), unused<com.s.dw.ClockSource>()).onOutcome(outcome)

        assertSame(session, app.completed.single().first)
        assertSame(outcome, app.completed.single().second)
    }
}
