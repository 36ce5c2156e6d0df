package com.s.processing;

/**
 * A processor registered in {@link ProcessorRegistry} under a kernel's identifier: every builder of
 * the kernel's process messages ({@link com.s.builders.ProcessMessageBuilder}) is one.
 */
public interface Processor {
}
