package com.s.core;

/**
 * The base of an SDK part that builds requests to the kernel's service: it keeps the part's own
 * endpoint, which every request it builds names as the endpoint it comes from.
 */
public abstract class Billing {
    protected final com.s.endpoint.Billing Billing;

    protected Billing(com.s.endpoint.Billing billing) {
        this.Billing = billing;
    }
}
