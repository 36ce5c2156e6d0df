package com.s.loggers;

import com.s.logging.Logger;

/**
 * Gives the kernel's logger for an object's class.
 */
public final class Loggers {
	private Loggers() {
	}

	public static Logger of(Object owner) {
		return Logger.create("ContactlessReaderSdk::core", owner.getClass().getSimpleName(), "3.0.4");
	}
}
