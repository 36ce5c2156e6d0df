/*
 * Binds one transaction session to an event handler so that receiver callbacks, which carry no
 * session, reach the handler with that session added as the first argument. Outcomes, UI requests
 * and CA public key lookups are each forwarded with their arguments unchanged, and nothing is done
 * before or after the handler call.
 */
package com.s.transaction;

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OutcomeForwarder implements TransactionOutcomeReceiver {

    @Override
    public final void onOutcome(@NotNull TransactionOutcome outcome) {
        this.eventHandler.onComplete(this.transaction, outcome);
    }

    @Override
    public final void onUiRequest(@NotNull UiRequest UIRequest) {
        this.eventHandler.onUIRequest(this.transaction, UIRequest);
    }

    public OutcomeForwarder(@NotNull TransactionSession transaction, @NotNull TransactionEventHandler eventHandler, @NotNull com.s.dw.ClockSource handler) {
        this.transaction = transaction;
        this.eventHandler = eventHandler;
        this.handler = handler;
    }

    @Override
    @Nullable
    public final TerminalCAPublicKey getCAPublicKey(@NotNull String rid, @NotNull String index) {
        // A null key from the handler is returned to the caller as is; the forwarder adds no
        // fallback or caching.
        return this.eventHandler.onCAPKeyRequest(this.transaction, rid, index);
    }

    private final TransactionSession transaction;
    private final TransactionEventHandler eventHandler;
    private final com.s.dw.ClockSource handler;

}
