package com.sdk.optionchecks;

import com.sdk.engine.FlowEngine;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.sdk.options.OptionRequests;

import org.jetbrains.annotations.NotNull;

public final class ConnectFlagsCheck implements FlowHandler<OptionRequests> {
	@Override
	public final void execute(@NotNull TransactionContext s) {
		OptionRequests requests = (OptionRequests) s.getState();
		if (requests.wantsFirst || requests.wantsSecond || requests.wantsThird) {
			s.next();
		} else {
			s.skip();
		}
	}

	public final void invoke(FlowEngine engine, Object obj) {
		FlowHandler.FlowDispatch.dispatch(this, engine, (TransactionContext) obj);
	}
}
