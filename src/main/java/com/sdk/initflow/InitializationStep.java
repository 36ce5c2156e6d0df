/*
 * Builds the initialization flow as a child chain: a start step, an optional pair of data-storage
 * setup and write steps, then a completion step. Which steps are included is decided each time
 * execute runs, from the processing data's X flag. The child flow gets its tag context from the
 * stored getter.
 */
package com.sdk.initflow;

import com.sdk.engine.FlowEngine;
import com.s.ec.FlowHandler;
import com.sdk.flow.HandlerChain;
import com.s.ec.TransactionContext;
import com.s.ec.ValueGetter;
import com.sdk.initsteps.CompleteInitializationStep;
import com.sdk.initsteps.DataStorageSetupStep;
import com.sdk.initsteps.StartInitializationStep;
import com.s.ci.WriteDataStorageStep;
import com.sdk.tagcontext.TagContext;
import com.sdk.tagcontext.TagContextFactory;

import org.jetbrains.annotations.NotNull;

public final class InitializationStep implements FlowHandler<Object> {
	@Override
	public final void execute(@NotNull TransactionContext s) {
		ValueGetter<TagContext> ks = contextGetter;
		HandlerChain chain = new HandlerChain<>();
		chain.add(new StartInitializationStep());
		// the two middle steps only run when the X flag of the processing data is set
		if (s.getProcessingData().X) {
			chain.add(new DataStorageSetupStep());
			chain.add(new WriteDataStorageStep());
		}
		chain.add(new CompleteInitializationStep());
		s.buildChild(ks, chain);
	}

	@Override
	public final void invoke(FlowEngine engine, Object obj) {
		FlowHandler.FlowDispatch.dispatch(this, engine, (TransactionContext) obj);
	}

	private final ValueGetter<TagContext> contextGetter;

	private InitializationStep(@NotNull ValueGetter<TagContext> ks) {
		super();
		contextGetter = ks;
	}

	/**
	 * The public constructor always passes a new TagContextFactory. The private one accepts any
	 * other context source.
	 */
	public InitializationStep() {
		this(new TagContextFactory());
	}
}
