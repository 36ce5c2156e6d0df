package com.s.cardread;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.billing.RecordingBus;
import com.billing.plans.TagFactory;
import com.billing.plans.TagMap;
import com.billing.plans.UiRequestData;
import com.s.address.Address;
import com.s.apdu.ResponseApdu;
import com.s.builders.BuilderRegistry;
import com.s.cardsession.CardReadSession;
import com.s.fy.BillingProcessor;
import com.s.messages.Body;
import com.s.messages.Message;
import com.s.messages.MessageHeader;
import com.s.readbuilders.CardReadMessageBuilder;
import com.s.results.OutcomeBuilder;
import com.s.results.TransactionContext;
import com.s.session.BaseSession;
import com.s.types.MessageType;
import com.s.util.HexUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class CardReadHandlerTest {
    private static final MessageType PROCESS = new MessageType("card", "process");
    private static final MessageType READ = new MessageType("card", "read");
    private static final MessageType OUTCOME = new MessageType("card", "outcome");

    private final List<Message> validated = new ArrayList<>();
    private final TransactionContext context = new TransactionContext(new OutcomeBuilder());
    private final RecordingBus bus = new RecordingBus(context, null);
    private final CardReadSession session = new CardReadSession(new BaseSession.Route(PROCESS, READ, OUTCOME),
            new MessageHeader(new Address(2, "kernel"), new Address(3, "app")));
    private final Message started = new Message(null, null, null, new Body());

    static final class Read extends Body {
        final Object type;
        final Object content;
        final boolean success;

        Read(Object type, Object content, boolean success) {
            this.type = type;
            this.content = content;
            this.success = success;
        }
    }

    @After
    public void unregister() {
        BuilderRegistry.BUILDERS.remove(PROCESS);
        BuilderRegistry.BUILDERS.remove(READ);
    }

    @Test
    public void aTransactionCertificateAsAskedIsReadAndHandedToTheValidator() {
        CardReadHandler handler = handler(0x40);
        BuilderRegistry.BUILDERS.put(READ, (CardReadMessageBuilder) (type, header, uiRequest) ->
                new Message(new Address(1, "read"), header.source, header.destination, new Read(type, uiRequest, true)));

        // GENERATE AC response template (77): CID 40 (TC), ATC 0001, the cryptogram.
        handler.onResponse(new ResponseApdu(HexUtils.hexToBytes("7714" + "9F270140" + "9F36020001"
                + "9F26080102030405060708" + "9000")), state -> fail());

        Read read = (Read) ((Message) bus.sent.get(0)).body();
        assertSame(OUTCOME, read.type);
        byte[] request = ((UiRequestData) read.content).toByteArray();
        assertEquals(0x1E, request[0]);
        assertEquals(0x04, request[1]);
        assertEquals(List.of(started), validated);
        assertEquals(3, session.tags.size());
    }

    @Test
    public void anArqcWhereAnAacWasAskedEndsWithCardDataError() {
        CardReadHandler handler = handler(0x00);
        BuilderRegistry.BUILDERS.put(PROCESS, new BillingProcessor() {
            @Override
            public Message createMessage(com.s.types.ProcessorType processorType, Body body) {
                throw new UnsupportedOperationException();
            }

            @Override
            public Message buildReadOutcome(MessageType type, TagMap outcome, boolean success) {
                return new Message(new Address(1, "outcome"), new Address(2, "kernel"), new Address(3, "app"),
                        new Read(type, outcome, success));
            }
        });

        handler.onTagsReceived(List.of(TagFactory.create(0x9F27, new byte[] {(byte) 0x80}),
                TagFactory.create(0x9F36, new byte[] {0, 1})));

        assertEquals(1, bus.sent.size());
        Read read = (Read) ((Message) bus.sent.get(0)).body();
        assertFalse(read.success);
        TagMap outcome = (TagMap) read.content;
        assertEquals(0x40, outcome.get(0xDF8129).getPayload().getBytes()[0]);
        assertEquals(0x06, outcome.get(0xDF8115).getPayload().getBytes()[1]);
        assertArrayEquals(new byte[] {0, 0x01, (byte) 0xF4}, outcome.get(0xFF8105).getPayload().getBytes());
        assertTrue(validated.isEmpty());
    }

    /** A handler for a GENERATE AC that asked for the cryptogram type given (DF8114 bits 8-7), with a hold time of 500 ms. */
    private CardReadHandler handler(int requested) {
        context.cacheStore().put(TagFactory.create(0xDF8114, new byte[] {(byte) requested}));
        context.accountStore().put(TagFactory.create(0xDF812D, new byte[] {0, 0x01, (byte) 0xF4}));
        CardReadHandler handler = new CardReadHandler(bus, (message, s, sink) -> fail(),
                (message, s, sink) -> validated.add(message));
        handler.startSession(started, session);
        return handler;
    }
}
