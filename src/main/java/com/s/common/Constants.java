/*
 * Exposes one shared Companion instance as COMPANION; Companion has only a private constructor.
 */
package com.s.common;

import org.jetbrains.annotations.NotNull;

public interface Constants {

    @NotNull
    Companion COMPANION = Companion.INSTANCE;


    final class Companion{

        final static Companion INSTANCE = new Companion();
        private Companion(){}

    }
}
