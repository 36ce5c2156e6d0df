package com.s.gc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.billing.RecordingBus;
import com.billing.apdu.Exchange;
import com.billing.auth.CardReaderLink;
import com.billing.auth.OnlineAuthState;
import com.billing.builders.BuilderSet;
import com.s.store.RequestBuilder;
import com.billing.builders.ResponseBuilders;
import com.billing.crypto.CryptoException;
import com.billing.date.Bytes;
import com.billing.emv.TransactionContext;
import com.billing.handlers.Transitions;
import com.billing.messages.Message;
import com.billing.messages.MessageBuilder;
import com.billing.outcomes.ErrorIndication;
import com.billing.payloads.CommandPayload;
import com.billing.payloads.OutcomePayload;
import com.billing.payloads.TagPayload;
import com.billing.plans.CardStatus;
import com.billing.plans.ReaderSettings;
import com.billing.plans.RelayResults;
import com.billing.plans.TagFactory;
import com.billing.plans.TagLength;
import com.billing.plans.TagMap;
import com.billing.registry.SessionRegistry;
import com.billing.routing.KeyScope;
import com.billing.routing.SessionKey;
import com.billing.sessions.SessionInfo;
import com.s.fy.BillingProcessor;
import com.s.messages.Body;
import com.s.tags.VerificationResults;
import com.s.tlv.TlvData;
import com.s.types.ProcessorType;
import com.s.util.HexUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class RelayResistanceTest {
    private static final SessionKey REPLY = new SessionKey(KeyScope.current(), "reply");
    private static final SessionKey SESSION = new SessionKey(KeyScope.current(), "session");
    private static final SessionKey READER = new SessionKey(KeyScope.current(), "reader");
    private static final byte[] ENTROPY = {0x11, 0x22, 0x33, 0x44};

    private final RequestBuilder terminal = new RequestBuilder();
    private final RequestBuilder configuration = new RequestBuilder();
    private final RequestBuilder card = new RequestBuilder();
    private final RecordingBus bus = new RecordingBus(new BuilderSet(new ResponseBuilders(REPLY), terminal,
            configuration, card));
    private final RecordingBus.RecordingCallback callback = new RecordingBus.RecordingCallback();
    private final OnlineAuthState state = new OnlineAuthState(new Transitions("finished", "waiting"),
            new SessionInfo(7, SESSION, null), new CardReaderLink(READER));
    private final TransactionContext context = new TransactionContext();
    private final RelayCheckHandler relayCheck = new RelayCheckHandler(bus, () -> ENTROPY.clone());

    @Before
    public void setUp() {
        SessionRegistry.SESSIONS.put(SESSION, new BillingProcessor() {
            @Override
            public com.s.messages.Message createMessage(ProcessorType processorType, Body body) {
                throw new UnsupportedOperationException();
            }

            @Override
            public Message verify(int sessionId, TagMap tags, boolean withCounter) {
                MessageBuilder builder = new MessageBuilder();
                builder.key = REPLY;
                builder.sessionId = sessionId;
                builder.payload = new TagPayload(tags);
                return builder.build();
            }
        });
        terminal.put(new RelayResults(new byte[5], terminal));
        configuration.put(new ReaderSettings(new byte[]{0x10}));
        configuration.put(TagFactory.create(0xDF8132, new byte[]{0x00, 0x14}));
        configuration.put(TagFactory.create(0xDF8133, new byte[]{0x00, 0x32}));
        configuration.put(TagFactory.create(0xDF8134, new byte[]{0x00, 0x12}));
        configuration.put(TagFactory.create(0xDF8135, new byte[]{0x00, 0x18}));
        configuration.put(TagFactory.create(0xDF8136, new byte[]{0x01, 0x2C}));
        configuration.put(TagFactory.create(0xDF8137, new byte[]{0x32}));
        context.setFormat1Layout(Arrays.asList(entry(0xDF8302, 4), entry(0xDF8303, 2), entry(0xDF8304, 2),
                entry(0xDF8305, 2)));
    }

    @After
    public void clearSessions() {
        SessionRegistry.SESSIONS.clear();
    }

    private static TagLength entry(int tag, int length) {
        return new TagLength(Bytes.wrap(HexUtils.intToBytes(tag, 3)), (byte) length);
    }

    /** The card's format 1 answer: its entropy, minimum and maximum processing times and R-APDU time, and 9000. */
    private static Message answer(int minimumTime, long milliseconds) {
        byte[] apdu = {(byte) 0x80, 0x0A, 0x55, 0x66, 0x77, (byte) 0x88, (byte) (minimumTime >> 8), (byte) minimumTime,
                0x00, 0x30, 0x00, 0x18, (byte) 0x90, 0x00};
        MessageBuilder builder = new MessageBuilder();
        builder.key = READER;
        builder.payload = new Exchange(apdu, milliseconds);
        return builder.build();
    }

    private byte relayByte() {
        return terminal.get(0x95).getPayload().toByteArray()[4];
    }

    @Test
    public void whenKernelAndCardSupportItTheRelayCommandGoesToTheReader() {
        card.put(new CardStatus(new byte[]{0x00, 0x01}));

        new OnlineAuthHandler(bus, relayCheck).processRequest(null, state, callback);

        Message command = bus.last();
        assertEquals(READER, command.key);
        assertArrayEquals(new byte[]{(byte) 0x80, (byte) 0xEA, 0x00, 0x00, 0x04, 0x11, 0x22, 0x33, 0x44, 0x00},
                ((CommandPayload) command.getPayload()).apdu);
        assertEquals(List.of("waiting"), callback.states);
    }

    @Test
    public void aFailedEntropyReadSendsNothingAndDoesNotAdvance() {
        card.put(new CardStatus(new byte[]{0x00, 0x01}));
        RelayCheckHandler failing = new RelayCheckHandler(bus, () -> {
            throw new CryptoException("no entropy", null);
        });

        new OnlineAuthHandler(bus, failing).processRequest(null, state, callback);

        assertTrue(bus.sent.isEmpty());
        assertEquals(List.of(), callback.states);
    }

    @Test
    public void withoutCardSupportTheSessionIsVerifiedWithoutTheRelayCheck() {
        card.put(new CardStatus(new byte[]{0x00, 0x00}));
        terminal.put(new RelayResults(new byte[]{0, 0, 0, 0, 0x0E}, terminal));

        new OnlineAuthHandler(bus, relayCheck).processRequest(null, state, callback);

        assertEquals(7, bus.last().sessionId);
        assertEquals(0, relayByte());
        assertTrue(callback.completed);
    }

    @Test
    public void anAnswerWithinTheLimitsMarksRelayResistancePerformed() {
        new RelayResponseHandler(bus, relayCheck, context).processRequest(answer(0x10, 7), state, callback);

        // (7 ms * 10) - 18 - min(24, 24) = 28 hundreds of microseconds.
        assertArrayEquals(new byte[]{0x00, 0x1C}, terminal.get(0xDF8306).getPayload().toByteArray());
        assertEquals(0x02, relayByte());
        Message verification = bus.last();
        assertEquals(7, verification.sessionId);
        assertSame(context.cardData, ((TagPayload) verification.getPayload()).tags);
        assertTrue(callback.completed);
    }

    @Test
    public void tag95AsTheTagFactoryMakesItKeepsTheRelayBitsWithItsOtherResults() {
        VerificationResults tvr = (VerificationResults) new com.s.factories.TagFactory().build(0x95,
                TlvData.of(new byte[]{0, 0x40, 0, 0, 0}));
        terminal.put(tvr);

        new RelayResponseHandler(bus, relayCheck, context).processRequest(answer(0x10, 7), state, callback);

        assertArrayEquals(new byte[]{0, 0x40, 0, 0, 0x02}, tvr.toByteArray());
    }

    @Test
    public void aTimeBelowTheCardsMinimumIsACardDataError() {
        new RelayResponseHandler(bus, relayCheck, context).processRequest(answer(0x100, 7), state, callback);

        OutcomePayload outcome = (OutcomePayload) bus.last().getPayload();
        assertEquals(ErrorIndication.CARD_DATA_ERROR, outcome.error);
        assertEquals(0, relayByte());
    }

    @Test
    public void aTooLongTimeRunsTheRelayCheckAgain() {
        new RelayResponseHandler(bus, relayCheck, context).processRequest(answer(0x10, 20), state, callback);

        assertEquals(1, state.relayAttempts);
        assertTrue(bus.last().getPayload() instanceof CommandPayload);
    }
}
