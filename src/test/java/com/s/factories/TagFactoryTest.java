package com.s.factories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.billing.plans.Tag;
import com.billing.plans.TerminalRecord;
import com.s.elements.DataElement;
import com.s.elements.Tag9F02;
import com.s.tlv.TlvData;

import org.junit.Test;

public class TagFactoryTest {
    @Test
    public void aTagIsCreatedByItsNumber() {
        Tag amount = new TagFactory().build(0x9f02, new TlvData(new byte[] {0, 0, 0, 0, 0x12, 0x34}));
        assertTrue(amount instanceof Tag9F02);
        assertEquals("9F02=000000001234", amount.toString());

        Tag next = new Tag(0x9f36, new TlvData(new byte[] {0, 1}));
        Tag fileLocator = new LinkedTagFactory().create(0x94, new TlvData(new byte[] {0x08, 1, 1, 0}), next);
        assertTrue(fileLocator instanceof TerminalRecord);
        assertEquals("94=08010100", fileLocator.toString());
        assertSame(next, ((DataElement) fileLocator).next());
    }
}
