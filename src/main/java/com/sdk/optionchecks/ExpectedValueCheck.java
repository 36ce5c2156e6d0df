/*
 * Lets the flow continue only when the TLV from B() holds exactly the single byte 2 and y()
 * returns an enabled option support. Otherwise it sets field a of the O delegate to null and its
 * field b to true, then skips. It also holds a static counter that caches the process start time.
 */
package com.sdk.optionchecks;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.sdk.engine.FlowEngine;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.sdk.options.OptionSupport;

import java.util.Arrays;

import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

public final class ExpectedValueCheck implements FlowHandler<Object> {
	@Override
	public final void execute(@NotNull TransactionContext s) {
		ProcessingData p = s.getProcessingData();
		final Tlv dfName = p.B();
		final OptionSupport dataNeeded = p.y();
		if (dfName != null) {
			dfName.getContent();
		}
		if (dfName != null) {
			byte[] content = dfName.getContent();
			// Arrays.equals needs both length 1 and value 2. Content {2, 0} or {3} falls through
			// to the skip path, as do a missing y() value or a disabled one.
			if (content != null && Arrays.equals(content, new byte[]{expectedValue}) && dataNeeded != null && dataNeeded.enabled) {
				s.next();
				return;
			}
		}
		ProcessingData.OptionSupportProperty delegate = p.O;
		KProperty property = ProcessingData.Z[20];
		delegate.a = null;
		delegate.b = true;
		s.skip();
	}

	@Override
	public final void invoke(FlowEngine engine,
								Object obj) {
		FlowHandler.FlowDispatch.dispatch(this, engine, (TransactionContext) obj);
	}

	public static int cachedStartTime;
	public static int callCount;

	// refreshes the cached start time only once every 6293172 calls
	public static int nextElapsedTime() {
		int count = callCount;
		int remainder = count % 6293172;
		// The count is taken before the increment. Calls 0, 6293172, 12586344 and so on read the
		// clock, and every other call returns the cached value.
		callCount = count + 1;
		if (remainder != 0) {
			return cachedStartTime;
		}
		return cachedStartTime = (int) android.os.Process.getStartElapsedRealtime();
	}

	private final byte expectedValue;

	public ExpectedValueCheck() {
		super();
		this.expectedValue = (byte) 2;
	}
}
