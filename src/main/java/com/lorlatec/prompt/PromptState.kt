/*
 * Holds prompt inputs. request and fallbackRequest are mutable, and timeoutMillis defaults to
 * 30000 ms, the wait CardWaitStep uses.
 */
package com.lorlatec.prompt

import emv.candidates.CandidateList
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest
import com.lorlatec.util.Describer

data class PromptState(
    val candidateList: CandidateList?,
    var request: UiRequest?,
    var fallbackRequest: UiRequest?,
    val enabled: Boolean,
    val timeoutMillis: Long = 30000L
) {

    override fun toString(): String = Describer.describe(this)
}
