package com.zalratec.kernel;

import static com.s.util.HexUtils.hexToBytes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.billing.plans.TagFactory;
import com.billing.plans.TagMap;
import com.s.address.Address;
import com.s.handlers.Bus;
import com.s.handlers.DeliveryMode;
import com.s.handlers.MessageBus;
import com.s.handlers.Sdk;
import com.s.messages.Logic;
import com.s.tlv.TlvData;
import com.zalratec.builders.BuilderRegistry;
import com.zalratec.bytes.Bytes;
import com.zalratec.callbacks.StepCallback;
import com.zalratec.data.TagDatabase;
import com.zalratec.exchange.DataExchangeBuilder;
import com.zalratec.keys.ServiceKey;
import com.zalratec.keys.ServiceKeys;
import com.zalratec.messages.Message;
import com.zalratec.messages.MessageBuilder;
import com.zalratec.outcome.TagStore;
import com.zalratec.payloads.BytesPayload;
import com.zalratec.payloads.CancelPayload;
import com.zalratec.payloads.TagPayload;
import com.zalratec.tlv.DataTag;
import com.zalratec.tlv.TagIdList;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

public class DataExchangeStepTest {
    private static final int TAG_ID_LIST = -16777202;

    private final Address process = new Address(9101, "PROCESS");
    private final Address origin = new Address(9102, "ORIGIN");
    private final Address stepAddress = new Address(9103, "STEP");
    private final Address terminalAddress = new Address(9104, "TERMINAL");
    private final ServiceKeys keys = new ServiceKeys(new ServiceKey(new Address(9111, "MESSAGE_BUILDER")),
            new ServiceKey(new Address(9112, "MESSAGE")), new ServiceKey(new Address(9113, "REQUEST")),
            new ServiceKey(new Address(9114, "DATA_EXCHANGE_BUILDER")));

    private final TagStore terminalStore = new TagStore(new TagMap());
    private final TagStore cardStore = new TagStore(new TagMap());
    private final TagStore sessionStore = new TagStore(new TagMap());
    private final TagDatabase database = new TagDatabase(terminalStore, cardStore, sessionStore);
    private final MessageBus bus = new MessageBus(new SessionHost(database));
    private final Part processPart = new Part(process, 0, null);
    private final List<Exception> errors = new CopyOnWriteArrayList<>();
    private final StepCallback callback = (request, error) -> errors.add(error);

    /** A part that takes messages at once, keeps them, and may answer a data exchange after a delay. */
    private final class Part implements Sdk {
        final List<Logic> received = new CopyOnWriteArrayList<>();
        final Address address;
        final long delayMillis;
        final byte[] answer;

        Part(Address address, long delayMillis, byte[] answer) {
            this.address = address;
            this.delayMillis = delayMillis;
            this.answer = answer;
        }

        @Override
        public void receive(Logic logic) {
            received.add(logic);
            if (answer == null || !(logic instanceof Message)) {
                return;
            }
            try {
                Thread.sleep(delayMillis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            Message request = (Message) logic;
            bus.send(new Message(request.origin(), request.type(), address, new BytesPayload(Bytes.wrap(answer))));
        }

        @Override
        public Address getSelfAddress() {
            return address;
        }

        @Override
        public Address getAddress() {
            return address;
        }

        @Override
        public DeliveryMode getMode() {
            return DeliveryMode.SYNC;
        }
    }

    private Message request(String dolHex) {
        MessageBuilder builder = new MessageBuilder();
        builder.id = process;
        builder.type = new Address(9120, "PDOL");
        builder.origin = origin;
        builder.payload = new TagPayload(TagFactory.create(0x9F38, hexToBytes(dolHex)));
        return builder.build();
    }

    private Part start(String dolHex, String terminalTagsHex, long terminalDelayMillis) {
        Part terminalPart = new Part(terminalAddress, terminalDelayMillis, hexToBytes("0840"));
        bus.register(processPart);
        bus.register(terminalPart);
        BuilderRegistry.builders.put(keys.dataExchangeBuilderKey(), new DataExchangeBuilder(stepAddress, terminalAddress));
        terminalStore.save(new TagIdList(TAG_ID_LIST, new TlvData(hexToBytes(terminalTagsHex))));
        new DataExchangeStep(bus).start(request(dolHex), new CoreTerminal(keys), callback);
        return terminalPart;
    }

    @Test
    public void fillsTheDolFromTheTagStoresAndTheTerminalAndPostsIt() {
        terminalStore.save(TagFactory.create(0x9F02, hexToBytes("1000")));
        sessionStore.save(TagFactory.create(0x9F37, hexToBytes("11223344")));

        // Amount (n, 6), terminal country code (asked of the terminal), unpredictable number, TVR (in no store).
        Part terminalPart = start("9F0206" + "9F1A02" + "9F3704" + "9505", "9F1A", 0);

        assertEquals(errors.toString(), 0, errors.size());
        assertEquals(1, terminalPart.received.size());
        assertEquals(0x9F1A, ((TagPayload) ((Message) terminalPart.received.get(0)).payload()).tag.getNumber());
        assertEquals("0840", terminalStore.find(0x9F1A).value().toHex());
        Message posted = (Message) processPart.received.get(processPart.received.size() - 1);
        assertEquals("000000001000" + "0840" + "11223344" + "0000000000", ((BytesPayload) posted.payload()).bytes.toHex());
        assertEquals(process, posted.id());
        assertEquals(origin, posted.origin());
    }

    @Test
    public void aTerminalSlowerThanTheTimeOutCancelsTheStep() {
        terminalStore.save(new DataTag(0xDF8127, new TlvData(hexToBytes("0032"))));

        Part terminalPart = start("9F1A02" + "5F2A02", "9F1A5F2A", 2000);

        assertEquals(errors.toString(), 0, errors.size());
        assertEquals("the exchange stops after the first answer", 1, terminalPart.received.size());
        Message posted = (Message) processPart.received.get(processPart.received.size() - 1);
        assertTrue(posted.payload() instanceof CancelPayload);
        assertSame(origin, posted.origin());
        for (Logic logic : processPart.received) {
            assertTrue("no DOL data is posted", !(logic.payload() instanceof BytesPayload));
        }
    }
}
