/*
 * Wraps one DispatcherScope and exposes that same object three ways: as a CoroutineScope, as a
 * DispatcherProvider and as the Cancellable that cancel calls. As a result, cancelling acts on the
 * scope that getScope returns.
 */
package com.s.dp;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

public final class ScopeHolder {
    private final DispatcherScope dispatcherScope = new DispatcherScope(null, null, null, 7, null);
    private final@NotNull CoroutineScope scope = dispatcherScope;
    private final@NotNull DispatcherProvider dispatcher = (DispatcherProvider)scope;
    private Cancellable job = (Cancellable)dispatcher;

    public final@NotNull DispatcherProvider getDispatcher() {
        return dispatcher;
    }

    public final void cancel() {
        job.cancel();
    }

    public final@NotNull CoroutineScope getScope() {
        return scope;
    }


}
