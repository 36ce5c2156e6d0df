package com.s.handling;

import com.billing.plans.Tag;
import com.billing.plans.TagMap;
import com.s.base.CommandStep;
import com.s.commands.Command;
import com.s.flow.StateMachine;
import com.s.handlers.Bus;
import com.s.handlers.Session;
import com.s.messages.Message;
import com.s.messages.MessageHeader;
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
     * objects of the answer into the tag map, through {@code com.s.base.CommandStep}'s exchange, naming
     * the kernel's address in its errors.
     */
    protected final List<Tag> sendCommand(Command command, CardConnector<byte[]> channel, Session session,
                                          MessageHeader header, TagMap tags) {
        return CommandStep.send(command, channel, "kernel " + header.source, tags);
    }
}
