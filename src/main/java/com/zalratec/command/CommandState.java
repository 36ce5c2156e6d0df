package com.zalratec.command;

import com.billing.plans.TagMap;
import com.s.handlers.Bus;
import com.s.handlers.Host;
import com.zalratec.ids.Identifier;
import com.zalratec.commands.CommandType;
import com.zalratec.data.DataBuffer;
import com.zalratec.kernel.SdkProvider;
import com.zalratec.messages.Handle;
import com.zalratec.messages.Message;
import com.zalratec.outcome.TagStoreProvider;
import com.zalratec.statemachine.State;

/**
 * A state that sends a command to the card. The card's answer is queued for the state machine as
 * a message for the response event, on the host's data store; it carries no bytes when the card
 * did not answer.
 */
public abstract class CommandState extends State {
    protected final Host environment;

    protected CommandState(Bus bus) {
        super(bus);
        this.environment = bus.getHost();
    }

    protected final void sendCommand(CommandType type, Identifier responseEvent, SdkProvider provider, Handle handle, TagMap data) {
        TagMap store = ((TagStoreProvider) environment.services()).getTagStore().map();
        Message request = new Message(handle, data, responseEvent, new DataBuffer(type.build(data)));
        DataBuffer answer = null;
        try {
            Message response = provider.transceive(request);
            answer = response == null ? null : response.data();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        provider.deliver(new Message(handle, store, responseEvent, answer));
    }
}
