package com.sdk.chain;

import com.s.pipeline.Sink;

/**
 * The chain of handlers that a handler runs in, as the handler sees it: the sink that a value goes
 * on to the next handler from.
 */
public interface HandlerChain<T> extends Sink<T> {
}
