/*
 * Handles the response to a PPSE select. parse pulls the FCI template value out of the bytes,
 * passes it to the TemplateParser given at construction, and wraps the result in a
 * SelectPpseResponse; the response holds null when no FCI template is present. Error bytes become
 * a SelectApduError.
 */
package com.sdk.ppse;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.SelectApduError;
import com.talrolio.mpos.sdk.core.emv.tlv.As;
import com.s.y.ApduHandler;
import com.sdk.apdu.TemplateParser;
import com.sdk.emv.FciTemplate;
import com.sdk.emv.ProprietaryTemplateDataPpse;
import com.sdk.select.SelectPpseResponse;
import com.s.dt.TlvParser;

import org.jetbrains.annotations.NotNull;

public final class SelectPpseHandler implements ApduHandler {
    /**
     * Parses the content of the FCI template into its proprietary PPSE data.
     */
    private final TemplateParser<ProprietaryTemplateDataPpse> parser;

    @Override
    public final Object parse(byte[] bytes) {
        byte[] fci = TlvParser.extractValue(bytes, As.FILE_CONTROL_INFORMATION_FCI_TEMPLATE.Build());
        FciTemplate<ProprietaryTemplateDataPpse> information = fci != null ? parser.parseTemplate(fci) : null;
        return new SelectPpseResponse(information);
    }

    @Override
    public final ApduError createError(byte[] bytes) {
        return new SelectApduError(bytes);
    }

    public SelectPpseHandler(@NotNull TemplateParser<ProprietaryTemplateDataPpse> parser) {
        this.parser = parser;
    }
}
