/*
 * Copies required tag values from the processing data into the tag context, checking the rules in
 * TagRules.REQUIRED order. A rule passes only when its tag has an entry in the context, the rule
 * accepts the entry's header length, and the processing data has content for that tag. The first
 * failing rule ends the step with fail. It also keeps a static counter that caches CPU time.
 */
package com.sdk.tagchecks;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.sdk.engine.FlowEngine;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.sdk.tagcontext.TagContext;
import com.sdk.tagcontext.TagRule;
import com.sdk.tagcontext.TagRules;
import com.s.eb.TlvEntry;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class TagValueCheck implements FlowHandler<TagContext> {
	@Override
	public final void execute(@NotNull TransactionContext s) {
		TagContext context = (TagContext) s.getState();
		for (TagRule rule : this.rules) {
			TlvEntry entry = context.entries.find(rule.tag);
			Tlv source = s.getProcessingData().e(rule.tag);
			byte[] content = source != null ? source.getContent() : null;
			// Copies are not undone on failure. If the second rule fails, the first entry has
			// already been overwritten.
			if (entry != null && rule.acceptsLength(entry.getHeader().getLength()) && content != null)
				entry.setContent(content);
			else {
				rule.acceptsLength(entry != null ? entry.getHeader().getLength() : 0);
				s.fail();
				return;
			}
		}
		s.next();
	}

	@Override
	public final void invoke(FlowEngine engine,
								Object obj) {
		FlowHandler.FlowDispatch.dispatch(this, engine, (TransactionContext) obj);
	}

	public static int cachedCpuTime;
	public static int callCount;
	private final List<TagRule> rules;

	private TagValueCheck(@NotNull List<TagRule> input) {
		rules = input;
	}

	public TagValueCheck() {
		this(TagRules.REQUIRED);
	}

	// refreshes the cached CPU time only once every 8694203 calls
	public static int nextSeed() {
		int count = callCount;
		// Calls 0, 8694203, 17388406 and so on refresh the value; all others return the cache.
		int remainder = count % 8694203;
		callCount = count + 1;
		if (remainder != 0) {
			return cachedCpuTime;
		}
		return cachedCpuTime = (int) android.os.Process.getElapsedCpuTime();
	}
}
