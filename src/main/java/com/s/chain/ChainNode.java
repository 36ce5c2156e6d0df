package com.s.chain;

import com.sdk.engine.FlowEngine;

/**
 * The chain that runs a cardholder verification step's context and hands it on to the next step,
 * as the steps that dispatch by this name receive it.
 */
public interface ChainNode<T> extends FlowEngine<T> {
}
