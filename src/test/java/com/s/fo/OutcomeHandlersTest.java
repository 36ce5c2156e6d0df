package com.s.fo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.billing.RecordingBus;
import com.billing.plans.TagMap;
import com.s.address.Address;
import com.s.builders.BuilderRegistry;
import com.s.fy.BillingProcessor;
import com.s.ids.Identifier;
import com.s.ids.IdentifierSpace;
import com.s.messages.Body;
import com.s.messages.Message;
import com.s.outcomesession.OutcomeSession;
import com.s.results.OutcomeBuilder;
import com.s.results.TransactionContext;
import com.s.types.MessageType;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class OutcomeHandlersTest {
    private static final MessageType PROCESS = new MessageType("outcome", "process");
    private static final MessageType OUTCOME = new MessageType("outcome", "final");
    private static final Identifier DONE = new Identifier(IdentifierSpace.getDefault(), "done");

    private final List<Identifier> states = new ArrayList<>();
    private final OutcomeBuilder outcomeBuilder = new OutcomeBuilder();
    private final RecordingBus bus = new RecordingBus(new TransactionContext(outcomeBuilder), null);
    private final OutcomeSession session = new OutcomeSession(new OutcomeSession.Route(PROCESS, OUTCOME),
            new OutcomeSession.Transitions(DONE));

    @After
    public void unregister() {
        BuilderRegistry.BUILDERS.remove(PROCESS);
    }

    /** The outcome message carries its type and data objects as its body. */
    static final class OutcomeBody extends Body {
        final MessageType type;
        final TagMap outcome;
        final boolean success;

        OutcomeBody(MessageType type, TagMap outcome, boolean success) {
            this.type = type;
            this.outcome = outcome;
            this.success = success;
        }
    }

    @Test
    public void aPendingResendSendsTheCurrentOutcomeAgainOnce() {
        registerProcessor();
        outcomeBuilder.outcomeParams.setOutcome(com.s.emvcodes.Outcome.APPROVED);
        outcomeBuilder.assembler.params = outcomeBuilder.outcomeParams;
        outcomeBuilder.assembler.assemble();
        List<Message> delegated = new ArrayList<>();
        ResendingHandler handler = new ResendingHandler(bus, (message, s, sink) -> delegated.add(message));
        session.resendPending = true;

        handler.handleMessage(null, session, states::add);

        assertEquals(1, bus.sent.size());
        OutcomeBody body = (OutcomeBody) ((Message) bus.sent.get(0)).body();
        assertSame(OUTCOME, body.type);
        assertFalse(body.success);
        assertEquals(0x10, body.outcome.get(0xDF8129).getPayload().getBytes()[0]);
        assertFalse(session.resendPending);
        assertEquals(List.of(DONE), states);

        Message next = new Message(new Address(1, "next"), new Address(2, "kernel"), new Address(3, "app"), new Body());
        handler.handleMessage(next, session, states::add);
        assertEquals(List.of(next), delegated);
        assertEquals(1, bus.sent.size());
    }

    @Test
    public void aResendWithNoRegisteredBuilderIsRefusedAndStaysPending() {
        ResendingHandler handler = new ResendingHandler(bus, (message, s, sink) -> fail());
        session.resendPending = true;
        try {
            handler.handleMessage(null, session, states::add);
            fail();
        } catch (SecurityException expected) {
            assertTrue(session.resendPending);
            assertTrue(bus.sent.isEmpty());
        }
    }

    private void registerProcessor() {
        BuilderRegistry.BUILDERS.put(PROCESS, (BillingProcessor) new BillingProcessor() {
            @Override
            public Message createMessage(com.s.types.ProcessorType processorType, Body body) {
                throw new UnsupportedOperationException();
            }

            @Override
            public Message buildOutcome(MessageType type, TagMap outcome, boolean success) {
                return new Message(new Address(1, "outcome"), new Address(2, "kernel"), new Address(3, "app"),
                        new OutcomeBody(type, outcome, success));
            }
        });
    }

    @Test
    public void aTerminalErrorIsSentAsTryAgainFromStartB() {
        registerProcessor();
        BaseTransactionHandler handler = new BaseTransactionHandler(bus, new com.s.emv.TlvFlattener(), session) {
            @Override public void onTagsReceived(List<com.billing.plans.Tag> tags) { fail(); }
            @Override public void onStatusBytes(short statusBytes) { fail(); }
            @Override public void onParsingError() { fail(); }
            @Override public Message createSession(TagMap tags, boolean success) { throw new AssertionError(); }
        };

        handler.onError(com.s.emvcodes.TerminalError.TIME_OUT_ERROR, states::add);

        OutcomeBody body = (OutcomeBody) ((Message) bus.sent.get(0)).body();
        assertSame(OUTCOME, body.type);
        assertFalse(body.success);
        byte[] parameters = body.outcome.get(0xDF8129).getPayload().getBytes();
        assertEquals(0x70, parameters[0]);
        assertEquals(0x10, parameters[1]);
        assertEquals(0x01, body.outcome.get(0xDF8115).getPayload().getBytes()[0]);
        assertEquals(List.of(DONE), states);
    }

    @Test
    public void aFailedProcessIsTriedAgainWithItsRetryTagOrHandedToTheFallback() {
        Identifier fallbackState = new Identifier(IdentifierSpace.getDefault(), "fallback");
        OutcomeSession failing = new OutcomeSession(new OutcomeSession.Route(PROCESS, OUTCOME),
                new OutcomeSession.Transitions(DONE, fallbackState));
        failing.header = new com.s.messages.MessageHeader(new Address(2, "kernel"), new Address(3, "app"));
        List<Message> fellBack = new ArrayList<>();
        ProcessFailedHandler handler = new ProcessFailedHandler(bus, (message, s, sink) -> fellBack.add(message));
        TagMap tags = new TagMap();
        Message failed = new Message(null, null, null, new com.s.payloads.ProcessFailedMessage(tags, null));

        failing.retryTag = new com.billing.plans.Tag(0xDF01, com.s.tlv.TlvData.of(new byte[] {0x12, 0x34}));
        handler.handleMessage(failed, failing, states::add);
        Message retry = (Message) bus.sent.get(0);
        assertSame(OUTCOME, retry.kind);
        assertEquals(0x34, ((com.s.payloads.PerformCCT) retry.getBody()).request.data()[1]);
        assertSame(tags, failing.savedTags);
        assertTrue(fellBack.isEmpty());

        failing.retryTag = null;
        handler.handleMessage(failed, failing, states::add);
        assertEquals(List.of(failed), fellBack);
        assertEquals(1, bus.sent.size());
        assertEquals(List.of(fallbackState, fallbackState), states);
    }

    @Test
    public void cardDataWithNoApprovalTagEndsTheApplicationWithCardDataMissing() {
        registerProcessor();
        ApprovedOutcomeHandler handler = new ApprovedOutcomeHandler(bus, session, new com.s.emv.TlvFlattener(),
                (message, s, sink) -> fail());

        handler.onTagsReceived(List.of(new com.billing.plans.Tag(0x9F05, com.s.tlv.TlvData.of(new byte[] {1}))));

        OutcomeBody body = (OutcomeBody) ((Message) bus.sent.get(0)).body();
        assertFalse(body.success);
        assertEquals(0x40, body.outcome.get(0xDF8129).getPayload().getBytes()[0]);
        assertEquals(0x01, body.outcome.get(0xDF8115).getPayload().getBytes()[1]);
    }
}
