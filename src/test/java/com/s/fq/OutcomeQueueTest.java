package com.s.fq;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.billing.plans.OutcomeParameters2;
import com.billing.plans.Tag;
import com.billing.plans.TagMap;
import com.s.tlv.TlvData;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class OutcomeQueueTest {

    private static OutcomeParameters2 candidate(int recordNumber, Integer priorityIndicator) {
        Map<Integer, Tag> entry = new HashMap<>();
        entry.put(79, new Tag(79, new TlvData(new byte[] {(byte) 0xA0, 0, 0, 0, 3, 0x10, 0x10})));
        if (priorityIndicator != null) {
            entry.put(135, new Tag(135, new TlvData(new byte[] {(byte) (int) priorityIndicator})));
        }
        return new OutcomeParameters2(entry, recordNumber);
    }

    @Test
    public void outcomesComeBackByPriorityThenDirectoryOrderAndAnEmptyQueueGivesNull() {
        OutcomeQueue queue = new OutcomeQueue();
        OutcomeParameters2 noPriority = candidate(1, null);
        OutcomeParameters2 second = candidate(2, 0x82);
        OutcomeParameters2 first = candidate(3, 0x01);
        OutcomeParameters2 laterSecond = candidate(4, 0x02);
        queue.add(noPriority, new TagMap());
        queue.add(second, new TagMap());
        queue.add(first, new TagMap());
        queue.add(laterSecond, new TagMap());

        // Bit 8 (confirmation needed) does not count towards the priority; no priority comes last.
        assertSame(first, queue.poll());
        assertSame(second, queue.poll());
        assertSame(laterSecond, queue.poll());
        assertSame(noPriority, queue.poll());
        assertNull(queue.poll());
    }
}
