package com.gardatia.getdata

import com.gardatia.core.Clearable
import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse
import com.talrolio.mpos.sdk.card.apdu.error.ApduError

/**
 * The response of a GET DATA command: the data read, or the error the card answered with.
 */
internal class GetDataResponseMapper : ApduResponse<ClearableBytes, ApduError>, Clearable {
    private var bytes: ClearableBytes? = null
    private var error: ApduError? = null

    override fun isSuccessful(): Boolean = error == null && bytes != null

    override fun isExecutionFailed(): Boolean = ApduResponse.ResponseChecks.hasMissingContent(this)

    override fun getContent(): ClearableBytes? = bytes

    override fun setContent(content: ClearableBytes?) {
        bytes = content
    }

    override fun getError(): ApduError? = error

    override fun setError(error: ApduError?) {
        this.error = error
    }

    override fun clear() {
        bytes?.clear()
    }
}
