package com.s.selection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.billing.plans.TagMap;
import com.s.address.Address;
import com.s.builders.Builders;
import com.s.flow.StateMachine;
import com.s.fy.BillingProcessor;
import com.s.handlers.Bus;
import com.s.ids.Identifier;
import com.s.ids.IdentifierSpace;
import com.s.messages.Body;
import com.s.messages.Message;
import com.s.messages.MessageHeader;
import com.s.processing.ProcessorRegistry;
import com.s.transaction.CandidateList;
import com.s.transaction.SelectionSession;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class ApplicationSelectionHandlerTest {
    private final Identifier kernelId = new Identifier(IdentifierSpace.getDefault(), "selection-test-kernel");
    private final MessageHeader header = new MessageHeader(new Address(2, "kernel"), new Address(3, "app"));
    private final Builders builders = new Builders();
    private final List<Object> posted = new ArrayList<>();
    private final List<String> machineCalls = new ArrayList<>();
    private final SelectionSession session = new SelectionSession(new CandidateList(Collections.emptyMap()),
            () -> { throw new AssertionError("no SELECT is sent"); },
            new SelectionSession.Kernel(kernelId, header),
            new SelectionSession.Route(new Identifier(IdentifierSpace.getDefault(), "selected")));

    /** The outcome and header a processor was asked to build its message from. */
    private static final class Built extends Body {
        final MessageHeader header;
        final TagMap outcome;
        final boolean success;

        Built(MessageHeader header, TagMap outcome, boolean success) {
            this.header = header;
            this.outcome = outcome;
            this.success = success;
        }
    }

    @After
    public void unregister() {
        ProcessorRegistry.processors.remove(kernelId);
    }

    private Bus bus() {
        return (Bus) Proxy.newProxyInstance(Bus.class.getClassLoader(), new Class<?>[] {Bus.class}, (proxy, method, args) -> {
            if (method.getName().equals("builders")) return builders;
            if (method.getName().equals("post")) {
                posted.add(args[0]);
                return null;
            }
            throw new UnsupportedOperationException(method.getName());
        });
    }

    private final StateMachine machine = new StateMachine() {
        @Override public State current() { machineCalls.add("current"); return new State(kernelId); }
        @Override public void finish() { machineCalls.add("finish"); }
        @Override public void moveTo(Identifier state) { machineCalls.add("moveTo " + state); }
    };

    @Test
    public void anEmptyCandidateListEndsSelectionWithTheProcessorsMessage() {
        ProcessorRegistry.processors.put(kernelId, new BillingProcessor() {
            @Override
            public Message createMessage(com.s.types.ProcessorType processorType, Body body) {
                throw new UnsupportedOperationException();
            }

            @Override
            public Message process(MessageHeader header, TagMap outcome, boolean success) {
                return new Message(new Address(1, "selection"), header.source, header.destination,
                        new Built(header, outcome, success));
            }
        });

        new ApplicationSelectionHandler(bus()).handleMessage(null, session, machine);

        Built body = (Built) ((Message) posted.get(0)).body();
        assertSame(header, body.header);
        assertFalse(body.success);
        // END APPLICATION, and level 2 error 0A: empty candidate list.
        assertEquals(0x40, body.outcome.get(0xDF8129).getPayload().getBytes()[0]);
        assertEquals(0x0A, body.outcome.get(0xDF8115).getPayload().getBytes()[1]);
        assertEquals(1, builders.outcomeBuilder.history.size());
        assertSame(body.outcome, builders.outcomeBuilder.history.get(0).outcome);
        assertTrue(builders.outcomeBuilder.history.get(0).time > 0);
        assertEquals(List.of("finish"), machineCalls);
    }

    @Test
    public void withoutAProcessorForTheKernelNothingIsPostedAndTheMachineRunsOn() {
        try {
            new ApplicationSelectionHandler(bus()).handleMessage(null, session, machine);
            fail();
        } catch (SecurityException expected) {
            assertTrue(posted.isEmpty());
            assertTrue(machineCalls.isEmpty());
        }
    }
}
