package com.s.callbacks;

/**
 * Told by a kernel step how the flow goes on: at the step it names, or not at all because the
 * step has ended the transaction (sent its outcome).
 */
public interface Callback {
	void resume(Object step);

	void complete();
}
