/*
 * Builds up to three tag entries in a TagMap from the stored SaaSMode and, for some modes, from
 * the card brand and acquirer profile. contribute handles the three tag ids one after another and
 * builds a tag only when the map does not already hold that id, so existing entries are never
 * replaced. For each id, the mode's index is read through a reflective Enum call whose method name
 * comes from decryptString. The index is mapped through a lookup table to a case label, and the
 * matching branch picks the tag value; fallback branches take their text from decryptChars. Both
 * helpers return through a one-element out array and reach their inner steps through MethodCache.
 * The static counters they rewrite are shared by every instance.
 */
package com.s.provider;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.card.AcquirerProfile;
import com.s.card.CardBrand;
import com.s.card.SaaSMode;
import com.s.contract.TagContributor;
import com.s.crypt.BlockState;
import com.s.ei.IntHolder;
import com.s.date.TagValue;
import com.s.reflect.MethodCache;
import com.billing.plans.Tag;
import com.billing.plans.TagFactory;
import com.billing.plans.TagMap;

import java.lang.reflect.Method;

/**
 * Holds the three per-instance inputs that steer tag selection. Every other field is static, is
 * filled by the static initializer, and is common to all instances.
 */
public final class DefaultTagProvider implements TagContributor {
    private static int stringOffset;
    private SaaSMode saasMode;
    private CardBrand cardBrand;
    /**
     * Holds an AcquirerProfile despite its name. contribute compares it against PIN, signature,
     * CDCVM and no-CVM profile constants.
     */
    private AcquirerProfile cvmType;
    /**
     * Source bytes for decodeString, starting at index start + 4. initStrings sets this to an
     * empty array.
     */
    private static byte[] stringBytes;
    /**
     * The four counters below are only ever assigned as (other counter + k) % 128 with
     * non-negative values, so after initialization each stays in 0..127.
     */
    private static int rotIndexA;
    private static int rotIndexB;
    private static int rotBase;
    private static int stateSaaS;
    /**
     * Key words for decryptString. Each entry passes through a reflective one-int call before use,
     * and the decoded values become the round keys.
     */
    private static int[] keyTable;
    /**
     * Source characters for decryptChars. Every entry is decoded through a reflective call before
     * any slicing, so the slice bounds are measured against this array's length of ten.
     */
    private static char[] encodedChars;

    static {
        // Both arrays must be set before any helper runs, because decodeString, decryptString and
        // decryptChars read the static fields directly and never check them again.
        initStrings();
        rotIndexA = 0;
        rotIndexB = 1;
        rotBase = 0;
        stateSaaS = 1;
        initKeys();
        encodedChars = new char[]{'\ucabf', '\uca97', '\uca97', '\uca97', '\uca97', '\uca97', '\uca97', '\uca97',
                '\uca97', '\uca97'};
    }

    // Builds a string by accumulating offsets from stringBytes.
    private static String decodeString(byte base, short start, int size) {
        // Builds length bytes one at a time. Each byte after the first adds the next entry of
        // stringBytes to a running value. With the arguments used in decryptString (base 0, start
        // -1, size 0), length is 1 - 0 * 4 = 1, so one byte is written and the method returns
        // before reading stringBytes at all.
        int index = start + 3;
        byte[] bytes = stringBytes;
        int value = base * 3 + 67;
        int length = 1 - size * 4;
        byte[] result = new byte[length];
        int pos;
        // If stringBytes is null, the first byte is seeded from length + index instead of base,
        // but the loop still reads from the null array once more than one byte is needed.
        if (bytes == null) {
            value = length + index;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            index++;
            int next = pos + 1;
            result[pos] = (byte) value;
            if (next == length) {
                // The two-argument String(byte[], int hibyte) constructor gives every char a high
                // byte of 0 and the low byte from result, so each byte yields one char in the
                // range 0 to 255.
                return new String(result, 0);
            }
            value += bytes[index];
            pos = next;
        }
    }

    /**
     * No null checks happen here. A null saasMode only fails later, when contribute invokes a
     * method on it reflectively and Method.invoke throws NullPointerException for a null target.
     */
    public DefaultTagProvider(SaaSMode saasMode, CardBrand cardBrand, AcquirerProfile acquirerProfile) {
        this.saasMode = saasMode;
        this.cardBrand = cardBrand;
        this.cvmType = acquirerProfile;
    }

    /**
     * An empty table gives decryptString zero round keys.
     */
    public static void initKeys() {
        keyTable = new int[]{};
    }

    // Decrypts packed character pairs block by block with a 16-round key schedule.
    private static void decryptString(int length, int[] data, Object[] out) {
        // data is read two ints at a time as one 64-bit block, and each block yields four chars.
        // length then trims the char array, dropping padding in the final block. The rounds read
        // roundKeys[0] to roundKeys[17], so keyTable needs at least 18 entries whenever data is
        // non-empty. With empty data the block loop never runs.
        try {
            BlockState state = new BlockState();
            char[] block = new char[4];
            char[] chars = new char[data.length * 2];
            int[] keys = keyTable;
            // This first pass over keyTable only supplies keyCount, which sizes roundKeys. The
            // decoded values themselves are taken from the second pass below.
            if (keys != null) {
                int keyCount = keys.length;
                int[] decodedKeys = new int[keyCount];
                for (int k = 0; k < keyCount; k++) {
                    int key = keys[k];
                    int value;
                    try {
                        Object[] args = {key};
                        // The method is looked up by its id first, and MethodCache.load runs only
                        // when that lookup returns null. With a positive CPU time, the key
                        // argument here is 64097 - 1 = 64096.
                        Object method = MethodCache.get(-455543210);
                        if (method == null) {
                            int methodIndex = 37 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            method = MethodCache.load(methodIndex,
                                    (char) (64097 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                                    25991 - Color.alpha(0), 1337498771, false, "", new Class[]{int.class});
                        }
                        value = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable th) {
                        // Method.invoke wraps exceptions thrown inside the target in
                        // InvocationTargetException. Unwrapping the cause lets callers see the
                        // original exception, and reflection errors that have no cause are
                        // rethrown unchanged. Every other catch block in this document does the
                        // same.
                        Throwable cause = th.getCause();
                        if (cause == null) {
                            throw th;
                        }
                        throw cause;
                    }
                    decodedKeys[k] = value;
                }
                keys = decodedKeys;
            }
            int keyCount = keys.length;
            int[] roundKeys = new int[keyCount];
            int[] sourceKeys = keyTable;
            if (sourceKeys != null) {
                int sourceCount = sourceKeys.length;
                int[] decodedKeys = new int[sourceCount];
                for (int k = 0; k < sourceCount; k++) {
                    int key = sourceKeys[k];
                    int value;
                    try {
                        Object[] args = {key};
                        Object method = MethodCache.get(-455543210);
                        if (method == null) {
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            // This second lookup of id -455543210 yields the same load arguments
                            // as the first when elapsed realtime is positive.
                            // convertQuartSecToDecDegrees(0) is 0.0, giving 37. The sign 1 plus
                            // 64095 gives 64096. resolveOpacity(0, 0) returns 0, giving 25991.
                            method = MethodCache.load((convertQuartSecToDecDegrees > 0.0 ? 1
                                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 37,
                                    (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 64095),
                                    Drawable.resolveOpacity(0, 0) + 25991, 1337498771, false, "",
                                    new Class[]{int.class});
                        }
                        value = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause == null) {
                            throw th;
                        }
                        throw cause;
                    }
                    decodedKeys[k] = value;
                }
                sourceKeys = decodedKeys;
            }
            // Only keyCount entries are copied. If the two passes disagree in length, arraycopy
            // throws instead of silently padding.
            System.arraycopy(sourceKeys, 0, roundKeys, 0, keyCount);
            state.index = 0;
            // The loop advances state.index only through the reflective call at the end of each
            // block. The writes at pos * 2 line up with the blocks when that call steps two ints
            // per block: index 0 fills chars 0 to 3, and index 2 fills chars 4 to 7.
            while (state.index < data.length) {
                int index = state.index;
                int word = data[index];
                // Each int splits into its high and low 16-bit halves, and the halves are rejoined
                // below. For example, word 0x00010002 gives high1 1, low1 2 and left 0x00010002,
                // and right is rebuilt the same way from data[index + 1].
                char high1 = block[0] = (char) (word >> 16);
                char low1 = block[1] = (char) word;
                char high2 = block[2] = (char) (data[index + 1] >> 16);
                index++;
                char low2 = block[3] = (char) data[index];
                state.left = (high1 << 16) + low1;
                state.right = (high2 << 16) + low2;
                BlockState.permute(roundKeys);
                for (int round = 0; round < 16; round++) {
                    // Each round follows a Feistel step. The left half is XORed with this round's
                    // key in place, the mixed value and the state go to the round function, and
                    // then the old right half moves to left while the round result becomes the new
                    // right.
                    int mixed = BlockState.mix(state.left ^= roundKeys[round]);
                    int result;
                    try {
                        Object[] args = new Object[4];
                        args[3] = state;
                        args[2] = state;
                        args[1] = mixed;
                        args[0] = state;
                        Object method = MethodCache.get(316859365);
                        if (method == null) {
                            int methodIndex = 16 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            char methodKey = (char) (TextUtils.lastIndexOf("", '0', 0) + 1);
                            int methodOffset = 1982 - MotionEvent.axisFromString("");
                            byte base = (byte) 0;
                            byte start = (byte) (base - 1);
                            method = MethodCache.load(methodIndex, methodKey, methodOffset, -1182627552, false,
                                    decodeString(base, start, (byte) (start + 1)),
                                    new Class[]{Object.class, int.class, Object.class, Object.class});
                        }
                        result = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause == null) {
                            throw th;
                        }
                        throw cause;
                    }
                    state.left = state.right;
                    state.right = result;
                }
                // After 16 rounds the last swap is undone and both halves are XORed with the two
                // extra keys. With L and R left from the rounds, the new right is L ^
                // roundKeys[16] and the new left is R ^ roundKeys[17].
                int left = state.left;
                int right = state.left = state.right;
                state.right = left;
                int newRight = left ^ roundKeys[16];
                state.right = newRight;
                int newLeft = right ^ roundKeys[17];
                state.left = newLeft;
                // The halves go back into four chars, left half first, high char before low char,
                // matching the order in which the block was read.
                block[0] = (char) (newLeft >>> 16);
                block[1] = (char) newLeft;
                block[2] = (char) (newRight >>> 16);
                block[3] = (char) newRight;
                BlockState.permute(roundKeys);
                int pos = state.index;
                chars[pos * 2] = block[0];
                chars[pos * 2 + 1] = block[1];
                chars[pos * 2 + 2] = block[2];
                chars[pos * 2 + 3] = block[3];
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = MethodCache.get(-1824407518);
                    if (method == null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        method = MethodCache.load((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 28,
                                (char) (android.os.Process.getGidForName("") + 3793),
                                54866 - TextUtils.indexOf("", '0'), 941730535, false, "",
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause == null) {
                        throw th;
                    }
                    throw cause;
                }
            }
            // Only the first length chars form the result. A length larger than the filled char
            // array makes this constructor throw StringIndexOutOfBoundsException, which then
            // passes through sneakyThrow.
            out[0] = new String(chars, 0, length);
        } catch (Throwable th) {
            // Any failure, reflective or not, leaves this method unchanged and undeclared.
            throw sneakyThrow(th);
        }
    }

    // Decodes a slice of encodedChars, then applies the requested rotation, reversal and shift.
    private static void decryptChars(String str, boolean reverse, int[] params, Object[] out) {
        try {
            // str only matters as per-position flags. Its bytes choose which of two combining
            // calls handles each char, so bytes must be at least count long when str is non-null.
            byte[] bytes = null;
            if (str != null) {
                rotIndexA = (rotIndexB + 73) % 128;
                bytes = str.getBytes("");
            }
            IntHolder holder = new IntHolder();
            // The params layout is [0] offset, [1] count, [2] shift, [3] rotation. The shift step
            // also reads params[5], so that path needs at least six entries.
            int offset = params[0];
            int count = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] chars = encodedChars;
            if (chars != null) {
                int charCount = chars.length;
                char[] decoded = new char[charCount];
                int pos = 0;
                while (pos < charCount) {
                    int counter = rotIndexB + 45;
                    rotIndexA = counter % 128;
                    if (counter % 2 != 0) {
                        char encoded = chars[pos];
                        char value;
                        try {
                            Object[] args = {(int) encoded};
                            Object method = MethodCache.get(-1273655392);
                            if (method == null) {
                                // Color.rgb(0, 0, 0) is 0xFF000000, or -16777216, so the first
                                // load argument here is -16777198 + 16777216 = 18. The other
                                // branch reaches the same 18 as 18 - getPackedPositionType(0L),
                                // since position 0 has group type 0.
                                method = MethodCache.load(-16777198 - Color.rgb(0, 0, 0),
                                        (char) (TextUtils.lastIndexOf("", '0') + 52734),
                                        TextUtils.getTrimmedLength("") + 77992, 527820133, false, "",
                                        new Class[]{int.class});
                            }
                            value = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            if (cause == null) {
                                throw th;
                            }
                            throw cause;
                        }
                        decoded[pos] = value;
                        pos %= 0;
                        continue;
                    }
                    // Each source char goes through the one-int call with id -1273655392 and lands
                    // at the same position, so decoded is exactly as long as encodedChars.
                    char encoded = chars[pos];
                    char value;
                    try {
                        Object[] args = {(int) encoded};
                        Object method = MethodCache.get(-1273655392);
                        if (method == null) {
                            method = MethodCache.load(18 - ExpandableListView.getPackedPositionType(0L),
                                    (char) (TextUtils.indexOf("", "", 0, 0) + 52733),
                                    77992 - (ViewConfiguration.getKeyRepeatDelay() >> 16), 527820133, false, "",
                                    new Class[]{int.class});
                        }
                        value = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause == null) {
                            throw th;
                        }
                        throw cause;
                    }
                    decoded[pos] = value;
                    pos++;
                }
                chars = decoded;
            }
            char[] result = new char[count];
            // Copies count chars starting at offset. offset + count must not exceed the ten
            // decoded chars, or arraycopy throws; for example, offset 2 and count 5 take positions
            // 2 to 6.
            System.arraycopy(chars, offset, result, 0, count);
            if (bytes != null) {
                rotIndexA = (rotIndexB + 71) % 128;
                char[] mixed = new char[count];
                holder.index = 0;
                char previous = '\0';
                // The mixing loop advances only through the reflective call with holder at the end
                // of each pass, not through a local increment.
                while (holder.index < count) {
                    int pos = holder.index;
                    // A flag byte of exactly 1 selects the call with id -1583472556, and any other
                    // byte value selects id 715895948. Both calls receive the current char and the
                    // previous output char.
                    if (bytes[pos] == 1) {
                        char current = result[pos];
                        char value;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) previous;
                            args[0] = (int) current;
                            Object method = MethodCache.get(-1583472556);
                            if (method == null) {
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                method = MethodCache.load(58
                                        - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                        (char) (Color.alpha(0) + 37274), 44054 - TextUtils.indexOf("", '0'),
                                        184437393, false, "", new Class[]{int.class, int.class});
                            }
                            value = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            if (cause == null) {
                                throw th;
                            }
                            throw cause;
                        }
                        mixed[pos] = value;
                        rotIndexA = (rotIndexB + 59) % 128;
                    } else {
                        char current = result[pos];
                        char value;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) previous;
                            args[0] = (int) current;
                            Object method = MethodCache.get(715895948);
                            if (method == null) {
                                int methodIndex = TextUtils.indexOf("", "", 0) + 17;
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                method = MethodCache.load(methodIndex,
                                        (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                                        KeyEvent.normalizeMetaState(0) + 12776, -2117345719, false, "",
                                        new Class[]{int.class, int.class});
                            }
                            value = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            if (cause == null) {
                                throw th;
                            }
                            throw cause;
                        }
                        mixed[pos] = value;
                    }
                    // The char just produced becomes the second argument for the next position, so
                    // each output depends on everything before it. The chain starts from '\0'.
                    previous = mixed[holder.index];
                    try {
                        Object[] args = new Object[2];
                        args[1] = holder;
                        args[0] = holder;
                        Object method = MethodCache.get(1932944087);
                        if (method == null) {
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            method = MethodCache.load(20
                                    - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                    (char) View.MeasureSpec.getSize(0),
                                    76577 - (ViewConfiguration.getScrollDefaultDelay() >> 16), -665450478, false,
                                    "", new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause == null) {
                            throw th;
                        }
                        throw cause;
                    }
                }
                result = mixed;
            }
            // Rotates left by rotation places. With count 5, rotation 2 and "abcde", split is 3:
            // "ab" moves to positions 3 to 4 and "cde" to 0 to 2, giving "cdeab". A rotation
            // larger than count makes split negative and arraycopy throws.
            if (rotation > 0) {
                char[] copy = new char[count];
                System.arraycopy(result, 0, copy, 0, count);
                int split = count - rotation;
                System.arraycopy(copy, 0, result, split, rotation);
                System.arraycopy(copy, rotation, result, 0, split);
            }
            // Reverses in a fresh array, so reading result while writing cannot overlap. For
            // example, "cdeab" becomes "baedc".
            if (reverse) {
                char[] reversed = new char[count];
                holder.index = 0;
                rotIndexA = (rotIndexB + 63) % 128;
                while (holder.index < count) {
                    int pos = holder.index;
                    reversed[pos] = result[count - pos - 1];
                    pos++;
                    holder.index = pos;
                }
                result = reversed;
            }
            if (shift > 0) {
                holder.index = 0;
                while (holder.index < count) {
                    int pos = holder.index;
                    // The branch depends on the parity of rotIndexA + 37, and it rewrites
                    // rotIndexB on every pass. When that sum is odd, the char is lowered by
                    // params[2], the same value read as shift, and the index moves forward by one.
                    int counter = rotIndexA + 37;
                    rotIndexB = counter % 128;
                    if (counter % 2 == 0) {
                        result[pos] += params[5];
                        pos--;
                    } else {
                        result[pos] -= params[2];
                        pos++;
                    }
                    holder.index = pos;
                }
            }
            out[0] = new String(result);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * stringOffset is assigned here, but nothing in this class reads it.
     */
    public static void initStrings() {
        stringBytes = new byte[]{};
        stringOffset = 35;
    }

    @Override
    public final void contribute(TagMap tagMap) {
        // The three id blocks run in the fixed order 14647585, 14647586, 14647584. Each block is
        // independent, so a map that already holds one id still receives the others.
        try {
            if (!tagMap.containsTag(14647585)) {
                stateSaaS = (rotBase + 65) % 128;
                // modeCases turns modeIndex into the case label used below. modeIndex must be a
                // valid index into this table, and any label without its own case falls to
                // default.
                int[] modeCases = DefaultTagProvider$1.$SwitchMap$com$s$card$SaaSMode;
                SaaSMode mode = saasMode;
                rotBase = (stateSaaS + 65) % 128;
                int modeIndex;
                try {
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    // For any thread CPU time of 0 or more, the comparison with -1 yields 1, so
                    // nameLength is 8 - 1 = 7.
                    int nameLength = 8
                            - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                    Object[] name = new Object[1];
                    decryptString(nameLength, new int[]{}, name);
                    modeIndex = (Integer) Enum.class.getMethod((String) name[0], (Class<?>[]) null)
                            .invoke(mode, (Object[]) null);
                } catch (Throwable th) {
                    // The Enum method is called with no arguments on mode, and its Integer result
                    // is unboxed, so a null result would throw NullPointerException here.
                    Throwable cause = th.getCause();
                    if (cause == null) {
                        throw th;
                    }
                    throw cause;
                }
                Tag tag;
                // In this block, labels 1 and 3 always give the value parsed from the empty
                // string. Label 2 gives that value only for a Maestro card with the ONLINE_PIN
                // profile; every other brand and profile pair under label 2, and any unmatched
                // label, parses the decrypted text instead.
                switch (modeCases[modeIndex]) {
                    case 1:
                        tag = TagFactory.create(14647585, TagValue.parse("").value());
                        break;
                    case 2: {
                        if (cardBrand == CardBrand.MAESTRO && cvmType == AcquirerProfile.ONLINE_PIN) {
                            int counter = rotBase + 109;
                            stateSaaS = counter % 128;
                            if (counter % 2 == 0) {
                                tag = TagFactory.create(14647585, TagValue.parse("").value());
                                int trap = 27 / 0;
                                break;
                            }
                            tag = TagFactory.create(14647585, TagValue.parse("").value());
                            break;
                        }
                        Object[] text = new Object[1];
                        decryptChars("", false, new int[]{}, text);
                        // intern makes equal decrypted texts share one String instance before
                        // parsing.
                        tag = TagFactory.create(14647585, TagValue.parse(((String) text[0]).intern()).value());
                        break;
                    }
                    case 3:
                        tag = TagFactory.create(14647585, TagValue.parse("").value());
                        break;
                    default: {
                        Object[] text = new Object[1];
                        decryptChars("", false, new int[]{}, text);
                        tag = TagFactory.create(14647585, TagValue.parse(((String) text[0]).intern()).value());
                        break;
                    }
                }
                tagMap.add(tag);
                // The counter update runs only after the tag has been added, so a failure in the
                // switch leaves stateSaaS as it was set at the block's start.
                stateSaaS = (rotBase + 105) % 128;
            }
            if (!tagMap.containsTag(14647586)) {
                int[] modeCases = DefaultTagProvider$1.$SwitchMap$com$s$card$SaaSMode;
                SaaSMode mode = saasMode;
                int modeIndex;
                try {
                    int nameLength = 6 - (byte) KeyEvent.getModifierMetaStateMask();
                    Object[] name = new Object[1];
                    decryptString(nameLength, new int[]{}, name);
                    modeIndex = (Integer) Enum.class.getMethod((String) name[0], (Class<?>[]) null)
                            .invoke(mode, (Object[]) null);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause == null) {
                        throw th;
                    }
                    throw cause;
                }
                Tag tag;
                // Unlike the first block, there is no case 3 here, so that mode label reaches
                // default and gets decrypted text.
                switch (modeCases[modeIndex]) {
                    case 1:
                        tag = TagFactory.create(14647586, TagValue.parse("").value());
                        break;
                    case 2: {
                        CardBrand brand = cardBrand;
                        CardBrand mastercard = CardBrand.MASTERCARD;
                        // Every path through label 2 below ends in the same create call for id
                        // 14647586 with the value parsed from the empty string. The brand and
                        // profile tests only decide which branch runs and which counter updates
                        // happen.
                        pinOrSignature: {
                            // A Mastercard or US Maestro card with an online PIN, signature, or
                            // combined profile exits here at the first create. For example, US
                            // Maestro with SIGNATURE takes this path.
                            if (brand != mastercard) {
                                stateSaaS = (rotBase + 21) % 128;
                                if (brand != CardBrand.US_MAESTRO) {
                                    break pinOrSignature;
                                }
                            }
                            AcquirerProfile profile = cvmType;
                            if (profile == AcquirerProfile.ONLINE_PIN || profile == AcquirerProfile.SIGNATURE
                                    || profile == AcquirerProfile.ONLINE_PIN_AND_SIGNATURE) {
                                tag = TagFactory.create(14647586, TagValue.parse("").value());
                                break;
                            }
                        }
                        noCvm: {
                            // Mastercard with NO_CVM or CDCVM_ONLY, and Maestro with CDCVM_ONLY or
                            // NO_CVM, leave this block early and reach the create after it. For
                            // example, Mastercard with NO_CVM passes the first block untouched and
                            // then breaks here.
                            if (brand == mastercard) {
                                AcquirerProfile profile = cvmType;
                                if (profile == AcquirerProfile.NO_CVM) {
                                    break noCvm;
                                }
                                stateSaaS = (rotBase + 29) % 128;
                                if (profile == AcquirerProfile.CDCVM_ONLY) {
                                    break noCvm;
                                }
                            }
                            CardBrand maestro = CardBrand.MAESTRO;
                            if (brand == maestro) {
                                AcquirerProfile profile = cvmType;
                                if (profile == AcquirerProfile.CDCVM_ONLY || profile == AcquirerProfile.NO_CVM) {
                                    break noCvm;
                                }
                            }
                            // A US Maestro card with NO_CVM skips this inner block and also ends
                            // at the create after the labeled block.
                            if (brand != CardBrand.US_MAESTRO || cvmType != AcquirerProfile.NO_CVM) {
                                if (brand == maestro && cvmType == AcquirerProfile.ONLINE_PIN) {
                                    int counter = rotBase + 13;
                                    stateSaaS = counter % 128;
                                    if (counter % 2 == 0) {
                                        TagFactory.create(14647586, TagValue.parse("").value());
                                        throw null;
                                    }
                                    tag = TagFactory.create(14647586, TagValue.parse("").value());
                                    break;
                                }
                                tag = TagFactory.create(14647586, TagValue.parse("").value());
                                break;
                            }
                        }
                        tag = TagFactory.create(14647586, TagValue.parse("").value());
                        break;
                    }
                    default: {
                        Object[] text = new Object[1];
                        decryptChars("", false, new int[]{}, text);
                        tag = TagFactory.create(14647586, TagValue.parse(((String) text[0]).intern()).value());
                        break;
                    }
                }
                tagMap.add(tag);
            }
            if (!tagMap.containsTag(14647584)) {
                int[] modeCases = DefaultTagProvider$1.$SwitchMap$com$s$card$SaaSMode;
                SaaSMode mode = saasMode;
                rotBase = (stateSaaS + 91) % 128;
                int modeIndex;
                try {
                    int nameLength = android.os.Process.getGidForName("") + 8;
                    Object[] name = new Object[1];
                    decryptString(nameLength, new int[]{}, name);
                    modeIndex = (Integer) Enum.class.getMethod((String) name[0], (Class<?>[]) null)
                            .invoke(mode, (Object[]) null);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause == null) {
                        throw th;
                    }
                    throw cause;
                }
                Tag tag;
                // As in the second block, only labels 1 and 2 have their own cases. Label 2 tests
                // brand and profile pairs in order, and the first match wins.
                switch (modeCases[modeIndex]) {
                    case 1:
                        tag = TagFactory.create(14647584, TagValue.parse("").value());
                        break;
                    case 2: {
                        CardBrand brand = cardBrand;
                        CardBrand mastercard = CardBrand.MASTERCARD;
                        // A Mastercard or US Maestro card with a PIN or signature profile is
                        // matched before the no-CVM checks, so Mastercard with ONLINE_PIN stops
                        // here.
                        if (brand == mastercard || brand == CardBrand.US_MAESTRO) {
                            AcquirerProfile profile = cvmType;
                            if (profile == AcquirerProfile.ONLINE_PIN || profile == AcquirerProfile.SIGNATURE
                                    || profile == AcquirerProfile.ONLINE_PIN_AND_SIGNATURE) {
                                tag = TagFactory.create(14647584, TagValue.parse("").value());
                                break;
                            }
                        }
                        if (brand == mastercard) {
                            AcquirerProfile profile = cvmType;
                            if (profile == AcquirerProfile.NO_CVM || profile == AcquirerProfile.CDCVM_ONLY) {
                                tag = TagFactory.create(14647584, TagValue.parse("").value());
                                break;
                            }
                        }
                        CardBrand maestro = CardBrand.MAESTRO;
                        if (brand == maestro) {
                            AcquirerProfile profile = cvmType;
                            if (profile == AcquirerProfile.CDCVM_ONLY || profile == AcquirerProfile.NO_CVM) {
                                tag = TagFactory.create(14647584, TagValue.parse("").value());
                                break;
                            }
                        }
                        // The counter rotBase is updated for every US Maestro card, whether or not
                        // the NO_CVM test below matches.
                        if (brand == CardBrand.US_MAESTRO) {
                            rotBase = (stateSaaS + 43) % 128;
                            if (cvmType == AcquirerProfile.NO_CVM) {
                                tag = TagFactory.create(14647584, TagValue.parse("").value());
                                break;
                            }
                        }
                        if (brand == maestro && cvmType == AcquirerProfile.ONLINE_PIN) {
                            tag = TagFactory.create(14647584, TagValue.parse("").value());
                            break;
                        }
                        // Any brand and profile pair not matched above, such as Maestro with
                        // SIGNATURE, ends here and updates rotBase after building the tag.
                        tag = TagFactory.create(14647584, TagValue.parse("").value());
                        rotBase = (stateSaaS + 3) % 128;
                        break;
                    }
                    default: {
                        Object[] text = new Object[1];
                        decryptChars("", false, new int[]{}, text);
                        tag = TagFactory.create(14647584, TagValue.parse(((String) text[0]).intern()).value());
                        break;
                    }
                }
                tagMap.add(tag);
            }
        } catch (Throwable th) {
            // Exceptions thrown by the reflective calls or the tag factory leave contribute
            // unchanged. Tags added by earlier blocks stay in the map.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without wrapping it or declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable propagates
        // as-is. The RuntimeException return type lets callers write throw sneakyThrow(th), which
        // Java's flow rules accept as ending the method.
        throw (T) thrown;
    }
}
