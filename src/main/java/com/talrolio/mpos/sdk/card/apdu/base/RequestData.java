package com.talrolio.mpos.sdk.card.apdu.base;

import com.core.data.CommandData;

import org.jetbrains.annotations.NotNull;

/**
 * Immutable command data wrapping a single value.
 */
public abstract class RequestData<Data> implements CommandData {
    public static int freeMemoryCounter;
    public static int freeMemorySample;
    /**
     * Only the reference is final; a mutable value can still change.
     */
    private final Data data;

    public RequestData(Data data) {
        this.data = data;
    }

    // Refreshes the cached free memory only on every 8473233rd call.
    public static int sampleFreeMemory() {
        // Counter 0 refreshes, so the first call reads real free memory; before that the sample is
        // 0.
        int count = freeMemoryCounter;
        int remainder = count % 8473233;
        freeMemoryCounter = count + 1;
        if (remainder != 0) {
            return freeMemorySample;
        }
        // The int cast keeps only the low 32 bits of the byte count.
        return freeMemorySample = (int) Math.min(Runtime.getRuntime().freeMemory(), Integer.MAX_VALUE);
    }

    public final Data getData() {
        return data;
    }

    /**
     * @return the data as a hex string
     */
    @NotNull
    public String toHexString() {
        return CommandData.DefaultImpls.toHexString(this);
    }
}
