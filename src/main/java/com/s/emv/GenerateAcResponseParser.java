/*
 * Parses a Generate AC response. Data with more than one top-level TLV is rejected; otherwise the
 * same APDU goes to TlvFlattener.parse, which parses it again and flattens nested tags. The public
 * parse only delegates to parseResponse.
 */
package com.s.emv;

import com.s.apdu.ResponseApdu;
import com.s.date.ByteData;
import com.s.errors.ResponseParseException;
import com.s.logging.Logger;
import com.s.parsing.TlvParser;
import com.billing.plans.Tag;

import java.util.List;

public final class GenerateAcResponseParser extends TlvFlattener {

  private final Logger connection =
      Logger.create(
          "ContactlessReaderSdk::core",
          GenerateAcResponseParser.class.getSimpleName(),
          "3.0.4"
      );

  private List<Tag> parseResponse(ResponseApdu responseApdu) throws ResponseParseException {
    try {
      List<Tag> tags = TlvParser.parseList(ByteData.of(responseApdu.data), null);
      int tagsCount =  tags.size();
      // Zero top-level tags pass this check and go on to the flattener.
      if (tagsCount > 1) {
        // Should Be BER TLV structure with only one tag during Generate AC response.
        throw new ResponseParseException("Generate Ac Response contains incorrect data");
      } else {
        return super.parse(responseApdu);
      }
    } catch (Exception e) {
      // The count error thrown above is caught here too, so callers always see this message, with
      // the original exception as the cause.
      throw new ResponseParseException("Generate Ac Response is parsed incorrectly.", e);
    }
  }

  @Override
  public final List<Tag> parse(ResponseApdu responseApdu) throws ResponseParseException {
    return parseResponse(responseApdu);
  }
}
