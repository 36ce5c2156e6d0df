package com.s.pipeline;

/**
 * A pipeline's receiving end as the transaction's steps see it.
 */
public interface Sink<T> extends com.s.k.Sink<T> {
}
