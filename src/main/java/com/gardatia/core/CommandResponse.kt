package com.gardatia.core

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse
import com.talrolio.mpos.sdk.card.apdu.error.ApduError

/**
 * The response of a card command: the content read, or the error the card answered with. It is
 * successful when there is content and no error.
 */
open class CommandResponse<T, E : ApduError> : ApduResponse<T, E> {
    private var content: T? = null
    private var error: E? = null

    override fun isSuccessful(): Boolean = error == null && content != null

    override fun isExecutionFailed(): Boolean = ApduResponse.ResponseChecks.hasMissingContent(this)

    override fun getContent(): T? = content

    override fun setContent(content: T?) {
        this.content = content
    }

    override fun getError(): E? = error

    override fun setError(error: E?) {
        this.error = error
    }
}
