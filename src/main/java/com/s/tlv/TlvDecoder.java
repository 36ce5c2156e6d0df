package com.s.tlv;

import com.billing.plans.Tag;
import com.s.apdu.ResponseApdu;
import com.s.date.ByteData;
import com.s.emv.TlvFormat;
import com.s.errors.ResponseParseException;
import com.s.parsing.TlvParser;
import com.s.settings.HandlerSettings;

import java.util.List;

/**
 * Reads the card's answer as its top-level BER-TLV data objects, constructed ones whole; as a session
 * handler's settings, it is how the handler reads the card's answers.
 */
public final class TlvDecoder implements TlvFormat, HandlerSettings {
    @Override
    public List<Tag> parse(ResponseApdu responseApdu) throws ResponseParseException {
        try {
            return TlvParser.parseList(ByteData.of(responseApdu.data), null);
        } catch (Exception e) {
            throw new ResponseParseException("Parsing Failed.");
        }
    }
}
