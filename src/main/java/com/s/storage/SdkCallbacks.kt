package com.s.storage

import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse

/**
 * What the kernel asks of the application that embeds it during a transaction: the data storage
 * that the host keeps for the card, answered through the callback.
 */
interface SdkCallbacks {
    fun requestDataStorage(request: DataStorageRequest, callback: (DataStorageResponse) -> Unit)
}
