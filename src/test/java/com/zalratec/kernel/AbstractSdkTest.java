package com.zalratec.kernel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.billing.plans.Tag;
import com.billing.plans.TagFactory;
import com.billing.plans.TagMap;
import com.s.address.Address;
import com.s.handlers.DeliveryMode;
import com.s.handlers.MessageBus;
import com.s.handlers.Sdk;
import com.s.messages.Logic;
import com.zalratec.builders.BuilderRegistry;
import com.zalratec.callbacks.StepCallback;
import com.zalratec.data.TagDatabase;
import com.zalratec.keys.ServiceKey;
import com.zalratec.keys.ServiceKeys;
import com.zalratec.messages.Message;
import com.zalratec.messages.MessageBuilder;
import com.zalratec.messages.Reply;
import com.zalratec.outcome.TagStore;
import com.zalratec.payloads.TagMapPayload;
import com.zalratec.payloads.TagPayload;
import com.zalratec.processing.ProcessMessageBuilder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class AbstractSdkTest {
    private static final int SERVICE_TAG = 0x9F38;

    private final Address process = new Address(9201, "SDK_PROCESS");
    private final Address sdkAddress = new Address(9202, "SDK");
    private final TagStore cardStore = new TagStore(new TagMap());
    private final MessageBus bus = new MessageBus(new SessionHost(
            new TagDatabase(new TagStore(new TagMap()), cardStore, new TagStore(new TagMap()))));
    private final List<Logic> processed = new ArrayList<>();
    private final List<Exception> errors = new ArrayList<>();
    private final StepCallback callback = (request, error) -> errors.add(error);

    /** A kernel part that asks for its service tag and hands the card's data on to its process. */
    private final class ServiceSdk extends AbstractSdk {
        Reply reply;

        ServiceSdk() {
            super(AbstractSdkTest.this.bus, SERVICE_TAG);
        }

        @Override
        public Message create(Tag serviceTag) {
            return buildRequest(new ServiceKey(new Address(9210, "SERVICE_REQUEST")), serviceTag);
        }

        @Override
        public void handle(StepCallback processor) {
            TagMap map = new TagMap();
            map.put(((TagPayload) reply.payload).tag);
            process(map);
        }

        @Override
        public void onReady(Reply receiver) {
            reply = receiver;
        }
    }

    private ServiceKeys keys(int base) {
        return new ServiceKeys(new ServiceKey(new Address(base, "PROCESS_BUILDER")), new ServiceKey(new Address(base + 1, "PROCESS_MESSAGE")),
                new ServiceKey(new Address(base + 2, "REQUEST_BUILDER")), new ServiceKey(new Address(base + 3, "EXCHANGE_BUILDER")));
    }

    private ServiceSdk start(ServiceKeys keys) {
        bus.register(new Sdk() {
            @Override public void receive(Logic logic) { processed.add(logic); }
            @Override public Address getSelfAddress() { return process; }
            @Override public Address getAddress() { return process; }
            @Override public DeliveryMode getMode() { return DeliveryMode.SYNC; }
        });
        BuilderRegistry.builders.put(keys.requestBuilderKey(), new TagMessageBuilder(sdkAddress, process));
        cardStore.save(TagFactory.create(SERVICE_TAG, new byte[]{(byte) 0x9F, 0x02, 0x06}));
        MessageBuilder request = new MessageBuilder();
        request.id = process;
        request.type = new Address(9211, "START");
        request.origin = sdkAddress;
        ServiceSdk sdk = new ServiceSdk();
        sdk.start(request.build(), new CoreTerminal(keys), callback);
        return sdk;
    }

    @Test
    public void handsTheCardsServiceTagOnToItsProcess() {
        ServiceKeys keys = keys(9220);
        BuilderRegistry.builders.put(keys.messageBuilderKey(), new ProcessMessageBuilder(sdkAddress, process));

        ServiceSdk sdk = start(keys);

        assertEquals(errors.toString(), 0, errors.size());
        assertEquals("9F0206", ((TagPayload) sdk.reply.payload).tag.value().toHex());
        Message posted = (Message) processed.get(processed.size() - 1);
        assertSame(keys.messageKey().address(), posted.type());
        assertEquals("9F0206", ((TagMapPayload) posted.payload()).map.get(SERVICE_TAG).value().toHex());
    }

    @Test
    public void refusesToProcessWithoutARegisteredProcessMessageBuilder() {
        start(keys(9230));

        assertEquals(1, errors.size());
        assertTrue(errors.get(0) instanceof SecurityException);
        for (Logic logic : processed) {
            assertTrue(!(logic.payload() instanceof TagMapPayload));
        }
    }
}
