package com.s.sdk;

import com.s.model.Handle;
import com.s.types.ProcessorType;

/**
 * Gives the SDK parts the handle of the SDK they work for; they read it on every call.
 */
public class SdkProvider {
	public final State state;
	public final Config config;

	public SdkProvider(Handle handle) {
		this(handle, null);
	}

	public SdkProvider(Handle handle, ProcessorType processorType) {
		state = new State(handle);
		config = new Config(processorType);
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

	/** The provider's configuration: the processor type whose messages its SDK builds. */
	public static final class Config {
		private final ProcessorType processorType;

		Config(ProcessorType processorType) {
			this.processorType = processorType;
		}

		public ProcessorType processorType() {
			return processorType;
		}
	}
}
