/*
 * Parses a Read Record response into flattened tags, but only while the terminal session reports
 * at most 10 records; above that, the response is ignored and an empty list is returned.
 */
package com.s.emv;

import com.s.apdu.ResponseApdu;
import com.s.date.ByteData;
import com.s.errors.ResponseParseException;
import com.s.parsing.TlvParser;
import com.billing.plans.Tag;

import java.util.Collections;
import java.util.List;

public final class ReadRecordParser extends TlvFlattener {
  private final TerminalSession terminal;

  public ReadRecordParser(TerminalSession terminal) {
    this.terminal = terminal;
  }

  @Override
  public final List<Tag> parse(ResponseApdu responseApdu) throws ResponseParseException {
    if (terminal.getRecordCount() > 10) {
      return Collections.emptyList();
    }
    try {
      // Non-empty, successful data with exactly one top-level tag is flattened. Every other case
      // falls through to the throw after the try, and any exception inside is replaced by the same
      // message without its cause.
      if (responseApdu.data.length > 0 && responseApdu.isSuccess()) {
        List<Tag> tags = TlvParser.parseList(ByteData.of(responseApdu.data), null);
        if (tags.size() == 1) {
          return super.parse(responseApdu);
        }
      }
    } catch (Exception e) {
      throw new ResponseParseException("Read Record Response empty or incorrect Format.");
    }
    throw new ResponseParseException("Read Record Response empty or incorrect Format.");
  }
}
