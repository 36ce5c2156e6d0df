package com.s.handlers;

/**
 * The context a kernel step runs in; each kernel's reader context is one and the step casts it to
 * its own.
 */
public interface KernelContext {
}
