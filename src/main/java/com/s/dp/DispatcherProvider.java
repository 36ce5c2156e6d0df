/*
 * Supplies the coroutine dispatcher that an implementation runs on.
 */
package com.s.dp;

import kotlinx.coroutines.CoroutineDispatcher;

import org.jetbrains.annotations.NotNull;

public interface DispatcherProvider {
	@NotNull CoroutineDispatcher getDispatcher();
}
