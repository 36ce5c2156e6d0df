/*
 * Holds three Identifiers under the root Namespace, each built in the constructor from a string
 * decoded from a static byte table. The static block runs initTables first, so the seeds and table
 * are set before any constructor calls decodeString. decodeString works under DecoderState.lock
 * because it keeps its running position and characters in DecoderState's static fields. The three
 * getters return the stored identifiers while stepping the static counters stateToken and
 * cursorState, each kept in 0..127.
 */
package com.s.states;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.decoding.DecoderState;
import com.s.ids.Identifier;
import com.s.ids.Namespace;

public final class StateIdentifiers {
    /**
     * Fixed once the constructor has decoded them.
     */
    private final Identifier connectConfig;
    private final Identifier billingConfig;
    private final Identifier dashboardConfig;
    /**
     * offsetA, baseSeed and xorSeed are set by initTables and shift every decode's length, table
     * position and first char.
     */
    private static int offsetA = 0;
    private static int baseSeed = 0;
    /**
     * decodeString reads shortTable only when byteTable is null.
     */
    private static short[] shortTable;
    private static byte[] byteTable;

    private static int xorSeed = 0;
    private static int stateToken;
    private static int cursorState = 1;

    static {
        initTables();
        Color.argb(0, 0, 0, 0);
        ExpandableListView.getPackedPositionGroup(0L);
        MotionEvent.axisFromString("");
        AndroidCharacter.getMirror('0');
        KeyEvent.getModifierMetaStateMask();
        View.resolveSize(0, 0);
        ExpandableListView.getPackedPositionChild(0L);
        android.os.Process.getThreadPriority(0);
        android.os.Process.getGidForName("");
        SystemClock.elapsedRealtimeNanos();
        ExpandableListView.getPackedPositionForGroup(0);
        android.os.Process.getThreadPriority(0);
        TextUtils.indexOf("", "", 0, 0);
        ViewConfiguration.getEdgeSlop();
        Color.red(0);
        // With stateToken still 0 at this point, cursorState starts at 61.
        cursorState = (stateToken + 61) % 128;

    }

    /**
     * From cursorState 61: next is 130, stateToken becomes 2 and cursorState becomes (130 + 23) %
     * 128 = 25.
     */
    public final Identifier getDashboardString() {
        int next = cursorState + 69;
        stateToken = next % 128;
        Identifier result = dashboardConfig;
        int next2 = next + 23;
        cursorState = next2 % 128;
        return result;
    }

    // Decodes an obfuscated string from the static tables into output[0].
    private static void decodeString(int index, int offset, short delta, byte mask, int base, Object[] output) {
        String decoded;
        // The decoder's position and characters live in DecoderState's static fields, so
        // concurrent decodes must be serialized on this lock.
        synchronized (DecoderState.lock) {
            StringBuilder builder = new StringBuilder();
            int storedOffset = offsetA;
            // For example, an offset of -5 with offsetA 4 gives -1, so the length is read from the
            // table entry at baseSeed + index instead, and wrap becomes 1.
            int count = offset + storedOffset;

            int wrap = (count == -1) ? 1 : 0;

            if (wrap != 0) {
                byte[] bytes = byteTable;
                if (bytes != null) {
                    count = (byte) (bytes[baseSeed + index] + storedOffset);
                } else {
                    short[] shorts = shortTable;
                    count = (short) (shorts[baseSeed + index] + storedOffset);
                }
            }

            // A length of zero or less yields an empty string.
            if (count > 0) {
                // Reading starts at the last entry of the run and walks backward, one entry per
                // char after the first.
                DecoderState.position = index + count - 2 + baseSeed + wrap;
                // The first char is xorSeed + base truncated to 16 bits; it does not come from the
                // table.
                int symbol = xorSeed + base;
                char first = (char) symbol;
                DecoderState.current = first;
                builder.append(first);
                DecoderState.previous = first;
                DecoderState.count = 1;

                while (DecoderState.count < count) {
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        byte b = bytes[DecoderState.position--];
                        int sum = b + delta;
                        byte maskedByte = (byte) (sum ^ mask);
                        // Each next char is the previous one plus the masked table value, so an
                        // 'a' followed by a masked value of 1 gives 'b'.
                        int combined = DecoderState.previous + maskedByte;
                        DecoderState.current = (char) combined;
                    } else {
                        short s = shortTable[DecoderState.position--];
                        int sum = s + delta;
                        short maskedShort = (short) (sum ^ mask);
                        int combined = DecoderState.previous + maskedShort;
                        DecoderState.current = (char) combined;
                    }

                    builder.append(DecoderState.current);
                    DecoderState.previous = DecoderState.current;
                    DecoderState.count++;
                }
            }
            decoded = builder.toString();
        }
        output[0] = decoded;
    }

    /**
     * Each identifier gets its own index, offset, delta, mask and base, computed from platform
     * calls; the decoded strings are interned and scoped under Namespace.root().
     */
    public StateIdentifiers() {
        long group = ExpandableListView.getPackedPositionForGroup(0);
        int index1 = (group < 0L ? -1 : group == 0L ? 0 : 1) - 1343723941;
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int offset1 = -5 - (fraction > 0.0F ? 1 : (fraction == 0.0F ? 0 : -1));
        short delta1 = (short) Color.argb(0, 0, 0, 0);
        byte mask1 = (byte) (TextUtils.lastIndexOf("", '0', 0) + 1);
        int base1 = -1845007420 - ExpandableListView.getPackedPositionGroup(0L);
        Object[] out1 = new Object[1];
        decodeString(index1, offset1, delta1, mask1, base1, out1);
        String key1 = ((String) out1[0]).intern();
        connectConfig = new Identifier(Namespace.root(), key1);

        int index2 = -1343723917 - View.getDefaultSize(0, 0);
        int offset2 = (ViewConfiguration.getMaximumFlingVelocity() >> 16) - 5;
        short delta2 = (short) (ViewConfiguration.getScrollDefaultDelay() >> 16);
        byte mask2 = (byte) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        int base2 = TextUtils.lastIndexOf("", '0', 0) - 1845007415;
        Object[] out2 = new Object[1];
        decodeString(index2, offset2, delta2, mask2, base2, out2);
        String key2 = ((String) out2[0]).intern();
        billingConfig = new Identifier(Namespace.root(), key2);

        int index3 = -1343723892 - View.MeasureSpec.getMode(0);
        int offset3 = (android.os.Process.getThreadPriority(0) + 20 >> 6) - 5;
        short delta3 = (short) (ViewConfiguration.getScrollBarSize() >> 8);
        byte mask3 = (byte) Gravity.getAbsoluteGravity(0, 0);
        float floatValue = TypedValue.complexToFloat(0);
        int base3 = (floatValue > 0.0F ? 1 : (floatValue == 0.0F ? 0 : -1)) - 1845007416;
        Object[] out3 = new Object[1];
        decodeString(index3, offset3, delta3, mask3, base3, out3);
        String key3 = ((String) out3[0]).intern();
        dashboardConfig = new Identifier(Namespace.root(), key3);
    }

    /**
     * Calling it again restores the same seeds and replaces byteTable with an array of the same
     * contents.
     */
    public static void initTables() {
        baseSeed = 1343723941;
        offsetA = 4;
        xorSeed = 1845007503;
        byteTable = new byte[]{20, 12, -17, 11, -8, -5, 4, -9, 7, 15, -28, 26, -15, -1, 5, 3, -2, 12, -28, 11, 2, 17, -19, 1, 21,
                -14, 5, -1, -1, -3, 14, -13, -13, 10, 17, -12, 15, -30, 13, 3, 9, -25, 24, -7, 5, -11, 11, 8, -22, 23, -2,
                6, -18, 0, 14, -8, -18, 6, 24, -11, -4, -3, 10, 5, -27, 13, 3, 9, -25, 24, -7, 5, -11, 11, 8, -22};
    }


    /**
     * Unlike the other getters, this updates only stateToken, from cursorState + 115, and leaves
     * cursorState unchanged.
     */
    public final Identifier getBillingString() {
        int current = cursorState;
        Identifier result = billingConfig;
        stateToken = (current + 115) % 128;
        return result;
    }

    public final Identifier getConnectString() {
        // stateToken is set from cursorState + 113 and cursorState from that by + 81, both mod
        // 128.
        int next = cursorState + 113;
        int nextToken = next % 128;
        stateToken = nextToken;
        Identifier result;
        if (next % 2 != 0) {
            result = connectConfig;
            int trap = 10 / 0;
        } else {
            result = connectConfig;
        }
        int next2 = nextToken + 81;
        cursorState = next2 % 128;
        if (next2 % 2 == 0) {
            throw null;
        }
        return result;
    }
}
