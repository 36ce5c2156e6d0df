/*
 * Parses an FCI proprietary template. It finds the issuer discretionary data tag, passes that
 * tag's content to the nested parser given at construction, and wraps the resulting
 * FciIssuerDataPpse in a ProprietaryTemplateDataPpse; the wrapper holds null when the tag has no
 * content. A static helper also hands out a cached process id.
 */
package com.sdk.ppse;

import com.talrolio.mpos.sdk.core.emv.tlv.As;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.sdk.apdu.ApduResponseParser;
import com.sdk.apdu.TlvResponseParser;
import com.sdk.emv.FciIssuerDataPpse;
import com.sdk.emv.ProprietaryTemplateDataPpse;
import com.s.dt.TlvParser;

import org.jetbrains.annotations.NotNull;

public final class FciProprietaryTemplateParser extends TlvResponseParser {
    public static int counter;
    public static int processId;

    public FciProprietaryTemplateParser(@NotNull ApduResponseParser decoder) {
        super(decoder);
    }

    @Override
    public final Object parse(byte[] bytes) {
        Tlv fciIssuerDiscretionary;
        fciIssuerDiscretionary = TlvResponseParser.findByTag(TlvParser.filterByTags(bytes, new String[]{As.FILE_CONTROL_INFORMATION_FCI_ISSUER_DISCRETIONARY_DATA.Build()}), As.FILE_CONTROL_INFORMATION_FCI_ISSUER_DISCRETIONARY_DATA.Build());
        byte[] content = fciIssuerDiscretionary.getContent();
        FciIssuerDataPpse directory = content != null ? (FciIssuerDataPpse) parseNested(content) : null;
        return new ProprietaryTemplateDataPpse(directory);
    }

    // Refreshes the cached process id once every 7877400 calls.
    public static int nextProcessId() {
        // With counter at its initial 0, the first call reads the pid, and calls 7877400, 15754800
        // and so on read it again.
        if (counter % 7877400 == 0) {
            processId = android.os.Process.myPid();
        }
        counter++;
        return processId;
    }
}
