package com.s.keys;

/**
 * The counter values that number-keyed calls carry, under the name that com.s.fo uses: the same
 * counter as {@link com.s.runtime.Ids}.
 */
public final class KeySource {
    private KeySource() {
    }

    public static int next() {
        return com.s.runtime.Ids.next();
    }
}
