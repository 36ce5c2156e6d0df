package com.s.loader

/** The kernel's cache of reflected members, under the name that the licence check imports. */
typealias MethodCache = com.sdk.reflect.MethodCache
