/*
 * Supplies a Task bounded by a timeout and can cancel. DefaultImpls.getJob is the default-argument
 * form: when bit 1 of mask is set, it sets the timeout to 0 before delegating.
 */
package com.s.job;

import org.jetbrains.annotations.NotNull;

public interface  JobManager{
	@NotNull
	<R> Task<R> getJob(long timeoutMillis);

	void cancel();

	public final static class DefaultImpls {
		public static Task  getJob(
				JobManager $this, long timeoutMillis, int mask, Object marker) {
			if(marker!= null){
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getJob");
			}

			if((mask & 1)!= 0) {
				timeoutMillis=0L;
			}

			return $this.getJob(timeoutMillis);
        }
	}
}
