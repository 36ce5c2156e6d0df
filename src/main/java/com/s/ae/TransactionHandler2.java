/*
 * Keeps a map of kernel handlers keyed by candidate combination and starts a transaction session
 * by building a FlowChain of steps for one of four setups. Every chain ends with KernelDispatch,
 * which hands the context to the first matching handler or reports an outcome when none matches.
 * The steps share state through the context's processing data, such as the EMV snapshot stored by
 * ProcessingDataAction. Three setups wrap the session listener in DelegatingListener, which
 * restarts the session on TRY_AGAIN and SELECT_NEXT outcomes and passes other outcomes on.
 */
package com.s.ae;

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.chain.ChainLink;
import com.lorlatec.engine.FlowChain;
import com.s.ec.FlowHandler;
import com.gardatia.flow.OutcomeReporter;
import com.s.ec.TransactionContext;
import com.s.entry.EntryStep;
import com.s.followup.FollowUpStep;
import com.s.kernel.KernelHandler;
import com.s.processing.AdditionalProcessingStep;
import com.lorlatec.selection.ApplicationSelector;
import com.s.session.TransactionListener;
import com.s.session.TransactionSession;
import com.s.start.StartTransactionHandler;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import emv.candidates.Combination;

public final class TransactionHandler2 implements FlowSetup {
    /**
     * A HashMap gives no fixed iteration order, so when several combinations match, the hash order
     * decides which handler KernelDispatch picks.
     */
    final HashMap<Combination, KernelHandler> handlers;

    @Override
    public final void addHandler(@NotNull final Combination combination, @NotNull final KernelHandler handler) {
        // A second handler for an equal combination replaces the first one.
        this.handlers.put(combination, handler);
    }

    @Override
    public final void setupDefault(@NotNull final TransactionSession transactionContext) {
        FlowChain chain = new FlowChain().then(new ProcessingDataAction()).then(new ApplicationSelector()).then(new KernelDispatch());
        // Wrapping the session's current listener lets DelegatingListener intercept outcomes
        // before they are passed on.
        TransactionListener o = new DelegatingListener(transactionContext.getListener());
        transactionContext.start(chain, o);
    }

    @Override
    public final void setupExtended(@NotNull final TransactionSession transactionContext) {
        // Adds entry, additional-processing, start-transaction and follow-up steps around the
        // default snapshot, selection and dispatch steps.
        FlowChain chain = new FlowChain().then(new EntryStep()).then(new ProcessingDataAction()).then(new AdditionalProcessingStep()).then(new StartTransactionHandler()).then(new FollowUpStep()).then(new ApplicationSelector()).then(new KernelDispatch());
        TransactionListener o = new DelegatingListener(transactionContext.getListener());
        transactionContext.start(chain, o);
    }

    @Override
    public final void setupChecked(@NotNull final TransactionSession transactionContext) {
        // Here the kernel is reached only when the processing data's d() value has exactly four
        // bytes.
        FlowChain chain = new FlowChain().then(new EntryStep()).then(new DataLengthCheck()).then(new KernelDispatch());
        // Unlike the other setups, the chain goes to registerListener, the session is not started
        // here and no DelegatingListener is created.
        transactionContext.registerListener(chain);
    }

    @Override
    public final void setupMarked(@NotNull final TransactionSession transactionContext) {
        FlowChain chain = new FlowChain<>().then(new ProcessingDataAction()).then(new StartTransactionHandler()).then(new ApplicationSelector()).then(new KernelDispatch());
        // Sets the same processing-data flag d that the TRY_AGAIN restart in DelegatingListener
        // sets.
        transactionContext.getProcessingData().d = true;
        TransactionListener res = new DelegatingListener(transactionContext.getListener());
        transactionContext.start(chain, res);
    }

    public TransactionHandler2() {
        this.handlers = new HashMap<Combination, KernelHandler>();
    }

    /**
     * The final step of every chain: it picks the kernel handler for the selected application and
     * passes the context to it.
     */
    public final class KernelDispatch implements FlowHandler<Object> {
        public static int cachedValue;
        public static int callCount;

        // Returns the process start uptime, re-read once every 9322760 calls.
        public static int nextValue() {
            // The first call (count 0) reads the start uptime, narrowed to int, and calls 1 to
            // 9322759 reuse it.
            int count = callCount;
            int remainder = count % 9322760;
            callCount = count + 1;
            if (remainder != 0) {
                return cachedValue;
            }
            return cachedValue = (int) android.os.Process.getStartUptimeMillis();
        }

        @Override
        public final void execute(@NotNull final TransactionContext transactionContext) {
            Map handlerMap = TransactionHandler2.this.handlers;
            // The LinkedHashMap keeps the HashMap's iteration order, so "first" below means the
            // first matching entry met in that order.
            Map filteredMap = new LinkedHashMap<>();
            for (Map.Entry element : (Set<Map.Entry>) handlerMap.entrySet()) {
                // Keeps only the combinations whose AID passes the processing data's h.b check.
                if (transactionContext.processingData().h.b(((Combination) element.getKey()).getAid())) {
                    filteredMap.put(element.getKey(), element.getValue());
                }
            }
            KernelHandler handler;
            if (!filteredMap.keySet().isEmpty()) {
                String kernelId = ((Combination) CollectionsKt.first(filteredMap.keySet())).getKernelID();
                handler = (KernelHandler) filteredMap.get(CollectionsKt.first(filteredMap.keySet()));
            } else {
                handler = null;
            }
            // When nothing matches, including when the handler map is empty, an outcome is
            // reported with arguments 0, null, false and 7, and the chain stops here.
            if (handler == null) {
                OutcomeReporter.Helpers.report(transactionContext, 0, null, false, 7);
                return;
            }
            // The chosen handler takes over from here, and this step does not call proceed itself.
            handler.execute(transactionContext);
        }

        public final void process(ChainLink link, Object o) {
            // Adapts the untyped chain call by casting to TransactionContext, which throws
            // ClassCastException for any other type, and delegates to the default FlowHandler
            // processing.
            FlowHandler.Defaults.process(this, link, (TransactionContext) o);
        }
    }

    public final class ProcessingDataAction implements FlowHandler<Object> {
        @Override
        public final void execute(@NotNull final TransactionContext transactionContext) {
            // Stores a snapshot of the current EMV data in processing-data field e before passing
            // control on.
            transactionContext.processingData().e = transactionContext.emvData().snapshot();
            transactionContext.proceed();
        }

        public final void process(ChainLink link, Object o) {
            FlowHandler.Defaults.process(this, link, (TransactionContext) o);
        }
    }

    public final class DataLengthCheck implements FlowHandler<Object> {
        private final int expectedLength;

        @Override
        public final void execute(@NotNull final TransactionContext transactionContext) {
            final ProcessingData pd = transactionContext.processingData();
            // Continues only on an exact length match: for example, a 3-byte or 5-byte d() value
            // reports outcome 7 and ends the chain.
            if (this.expectedLength  == pd.d().length) {
                transactionContext.proceed();
            } else {
                int length = pd.d().length;
                OutcomeReporter.Helpers.report(transactionContext, 0, null, false, 7);
            }
        }

        public DataLengthCheck() {
            this.expectedLength = 4;

        }

        public final void process(ChainLink link, Object o) {
            FlowHandler.Defaults.process(this, link, (TransactionContext) o);
        }

    }

    /**
     * Passes CA key lookups, UI requests, logging and data-storage callbacks straight to the
     * wrapped listener, but handles outcomes itself.
     */
    public final class DelegatingListener implements TransactionListener {
        private static final byte[] encoded = {};
        private static final int seed;
        private final TransactionListener delegate;

        static {
            seed = 252;
        }

        @Override
        @Nullable
        public final TerminalCAPublicKey findCaPublicKey(@NotNull final TransactionSession transactionContext, @NotNull final String rid, @NotNull final String index) {
            return this.delegate.findCaPublicKey(transactionContext, rid, index);
        }

        @Override
        public final void onUiRequest(@NotNull final TransactionSession transactionContext, @NotNull final UiRequest uiRequest) {
            this.delegate.onUiRequest(transactionContext, uiRequest);
        }

        @Override
        public final void onExtendedLoggingData(@NotNull final ExtendedLoggingDataRequest extendedLoggingDataRequest, @NotNull final Function1<? super ExtendedLoggingDataResponse, Unit> callback) {
            this.delegate.onExtendedLoggingData(extendedLoggingDataRequest, callback);

        }

        @Override
        public final void onDataStorage(@NotNull final DataStorageRequest dataStorageRequest, @NotNull final Function1<? super DataStorageResponse, Unit> callback) {
            this.delegate.onDataStorage(dataStorageRequest, callback);
        }

        // Builds a string from the encoded bytes.
        private static void decode(short base, byte start, int count, Object[] out) {
            int index = start * 2 + 4;
            byte[] source = encoded;
            int value = 111 - base * 4;
            int length = count * 4 + 7;
            byte[] result = new byte[length];
            int position;
            if (source == null) {
                int next = index;
                next++;
                value = length + -index - 1;
                index = next;
                position = 0;
            } else {
                position = 0;
            }
            while (true) {
                result[position] = (byte) value;
                // Because the check uses pre-increment, the last slot is written before the string
                // is built.
                if (++position == length) {
                    out[0] = new String(result, 0);
                    return;
                }
                byte delta = source[index];
                index++;
                value = value + -delta - 1;
            }
        }

        @Override
        public final void onOutcome(@NotNull final TransactionSession transactionContext, @NotNull final TransactionOutcome outcomeResponse) {
            try {
                OutcomeType type = outcomeResponse.getType();
                // The case numbers come from OutcomeTypeMapping's table, looked up with the same
                // reflectively read index.
                int[] mapping = OutcomeTypeMapping.$SwitchMap$com$discover$mpos$sdk$transaction$outcome$OutcomeType;
                int intValue;
                // The index of the outcome type is read through a method looked up by reflection.
                try {
                    byte zero = (byte) 0;
                    byte start = (byte) zero;
                    Object[] result = new Object[1];
                    decode(zero, start, (byte) start, result);
                    intValue = (Integer) OutcomeType.class.getMethod((String) result[0], null).invoke(type, null);
                } catch (Throwable e) {
                    // Unwraps an InvocationTargetException to the exception that the invoked
                    // method threw.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                switch (mapping[intValue]) {
                    case 1:
                        // TRY_AGAIN finishes the current session and sets flag d. It resets h
                        // through a() and the processing data through C(), and stores the outcome
                        // parameters in f. It then starts a fresh chain that includes
                        // FollowUpStep, and it returns without passing the outcome on.
                        outcomeResponse.getParams().getStart();
                        transactionContext.finish();
                        ProcessingData data = transactionContext.getProcessingData();
                        data.d = true;
                        data.h.a();
                        data.C();
                        transactionContext.getProcessingData().f = outcomeResponse.getParams();
                        FlowChain outerd = new FlowChain().then(TransactionHandler2.this.new ProcessingDataAction()).then(new StartTransactionHandler()).then(new FollowUpStep()).then(new ApplicationSelector()).then(TransactionHandler2.this.new KernelDispatch());
                        transactionContext.start(outerd, TransactionHandler2.this.new DelegatingListener(transactionContext.getListener()));
                        return;
                    case 2:
                        // SELECT_NEXT resets the processing data and reruns setupDefault on the
                        // same session, which wraps getListener() in a new DelegatingListener. The
                        // outcome itself is not passed on.
                        outcomeResponse.getParams().getStart();
                        transactionContext.getProcessingData().C();
                        TransactionHandler2.this.setupDefault(transactionContext);
                        return;
                    case 3:
                        outcomeResponse.getParams().getStart();
                        break;
                    default:
                        break;
                }
                // END_APPLICATION and every unmapped type reach this call, which goes to the
                // session's getListener() and not to this.delegate.
                transactionContext.getListener().onOutcome(transactionContext, outcomeResponse);
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }

        }

        public DelegatingListener(@NotNull final TransactionListener delegate) {
            this.delegate = delegate;

        }

        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
