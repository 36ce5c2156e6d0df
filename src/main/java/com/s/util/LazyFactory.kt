package com.s.util

inline fun <T> lazyNone(crossinline initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { initializer() }

/** Lazy values of the kernel, made on first use by the thread that asks. */
object LazyFactory {
    fun <T> create(initializer: () -> T): Lazy<T> = lazyNone(initializer)
}
