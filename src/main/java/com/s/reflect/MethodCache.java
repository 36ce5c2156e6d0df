package com.s.reflect;

/**
 * The kernel's cache of members reached by reflection, under the name that
 * {@code com.s.address.IdGenerator} uses: the same cache as {@link com.sdk.reflect.MethodCache}, which
 * resolves no hidden name. The other packages' names for it are bare subclasses.
 */
public class MethodCache {
    protected MethodCache() {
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

    /** The cached member with this number, or null: the same as {@link #get}, under the name {@code com.s.fo} calls. */
    public static Object lookup(int id) {
        return com.sdk.reflect.MethodCache.get(id);
    }

    /** Loads a member by its hidden name: refused, as {@link #load} is. */
    public static Object resolve(int length, char marker, int offset, int key, boolean flag, String encoded,
                                 Class<?>[] parameterTypes) {
        return com.sdk.reflect.MethodCache.load(length, marker, offset, key, flag, encoded, parameterTypes);
    }
}
