/*
 * An abstract Step that, when started, takes the bus session and the terminal (cast to
 * SdkProvider), looks up the card-store tag under the id given to the constructor, and passes it
 * to the subclass's create to get a response message. The response is wrapped in an anonymous
 * StepTask whose onReady and handle forward to this class's abstract methods. process and
 * buildRequest fetch builders from the shared BuilderRegistry under keys from the provider, so
 * they depend on start having set sdkProvider first.
 */
package com.zalratec.kernel;

import com.zalratec.builders.BuilderRegistry;
import com.zalratec.callbacks.StepCallback;
import com.zalratec.data.TagDatabase;
import com.s.handlers.Bus;
import com.s.handlers.Terminal;
import com.zalratec.keys.ServiceKey;
import com.zalratec.logging.Logger;
import com.zalratec.messages.Message;
import com.zalratec.messages.Reply;
import com.zalratec.processing.ProcessMessageBuilder;
import com.zalratec.steps.Step;
import com.zalratec.terminal.SdkProvider;
import com.billing.plans.Tag;
import com.billing.plans.TagMap;

public abstract class AbstractSdk implements Step {

    /**
     * Card-store id read in start; set only by the constructor.
     */
    private Integer mSdkId;
    /**
     * Assigned in start; until then it is null, so process or buildRequest called earlier fail
     * with a NullPointerException on sdkProvider.keys.
     */
    private SdkProvider sdkProvider;

    public Logger sdkInfo = Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.4");
    public final Bus bus;

    public TagDatabase sessionHandle;

    public abstract Message create(Tag serviceTag) throws InterruptedException;

    public abstract void handle(StepCallback processor);

    public abstract void onReady(Reply receiver);

    public final void process(final TagMap map) {
        final ServiceKey currentScope = sdkProvider.keys.messageBuilderKey();
        // A missing registry entry is reported as a SecurityException instead of letting a null
        // reach the cast and build call.
        if (!BuilderRegistry.builders.containsKey(currentScope)) {
            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
        }
        ProcessMessageBuilder processBuilder = (ProcessMessageBuilder) BuilderRegistry.builders.get(currentScope);
        Message build = processBuilder.build(sdkProvider.keys.messageKey(), map, false);
        // The built message is posted on the bus and not sent, so this method returns without a
        // reply.
        bus.post(build);
    }

    public final Message buildRequest(ServiceKey serviceScope, Tag serviceTag) {
        ServiceKey currentScope = sdkProvider.keys.requestBuilderKey();
        if (!BuilderRegistry.builders.containsKey(currentScope)) {
            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
        }
        // Same registry guard as process, but keyed by the request-builder key and cast to
        // TagMessageBuilder.
        TagMessageBuilder internalSdkModule = (TagMessageBuilder) BuilderRegistry.builders.get(currentScope);
        return internalSdkModule.build(serviceScope, serviceTag);
    }

    @Override
    public void start(Message request, Terminal terminal, StepCallback callback) {
        sessionHandle = (TagDatabase) bus.session();
        sdkProvider = ((SdkProvider) terminal);

        // The session is read again from the bus here; the lookup key is the id passed to the
        // constructor.
        Tag orderService = ((TagDatabase) bus.session()).cardStore().find(mSdkId);

        try {
            Message response = create(orderService);

            // The StepTask is created and not stored, so any work it does with the response and
            // callback must begin in its own constructor.
            new StepTask(response.payload(), response, callback, request) {
                @Override
                public void onReady(Reply receipt) {
                    AbstractSdk.this.onReady(receipt);
                }

                @Override
                public void handle(StepCallback callback) {
                    AbstractSdk.this.handle(callback);
                }
            };
        } catch (Exception e) {
            // Any exception from create or the StepTask constructor, including
            // InterruptedException, goes to the callback with the original request and is not
            // rethrown.
            callback.onError(request, e);
        }
    }

    public AbstractSdk(Bus bus, Integer sdkId) {
        this.bus = bus;
        mSdkId = sdkId;
    }
}
