package com.talrolio.mpos.sdk.data.external.readdatarecord

import com.s.dv.WriteDataStorageTemplate
import com.talrolio.mpos.sdk.core.emv.tlv.As
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage

/**
 * The host's answer to a [DataStorageRequest]: the updated data storage to write to the card, the
 * commit control settings for writing it, and new PDOL values if the host gives any.
 */
class DataStorageResponse(
    val dataStorageUpdatedTemplate: WriteDataStorageTemplate,
    val commitControlSettings: ByteArray,
    val pdolUpdate: PdolUpdate?
) {
    /**
     * A response is valid when its updated template holds data objects that parse as TLVs; an
     * empty or malformed template is not.
     */
    fun isValid(): Boolean = dataStorageUpdatedTemplate.hasStoredTlvs

    /** The data storage to send to the card: the updated template as a write data storage template (BF7A) and the commit control settings. */
    fun toDataStorage(): DataStorage =
        DataStorage(Tlv(As.WRITE_DATA_STORAGE_TEMPLATE.Build(), dataStorageUpdatedTemplate.toByteArray().copyOf()), commitControlSettings.copyOf())
}
