package com.talrolio.mpos.sdk.card.apdu.base

import com.talrolio.mpos.sdk.card.apdu.error.ApduError

/**
 * Both fields are var, so content and error can be replaced after construction.
 */
class ByteArrayApduResponse(
    override var content: ByteArray,
    override var error: ApduError? = null
) : ApduResponse<ByteArray, ApduError>
