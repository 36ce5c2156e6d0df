package com.zalratec.tlv;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * A data object whose value is a list of tags, one after the other in BER form (such as the tags the
 * terminal gives in a data exchange).
 */
public class TagIdList extends Tag {
    public TagIdList(int number, @Nullable TlvData value) {
        super(number, value);
    }

    /** The tag numbers of the list; a list that ends inside a tag throws IllegalArgumentException. */
    @NotNull
    public List<Integer> ids() {
        byte[] bytes = value().toByteArray();
        List<Integer> ids = new ArrayList<>();
        int i = 0;
        while (i < bytes.length) {
            int id = bytes[i] & 0xFF;
            if ((bytes[i++] & 0x1F) == 0x1F) {
                do {
                    if (i >= bytes.length) {
                        throw new IllegalArgumentException("Tag list ends inside a tag at " + i);
                    }
                    id = (id << 8) | (bytes[i] & 0xFF);
                } while ((bytes[i++] & 0x80) != 0);
            }
            ids.add(id);
        }
        return ids;
    }
}
