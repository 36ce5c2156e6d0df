package com.s.flow;

/**
 * The result that a flow ends with when a step finishes it through {@link FlowEnd}.
 */
public enum FlowResult {
    /** Cardholder verification failed: no CVM that the card and the terminal share could be done. */
    CVM_FAILED
}
