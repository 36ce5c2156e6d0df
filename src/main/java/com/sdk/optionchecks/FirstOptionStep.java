/*
 * Sets flag L on the processing data when the OptionRequests state asks for the first option and
 * y() reports hasFirst. In every case the step then continues with next, so it never stops the
 * flow.
 */
package com.sdk.optionchecks;

import com.sdk.engine.FlowEngine;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.sdk.options.OptionRequests;
import com.sdk.options.OptionSupport;

import org.jetbrains.annotations.NotNull;

public final class FirstOptionStep implements FlowHandler<OptionRequests> {
	@Override
	public final void execute(@NotNull TransactionContext s) {
		OptionRequests requests = (OptionRequests) s.getState();
		if (requests.wantsFirst) {
			OptionSupport support = s.getProcessingData().y();
			if (support != null && support.hasFirst) {
				s.getProcessingData().L = true;
				s.getProcessingData().y();
			}
		}
		s.next();
	}

	@Override
	public final void invoke(FlowEngine engine, Object obj) {
		FlowHandler.FlowDispatch.dispatch(this, engine, (TransactionContext) obj);
	}
}
