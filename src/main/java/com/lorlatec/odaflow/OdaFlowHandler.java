/*
 * Chooses how to continue after card reading. When offline data reading is required and ODA was
 * not skipped, it normally builds a child ODA flow with an OdaCheck getter and six checks.
 * Otherwise it needs the stored GPO response and hands the processing data to DataProcessingStep,
 * failing when that response is absent.
 */
package com.lorlatec.odaflow;

import com.talrolio.mpos.sdk.core.emv.tlv.As;
import com.lorlatec.afl.AflLengthCheck;
import com.lorlatec.cardstate.ReadResult;
import com.lorlatec.checks.DataCheck;
import com.lorlatec.checks.DataValidation;
import com.lorlatec.execution.Executor;
import com.s.ec.ConstantValueGetter;
import com.lorlatec.flow.ErrorHandling;
import com.s.ec.FlowHandler;
import com.lorlatec.flow.HandlerChain;
import com.s.ec.TransactionContext;
import com.s.bx.OdaCheck;
import com.lorlatec.steps.DataProcessingStep;
import com.lorlatec.steps.ResponseCheck;
import com.gardatia.tvr.TlvRangeStep;
import com.lorlatec.validation.ResponseValidation;

import kotlin.ranges.IntRange;

import org.jetbrains.annotations.NotNull;

public final class OdaFlowHandler implements FlowHandler<ReadResult> {

    public OdaFlowHandler() {
        // A single-value range: only 8 is accepted for the application cryptogram.
        this.cryptogramRange = new IntRange(8,8);
    }
    @Override
    public final void execute(@NotNull TransactionContext eventDispatcher) {
        boolean isOfflineDataReadingNotRequired = eventDispatcher.processingData().v().offlineDataReadingNotRequired;
        boolean isOdaSkipped = ((ReadResult) eventDispatcher.built()).odaSkipped;
        if (!isOfflineDataReadingNotRequired && !isOdaSkipped) {
            boolean isDda = ((ReadResult) eventDispatcher.built()).configuration.isOdaForOnlineAuthorisationSupported();
            boolean isDdaErrorHandled = eventDispatcher.processingData().v().ddaErrorHandled;
            byte[] dol = eventDispatcher.processingData().t();

            // The ODA chain is skipped only when online-authorisation ODA is supported, the DDA
            // error was already handled and there is no DOL. For example, true, true and null fall
            // through to the code below, while a non-null DOL still builds the chain.
            if (!isDda || !isDdaErrorHandled || dol != null) {
                eventDispatcher.buildChild(
                        new OdaCheck(),
                        new HandlerChain()
                                .add(new TlvRangeStep(As.APPLICATION_CRYPTOGRAM, this.cryptogramRange))
                                .add(new ResponseCheck())
                                .add(new DataCheck())
                                .add(new DataValidation())
                                .add(new ResponseValidation())
                                .add(new AflLengthCheck())
                );
                return;
            }
        }
        // Reached when ODA does not apply or in the case skipped above; without a stored GPO
        // response the flow fails.
        if (eventDispatcher.processingData().k == null) {
            ErrorHandling.DefaultImpls.fail(eventDispatcher, 0, null, false, 7);
            return;
        }
        eventDispatcher.buildChild(
                new ConstantValueGetter(eventDispatcher.processingData()),
                new HandlerChain().add(new DataProcessingStep())
        );
    }

    public final void execute(Executor executor, Object o) {
        FlowHandler.DefaultImpls.execute(this, executor, (TransactionContext) o);
    }

    private final IntRange cryptogramRange;
}
