package com.billing.builders;

import com.s.store.RequestBuilder;

/**
 * The builders that a bus's host holds for the billing flows: the responses and the stores of the
 * data objects that the flows' requests are built from.
 */
public final class BuilderSet {
    public final ResponseBuilders responses;
    private final RequestBuilder tagRequests;
    private final RequestBuilder licenseRequests;
    private final RequestBuilder statusRequests;

    public BuilderSet(ResponseBuilders responses, RequestBuilder tagRequests, RequestBuilder licenseRequests,
                      RequestBuilder statusRequests) {
        this.responses = responses;
        this.tagRequests = tagRequests;
        this.licenseRequests = licenseRequests;
        this.statusRequests = statusRequests;
    }

    /** The terminal's working data objects (those the terminal sets during the transaction). */
    public RequestBuilder getTagRequests() {
        return tagRequests;
    }

    /** The kernel's configured data objects. */
    public RequestBuilder getLicenseRequests() {
        return licenseRequests;
    }

    /** The data objects the card gave. */
    public RequestBuilder getStatusRequests() {
        return statusRequests;
    }
}
