package com.s.ga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.billing.RecordingBus;
import com.billing.account.AccountProvider;
import com.billing.builders.BuilderSet;
import com.s.store.RequestBuilder;
import com.billing.builders.ResponseBuilders;
import com.billing.closing.ConnectSession;
import com.billing.closing.RefundSession;
import com.billing.handlers.Transitions;
import com.billing.messages.Message;
import com.billing.messages.MessageBuilder;
import com.billing.outcomes.Status;
import com.billing.payloads.OutcomePayload;
import com.billing.payloads.StatusPayload;
import com.billing.payloads.TagPayload;
import com.billing.payments.SessionData;
import com.billing.payments.TransactionSession;
import com.billing.plans.TagFactory;
import com.billing.plans.TagMap;
import com.billing.registry.SessionRegistry;
import com.billing.routing.KeyScope;
import com.billing.routing.SessionKey;
import com.billing.sessions.SessionInfo;
import com.billing.sessions.TransactionResult;
import com.billing.sessions.TransactionState;
import com.s.emvcodes.Outcome;

import org.junit.After;
import org.junit.Test;

public class PaymentHandlersTest {
    private static final SessionKey REPLY = new SessionKey(KeyScope.current(), "reply");
    private static final SessionKey COMPLETION = new SessionKey(KeyScope.current(), "completion");
    private static final SessionKey PAYMENT = new SessionKey(KeyScope.current(), "payment");
    private static final SessionKey REFUND = new SessionKey(KeyScope.current(), "refund");

    private final AccountProvider account = new AccountProvider() {
        @Override public SessionKey getCompletionKey() { return COMPLETION; }
        @Override public SessionKey getReplyKey() { return REPLY; }
        @Override public SessionKey getPaymentKey() { return PAYMENT; }
    };
    private final RecordingBus bus = new RecordingBus(new BuilderSet(new ResponseBuilders(REPLY),
            new RequestBuilder(), new RequestBuilder(), new RequestBuilder()));
    private final RecordingBus.RecordingCallback callback = new RecordingBus.RecordingCallback();
    private final TransactionState state = new TransactionState(new Transitions("finished", "waiting"),
            new SessionInfo(3, COMPLETION, REFUND));

    @After
    public void clearSessions() {
        SessionRegistry.SESSIONS.clear();
    }

    private static Message message(com.s.messages.Body payload) {
        MessageBuilder builder = new MessageBuilder();
        builder.key = REPLY;
        builder.payload = payload;
        return builder.build();
    }

    @Test
    public void paymentEndKeepsTheTagsAndSendsTheCompletionWithTheResult() {
        SessionRegistry.SESSIONS.put(COMPLETION, new ConnectSession(9, new SessionData()));
        TagMap result = new TagMap();
        result.add(TagFactory.create(0x9F27, new byte[]{0x40}));
        state.result = new TransactionResult(result);
        TagMap incoming = new TagMap();

        new PaymentEndHandler(bus, account).processRequest(message(new TagPayload(incoming)), state, callback);

        assertSame(incoming, state.tags);
        Message completion = bus.last();
        assertEquals(REPLY, completion.key);
        assertEquals(9, completion.sessionId);
        assertSame(result, ((TagPayload) completion.getPayload()).tags);
    }

    @Test(expected = SecurityException.class)
    public void paymentEndWithoutACompletionSessionIsRefused() {
        new PaymentEndHandler(bus, account).processRequest(message(new TagPayload(new TagMap())), state, callback);
    }

    @Test
    public void aPendingRefundEndsTheApplication() {
        SessionRegistry.SESSIONS.put(REFUND, new RefundSession(4, new SessionData()));
        state.refundPending = true;
        state.tags = new TagMap();

        new PaymentFlowHandler(bus, account).processRequest(message(new StatusPayload(true)), state, callback);

        assertFalse(state.refundPending);
        OutcomePayload outcome = (OutcomePayload) bus.last().getPayload();
        assertEquals(Outcome.END_APPLICATION, outcome.outcome);
        assertEquals(Status.STOP, outcome.status);
        assertEquals("finished", callback.states.get(0));
    }

    @Test
    public void anActivePaymentIsForwardedToTheTransactionSessionAndAnInactiveOneFinishes() {
        SessionData data = new SessionData();
        SessionRegistry.SESSIONS.put(PAYMENT, new TransactionSession(5, data));
        state.tags = new TagMap();
        PaymentFlowHandler handler = new PaymentFlowHandler(bus, account);

        handler.processRequest(message(new StatusPayload(true)), state, callback);

        Message forwarded = bus.last();
        assertEquals(5, forwarded.sessionId);
        assertSame(state.tags, ((TagPayload) forwarded.getPayload()).tags);
        assertTrue(forwarded.state != data);
        assertEquals("waiting", callback.states.get(0));

        handler.processRequest(message(new StatusPayload(false)), state, callback);
        assertEquals(1, bus.sent.size());
        assertEquals("finished", callback.states.get(1));
    }
}
