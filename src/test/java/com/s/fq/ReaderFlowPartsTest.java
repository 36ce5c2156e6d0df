package com.s.fq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.billing.plans.Tag;
import com.billing.plans.TagMap;
import com.s.address.Address;
import com.s.apdu.ResponseApdu;
import com.s.errors.ResponseParseException;
import com.s.handlers.SharedState;
import com.s.handlers.SharedStateHandler;
import com.s.handlers.WrappingHandler;
import com.s.ids.Identifier;
import com.s.ids.IdentifierSpace;
import com.s.messages.Message;
import com.s.statemachine.BasicFlow;
import com.s.statemachine.Flow;
import com.s.statemachine.State;
import com.s.tlv.TlvDecoder;
import com.zalratec.payloads.TagMapPayload;

import java.util.List;

import org.junit.Test;

/** The parts that com.s.fq.ReaderFlow builds its flow of (ReaderFlow itself waits for com.s.fo.SessionHandler). */
public class ReaderFlowPartsTest {
    private static Identifier id(String name) {
        return new Identifier(IdentifierSpace.getDefault(), name);
    }

    @Test
    public void theDecoderReadsTheTopLevelDataObjectsAndRefusesABrokenAnswer() throws Exception {
        List<Tag> tags = new TlvDecoder().parse(new ResponseApdu(new byte[] {0x6F, 0x03, (byte) 0x84, 0x01, (byte) 0xA0, (byte) 0x90, 0x00}));

        assertEquals(1, tags.size());
        assertEquals(0x6F, tags.get(0).getNumber());
        assertThrows(ResponseParseException.class,
                () -> new TlvDecoder().parse(new ResponseApdu(new byte[] {0x6F, 0x05, (byte) 0x84, 0x01, (byte) 0x90, 0x00})));
    }

    @Test
    public void aFlowMovesOnlyBetweenItsOwnStates() {
        Flow flow = new BasicFlow(null, id("APP_SELECTION"));
        flow.setInitialState(new State(id("start")));
        flow.addState(new State(id("tlv")));

        flow.addTransition(id("start"), id("tlv")).chainTransition(id("tlv"), id("start"));

        assertThrows(IllegalArgumentException.class, () -> flow.addTransition(id("start"), id("session")));
    }

    @Test
    public void aWrappedHandlerTakesOnlyAMessageThatNamesItsEnds() throws Exception {
        SharedState shared = new SharedState(null);
        WrappingHandler handler = new WrappingHandler(null, new SharedStateHandler(null, shared));
        TagMap map = new TagMap();
        map.putAll(new TlvDecoder().parse(new ResponseApdu(new byte[] {0x6F, 0x00, (byte) 0x90, 0x00})));
        Address reader = new Address(1, "reader");

        assertThrows(IllegalStateException.class,
                () -> handler.handleMessage(new Message(reader, reader, null, new TagMapPayload(map, true)), null, null));
        handler.handleMessage(new Message(reader, reader, reader, new TagMapPayload(map, true)), null, null);

        assertSame(map.find(0x6F), shared.find(0x6F));
    }
}
