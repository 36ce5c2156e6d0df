package com.zalratec.tlv;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

import org.jetbrains.annotations.Nullable;

/** A data object of the terminal's configuration (such as the data exchange's time-out, DF8127). */
public class DataTag extends Tag {
    public DataTag(int number, @Nullable TlvData value) {
        super(number, value);
    }
}
