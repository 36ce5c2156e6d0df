/*
 * Holds a response's raw bytes and optional error, both replaceable through setters. The success
 * and failure checks delegate to shared ResponseChecks helpers, so they reflect whatever content
 * and error are set at call time.
 */
package com.talrolio.mpos.sdk.card.apdu.base

import com.talrolio.mpos.sdk.card.apdu.error.ApduError

class ByteArrayApduResponse(
    private var content: ByteArray,
    private var error: ApduError? = null
) : ApduResponse<ByteArray, ApduError> {
    override fun isSuccessful(): Boolean = ApduResponse.ResponseChecks.isNoError(this)

    override fun isExecutionFailed(): Boolean = ApduResponse.ResponseChecks.hasMissingContent(this)

    override fun getContent(): ByteArray = content

    override fun setContent(content: ByteArray) {
        this.content = content
    }

    override fun getError(): ApduError? = error

    override fun setError(error: ApduError?) {
        this.error = error
    }
}
