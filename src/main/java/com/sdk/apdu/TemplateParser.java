package com.sdk.apdu;

import com.sdk.data.DataFormat;
import com.sdk.emv.FciTemplate;
import com.talrolio.mpos.sdk.core.emv.tlv.As;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.dt.TlvParser;

import org.jetbrains.annotations.NotNull;

/**
 * Parses the content of a file control information template: its DF name, and its proprietary
 * template through the parser given for that template's content.
 */
public class TemplateParser<T extends DataFormat> {
    private final ApduResponseParser<?> proprietaryTemplateParser;

    public TemplateParser(@NotNull ApduResponseParser<?> proprietaryTemplateParser) {
        this.proprietaryTemplateParser = proprietaryTemplateParser;
    }

    @NotNull
    @SuppressWarnings("unchecked")
    public FciTemplate<T> parseTemplate(@NotNull byte[] fci) {
        Tlv dfName = TlvResponseParser.findByTag(
                TlvParser.filterByTags(fci, new String[] {As.DEDICATED_FILE_DF_NAME.Build()}), As.DEDICATED_FILE_DF_NAME.Build());
        byte[] proprietaryTemplate = TlvParser.extractValue(fci, As.FILE_CONTROL_INFORMATION_FCI_PROPRIETARY_TEMPLATE.Build());
        T data = proprietaryTemplate != null ? (T) proprietaryTemplateParser.parse(proprietaryTemplate) : null;
        return new FciTemplate<>(dfName, data);
    }
}
