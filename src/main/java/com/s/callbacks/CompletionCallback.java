package com.s.callbacks;

/**
 * Told when a command handler has done its work.
 */
public interface CompletionCallback {
	void onComplete();
}
