package com.talrolio.mpos.sdk.data.external.readdatarecord

import com.talrolio.mpos.sdk.core.emv.tlv.As
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData

/**
 * What the kernel hands to the host for data storage processing: the card's PDOL, the terminal's
 * PDOL values, whether the transaction is resumed after an outcome, the card feature descriptor,
 * the card's data storage directory and the data containers read from the card.
 */
class DataStorageRequest(
    val pdol: ByteArray?,
    val pdolUpdate: PdolUpdate,
    val resumeTransaction: Boolean,
    val cardFeatureDescriptor: ByteArray?,
    val dataStorageDirectory: ByteArray?,
    val dataContainersRecords: List<DataContainerRecord>
) {
    /**
     * The request for the transaction as the processing data holds it: the card's PDOL (9F38), the
     * PDOL values, whether the transaction is resumed after an outcome ([ProcessingData.d]), the card feature
     * descriptor, the data storage directory read and the containers read so far.
     */
    constructor(processingData: ProcessingData) : this(
        processingData.findTlv("9F38")?.content?.copyOf(),
        PdolUpdate(processingData.pdol()),
        processingData.d,
        processingData.findTlv(As.CARD_FEATURE_DESCRIPTOR.Build())?.content?.copyOf(),
        processingData.storageFile?.copyData(),
        processingData.containerContents().map { DataContainerRecord(it.containerId.copyOf(), it.content.copyOf()) }
    )

    /** One data container read from the card: its four-byte id and its content. */
    class DataContainerRecord(val containerId: ByteArray, val containerContent: ByteArray)
}
