package com.s.request;

/** The body of a request that carries nothing. */
public final class Stripe implements Build {
}
