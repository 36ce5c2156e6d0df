package com.gardatia.getdata

import com.gardatia.core.Clearable
import com.gardatia.core.CommandResponse
import com.talrolio.mpos.sdk.card.apdu.error.ApduError

/**
 * The response of a GET DATA command: the data read, or the error the card answered with.
 */
internal class GetDataResponseMapper : CommandResponse<ClearableBytes, ApduError>(), Clearable {
    override fun clear() {
        content?.clear()
    }
}
