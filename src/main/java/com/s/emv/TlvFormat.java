package com.s.emv;

import com.billing.plans.Tag;
import com.s.apdu.ResponseApdu;
import com.s.errors.ResponseParseException;

import java.util.List;

/** How a flow handler reads the data objects out of the card's answer to its command. */
public interface TlvFormat {
    List<Tag> parse(ResponseApdu responseApdu) throws ResponseParseException;
}
