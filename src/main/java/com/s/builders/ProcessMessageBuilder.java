package com.s.builders;

/**
 * A builder of the kernel's process messages, as {@link BuilderRegistry#BUILDERS} holds it: each
 * kind ({@link com.s.fy.BillingProcessor}) says what it builds.
 */
public interface ProcessMessageBuilder extends com.s.processing.Processor {
}
