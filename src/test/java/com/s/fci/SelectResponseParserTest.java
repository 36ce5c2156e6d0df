package com.s.fci;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static com.s.util.HexUtils.hexToBytes;

import com.s.dt.TlvParser;
import com.s.select.SelectResponseData;
import com.sdk.emv.FciIssuerDataSelect;
import com.sdk.emv.ProprietaryTemplateDataSelect;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SelectResponseParserTest {
    private final List<byte[]> nested = new ArrayList<>();
    // The discretionary data's own parser: here it keeps the data objects it is given.
    private final SelectResponseParser parser = new SelectResponseParser(new ProprietaryTemplateParser(content -> {
        nested.add(content);
        return new FciIssuerDataSelect(new Tlv("84"), new Tlv("BF0C", content), TlvParser.filterByTags(content));
    }));

    private static String tlv(String tag, String value) {
        return tag + String.format("%02X", value.length() / 2) + value;
    }

    @Test
    public void theFciProprietaryTemplateOfASelectAnswerIsParsed() {
        String discretionary = tlv("9F4D", "0B0A");
        String proprietary = tlv("50", "41424344") + tlv("87", "01") + tlv("9F38", "9F6604") + tlv("5F2D", "656E")
                + tlv("BF0C", discretionary);
        byte[] answer = hexToBytes(tlv("6F", tlv("84", "A0000000041010") + tlv("A5", proprietary)));

        ProprietaryTemplateDataSelect template = (ProprietaryTemplateDataSelect) parser.toResponse(answer).template;

        assertArrayEquals(hexToBytes("41424344"), template.getApplication().getApplicationLabel().getContent());
        assertArrayEquals(hexToBytes("01"), template.getApplication().getApplicationPriority().getContent());
        assertArrayEquals(hexToBytes("9F6604"), template.getPdol().getContent());
        assertArrayEquals(hexToBytes("656E"), template.getLanguagePref().getContent());
        assertNull(template.getFciIssuer().getContent());
        assertArrayEquals(hexToBytes(discretionary), nested.get(0));
        assertEquals("9F4D", template.getTerminal().getEntries().get(0).getTag());
    }

    @Test
    public void anAnswerWithoutAnFciTemplateHasNoTemplate() {
        SelectResponseData data = parser.toResponse(hexToBytes(tlv("A5", tlv("87", "01"))));

        assertNull(data.template);
        assertEquals(0, nested.size());
    }
}
