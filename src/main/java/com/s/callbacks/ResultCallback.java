package com.s.callbacks;

/**
 * Given the result of a message handler's work once the handler has built it.
 */
public interface ResultCallback {
	void onResult(Object result);
}
