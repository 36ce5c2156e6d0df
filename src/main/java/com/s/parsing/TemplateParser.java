package com.s.parsing;

import com.sdk.apdu.TlvResponseParser;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Parses a template of a card's answer: the subclass reads the template's data objects, and the
 * content of a template nested in it goes to the parser of the context this parser was given.
 *
 * @param <T> the parsed content
 */
public abstract class TemplateParser<T> implements DataParser<T> {
    @NotNull
    private final ParserContext context;

    protected TemplateParser(@NotNull ParserContext context) {
        this.context = context;
    }

    /** The template's parsed content. */
    public abstract Object parseTemplate(byte[] bytes);

    @Override
    @SuppressWarnings("unchecked")
    public final T parse(@NotNull byte[] bytes) {
        return (T) parseTemplate(bytes);
    }

    /** The content of the nested template, parsed by the context's parser. */
    protected final Object parseNested(@NotNull byte[] content) {
        return context.parse(content);
    }

    /** The first TLV of the list with the tag, or one with the tag and no content when none has it. */
    @NotNull
    protected static Tlv findTlv(@NotNull List<Tlv> tlvs, @NotNull String tag) {
        return TlvResponseParser.findByTag(tlvs, tag);
    }
}
