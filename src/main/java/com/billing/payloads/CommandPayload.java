package com.billing.payloads;

import com.billing.commands.Command;
import com.billing.handlers.HandlerState;
import com.s.messages.Body;

/**
 * A command for the card: the command, its APDU, and the state of the flow that the card's answer
 * goes back to.
 */
public final class CommandPayload extends Body {
    public final Command command;
    public final byte[] apdu;
    public final HandlerState state;

    public CommandPayload(Command command, byte[] apdu, HandlerState state) {
        this.command = command;
        this.apdu = apdu;
        this.state = state;
    }
}
