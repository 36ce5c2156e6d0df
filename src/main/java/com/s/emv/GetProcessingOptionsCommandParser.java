/*
 * Splits a Get Processing Options response made of one template into two tags: the first two
 * payload bytes become tag 130 and the remainder becomes tag 148. The public parse wraps the APDU
 * bytes and calls the private overload. The template itself is not returned, and its tag id is not
 * checked.
 */
package com.s.emv;

import com.s.apdu.ResponseApdu;
import com.s.date.ByteData;
import com.s.errors.ResponseParseException;
import com.s.logging.Logger;
import com.s.parsing.TlvParser;
import com.billing.plans.Tag;
import com.billing.plans.TagFactory;

import java.util.ArrayList;
import java.util.List;

public final class GetProcessingOptionsCommandParser implements ResponseParser {

  private final Logger logger =
      Logger.create(
          "ContactlessReaderSdk::core",
          GetProcessingOptionsCommandParser.class.getSimpleName(),
          "3.0.4"
      );

  private List<Tag> parse(ByteData responseData) throws ResponseParseException {
    List<Tag> tagList;
    try {
      tagList = TlvParser.parseList(responseData, null);
      // Zero or several top-level tags are rejected; the catch below replaces this message with
      // its own.
      if (tagList.size() != 1) {
        throw new ResponseParseException("Get Processing Options Command Response is empty");
      }
    } catch (Exception e) {
      throw new ResponseParseException(
          "Get Processing Options Command Response is empty or is in incorrect Format.");
    }
    var getProcessingOptionsTemplate = tagList.get(0);
    // At least 6 bytes are required, so the tag-148 value always has 4 or more bytes. This check
    // is outside the try, so its message is kept.
    if (getProcessingOptionsTemplate.getPayload().length() < 6) {
      throw new ResponseParseException("Get Processing Options Command Response is incorrect in length");
    }
    var responseTlv = getProcessingOptionsTemplate.getPayload();
    // AIP
    List<Tag> grandChild = new ArrayList<>();
    byte[] aip = new byte[2];
    System.arraycopy(responseTlv.toByteArray(), 0, aip, 0, 2);
    grandChild.add(TagFactory.create(130, aip));

    // AFL
    byte[] afl = new byte[responseTlv.length() - 2];
    // Copies everything after the first 2 bytes; for example, a 14-byte payload gives a 12-byte
    // value.
    System.arraycopy(
        responseTlv.toByteArray(), 2, afl, 0, responseTlv.length() - 2);
    grandChild.add(TagFactory.create(148, afl));
    return grandChild;
  }

  @Override
  public final List<Tag> parse(ResponseApdu responseApdu) throws ResponseParseException {
    return parse(ByteData.of(responseApdu.data));
  }
}
