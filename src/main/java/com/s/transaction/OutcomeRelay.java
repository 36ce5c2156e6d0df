package com.s.transaction;

import com.s.ed.OutcomeReceiver;
import com.s.storage.SdkCallbacks;
import com.s.timing.TimeSource;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Passes what a reader flow's context receives on to the flow's {@link OutcomeListener}, naming the
 * flow, and its steps' data storage requests; the clock measures the time spent in the listener,
 * which is not the flow's own time.
 */
public final class OutcomeRelay implements OutcomeReceiver, SdkCallbacks {
    @NotNull
    private final ReaderFlow flow;
    @NotNull
    private final OutcomeListener listener;
    @NotNull
    private final TimeSource clock;

    public OutcomeRelay(@NotNull ReaderFlow flow, @NotNull OutcomeListener listener, @NotNull TimeSource clock) {
        this.flow = flow;
        this.listener = listener;
        this.clock = clock;
    }

    @Override
    public void onUiRequest(@NotNull UiRequest request) {
        clock.start();
        try {
            listener.onUiRequest(flow, request);
        } finally {
            clock.stop();
        }
    }

    @Override
    public void onOutcome(@NotNull TransactionOutcome transactionOutcome) {
        clock.start();
        try {
            listener.onOutcome(flow, transactionOutcome);
        } finally {
            clock.stop();
        }
    }

    @Nullable
    @Override
    public TerminalCAPublicKey findCaPublicKey(@NotNull String aid, @NotNull String capk) {
        clock.start();
        try {
            return listener.findCaPublicKey(flow, aid, capk);
        } finally {
            clock.stop();
        }
    }

    @Override
    public void requestDataStorage(@NotNull DataStorageRequest request,
                                   @NotNull kotlin.jvm.functions.Function1<? super DataStorageResponse, kotlin.Unit> callback) {
        clock.start();
        try {
            listener.requestDataStorage(request, callback);
        } finally {
            clock.stop();
        }
    }
}
