package com.s.messages;

import com.s.address.Address;
import com.s.types.MessageType;

/**
 * Builds a message from the fields set on it.
 */
public final class MessageBuilder {
	public Address type;
	public Address source;
	public Address destination;
	public Body body;
	/** A session's header: when set, the message goes between its addresses. */
	public MessageHeader header;
	/** The kind of the message, and the kind its reply is expected as. */
	public MessageType kind;
	public MessageType replyKind;
	/** The body, under the name that the outcome handlers set it by. */
	public Body payload;

	public Message build() {
		Message message = new Message(type, header != null ? header.source : source,
				header != null ? header.destination : destination, body != null ? body : payload);
		message.kind = kind;
		return message;
	}
}
