/*
 * Builds two strings and two session keys at construction by running table lookups over encoded
 * input. It exposes the keys through getters that also step two shared static counters. The
 * constructor calls decodeString four times. Each call uses an offset of 127 adjusted by a
 * platform query result, and the constructor reads the string left in a one-element array and
 * interns it. The last two strings become SessionKey names under KeyScope.current(). decodeString
 * reads the static keyTable, keyOffset and mode flags, and writes its loop state into DecodeState
 * under DecodeState.lock.
 */
package com.billing.keys;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.billing.codec.DecodeState;
import com.billing.routing.KeyScope;
import com.billing.routing.SessionKey;

import java.io.UnsupportedEncodingException;

/**
 * Holds two session keys whose names are decoded from the key table.
 */
public final class StaticKeys {

    /**
     * Interned results of the first two decodes, each set once in the constructor.
     */
    private final String name;
    private final String alias;
    /**
     * Built from the third and fourth decoded strings, and returned by getPrimaryKey and
     * getSecondaryKey.
     */
    private final SessionKey primaryKey;
    private final SessionKey secondaryKey;



    /**
     * Reads branchCounter and writes branchState twice, as (counter + 53) % 128 and then (counter
     * + 31) % 128, before returning the field; with the initial branchCounter of 1, branchState
     * becomes 54 and then 32.
     */
    public final SessionKey getSecondaryKey() {
        int counter = branchCounter;
        int next = counter + 53;
        branchState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        SessionKey key = secondaryKey;
        counter += 31;
        branchState = counter % 128;
        if (counter % 2 != 0) {
            int trap = 52 / 0;
        }
        return key;
    }


    public StaticKeys() {
        // The offset is 127 plus the result of a platform call, so it is computed at run time.
        int firstOffset = TextUtils.getCapsMode("", 0, 0) + 127;
        Object[] firstResult = new Object[1];
        decodeString(null, null, firstOffset,
                "",
                firstResult);
        // decodeString leaves its result in firstResult[0], and intern() makes equal strings share
        // one instance.
        this.name = ((String) firstResult[0]).intern();

        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
        // Reduces the packed position to its sign (-1, 0 or 1) before adding 127.
        int secondOffset = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 127;
        Object[] secondResult = new Object[1];
        decodeString(null, null, secondOffset,
                "",
                secondResult);
        this.alias = ((String) secondResult[0]).intern();
        // Here the platform value is subtracted from 127 rather than added.
        int thirdOffset = 127 - KeyEvent.normalizeMetaState(0);
        Object[] thirdResult = new Object[1];
        decodeString(null, null, thirdOffset,
                "",
                thirdResult);
        String primaryName = ((String) thirdResult[0]).intern();
        // Each SessionKey takes whatever scope KeyScope.current() returns at construction time.
        this.primaryKey = new SessionKey(KeyScope.current(), primaryName);
        // The shift keeps only bits above the low 16; a timeout of 100 shifts to 0, leaving offset
        // 127.
        int fourthOffset = 127 - (ViewConfiguration.getTapTimeout() >> 16);
        Object[] fourthResult = new Object[1];
        decodeString(null, null, fourthOffset,
                "",
                fourthResult);
        String secondaryName = ((String) fourthResult[0]).intern();
        this.secondaryKey = new SessionKey(KeyScope.current(), secondaryName);

    }


    /**
     * Mirrors getSecondaryKey: reads branchState and writes branchCounter as (state + 13) % 128
     * and then (state + 11) % 128; with branchState at its default 0, branchCounter becomes 13 and
     * then 11.
     */
    public final SessionKey getPrimaryKey() {
        int counter = branchState;
        int next = counter + 13;
        branchCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        SessionKey key = primaryKey;
        counter += 11;
        branchCounter = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }

        return key;
    }

    /**
     * Indexed by an encoded value plus or minus the offset; decodeString subtracts keyOffset from
     * each entry it reads.
     */
    private static char[] keyTable;
    /**
     * Shared between the two getters, each of which reads one counter and writes the other.
     */
    private static int branchCounter = 1;
    private static int branchState;

    static {
        keyTable = new char[]{};
    }

    /**
     * Decodes the input in reverse order through the key table and stores the result in {@code out[0]}.
     */
    private static void decodeString(int[] codes, String chars, int offset, String encoded, Object[] out) {
        // The mode is chosen by the static flags, not by which argument is non-null: decodeBytes
        // comes first, then decodeChars, and codes is read only when both are false.
        try {
            byte[] bytes = encoded != null ? encoded.getBytes("") : null;
            char[] charArray = chars != null ? chars.toCharArray() : null;
            Object lock = DecodeState.lock;
            int position;
            // DecodeState.length and index are static, so the whole loop holds the lock; otherwise
            // concurrent decodes would overwrite each other's index.
            synchronized (lock) {
                char[] table = keyTable;
                int shift = keyOffset;
                if (decodeBytes) {
                    DecodeState.length = bytes.length;
                    char[] decoded = new char[DecodeState.length];
                    DecodeState.index = 0;
                    while (DecodeState.index < DecodeState.length) {
                        position = DecodeState.index;
                        // Input is read from the end, so output is reversed; with bytes {a, b},
                        // decoded[0] is table[b + offset] - keyOffset, whereas the char and int
                        // paths subtract offset.
                        decoded[position] = (char) (table[bytes[(DecodeState.length - 1) - DecodeState.index] + offset] - shift);
                        DecodeState.index++;
                    }
                    out[0] = new String(decoded);
                } else if (decodeChars) {
                    DecodeState.length = charArray.length;
                    char[] decoded = new char[DecodeState.length];
                    DecodeState.index = 0;
                    while (DecodeState.index < DecodeState.length) {
                        position = DecodeState.index;
                        decoded[position] = (char) (table[charArray[(DecodeState.length - 1) - DecodeState.index] - offset] - shift);
                        DecodeState.index++;
                    }
                    out[0] = new String(decoded);
                } else {
                    DecodeState.length = codes.length;
                    char[] decoded = new char[DecodeState.length];
                    DecodeState.index = 0;
                    while (DecodeState.index < DecodeState.length) {
                        position = DecodeState.index;
                        decoded[position] = (char) (table[codes[(DecodeState.length - 1) - DecodeState.index] - offset] - shift);
                        DecodeState.index++;
                    }
                    out[0] = new String(decoded);
                }
            }
        } catch (UnsupportedEncodingException e) {
            // sneakyThrow rethrows the checked exception without declaring it; its return type
            // lets the call site use throw.
            throw sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception object is thrown as is.
        throw (T) thrown;
    }

    /**
     * With both flags set to true, the byte path in decodeString is the one taken.
     */
    private static boolean decodeChars = true;
    private static int keyOffset = 60;
    private static boolean decodeBytes = true;
}
