package com.s.parsing;

import com.billing.date.Bytes;
import com.billing.plans.Tag;
import com.s.date.ByteData;
import com.s.tlv.TlvData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;
import java.util.Map;

/**
 * The kernel's BER-TLV parser (com.billing.tlv.TlvParser) over the response parsers' byte types:
 * the tags in the data, in their order (a constructed tag holding its children), or by tag number.
 * {@code parent} is the constructed tag the data is the value of, or null at the top level.
 */
public final class TlvParser {
    private TlvParser() {
    }

    @NotNull
    public static List<Tag> parseList(@NotNull ByteData data, @Nullable Tag parent) throws Exception {
        return com.billing.tlv.TlvParser.parseTags(Bytes.wrap(data.toByteArray()), parent);
    }

    @NotNull
    public static List<Tag> parseList(@NotNull TlvData data, @Nullable Tag parent) throws Exception {
        return parseList(ByteData.of(data.toByteArray()), parent);
    }

    @NotNull
    public static Map<Integer, Tag> parseMap(@NotNull ByteData data, int offset, @Nullable Tag parent) throws Exception {
        return com.billing.tlv.TlvParser.parseTagMap(Bytes.wrap(data.toByteArray()), offset, parent);
    }

    @NotNull
    public static Map<Integer, Tag> parseMap(@NotNull TlvData data, int offset, @Nullable Tag parent) throws Exception {
        return parseMap(ByteData.of(data.toByteArray()), offset, parent);
    }
}
