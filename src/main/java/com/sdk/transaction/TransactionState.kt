package com.sdk.transaction

import com.s.ec.TransactionSink
import com.sdk.kernel.KernelData
import com.sdk.reader.ReaderCondition
import com.sdk.reader.ReaderEvent
import com.sdk.reader.ReaderState
import com.sdk.session.SessionState
import com.sdk.terminal.TerminalContext
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.TransactionData
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData

/**
 * The state of a running transaction that its context delegates to: the reader and card session,
 * the transaction's data and timings, and the calls that start, pause, stop and end it.
 */
interface TransactionState {
    fun statusCode(): Int
    fun begin()
    fun handle(event: ReaderEvent)
    fun runStep(step: TransactionSink<TransactionState>, phase: TransactionPhase)
    fun updateSession(session: SessionState)
    fun matches(condition: ReaderCondition): Boolean
    fun isCompleted(): Boolean
    fun getTlv(): Tlv?
    fun session(): SessionState
    fun finish()
    fun stop()
    fun processingData(): ProcessingData
    fun context(): TerminalContext
    fun pause()
    fun isActive(): Boolean
    fun readerState(): ReaderState
    fun phase(): TransactionPhase
    fun kernelData(): KernelData
    fun isReady(): Boolean
    fun startChild(step: TransactionSink<TransactionState>)
    fun getConfig(): ReaderConfiguration
    fun getExecutionTime(): Long
    fun getReaderTime(): Long
    fun getTransactionData(): TransactionData
    fun abort()
    fun cancel()
    fun clear()
}
