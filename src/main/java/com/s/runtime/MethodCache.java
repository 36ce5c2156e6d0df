package com.s.runtime;

/**
 * The kernel's cache of members reached by reflection, under the name that
 * {@code com.s.session2.TerminalConfig} uses: {@link com.s.reflect.MethodCache}, which resolves no
 * hidden name.
 */
public final class MethodCache extends com.s.reflect.MethodCache {
    private MethodCache() {
    }
}
