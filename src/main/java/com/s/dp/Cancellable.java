package com.s.dp;

/** Work that can be cancelled. */
public interface Cancellable {
	void cancel();
}
