package com.s.request;

/**
 * Builds a request from the fields set on it: Build, the endpoint it goes to; Connect, the endpoint
 * it concerns; Billing, the sending part's endpoint; As, its body. A request needs an endpoint to
 * go to and a sender.
 */
public final class As {
    public com.s.endpoint.Billing Build;
    public com.s.endpoint.Billing Connect;
    public com.s.endpoint.Billing Billing;
    public com.s.request.Build As;

    public com.s.request.Billing As() {
        if (Build == null || Billing == null) {
            throw new IllegalStateException("A request needs an endpoint to go to and a sender.");
        }
        return new com.s.request.Billing(Build, Connect, Billing, As);
    }
}
