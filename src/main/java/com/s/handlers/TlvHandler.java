package com.s.handlers;

import com.billing.apdu.Exchange;
import com.s.apdu.ResponseApdu;
import com.s.dispatch.MessageHandler;
import com.s.emv.TlvFlattener;
import com.s.errors.ResponseParseException;
import com.s.fq.FlowConfig;
import com.s.messages.Message;
import com.s.states.StateSink;

/**
 * Reads the card's answer that a message carries with the flow's parser and keeps its data objects in
 * the flow's shared state, then the flow goes back to its start state. An answer that does not parse
 * adds nothing.
 */
public final class TlvHandler implements MessageHandler {
    private final FlowConfig config;
    private final TlvFlattener parser;
    private final SharedState sharedState;

    public TlvHandler(Bus bus, FlowConfig config, TlvFlattener parser, SharedState sharedState) {
        this.config = config;
        this.parser = parser;
        this.sharedState = sharedState;
    }

    @Override
    public void handleMessage(Message message, Session session, StateSink sink) {
        if (message.body() instanceof Exchange) {
            try {
                sharedState.putAll(parser.parse(new ResponseApdu(((Exchange) message.body()).response)));
            } catch (ResponseParseException e) {
                // An answer that does not parse leaves the shared state as it was.
            }
        }
        sink.moveTo(config.states.getStartState());
    }
}
