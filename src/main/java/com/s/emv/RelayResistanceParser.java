/*
 * Splits a relay resistance response into four tags. parse reads one top-level TLV and checks both
 * the APDU's template and an exact 10-byte payload. It copies the byte ranges 0-3, 4-5, 6-7 and
 * 8-9 into tags 14648066 to 14648069, appends them after the wrapper, and then removes the
 * wrapper.
 */
package com.s.emv;

import com.s.apdu.ResponseApdu;
import com.s.date.ByteData;
import com.s.errors.ResponseParseException;
import com.s.logging.Logger;
import com.s.parsing.TlvParser;
import com.billing.plans.Tag;
import com.billing.plans.TagFactory;

import java.util.List;

public final class RelayResistanceParser implements ResponseParser {

  private final Logger logger =
      Logger.create(
          "ContactlessReaderSdk::core",
          RelayResistanceParser.class.getSimpleName(),
          "3.0.4"
      );

  @Override
  public final List<Tag> parse(ResponseApdu responseApdu) throws ResponseParseException {
    try {
      List<Tag> tagList = TlvParser.parseList(ByteData.of(responseApdu.data), null);

      if (tagList.size() != 1) {
        throw new ResponseParseException("Relay Resistance Data Response is incorrect.");
      }
      var responseTag = tagList.get(0);
      var length = responseTag.getPayload().length();
      if (!responseApdu.hasValidTemplate()) {
        throw new ResponseParseException("Relay Resistance Response Template received from card is incorrect");
      }
      // Exactly 10 bytes is the sum of the 4 + 2 + 2 + 2 byte fields copied below, so every copy
      // stays in bounds.
      if (length != 10) {
        throw new ResponseParseException("Relay Resistance Response Length received from card is incorrect");
      }
      var responseData = responseTag.getPayload().toByteArray();
      byte[] measureOfDeviceRelayResistanceEntropy = new byte[4];
      System.arraycopy(responseData, 0, measureOfDeviceRelayResistanceEntropy, 0, 4);
      tagList.add(TagFactory.create(14648066, measureOfDeviceRelayResistanceEntropy));

      byte[] minTimeForProcessingRelayResistanceApdu = new byte[2];
      System.arraycopy(responseData, 4, minTimeForProcessingRelayResistanceApdu, 0, 2);
      tagList.add(TagFactory.create(14648067, minTimeForProcessingRelayResistanceApdu));

      byte[] maxTimeForProcessingRelayResistanceApdu = new byte[2];
      System.arraycopy(responseData, 6, maxTimeForProcessingRelayResistanceApdu, 0, 2);
      tagList.add(TagFactory.create(14648068, maxTimeForProcessingRelayResistanceApdu));

      byte[] deviceEstimatedTransmissionTimeForRelayResistanceApdu = new byte[2];
      System.arraycopy(responseData, 8, deviceEstimatedTransmissionTimeForRelayResistanceApdu, 0, 2);
      tagList.add(TagFactory.create(14648069, deviceEstimatedTransmissionTimeForRelayResistanceApdu));

      // Index 0 still holds the parsed wrapper; removing it leaves the four new tags in offset
      // order.
      tagList.remove(0);
      return tagList;
    } catch (Exception e) {
      // The specific messages above are discarded: every failure, including those checks, reaches
      // the caller as this single message with no cause.
      throw new ResponseParseException("RelayResistance Response is incorrect");
    }
  }
}
