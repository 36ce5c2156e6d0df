package com.s.model;

import java.util.Objects;

/**
 * An account named by its key within an {@link AccountContext}.
 */
public final class Account {
    private final AccountContext context;
    private final String key;

    public Account(AccountContext context, String key) {
        this.context = context;
        this.key = key;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Account)) {
            return false;
        }
        Account account = (Account) other;
        return context == account.context && Objects.equals(key, account.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(context, key);
    }
}
