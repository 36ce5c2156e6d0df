package com.s.magstripe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.billing.plans.TagFactory;
import com.billing.plans.TagMap;
import com.s.address.Address;
import com.s.handlers.Bus;
import com.s.messages.Body;
import com.s.messages.Logic;
import com.s.messages.Message;
import com.s.model.Handle;
import com.s.fy.BillingProcessor;
import com.s.provider.SdkProvider;
import com.s.registers.BuilderSet;
import com.s.registers.RequestBuilder;
import com.s.registry.BuilderRegistry;
import com.s.util.HexParser;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class MagStripeReaderSessionTest {
    private static final Handle REQUEST = new Handle("mag-stripe request");
    private static final Handle BUILDER = new Handle("mag-stripe builder");
    private final Message message = new Message(new Address(1, "type"), new Address(2, "reader"), new Address(3, "kernel"), null);
    private final List<Logic> sent = new ArrayList<>();
    private final RequestBuilder terminalData = new RequestBuilder();
    private final RequestBuilder frames = new RequestBuilder();
    private final RequestBuilder kernelData = new RequestBuilder();
    private TagMap builtTags;
    private boolean billingChecked;

    private MagStripeReaderSession session(String kernelConfiguration) {
        kernelData.write(TagFactory.create(0xDF811B, HexParser.parse(kernelConfiguration)));
        kernelData.write(TagFactory.create(0xDF8124, HexParser.parse("000000010000")));
        BuilderSet builders = new BuilderSet(terminalData, frames, kernelData, null);
        Bus bus = (Bus) Proxy.newProxyInstance(Bus.class.getClassLoader(), new Class<?>[] {Bus.class}, (proxy, method, args) -> {
            if (method.getName().equals("getBuilders")) {
                return builders;
            }
            sent.add((Logic) args[0]);
            return null;
        });
        BuilderRegistry.builders.put(BUILDER, new BillingProcessor() {
            @Override
            public Message createMessage(com.s.types.ProcessorType processorType, Body body) {
                throw new UnsupportedOperationException();
            }

            @Override
            public Message build(Handle request, TagMap tags, boolean checkBilling) {
                assertSame(REQUEST, request);
                builtTags = tags;
                billingChecked = checkBilling;
                return message;
            }
        });
        return new MagStripeReaderSession(bus);
    }

    @After
    public void unregister() {
        BuilderRegistry.builders.remove(BUILDER);
    }

    private final MagStripeTerminal terminal = new MagStripeTerminal(new SdkProvider.Endpoints(REQUEST, BUILDER));

    @Test
    public void aMagStripeSessionSendsItsConfigurationWithoutHeaderAndItsLicenceStateThenItsRequest() {
        MagStripeReaderSession session = session("00");
        terminalData.write(TagFactory.create(148, HexParser.parse("0801010011223344")));
        session.billingState = () -> true;

        session.handleTransaction(null, terminal, null);

        assertArrayEquals(HexParser.parse("11223344"), frames.read(0xFF00000D).getPayload().toByteArray());
        // The licence is never enabled, so the kernel's DF8124 goes out as the licence state.
        assertArrayEquals(HexParser.parse("000000010000"), frames.read(0xFF000002).getPayload().toByteArray());
        assertNull(builtTags);
        assertTrue(billingChecked);
        assertEquals(List.of(message), sent);
    }

    @Test
    public void aKernelForEmvModeOnlyEndsWithMagStripeNotSupported() {
        MagStripeReaderSession session = session("80");

        session.handleTransaction(null, terminal, null);

        assertEquals(0x40, builtTags.get(0xDF8129).getPayload().toByteArray()[0] & 0xFF);
        assertEquals(0x07, builtTags.get(0xDF8115).getPayload().toByteArray()[1]);
        assertFalse(billingChecked);
        assertNull(frames.read(0xFF00000D));
        assertEquals(List.of(message), sent);
    }
}
