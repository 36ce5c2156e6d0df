package com.s.registers;

/**
 * The stores that a reader session works on, as its bus's host holds them: the terminal's data
 * (the session configuration, tag 148), the frames that go out, the kernel's data (its
 * configuration and limits), and the factory of the card commands.
 */
public final class BuilderSet {
    private final RequestBuilder requestBuilder;
    private final RequestBuilder frameSender;
    private final RequestBuilder sessionBuilder;
    public final CommandFactory commandFactory;

    public BuilderSet(RequestBuilder requestBuilder, RequestBuilder frameSender, RequestBuilder sessionBuilder,
                      CommandFactory commandFactory) {
        this.requestBuilder = requestBuilder;
        this.frameSender = frameSender;
        this.sessionBuilder = sessionBuilder;
        this.commandFactory = commandFactory;
    }

    public RequestBuilder requestBuilder() {
        return requestBuilder;
    }

    public RequestBuilder frameSender() {
        return frameSender;
    }

    public RequestBuilder sessionBuilder() {
        return sessionBuilder;
    }
}
