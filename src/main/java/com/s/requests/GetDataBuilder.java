package com.s.requests;

import com.billing.plans.UiRequestData;
import com.s.address.Address;
import com.s.ids.Guid;
import com.s.messages.Body;
import com.s.process.ProcessMessage;

/**
 * Builds the requests a kernel step sends to the application while the card session goes on: the
 * user interface request to show, for the session and the card the application knows.
 */
public final class GetDataBuilder {
    private final Address source;
    private final Address destination;

    public GetDataBuilder(Address source, Address destination) {
        this.source = source;
        this.destination = destination;
    }

    public ProcessMessage build(Guid sessionId, Object cardHandle, UiRequestData request) {
        return new ProcessMessage(source, source, destination, new Request(sessionId, cardHandle, request));
    }

    /** The body of a request: the session, the card's handle and the user interface request. */
    public static final class Request extends Body {
        public final Guid sessionId;
        public final Object cardHandle;
        public final UiRequestData request;

        Request(Guid sessionId, Object cardHandle, UiRequestData request) {
            this.sessionId = sessionId;
            this.cardHandle = cardHandle;
            this.request = request;
        }
    }
}
