package com.gardatia.readrecord

import com.gardatia.core.Clearable
import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse
import com.talrolio.mpos.sdk.card.apdu.error.ReadRecordError

/**
 * The response of a READ RECORD command: the record read, or the error the card answered with.
 */
internal class ReadRecordResponseMapper : ApduResponse<TlvSource, ReadRecordError>, Clearable {
    private var records: TlvSource? = null
    private var error: ReadRecordError? = null

    override fun isSuccessful(): Boolean = error == null && records != null

    override fun isExecutionFailed(): Boolean = ApduResponse.ResponseChecks.hasMissingContent(this)

    override fun getContent(): TlvSource? = records

    override fun setContent(content: TlvSource?) {
        records = content
    }

    override fun getError(): ReadRecordError? = error

    override fun setError(error: ReadRecordError?) {
        this.error = error
    }

    override fun clear() {
        records?.clear()
    }
}
