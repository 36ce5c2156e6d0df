package com.s.gc;

import com.billing.auth.OnlineAuthState;
import com.billing.builders.BuilderSet;
import com.s.store.RequestBuilder;
import com.billing.callbacks.Callback;
import com.billing.commands.Command;
import com.billing.crypto.CryptoException;
import com.billing.date.Value;
import com.s.handlers.Bus;
import com.billing.handlers.HandlerState;
import com.billing.messages.Message;
import com.billing.plans.Tag;
import com.billing.plans.TagFactory;
import com.billing.plans.TagMap;
import com.billing.sources.DataSource;
import com.billing.steps.StepHandler;

/**
 * Sends the relay resistance command built from the data source.
 *
 *
 */
public final class RelayCheckHandler extends StepHandler {

    private RequestBuilder requestBuilder;

    private DataSource dataSource;

    /**
     * Constructor.
     *
     * @param bus        the bus to send messages to and receive them from.
     * @param dataSource the source of the request data.
     */
    public RelayCheckHandler(Bus bus, DataSource dataSource) {
        super(bus);
        this.requestBuilder = ((BuilderSet) bus.getBuilders()).getTagRequests();
        this.dataSource = dataSource;
    }

    /**
     * Sends the relay resistance command.
     *
     * @param message  the message that caused the state transition.
     * @param terminal the state for this handler.
     * @param callback the completion callback.
     */
    @Override
    public final void processRequest(Message message, HandlerState terminal, Callback callback) {

        // Setup.
        OnlineAuthState onlineAuth = (OnlineAuthState) terminal;

        // Build request tags.
        Tag requestTag;
        try {
            byte[] data = dataSource.read();
            Tag storedTag = TagFactory.create(40759, data);
            this.requestBuilder.put(storedTag);

            Value.fromBytes(data).intValue();
            requestTag = TagFactory.create(14648065, data);
            this.requestBuilder.update(requestTag);
        } catch (CryptoException e) {
            callback.fail(message, e);
            return;
        }


        // Add request tags.
        TagMap requestTags = new TagMap();
        requestTags.add(requestTag);

        // Build relay check message.
        this.sendCommand(Command.RELAY_RESISTANCE, onlineAuth.reader.getConnection(), onlineAuth,
                onlineAuth.session.getId(), requestTags);
        callback.advance(onlineAuth.states.waiting());

    }
}
