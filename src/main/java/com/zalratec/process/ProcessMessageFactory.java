package com.zalratec.process;

import com.billing.plans.TagMap;
import com.zalratec.factories.MessageFactory;
import com.zalratec.messages.Handle;
import com.zalratec.messages.Message;

/** Creates the message that hands a transaction's data on to the processing that follows. */
public interface ProcessMessageFactory extends MessageFactory {
    Message create(Handle handle, TagMap tags, boolean isPIN);
}
