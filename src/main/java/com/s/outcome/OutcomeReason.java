package com.s.outcome;

/**
 * Why application selection ends without an application: Entry Point's outcome when no candidate
 * is left to select (EMV Book B, the candidate list is empty).
 */
public enum OutcomeReason {
    EMPTY_CANDIDATE_LIST
}
