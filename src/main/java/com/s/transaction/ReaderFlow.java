package com.s.transaction;

import com.s.accessory.Accessory;
import com.s.accessory.AccessoryCallback;
import com.s.accessory.AccessoryController;
import com.s.card.CardData;
import com.s.command.CardCommandSender;
import com.s.ec.TransactionSink;
import com.s.store.TransactionStore;
import com.sdk.kernel.KernelData;
import com.sdk.reader.ReaderCondition;
import com.sdk.reader.ReaderEvent;
import com.sdk.reader.ReaderState;
import com.sdk.session.SessionState;
import com.sdk.terminal.TerminalContext;
import com.sdk.transaction.TransactionPhase;
import com.sdk.transaction.TransactionState;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A transaction as the card reader runs it: its configuration, data and processing data, the card's
 * command sender, its store, the reader's accessories, its timings and the listener of its outcome.
 * It is the transaction state that its steps' context delegates to: the state's calls are the flow's
 * own under the names that the context calls them by.
 */
public interface ReaderFlow extends TransactionState {
    void startTiming();

    void cancelTiming();

    /** Runs the steps on a new context of this flow, which reports to the listener. */
    void execute(@NotNull TransactionSink<ReaderFlow> start, @NotNull OutcomeListener state);

    /** Runs the steps on a new context of this flow, which reports to the flow's own listener. */
    void registerListener(@NotNull TransactionSink<ReaderFlow> onSuccess);

    void setCardData(@NotNull CardData cardData);

    @NotNull
    CardData getCardData();

    boolean isAccessoryAvailable(@NotNull Accessory accessory);

    boolean isAccessoryActive();

    int getAccessoryState();

    void setAccessoryCallback(@NotNull AccessoryCallback c);

    void resetAccessories();

    @NotNull
    AccessoryController getAccessoryController();

    @NotNull
    ProcessingData getProcessingData();

    @NotNull
    CardCommandSender getCommandSender();

    @NotNull
    TransactionStore getStore();

    @NotNull
    OutcomeListener getOutcomeListener();

    @Nullable
    @Override
    Tlv getTlv();

    @Override
    default int statusCode() {
        return getAccessoryState();
    }

    @Override
    default void begin() {
        startTiming();
    }

    @Override
    default void handle(@NotNull ReaderEvent event) {
        if (event instanceof AccessoryCallback) {
            setAccessoryCallback((AccessoryCallback) event);
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    default void runStep(@NotNull TransactionSink<TransactionState> step, @NotNull TransactionPhase phase) {
        execute((TransactionSink) step, (OutcomeListener) phase);
    }

    @Override
    default void updateSession(@NotNull SessionState session) {
        setCardData((CardData) session);
    }

    /** Whether the condition is one of the reader's accessories and that accessory is available. */
    @Override
    default boolean matches(@NotNull ReaderCondition condition) {
        return condition instanceof Accessory && isAccessoryAvailable((Accessory) condition);
    }

    /** Whether the transaction has ended ({@link #isReady}). */
    @Override
    default boolean isCompleted() {
        return isReady();
    }

    @NotNull
    @Override
    default SessionState session() {
        return getCardData();
    }

    /** Stopping the context stops the flow's timing, as {@link #finish} does. */
    @Override
    default void stop() {
        finish();
    }

    /** Aborting ends the transaction as {@link #cancel} does. */
    @Override
    default void abort() {
        cancel();
    }

    @NotNull
    @Override
    default ProcessingData processingData() {
        return getProcessingData();
    }

    @NotNull
    @Override
    default TerminalContext context() {
        return getCommandSender();
    }

    @NotNull
    @Override
    default ReaderState readerState() {
        return getAccessoryController();
    }

    @NotNull
    @Override
    default TransactionPhase phase() {
        return getOutcomeListener();
    }

    @NotNull
    @Override
    default KernelData kernelData() {
        return getStore();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    default void startChild(@NotNull TransactionSink<TransactionState> step) {
        registerListener((TransactionSink) step);
    }
}
