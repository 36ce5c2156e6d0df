/*
 * Runs terminal action analysis as a pipeline step. execute passes buildChild a data getter and a
 * fixed chain of five rules. process adapts the generic pipeline call to execute.
 */
package com.lorlatec.actionanalysis;

import com.lorlatec.analysis.AnalysisDataProvider;
import com.lorlatec.analysis.TerminalActionAnalysisData;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.ec.ValueGetter;
import com.s.k.Pipeline;
import com.lorlatec.rules.ExpiryRule;

import org.jetbrains.annotations.NotNull;

public final class TerminalActionAnalysisStep implements FlowHandler<Object> {
    @NotNull
    private final ValueGetter<TerminalActionAnalysisData> valueGetter;

    /**
     * Kept private, so code outside this class gets the AnalysisDataProvider getter through the
     * public constructor.
     */
    private TerminalActionAnalysisStep(@NotNull ValueGetter<TerminalActionAnalysisData> valueGetter) { this.valueGetter = valueGetter; }

    public TerminalActionAnalysisStep() { this(new AnalysisDataProvider()); }

    @Override
    public final void execute(@NotNull TransactionContext ctx) { ctx.buildChild(this.valueGetter, new com.lorlatec.engine.RuleChain()
            .add(new com.lorlatec.rules.AacDecisionRule()).add(new com.lorlatec.rules.OdaFailureRule()).add(new ExpiryRule())
            .add(new com.lorlatec.rules.ExceptionFileRule()).add(new com.zalratec.cardrules.AccessoryRule())); }

    public final void process(Pipeline pipeline, Object o) {
        // The cast throws ClassCastException if the pipeline passes anything other than a
        // TransactionContext.
        FlowHandler.Defaults.process(this, pipeline, (TransactionContext) o);
    }
}
