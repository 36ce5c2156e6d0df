package com.s.base;

import com.billing.plans.Tag;
import com.billing.plans.TagMap;
import com.s.apdu.ResponseApdu;
import com.s.commands.Command;
import com.s.errors.ResponseParseException;
import com.s.flow.Step;
import com.s.handlers.Bus;
import com.s.handlers.KernelContext;
import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.connectors.CardConnector;

import java.util.List;

/**
 * A kernel step that sends a card command: the command is built from the data objects of its tag
 * map, and the data objects of the card's answer, read by the command's parser, join that map.
 */
public abstract class CommandStep implements Step {
	protected final Bus bus;

	protected CommandStep(Bus bus) {
		this.bus = bus;
	}

	/**
	 * Sends the command to the card over the channel for the session and puts the data objects of
	 * the answer into the tag map. A card that does not answer, refuses the command (status word
	 * other than 9000) or gives an answer the command's parser refuses ends with
	 * IllegalStateException.
	 */
	protected final List<Tag> sendCommand(Command command, CardConnector<byte[]> channel, KernelContext context,
			Object sessionId, TagMap tags) {
		return send(command, channel, "session " + sessionId, tags);
	}

	/** The exchange of {@link #sendCommand}; {@code sender} names who sent the command in the error messages. */
	public static List<Tag> send(Command command, CardConnector<byte[]> channel, String sender, TagMap tags) {
		ApduResponse<byte[], ApduError> answer = channel.execute(command.request(tags));
		if (answer == null || answer.getContent() == null) {
			throw new IllegalStateException(command + ": the card did not answer (" + sender + ")");
		}
		ResponseApdu response = new ResponseApdu(answer.getContent());
		if (!response.isSuccess()) {
			throw new IllegalStateException(command + ": the card refused the command (" + sender + ")");
		}
		try {
			List<Tag> received = command.parser().parse(response);
			tags.putAll(received);
			return received;
		} catch (ResponseParseException e) {
			throw new IllegalStateException(command + ": the card's answer does not parse (" + sender + ")", e);
		}
	}
}
