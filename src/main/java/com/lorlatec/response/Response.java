package com.lorlatec.response;

import com.s.pipeline.Sink;

/**
 * The chain that runs a kernel step's context and hands it on to the next step, as the CVM and
 * data-mapping steps that hand on by handle receive it.
 */
public interface Response<T> extends Sink<T> {
}
