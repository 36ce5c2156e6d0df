package com.billing.steps;

import com.billing.commands.Command;
import com.billing.flow.Handler;
import com.billing.handlers.HandlerState;
import com.billing.messages.Message;
import com.billing.messages.MessageBuilder;
import com.billing.payloads.CommandPayload;
import com.billing.plans.TagMap;
import com.billing.routing.SessionKey;
import com.s.handlers.Bus;

/**
 * A flow step that sends commands to the card over the bus.
 */
public abstract class StepHandler implements Handler {
    protected final Bus bus;

    protected StepHandler(Bus bus) {
        this.bus = bus;
    }

    /** Sends the command, its data the objects given, to the card reader's connection. */
    protected final void sendCommand(Command command, SessionKey connection, HandlerState state, int sessionId,
                                     TagMap data) {
        MessageBuilder builder = new MessageBuilder();
        builder.key = connection;
        builder.sessionId = sessionId;
        builder.payload = new CommandPayload(command, command.build(data), state);
        Message message = builder.build();
        bus.send(message);
    }
}
