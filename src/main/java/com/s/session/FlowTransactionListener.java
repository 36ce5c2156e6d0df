package com.s.session;

import com.s.transaction.OutcomeListener;
import com.s.transaction.ReaderFlow;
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
 * A reader flow's own listener as the application's listener of the flow's session: each call goes
 * to it naming the flow. It takes no extended logging data request, so that one is refused.
 */
public final class FlowTransactionListener implements TransactionListener {
    @NotNull
    private final ReaderFlow flow;
    @NotNull
    private final OutcomeListener listener;

    public FlowTransactionListener(@NotNull ReaderFlow flow, @NotNull OutcomeListener listener) {
        this.flow = flow;
        this.listener = listener;
    }

    @Nullable
    @Override
    public TerminalCAPublicKey findCaPublicKey(@NotNull TransactionSession transactionContext, @NotNull String rid, @NotNull String index) {
        return listener.findCaPublicKey(flow, rid, index);
    }

    @Override
    public void onUiRequest(@NotNull TransactionSession transactionContext, @NotNull UiRequest uiRequest) {
        listener.onUiRequest(flow, uiRequest);
    }

    @Override
    public void onExtendedLoggingData(@NotNull ExtendedLoggingDataRequest extendedLoggingDataRequest,
            @NotNull Function1<? super ExtendedLoggingDataResponse, Unit> callback) {
        throw new UnsupportedOperationException("a reader flow's listener takes no extended logging data request");
    }

    @Override
    public void onDataStorage(@NotNull DataStorageRequest dataStorageRequest, @NotNull Function1<? super DataStorageResponse, Unit> callback) {
        listener.requestDataStorage(dataStorageRequest, callback);
    }

    @Override
    public void onOutcome(@NotNull TransactionSession transactionContext, @NotNull TransactionOutcome outcomeResponse) {
        listener.onOutcome(flow, outcomeResponse);
    }
}
