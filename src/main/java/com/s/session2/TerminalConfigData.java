package com.s.session2;

import com.billing.plans.TagFactory;
import com.billing.plans.TagMap;
import com.s.fc.TerminalConfigResult;

/** The terminal's tags, as {@link TerminalConfig} collects and builds them. */
public final class TerminalConfigData extends TagMap implements TerminalConfigResult {
    public final void putTag(int tagId, byte[] data) {
        put(TagFactory.create(tagId, data));
    }
}
