package com.s.emv;

import com.billing.plans.Tag;
import com.s.apdu.ResponseApdu;
import com.s.errors.ResponseParseException;

import java.util.List;

/** Reads the data objects out of a card's response to one command. */
public interface ResponseParser extends TlvFormat {
    List<Tag> parse(ResponseApdu responseApdu) throws ResponseParseException;
}
