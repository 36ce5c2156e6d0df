package com.billing.tlv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.billing.date.Bytes;
import com.billing.plans.Tag;
import com.billing.plans.TagLength;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class TlvParserTest {

    private static Bytes bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) out[i] = (byte) values[i];
        return Bytes.wrap(out);
    }

    @Test
    public void parsesPaddedDataIntoTagsWithTheChildrenOfAConstructedTag() throws Exception {
        Map<Integer, Tag> tags = TlvParser.parseTagMap(
                bytes(0x00, 0x00, 0x70, 0x08, 0x5A, 0x02, 0x12, 0x34, 0x9F, 0x02, 0x01, 0x05, 0x50, 0x01, 0x41),
                0, null);

        assertEquals(List.of(0x70, 0x50), new ArrayList<>(tags.keySet()));
        Tag record = tags.get(0x70);
        assertEquals(8, record.getPayload().size());
        List<Integer> children = new ArrayList<>();
        for (Tag child : record.getChildren()) children.add(child.getNumber());
        assertEquals(List.of(0x5A, 0x9F02), children);
        assertEquals("41", tags.get(0x50).getPayload().toHex());
    }

    @Test
    public void rejectsAValueShorterThanItsLengthAndAMissingLength() {
        assertThrows(Exception.class, () -> TlvParser.parseTagMap(bytes(0x5A, 0x05, 0x12), 0, null));
        assertThrows(Exception.class, () -> TlvParser.parseTagMap(bytes(0x9F, 0x02), 0, null));
        assertThrows(Exception.class, () -> TlvParser.parseTagMap(bytes(0x5A, 0x01, 0x12), -1, null));
    }

    @Test
    public void readsTagLengthPairsOfOneLengthByteEach() throws Exception {
        List<TagLength> entries = TlvParser.parseTagLengths(bytes(0x9F, 0x02, 0x06, 0x5A, 0x08));

        assertEquals(2, entries.size());
        assertEquals(bytes(0x9F, 0x02), entries.get(0).getTag());
        assertEquals(6, entries.get(0).getLength());
        assertEquals(8, entries.get(1).getLength());
        assertThrows(Exception.class, () -> TlvParser.parseTagLengths(bytes(0x9F, 0x02)));
    }

    @Test
    public void aTagByteWithItsTwoHighestBitsSetIsConstructed() {
        assertTrue(TlvParser.isConstructed(new byte[] {(byte) 0xC0}));
        assertFalse(TlvParser.isConstructed(new byte[] {0x70}));
        assertFalse(TlvParser.isConstructed(new byte[0]));
    }
}
