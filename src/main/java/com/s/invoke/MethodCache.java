package com.s.invoke;

/**
 * The kernel's cache of members reached by reflection, under the name that
 * {@code com.s.selection.ApplicationSelectionHandler} uses: the same cache as
 * {@link com.sdk.reflect.MethodCache}, which resolves no hidden name.
 */
public final class MethodCache {
    private MethodCache() {
    }

    /** The cached member with this number, or null. */
    public static Object get(int id) {
        return com.sdk.reflect.MethodCache.get(id);
    }

    /** Loads a member by its hidden name: refused, as {@link com.sdk.reflect.MethodCache#load} does. */
    public static Object load(int length, char marker, int offset, int key, boolean flag, String encoded,
                              Class<?>[] parameterTypes) {
        return com.sdk.reflect.MethodCache.load(length, marker, offset, key, flag, encoded, parameterTypes);
    }
}
