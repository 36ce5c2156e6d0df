package com.s.c;

import com.sdk.reflect.MethodCache;

/**
 * The kernel's cache of members reached by reflection, under the name that {@code app.assets.AssetDecoder}
 * uses: the same cache as {@link MethodCache}. The members' names are hidden in the code and are not
 * decoded, so a member that is not cached cannot be resolved.
 */
public final class Billing {
    private Billing() {
    }

    /** The cached member with this number, or null. */
    public static Object Build(int id) {
        return MethodCache.get(id);
    }

    /** The cached member with this number, or null, under the name that {@code com.s.hp.Terminal} uses. */
    public static Object getCached(int id) {
        return Build(id);
    }

    /** Resolves a member by its hidden name, under the name that {@code com.s.hp.Terminal} uses: refused. */
    public static Object resolve(int length, char marker, int offset, int key, boolean flag, String encoded,
                                 Class[] parameterTypes) {
        return As(length, marker, offset, key, flag, encoded, parameterTypes);
    }

    /** Resolves a member by its hidden name: refused, as {@link MethodCache#resolve} does. */
    public static Object As(int length, char marker, int offset, int key, boolean flag, String encoded,
                            Class[] parameterTypes) {
        return MethodCache.resolve(length, marker, offset, key, flag, encoded, parameterTypes);
    }
}
