package com.s.assessment;

/** What a check does when its rule fails. */
public interface Action {
    void execute();
}
