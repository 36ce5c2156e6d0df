/*
 * Supplies a Task for a given timeout in milliseconds and can cancel.
 */
package com.s.job;

import org.jetbrains.annotations.NotNull;

public interface JobProvider {
	@NotNull
	<R> Task<R> getJob(long timeoutMillis);

	void cancel();
}
