package com.s.fy;

/**
 * The endpoints of the kernel's service that com.s.fy.SDKs sends its requests to, one for each kind
 * of request it builds.
 */
public interface Build {
    com.s.endpoint.Billing Terminal();

    com.s.endpoint.Billing Build();

    com.s.endpoint.Billing Connect();

    com.s.endpoint.Billing SaaS();

    com.s.endpoint.Billing SDKs();

    com.s.endpoint.Billing Stripe();

    com.s.endpoint.Billing You();

    com.s.endpoint.Billing Billing();

    com.s.endpoint.Billing accounts();

    com.s.endpoint.Billing and();
}
