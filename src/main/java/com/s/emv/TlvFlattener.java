/*
 * Base parser that turns a response into a flat list of tags. parse resets parsedRecords, parses
 * the top-level TLVs and calls flatten, which walks them depth-first in order. Leaves and
 * constructed tags of unknown origin are kept whole, while constructed tags of known origin are
 * replaced by their descendants.
 */
package com.s.emv;

import com.s.apdu.ResponseApdu;
import com.s.date.ByteData;
import com.s.errors.ResponseParseException;
import com.s.logging.Logger;
import com.s.parsing.TlvParser;
import com.billing.plans.Tag;
import com.billing.plans.TagInfo;

import java.util.ArrayList;
import java.util.List;

public class TlvFlattener implements ResponseParser {
  /**
   * Filled by flatten during one parse call and returned directly; each call starts a new list.
   */
  private List<Tag> parsedRecords;

  protected final Logger logger =
      Logger.create(
          "ContactlessReaderSdk::core",
          getClass().getSimpleName(),
          "3.0.4"
      );

  // Collects leaf tags, descending into constructed tags whose origin is known.
  private void flatten(List<Tag> tlvList) throws Exception {
    for (var tlv : tlvList) {
      // For example, a known-origin template holding two primitive tags contributes those two
      // tags, not the template.
      if (!tlv.isConstructed() || tlv.getOrigin() == TagInfo.TagOrigin.UNKNOWN) {
        parsedRecords.add(tlv);
      } else {
        flatten(tlv.getChildren());
      }
    }
  }

  @Override
  public List<Tag> parse(ResponseApdu responseApdu) throws ResponseParseException {
    try {
      var responseTlv = ByteData.of(responseApdu.data);
      parsedRecords = new ArrayList<>();
      flatten(TlvParser.parseList(responseTlv, null));
    } catch (Exception e) {
      throw new ResponseParseException("Parsing Failed.");
    }
    return parsedRecords;
  }
}
