/*
 * Parses a File Control Information response into a numbered list of entries, one for each tag-97
 * entry that holds tag 79. The bytes are checked for the leading template tag, then unwrapped
 * level by level with TlvParser.parseMap: template 111, its required children 132 and 165, the
 * discretionary data tag inside 165, and finally each entry in its list. The child map of each
 * qualifying entry is wrapped in OutcomeParameters2 together with a running record number.
 */
package com.s.emv;

import com.s.apdu.ResponseApdu;
import com.s.date.ByteData;
import com.s.errors.ResponseParseException;
import com.s.logging.Logger;
import com.s.parsing.TlvParser;
import com.billing.plans.OutcomeParameters2;
import com.billing.plans.Tag;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FciTemplateParser implements ResponseParser {

  private final Logger logger =
      Logger.create(
          "ContactlessReaderSdk::core",
          FciTemplateParser.class.getSimpleName(),
          "3.0.4"
      );

  @Override
  public final List<Tag> parse(ResponseApdu responseApdu) throws ResponseParseException {
    var responseData = ByteData.of(responseApdu.data);
    var records = new ArrayList<Tag>();

    // The response has to start with the FCI template tag (6F).
    if (responseApdu.data.length == 0 || responseApdu.data[0] != ByteData.fromInt(111).byteAt(0)) {
      // This check runs outside the try block, so its specific message reaches the caller instead
      // of the generic one below.
      throw new ResponseParseException("Invalid FCI template received from card.");
    }

    try {
      // Extract the FCI template and the tags it contains.
      Tag fciProprietaryTag = (Tag) TlvParser.parseMap(responseData, 0, null).get(111);
      Map<Integer, Tag> tagMap = TlvParser.parseMap(fciProprietaryTag.getPayload(), 0, fciProprietaryTag);

      var fciDataMap = tagMap.get(132);
      var fciIssuerData = tagMap.get(165);
      // Both tags must be present even though only 165 is read further; a missing one aborts the
      // parse.
      if (fciDataMap == null || fciIssuerData == null) {
        throw new ResponseParseException();
      }

      // Extract the FCI issuer discretionary data (BF0C) from tag A5.
      int tagvalue = Integer.parseInt(ByteData.fromInt(48908).toHex(), 16);
      // The lookup key is obtained by rendering ByteData.fromInt(48908) as hex and parsing that
      // text back in base 16.
      Tag fciIssuerTag = (Tag) TlvParser.parseMap(fciIssuerData.getPayload(), 0, fciIssuerData).get(tagvalue);

      // Collect the entries (tag 61) that contain tag 4F, numbered from 1.
      List<Tag> elementaryFileList = TlvParser.parseList(fciIssuerTag.getPayload(), fciIssuerTag);
      if (elementaryFileList.isEmpty()) {
        throw new ResponseParseException();
      }

      // The number counts only entries that are added, so a list of 97-with-79, 97-without-79,
      // 97-with-79 gets numbers 1 and 2; entries with other tag ids are skipped.
      int recordNumber = 1;
      for (var elementaryFileData : elementaryFileList) {
        if (elementaryFileData.getTagId() == 97) {
          Map<Integer, Tag> elementaryFileMap =
              TlvParser.parseMap(elementaryFileData.getPayload(), 0, elementaryFileData);
          if (elementaryFileMap.get(79) != null) {
            records.add(new OutcomeParameters2(elementaryFileMap, recordNumber++));
          }
        }
      }
    } catch (Exception exception) {
      // Any failure inside the try, including a null lookup result and the explicit throws above,
      // becomes this one generic message. An empty list is returned when no entry qualifies.
      throw new ResponseParseException("Failed to Parse the response.");
    }
    return records;
  }
}
