package com.gardatia.core

import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest
import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse
import com.talrolio.mpos.sdk.card.apdu.base.ByteArrayApduResponse
import com.talrolio.mpos.sdk.card.apdu.error.ApduError
import com.talrolio.mpos.sdk.card.connectors.CardConnector

/** A card that gives [answer] to every command and keeps the bytes of the last one. */
class RecordingCard(private val answer: ByteArray) : CardConnector<ByteArray> {
    var sent = ByteArray(0)

    override fun execute(request: ApduRequest<*>): ApduResponse<ByteArray, ApduError> {
        sent = request.toByteArray()
        return ByteArrayApduResponse(answer)
    }
}

/** Takes an answer that ends with the status word 9000. */
val statusOk = object : ResponseParser<ByteArray> {
    override fun isValid(response: ByteArray) =
        response.size >= 2 && response[response.size - 2] == 0x90.toByte() && response[response.size - 1] == 0.toByte()
}
