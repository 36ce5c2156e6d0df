package com.s.flow;

import com.billing.plans.Tag;
import com.billing.plans.TagMap;
import com.s.apdu.ResponseApdu;
import com.s.emv.TlvFormat;
import com.s.emvcodes.TerminalError;
import com.s.errors.ResponseParseException;
import com.s.handlers.Bus;
import com.s.messages.Message;
import com.s.states.StateSink;

import java.util.List;

/**
 * Base of the handlers that take the card's answer to a command: the answer's data objects, read in
 * the handler's format, go to {@link #onTagsReceived}; a status word other than 9000 to
 * {@link #onStatusBytes}; an answer the format can't read to {@link #onParsingError}; an error of
 * the link to the card to {@link #onTerminalError}. A handler ends by posting the message that
 * {@link #createSession} builds for the outcome.
 */
public abstract class FlowHandler {
    protected final Bus connector;
    protected final TlvFormat format;
    protected final com.s.results.OutcomeBuilder outcomeBuilder;
    protected StateSink callback;
    /** The message that the handler's session was started by; handed on with the session. */
    protected com.s.messages.Message billingMessage;
    protected final com.s.results.TagStore accountStore;

    protected FlowHandler(Bus bus, TlvFormat format) {
        this.connector = bus;
        this.format = format;
        com.s.results.TransactionContext results = (com.s.results.TransactionContext) bus.getContext();
        this.outcomeBuilder = results.outcomeBuilder;
        this.accountStore = results.accountStore();
        this.cacheStore = results.cacheStore();
        this.tagMap = results.readStore();
    }

    /** Takes the card's answer; the session's state moves on through sink. */
    public final void onResponse(ResponseApdu response, StateSink sink) {
        callback = sink;
        if (!response.isSuccess()) {
            onStatusBytes(response.statusWord());
            return;
        }
        List<Tag> tags;
        try {
            tags = format.parse(response);
        } catch (ResponseParseException e) {
            onParsingError();
            return;
        }
        onTagsReceived(tags);
    }

    /** Takes an error of the link to the card; the session's state moves on through sink. */
    public final void onError(TerminalError error, StateSink sink) {
        callback = sink;
        onTerminalError(error);
    }

    /** Posts the message built for the outcome. */
    protected final void finish(TagMap outcome, boolean success) {
        connector.post(createSession(outcome, success));
    }

    public abstract void onTagsReceived(List<Tag> tags);

    public abstract void onStatusBytes(short statusBytes);

    public abstract void onParsingError();

    public abstract void onTerminalError(TerminalError error);

    public abstract Message createSession(TagMap tags, boolean success);

    /** The kernel's own data objects (the results context's cache store). */
    protected final com.s.results.TagStore cacheStore;
    /** The data objects read from the card (the results context's read store). */
    protected final com.s.results.TagStore tagMap;
    /** The session the handler takes the card's answer for; set by {@link #startSession}. */
    protected com.s.handlers.Session terminal;

    /** The message and session that the card's next answer is taken for. */
    public final void startSession(Message message, com.s.handlers.Session session) {
        billingMessage = message;
        terminal = session;
    }
}
