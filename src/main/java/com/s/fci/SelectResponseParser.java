/*
 * Turns select command response bytes into SelectResponseData by pulling out the FCI template
 * value and parsing it with the injected template parser. Error bytes become a SelectApduError.
 * parseResponse is the generic entry point and delegates to toResponse.
 */
package com.s.fci;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.SelectApduError;
import com.talrolio.mpos.sdk.core.emv.tlv.As;
import com.sdk.emv.ProprietaryTemplateDataSelect;
import com.s.model.TemplateData;
import com.s.y.ApduHandler;
import com.s.parsing.DataParser;
import com.s.select.SelectResponseData;
import com.s.dt.TlvParser;

import org.jetbrains.annotations.NotNull;

public final class SelectResponseParser implements ApduHandler {
    private final DataParser<ProprietaryTemplateDataSelect> templateParser;

    @NotNull
    public final SelectResponseData toResponse(@NotNull final byte[] bytes) {
        byte[] fciTemplateBytes = TlvParser.extractValue(bytes, As.FILE_CONTROL_INFORMATION_FCI_TEMPLATE.Build());
        // When extractValue finds no FCI template it returns null, and the response is then built
        // with a null template instead of failing.
        TemplateData proprietaryTemplateDataSelect = fciTemplateBytes != null ? this.templateParser.parse(fciTemplateBytes) : null;
        return new SelectResponseData(proprietaryTemplateDataSelect);
    }

    @Override
    public final ApduError parseError(byte[] bytes) {
        return new SelectApduError(bytes);
    }

    public SelectResponseParser(@NotNull final DataParser<ProprietaryTemplateDataSelect> templateParser) {
        this.templateParser = templateParser;
    }

    @Override
    public final Object parseResponse(byte[] bytes) {
        return this.toResponse(bytes);
    }
}
