package com.s.emv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.billing.plans.OutcomeParameters2;
import com.billing.plans.Tag;
import com.s.apdu.ResponseApdu;
import com.s.errors.ResponseParseException;
import com.s.util.HexUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ResponseParsersTest {
    private static ResponseApdu answer(String hex) {
        return new ResponseApdu(HexUtils.hexToBytes(hex));
    }

    private static List<String> shown(List<Tag> tags) {
        List<String> out = new ArrayList<>();
        for (Tag tag : tags) out.add(tag.toString());
        return out;
    }

    @Test
    public void generateAcFormatOneSplitsIntoCidAtcCryptogramAndIssuerData() throws Exception {
        assertEquals(List.of("9F27=80", "9F36=0012", "9F26=1122334455667788", "9F10=0A0B"),
                shown(new CryptogramDataParser().parse(answer("800D80001211223344556677880A0B9000"))));
        assertThrows(ResponseParseException.class, () -> new CryptogramDataParser().parse(answer("800280009000")));
    }

    @Test
    public void generateAcFormatTwoGivesTheTemplatesObjects() throws Exception {
        assertEquals(List.of("9F27=40", "9F36=0001"),
                shown(new GenerateAcResponseParser().parse(answer("77099F2701409F360200019000"))));
        assertThrows(ResponseParseException.class,
                () -> new GenerateAcResponseParser().parse(answer("77039F2701409F2701409000")));
    }

    @Test
    public void gpoFormatOneSplitsIntoAipAndAfl() throws Exception {
        assertEquals(List.of("82=1980", "94=08010100"),
                shown(new GetProcessingOptionsCommandParser().parse(answer("800619800801010090" + "00"))));
        assertThrows(ResponseParseException.class,
                () -> new GetProcessingOptionsCommandParser().parse(answer("800319800890" + "00")));
    }

    @Test
    public void readRecordNeedsOneTemplateAndASuccessStatus() throws Exception {
        TerminalSession session = () -> 1;
        assertEquals(List.of("5A=5413330089010011", "5F24=491231"),
                shown(new ReadRecordParser(session).parse(answer("70105A0854133300890100115F24034912319000"))));
        assertThrows(ResponseParseException.class,
                () -> new ReadRecordParser(session).parse(answer("70105A0854133300890100115F24034912316A82")));
        assertEquals(List.of(), new ReadRecordParser(() -> 11).parse(answer("6A82")));
    }

    @Test
    public void relayResistanceSplitsEntropyAndTimes() throws Exception {
        assertEquals(List.of("DF8302=01020304", "DF8303=0010", "DF8304=0020", "DF8305=0005"),
                shown(new RelayResistanceParser().parse(answer("800A01020304001000200005" + "9000"))));
        assertThrows(ResponseParseException.class,
                () -> new RelayResistanceParser().parse(answer("8008010203040010002090" + "00")));
    }

    @Test
    public void fciListsTheDirectoryEntriesWithAnAid() throws Exception {
        String entry = "61094F07A0000000041010";
        List<Tag> entries = new FciTemplateParser().parse(answer(fciOf(entry)));
        assertEquals(1, entries.size());
        assertEquals("4F=A0000000041010", ((OutcomeParameters2) entries.get(0)).getTag().toString());
        assertThrows(ResponseParseException.class, () -> new FciTemplateParser().parse(answer("A5009000")));
        assertThrows(ResponseParseException.class, () -> new FciTemplateParser().parse(answer("9000")));
    }

    private static String fciOf(String entry) {
        String bf0c = "BF0C" + String.format("%02X", entry.length() / 2) + entry;
        String a5 = "A5" + String.format("%02X", bf0c.length() / 2) + bf0c;
        String body = "840E325041592E5359532E4444463031" + a5;
        return "6F" + String.format("%02X", body.length() / 2) + body + "9000";
    }
}
