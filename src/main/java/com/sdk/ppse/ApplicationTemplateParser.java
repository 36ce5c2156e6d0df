/*
 * Parses a PPSE directory made of application templates that follow one another, and collects each
 * template, in order, as a DirectoryEntry inside an FciIssuerDataPpse. parse starts the walk at
 * index 0. parseApplications extracts a template, picks its ADF name, label, priority indicator,
 * kernel id and extended selection tags, drops the bytes it has consumed, and repeats.
 */
package com.sdk.ppse;

import com.talrolio.mpos.sdk.core.emv.tlv.As;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.sdk.apdu.TlvResponseParser;
import com.sdk.hex.HexDecoder;
import com.sdk.emv.CardApplication;
import com.sdk.emv.DirectoryEntry;
import com.sdk.emv.FciIssuerDataPpse;
import com.s.dt.TlvParser;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;

public final class ApplicationTemplateParser extends TlvResponseParser {
    /**
     * Fallback priority indicator, holding the single byte 0x0F, used when a template's own
     * indicator has no content.
     */
    private final Tlv defaultPriorityTlv = new Tlv(As.APPLICATION_PRIORITY_INDICATOR.Build(), HexDecoder.decode("0F"), 0, 0, 12, null);
    /**
     * Added to a template's value length to find where the remaining data starts.
     */
    private final int offset = 1;
    private final String tagValue = "0F";

    @Override
    public final Object parse(byte[] bytes) {
        ArrayList<DirectoryEntry> applications = new ArrayList<>();
        parseApplications(bytes, applications, 0);
        return new FciIssuerDataPpse(applications);
    }

    // Reads one application template after another from the remaining data.
    private final void parseApplications(byte[] bytes, List<DirectoryEntry> applications, int index) {
        Tlv fci;
        int counter = index;
        byte[] decodedData = bytes;
        while (true) {
            // extractValue returns null when no application template is left, which ends the walk;
            // input with no template yields an empty list.
            byte[] applicationTemplate = TlvParser.extractValue(decodedData, As.APPLICATION_TEMPLATE.Build());
            if (applicationTemplate == null) {
                return;
            }
            List<Tlv> firstApplicationInfoList = TlvParser.filterByTags(applicationTemplate, new String[]{As.APPLICATION_DEDICATED_FILE_ADF_NAME.Build(), As.APPLICATION_LABEL.Build(), As.APPLICATION_PRIORITY_INDICATOR.Build(), As.KERNEL_ID.Build(), As.EXTENDED_SELECTION.Build()});
            fci = TlvResponseParser.findByTag(firstApplicationInfoList, As.APPLICATION_DEDICATED_FILE_ADF_NAME.Build());
            Tlv appLabelTlv = TlvResponseParser.findByTag(firstApplicationInfoList, As.APPLICATION_LABEL.Build());
            Tlv priorityIndicator = TlvResponseParser.findByTag(firstApplicationInfoList, As.APPLICATION_PRIORITY_INDICATOR.Build());
            // When the indicator has no content, defaultPriorityTlv is swapped in, so the
            // CardApplication still receives a priority.
            byte[] content = priorityIndicator.getContent();
            if (content == null) {
                priorityIndicator = defaultPriorityTlv;
            }
            CardApplication parseApplication = new CardApplication(appLabelTlv, priorityIndicator);
            Tlv kernelTlv = TlvResponseParser.findByTag(firstApplicationInfoList, As.KERNEL_ID.Build());
            Tlv extendedSelection = TlvResponseParser.findByTag(firstApplicationInfoList, As.EXTENDED_SELECTION.Build());
            // counter records the entry's position in the walk: 0 for the first template, 1 for
            // the next, and so on.
            applications.add(new DirectoryEntry(fci, parseApplication, kernelTlv, extendedSelection, counter));
            // Stops when nothing remains past the consumed span; for example, 20 bytes of data
            // with a 19-byte template value give 20 <= 20, so no further template is read.
            if (decodedData.length <= applicationTemplate.length + offset) {
                return;
            }
            // Continues on the bytes after the first template.length + 1; for example, 30 bytes
            // with a 12-byte template value continue from index 13 with 17 bytes.
            byte[] copyOfRange = ArraysKt.copyOfRange(decodedData, applicationTemplate.length + offset, decodedData.length);
            counter++;
            decodedData = copyOfRange;
        }
    }
}
