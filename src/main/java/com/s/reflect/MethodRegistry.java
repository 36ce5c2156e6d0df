package com.s.reflect;

import com.sdk.reflect.MethodCache;

/**
 * The kernel's cache of members reached by reflection, under the name that
 * {@code com.s.storage.SharedPreferencesStore} uses: the same cache as {@link MethodCache}. The members'
 * names are hidden in the code and are not decoded, so a member that is not cached cannot be resolved.
 */
public final class MethodRegistry {
    private MethodRegistry() {
    }

    /** The cached member with this number, or null. */
    public static Object find(int id) {
        return MethodCache.find(id);
    }

    /** Resolves a member by its hidden name: refused, as {@link MethodCache#resolve} does. */
    public static Object resolve(int length, char marker, int offset, int key, boolean flag, String encoded,
                                 Class[] parameterTypes) {
        return MethodCache.resolve(length, marker, offset, key, flag, encoded, parameterTypes);
    }
}
