package com.zalratec.messages;

import com.s.messages.Body;

/** The reply to a request of a kernel step: the message made for it and the payload that message carries. */
public final class Reply {
    public final Message request;
    public final Message response;
    public final Body payload;

    public Reply(Message request, Message response, Body payload) {
        this.request = request;
        this.response = response;
        this.payload = payload;
    }
}
