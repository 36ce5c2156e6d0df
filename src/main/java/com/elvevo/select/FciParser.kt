package com.elvevo.select

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse
import com.talrolio.mpos.sdk.card.apdu.error.ApduError

/**
 * The response of a SELECT command: the file control information, or the error the card answered
 * with.
 */
internal class FciParser : ApduResponse<FciSelectResult, ApduError> {
    private var result: FciSelectResult? = null
    private var error: ApduError? = null

    override fun isSuccessful(): Boolean = error == null && result != null

    override fun isExecutionFailed(): Boolean = ApduResponse.ResponseChecks.hasMissingContent(this)

    override fun getContent(): FciSelectResult? = result

    override fun setContent(content: FciSelectResult?) {
        result = content
    }

    override fun getError(): ApduError? = error

    override fun setError(error: ApduError?) {
        this.error = error
    }
}
