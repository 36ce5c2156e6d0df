package com.lorlatec.records;

import com.lorlatec.checks.AflFormat;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.ArrayList;
import java.util.List;

/**
 * The data of the card's read: the AFL the card sent, the records it names and the TLVs read from them.
 */
public final class CardReadData {
    /** The AFL from the card, or null when the card sent none. */
    public Tlv aflTlv;
    /** The layout of the AFL's entries. */
    public final AflFormat aflFormat = new AflFormat();
    /** The records to read, parsed from the AFL. */
    public List readRecordParameters = new ArrayList<>();
    /** The TLVs read from the card's records. */
    public List<Tlv> readTlvs = new ArrayList<>();
}
