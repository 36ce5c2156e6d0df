package com.zalratec.tlv;

import com.billing.date.Tlv;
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
            byte[] tag = Tlv.readTag(bytes, i).getBytes();
            ids.add(Tlv.toInt(tag));
            i += tag.length;
        }
        return ids;
    }
}
