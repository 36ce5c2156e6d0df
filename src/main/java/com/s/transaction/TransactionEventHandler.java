/*
 * Declares the callbacks a transaction uses to reach its host. UI requests, completion and CA
 * public key lookups take the session as their first argument, while the data storage and extended
 * logging requests take a request plus a receiver function instead of a session.
 */
package com.s.transaction;

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TransactionEventHandler {
    void onUIRequest(@NotNull TransactionSession transaction, @NotNull UiRequest UIRequest);

    /**
     * The answer is handed back by invoking payloadReceiver with a response rather than by return
     * value, so an implementation can reply after this method returns.
     */
    void onDataStorageProcessingRequest(@NotNull DataStorageRequest request, @NotNull Function1<? super DataStorageResponse, Unit> payloadReceiver);

    void onExtendedLoggingDataProcessingRequest(@NotNull ExtendedLoggingDataRequest request, @NotNull Function1<? super ExtendedLoggingDataResponse, Unit> payloadReceiver);

    void onComplete(@NotNull TransactionSession transaction, @NotNull TransactionOutcome outcome);

    @Nullable
    TerminalCAPublicKey onCAPKeyRequest(@NotNull TransactionSession transaction, @NotNull String rid, @NotNull String index);
}
