/*
 * Parses the proprietary template of a select response. It keeps the bytes for seven EMV tags:
 * label, priority, PDOL, language preference, issuer code table index, preferred name and FCI
 * issuer discretionary data. It then looks up each of these tags and assembles a
 * ProprietaryTemplateDataSelect. The discretionary data is parsed again through the inherited
 * parseNested into an FciIssuerDataSelect. A static counter also serves a cached random value.
 */
package com.s.fci;

import com.talrolio.mpos.sdk.core.emv.tlv.As;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.sdk.emv.CardApplication;
import com.sdk.emv.FciIssuerDataSelect;
import com.sdk.emv.ProprietaryTemplateDataSelect;
import com.s.parsing.ParserContext;
import com.s.parsing.TemplateParser;
import com.s.dt.TlvParser;

import java.util.List;
import java.util.Random;

import org.jetbrains.annotations.NotNull;

public final class ProprietaryTemplateParser extends TemplateParser {
    public static int callCount;
    public static int cachedValue;

    @Override
    public final Object parseTemplate(final byte[] bytes) {
        // The tag strings are collected once for filtering, and each tag's Build() is called again
        // for the lookups below.
        String[] tags = new String[7];
        As labelTag = As.APPLICATION_LABEL;
        tags[0] = labelTag.Build();
        As priorityTag = As.APPLICATION_PRIORITY_INDICATOR;
        tags[1] = priorityTag.Build();
        As pdolTag = As.PROCESSING_OPTIONS_DATA_OBJECT_LIST_PDOL;
        tags[2] = pdolTag.Build();
        As languageTag = As.LANGUAGE_PREFERENCE;
        tags[3] = languageTag.Build();
        As codeTableTag = As.ISSUER_CODE_TABLE_INDEX;
        tags[4] = codeTableTag.Build();
        As preferredNameTag = As.APPLICATION_PREFERRED_NAME;
        tags[5] = preferredNameTag.Build();
        As discretionaryDataTag = As.FILE_CONTROL_INFORMATION_FCI_ISSUER_DISCRETIONARY_DATA;
        tags[6] = discretionaryDataTag.Build();
        // The lookups below search only the list that TlvParser.filterByTags returns for these
        // tags.
        List<Tlv> tlvs = TlvParser.filterByTags(bytes, tags);

        // The label and priority indicator are grouped into a CardApplication, and the other found
        // TLVs are passed on separately.
        CardApplication cardApplication = new CardApplication(
                findTlv(tlvs, labelTag.Build()),
                findTlv(tlvs, priorityTag.Build())
        );

        Tlv pdol = findTlv(tlvs, pdolTag.Build());
        Tlv langPref = findTlv(tlvs, languageTag.Build());

        Tlv issuerCodeTableIndex = findTlv(tlvs, codeTableTag.Build());
        Tlv applicationPreferredName = findTlv(tlvs, preferredNameTag.Build());
        Tlv fciDiscretionaryData = findTlv(tlvs, discretionaryDataTag.Build());

        byte[] content = fciDiscretionaryData.getContent();
        // Nested parsing runs only when the discretionary data has non-null content, and otherwise
        // fcidd stays null. The parseNested result must be an FciIssuerDataSelect, or the cast
        // throws ClassCastException.
        FciIssuerDataSelect fcidd = content != null ? (FciIssuerDataSelect) parseNested(content) : null;

        return new ProprietaryTemplateDataSelect(
                cardApplication,
                pdol,
                langPref,
                issuerCodeTableIndex,
                applicationPreferredName,
                fcidd
        );
    }

    public ProprietaryTemplateParser(@NotNull ParserContext context) {
        super(context);
        }

    // Returns a cached random value that is renewed once every 6225949 calls.
    public static int nextValue() {
        // The first call (count 0) draws a new value from the full int range, negatives included,
        // and calls 1 to 6225948 return that same value.
        int count = callCount;
        int remainder = count % 6225949;
        callCount = count + 1;
        if (remainder != 0) {
            return cachedValue;
        }
        return cachedValue = new Random().nextInt();
    }

}
