package com.s.util

inline fun <T> lazyNone(crossinline initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { initializer() }
