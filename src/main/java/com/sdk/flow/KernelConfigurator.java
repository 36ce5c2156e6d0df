/*
 * Sets up the kernel processing logic by chaining fifteen new handler instances onto a fresh
 * FlowEvents, in the order of the then() calls, and registering the chain on the given ApduFlow
 * with one addHandlers call. SessionStep sits in this chain and itself builds a child flow over
 * the card session. toString returns a fixed kernel name that does not depend on any state.
 */
package com.sdk.flow;

import com.sdk.aidapply.AidApplicator;
import com.sdk.aidrequest.AidRequester;
import com.sdk.apdu.ApduFlow;
import com.sdk.capacity.CapacityCheck;
import com.sdk.gpo.GpoDataCollector;
import com.sdk.init.DataInitializer;
import com.sdk.outcome.OutcomeEvaluator;
import com.sdk.postoutcome.PostOutcomeStep;
import com.sdk.processing.FlowEvents;
import com.sdk.qualifier.QualifierFormatter;
import com.sdk.restart.RestartStep;
import com.sdk.sda.SdaVerificationStep;
import com.sdk.selection.SelectionStage;
import com.sdk.session.SessionStep;
import com.sdk.step.Step;
import com.sdk.terminallimit.TerminalLimitHandler;
import com.norbetec.TlvProcessor;

import org.jetbrains.annotations.NotNull;

/**
 * <p>{@link FlowConfigurator} implementation that configures the
 * {@link ApduFlow} responsible for the kernel processing logic.
 */
public final class KernelConfigurator implements FlowConfigurator {

    /**
     * <p>Adds the kernel's handlers, in order, to the given {@link ApduFlow}.
     *
     * @param flow an {@link ApduFlow} instance to configure
     */
    @Override
    public final void configure(@NotNull ApduFlow flow) {
        // Every handler is created anew on each configure call, so flows configured by the same
        // configurator never share handler instances. Each then() is called on the previous
        // result, so the chain reads top to bottom in chaining order.
        FlowEvents eventsStrategy =
                new FlowEvents().then(
                        new DataInitializer())
                        .then(new CapacityCheck())
                        .then(new QualifierFormatter())
                        .then(new Step())
                        .then(new TlvProcessor())
                        .then(new SelectionStage())
                        .then(new AidRequester())
                        .then(new AidApplicator())
                        .then(new RestartStep())
                        .then(new GpoDataCollector())
                        .then(new SdaVerificationStep())
                        .then(new SessionStep())
                        .then(new OutcomeEvaluator())
                        .then(new PostOutcomeStep())
                        .then(new TerminalLimitHandler());
        // The whole chain is registered at once, after it is fully built.
        flow.addHandlers(eventsStrategy);
    }

    /**
     * @return <b>DPasClKernel</b>
     */
    @NotNull
    @Override
    public final String toString() {
        // A constant, so every instance reports the same name.
        return "DPasClKernel";
    }
}
