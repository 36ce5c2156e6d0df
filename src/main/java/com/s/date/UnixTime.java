package com.s.date;

import com.core.codec.HexCodec;
import com.s.tlv.TlvData;

import org.jetbrains.annotations.NotNull;

/** A point in time as Unix time (whole seconds since 1970-01-01 UTC), refreshed to now on request. */
public final class UnixTime {
    private long seconds;

    /** Sets the time to now. */
    public void update() {
        seconds = System.currentTimeMillis() / 1000L;
    }

    /** The seconds since 1970-01-01 UTC as last set; 0 before the first update. */
    public long getSeconds() {
        return seconds;
    }

    /** A value given as hex text (two digits a byte), as a data object's value. */
    @NotNull
    public static TlvData toBytes(@NotNull String hex) {
        return new TlvData(HexCodec.hexToBytes(hex));
    }
}
