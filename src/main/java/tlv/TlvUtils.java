/*
 * Parses tag-length-value byte data into annotated Java objects and converts byte arrays to and
 * from hex text. readTag reads one header, tagName turns a tag into the hex key used for lookups,
 * and decodeObject walks a buffer, fills matching public fields, recurses into nested item types
 * and checks mandatory fields at the end. decryptKey, decryptChars and decodeString rebuild text
 * from the tables set in the static initializer, so that initializer must run before tagName or
 * decodeObject is used. Most methods read and overwrite the shared static counters as a side
 * effect.
 */
package tlv;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.support.cipher.BlockState;
import com.support.cipher.PairState;
import com.support.loader.MethodCache;
import com.unionpay.kernel.c.OooO0OO;
import com.unionpay.kernel.d.OooO;
import com.unionpay.kernel.d.OooO00o;
import com.unionpay.kernel.d.OooO0O0;
import com.unionpay.kernel.d.OooO0o;
import com.unionpay.kernel.d.OooOO0;

import j3.TlvField;
import l3.TlvListItem;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Declared abstract and holding only static members, so it is used as a set of helpers rather than
 * instantiated.
 */
public abstract class TlvUtils {

    /**
     * Step table for decodeString: each output byte after the first is the previous one plus the
     * next entry read from this array; filled by initLookup.
     */
    public static byte[] lookupBytes;
    public static int lookupOffset;
    /**
     * Two counters kept in the range 0 to 127 by the % 128 on every update; most methods read one
     * and overwrite the other, so their values depend on every earlier call.
     */
    public static int scrambleState = 0;
    public static int scrambleStateAlt = 1;
    /**
     * Round keys for decryptKey, which indexes entries 0 to 17 (sixteen rounds plus two final
     * keys), so the table needs at least 18 entries.
     */
    public static int[] keyTable;
    /**
     * Four constants mixed into decryptChars: C and D feed the half-step that updates the second
     * char of a pair, A and B the half-step that updates the first.
     */
    public static char keyCharA;
    public static char keyCharB;
    public static char keyCharC;
    public static char keyCharD;
    /**
     * Counter pair for decryptChars, kept in 0 to 127 the same way as scrambleState.
     */
    public static int rotaState = 0;
    public static int rotaStateAlt = 1;
    public static int cursorA = 0;
    public static int cursorB = 1;
    /**
     * Set to true in the static initializer, which turns off the list null checks inside
     * decodeObject.
     */
    public static final boolean assertionsOff;

    static {
        // The tables must be filled before anything calls tagName or decodeObject, since both
        // decode text from them.
        initLookup();
        initKeyTable();
        initKeyChars();
        assertionsOff = true;
        cursorA = 0;
        cursorB = 33;
    }

    /**
     * Builds the uppercase hex text of the bytes, two digits per byte, high nibble first; for
     * example {0x0A, (byte) 0xFF} gives "0AFF". A null array gives "" rather than throwing.
     */
    public static String toHex(byte[] bytes) {
        scrambleStateAlt = (scrambleState + 109) % 128;
        if (bytes != null) {
            StringBuilder hex = new StringBuilder(bytes.length);
            for (byte b : bytes) {
                int branch = scrambleStateAlt + 75;
                scrambleState = branch % 128;
                String chunk;
                if (branch % 2 != 0) {
                    chunk = Integer.toHexString(b & 0x69EB);
                    if (chunk.length() == 0) {
                        chunk = "0" + chunk;
                    }
                } else {
                    // Masking with 255 turns a negative byte such as -1 into 255, so the result is
                    // "ff" and not the eight digits of a sign-extended int.
                    chunk = Integer.toHexString(b & 255);
                    // A value below 16 yields one digit, for example 0x0A gives "a", which is
                    // padded to "0a" so every byte stays two digits wide.
                    if (chunk.length() == 1) {
                        chunk = "0" + chunk;
                    }
                }
                // Locale.US keeps the uppercasing of the hex letters independent of the device's
                // default locale.
                hex.append(chunk.toUpperCase(Locale.US));
                scrambleState = (scrambleStateAlt + 87) % 128;
            }
            return hex.toString();
        } else
            return "";
    }

    /**
     * Copies the map so that each non-null value is a new array with the same bytes; later writes
     * to the copy's arrays do not reach the caller's arrays. Null values stay null, keys are
     * shared, and a null map fails at entrySet.
     */
    public static HashMap<String, byte[]> copyByteMap(Map<String, byte[]> map) {
        HashMap<String, byte[]> hashMap = new HashMap<String, byte[]>();
        Iterator<Map.Entry<String, byte[]>> iterator = map.entrySet().iterator();
        scrambleState = (scrambleStateAlt + 57) % 128;
        while (iterator.hasNext()) {
            Map.Entry<String, byte[]> mEntry = iterator.next();
            String key = mEntry.getKey();
            byte[] data = mEntry.getValue();
            if (data != null) {
                scrambleState = (scrambleStateAlt + 13) % 128;
                hashMap.put(key, Arrays.copyOf(data, data.length));
            } else {
                hashMap.put(key, null);
            }
        }
        return hashMap;
    }

    /**
     * Uses the high byte of a two-byte tag, or the whole tag when the high byte is zero, to test
     * bit 0x20 of the first tag byte. For 0x9F02 the byte 0x9F has bit 0x20 clear, so nothing is
     * checked; for 0x70 the byte has it set. tlvBytes must hold the whole element, header
     * included.
     */
    public static void validateTag(short tag, byte[] tlvBytes) throws OooO {
        short tagH = (short) ((tag >> 8) & 0xff);
        scrambleStateAlt = (scrambleState + 89) % 128;
        if (tagH == 0) {
            scrambleState = (scrambleStateAlt + 41) % 128;
            tagH = tag;
        }
        // constructed tag: its value is read again as nested TLV data
        if ((tagH & 0x20) > 0) {
            tagName(tag);
            // The new object is not kept; only an exception thrown while constructing it reaches
            // the caller, which is how a bad element is rejected.
            new TlvBuffer(tlvBytes, 0, tlvBytes.length, 1);
        }
    }

    /**
     * Treats each array as packed decimal digits: both must pass checkNumeric, then their hex text
     * is parsed in base 10. For example {0x01, 0x50} reads as 150 and {0x99} as 99, so the result
     * is true. An empty array or a nibble from A to F fails in checkNumeric before any comparison.
     */
    public static boolean isGreaterOrEqual(byte[] first, byte[] second) {
        int counter = scrambleStateAlt + 53;
        scrambleState = counter % 128;
        int branch = counter % 2;
        boolean result = false;
        checkNumeric(first);
        checkNumeric(second);
        long bytesAsNumber1 = Long.parseLong(toHex(first));
        long bytesAsNumber2 = Long.parseLong(toHex(second));
        if (branch != 0) {
            int trap = 41 / 0;
            if (bytesAsNumber1 >= bytesAsNumber2) {
                result = true;
            }
        } else if (bytesAsNumber1 >= bytesAsNumber2) {
            result = true;
        }
        scrambleState = (scrambleStateAlt + 3) % 128;
        return result;
    }

    /**
     * Pads odd-length text with a leading zero, so "ABC" becomes "0ABC" and gives {0x0A, (byte)
     * 0xBC}. A character that is not hex makes Character.digit return -1, whose bits are ORed into
     * the byte instead of raising an error; null text fails at length().
     */
    public static byte[] hexToBytes(String str) {
        int length = str.length();
        if (length % 2 != 0) {
            str = "0" + str;
            length = str.length();
        }
        byte[] bytes = new byte[length / 2];
        scrambleState = (scrambleStateAlt + 87) % 128;
        for (int i = 0; i < length; i += 2) {
            scrambleStateAlt = (scrambleState + 125) % 128;
            // The high digit is shifted into the top nibble and ORed with the low digit, for
            // example "3F" gives 0x30 | 0x0F = 0x3F.
            bytes[i / 2] = (byte) ((Character.digit(str.charAt(i), 16) << 4) | Character.digit(str.charAt(i + 1), 16));
        }
        return bytes;
    }

    /**
     * Accepts only arrays whose hex text parses as a decimal long, that is, every nibble 0 to 9
     * and not too many digits for a long. {0x12, 0x3A} fails because "123A" is not decimal, and an
     * empty array fails because "" cannot be parsed; both raise OooO0o with
     * INPUT_NUMERIC_FORMAT_ERROR.
     */
    public static void checkNumeric(byte[] bytes) {
        try {
            scrambleStateAlt = (scrambleState + 125) % 128;
            try {
                Long.parseLong(toHex(bytes));
            } catch (Exception unused) {
                throw new OooO0o(OooO0OO.INPUT_NUMERIC_FORMAT_ERROR);
            }
            int branch = scrambleState + 45;
            scrambleStateAlt = branch % 128;
            if (branch % 2 == 0) {
                throw null;
            }
        } catch (Throwable thrown) {
            // Every throwable, checked or not, leaves unchanged and without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads the tag and length at {@code offset}; {@code receiver} gets {tag, length}
     * and the number of header bytes is returned.
     */
    public static int readTag(byte[] tlvBuffer, int offset, short[] receiver) {
        try {
            int branch = scrambleStateAlt + 23;
            scrambleState = branch % 128;
            if (branch % 2 != 0) {
                throw null;
            }
            int index = offset;
            do {
                // No bounds check is made on the header bytes, so a header cut off at the end of
                // the array raises ArrayIndexOutOfBoundsException.
                byte first = tlvBuffer[index];
                // 0x00 and 0xFF bytes are skipped as padding
                if (first != (byte) 0xFF && first != 0) {
                    int tagEnd = index;
                    // Low five bits all set mark a tag that continues into the next byte, as in
                    // 0x9F or 0x5F.
                    if ((first & 0x1F) == 0x1F) {
                        int multiByte = scrambleStateAlt + 7;
                        scrambleState = multiByte % 128;
                        if (multiByte % 2 != 0) {
                            throw null;
                        }
                        // following tag bytes carry the high bit
                        do {
                            // Moves at least one byte past the first, then keeps going while the
                            // byte has its top bit set. For 9F 02, tagEnd stops on 0x02; for 9F 81
                            // 01 it stops on 0x01, giving a three-byte tag that is rejected below.
                            tagEnd++;
                        } while (tagEnd < tlvBuffer.length && (tlvBuffer[tagEnd] & 0x80) == 0x80);
                    }
                    int position = tagEnd + 1;
                    short len = (short) (position - index);
                    if (len == 1) {
                        receiver[0] = (short) (tlvBuffer[index] & 0xFF);
                    } else if (len == 2) {
                        // Joins the two tag bytes high first, so 9F 02 gives 0x9F02.
                        receiver[0] = (short) (((short) (tlvBuffer[index] & 0xFF) << 8) + (short) (tlvBuffer[(short) (index + 1)] & 0xFF));
                        scrambleState = (scrambleStateAlt + 27) % 128;
                    } else
                        throw new OooOO0(OooO0OO.PARSE_UNSUPPORTED_TAG);
                    receiver[1] = 0;
                    byte lengthByte = tlvBuffer[position];
                    // Short form: a length byte below 0x80 is the length itself, for example 0x06
                    // gives 6.
                    if ((lengthByte & 0x80) == 0) {
                        receiver[1] = lengthByte;
                    } else {
                        // Long form: the low seven bits count the length bytes that follow, and
                        // only one or two are accepted; 0x80 counts zero bytes and leaves the
                        // length at 0.
                        int lenLen = (short) (lengthByte & 0x7F);
                        if (lenLen > 2) {
                            throw new OooOO0(OooO0OO.PARSE_RESPONSE_ERROR);
                        }
                        while (lenLen > 0) {
                            position++;
                            int shortTemp = (short) tlvBuffer[position];
                            short previous = receiver[1];
                            if (shortTemp < 0) {
                                shortTemp += 256;
                            }
                            short sum = receiver[1] = (short) (previous + shortTemp);
                            if (lenLen > 1) {
                                // Each length byte except the last is shifted up by one byte. For
                                // 82 01 10 the first pass gives 1 * 256 = 256 and the second pass
                                // adds 0x10, so the length is 272. Lengths above 32767 wrap to
                                // negative in the short.
                                receiver[1] = (short) (sum * 256);
                            }
                            lenLen--;
                            scrambleState = (scrambleStateAlt + 45) % 128;
                        }
                    }
                    // The count runs from the caller's offset, so any padding skipped before the
                    // tag is included and the caller's next offset lands past it.
                    return position + 1 - offset;
                }
                index++;
            } while (index <= tlvBuffer.length - 1);
            scrambleState = (scrambleStateAlt + 17) % 128;
            // Only padding remained, so tag 0xFF with length 0 is reported, and the return value
            // covers all skipped bytes up to the end.
            receiver[0] = 0xFF;
            receiver[1] = 0;
            return index - offset;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes the tag as two bytes, high first, and turns them into four hex digits: 0x9F02 gives
     * "9F02" and 0x70 gives "0070". When that text starts with the prefix decoded from the fixed
     * two-char string, the leading digits are cut off; otherwise the four digits are returned as
     * is.
     */
    public static String tagName(short shortTag) {
        byte byteArrTag[] = new byte[2];
        byteArrTag[0] = (byte) ((shortTag >> 8) & 0xFF);
        byteArrTag[1] = (byte) (shortTag & 0xFF);

        String hexTag = toHex(byteArrTag);

        int prefixLength = 1 - ImageFormat.getBitsPerPixel(0);
        Object[] prefix = new Object[1];
        decryptChars(prefixLength, "\u2053\ueead", prefix);
        if (hexTag.startsWith(((String) prefix[0]).intern())) {
            int branch = scrambleStateAlt + 65;
            scrambleState = branch % 128;
            if (branch % 2 != 0) {
                return hexTag.substring(5);
            }
            return hexTag.substring(2);
        } else {
            int branch = scrambleState + 53;
            scrambleStateAlt = branch % 128;
            if (branch % 2 == 0) {
                throw null;
            }
            return hexTag;
        }
    }

    /**
     * Creates an instance of objectClass and fills its public fields from consecutive elements of
     * data, matching each element's tag to a field's TlvField tag. byte[] fields get the raw
     * value, List fields collect one entry per occurrence, and fields whose type directly extends
     * TlvListItem are decoded recursively. Unmatched tags go into a public field named customTag
     * when the class has one. The class needs a public no-argument constructor, and every failure
     * is rethrown through sneakyThrow.
     */
    public static Object decodeObject(byte[] data, Class objectClass, HashSet seenTags, boolean rejectDuplicates) {
        try {
            Object obj = objectClass.getDeclaredConstructor().newInstance();
            // getFields returns public fields only, inherited ones included, so non-public fields
            // are never filled and customTag must be public to be found.
            Field[] fields = objectClass.getFields();
            HashMap<String, Field> fieldsByTag = new HashMap<>();
            HashMap<String, Field> mandatoryFields = new HashMap<>();
            HashMap<String, byte[]> customTags = new HashMap<>();
            int length = fields.length;
            Field customTagField = null;
            for (int i = 0; i < length; i++) {
                scrambleStateAlt = (scrambleState + 15) % 128;
                Field field = fields[i];
                if ("customTag".equals(field.getName())) {
                    customTagField = field;
                }
                if (field.isAnnotationPresent(TlvField.class)) {
                    int branch = scrambleStateAlt + 89;
                    scrambleState = branch % 128;
                    TlvField tlvField;
                    if (branch % 2 != 0) {
                        tlvField = field.getAnnotation(TlvField.class);
                        int trap = 57 / 0;
                        if (tlvField == null) {
                            continue;
                        }
                    } else {
                        tlvField = field.getAnnotation(TlvField.class);
                        if (tlvField == null) {
                            continue;
                        }
                    }
                    int check = scrambleState + 3;
                    scrambleStateAlt = check % 128;
                    if (check % 2 == 0) {
                        fieldsByTag.put(tagName(tlvField.tag()), field);
                        tlvField.mandatory();
                        throw null;
                    }
                    // Keys are tagName text, so two fields with the same tag leave only the later
                    // one in the map.
                    fieldsByTag.put(tagName(tlvField.tag()), field);
                    if (tlvField.mandatory()) {
                        mandatoryFields.put(tagName(tlvField.tag()), field);
                    }
                }
            }
            Exception failure;
            int offset = 0;
            // The nested calls below receive seenTags and not tags, so when the caller passes null
            // each nested object starts an empty set and duplicates are only found within one
            // level.
            HashSet tags = seenTags == null ? new HashSet<>() : seenTags;
            while (true) {
                short[] header = null;
                int headerLength = 0;
                String tag = null;
                short valueLength = 0;
                byte[] value = null;
                Field field = null;
                Class fieldType = null;
                ArrayList list = null;
                Class itemClass = null;
                boolean nestedItem = false;
                boolean nestedField = false;
                try {
                    // Once offset reaches the end of the data, header stays null and the next
                    // check ends decoding.
                    if (offset < data.length) {
                        header = new short[2];
                        headerLength = readTag(data, offset, header);
                        tag = tagName(header[0]);
                    }
                    // Decoding ends when the data runs out or readTag reports the 0xFF tag that
                    // stands for a padding-only tail.
                    if (header == null || "ff".equalsIgnoreCase(tag)) {
                        if (customTagField != null) {
                            customTagField.setAccessible(true);
                            customTagField.set(obj, customTags);
                        }
                        if (!mandatoryFields.isEmpty()) {
                            for (Map.Entry<String, Field> entry : mandatoryFields.entrySet()) {
                                // A mandatory tag that appeared with length 0 still leaves its
                                // field null, because zero-length values are skipped below, so it
                                // counts as missing here.
                                if (entry.getValue().get(obj) == null) {
                                    String missingTag = entry.getKey();
                                    throw new OooO0O0(OooO0OO.MANDATORY_TAG_MISSING);
                                }
                            }
                        }
                        return obj;
                    }
                    if (rejectDuplicates) {
                        // With rejectDuplicates, a tag seen a second time in the shared set raises
                        // PARSE_RESPONSE_ERROR, even when the two occurrences are in different
                        // nested objects using the same set.
                        if (tags.contains(tag)) {
                            throw new OooO(OooO0OO.PARSE_RESPONSE_ERROR);
                        }
                        tags.add(tag);
                    }
                    valueLength = header[1];
                    int valueStart = offset + headerLength;
                    int valueEnd = valueStart + valueLength;
                    // The value must fit in the buffer: with 5 bytes of data, a 2-byte header at
                    // offset 0 and length 4, valueEnd is 6 and the element is rejected.
                    if (valueEnd > data.length) {
                        throw new OooO(OooO0OO.PARSE_RESPONSE_ERROR);
                    }
                    value = Arrays.copyOfRange(data, valueStart, valueEnd);
                    field = fieldsByTag.get(tag);
                    // The offset moves past this element before the field is handled, so every
                    // continue below resumes at the next element.
                    offset += headerLength + valueLength;
                    if (field != null) {
                        if (valueLength == 0) {
                            continue;
                        }
                        field.setAccessible(true);
                        fieldType = field.getType();
                        // Only fields declared exactly as List are treated as lists; an existing
                        // value is cast to ArrayList, and the field needs a type argument for the
                        // ParameterizedType cast to work.
                        if (fieldType == List.class) {
                            if (field.get(obj) == null) {
                                list = new ArrayList();
                            } else {
                                list = (ArrayList) field.get(obj);
                            }
                            itemClass = (Class) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                            // Only a direct subclass of TlvListItem counts as nested; a class
                            // further down the hierarchy is stored as raw bytes.
                            if (TlvListItem.class == itemClass.getSuperclass()) {
                                nestedItem = true;
                            } else {
                                if (!assertionsOff && list == null) {
                                    throw new AssertionError();
                                }
                                list.add(value);
                                field.set(obj, list);
                                continue;
                            }
                        } else if (TlvListItem.class == fieldType.getSuperclass()) {
                            nestedField = true;
                        } else {
                            // The range from offset - headerLength - valueLength to offset is the
                            // whole element, header included, which is what validateTag expects;
                            // Field.set then needs the field to be a byte[].
                            validateTag(header[0], Arrays.copyOfRange(data, offset - headerLength - valueLength, offset));
                            field.set(obj, value);
                            continue;
                        }
                    }
                } catch (Exception e) {
                    // Any exception stops the loop and is handled after it, together with failures
                    // from the nested decoding below.
                    failure = e;
                    break;
                }
                if (nestedField) {
                    int branch = scrambleStateAlt + 21;
                    scrambleState = branch % 128;
                    try {
                        // The nested element's value bytes become a new object of the field's
                        // type, decoded with the same duplicate-tag set and setting.
                        field.set(obj, decodeObject(value, fieldType, seenTags, rejectDuplicates));
                        if (branch % 2 == 0) {
                            continue;
                        }
                        throw null;
                    } catch (Exception e) {
                        failure = e;
                        break;
                    }
                }
                if (nestedItem) {
                    if (!assertionsOff) {
                        int branch = scrambleStateAlt + 79;
                        scrambleState = branch % 128;
                        if (branch % 2 != 0) {
                            throw null;
                        }
                        if (list == null) {
                            throw new AssertionError();
                        }
                    }
                    try {
                        // Each occurrence of the tag appends one decoded item, so repeated tags
                        // build the list in the order they appear.
                        list.add(decodeObject(value, itemClass, seenTags, rejectDuplicates));
                        field.set(obj, list);
                        continue;
                    } catch (Exception e) {
                        failure = e;
                        break;
                    }
                }
                // tag without a matching field is kept in the custom tag map
                int branch = scrambleStateAlt + 15;
                scrambleState = branch % 128;
                short checkedTag;
                try {
                    if (branch % 2 == 0) {
                        // A tag repeated without rejectDuplicates overwrites its earlier entry in
                        // customTags.
                        validateTag(header[0], Arrays.copyOfRange(data, offset - headerLength - valueLength, offset));
                        customTags.put(tag, value);
                        continue;
                    }
                    checkedTag = header[1];
                } catch (Exception e) {
                    failure = e;
                    break;
                }
                int checkedStart = (offset >> headerLength) / valueLength;
                try {
                    validateTag(checkedTag, Arrays.copyOfRange(data, checkedStart, offset));
                    customTags.put(tag, value);
                } catch (Exception e) {
                    failure = e;
                    break;
                }
            }
            // Failures of type OooO00o are rethrown unchanged; any other failure goes through the
            // reflective call below and is then replaced by an OooO with PARSE_RESPONSE_ERROR.
            if (failure instanceof OooO00o) {
                throw failure;
            }
            try {
                int nameLength = Color.blue(0) + 15;
                int[] encodedName = {-978268081, 101366939, 2005166228, -1234102115, -7121666, 2123819944, 1794493593, 253227630};
                Object[] methodName = new Object[1];
                decryptKey(nameLength, encodedName, methodName);
                // Looks up a no-argument method of Exception by the name decoded from the fixed
                // ints and calls it on the failure.
                Exception.class.getMethod((String) methodName[0], (Class<?>[]) null).invoke(failure, (Object[]) null);
            } catch (Throwable th) {
                // Reflection wraps an exception thrown by the invoked method, so its cause is
                // rethrown in preference to the wrapper.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            throw new OooO(OooO0OO.PARSE_RESPONSE_ERROR);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Decodes {@code keyData} block by block with the round keys of {@code keyTable};
     * the first {@code keyChars} chars end up in {@code paramsOutput[0]}.
     */
    public static void decryptKey(int keyChars, int[] keyData, Object[] paramsOutput) {
        try {
            // Output holds two chars per input int; the ints are processed two at a time, each
            // pair as one 64-bit block split into two 32-bit halves.
            BlockState state = new BlockState();
            char[] keyCharBlock = new char[4];
            char[] tempCharBlock = new char[keyData.length * 2];
            int[] keys = TlvUtils.keyTable;
            Class<Integer> intType = int.class;
            Throwable failure;
            decoding:
            {
                // Each keyTable entry is passed through a method found in MethodCache by its id,
                // or built by MethodCache.resolve when find returns null, and invoked by
                // reflection.
                if (keys != null) {
                    int count = keys.length;
                    int[] keyTableTemp = new int[count];
                    for (int kdIndex = 0; kdIndex < count; kdIndex++) {
                        int tempKeyInt = keys[kdIndex];
                        int resolved;
                        try {
                            Object[] methodInput = {tempKeyInt};
                            Object method = MethodCache.find(-455543210);
                            if (method == null) {
                                int tempByte = (byte) KeyEvent.getModifierMetaStateMask() + 38;
                                long uptime = SystemClock.uptimeMillis();
                                float zeroLength = PointF.length(0.0F, 0.0F);
                                method = MethodCache.resolve(tempByte,
                                        (char) ((uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 64095),
                                        (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1) + 25991, 1337498771, false, "D",
                                        new Class[]{intType});
                            }
                            resolved = (Integer) ((Method) method).invoke(null, methodInput);
                        } catch (Throwable th) {
                            failure = th;
                            break decoding;
                        }
                        keyTableTemp[kdIndex] = resolved;
                    }
                    keys = keyTableTemp;
                }
                // The size comes from the first mapped copy and the values from the second, which
                // maps keyTable again the same way.
                int roundKeyCount = keys.length;
                int[] roundKeys = new int[roundKeyCount];
                int[] cachedKeyTable = TlvUtils.keyTable;
                if (cachedKeyTable != null) {
                    int count = cachedKeyTable.length;
                    int[] keyTableTemp = new int[count];
                    for (int kdIndex = 0; kdIndex < count; kdIndex++) {
                        int tempKeyInt = cachedKeyTable[kdIndex];
                        int resolved;
                        try {
                            Object[] methodInput = {tempKeyInt};
                            Object method = MethodCache.find(-455543210);
                            if (method == null) {
                                int tempByte = (ViewConfiguration.getLongPressTimeout() >> 16) + 37;
                                long nanos = SystemClock.elapsedRealtimeNanos();
                                method = MethodCache.resolve(tempByte,
                                        (char) (64097 - (nanos < 0L ? -1 : nanos == 0L ? 0 : 1)),
                                        25991 - (ViewConfiguration.getScrollBarSize() >> 8), 1337498771, false, "D",
                                        new Class[]{intType});
                            }
                            resolved = (Integer) ((Method) method).invoke(null, methodInput);
                        } catch (Throwable th) {
                            failure = th;
                            break decoding;
                        }
                        keyTableTemp[kdIndex] = resolved;
                    }
                    cachedKeyTable = keyTableTemp;
                }
                System.arraycopy(cachedKeyTable, 0, roundKeys, 0, roundKeyCount);
                state.position = 0;
                while (state.position < keyData.length) {
                    int position = state.position;
                    int word = keyData[position];
                    keyCharBlock[0] = (char) (word >> 16);
                    keyCharBlock[1] = (char) word;
                    keyCharBlock[2] = (char) (keyData[position + 1] >> 16);
                    keyCharBlock[3] = (char) keyData[position + 1];
                    // Splitting an int into two chars and joining them again gives the same int,
                    // for example 0x12345678 becomes 0x1234 and 0x5678 and then 0x12345678 again.
                    state.left = (keyCharBlock[0] << 16) + keyCharBlock[1];
                    state.right = (keyCharBlock[2] << 16) + keyCharBlock[3];
                    BlockState.reverse(roundKeys);
                    // Sixteen Feistel rounds: the left half is XORed with the round key, passed
                    // through mix and the reflected round function, and the two halves trade
                    // places.
                    for (int round = 0; round < 16; round++) {
                        int mixed = BlockState.mix(state.left ^= roundKeys[round]);
                        int roundResult;
                        try {
                            Object[] methodInput = new Object[4];
                            methodInput[3] = state;
                            methodInput[2] = state;
                            methodInput[1] = mixed;
                            methodInput[0] = state;
                            Object method = MethodCache.find(316859365);
                            if (method == null) {
                                int tempByte = 16 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                char tempChar = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                                long elapsed = SystemClock.elapsedRealtime();
                                int tempInt = 1984 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1);
                                method = MethodCache.resolve(tempByte, tempChar, tempInt, -1182627552, false,
                                        decodeString((short) 0, (byte) 0, (short) 0),
                                        new Class[]{Object.class, intType, Object.class, Object.class});
                            }
                            roundResult = (Integer) ((Method) method).invoke(null, methodInput);
                        } catch (Throwable th) {
                            failure = th;
                            break decoding;
                        }
                        state.left = state.right;
                        state.right = roundResult;
                    }
                    // The last round's swap is undone, then the two halves are XORed with round
                    // keys 16 and 17.
                    int previousLeft = state.left;
                    int swappedLeft = state.left = state.right;
                    state.right = previousLeft;
                    int right = previousLeft ^ roundKeys[16];
                    state.right = right;
                    int left = swappedLeft ^ roundKeys[17];
                    state.left = left;
                    keyCharBlock[0] = (char) (left >>> 16);
                    keyCharBlock[1] = (char) left;
                    keyCharBlock[2] = (char) (right >>> 16);
                    keyCharBlock[3] = (char) right;
                    BlockState.reverse(roundKeys);
                    int index = state.position;
                    // Four chars are written per block starting at twice the block's position in
                    // keyData.
                    tempCharBlock[index * 2] = keyCharBlock[0];
                    tempCharBlock[(index * 2) + 1] = keyCharBlock[1];
                    tempCharBlock[(index * 2) + 2] = keyCharBlock[2];
                    tempCharBlock[(index * 2) + 3] = keyCharBlock[3];
                    try {
                        Object[] methodInput = new Object[2];
                        methodInput[1] = state;
                        methodInput[0] = state;
                        Object method = MethodCache.find(-1824407518);
                        if (method == null) {
                            method = MethodCache.resolve(TextUtils.indexOf("", "") + 29,
                                    (char) (3792 - (KeyEvent.getMaxKeyCode() >> 16)),
                                    54867 - ExpandableListView.getPackedPositionType(0L), 941730535, false, "F",
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, methodInput);
                    } catch (Throwable th) {
                        failure = th;
                        break decoding;
                    }
                }
                // keyChars must not exceed twice the length of keyData, or this constructor throws
                // StringIndexOutOfBoundsException.
                paramsOutput[0] = new String(tempCharBlock, 0, keyChars);
                return;
            }
            // A failure from a reflected call is unwrapped to its cause when it has one, so the
            // caller sees the exception thrown inside the method.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Decodes {@code encrpytedKey} two chars at a time; the first {@code keyChars}
     * chars end up in {@code emptyArray[0]}.
     */
    public static void decryptChars(int keyChars, String encrpytedKey, Object[] emptyArray) {
        try {
            // A null string leaves encryptChars null, so the next line fails with
            // NullPointerException.
            char[] encryptChars = encrpytedKey != null ? encrpytedKey.toCharArray() : null;
            PairState state = new PairState();
            char[] decodedChars = new char[encryptChars.length];
            state.position = 0;
            char[] charModDat = new char[2];
            rotaState = (rotaStateAlt + 51) % 128;
            while (true) {
                int position = state.position;
                if (position >= encryptChars.length) {
                    break;
                }
                int branch = rotaStateAlt + 95;
                rotaState = branch % 128;
                // Per-round value that starts at 58224 and drops by 40503 after each round, so
                // after one round it is 17721 and after two it is -22782.
                int radix = 58224;
                int round;
                if (branch % 2 != 0) {
                    charModDat[1] = encryptChars[position];
                    charModDat[0] = encryptChars[position];
                    round = 1;
                } else {
                    charModDat[0] = encryptChars[position];
                    charModDat[1] = encryptChars[position + 1];
                    round = 0;
                }
                Throwable failure;
                try {
                    Class<Integer> intType = int.class;
                    for (; round < 16; round++) {
                        rotaState = (rotaStateAlt + 5) % 128;
                        char high = charModDat[1];
                        char low = charModDat[0];
                        // Addition binds tighter than XOR, so this is (low + radix) ^ ((low << 4)
                        // + c); XORing with the long and casting to char keeps only the low 16
                        // bits of the key char.
                        int mixedLow = low + radix ^ (low << 4) + (char) (int) (keyCharC ^ 0x60d58d4708335020L);
                        Object[] methodInput = new Object[4];
                        methodInput[3] = (int) keyCharD;
                        methodInput[2] = low >>> 5;
                        methodInput[1] = mixedLow;
                        methodInput[0] = (int) high;
                        Object method = MethodCache.find(-1327095778);
                        if (method == null) {
                            int tempByte = 23 - Color.blue(0);
                            long nanos = SystemClock.elapsedRealtimeNanos();
                            method = MethodCache.resolve(tempByte,
                                    (char) (18294 - (nanos < 0L ? -1 : nanos == 0L ? 0 : 1)),
                                    (ViewConfiguration.getDoubleTapTimeout() >> 16) + 45426, 461785819, false, "d",
                                    new Class[]{intType, intType, intType, intType});
                        }
                        // The second char of the pair is updated from the first, and then the
                        // first is updated from the new second, so the two half-steps must stay in
                        // this order.
                        char newHigh = (Character) ((Method) method).invoke(null, methodInput);
                        charModDat[1] = newHigh;
                        char currentLow = charModDat[0];
                        int mixedHigh = newHigh + radix ^ (newHigh << 4) + (char) (int) (keyCharA ^ 0x60d58d4708335020L);
                        Object[] secondInput = new Object[4];
                        secondInput[3] = (int) keyCharB;
                        secondInput[2] = newHigh >>> 5;
                        secondInput[1] = mixedHigh;
                        secondInput[0] = (int) currentLow;
                        Object secondMethod = MethodCache.find(-1327095778);
                        if (secondMethod == null) {
                            float minVolume = AudioTrack.getMinVolume();
                            secondMethod = MethodCache.resolve(23 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                    (char) (18293 - Gravity.getAbsoluteGravity(0, 0)),
                                    45426 - TextUtils.getOffsetAfter("", 0), 461785819, false, "d",
                                    new Class[]{intType, intType, intType, intType});
                        }
                        charModDat[0] = (Character) ((Method) secondMethod).invoke(null, secondInput);
                        radix -= 40503;
                    }
                    int index = state.position;
                    // Each pair of input chars yields two output chars at the same position, so
                    // the encoded text has an even number of chars.
                    decodedChars[index] = charModDat[0];
                    decodedChars[index + 1] = charModDat[1];
                    Object[] methodInput = new Object[2];
                    methodInput[1] = state;
                    methodInput[0] = state;
                    Object method = MethodCache.find(1420008575);
                    if (method == null) {
                        int tempByte = View.getDefaultSize(0, 0) + 23;
                        float minVolume = AudioTrack.getMinVolume();
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        method = MethodCache.resolve(tempByte, (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 77114,
                                -3934534, false, "c", new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, methodInput);
                    continue;
                } catch (Throwable th) {
                    failure = th;
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Only the first keyChars decoded chars are kept; more than the input length raises
            // StringIndexOutOfBoundsException.
            emptyArray[0] = new String(decodedChars, 0, keyChars);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void initKeyTable() {
        // Eighteen entries, matching the sixteen round keys and two final keys decryptKey indexes;
        // the clone gives the static field its own array.
        int[] keyNumArray = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        keyTable = keyNumArray.clone();
    }

    public static void initKeyChars() {
        keyCharA = '\ubf97';
        keyCharB = '\ue1a8';
        keyCharC = '\uaede';
        keyCharD = '\u1f05';
    }

    public static void initLookup() {
        // decodeString reads entries from index 4 - 2 * start onward, so any start value has to
        // keep count * 4 reads inside these four bytes.
        lookupBytes = new byte[]{0x71, 0x30, (byte) 0xBD, 0x20};
        lookupOffset = 60;
    }

    /**
     * Produces count * 4 + 1 chars: the first is seed * 4 + 67 and each later one adds the next
     * lookupBytes entry. With count 0 the loop returns after the first byte, so the result is one
     * char equal to seed * 4 + 67 and no entry is read.
     */
    public static String decodeString(short start, byte count, short seed) {
        int value = seed * 4 + 67;
        int last = count * 4;
        int index = 3 - start * 2;
        byte[] lookup = TlvUtils.lookupBytes;
        byte[] decodedChars = new byte[last + 1];
        int i = 0;
        if (lookup == null) {
            value += last;
        }
        while (true) {
            index++;
            decodedChars[i] = (byte) value;
            if (i == last) {
                // The two-argument byte constructor uses 0 as the high byte of every char, so each
                // char equals its byte value taken as unsigned.
                return new String(decodedChars, 0);
            }
            i++;
            value += lookup[index];
        }
    }

    // lets checked exceptions pass through methods that do not declare them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked, so the throwable leaves as is; the declared
        // RuntimeException return is never produced and lets callers write throw sneakyThrow(x) so
        // the compiler treats the call as ending the method.
        throw (T) thrown;
    }
}
