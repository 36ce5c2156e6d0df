/*
 * Exposes a coroutine Job through job().
 */
package com.s.dp;

import kotlinx.coroutines.Job;

import org.jetbrains.annotations.NotNull;

public interface JobHolder {
	@NotNull Job job();
}
