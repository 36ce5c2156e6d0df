package com.zalratec.dol;

import com.billing.date.Tlv;
import com.s.tlv.TlvData;
import com.zalratec.bytes.Bytes;
import com.zalratec.tlv.DolEntry;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses a data object list (DOL): tags and lengths one after the other, each tag in BER form (a first
 * byte whose low five bits are all set is followed by bytes up to one without bit 8), each length one
 * byte, or 0x81..0x84 and that many bytes. A list that ends inside an entry throws IllegalArgumentException.
 */
public final class DolParser {
    private DolParser() {
    }

    @NotNull
    public static List<DolEntry> parse(@NotNull TlvData dol) {
        byte[] bytes = dol.toByteArray();
        List<DolEntry> entries = new ArrayList<>();
        int i = 0;
        while (i < bytes.length) {
            byte[] tagBytes = Tlv.readTag(bytes, i).getBytes();
            i += tagBytes.length;
            Bytes tag = Bytes.wrap(tagBytes);
            need(bytes, i);
            int length = bytes[i++] & 0xFF;
            if (length > 0x80) {
                int count = length - 0x80;
                if (count > 4) {
                    throw new IllegalArgumentException("DOL length of " + count + " bytes at " + (i - 1));
                }
                length = 0;
                for (int k = 0; k < count; k++) {
                    need(bytes, i);
                    length = (length << 8) | (bytes[i++] & 0xFF);
                }
            }
            entries.add(new DolEntry(tag, length));
        }
        return entries;
    }

    private static void need(byte[] bytes, int index) {
        if (index >= bytes.length) {
            throw new IllegalArgumentException("DOL ends inside an entry at " + index);
        }
    }
}
