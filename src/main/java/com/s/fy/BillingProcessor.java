package com.s.fy;

import com.s.messages.Body;
import com.s.messages.Message;
import com.s.types.ProcessorType;

/**
 * Builds the process messages of one processor: registered in
 * {@link com.s.builders.ProcessMessageBuilders} under its {@link ProcessorType}.
 */
public interface BillingProcessor {
    /** The process message for this processor type that carries the given body. */
    Message createMessage(ProcessorType processorType, Body body);
}
