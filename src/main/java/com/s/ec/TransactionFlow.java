/*
 * Holds one card transaction's configuration, transaction and processing data, command sender,
 * accessory controller, store and listener, and runs step chains over them. Each run builds a new
 * TransactionContext whose data is either this flow or the session() value. It attaches a
 * ConnectorCardReader over the shared command sender and starts the context with an OutcomeRelay
 * around the chosen listener. Accessory queries pass straight to the accessory controller.
 * cancel() acts once: it pauses the reader, clears processing data and reports an END_APPLICATION
 * outcome, after which isReady() returns true.
 */
package com.s.ec;

import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.accessory.Accessory;
import com.s.accessory.AccessoryCallback;
import com.s.accessory.AccessoryController;
import com.s.card.CardData;
import com.s.command.CardCommandSender;
import com.s.reader.ReaderController;
import com.s.store.TransactionStore;
import com.s.timing.TimeSource;
import com.s.timing.Timer;
import com.s.transaction.OutcomeListener;
import com.s.transaction.OutcomeRelay;
import com.s.transaction.ReaderFlow;
import com.talrolio.mpos.sdk.card.connectors.ConnectorCardReader;
import com.lorlatec.engine.FlowChain;
import com.s.session.FlowTransactionListener;
import com.s.session.SessionOutcomeListener;
import com.s.session.TransactionListener;
import com.sdk.session.SessionState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TransactionFlow implements ReaderFlow, com.s.session.TransactionSession {
    @NotNull
    private final ReaderConfiguration configuration;
    @NotNull
    private final CardCommandSender cardCommandSender;
    @NotNull
    private final OutcomeListener stateListener;
    @NotNull
    private final AccessoryController accessoryController;
    @NotNull
    private final TransactionData transactionData;
    @NotNull
    private final ProcessingData processingData;
    @NotNull
    private final TransactionStore storage;

    private final Timer timer;
    private final TimeSource clock;

    /**
     * Set only by cancel() and never reset; it turns a second cancel() into a no-op and is the
     * value isReady() reports.
     */
    private boolean terminated;

    private final ReaderController readerController;

    /**
     * Collaborators are kept by reference; only the timer is created here, so each flow times its
     * own interval.
     */
    private TransactionFlow(@NotNull ReaderConfiguration config,
                            @NotNull TransactionData data,
                            @NotNull CardCommandSender sender,
                            @NotNull ProcessingData process,
                            @NotNull OutcomeListener state,
                            @NotNull TransactionStore storage,
                            @NotNull AccessoryController accessories,
                            @NotNull ReaderController readerController,
                            @NotNull TimeSource clock) {
        configuration = config;
        transactionData = data;
        cardCommandSender = sender;
        processingData = process;
        stateListener = state;
        terminated = false;
        this.storage = storage;
        accessoryController = accessories;
        this.readerController = readerController;
        this.clock = clock;
        timer = new Timer();
    }


    @Override
    public final void startTiming() {
        timer.start();
    }

    @Override
    public final void execute(@NotNull TransactionSink<ReaderFlow> start,
                              @NotNull OutcomeListener state) {
        // The context begins at StartStep, feeds the given sink and carries this flow as its data.
        // It reports through an OutcomeRelay that wraps the listener together with this flow and
        // the clock.
        TransactionContext<ReaderFlow> ctx =
                new TransactionContext<>(new StartStep(), start, this, readerController, new OutcomeRelay(this, state, clock));
        // The reader is attached before start(), so it is in place when the first step runs; all
        // contexts of this flow share the one command sender.
        ctx.attachReader(new ConnectorCardReader(cardCommandSender));
        ctx.start();
    }

    /** The flow's own listener, as the application's listener of its session. */
    @Override
    @NotNull
    public final TransactionListener getListener() {
        // A new FlowTransactionListener is built on every call, pairing this flow with its stored
        // listener.
        return new FlowTransactionListener(this, getOutcomeListener());
    }

    /** Runs the chain's steps on a new context of this flow, which reports to the listener. */
    @Override
    public final void start(@NotNull FlowChain<?> chain, @NotNull TransactionListener listener) {
        run(chain, new SessionOutcomeListener(this, listener));
    }

    /** Runs the chain's steps on a new context of this flow, which reports to the flow's own listener. */
    @Override
    public final void registerListener(@NotNull FlowChain<?> chain) {
        run(chain, getOutcomeListener());
    }

    // A session's steps take the card's data (session()), which application selection reads as a SelectionSession.
    @SuppressWarnings("unchecked")
    private void run(FlowChain<?> chain, OutcomeListener listener) {
        // The value getter ignores its context and returns session(). The chain cast is unchecked,
        // so the chain's element type is not verified here.
        TransactionContext<SessionState> ctx = new TransactionContext<>(context -> session(), (FlowChain<SessionState>) chain,
                this, readerController, new OutcomeRelay(this, listener, clock));
        ctx.attachReader(new ConnectorCardReader(cardCommandSender));
        ctx.start();
    }

    @Override
    public final void setCardData(@NotNull CardData cardData) {
        getAccessoryController().setCardData(cardData);
    }

    @Override
    public final boolean isAccessoryAvailable(@NotNull Accessory accessory) {
        return getAccessoryController().isAvailable(accessory);
    }

    @Override
    public final boolean isAccessoryActive() {
        return getAccessoryController().isActive();
    }

    @Override
    @NotNull
    public final CardData getCardData() {
        return getAccessoryController().getCardData();
    }

    @Override
    public final int getAccessoryState() {
        return getAccessoryController().getState();
    }

    @Override
    public final void finish() {
        timer.stop();
    }

    @Nullable
    @Override
    public final Tlv getTlv() {
        AccessoryController accessories = getAccessoryController();
        return accessories.getTlv();
    }

    @Override
    public final void setAccessoryCallback(@NotNull AccessoryCallback c) {
        getAccessoryController().setCallback(c);
    }

    @Override
    public final void cancelTiming() {
        timer.cancel();
    }

    @Override
    @NotNull
    public final ProcessingData getProcessingData() {
        return processingData;
    }

    @Override
    @NotNull
    public final CardCommandSender getCommandSender() {
        return cardCommandSender;
    }

    @Override
    public final void pause() {
        readerController.pause();
    }

    @Override
    public final boolean isActive() {
        ProcessingData data = getProcessingData();

        boolean isReady = data.z();
        boolean isContact = data.N;

        boolean accessoryActive = getAccessoryController().isActive();

        // True only when z() holds, N is set and the accessory controller is not active; if any
        // one of these fails, the result is false.
        if (isReady && isContact && !accessoryActive) {
            return true;
        }

        return false;
    }

    @Override
    @NotNull
    public final AccessoryController getAccessoryController() {
        return accessoryController;
    }

    @Override
    @NotNull
    public final TransactionStore getStore() {
        return storage;
    }

    @Override
    public final void resetAccessories() {
        // Accessories are cleared only when N is set; otherwise the call does nothing.
        if (getProcessingData().N) {
            getAccessoryController().clear();
        }
    }

    @Override
    @NotNull
    public final OutcomeListener getOutcomeListener() {
        return stateListener;
    }

    @Override
    public final void cancel() {
        // This guard means only the first cancel() pauses, clears and reports.
        if (terminated) {
            return;
        }
        terminated = true;
        readerController.pause();
        clear();
        OutcomeListener mb = getOutcomeListener();
        // The outcome goes directly to the stored listener rather than through an OutcomeRelay,
        // and the flow itself is passed as its source.
        TransactionOutcome cancelled = new TransactionOutcome(OutcomeType.END_APPLICATION, null, 2, null);
        mb.onOutcome(this, cancelled);
    }

    @Override
    public final void clear() {
        // Only processing data is cleared; transaction data, the store and accessory state are
        // left as they are.
        processingData.clear();
    }

    @Override
    public final void registerListener(@NotNull TransactionSink<ReaderFlow> onSuccess) {
        // Same as execute, with the flow's own listener in place of one supplied by the caller.
        execute(onSuccess, getOutcomeListener());
    }

    @Override
    @NotNull
    public final TransactionData getTransactionData() {
        return transactionData;
    }

    @Override
    @NotNull
    public final ReaderConfiguration getConfig() {
        return configuration;
    }

    public TransactionFlow(ReaderConfiguration config, TransactionData data, CardCommandSender sender,
                           ProcessingData process, OutcomeListener state, TransactionStore storage,
                           AccessoryController accessories, ReaderController readerController) {
        // Timer is passed as the TimeSource, so the clock is a second Timer kept apart from the
        // timer field. startTiming, finish and cancelTiming act only on the timer field.
        this(config, data, sender, process, state, storage, accessories, readerController, new Timer());
    }

    @Override
    public final long getExecutionTime() {
        // Connection time from the sender's timings, minus the clock's elapsed value and the
        // timer's elapsed value; for example 500 - 120 - 80 = 300.
        return (cardCommandSender.getTimings().getConnectionTime() - clock.getElapsed()) - timer.getElapsed();
    }

    @Override
    public final long getReaderTime() {
        // Subtracts the sender's own execution time from getExecutionTime(); with the numbers
        // above and an execution time of 200, 300 - 200 = 100.
        return getExecutionTime() - cardCommandSender.getTimings().getExecutionTime();
    }

    @Override
    public final boolean isReady() {
        return terminated;
    }
}
