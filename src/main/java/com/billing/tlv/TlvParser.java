package com.billing.tlv;

import com.billing.date.Bytes;
import com.billing.date.Tlv;
import com.billing.plans.Tag;
import com.billing.plans.TagFactory;
import com.billing.plans.TagLength;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Parses tag-length-value data into tags, tag numbers to length pairs, and reports whether a tag
 * byte has its two highest bits set.
 */
public class TlvParser {

  /**
   * Parses and decodes a DER-formatted data buffer from its beginning.
   *
   * @param bytes DER-formatted data to be parsed
   */
  @NotNull
  public static List<Tag> parseTags(@NotNull Bytes bytes, @NotNull Tag eventEmitter)
      throws Exception {
    // Starts at offset 0, so leading zero padding is skipped too.
    return parseTags(bytes, 0, eventEmitter);
  }

  @NotNull
  public static Map<Integer, Tag> parseTagMap(
      @NotNull Bytes bytes, int initialOffset, @Nullable Tag eventEmitter) throws Exception {
    // Keeps tags in parse order; a repeated tag number keeps its first position but takes the
    // later tag.
    Map<Integer, Tag> mapping = new LinkedHashMap<Integer, Tag>();
    for (Tag result : parseTags(bytes, initialOffset, eventEmitter)) {
      mapping.put(result.getNumber(), result);
    }

    return mapping;
  }

  /**
   * @param initialOffset offset from which a value should be parsed from the DER-formatted data
   * @return list containing all tags parsed in format {@link Tag} with their value parsed
   */
  @NotNull
  private static List<Tag> parseTags(
      @NotNull Bytes bytes, int initialOffset, @Nullable Tag eventEmitter)
      throws Exception {
    List<Tag> parsedElements = new ArrayList<>();
    int byteIndex = initialOffset;
    while (byteIndex < bytes.size()) {
      if (bytes.size() <= 0) throw new Exception("Null or empty input data");
      // The loop condition lets a negative offset through, so it is rejected here on the first
      // pass.
      if (byteIndex < 0) throw new Exception("Initial offset cannot be negative");
      if (byteIndex >= bytes.size()) throw new Exception("Initial offset is beyond the array");

      // Skip zero padding in front of the next tag
      int tagStart = skipZeros(bytes.getBytes(), byteIndex);
      // Only zero bytes remain, so the tags read so far are the result.
      if (tagStart >= bytes.size()) {
        return parsedElements;
      }

      // Get Next TLV
      Bytes billingPlansParser = Tlv.readTag(bytes.getBytes(), tagStart);

      // Length of Field
      if (bytes.size() > billingPlansParser.size() + tagStart) {
        // Calculate length of length byte(s);
        int lengthOfLength = Tlv.lengthSize(bytes.get(billingPlansParser.size() + tagStart));
        // The length field starts right after the tag bytes.
        long length = Tlv.readLength(bytes.getBytes(), billingPlansParser.size() + tagStart);

        // reject lengths above the supported maximum
        if (length > 1342177271L) {
          throw new Exception("The length part represents too big number. Max is 1342177271");
        }

        // there should be data available at least equal value of length attribute
        if (bytes.size() >= billingPlansParser.size() + tagStart + lengthOfLength + length) {
          // read data from the array slice and decode them
          Bytes contents = Bytes.allocate((int) length);
          contents.write(
              0,
              bytes.getBytes(),
              billingPlansParser.size() + tagStart + lengthOfLength,
              (int) length);
          Tag tag =
              TagFactory.create(
                  Tlv.toInt(billingPlansParser.getBytes()),
                  contents.getBytes(),
                  eventEmitter);

          parsedElements.add(tag);
          // continue after the tag, its length bytes and its value
          byteIndex =
              tagStart
                  + (Bytes.fromInt(tag.getNumber()).size()
                      + lengthOfLength
                      + tag.getPayload().size());
        } else {
          throw new Exception("Not enough data in value field");
        }
      } else {
        throw new Exception("Not enough data in length field (no length field)");
      }
    }

    return parsedElements;
  }

  /**
   * Returns a list of top-level tag-length entries from an array of DER-formatted bytes; each
   * entry is a tag followed by a single length byte.
   *
   * @param bytes DER-formatted bytes around which this list of entries should be created.
   * @return a list of top-level tag-length entries from an array of DER-formatted bytes
   */
  @NotNull
  public static List<TagLength> parseTagLengths(@NotNull Bytes bytes) throws Exception {
    // Each entry is read as a tag plus exactly one length byte, so a two-byte tag advances the
    // index by 3.
    List<TagLength> parsedElements = new ArrayList<>();

    int byteIndex = 0;
    while (byteIndex < bytes.size()) {
      // read the tag at the current position
      Bytes length = Tlv.readTag(bytes.getBytes(), byteIndex);
      int lengthOfLength = length.size(); // size of the tag encoding

      // there should be a length byte after the tag
      if (bytes.size() > byteIndex + lengthOfLength) {
        byte value = bytes.get(byteIndex + lengthOfLength);

        TagLength tag = new TagLength(length, Byte.valueOf(value));
        parsedElements.add(tag);

        byteIndex += lengthOfLength + 1;
      } else {
        throw new Exception("Not enough data in length field (no length field)");
      }
    }

    return parsedElements;
  }

  /**
   * Needs start inside the array. Returns the first non-zero index, or the array length if only
   * zeros remain.
   */
  private static int skipZeros(byte[] bytes, int start) {
    byte current = bytes[start];
    do {
      if ((current & 255) != 0) {
        return start;
      }
      ++start;
      if (start >= bytes.length) break;
      current = bytes[start];
    } while (true);
    return start;
  }

  public static boolean isConstructed(byte[] bytes) {
    // Returns false for null or empty input; otherwise checks the first byte's top two bits.
    return (bytes != null && bytes.length > 0 && (bytes[0] & 192) == 192);
  }
}
