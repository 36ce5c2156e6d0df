package com.s.session;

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

/**
 * What a transaction session asks of the application: the CA public key by RID and index, the
 * reader's UI requests, the card's extended logging and data storage requests (each answered
 * through its callback) and the transaction's outcome.
 */
public interface TransactionListener {
    @Nullable
    TerminalCAPublicKey findCaPublicKey(@NotNull TransactionSession transactionContext, @NotNull String rid, @NotNull String index);

    void onUiRequest(@NotNull TransactionSession transactionContext, @NotNull UiRequest uiRequest);

    void onExtendedLoggingData(@NotNull ExtendedLoggingDataRequest extendedLoggingDataRequest,
            @NotNull Function1<? super ExtendedLoggingDataResponse, Unit> callback);

    void onDataStorage(@NotNull DataStorageRequest dataStorageRequest,
            @NotNull Function1<? super DataStorageResponse, Unit> callback);

    void onOutcome(@NotNull TransactionSession transactionContext, @NotNull TransactionOutcome outcomeResponse);
}
