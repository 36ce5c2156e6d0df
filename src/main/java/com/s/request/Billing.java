package com.s.request;

/**
 * A request to the kernel's service: the endpoint it goes to, the endpoint it concerns, the
 * endpoint of the SDK part that sends it, and its body.
 */
public final class Billing {
    public final com.s.endpoint.Billing destination;
    public final com.s.endpoint.Billing subject;
    public final com.s.endpoint.Billing source;
    public final Build body;

    public Billing(com.s.endpoint.Billing destination, com.s.endpoint.Billing subject, com.s.endpoint.Billing source, Build body) {
        this.destination = destination;
        this.subject = subject;
        this.source = source;
        this.body = body;
    }
}
