package com.elvevo.apdu.options

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse
import com.talrolio.mpos.sdk.card.apdu.error.GetProcessingOptionsError

/**
 * The response of a GET PROCESSING OPTIONS command: the processing options, or the error the
 * card answered with.
 */
internal class ProcessingOptionsParser : ApduResponse<ProcessingOptions, GetProcessingOptionsError> {
    private var options: ProcessingOptions? = null
    private var error: GetProcessingOptionsError? = null

    override fun isSuccessful(): Boolean = error == null && options != null

    override fun isExecutionFailed(): Boolean = ApduResponse.ResponseChecks.hasMissingContent(this)

    override fun getContent(): ProcessingOptions? = options

    override fun setContent(content: ProcessingOptions?) {
        options = content
    }

    override fun getError(): GetProcessingOptionsError? = error

    override fun setError(error: GetProcessingOptionsError?) {
        this.error = error
    }
}
