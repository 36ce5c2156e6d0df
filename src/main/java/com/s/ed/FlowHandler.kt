package com.s.ed

import com.talrolio.mpos.sdk.transaction.outcome.TryAgainOutcomeType
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest

/** What a transaction's flow tells the cardholder: the messages and prompts of each stage, and a request to try again. */
interface FlowHandler {
    fun requestTryAgain(type: TryAgainOutcomeType)

    fun showMessage(resId: Int, identifier: UiRequest.MessageIdentifier? = null, multi: Boolean = false)

    fun promptSelection()

    fun promptCard()

    fun notifyProcessing()

    fun connected()

    fun notifyCompleted()

    fun enable()

    fun notifyUpdated()
}
