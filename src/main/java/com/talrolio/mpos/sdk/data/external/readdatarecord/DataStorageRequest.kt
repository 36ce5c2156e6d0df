package com.talrolio.mpos.sdk.data.external.readdatarecord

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
    /** One data container read from the card: its four-byte id and its content. */
    class DataContainerRecord(val containerId: ByteArray, val containerContent: ByteArray)
}
