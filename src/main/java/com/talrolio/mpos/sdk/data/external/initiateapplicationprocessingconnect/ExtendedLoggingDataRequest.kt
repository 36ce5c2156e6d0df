package com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect

import com.talrolio.mpos.sdk.core.emv.tlv.As
import com.talrolio.mpos.sdk.data.external.readdatarecord.PdolUpdate
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData

/**
 * What the kernel hands to the host before initiating application processing, for the extended
 * logging data: the card's PDOL, the terminal's PDOL values, and the card feature version number
 * and descriptor, as read from the card.
 */
class ExtendedLoggingDataRequest(
    val pdol: ByteArray?,
    val pdolUpdate: PdolUpdate,
    val cardFeatureVersionNumber: ByteArray?,
    val cardFeatureDescriptor: ByteArray?
) {
    /** The request for the transaction whose data [processingData] holds. */
    constructor(processingData: ProcessingData) : this(
        processingData.findTlv(As.PROCESSING_OPTIONS_DATA_OBJECT_LIST_PDOL.Build())?.content?.copyOf(),
        PdolUpdate(processingData.tlvList()),
        processingData.findTlv(As.CARD_FEATURE_VERSION_NUMBER.Build())?.content?.copyOf(),
        processingData.findTlv(As.CARD_FEATURE_DESCRIPTOR.Build())?.content?.copyOf()
    )
}
