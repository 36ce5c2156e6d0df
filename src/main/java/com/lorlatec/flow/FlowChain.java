package com.lorlatec.flow;

/**
 * The steps of a child flow, in the order they are added by then: a context run on it starts the
 * first, and each step that proceeds runs the next; a step that stops or halts ends the chain.
 */
public final class FlowChain<Data> extends com.lorlatec.engine.FlowChain<Data> {
}
