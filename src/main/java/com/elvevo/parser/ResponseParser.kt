package com.elvevo.parser

/**
 * Turns the data of a card response into [Result].
 */
interface ResponseParser<Result> {
    fun parse(bytes: ByteArray): Result
}
