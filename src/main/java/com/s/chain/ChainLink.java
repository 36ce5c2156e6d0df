package com.s.chain;

import com.s.pipeline.Sink;

/** The chain that a flow setup's step is handed on by: a pipeline's receiving end. */
public interface ChainLink<T> extends Sink<T> {
}
