package com.s.transaction;

import com.sdk.transaction.TransactionPhase;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Takes what a reader flow hands out: its outcome, its UI requests, and the CA public keys that it
 * asks for (by the application's RID and the card's key index). The flow runs its steps with one
 * listener (its {@link ReaderFlow#execute}), so the listener is the phase that those steps run in.
 * It is the application's receiver, so it also answers the kernel's data storage requests.
 */
public interface OutcomeListener extends TransactionPhase, com.s.storage.SdkCallbacks {
    void onOutcome(@NotNull ReaderFlow flow, @NotNull TransactionOutcome outcome);

    void onUiRequest(@NotNull ReaderFlow flow, @NotNull UiRequest request);

    @Nullable
    TerminalCAPublicKey findCaPublicKey(@NotNull ReaderFlow flow, @NotNull String rid, @NotNull String index);
}
