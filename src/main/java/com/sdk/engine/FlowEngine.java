package com.sdk.engine;

import com.sdk.chain.HandlerChain;

/**
 * The chain of handlers that runs a flow, under the name that the steps dispatched to it use.
 */
public interface FlowEngine<T> extends HandlerChain<T> {
}
