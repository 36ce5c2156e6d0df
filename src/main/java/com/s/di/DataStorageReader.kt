/*
 * Asks the host app, through the SDK callbacks, for data storage content. It then continues the
 * transaction once, after whichever comes first: the reply or a 30-second timeout. The responded
 * flag decides which one wins. The timer and the reply handler each flip it with getAndSet, and
 * only the one that saw false calls proceed.
 */
package com.s.di

import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse
import com.s.ec.TransactionContext
import com.s.dh.ReadDataStorageData
import com.lorlatec.timer.ScheduledTask
import com.s.util.ByteCodec
import java.util.concurrent.atomic.AtomicBoolean

internal class DataStorageReader : ReadStorageStep {
    private var timeoutTask: ScheduledTask<Unit>? = null
    /**
     * Set to true by whichever of the timer or the reply handler runs first; nothing in this class
     * resets it.
     */
    val responded = AtomicBoolean(false)

    private val timeoutMillis = 30_000L

    override fun execute(data: TransactionContext<ReadDataStorageData>) {
        // Continues the flow if no response arrived before the timeout
        timeoutTask = data.scheduleAfter(timeoutMillis) {
            // If the reply already won, the timer does nothing, so proceed is never called twice.
            if (!responded.getAndSet(true)) {
                data.proceed()
            }
        }
        val request = DataStorageRequest(data.processingData())
        val processingData = data.processingData()
        request.pdol
        request.pdolUpdate
        request.resumeTransaction
        processingData.state()
        request.cardFeatureDescriptor
        request.dataStorageDirectory
        request.dataContainersRecords.map {
            ByteCodec.toHexString(it.containerId) to ByteCodec.toHexString(it.containerContent)
        }

        data.sdkCallbacks().requestDataStorage(request) { response: DataStorageResponse ->
            timeoutTask?.cancel()
            // If the timer already fired, this reply is dropped entirely, even a valid one.
            if (!responded.getAndSet(true)) {
                response.dataStorageUpdatedTemplate
                response.commitControlSettings
                response.pdolUpdate
                // An invalid response still proceeds, just without replacing the stored data
                // storage.
                if (response.isValid()) {
                    data.processingData().dataStorage = response.toDataStorage()
                }
                data.proceed()
            }
        }
    }
}
