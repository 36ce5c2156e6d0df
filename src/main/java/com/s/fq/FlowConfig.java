package com.s.fq;

import com.s.accounts.AccountProvider;

/** The configuration of a reader flow: the account whose states it moves, its events and its own states. */
public final class FlowConfig {
    public final AccountProvider accountProvider;
    public final FlowEvents events;
    public final FlowStates states;

    public FlowConfig(AccountProvider accountProvider, FlowEvents events, FlowStates states) {
        this.accountProvider = accountProvider;
        this.events = events;
        this.states = states;
    }
}
