package com.s.readbuilders;

import com.billing.plans.UiRequestData;
import com.s.messages.Message;
import com.s.messages.MessageHeader;
import com.s.types.MessageType;

/**
 * Builds the message that tells the application a card was read: registered in
 * {@link com.s.builders.BuilderRegistry} under the session's read key.
 */
public interface CardReadMessageBuilder extends com.s.builders.ProcessMessageBuilder {
    /** The message of the given type, between the header's addresses, carrying the user interface request. */
    Message build(MessageType type, MessageHeader header, UiRequestData uiRequest);
}
