/*
 * Hands out a new ReaderSdkBuilder on each create() call; it has no instances.
 */
package com.s.session2;

import com.s.api.SdkBuilder;

public class ReaderSdkFactory {

    private ReaderSdkFactory() {
    }

    public static SdkBuilder create() {
        return new ReaderSdkBuilder();
    }
}
