package com.s.crypto;

import com.s.messages.Body;
import com.s.messages.Message;

/**
 * Hands the output that a reply of the secure service carries to {@link #onOutput}. A reply whose
 * result is an empty body carries no output, so onOutput is not called; an output of another type
 * than the one expected fails with a ClassCastException.
 */
public abstract class ServiceOutputProcessor<T extends Body> {
	@SuppressWarnings("unchecked")
	public ServiceOutputProcessor(Object result, Message reply) {
		if (reply == null) {
			throw new IllegalStateException("The secure service sent no reply.");
		}
		if (result != null && result.getClass() != Body.class) {
			onOutput((T) result);
		}
	}

	public abstract void onOutput(T output);
}
