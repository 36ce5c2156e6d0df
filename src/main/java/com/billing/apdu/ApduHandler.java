package com.billing.apdu;

import com.billing.builders.BuilderSet;
import com.s.store.RequestBuilder;
import com.billing.builders.ResponseBuilders;
import com.billing.callbacks.Callback;
import com.billing.date.Bytes;
import com.billing.date.Tlv;
import com.billing.emv.TransactionContext;
import com.billing.flow.Handler;
import com.billing.handlers.HandlerState;
import com.billing.messages.Message;
import com.billing.outcomes.Violation;
import com.billing.plans.Tag;
import com.billing.plans.TagFactory;
import com.billing.plans.TagLength;
import com.billing.plans.TagMap;
import com.billing.tlv.TlvParser;
import com.s.apdu.ResponseApdu;
import com.s.handlers.Bus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Handles the card's answer to a command: a status word other than 9000, an answer that does not
 * parse and an answer giving a data object twice each end the flow through the subclass; the
 * objects of a good answer go to {@link #onTags}. A format 1 answer (tag 80) is split into the
 * objects that the transaction context's layout names.
 */
public abstract class ApduHandler implements Handler {
    private static final int FORMAT_1 = 0x80;
    private static final int FORMAT_2 = 0x77;

    protected final Bus bus;
    protected final ResponseBuilders responses;
    /** The terminal's working data objects. */
    protected final RequestBuilder cacheStore;
    /** The kernel's configured data objects. */
    protected final RequestBuilder accountStore;
    /** The data objects the card gave. */
    protected final TagMap cardTags;
    private final TransactionContext context;

    protected Message message;
    protected HandlerState state;
    protected Callback callback;
    protected Exchange request;

    protected ApduHandler(Bus bus, TransactionContext context) {
        this.bus = bus;
        BuilderSet builders = (BuilderSet) bus.getBuilders();
        this.responses = builders.responses;
        this.cacheStore = builders.getTagRequests();
        this.accountStore = builders.getLicenseRequests();
        this.context = context;
        this.cardTags = context.cardData;
    }

    public abstract void onStatusWord(short statusWord);

    public abstract void onParseError();

    public abstract void onViolation(Violation violation);

    public abstract Message createSession(TagMap requestTags, boolean withCounter);

    public abstract void onTags(List<Tag> tags);

    @Override
    public void processRequest(Message message, HandlerState state, Callback callback) {
        this.message = message;
        this.state = state;
        this.callback = callback;
        this.request = (Exchange) message.getPayload();

        byte[] answer = request.response;
        if (answer == null || answer.length < 2) {
            onParseError();
            return;
        }
        ResponseApdu apdu = new ResponseApdu(answer);
        if (!apdu.isSuccess()) {
            onStatusWord(apdu.statusWord());
            return;
        }
        byte[] data = apdu.data;

        List<Tag> tags;
        try {
            tags = objectsOf(data);
        } catch (Exception e) {
            onParseError();
            return;
        }
        Set<Integer> seen = new HashSet<>();
        for (Tag tag : tags) {
            if (!seen.add(tag.getNumber())) {
                onViolation(new Violation(tag.getNumber()));
                return;
            }
        }
        onTags(tags);
    }

    private List<Tag> objectsOf(byte[] data) throws Exception {
        List<Tag> top = TlvParser.parseTags(Bytes.wrap(data), TagFactory.empty(0));
        if (top.size() != 1) {
            throw new Exception("The answer is not one template");
        }
        Tag template = top.get(0);
        if (template.getNumber() == FORMAT_2) {
            return template.getChildren();
        }
        if (template.getNumber() != FORMAT_1 || context.getFormat1Layout() == null) {
            throw new Exception("Unexpected template " + Integer.toHexString(template.getNumber()));
        }
        byte[] value = template.getPayload().toByteArray();
        List<Tag> tags = new ArrayList<>();
        int offset = 0;
        for (TagLength entry : context.getFormat1Layout()) {
            if (offset + entry.getLength() > value.length) {
                throw new Exception("The format 1 answer is too short");
            }
            byte[] part = new byte[entry.getLength()];
            System.arraycopy(value, offset, part, 0, part.length);
            tags.add(TagFactory.create(Tlv.toInt(entry.getTag().getBytes()), part));
            offset += part.length;
        }
        if (offset != value.length) {
            throw new Exception("The format 1 answer is too long");
        }
        return tags;
    }

    /**
     * Ends the handling of the answer: on success, sends the session's message with the card's
     * objects; otherwise sends the outcome given. The flow is then complete.
     */
    protected final void finish(Message outcome, boolean success) {
        if (success) {
            bus.send(createSession(cardTags, true));
        } else if (outcome != null) {
            bus.send(outcome);
        }
        callback.complete();
    }
}
