package com.s.af

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse
import com.talrolio.mpos.sdk.card.apdu.error.SelectApduError

/**
 * The response of a SELECT PPSE command: the directory's FCI template, or the error the card
 * answered with.
 */
internal class SelectPPSEResponseMapper : ApduResponse<SelectPPSEResponseContent, SelectApduError> {
    private var directory: SelectPPSEResponseContent? = null
    private var error: SelectApduError? = null

    override fun isSuccessful(): Boolean = error == null && directory != null

    override fun isExecutionFailed(): Boolean = ApduResponse.ResponseChecks.hasMissingContent(this)

    override fun getContent(): SelectPPSEResponseContent? = directory

    override fun setContent(content: SelectPPSEResponseContent?) {
        directory = content
    }

    override fun getError(): SelectApduError? = error

    override fun setError(error: SelectApduError?) {
        this.error = error
    }
}
