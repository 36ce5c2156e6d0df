package com.lorlatec.response

/** The card's answer to a command that a request flow sent; [isExecutionFailed] when the command did not run. */
interface CardResponse {
    val isExecutionFailed: Boolean
}
