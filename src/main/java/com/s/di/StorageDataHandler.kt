/*
 * Sends a command to the card and looks for the data storage directory tag in the TLV response. If
 * the validator accepts that value, it is stored as a StorageFile with its hash and the shared
 * decoder, and the step proceeds. A failed command, a missing tag or a rejected value each fail
 * the step through the shared default.
 */
package com.s.di

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.lorlatec.bytes.ByteUtils
import com.s.ec.TransactionContext
import com.lorlatec.secure.Validator
import com.s.dh.ReadDataStorageData
import com.s.dh.StorageFile

internal class StorageDataHandler(private val validator: Validator<ByteArray>) : ReadStorageStep {

    companion object {
        @JvmStatic
        fun reportFailure(data: TransactionContext<ReadDataStorageData>) {
            ReadStorageStep.Defaults.fail(data)
        }
    }

    override fun execute(data: TransactionContext<ReadDataStorageData>) {
        TransactionContext.sendCommand(data, { reportFailure(data) }, { result ->
            if (result.isSuccessful()) {
                // Only the first matching tag is used; any later duplicates are ignored.
                val file = ByteUtils.parseTlvs(result.response().bytes)
                    .firstOrNull { it.tag == EmvTag.DATA_STORAGE_DIRECTORY.tag() }?.content

                if (file != null && validator.isValid(file)) {
                    val processingData = data.processingData()
                    // StorageFile keeps the array it is given, so its clear wipes these parsed
                    // bytes.
                    processingData.storageFile = StorageFile(
                        file,
                        processingData.hasher.hash(file),
                        processingData.decoder
                    )
                    data.proceed()
                } else {
                    reportFailure(data)
                }
            } else {
                reportFailure(data)
            }
        }, 4)
    }
}
