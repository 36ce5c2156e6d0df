package com.sdk.apdu;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Parses the TLV data of a card's response; a template nested in it goes to the decoder given for
 * its content.
 */
public abstract class TlvResponseParser implements ApduResponseParser<Object> {
    @Nullable
    private final ApduResponseParser<?> decoder;

    protected TlvResponseParser() {
        this.decoder = null;
    }

    protected TlvResponseParser(@NotNull ApduResponseParser<?> decoder) {
        this.decoder = decoder;
    }

    /** The nested template's content, parsed by the decoder this parser was given. */
    protected final Object parseNested(@NotNull byte[] content) {
        if (decoder == null) {
            throw new IllegalStateException(getClass().getSimpleName() + " has no parser for nested data");
        }
        return decoder.parse(content);
    }

    /** The first TLV of the list with the tag, or one with the tag and no content when none has it. */
    @NotNull
    public static Tlv findByTag(@NotNull List<Tlv> tlvs, @NotNull String tag) {
        for (Tlv tlv : tlvs) {
            if (tag.equals(tlv.getTag())) {
                return tlv;
            }
        }
        return new Tlv(tag);
    }
}
