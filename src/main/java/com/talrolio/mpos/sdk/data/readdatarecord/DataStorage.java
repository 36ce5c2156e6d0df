package com.talrolio.mpos.sdk.data.readdatarecord;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

/**
 * The data storage that the host answered with, to be sent to the card: {@link #a} the updated
 * template as a data object, {@link #b} the commit control settings of its write.
 */
public final class DataStorage {
    public final Tlv a;
    public final byte[] b;

    public DataStorage(Tlv a, byte[] b) {
        this.a = a;
        this.b = b;
    }
}
