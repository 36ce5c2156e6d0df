package com.support.loader;

/**
 * The kernel's cache of members reached by reflection, under the name that {@code tlv.TlvUtils} uses:
 * the same cache as {@link com.sdk.reflect.MethodCache}, which resolves no hidden name.
 */
public final class MethodCache {
    private MethodCache() {
    }

    public static Object find(int id) {
        return com.sdk.reflect.MethodCache.find(id);
    }

    public static Object resolve(int length, char marker, int offset, int key, boolean flag, String encoded,
                                 Class[] parameterTypes) {
        return com.sdk.reflect.MethodCache.resolve(length, marker, offset, key, flag, encoded, parameterTypes);
    }
}
