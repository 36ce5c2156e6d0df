package com.billing.plans;

import java.util.ArrayList;
import java.util.Map;

/**
 * One candidate application of the directory that the card's FCI lists: the objects of one
 * directory entry (tag 61, holding the application identifier, tag 4F) and the entry's number in
 * the directory, counted from 1. Candidates order by their application priority indicator
 * (tag 87, priority 1 first, an entry without priority after all that have one), then by their
 * place in the directory. As a data object, it is the entry (tag 61) holding the entry's objects.
 */
public final class OutcomeParameters2 extends Tag implements Comparable<OutcomeParameters2> {
    private static final int APPLICATION_IDENTIFIER = 79;
    private static final int APPLICATION_PRIORITY_INDICATOR = 135;
    private static final int KERNEL_IDENTIFIER = 0x9F2A;

    private final Map<Integer, Tag> entry;
    private final int recordNumber;

    public OutcomeParameters2(Map<Integer, Tag> entry, int recordNumber) {
        super(0x61, null, new ArrayList<>(entry.values()));
        this.entry = entry;
        this.recordNumber = recordNumber;
    }

    /** The application priority indicator's byte (0 when the entry has none). */
    public int getSdkFlags() {
        Tag indicator = entry.get(APPLICATION_PRIORITY_INDICATOR);
        if (indicator == null || indicator.getPayload().isEmpty()) {
            return 0;
        }
        return indicator.getPayload().toByteArray()[0] & 0xFF;
    }

    /** The entry's application identifier (tag 4F). */
    public Tag getTag() {
        return entry.get(APPLICATION_IDENTIFIER);
    }

    /** The entry's application identifier (tag 4F) as a value; empty when the entry has none. */
    public com.s.hex.HexValue getIdentifier() {
        return aid();
    }

    /** The entry's application identifier (tag 4F) as the value a SELECT names; empty when the entry has none. */
    public com.s.tlv.TlvData aid() {
        Tag identifier = getTag();
        return identifier == null ? new com.s.tlv.TlvData(null) : identifier.getPayload();
    }

    /**
     * The entry's kernel identifier (tag 9F2A, EMV Book B): byte 1 names the kernel (bits 8-7 the
     * kind, international or domestic); empty when the entry has none.
     */
    public com.s.hex.HexValue getDescriptor() {
        Tag kernelIdentifier = entry.get(KERNEL_IDENTIFIER);
        return kernelIdentifier == null ? new com.s.tlv.TlvData(null) : kernelIdentifier.getPayload();
    }

    /** Bits 4 to 1 of the priority indicator: 1 is the highest, 0 means no priority. */
    private int priority() {
        return getSdkFlags() & 0x0F;
    }

    @Override
    public int compareTo(OutcomeParameters2 other) {
        int mine = priority() == 0 ? 16 : priority();
        int theirs = other.priority() == 0 ? 16 : other.priority();
        if (mine != theirs) {
            return Integer.compare(mine, theirs);
        }
        return Integer.compare(recordNumber, other.recordNumber);
    }
}
