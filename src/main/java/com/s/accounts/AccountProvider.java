package com.s.accounts;

import com.s.ids.Identifier;

/**
 * The states that an account's flow goes through: where it starts, where it waits, and where it
 * ends, done or failed.
 */
public interface AccountProvider {
    Identifier getInitialState();

    Identifier getIdleState();

    Identifier getDoneState();

    Identifier getFailedState();
}
