package com.s.model;

/**
 * The context that accounts are made in; accounts of the same key in one context are the same
 * account.
 */
public final class AccountContext {
    private static final AccountContext CURRENT = new AccountContext();

    private AccountContext() {
    }

    public static AccountContext current() {
        return CURRENT;
    }
}
