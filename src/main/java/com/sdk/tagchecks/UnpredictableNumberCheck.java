/*
 * Fills the context entry for the unpredictable-number tag with the bytes from d(). This happens
 * only when the entry exists and its header length is exactly 4. A missing entry or any other
 * length fails the step. The content is set before next, so later steps see the filled entry.
 */
package com.sdk.tagchecks;

import com.talrolio.mpos.sdk.core.emv.tlv.As;
import com.sdk.engine.FlowEngine;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.sdk.tagcontext.TagContext;
import com.s.eb.TlvEntry;

import org.jetbrains.annotations.NotNull;

public final class UnpredictableNumberCheck implements FlowHandler<TagContext> {
	@Override
	public final void execute(@NotNull TransactionContext s) {
		TlvEntry entry = ((TagContext) s.getState()).entries.find(tag);
		if (entry != null) {
			if (entry.getHeader().getLength() == expectedLength) {
				entry.setContent(s.getProcessingData().d());
				s.next();
			} else {
				s.fail();
			}
		} else {
			s.fail();
		}
	}

	@Override
	public final void invoke(FlowEngine engine, Object obj) {
		FlowHandler.FlowDispatch.dispatch(this, engine, (TransactionContext) obj);
	}

	private final String tag;
	private final int expectedLength;

	public UnpredictableNumberCheck() {
		super();
		this.expectedLength = 4;
		this.tag = As.UNPREDICTABLE_NUMBER.Build();
	}
}
