package com.s.fo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.billing.RecordingBus;
import com.billing.plans.OutcomeParameters2;
import com.billing.plans.Tag;
import com.billing.plans.TagMap;
import com.s.address.Address;
import com.s.apdu.ResponseApdu;
import com.s.builders.ProcessMessageBuilders;
import com.s.context.MatchCollector;
import com.s.context.TransactionContext;
import com.s.ids.Guid;
import com.s.ids.Identifier;
import com.s.ids.IdentifierSpace;
import com.s.messages.ProcessMessage;
import com.s.messages.ProcessMessageBuilder;
import com.s.outcome.OutcomeState;
import com.s.outcomesession.OutcomeSession;
import com.s.tlv.TlvData;
import com.s.types.MessageType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

public class SessionHandlersTest {
    private static final MessageType PRIMARY = new MessageType("selection", "primary");
    private static final MessageType SECONDARY = new MessageType("selection", "secondary");
    private static final Identifier NEXT = new Identifier(IdentifierSpace.getDefault(), "next");

    private final OutcomeState outcomeState = new OutcomeState();
    private final RecordingBus bus = new RecordingBus(
            new com.s.results.TransactionContext(new com.s.results.OutcomeBuilder()), outcomeState);
    private final TransactionContext context = new TransactionContext(
            new OutcomeSession.Route(PRIMARY, SECONDARY), new OutcomeSession.Transitions(NEXT),
            new TransactionContext.MessageSetup(PRIMARY, SECONDARY, new Guid()));

    @After
    public void unregister() {
        ProcessMessageBuilders.REGISTRY.remove(PRIMARY);
        ProcessMessageBuilders.REGISTRY.remove(SECONDARY);
    }

    private static Tag tag(int number, int... bytes) {
        byte[] value = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            value[i] = (byte) bytes[i];
        }
        return new Tag(number, TlvData.of(value));
    }

    @Test
    public void statusBytesEndTheSessionWithTheirStatusWordInTheErrorIndication() {
        ProcessMessageBuilders.REGISTRY.put(SECONDARY, new ProcessMessageBuilder(new Address(1, "kernel"), new Address(2, "app")));
        SessionHandler handler = new SessionHandler(bus, context, new CandidateMatcher((m, s, c) -> { }),
                response -> List.of());

        handler.onResponse(new ResponseApdu(new byte[] {0x6A, (byte) 0x82}), state -> { });

        TagMap outcome = ((ProcessMessageBuilder.SessionPayload) ((ProcessMessage) bus.sent.get(0)).getContent()).map;
        assertEquals(0x40, outcome.get(0xDF8129).getPayload().getBytes()[0]);
        assertArrayEquals(new byte[] {0, 0x03, 0, 0x6A, (byte) 0x82, (byte) 0xFF}, outcome.get(0xDF8115).getPayload().getBytes());
    }

    @Test
    public void anUnreadableAnswerNamesTheLastIdentifierInTheParsingErrorOutcome() {
        ProcessMessageBuilders.REGISTRY.put(SECONDARY, new ProcessMessageBuilder(new Address(1, "kernel"), new Address(2, "app")));
        context.lastIdentifier = TlvData.of(new byte[] {(byte) 0xA0, 0, 0, 0, 0x04});
        SessionHandler handler = new SessionHandler(bus, context, new CandidateMatcher((m, s, c) -> { }), response -> {
            throw new com.s.errors.ResponseParseException("bad template");
        });

        handler.onResponse(new ResponseApdu(new byte[] {0x70, 0x01, (byte) 0x90, 0x00}), state -> { });

        TagMap outcome = ((ProcessMessageBuilder.SessionPayload) ((ProcessMessage) bus.sent.get(0)).getContent()).map;
        assertEquals(0x04, outcome.get(0xDF8115).getPayload().getBytes()[1]);
        assertEquals("A000000004", outcome.get(0x84).getPayload().toHex());
    }

    @Test
    public void theCardsEntriesReachTheMatcherWhichHandsTheMessageOnWithNoConfigurationToMatch() {
        List<Object> handedOn = new ArrayList<>();
        SessionHandler handler = new SessionHandler(bus, context,
                new CandidateMatcher((message, state, callback) -> handedOn.add(List.of(message, state))),
                response -> List.of(new OutcomeParameters2(Map.of(0x4F, tag(0x4F, 0xA0, 0, 0, 0, 0x04)), 1)));
        ProcessMessage answer = new ProcessMessage(null, new Address(1, "card"), new Address(2, "kernel"),
                new com.billing.apdu.Exchange(new byte[] {0x61, 0x00, (byte) 0x90, 0x00}, 0));

        new com.s.handlers.WrappingHandler(bus, handler).handleMessage(answer, null, state -> { });

        assertEquals(1, context.components.size());
        assertEquals(List.of(List.of(answer, context)), handedOn);
        assertTrue(context.collector.matches.isEmpty());
        assertTrue(bus.sent.isEmpty());
    }

    @Test
    public void asTheReaderFlowBuildsItTheHandlerTakesTheLastSelectedApplicationFromTheSharedStateAndMovesOn() {
        com.s.handlers.SharedState shared = new com.s.handlers.SharedState(null);
        shared.putAll(List.of(tag(0x84, 0xA0, 0, 0, 0, 0x04, 0x10, 0x10)));
        List<Identifier> moves = new ArrayList<>();
        SessionHandler handler = new SessionHandler(bus, context,
                new CandidateMatcher(new com.s.handlers.SharedStateReader(shared)), new com.s.tlv.TlvDecoder());

        handler.onResponse(new ResponseApdu(new byte[] {0x61, 0x03, 0x4F, 0x01, (byte) 0xA0, (byte) 0x90, 0x00}), moves::add);

        assertEquals(1, context.components.size());
        assertEquals("A0000000041010", context.lastIdentifier.toHex());
        assertEquals(List.of(NEXT), moves);
    }

    @Test
    public void theInitializerResetsTheOutcomeTakesTheTransactionTypeAndPostsThePrimaryMessage() {
        ProcessMessage primary = new ProcessMessage(new Address(3, "primary"), new Address(1, "kernel"), new Address(2, "app"), null);
        ProcessMessageBuilders.REGISTRY.put(PRIMARY, (com.s.basic.BasicMessageBuilder) sessionId -> primary);
        outcomeState.flags = 0x80;
        outcomeState.data.add(tag(0x9F27, 0x80));
        MatchCollector earlier = context.collector;
        TagMap tags = new TagMap();
        tags.add(tag(0x9C, 0x20));
        List<Object> results = new ArrayList<>();

        new ContextInitializer(bus).handleMessage(new ProcessMessage(null, null, null, new com.s.content.TagContent(tags)),
                context, results::add);

        assertEquals(0, outcomeState.flags);
        assertTrue(outcomeState.data.isEmpty());
        assertNotSame(earlier, context.collector);
        assertSame(tags.get(0x9C), context.transactionType);
        assertEquals(List.of(primary), bus.sent);
        assertEquals(List.of(NEXT), results);
    }
}
