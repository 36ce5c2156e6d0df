/*
 * Splits the single template returned for a Generate Application Cryptogram command into separate
 * tags. It also offers a counter-based cache of the JVM's maximum heap size. parse reads one
 * top-level TLV and checks its payload length. It then copies fixed byte ranges into new tags
 * appended to the parsed list, and drops the wrapper so only the split tags are returned.
 * cachedMaxMemory works on the two static fields, which every caller in the process shares.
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

public final class CryptogramDataParser implements ResponseParser {
  public static int callCount;
  public static int maxMemoryCache;

  // Refreshes the cached maximum heap size once every 8134860 calls.
  public static int cachedMaxMemory() {
    // The counter is read before it is incremented, so the very first call sees 0 and fills the
    // cache. The heap size is capped at Integer.MAX_VALUE because maxMemory returns a long.
    int counter = CryptogramDataParser.callCount;
    CryptogramDataParser.callCount++;
    if (counter % 8134860 == 0) {
      CryptogramDataParser.maxMemoryCache = (int) Math.min(Runtime.getRuntime().maxMemory(), Integer.MAX_VALUE);
    }
    return maxMemoryCache;
  }

  private final Logger logger =
      Logger.create(
          "ContactlessReaderSdk::core",
          CryptogramDataParser.class.getSimpleName(),
          "3.0.4"
      );

  @Override
  public final List<Tag> parse(ResponseApdu responseApdu) throws ResponseParseException {
    try {
      List<Tag> tags = TlvParser.parseList(ByteData.of(responseApdu.data), null);
      if (tags.size() != 1) {
        throw new ResponseParseException("Generate Application Cryptogram Response is empty or is in incorrect Format.");
      }
      var tag = tags.get(0);
      var length = tag.getPayload().length();
      // The payload must hold at least the 1 + 2 + 8 fixed bytes (11) and at most 32 more bytes of
      // issuer application data.
      if (length < 11 || length > 43) {
        throw new ResponseParseException("Generate Application Cryptogram Response is empty or is in incorrect Format.");
      }
      var responseData = tag.getPayload().toByteArray();
      byte[] cryptogramInfoData = new byte[1];
      System.arraycopy(responseData, 0, cryptogramInfoData, 0, 1);
      tags.add(TagFactory.create(40743, cryptogramInfoData));
      byte[] atc = new byte[2];
      System.arraycopy(responseData, 1, atc, 0, 2);
      tags.add(TagFactory.create(40758, atc));
      byte[] cryptogram = new byte[8];
      System.arraycopy(responseData, 3, cryptogram, 0, 8);
      tags.add(TagFactory.create(40742, cryptogram));
      // Any bytes past offset 11 become the issuer application data; for example, a 20-byte
      // payload yields a 9-byte value under tag 40720.
      if (length > 11) {
        byte[] issuerApplicationData = new byte[length - 11];
        System.arraycopy(responseData, 11, issuerApplicationData, 0, issuerApplicationData.length);
        tags.add(TagFactory.create(40720, issuerApplicationData));
      }
      // The parsed wrapper tag still sits at index 0, ahead of the appended tags; removing it last
      // leaves only the split fields, in offset order.
      tags.remove(0);
      return tags;
    } catch (Exception e) {
      // Every failure, including the format checks above and index errors, reaches the caller as
      // this one message with no cause.
      throw new ResponseParseException("Generate Application Cryptogram Response is empty or is in incorrect Format.");
    }
  }
}
