package com.s.exchange

import com.billing.plans.Tag
import com.s.apdu.ResponseApdu
import com.s.emv.ResponseParser
import com.s.errors.ResponseParseException

/**
 * One exchange with the card: its answer to a command, and the data objects that the command's
 * response parser reads out of it, or null when the answer does not parse.
 */
class ExchangeData(private val response: ResponseApdu, private val parser: ResponseParser) {
    private val result: List<Tag>? by lazy {
        try {
            parser.parse(response)
        } catch (e: ResponseParseException) {
            null
        }
    }

    fun response(): ResponseApdu = response

    fun result(): List<Tag>? = result
}
