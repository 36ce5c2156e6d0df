package com.zalratec.gpo;

import com.billing.plans.TagMap;
import com.zalratec.messages.Handle;
import com.zalratec.messages.Message;
import com.zalratec.process.ProcessMessageFactory;

/** Creates the message that starts the GPO module: its GPO event, on the transaction's data. */
public final class GpoMessageFactory implements ProcessMessageFactory {
    private final GpoEvents events;
    private final Handle handle;

    public GpoMessageFactory(GpoEvents events, Handle handle) {
        this.events = events;
        this.handle = handle;
    }

    @Override
    public Message create(Handle handle, TagMap tags, boolean isPIN) {
        return new Message(handle == null ? this.handle : handle, tags, events.first(), null);
    }
}
