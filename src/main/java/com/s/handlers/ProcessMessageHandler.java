package com.s.handlers;

import com.s.builders.ProcessMessageBuilders;
import com.s.callbacks.CompletionCallback;
import com.s.commands.CommandHandler;
import com.s.handlers.Bus;
import com.s.io.IoTerminal;
import com.s.messages.Message;
import com.s.fy.BillingProcessor;
import com.s.sdk.SdkProvider;
import com.s.types.ProcessorType;

/**
 * Builds the process message for the current processor type and posts it to the bus.
 * Fails with a SecurityException when no builder is registered for that type.
 */


public final class ProcessMessageHandler implements CommandHandler {

    /**
     * Declare variable of type Bus
     */
    private Bus bus;
    /**
     * Declare variable of type SdkProvider
     */
    private SdkProvider sdkProvider;

    /**
     * Declare variable of type ProcessorType
     */
    private ProcessorType connectBilling;

    public ProcessMessageHandler(Bus bus, SdkProvider sdkProvider,
                 ProcessorType connectBilling) {
        this.bus = bus;
        this.sdkProvider = sdkProvider;
        this.connectBilling = connectBilling;
    }

    @Override
    public final void handle(Message etMessage,
                         IoTerminal inputIoTerminal, CompletionCallback billingProcessorGenerator) {
        ProcessorType processorType = null;
        /**
         * Look up the builder registered for the current processor type
         * and build the message from the body of etMessage
         */
        processorType = this.sdkProvider.config.processorType();
        if (ProcessMessageBuilders.builders.containsKey(processorType)) {
            Message processMessage = ((BillingProcessor) ProcessMessageBuilders.builders.get(processorType))
                    .createMessage(connectBilling, etMessage.body());
            bus.post(processMessage);
            billingProcessorGenerator.onComplete();
            return;
        }
        throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
    }
}
