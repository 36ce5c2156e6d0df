/*
 * Base for reader sessions that send requests and configuration frames over a bus. The constructor
 * takes its request, frame and session builders and a command factory from the bus's builder set;
 * the dispatch paths turn a handle into a message through the BillingProcessor registered under a
 * builder id and send it, while sendSessionConfig and sendLicenseState read stored payloads and
 * write them as tagged frames. Subclasses decide through hasHeader whether a session config starts
 * with a 4-byte header.
 */
package com.s.session4;

import com.s.buffers.DataBuffer;
import com.s.components.ReaderComponent;
import com.s.logging.Logger;
import com.s.messages.Message;
import com.s.model.Handle;
import com.s.fy.BillingProcessor;
import com.s.protocol.BillingState;
import com.billing.plans.LicenseSettings;
import com.billing.plans.TagFactory;
import com.billing.plans.TagMap;
import com.s.registers.BuilderSet;
import com.s.registers.CommandFactory;
import com.s.registers.RequestBuilder;
import com.s.registry.BuilderRegistry;
import com.s.handlers.Bus;

public abstract class ReaderSession implements ReaderComponent {
    /**
     * Read by sendLicenseState together with licenseSettings; the constructor sets neither, so
     * both must be assigned before that call.
     */
    public BillingState billingState;
    public LicenseSettings licenseSettings;
    /**
     * getClass() yields the concrete subclass, so log entries carry the subclass name.
     */
    public Logger logger = Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");
    private Bus transport;
    public RequestBuilder requestBuilder;
    private RequestBuilder frameSender;
    public RequestBuilder sessionBuilder;
    public CommandFactory commandFactory;
    public final SessionOutcomes outcomes = new SessionOutcomes();

    public final void dispatch(Handle request, Handle messageBuilderId) {
		// Shortcut with no tags and billing checks turned on.
		dispatchOptions(request, messageBuilderId, null, true);
    }

    public final void dispatchOptions(Handle request, Handle messageBuilderId, TagMap tags, boolean checkBilling) {
        // This SecurityException is not caught here and propagates to the caller unwrapped.
        if (!BuilderRegistry.builders.containsKey(messageBuilderId)) {
        	throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
        }
		BillingProcessor processMessageBuilder = (BillingProcessor) BuilderRegistry.builders.get(messageBuilderId);
		Message messageServiceInput = processMessageBuilder.build(request, tags, checkBilling);
        transport.send(messageServiceInput);
    }

    public ReaderSession(Bus transport) {
        this.transport = transport;
        this.requestBuilder = ((BuilderSet) transport.getBuilders()).requestBuilder();
        this.frameSender = ((BuilderSet) transport.getBuilders()).frameSender();
        this.sessionBuilder = ((BuilderSet) transport.getBuilders()).sessionBuilder();
        this.commandFactory = ((BuilderSet) transport.getBuilders()).commandFactory;
    }

    public abstract boolean hasHeader(DataBuffer sessionConfig);

    public final void sendSessionConfig() {
        DataBuffer sessionConfig = this.requestBuilder.read(Integer.valueOf(148)).getPayload();
        DataBuffer hfConfig;
        // Drop the 4-byte header when the config carries one
        if (hasHeader(sessionConfig)) {
            // Example: a 20-byte config with a header yields a 16-byte buffer holding source bytes
            // 4 to 19.
            hfConfig = DataBuffer.allocate(sessionConfig.length() - 4);
            System.arraycopy(sessionConfig.data(), 4, hfConfig.data(), 0, hfConfig.length());
        } else {
            hfConfig = DataBuffer.allocate(sessionConfig.length());
            System.arraycopy(sessionConfig.data(), 0, hfConfig.data(), 0, hfConfig.length());
        }
        this.frameSender.write(TagFactory.create(-16777203, hfConfig.data()));
    }

    public final void sendLicenseState() {
        // Payload 14647589 is sent only when billing is active and the SDK is enabled; otherwise
        // 14647588 is sent under the same tag.
        if (billingState.isActive() && licenseSettings.isSdkEnabled()) {
            this.frameSender.write(TagFactory.create(-16777214, this.sessionBuilder.read(Integer.valueOf(14647589)).getPayload().data()));
            return;
        }
        this.frameSender.write(TagFactory.create(-16777214, this.sessionBuilder.read(Integer.valueOf(14647588)).getPayload().data()));
    }
}
