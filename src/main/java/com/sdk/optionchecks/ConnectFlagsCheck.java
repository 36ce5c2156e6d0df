/*
 * Gate step: the flow continues when the optional feature data reports data storage, extended
 * logging or tearing recovery as supported, and skips the following steps otherwise. The state
 * must be an OptionalFeatureData, or the cast fails.
 */
package com.sdk.optionchecks;

import com.sdk.engine.FlowEngine;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.featuredata.OptionalFeatureData;

import org.jetbrains.annotations.NotNull;

public final class ConnectFlagsCheck implements FlowHandler<OptionalFeatureData> {
	@Override
	public final void execute(@NotNull TransactionContext s) {
		OptionalFeatureData requests = (OptionalFeatureData) s.getState();
		if (requests.dataStorageSupported || requests.extendedLoggingSupported || requests.tearingRecoverySupported) {
			s.next();
		} else {
			s.skip();
		}
	}

	@Override
	public final void invoke(FlowEngine engine, Object obj) {
		FlowHandler.FlowDispatch.dispatch(this, engine, (TransactionContext) obj);
	}
}
