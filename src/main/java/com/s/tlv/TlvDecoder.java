package com.s.tlv;

import com.billing.plans.Tag;
import com.s.apdu.ResponseApdu;
import com.s.date.ByteData;
import com.s.emv.TlvFormat;
import com.s.errors.ResponseParseException;
import com.s.parsing.TlvParser;

import java.util.List;

/** Reads the card's answer as its top-level BER-TLV data objects, constructed ones whole. */
public final class TlvDecoder implements TlvFormat {
    @Override
    public List<Tag> parse(ResponseApdu responseApdu) throws ResponseParseException {
        try {
            return TlvParser.parseList(ByteData.of(responseApdu.data), null);
        } catch (Exception e) {
            throw new ResponseParseException("Parsing Failed.");
        }
    }
}
