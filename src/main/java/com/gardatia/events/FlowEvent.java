package com.gardatia.events;

import com.s.pipeline.Sink;

/**
 * The chain that runs a flow step's context and hands it on to the next step, as the steps that
 * dispatch by a flow event receive it.
 */
public interface FlowEvent<T> extends Sink<T> {
}
