package com.s.ec

import com.s.ed.FlowHandler
import com.s.ed.OutcomeReceiver
import com.sdk.transaction.TransactionState
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome
import com.talrolio.mpos.sdk.transaction.outcome.TryAgainOutcomeType
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest

/**
 * Tells the cardholder what a transaction does, as UI requests and outcomes to its receiver. The
 * stages that have no message of their own (selection, processing, connection, enabling, update)
 * show nothing.
 */
class DefaultFlowHandler(
        private val state: TransactionState,
        private val receiver: OutcomeReceiver
) : FlowHandler {

    override fun requestTryAgain(type: TryAgainOutcomeType) {
        // A try again restarts at the card's presentation (start B) and asks for the card again.
        receiver.onOutcome(TransactionOutcome(OutcomeType.TRY_AGAIN, OutcomeParameters(
                start = OutcomeParameters.Start.B,
                uiRequestOnRestart = UiRequest(UiRequest.MessageIdentifier.PRESENT_CARD, UiRequest.Status.READY_TO_READ)
        )))
    }

    override fun showMessage(resId: Int, identifier: UiRequest.MessageIdentifier?, multi: Boolean) {
        receiver.onUiRequest(UiRequest(identifier ?: UiRequest.MessageIdentifier.PROCESSING_ERROR, value = resId))
    }

    override fun promptSelection() {}

    override fun promptCard() {
        receiver.onUiRequest(UiRequest(UiRequest.MessageIdentifier.PRESENT_CARD, UiRequest.Status.READY_TO_READ))
    }

    override fun notifyProcessing() {}

    override fun connected() {}

    override fun notifyCompleted() {
        receiver.onUiRequest(UiRequest(UiRequest.MessageIdentifier.CARD_READ_OK_REMOVE_CARD, UiRequest.Status.CARD_READ_SUCCESSFULLY))
    }

    override fun enable() {}

    override fun notifyUpdated() {}
}
