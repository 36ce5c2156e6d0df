package com.gardatia.util

/** A value made by [initializer] on first use and held after it. */
fun <T> createLazy(initializer: () -> T): Lazy<T> = lazy(initializer)
