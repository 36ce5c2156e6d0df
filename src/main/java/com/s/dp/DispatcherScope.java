package com.s.dp;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;

/**
 * A coroutine scope on the main dispatcher and its holder's job, that gives out its dispatcher and
 * can be cancelled. Its constructor takes a mask of the arguments that take their defaults (bit 1 the
 * job holder, bit 2 the main dispatcher, bit 4 the input and output dispatcher), as {@link ScopeHolder} calls it.
 */
public final class DispatcherScope implements CoroutineScope, DispatcherProvider, Cancellable {
	private final CoroutineDispatcher ioDispatcher;
	private final CoroutineContext coroutineContext;

	public DispatcherScope(JobHolder jobHolder, CoroutineDispatcher mainDispatcher, CoroutineDispatcher ioDispatcher,
			int defaults, DefaultConstructorMarker marker) {
		if ((defaults & 1) != 0) {
			jobHolder = new DefaultJobHolder();
		}
		if ((defaults & 2) != 0) {
			mainDispatcher = Dispatchers.getMain();
		}
		if ((defaults & 4) != 0) {
			ioDispatcher = Dispatchers.getIO();
		}
		this.ioDispatcher = ioDispatcher;
		this.coroutineContext = mainDispatcher.plus(jobHolder.job());
	}

	@Override
	public @NotNull CoroutineContext getCoroutineContext() {
		return coroutineContext;
	}

	@Override
	public @NotNull CoroutineDispatcher getDispatcher() {
		return ioDispatcher;
	}

	@Override
	public void cancel() {
		CoroutineScopeKt.cancel(this, null);
	}
}
