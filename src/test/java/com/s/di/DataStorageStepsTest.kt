package com.s.di

import com.gardatia.core.RecordingCard
import com.lorlatec.secure.Validator
import com.s.dh.ContainerIds
import com.s.dh.ReadDataStorageData
import com.s.dh.StorageFile
import com.s.dv.WriteDataStorageTemplate
import com.s.ec.ConstantValueGetter
import com.s.ec.FlowHandler
import com.s.ec.TransactionContext
import com.s.ec.TransactionSink
import com.s.ed.OutcomeReceiver
import com.s.storage.PlainBytes
import com.s.storage.SdkCallbacks
import com.s.util.bytesToHex
import com.s.util.hexToBytes
import com.sdk.scheduling.Scheduler
import com.sdk.scheduling.Task
import com.sdk.transaction.TransactionState
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse
import com.talrolio.mpos.sdk.data.external.readdatarecord.PdolUpdate
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import java.lang.reflect.Proxy
import java.security.MessageDigest
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class DataStorageStepsTest {
    private val processingData = ProcessingData()
    private val outcomes = mutableListOf<TransactionOutcome>()
    private val requests = mutableListOf<DataStorageRequest>()
    private var hostAnswer: DataStorageResponse? = null

    /** Runs work at once; a timer only keeps its work, as no time passes here. */
    private class ImmediateTask(private val runs: Boolean) : Task<Unit> {
        var cancelled = false
        override fun <R> execute(work: () -> R, onResult: ((R) -> Unit)?, onError: (Throwable) -> Unit) {
            val result = try { work() } catch (e: Throwable) { onError(e); return }
            onResult?.invoke(result)
        }
        override fun submit(work: () -> Unit, then: (Unit) -> Unit) { if (runs) then(work()) }
        override fun cancel() { cancelled = true }
    }

    private val timer = ImmediateTask(false)
    private val scheduler = object : Scheduler {
        override fun newTask(): Task<Unit> = ImmediateTask(true)
        override fun newTimer(delayMs: Long): Task<Unit> = timer
    }

    private fun <T> answering(vararg types: Class<*>): T =
        Proxy.newProxyInstance(javaClass.classLoader, types) { _, method, args ->
            when (method.name) {
                "processingData" -> processingData
                "onOutcome" -> { outcomes.add(args[0] as TransactionOutcome); null }
                "requestDataStorage" -> {
                    requests.add(args[0] as DataStorageRequest)
                    @Suppress("UNCHECKED_CAST") (args[1] as (DataStorageResponse) -> Unit)(hostAnswer!!)
                }
                else -> if (method.returnType == Boolean::class.javaPrimitiveType) false else null
            }
        } as T

    private fun run(step: ReadStorageStep, card: RecordingCard) {
        val data = ReadDataStorageData(ContainerIds(listOf(ContainerIds.ContainerId(hexToBytes("0A000001")))), PdolUpdate(mapOf()))
        val steps = TransactionSink<ReadDataStorageData>().withHandler(step as FlowHandler<ReadDataStorageData>)
        TransactionContext(ConstantValueGetter(data), steps, answering(TransactionState::class.java), scheduler,
            answering(OutcomeReceiver::class.java, SdkCallbacks::class.java)).apply { cardConnector = card }.launch()
    }

    private val directory = hexToBytes("0102030405060708" + "0A00000103000000AAAA" + "0B00000104000000BBBB")
    private val acceptAll = object : Validator<ByteArray> { override fun isValid(value: ByteArray) = true }

    @Test
    fun theDirectoryIsAskedForAndKeptWithItsDigest() {
        val card = RecordingCard(hexToBytes("DF7C1C" + "0102030405060708" + "0A00000103000000AAAA" + "0B00000104000000BBBB" + "9000"))

        run(StorageDataHandler(acceptAll), card)

        assertEquals("80CADF7C00", bytesToHex(card.sent))
        assertArrayEquals(directory, processingData.storageFile!!.data)
        assertArrayEquals(MessageDigest.getInstance("SHA-1").digest(directory), processingData.storageFile!!.digest)
        assertTrue(outcomes.isEmpty())
    }

    @Test
    fun aDirectoryTheValidatorRejectsEndsTheTransaction() {
        val rejectAll = object : Validator<ByteArray> { override fun isValid(value: ByteArray) = false }

        run(StorageDataHandler(rejectAll), RecordingCard(hexToBytes("DF7C02AAAA9000")))

        assertNull(processingData.storageFile)
        assertEquals(OutcomeType.END_APPLICATION, outcomes.single().type)
    }

    @Test
    fun onlyTheSupportedContainersAreReadFromTheStorageFile() {
        processingData.storageFile = StorageFile(directory, ByteArray(20), PlainBytes)
        processingData.storageSettings().sfi = 2
        val card = RecordingCard(hexToBytes("C0FFEE9000"))

        run(RecordFetcher(), card)

        // Record 3 (the length byte) of SFI 2: P2 = (2 shl 3) + 4.
        assertEquals("00B2031400", bytesToHex(card.sent))
        assertArrayEquals(hexToBytes("C0FFEE"), processingData.containerContents().single().content)
        assertArrayEquals(hexToBytes("0A000001"), processingData.containerContents().single().containerId)
    }

    @Test
    fun withNoSfiSetNoRecordIsReadAndTheTransactionEnds() {
        processingData.storageFile = StorageFile(directory, ByteArray(20), PlainBytes)
        val card = RecordingCard(hexToBytes("C0FFEE9000"))

        run(RecordFetcher(), card)

        assertTrue(card.sent.isEmpty())
        assertEquals(OutcomeType.END_APPLICATION, outcomes.single().type)
    }

    @Test
    fun theHostsAnswerBecomesTheDataStorageToWrite() {
        processingData.storageFile = StorageFile(directory, ByteArray(20), PlainBytes)
        hostAnswer = DataStorageResponse(WriteDataStorageTemplate(hexToBytes("BF7A03DF0100")), hexToBytes("01"), null)

        run(DataStorageReader(), RecordingCard(ByteArray(0)))

        assertArrayEquals(directory, requests.single().dataStorageDirectory)
        assertTrue(timer.cancelled)
        assertArrayEquals(hexToBytes("BF7A03DF0100"), processingData.dataStorage!!.a.content)
        assertEquals(1, processingData.Y.dataStorageCommands.size)
    }
}
