package com.s.ed

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest

/** Receives what a transaction hands out: its UI requests and its outcome, and gives it the CA public keys it asks for. */
interface OutcomeReceiver {
    fun onUiRequest(request: UiRequest)

    fun onOutcome(transactionOutcome: TransactionOutcome)

    fun findCaPublicKey(aid: String, capk: String): TerminalCAPublicKey?
}
