package com.zalratec.gpo;

import static com.s.util.HexUtils.hexToBytes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.billing.plans.TagFactory;
import com.billing.plans.TagMap;
import com.s.handlers.Host;
import com.s.handlers.MessageBus;
import com.zalratec.command.FallbackState;
import com.zalratec.data.DataBuffer;
import com.zalratec.emv.DefaultCvmFactory;
import com.zalratec.factories.MessageFactories;
import com.zalratec.handlers.Callback;
import com.zalratec.ids.Identifier;
import com.zalratec.ids.Scope;
import com.zalratec.messages.Event;
import com.zalratec.messages.Handle;
import com.zalratec.messages.Message;
import com.zalratec.outcome.TagStore;
import com.zalratec.outcome.TagStoreProvider;
import com.zalratec.process.ProcessMessageFactory;
import com.zalratec.profile.AccountProvider;
import com.zalratec.statemachine.DefaultStateMachine;
import com.zalratec.statemachine.ErrorHandler;

import org.junit.After;
import org.junit.Test;

public class GpoResponseStateTest {
    private static final Identifier RESPONSE = new Identifier(Scope.defaultScope(), "GPO_RESPONSE");
    private static final Identifier ANSWER = new Identifier(Scope.defaultScope(), "GPO_ANSWER");
    private static final Identifier ACCOUNT = new Identifier(Scope.defaultScope(), "ACCOUNT");

    private final TagMap data = new TagMap();
    private final Handle handle = new Handle("GPO");
    private Message outcome;
    private Boolean completed;

    @After
    public void unregister() {
        MessageFactories.registry.remove(ACCOUNT);
    }

    // Runs the GPO response state in a state machine on the card's answer (hex, null for none).
    private void run(String answerHex) {
        MessageBus bus = bus();
        GpoContext context = new GpoContext(new Account(), null, null);
        DefaultStateMachine machine = new DefaultStateMachine(context, new Identifier(Scope.defaultScope(), "GPO_STATE_MACHINE"));
        ErrorHandler state = new ErrorHandler(RESPONSE);
        state.addHandler(ANSWER, new GpoResponseState(bus, new DefaultCvmFactory()));
        machine.setInitialState(state);
        machine.setFallbackState(new FallbackState(bus, context, handle));
        machine.setCallback(new Callback() {
            public void onEvent(Event event) { }
            public void onOutcome(Message message, boolean done) { outcome = message; completed = done; }
        });
        machine.handle(new Message(handle, data, ANSWER, answerHex == null ? null : new DataBuffer(hexToBytes(answerHex))));
        assertTrue(machine.isFinished());
    }

    @Test
    public void aFormatOneAnswerWithOnDeviceVerificationSetsTheEnabledLimitsAndHandsTheDataOn() {
        Message next = new Message(handle, new TagMap(), null, null);
        MessageFactories.registry.put(ACCOUNT, (ProcessMessageFactory) (h, tags, isPin) -> next);
        data.put(TagFactory.create(0xDF811B, hexToBytes("20")));

        run("800A1A000801010010010300" + "9000");

        assertTrue(completed);
        assertSame(next, outcome);
        assertEquals("94=0801010010010300", data.get(0x94).toString());
        assertEquals("DF8124=000000010000", data.get(0xDF8124).toString());
        assertEquals("DF8125=000000050000", data.get(0xDF8125).toString());
    }

    @Test
    public void withoutOnDeviceVerificationOnTheCardTheDisabledLimitsAreSet() {
        MessageFactories.registry.put(ACCOUNT, (ProcessMessageFactory) (h, tags, isPin) -> new Message(h, tags, null, null));
        data.put(TagFactory.create(0xDF811B, hexToBytes("20")));

        run("770E8202180094080801010010010300" + "9000");

        assertTrue(completed);
        assertEquals("DF8124=000000003000", data.get(0xDF8124).toString());
    }

    @Test
    public void aStatusWordOtherThan9000SelectsTheNextApplication() {
        run("6A82");

        assertFalse(completed);
        assertEquals("DF8129=5020F0F000F0FF00", outcome.getStore().get(0xDF8129).toString());
        assertEquals("DF8115=0003006A82FF", outcome.getStore().get(0xDF8115).toString());
    }

    @Test
    public void missingDataABadAnswerAndNoAnswerEachEndTheRun() {
        run("770482021800" + "9000");
        assertEquals("DF8115=0001000000FF", outcome.getStore().get(0xDF8115).toString());

        run("80051A009000");
        assertEquals("DF8115=0004000000FF", outcome.getStore().get(0xDF8115).toString());

        run(null);
        assertEquals("DF8129=7010F0F000F0FF00", outcome.getStore().get(0xDF8129).toString());
        assertEquals("DF8115=0200000000FF", outcome.getStore().get(0xDF8115).toString());
    }

    // A bus whose host's store is the test's data.
    private MessageBus bus() {
        return new MessageBus(new Host() {
            public Object getContext() { return null; }
            public Object getStores() { return (TagStoreProvider) () -> new TagStore(data); }
            public Object data() { return null; }
            public Object session() { return null; }
            public Object current() { return null; }
            public Object getBuilders() { return null; }
            public Object builders() { return null; }
        });
    }

    /** An account with four limits, each with its value for on-device verification and without it. */
    private static final class Account implements AccountProvider {
        public Handle getHandle() { return new Handle("GPO"); }
        public Identifier getPrimaryId() { return ACCOUNT; }
        public Identifier getSecondaryId() { return ACCOUNT; }
        public Identifier getTertiaryId() { return ACCOUNT; }
        public int firstKey() { return 0xDF8124; }
        public int secondKey() { return 0xDF8125; }
        public int thirdKey() { return 0xDF8126; }
        public int fourthKey() { return 0xDF8123; }
        public byte[] firstEnabledValue() { return hexToBytes("000000010000"); }
        public byte[] secondEnabledValue() { return hexToBytes("000000050000"); }
        public byte[] thirdEnabledValue() { return hexToBytes("000000100000"); }
        public byte[] fourthEnabledValue() { return hexToBytes("000000000000"); }
        public byte[] firstDisabledValue() { return hexToBytes("000000003000"); }
        public byte[] secondDisabledValue() { return hexToBytes("000000003000"); }
        public byte[] thirdDisabledValue() { return hexToBytes("000000100000"); }
        public byte[] fourthDisabledValue() { return hexToBytes("000000000000"); }
    }
}
