/*
 * Runs the PPSE select and candidate-list building as a child flow of the current context. execute
 * assembles a two-step FlowBuilder and hands it to the context along with the value getter that
 * seeds the child's flow data. The public constructor uses CandidateFlowValueGetter, and the
 * private one takes any getter of PpseSelectionData.
 */
package com.lorlatec.candidateflow;

import com.lorlatec.candidatelist.BuildCandidateListHandler;
import com.lorlatec.chain.Chain;
import com.lorlatec.flow.FlowBuilder;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.ec.ValueGetter;
import com.lorlatec.ppsedata.PpseSelectionData;
import com.lorlatec.ppseselect.SelectPpseHandler;

import org.jetbrains.annotations.NotNull;

public final class CandidateListFlow implements FlowHandler<Object> {
    private final ValueGetter<PpseSelectionData> valueGetter;

    private CandidateListFlow(@NotNull ValueGetter<PpseSelectionData> valueGetter) {
        super();
        this.valueGetter = valueGetter;
    }

    @Override
    public final void execute(@NotNull TransactionContext context) {
        FlowBuilder builder = new FlowBuilder<>();
        // The select handler is chained ahead of the builder, which reads the select response from
        // the PpseSelectionData flow data.
        builder = builder.then(new SelectPpseHandler());
        builder = builder.then(new BuildCandidateListHandler());
        context.buildChild(this.valueGetter, builder);
    }

    public final void dispatch(Chain chain, Object context) {
        // dispatch casts the untyped context and delegates to FlowHandler.instance.run with this
        // handler and the chain.
        FlowHandler.instance.run(this, chain, (TransactionContext) context);
    }
    public CandidateListFlow() {
        this(new CandidateFlowValueGetter());
    }
}
