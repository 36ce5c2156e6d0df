package com.s.assessment;

/**
 * One check of the kernel: performing it gives its result (for the checks of com.s.fk, a Boolean
 * that is true when the check passes).
 */
public interface Assessment<T> {
    T performAssessment();
}
