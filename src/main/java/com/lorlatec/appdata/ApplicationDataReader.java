/*
 * Reads the GPO response stored in the processing data and, when there is one, starts a child flow
 * over it. A ResponseValueGetter supplies the ResponseData, and the chain runs ProcessingStep
 * first, then checks five tags, then sets a terminal flag in TerminalFlagStep. With no stored
 * response the handler skips.
 */
package com.lorlatec.appdata;

import com.talrolio.mpos.sdk.core.emv.tlv.As;
import com.lorlatec.apdu.GpoResponse;
import com.lorlatec.execution.Executor;
import com.lorlatec.flags.TerminalFlagStep;
import com.s.ec.FlowHandler;
import com.lorlatec.flow.HandlerChain;
import com.s.ec.TransactionContext;
import com.lorlatec.processing.ProcessingStep;
import com.lorlatec.response.ResponseData;
import com.lorlatec.response.ResponseValueGetter;
import com.lorlatec.tagcheck.TagCheck;

import kotlin.ranges.IntRange;

import org.jetbrains.annotations.NotNull;

public final class ApplicationDataReader implements FlowHandler<Object> {
    @Override
    public final void execute(@NotNull TransactionContext eventDispatcher) {
        GpoResponse handler = eventDispatcher.processingData().k;
        // No stored response leaves nothing to check, so the step is skipped rather than failed.
        if (handler == null) {
            eventDispatcher.skip();
            return;
        }
        ResponseValueGetter responseGetter = new ResponseValueGetter(handler);
        eventDispatcher.buildChild(
                responseGetter,
                new HandlerChain<ResponseData>()
                        .add(new ProcessingStep())
                        .add(new TagCheck(As.APPLICATION_INTERCHANGE_PROFILE, new IntRange(interchangeProfileIndex, interchangeProfileIndex)))
                        .add(new TagCheck(As.APPLICATION_TRANSACTION_COUNTER_ATC, new IntRange(transactionCounterIndex, transactionCounterIndex)))
                        .add(new TagCheck(As.ISSUER_APPLICATION_DATA))
                        .add(new TagCheck(As.CRYPTOGRAM_INFORMATION_DATA, new IntRange(cryptogramIndex, cryptogramIndex)))
                        .add(new TagCheck(As.CARD_PROCESSING_REQUIREMENTS_CPR, new IntRange(processingRequirementsIndex, processingRequirementsIndex)))
                        .add(new TerminalFlagStep()));
    }

    public final void execute(Executor executor, Object o) {
        // Bridges the untyped entry point: o must be a TransactionContext or the cast throws
        // ClassCastException.
        FlowHandler.DefaultImpls.execute(this, executor, (TransactionContext) o);
    }

    private final int interchangeProfileIndex = 2;
    private final int transactionCounterIndex = 2;
    private final int cryptogramIndex = 1;
    private final int processingRequirementsIndex = 2;
}
