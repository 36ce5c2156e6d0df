/*
 * Adapts the SDK's TransactionHandler to the TransactionEventHandler contract by passing every
 * callback straight through to the wrapped handler with its arguments unchanged. Sessions are
 * passed on as they are, since TransactionSession extends the SDK Transaction interface. The data
 * storage and extended logging receivers are forwarded untouched, so replies travel from the SDK
 * handler to the original caller without passing through this adapter.
 */
package com.s.transaction;

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.transaction.TransactionHandler;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TransactionHandlerAdapter implements TransactionEventHandler {
    /**
     * The wrapped SDK handler, set once in the constructor and the single target of every callback
     * below.
     */
    private final TransactionHandler transactionHandler;

    @Override
    public final void onUIRequest(@NotNull TransactionSession transaction, @NotNull UiRequest UIRequest) {
        this.transactionHandler.onUIRequest(transaction, UIRequest);
    }

    @Override
    public final void onDataStorageProcessingRequest(@NotNull DataStorageRequest request, @NotNull Function1<? super DataStorageResponse, Unit> dataReceiver) {
        // dataReceiver is not invoked here; a response reaches the caller only if the SDK handler
        // calls it.
        this.transactionHandler.onDataStorageProcessingRequest(request, dataReceiver);
    }

    @Override
    public final void onExtendedLoggingDataProcessingRequest(@NotNull ExtendedLoggingDataRequest request, @NotNull Function1<? super ExtendedLoggingDataResponse, Unit> dataReceiver) {
        this.transactionHandler.onExtendedLoggingDataProcessingRequest(request, dataReceiver);
    }

    public TransactionHandlerAdapter(@NotNull TransactionHandler transactionHandler) {
        this.transactionHandler = transactionHandler;
    }

    @Override
    public final void onComplete(@NotNull TransactionSession transaction, @NotNull TransactionOutcome outcome) {
        this.transactionHandler.onComplete(transaction, outcome);
    }

    @Override
    @Nullable
    public final TerminalCAPublicKey onCAPKeyRequest(@NotNull TransactionSession transaction, @NotNull String rid, @NotNull String index) {
        // Returns whatever key the SDK handler supplies, including null when it has none; no
        // lookup happens in the adapter itself.
        return this.transactionHandler.onCAPKeyRequest(transaction, rid, index);
    }
}
