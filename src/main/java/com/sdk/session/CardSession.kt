package com.sdk.session

import com.gardatia.readrecord.TlvSource

/** The session with the card as the mandatory tag checks read it: the data of the card's last answer. */
class CardSession(private val response: TlvSource) {
    fun response(): TlvSource = response
}
