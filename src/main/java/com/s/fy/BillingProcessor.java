package com.s.fy;

import com.s.messages.Body;
import com.s.messages.Message;
import com.s.types.ProcessorType;

/**
 * Builds the process messages of one processor: registered in
 * {@link com.s.builders.ProcessMessageBuilders} under its {@link ProcessorType}.
 */
public interface BillingProcessor extends com.s.builders.ProcessMessageBuilder {
    /** The process message for this processor type that carries the given body. */
    Message createMessage(ProcessorType processorType, Body body);

    /**
     * The verification message of the billing session with the given id, carrying the data objects
     * given; a processor that builds none refuses.
     */
    default com.billing.messages.Message verify(int sessionId, com.billing.plans.TagMap tags, boolean withCounter) {
        throw new UnsupportedOperationException("This processor builds no verification message");
    }

    /**
     * The outcome message of the given message type, carrying the outcome's data objects; success
     * tells whether the transaction's processing completed. A processor that builds none refuses.
     */
    default Message buildOutcome(com.s.types.MessageType messageType, com.billing.plans.TagMap outcome,
                                 boolean success) {
        throw new UnsupportedOperationException("This processor builds no outcome message");
    }

    /**
     * The process message of a reader session's request (com.s.session4.ReaderSession), carrying
     * the data objects given, with the billing check on or off. A processor that builds none
     * refuses.
     */
    default Message build(com.s.model.Handle request, com.billing.plans.TagMap tags, boolean checkBilling) {
        throw new UnsupportedOperationException("This processor builds no reader session message");
    }

    /**
     * The process message that answers the kernel's request when application selection ends,
     * addressed by the kernel's header and carrying the outcome's data objects; success tells
     * whether selection completed. A processor that builds none refuses.
     */
    default Message process(com.s.messages.MessageHeader header, com.billing.plans.TagMap outcome,
                            boolean success) {
        throw new UnsupportedOperationException("This processor builds no selection message");
    }

    /**
     * The outcome message of a card read (com.s.cardread.CardReadHandler) of the given message type,
     * carrying the outcome's data objects; success tells whether the read completed. A processor
     * that builds none refuses.
     */
    default Message buildReadOutcome(com.s.types.MessageType messageType, com.billing.plans.TagMap outcome,
                                     boolean success) {
        throw new UnsupportedOperationException("This processor builds no card read outcome message");
    }
}
