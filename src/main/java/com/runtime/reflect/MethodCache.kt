package com.runtime.reflect

/** The kernel's cache of reflected members, under the name that the candidate code imports. */
typealias MethodCache = com.sdk.reflect.MethodCache
