package com.s.registry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The message builders of the kernel, each registered under the handle of the SDK part it builds for.
 */
public final class BuilderRegistry {
	public static final Map<Object, Object> builders = new ConcurrentHashMap<>();

	// The same registry under the name that the kernel steps use.
	public static final Map<Object, Object> BUILDERS = builders;

	private BuilderRegistry() {
	}
}
