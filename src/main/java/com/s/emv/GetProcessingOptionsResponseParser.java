/*
 * Parses a Get Processing Options response the same way the Generate AC parser does: more than one
 * top-level TLV is an error, otherwise the APDU is flattened by TlvFlattener.parse.
 */
package com.s.emv;

import com.s.apdu.ResponseApdu;
import com.s.date.ByteData;
import com.s.errors.ResponseParseException;
import com.s.parsing.TlvParser;
import com.billing.plans.Tag;

import java.util.List;

public final class GetProcessingOptionsResponseParser extends TlvFlattener {

  private List<Tag> parseResponse(ResponseApdu responseApdu) throws ResponseParseException {
    try {
      List<Tag> tags = TlvParser.parseList(ByteData.of(responseApdu.data), null);
      if (tags.size() > 1) {
        // Should Be BER TLV structure with only one tag during Get Processing Options response.
        throw new ResponseParseException("Get Processing Options Response contains incorrect data");
      } else {
        return super.parse(responseApdu);
      }
    } catch (Exception e) {
      // Wraps the count error and any flattening failure alike, keeping the original as the cause.
      // Data with no tags passes the check and goes to the flattener.
      throw new ResponseParseException("Get Processing Options Response is parsed incorrectly.", e);
    }
  }

  @Override
  public final List<Tag> parse(ResponseApdu responseApdu) throws ResponseParseException {
    return parseResponse(responseApdu);
  }
}
