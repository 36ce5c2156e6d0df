/*
 * Flow step that runs two tag checks in a child flow. It builds a chain of TagValueCheck followed
 * by UnpredictableNumberCheck and gives it a tag context from the stored getter. invoke only casts
 * the engine's object to a transaction context and dispatches to execute.
 */
package com.sdk.checkflow;

import com.sdk.engine.FlowEngine;
import com.s.ec.FlowHandler;
import com.sdk.flow.HandlerChain;
import com.s.ec.TransactionContext;
import com.s.ec.ValueGetter;
import com.sdk.tagchecks.TagValueCheck;
import com.sdk.tagchecks.UnpredictableNumberCheck;
import com.sdk.tagcontext.TagContext;
import com.sdk.tagcontext.TagContextFactory;

import org.jetbrains.annotations.NotNull;

public final class ProcessingStep implements FlowHandler<Object> {
	@Override
	public final void execute(@NotNull TransactionContext s) {
		s.buildChild(contextGetter, new HandlerChain<TagContext>()
			.add(new TagValueCheck())
			.add(new UnpredictableNumberCheck()));
	}

	@Override
	public final void invoke(FlowEngine engine, Object obj) {
		FlowHandler.FlowDispatch.dispatch(this, engine, (TransactionContext) obj);
	}

	private final ValueGetter<TagContext> contextGetter;

	private ProcessingStep(@NotNull ValueGetter<TagContext> ks) {
		super();
		this.contextGetter = ks;
	}

	/**
	 * The public constructor always supplies a new TagContextFactory as the context source.
	 */
	public ProcessingStep() {
		this(new TagContextFactory());
	}
}
