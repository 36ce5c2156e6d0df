/*
 * Reads a card record for each directory record whose container id is in the supported list and
 * adds each result as container content. With no records it proceeds at once. With an SFI outside
 * 1 to 30 it fails. Otherwise the reads run asynchronously, and a failed read throws, which ends
 * the loop.
 */
package com.s.di

import com.talrolio.mpos.sdk.cardreader.kernel.flow.readdatastorage.storage.ContainerContent
import com.lorlatec.error.KernelException
import com.s.ec.TransactionContext
import com.s.dh.ReadDataStorageData
import com.s.util.ByteCodec
import com.lorlatec.util.NumberCodec

internal class RecordFetcher : ReadStorageStep {

    override fun execute(data: TransactionContext<ReadDataStorageData>) {
        val records = data.processingData().requireStorageFile().records
        records.size
        val containerIds = (data.stepData() as ReadDataStorageData).supportedContainerIds

        // An empty directory proceeds without checking the SFI at all.
        if (records.isEmpty()) {
            data.proceed()
            return
        }

        val sfi = data.processingData().storageSettings().sfi
        // EMV allows SFIs 1 to 30 only, and the directory names none: with no SFI set, the read fails.
        if (sfi !in 1..30) return ReadStorageStep.Defaults.fail(data)

        data.runAsync({
            // Re-reads the records from the storage file inside the task instead of reusing the
            // list fetched above.
            for (record in data.processingData().requireStorageFile().records) {
                val supportedIds = (data.stepData() as ReadDataStorageData).supportedContainerIds
                val isKnownContainer =
                    supportedIds.entries.any { record.containerId.contentEquals(it.value) }
                record.containerId

                // Containers missing from the supported list are skipped, not treated as errors.
                if (!isKnownContainer)
                    continue

                // The second argument puts the SFI in the upper bits and 4 in the low three: SFI 2
                // gives 2*8+4 = 20, and SFI 30 gives 244.
                val responseDF = data.cardReader().readRecord(NumberCodec.toInt(record.lengthByte), (sfi shl 3) + 4)
                if (responseDF.isSuccessful()) {
                    data.processingData().addContainerContent(ContainerContent(record.containerId, responseDF.data().toByteArray()))
                } else {
                    // Contents already added for earlier containers are not removed when a later
                    // read fails.
                    throw KernelException("Failed to retrieve Data container ContainerId:" + ByteCodec.toHexString(record.containerId) + " SFI: " + sfi)
                }
            }

        }, { data.proceed() }, { ReadStorageStep.Defaults.fail(data) })
    }
}
