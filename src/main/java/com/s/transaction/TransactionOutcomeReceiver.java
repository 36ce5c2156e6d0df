package com.s.transaction;

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Receives the outcome, the UI requests and the CA public key lookups of a transaction.
 */

public interface TransactionOutcomeReceiver {

    void onUiRequest(@NotNull final UiRequest UIRequest);

    void onOutcome(@NotNull final TransactionOutcome outcome);

    @Nullable
    TerminalCAPublicKey getCAPublicKey(@NotNull String rid, @NotNull String hashIndex);
}
