package com.talrolio.mpos.sdk.data.external.readdatarecord

import com.s.dv.WriteDataStorageTemplate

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
}
