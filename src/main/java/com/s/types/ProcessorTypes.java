package com.s.types;

/** The scope in which the kernel's processor types are named. */
public final class ProcessorTypes {
    private static final String SCOPE = "processor";

    private ProcessorTypes() {
    }

    public static String scope() {
        return SCOPE;
    }
}
