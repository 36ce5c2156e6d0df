package com.lorlatec.directory

import com.sdk.select.SelectPpseResponse
import com.talrolio.mpos.sdk.card.apdu.error.ApduError

/**
 * The card's answer to SELECT PPSE (2PAY.SYS.DDF01) as the candidate list reads it: the parsed
 * answer, or the [error] the card answered with.
 */
class DirectoryResult(private val result: SelectPpseResponse?, @JvmField val error: ApduError?) {

    /** The parsed answer; there is none when the select failed, so reading it then throws. */
    fun getResult(): SelectPpseResponse =
        result ?: throw IllegalStateException("The PPSE select failed: $error")
}
