package com.s.handling;

import com.billing.plans.Tag;
import com.billing.plans.TagMap;
import com.s.apdu.ResponseApdu;
import com.s.commands.Command;
import com.s.errors.ResponseParseException;
import com.s.flow.StateMachine;
import com.s.handlers.Bus;
import com.s.handlers.Session;
import com.s.messages.Message;
import com.s.messages.MessageHeader;
import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.connectors.CardConnector;

import java.util.List;

/**
 * Base of the handlers that take a message for a session whose states a {@link StateMachine} moves
 * through; a handler may send a card command for the session on the way.
 */
public abstract class MessageHandler {
    protected final Bus bus;

    protected MessageHandler(Bus bus) {
        this.bus = bus;
    }

    public abstract void handleMessage(Message message, Session session, StateMachine machine);

    /**
     * Sends the command built from the tag map to the card over the channel, and puts the data
     * objects of the answer into the tag map, as {@code com.s.base.CommandStep} does. A card that does
     * not answer, refuses the command (status word other than 9000) or gives an answer the command's
     * parser refuses ends with IllegalStateException, naming the kernel's address.
     */
    protected final List<Tag> sendCommand(Command command, CardConnector<byte[]> channel, Session session,
                                          MessageHeader header, TagMap tags) {
        ApduResponse<byte[], ApduError> answer = channel.execute(command.request(tags));
        if (answer == null || answer.getContent() == null) {
            throw new IllegalStateException(command + ": the card did not answer (kernel " + header.source + ")");
        }
        ResponseApdu response = new ResponseApdu(answer.getContent());
        if (!response.isSuccess()) {
            throw new IllegalStateException(command + ": the card refused the command (kernel " + header.source + ")");
        }
        try {
            List<Tag> received = command.parser().parse(response);
            tags.putAll(received);
            return received;
        } catch (ResponseParseException e) {
            throw new IllegalStateException(command + ": the card's answer does not parse (kernel " + header.source + ")", e);
        }
    }
}
