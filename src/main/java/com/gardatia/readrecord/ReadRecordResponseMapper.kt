package com.gardatia.readrecord

import com.gardatia.core.Clearable
import com.gardatia.core.CommandResponse
import com.talrolio.mpos.sdk.card.apdu.error.ReadRecordError

/**
 * The response of a READ RECORD command: the record read, or the error the card answered with.
 */
internal class ReadRecordResponseMapper : CommandResponse<TlvSource, ReadRecordError>(), Clearable {
    override fun clear() {
        content?.clear()
    }
}
