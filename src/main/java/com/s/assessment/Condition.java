package com.s.assessment;

/** A condition that a check asks before it picks its rule. */
public interface Condition {
    boolean evaluate();
}
