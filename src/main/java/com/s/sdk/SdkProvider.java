package com.s.sdk;

import com.s.model.Handle;

/**
 * Gives the SDK parts the handle of the SDK they work for; they read it on every call.
 */
public class SdkProvider {
	public final State state;

	public SdkProvider(Handle handle) {
		state = new State(handle);
	}

	/** The provider's current handle. */
	public static final class State {
		private final Handle handle;

		State(Handle handle) {
			this.handle = handle;
		}

		public Handle getHandle() {
			return handle;
		}
	}
}
