/*
 * A cancellable unit of work. Its execute takes the work to run, a nullable callback for the R
 * result and a nullable callback for a Throwable. DefaultImpls gives the default-argument form.
 */
package com.s.job;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Task<R> {
	void execute(@NotNull Function0<? extends R> func, @Nullable Function1<? super R, Unit>  onSuccess, @Nullable Function1<? super Throwable, Unit>  onError);

	void cancel();

	public final static class DefaultImpls {
		/**
		 * Default-argument form of execute: bit 2 of the mask drops onSuccess, bit 4 drops onError.
		 */
		public static void  execute(
				Task $this, Function0 func, Function1 onSuccess, Function1 onError, int mask, Object marker) {
			if(marker!= null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: execute");
			}

			if((mask & 2)!= 0) {
				onSuccess=null;
			}

			if((mask & 4)!= 0) {
				onError=null;
			}

			// Mask 6 clears both callbacks before delegating; mask 0 passes them through
			// unchanged.
			$this.execute(func, onSuccess, onError);
		}
	}
}
