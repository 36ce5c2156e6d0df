package com.gardatia.selectapplication

import com.gardatia.core.Clearable
import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse
import com.talrolio.mpos.sdk.card.apdu.error.SelectApduError

/**
 * The response of a SELECT of an application: its parsed FCI template, or the error the card
 * answered with.
 */
internal class SelectApplicationResponseMapper : ApduResponse<SelectApplicationResponseContent, SelectApduError>, Clearable {
    private var selected: SelectApplicationResponseContent? = null
    private var error: SelectApduError? = null

    override fun isSuccessful(): Boolean = error == null && selected != null

    override fun isExecutionFailed(): Boolean = ApduResponse.ResponseChecks.hasMissingContent(this)

    override fun getContent(): SelectApplicationResponseContent? = selected

    override fun setContent(content: SelectApplicationResponseContent?) {
        selected = content
    }

    override fun getError(): SelectApduError? = error

    override fun setError(error: SelectApduError?) {
        this.error = error
    }

    override fun clear() {
        selected?.clear()
    }
}
