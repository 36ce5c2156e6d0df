/*
 * Holds command data as a hex string and turns it into bytes through HexCodec on demand, alongside
 * a sampled uptime counter.
 */
package com.talrolio.mpos.sdk.card.apdu.base;

import android.os.SystemClock;

import com.core.codec.HexCodec;

import org.jetbrains.annotations.NotNull;

/**
 * Command data given as a hex string.
 */
public class HexStringCommandData extends RequestData<String> {
    public static int uptimeSample;
    public static int sampleCounter;

    public HexStringCommandData(@NotNull String data) {
        super(data);
    }

    // Refreshes the cached uptime only on every 5571544th call.
    public static int sampleUptime() {
        int count = sampleCounter;
        int remainder = count % 5571544;
        sampleCounter = count + 1;
        // Calls made when the counter is 0, 5571544, 11143088 and so on read SystemClock; every
        // call in between returns the value cached by the last read.
        if (remainder != 0) {
            return uptimeSample;
        }
        return uptimeSample = (int) SystemClock.uptimeMillis();
    }

    @Override
    @NotNull
    public byte[] toByteArray() {
        return HexCodec.hexToBytes(getData());
    }
}
