package com.billing.routing;

/**
 * The scope that session keys are made in; keys of the same name in one scope are the same key.
 */
public final class KeyScope {
    private static final KeyScope CURRENT = new KeyScope();

    private KeyScope() {
    }

    public static KeyScope current() {
        return CURRENT;
    }
}
