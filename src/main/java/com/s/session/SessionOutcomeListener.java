package com.s.session;

import com.s.transaction.OutcomeListener;
import com.s.transaction.ReaderFlow;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Hands what a reader flow's steps report to the listener that a session was started with, naming the session. */
public final class SessionOutcomeListener implements OutcomeListener {
    @NotNull
    private final TransactionSession session;
    @NotNull
    private final TransactionListener listener;

    public SessionOutcomeListener(@NotNull TransactionSession session, @NotNull TransactionListener listener) {
        this.session = session;
        this.listener = listener;
    }

    @Override
    public void onOutcome(@NotNull ReaderFlow flow, @NotNull TransactionOutcome outcome) {
        listener.onOutcome(session, outcome);
    }

    @Override
    public void onUiRequest(@NotNull ReaderFlow flow, @NotNull UiRequest request) {
        listener.onUiRequest(session, request);
    }

    @Nullable
    @Override
    public TerminalCAPublicKey findCaPublicKey(@NotNull ReaderFlow flow, @NotNull String rid, @NotNull String index) {
        return listener.findCaPublicKey(session, rid, index);
    }

    @Override
    public void requestDataStorage(@NotNull DataStorageRequest request, @NotNull Function1<? super DataStorageResponse, Unit> callback) {
        listener.onDataStorage(request, callback);
    }
}
