package com.zalratec.dol;

import com.s.tlv.TlvData;
import com.zalratec.bytes.Bytes;

import org.jetbrains.annotations.NotNull;

/**
 * Fits a data object's value to the length a DOL entry gives it: a numeric value keeps its rightmost
 * bytes or gets leading zeros; a compressed numeric value keeps its leftmost bytes or gets trailing
 * 0xFF; any other value keeps its leftmost bytes or gets trailing zeros.
 */
public final class DolValues {
    private DolValues() {
    }

    @NotNull
    public static Bytes fit(@NotNull TlvData value, int length, @NotNull DataFormat format) {
        byte[] bytes = value.toByteArray();
        byte[] fitted = new byte[length];
        if (format == DataFormat.NUMERIC) {
            int copied = Math.min(length, bytes.length);
            System.arraycopy(bytes, bytes.length - copied, fitted, length - copied, copied);
            return Bytes.wrap(fitted);
        }
        int copied = Math.min(length, bytes.length);
        System.arraycopy(bytes, 0, fitted, 0, copied);
        if (format == DataFormat.COMPRESSED_NUMERIC) {
            for (int i = copied; i < length; i++) {
                fitted[i] = (byte) 0xFF;
            }
        }
        return Bytes.wrap(fitted);
    }
}
