package com.sdk.flow;

import com.sdk.apdu.ApduFlow;

import org.jetbrains.annotations.NotNull;

/**
 * <p>A {@link FlowConfigurator} sets up the processing logic of an {@link ApduFlow}.
 */
public interface FlowConfigurator {

    /**
     * <p>Configures the given {@link ApduFlow}.
     *
     * @param flow an {@link ApduFlow} instance to configure
     */
    void configure(@NotNull ApduFlow flow);
}
