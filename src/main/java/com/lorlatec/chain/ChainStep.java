package com.lorlatec.chain;

/**
 * One step of a chain built by {@link ChainBuilder}: it works on the value and then hands it on by
 * {@link Chain#proceed} or ends the run by {@link Chain#finish}.
 */
public interface ChainStep {
    void apply(Chain chain, Object value);
}
