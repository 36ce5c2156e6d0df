/*
 * Decodes the card's usage control content into boolean fields once, at construction, so later
 * readers see fixed flags rather than bytes. Eight bits come from entry 0 of getByteInfoList() and
 * only the eighth and seventh from entry 1; PurchaseCheck, CashbackCheck and UsageControlCheck
 * read the public ones.
 */
package com.lorlatec.config;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.dn.ByteInfo;
import com.sdk.buffer.ByteInfoList;

import org.jetbrains.annotations.Nullable;

/**
 * Application usage control representation, two bytes of bit flags.<br/>
 */
@SuppressWarnings("FieldCanBeLocal")
public final class UsageControl extends ByteInfoList {
    private final int formatVersion = 1;
    /**
     * Never changed from 0, so every single-named bit comes from the first byte.
     */
    private int byteInfoIndex = 0;
    private final boolean hasEighth;
    private final boolean seventh;
    final public boolean sixth;
    final public boolean fifth;
    final public boolean fourth;
    final public boolean third;
    private final boolean second;
    final public boolean first;

    final public boolean secondEighth;
    final public boolean secondSeventh;

    /**
     * Reads entries 0 and 1 right after super(srcByteArray, 2), also when the Tlv or its content
     * was null.
     */
    private UsageControl(@Nullable byte[] srcByteArray) {
        super(srcByteArray, 2);
        hasEighth = getByteInfoList().get(byteInfoIndex).isSet(ByteInfo.Bit.EIGHTH);
        seventh = getByteInfoList().get(byteInfoIndex).isSet(ByteInfo.Bit.SEVENTH);
        sixth = getByteInfoList().get(byteInfoIndex).isSet(ByteInfo.Bit.SIXTH);
        fifth = getByteInfoList().get(byteInfoIndex).isSet(ByteInfo.Bit.FIFTH);
        fourth = getByteInfoList().get(byteInfoIndex).isSet(ByteInfo.Bit.FOURTH);
        third = getByteInfoList().get(byteInfoIndex).isSet(ByteInfo.Bit.THIRD);
        second = getByteInfoList().get(byteInfoIndex).isSet(ByteInfo.Bit.SECOND);
        first = getByteInfoList().get(byteInfoIndex).isSet(ByteInfo.Bit.FIRST);

        secondEighth = getByteInfoList().get(1).isSet(ByteInfo.Bit.EIGHTH);
        secondSeventh = getByteInfoList().get(1).isSet(ByteInfo.Bit.SEVENTH);
    }

    public UsageControl(@Nullable Tlv tlv) {
        this(tlv != null ? tlv.getContent() : null);
    }
}
