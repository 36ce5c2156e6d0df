package com.lorlatec.request

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest

/** The channel to the host that a request flow asks for data on: [onReply] gets the host's data object, or null. */
fun interface RequestChannel {
    fun send(request: ExtendedLoggingDataRequest, onReply: (Tlv?) -> Unit)
}
