/*
 * Supplies named Account objects, each built from the current AccountContext and a key string that
 * is rebuilt at run time from encoded data. Two private decoders produce those strings. decrypt
 * forms each character as the previous one plus a masked delta read backwards from byteTable.
 * decryptBlocks runs pairs of ints through a 16-round Feistel network keyed by a copy of
 * roundKeys. The constructor decodes every key into a final field, and each getter, when its cache
 * field is null, decodes its key again, wraps it in an Account and caches it. Both decoders keep
 * their working values in static state under a lock, and every getter also writes the static
 * counters flowState and flowStep.
 */
package com.s.provider;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.api.AccountProvider;
import com.s.cipher.BlockDecoderState;
import com.s.cipher.DecoderState;
import com.s.model.Account;
import com.s.model.AccountContext;

/**
 * Instances hold two parallel sets of per-name state: final key strings filled once by the
 * constructor, and Account fields filled lazily by the getters. The tables, round keys and
 * counters are static, so all instances share them.
 */
public final class DefaultAccountProvider implements AccountProvider {
    /**
     * Added to every lengthOffset passed to decrypt. A sum of exactly -1 means the string length
     * is stored in the table instead, and this bias is then added to that stored entry as well.
     * For example, a lengthOffset of -19 gives -19 + 18 = -1, so the length is read from the
     * table.
     */
    private static int lengthBias = 18;
    /**
     * Added to the caller's base in int arithmetic and narrowed to char to form the first
     * character of a decoded string.
     */
    private static int charBias = 1635297991;
    /**
     * Added to a caller's offset to give a table position. An offset of 1444680178, for instance,
     * lands on position 5.
     */
    private static int indexBias = -1444680173;
    /**
     * Read by decrypt only when byteTable is null, at the same positions and with the same
     * arithmetic, but with the shifted entry narrowed to short instead of byte.
     */
    private static short[] shortTable;
    // Counters that drive the opaque branches below.
    private static int flowState;
    /**
     * flowStep starts at 1 and flowState at 0. Every update has the form (non-negative value +
     * positive constant) % 128, so both stay within 0..127 and the sums never overflow. They are
     * static and written without a lock, so every instance and thread shares one pair.
     */
    private static int flowStep = 1;
    /**
     * Source for decrypt: a call starts at position offset + indexBias, reading there a length
     * entry if the caller asked for one, then consumes character deltas from the highest position
     * of its run downward.
     */
    private static byte[] byteTable = {1, -70, -72, -68, 110, 101, -68, 105, -55, -67, -78, 110, 88, -53, -65, 111, 102, -75,
            100, 6, 53, 59, 55, 33, 40, 55, 36, 79, 55, 32, 56, 24, 52, 63, 35, 59, 38, 38, 51, 77, 32, 50, 38, 0, 96,
            -54, 112, 88, -52, 110, -73, 104, -54, 94, 112, -65, 111, -70, 117, 110, -63, -3, 97, 99, 95, -115, -106,
            95, -110, 91, 121, -114, -107, -106, 103, 94, -7, 54, 40, 52, 66, 57, 52, 69, 38, 55, 45, 3, -88, -94, -90,
            124, 115, -90, 119, -114, 114, 111, -93, 111, -85, 125, -107, -118, -110, -125, -107, 115, 2, 84, 94, 82,
            40, 49, 82, 37, 97, 97, 85, 43, 35, 87, 49, 82, 37, 67, 49, 91, 0, 119, 66, -112, -118, -114, 100, 93, -82,
            112, 90, -80, 109, 107, -115, 101, -127, -82, 12, -27, 37, 1, -24, -5, -35, 17, -33, -1, -11, -3, -52, 12,
            1, -24, -5, -33, -20, 16, -21, -13, 17, -32, 17, 17, -13, -5, -33, -52, -3, -2, -28, -41, 6, 13, -37, -10,
            -21, 6, -35, -10, -67, 16, 49, 3, 13, 3, -12, 37, 26, -24, 21, -8, 37, -22, 21, -5, -13, 33, -15, -24, 39,
            26, 32, 18, -3, 113, 116, -123, 83, 90, -113, 63, -90, -111, 84, -123, 85, 61, -90};
    /**
     * Eighteen key words: decryptBlocks uses entries 0..15 in its sixteen rounds and entries 16
     * and 17 as final whitening keys. Each decode clones this array, so permuteKeys changes only
     * the copy and every string starts from these same values.
     */
    private static int[] roundKeys = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Lazily built Account cache, one field per getter. Each field is null until its getter first
     * decodes a key, and the getter returns the same object on later calls on this instance.
     */
    private Account sdkAccount;
    private Account saasAccount;
    private Account billingAccount;
    private Account connectAccount;
    private Account buildAccount;
    private Account terminalAccount;
    private Account stripeAccount;
    private Account asAccount;
    private Account dashboardAccount;
    private Account youAccount;
    private Account buildingAccount;
    private Account accessoriesAccount;
    private Account accountsAccount;
    private Account plainAccount;
    private Account atAccount;
    private Account andAccount;
    private Account builtAccount;
    private Account businessAccount;
    private Account canAccount;
    private Account burdenAccount;
    private Account complianceAccount;
    private Account connectedAccount;
    private Account comesAccount;
    /**
     * Key strings decoded by the constructor, one per Account field, each interned so equal text
     * shares a single String instance.
     */
    private final String buildKey;
    private final String connectKey;
    private final String billingKey;
    private final String dashboardKey;
    private final String asKey;
    private final String saasKey;
    private final String sdkKey;
    private final String terminalKey;
    private final String youKey;
    private final String stripeKey;
    private final String plainKey;
    private final String accountsKey;
    private final String atKey;
    private final String accessoriesKey;
    private final String andKey;
    private final String buildingKey;
    private final String businessKey;
    private final String burdenKey;
    private final String canKey;
    private final String builtKey;
    private final String comesKey;
    private final String complianceKey;
    private final String connectedKey;

    /**
     * Returns the cached as-account, creating it on the first call from a key rebuilt by decrypt.
     */
    @Override
    public final Account getAsAccount() {
        int state = (flowStep + 97) % 128;
        flowState = state;
        Account account = asAccount;
        if (account == null) {
            // The five decrypt inputs: base fixes the first character, length is biased by
            // lengthBias, mask and shift alter every table delta, and offset picks the table
            // position. Each is a constant adjusted by a framework query.
            int base = -1635297925 - TextUtils.indexOf("", '0');
            int length = (ViewConfiguration.getTouchSlop() >> 8) - 19;
            byte mask = (byte) (Drawable.resolveOpacity(0, 0) - 89);
            int offset = 1444680215 - (byte) KeyEvent.getModifierMetaStateMask();
            short shift = (short) ((ViewConfiguration.getScrollBarSize() >> 8) - 22);
            // decrypt returns void, so it delivers its string through this one-slot array.
            Object[] result = new Object[1];
            decrypt(base, length, mask, offset, shift, result);
            // intern() returns the pooled instance for this text, so separate decodes of the same
            // key give the same String object.
            String key = ((String) result[0]).intern();
            // The Account binds the key to the context that is current during this first call.
            // Later calls return this same object even if the current context has since changed.
            account = new Account(AccountContext.current(), key);
        } else {
            // Only the cached path advances flowStep here. The decoding path leaves it as it was.
            state += 57;
            flowStep = state % 128;
        }
        // On the cached path this writes back the instance just read, so the field is unchanged.
        asAccount = account;
        return account;
    }

    /**
     * Builds the billing Account lazily from a key produced by decryptBlocks. The data array is
     * identical to billingData in the constructor.
     */
    @Override
    public final Account getBillingAccount() {
        int state = flowState;
        int next = state + 39;
        flowStep = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        Account account = billingAccount;
        if (account == null) {
            // Twelve ints form six 64-bit blocks, which decode to 24 chars before being cut to the
            // requested length.
            int[] data = {-1361386393, 1920996063, 2145872245, 325988362, -1370476677, -691520296, 918456935, -1914939045,
                    1654476231, -48692226, -430559912, -78936828};
            // The length must stay between 0 and 24, the chars available from twelve ints;
            // otherwise the String constructor inside decryptBlocks throws
            // IndexOutOfBoundsException.
            int length = (byte) KeyEvent.getModifierMetaStateMask() + 22;
            Object[] result = new Object[1];
            decryptBlocks(data, length, result);
            String key = ((String) result[0]).intern();
            account = new Account(AccountContext.current(), key);
            // flowState moves only on the decoding path; the cached path updates flowStep instead.
            flowState = (flowStep + 103) % 128;
        } else {
            state += 85;
            flowStep = state % 128;
        }
        billingAccount = account;
        return account;
    }

    // Decodes a string from the byte table: each char is the previous one plus a masked table entry.
    private static void decrypt(int base, int lengthOffset, byte mask, int offset, short shift, Object[] result) {
        String decoded;
        // All working values live in static DecoderState fields, so the whole decode runs under
        // DecoderState.lock. Without it, two concurrent decodes would overwrite each other's index
        // and previous character.
        synchronized (DecoderState.lock) {
            StringBuilder builder = new StringBuilder();
            int bias = lengthBias;
            // After biasing, a length of -1 signals that the real length is stored in the table;
            // any other value is used directly as the character count.
            int length = lengthOffset + bias;
            int fromTable;
            // fromTable is also added to the start index below, so that reading skips past the
            // length entry.
            if (length == -1) {
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            if (fromTable != 0) {
                byte[] table = byteTable;
                if (table != null) {
                    // The stored entry is biased and then narrowed to byte, so the length lies in
                    // -128..127. Zero or a negative result leaves the decoded string empty.
                    length = (byte) (table[indexBias + offset] + bias);
                } else {
                    length = (short) (shortTable[indexBias + offset] + bias);
                }
            }
            // For a non-positive length no table entry is read and the builder stays empty.
            if (length > 0) {
                // With p = offset + indexBias, the start is p + length - 2 when the caller gave
                // the length and p + length - 1 when it came from the table. Either way, length -
                // 1 deltas are read downward, ending at p in the first case or at p + 1, just past
                // the length entry, in the second. For example, p = 0 with a stored length of 4
                // starts at 3 and reads positions 3, 2, 1.
                DecoderState.index = offset + length - 2 + indexBias + fromTable;
                // The first character comes from base alone, not from the table, which is why only
                // length - 1 deltas follow.
                builder.append(DecoderState.current = (char) (base + charBias));
                DecoderState.previous = DecoderState.current;
                DecoderState.count = 1;
                // count already stands at 1 for the first character, so the loop appends exactly
                // length - 1 more, giving a string of exactly length chars.
                while (DecoderState.count < length) {
                    byte[] table = byteTable;
                    if (table != null) {
                        byte entry = table[DecoderState.index--];
                        // Each delta is shifted, narrowed to byte, sign-extended and XORed with
                        // mask, then added to the previous character. The char cast wraps the sum
                        // modulo 65536.
                        DecoderState.current = (char) (DecoderState.previous + ((byte) (entry + shift) ^ mask));
                    } else {
                        // Fallback step with the same rule, except that the shifted entry is
                        // narrowed to short rather than byte.
                        short entry = shortTable[DecoderState.index--];
                        DecoderState.current = (char) (DecoderState.previous + ((short) (entry + shift) ^ mask));
                    }
                    builder.append(DecoderState.current);
                    DecoderState.previous = DecoderState.current;
                    DecoderState.count++;
                }
            }
            decoded = builder.toString();
        }
        // Only the local String leaves the lock, so later decodes that reuse DecoderState cannot
        // alter the returned value.
        result[0] = decoded;
    }

    // Decodes a string from 64-bit blocks with a 16-round Feistel network.
    private static void decryptBlocks(int[] data, int length, Object[] result) {
        String decoded;
        // Guarded by BlockDecoderState.lock because position, left and right are static fields
        // shared by every caller.
        synchronized (BlockDecoderState.lock) {
            char[] block = new char[4];
            // Each 32-bit int yields a high and a low 16-bit char, so the output can hold twice as
            // many chars as there are ints.
            char[] output = new char[data.length << 1];
            // The copy is fresh for each string but changes from block to block through
            // permuteKeys, so a block's keys depend on its position in the array.
            int[] keys = (int[]) roundKeys.clone();
            // Position counts ints and advances by two, one block per pass. An odd-length array
            // would make the read of data[position + 1] throw ArrayIndexOutOfBoundsException, so
            // callers pass an even count.
            BlockDecoderState.position = 0;
            while (true) {
                int position = BlockDecoderState.position;
                if (position >= data.length) {
                    break;
                }
                int word = data[position];
                // Splitting a word into unsigned chars and recombining it with (high << 16) + low
                // rebuilds the original word exactly, because the zero-extended low half cannot
                // carry into the high half.
                char highLeft = block[0] = (char) (word >> 16);
                char lowLeft = block[1] = (char) word;
                char highRight = block[2] = (char) (data[position + 1] >> 16);
                char lowRight = block[3] = (char) data[position + 1];
                BlockDecoderState.left = (highLeft << 16) + lowLeft;
                BlockDecoderState.right = (highRight << 16) + lowRight;
                // Called before the rounds of every block and again after the block's output is
                // formed. Whatever rearrangement it applies carries over into the keys of the next
                // block.
                BlockDecoderState.permuteKeys(keys);
                for (int round = 0; round < 16; round++) {
                    // One round: left is XORed in place with the round key, passed through
                    // feistel, and the result is XORed into right; the halves then swap. Keys 0 to
                    // 15 are used in order.
                    BlockDecoderState.right = BlockDecoderState.feistel(BlockDecoderState.left ^= keys[round])
                            ^ BlockDecoderState.right;
                    int temp = BlockDecoderState.left;
                    BlockDecoderState.left = BlockDecoderState.right;
                    BlockDecoderState.right = temp;
                }
                // Reverses the swap made after the sixteenth round, so the halves end in the order
                // that round produced.
                int swap = BlockDecoderState.left;
                BlockDecoderState.left = BlockDecoderState.right;
                BlockDecoderState.right = swap;
                // Final whitening: right, which now holds the left value from before the swap, is
                // XORed with keys[16], and left is XORed with keys[17].
                BlockDecoderState.right = swap ^ keys[16];
                BlockDecoderState.left ^= keys[17];
                int blockStart = BlockDecoderState.position;
                int left = BlockDecoderState.left;
                // The unsigned shift keeps the high half free of sign bits, although the char cast
                // would discard those bits in any case.
                block[0] = (char) (left >>> 16);
                block[1] = (char) left;
                int right = BlockDecoderState.right;
                block[2] = (char) (right >>> 16);
                block[3] = (char) right;
                BlockDecoderState.permuteKeys(keys);
                int index = BlockDecoderState.position;
                // The block that starts at int index i fills chars 2i to 2i + 3; for position 4,
                // that is chars 8 to 11.
                output[index << 1] = block[0];
                output[(index << 1) + 1] = block[1];
                output[(index << 1) + 2] = block[2];
                output[(index << 1) + 3] = block[3];
                // The pass ends once position reaches data.length; an empty array skips the loop
                // and needs a length of 0.
                BlockDecoderState.position = index + 2;
            }
            // Only the first length chars are kept, which drops any padding in the last block. A
            // length greater than data.length * 2, or below zero, makes this constructor throw.
            decoded = new String(output, 0, length);
        }
        result[0] = decoded;
    }

    /**
     * Decodes every key string once, in field order, choosing decrypt or decryptBlocks for each
     * and giving each call its own one-slot result array. Each block-decoded array matches the one
     * its getter uses.
     */
    public DefaultAccountProvider() {
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        // The nested conditional is a signum (-1, 0 or 1 by the sign of the value), so it moves
        // the constant by at most one.
        int buildBase = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) - 1635297916;
        // Right shifts by 8, 16, 22 or 24 bits reduce a framework value to its top bits before it
        // adjusts the constant.
        int buildLength = -19 - (android.os.Process.myTid() >> 22);
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        byte buildMask = (byte) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) - 87);
        int buildOffset = 1444680173 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
        short buildShift = (short) (Color.alpha(0) - 17);
        Object[] buildResult = new Object[1];
        // Each decoder call holds that decoder's lock, so constructors running on several threads
        // take turns on each decode.
        decrypt(buildBase, buildLength, buildMask, buildOffset, buildShift, buildResult);
        buildKey = ((String) buildResult[0]).intern();
        int connectBase = -1635297909 - ExpandableListView.getPackedPositionGroup(0L);
        int connectLength = (android.os.Process.myTid() >> 22) - 19;
        byte connectMask = (byte) (-123 - View.resolveSizeAndState(0, 0, 0));
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        int connectOffset = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 1444680191;
        short connectShift = (short) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 80);
        Object[] connectResult = new Object[1];
        decrypt(connectBase, connectLength, connectMask, connectOffset, connectShift, connectResult);
        connectKey = ((String) connectResult[0]).intern();
        int[] billingData = {-1361386393, 1920996063, 2145872245, 325988362, -1370476677, -691520296, 918456935, -1914939045,
                1654476231, -48692226, -430559912, -78936828};
        int billingLength = Drawable.resolveOpacity(0, 0) + 21;
        Object[] billingResult = new Object[1];
        decryptBlocks(billingData, billingLength, billingResult);
        billingKey = ((String) billingResult[0]).intern();
        // Six ints form three blocks, leaving room for at most 12 chars.
        int[] dashboardData = {1018663648, 993470050, -1561222395, -252129943, -2075643389, 1278586320};
        int dashboardLength = TextUtils.indexOf("", '0', 0) + 13;
        Object[] dashboardResult = new Object[1];
        decryptBlocks(dashboardData, dashboardLength, dashboardResult);
        dashboardKey = ((String) dashboardResult[0]).intern();
        float asFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int asBase = -1635297924 - (asFraction > 0.0F ? 1 : asFraction == 0.0F ? 0 : -1);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        int asLength = -18 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
        byte asMask = (byte) (-89 - (ViewConfiguration.getScrollBarSize() >> 8));
        int asOffset = 1444680216 - TextUtils.indexOf("", "");
        long asPackedGroup = ExpandableListView.getPackedPositionForGroup(0);
        short asShift = (short) ((asPackedGroup < 0L ? -1 : asPackedGroup == 0L ? 0 : 1) - 22);
        Object[] asResult = new Object[1];
        decrypt(asBase, asLength, asMask, asOffset, asShift, asResult);
        asKey = ((String) asResult[0]).intern();
        // Twelve ints give up to 24 chars.
        int[] saasData = {-1552882758, -1401479369, 573537460, 1464042902, -2135652445, -760862838, 615506611, 634068303,
                -1281915111, -1556912339, 1112040312, -1169165040};
        int saasLength = TextUtils.indexOf("", "", 0, 0) + 22;
        Object[] saasResult = new Object[1];
        decryptBlocks(saasData, saasLength, saasResult);
        saasKey = ((String) saasResult[0]).intern();
        // Fourteen ints give up to 28 chars, the ceiling for sdkLength.
        int[] sdkData = {-2084761540, -2138363489, -438071163, -1762973897, -1207609420, -33906528, -832512053, -1468392091,
                -2063073978, -1883713382, -2003762566, -588520058, 1735559117, 1562416063};
        int sdkLength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 28;
        Object[] sdkResult = new Object[1];
        decryptBlocks(sdkData, sdkLength, sdkResult);
        sdkKey = ((String) sdkResult[0]).intern();
        int terminalBase = TextUtils.getCapsMode("", 0, 0) - 1635297923;
        int terminalLength = View.MeasureSpec.getMode(0) - 19;
        byte terminalMask = (byte) (-26 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
        int terminalOffset = Gravity.getAbsoluteGravity(0, 0) + 1444680234;
        short terminalShift = (short) (-123 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
        Object[] terminalResult = new Object[1];
        decrypt(terminalBase, terminalLength, terminalMask, terminalOffset, terminalShift, terminalResult);
        terminalKey = ((String) terminalResult[0]).intern();
        int youBase = -1635297920 - View.getDefaultSize(0, 0);
        int youLength = -19 - View.MeasureSpec.makeMeasureSpec(0, 0);
        byte youMask = (byte) (KeyEvent.normalizeMetaState(0) + 127);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        int youOffset = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 1444680248;
        short youShift = (short) (73 - (ViewConfiguration.getPressedStateDuration() >> 16));
        Object[] youResult = new Object[1];
        decrypt(youBase, youLength, youMask, youOffset, youShift, youResult);
        youKey = ((String) youResult[0]).intern();
        int stripeBase = Gravity.getAbsoluteGravity(0, 0) - 1635297923;
        int stripeLength = TextUtils.getTrimmedLength("") - 19;
        byte stripeMask = (byte) (TextUtils.indexOf("", "", 0, 0) - 101);
        long stripePackedGroup = ExpandableListView.getPackedPositionForGroup(0);
        int stripeOffset = 1444680260 - (stripePackedGroup < 0L ? -1 : stripePackedGroup == 0L ? 0 : 1);
        short stripeShift = (short) (ExpandableListView.getPackedPositionChild(0L) - 12);
        Object[] stripeResult = new Object[1];
        decrypt(stripeBase, stripeLength, stripeMask, stripeOffset, stripeShift, stripeResult);
        stripeKey = ((String) stripeResult[0]).intern();
        int plainBase = View.resolveSize(0, 0) - 1635297923;
        int plainLength = View.combineMeasuredStates(0, 0) - 19;
        byte plainMask = (byte) (KeyEvent.getDeadChar(0, 0) - 110);
        float minVolume = AudioTrack.getMinVolume();
        int plainOffset = 1444680281 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
        short plainShift = (short) (62 - TextUtils.getCapsMode("", 0, 0));
        Object[] plainResult = new Object[1];
        decrypt(plainBase, plainLength, plainMask, plainOffset, plainShift, plainResult);
        plainKey = ((String) plainResult[0]).intern();
        int accountsBase = -1635297927 - ExpandableListView.getPackedPositionChild(0L);
        int accountsLength = (ViewConfiguration.getPressedStateDuration() >> 16) - 19;
        byte accountsMask = (byte) (TextUtils.getOffsetAfter("", 0) - 102);
        long accountsCpuTime = android.os.Process.getElapsedCpuTime();
        int accountsOffset = (accountsCpuTime < 0L ? -1 : accountsCpuTime == 0L ? 0 : 1) + 1444680300;
        short accountsShift = (short) (TextUtils.lastIndexOf("", '0', 0, 0) + 11);
        Object[] accountsResult = new Object[1];
        decrypt(accountsBase, accountsLength, accountsMask, accountsOffset, accountsShift, accountsResult);
        accountsKey = ((String) accountsResult[0]).intern();
        // Twelve ints give up to 24 chars; the final pair is the same as the final pair of
        // businessData and connectedData.
        int[] atData = {-1718010015, 1932637107, -719391469, 256319076, 1342812965, -203337986, -463715197, 1235956365,
                -1234344571, -1480029110, 702344156, 612465022};
        int atLength = 21 - TextUtils.indexOf("", '0');
        Object[] atResult = new Object[1];
        decryptBlocks(atData, atLength, atResult);
        atKey = ((String) atResult[0]).intern();
        float pointLength = PointF.length(0.0F, 0.0F);
        int accessoriesBase = -1635297926 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
        int accessoriesLength = -19 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        byte accessoriesMask = (byte) (118 - (ViewConfiguration.getTapTimeout() >> 16));
        int accessoriesOffset = 1444680319 - View.MeasureSpec.makeMeasureSpec(0, 0);
        short accessoriesShift = (short) (Color.red(0) - 120);
        Object[] accessoriesResult = new Object[1];
        decrypt(accessoriesBase, accessoriesLength, accessoriesMask, accessoriesOffset, accessoriesShift,
                accessoriesResult);
        accessoriesKey = ((String) accessoriesResult[0]).intern();
        // Fourteen ints give up to 28 chars.
        int[] andData = {340753494, -958227986, 1617072415, -507777289, 1415245775, -475545818, -1782334474, -1120067690,
                -1330458444, -931587016, -1624705282, 150737477, 973263226, -993381242};
        int andLength = 27 - TextUtils.indexOf("", "", 0, 0);
        Object[] andResult = new Object[1];
        decryptBlocks(andData, andLength, andResult);
        andKey = ((String) andResult[0]).intern();
        // Eighteen ints form nine blocks, with room for up to 36 chars.
        int[] buildingData = {1775318586, -1802953537, 1029676459, 290709814, 977698935, 1741902371, -36899423, -1833733047,
                292670599, 197101479, 1353750411, 235047338, 1038582709, 716727788, -263747662, -707900724, -1177812882,
                -284152163};
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int buildingLength = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 32;
        Object[] buildingResult = new Object[1];
        decryptBlocks(buildingData, buildingLength, buildingResult);
        buildingKey = ((String) buildingResult[0]).intern();
        // Ten ints give up to 20 chars.
        int[] businessData = {41358104, 2084534667, 1233220643, -363466913, -1040442326, -84805835, -96255815, -712248509,
                702344156, 612465022};
        int businessLength = 18 - (ViewConfiguration.getTapTimeout() >> 16);
        Object[] businessResult = new Object[1];
        decryptBlocks(businessData, businessLength, businessResult);
        businessKey = ((String) businessResult[0]).intern();
        long burdenActionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int burdenBase = -1635297921 - (burdenActionTimeout < 0L ? -1 : burdenActionTimeout == 0L ? 0 : 1);
        int burdenLength = -20 - ExpandableListView.getPackedPositionChild(0L);
        byte burdenMask = (byte) (View.MeasureSpec.makeMeasureSpec(0, 0) + 23);
        int burdenOffset = 1444680349 - TextUtils.getOffsetAfter("", 0);
        long burdenCpuTime = android.os.Process.getElapsedCpuTime();
        short burdenShift = (short) (15 - (burdenCpuTime < 0L ? -1 : burdenCpuTime == 0L ? 0 : 1));
        Object[] burdenResult = new Object[1];
        decrypt(burdenBase, burdenLength, burdenMask, burdenOffset, burdenShift, burdenResult);
        burdenKey = ((String) burdenResult[0]).intern();
        int canBase = ImageFormat.getBitsPerPixel(0) - 1635297913;
        float canVolume = AudioTrack.getMinVolume();
        int canLength = (canVolume > 0.0F ? 1 : canVolume == 0.0F ? 0 : -1) - 19;
        byte canMask = (byte) (-98 - (ViewConfiguration.getWindowTouchSlop() >> 8));
        int canOffset = (ViewConfiguration.getTouchSlop() >> 8) + 1444680364;
        float canFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        short canShift = (short) (120 - (canFraction > 0.0F ? 1 : canFraction == 0.0F ? 0 : -1));
        Object[] canResult = new Object[1];
        decrypt(canBase, canLength, canMask, canOffset, canShift, canResult);
        canKey = ((String) canResult[0]).intern();
        long uptimeMillis = SystemClock.uptimeMillis();
        int builtBase = -1635297881 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
        int builtLength = (ViewConfiguration.getScrollBarFadeDuration() >> 16) - 19;
        byte builtMask = (byte) (101 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
        int builtOffset = 1444680385 - (ViewConfiguration.getEdgeSlop() >> 16);
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        short builtShift = (short) (12 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
        Object[] builtResult = new Object[1];
        decrypt(builtBase, builtLength, builtMask, builtOffset, builtShift, builtResult);
        builtKey = ((String) builtResult[0]).intern();
        // Twelve ints give up to 24 chars.
        int[] comesData = {1480937600, -1028451711, 600753430, 578644202, 297324857, 1785301474, 1738420387, 1747252979,
                -1819391257, 1813899487, -1061079843, 54611902};
        int comesLength = 23 - KeyEvent.keyCodeFromString("");
        Object[] comesResult = new Object[1];
        decryptBlocks(comesData, comesLength, comesResult);
        comesKey = ((String) comesResult[0]).intern();
        // Sixteen ints give up to 32 chars; the last pair is the same as the last pair of
        // buildingData.
        int[] complianceData = {826550285, -232485806, 765919049, -1436172262, -2001737935, 783178143, 1593160806, 1392936886,
                1447456631, -1301519621, 999670293, 2089793913, -240433882, -953378158, -1177812882, -284152163};
        int complianceLength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 29;
        Object[] complianceResult = new Object[1];
        decryptBlocks(complianceData, complianceLength, complianceResult);
        complianceKey = ((String) complianceResult[0]).intern();
        // Fourteen ints give up to 28 chars.
        int[] connectedData = {1846618762, 1046571289, -1963593059, -1579461050, 954801055, 1780582917, 533369409, 232068807,
                793538081, -1313771235, 344947727, 53049738, 702344156, 612465022};
        int connectedLength = 26 - TextUtils.getOffsetBefore("", 0);
        Object[] connectedResult = new Object[1];
        decryptBlocks(connectedData, connectedLength, connectedResult);
        connectedKey = ((String) connectedResult[0]).intern();
    }

    /**
     * Lazy build-account getter using decrypt. It writes flowState before the cache check and
     * again after storing the result.
     */
    @Override
    public final Account getBuildAccount() {
        flowState = (flowStep + 5) % 128;
        Account account = buildAccount;
        if (account == null) {
            int base = -1635297916 - Drawable.resolveOpacity(0, 0);
            int length = -19 - (ViewConfiguration.getLongPressTimeout() >> 16);
            byte mask = (byte) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 87);
            int offset = 1444680173 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            // The signum of the packed child position adjusts the shift constant by at most one.
            short shift = (short) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) - 16);
            Object[] result = new Object[1];
            decrypt(base, length, mask, offset, shift, result);
            String key = ((String) result[0]).intern();
            account = new Account(AccountContext.current(), key);
        }
        buildAccount = account;
        int next = flowStep + 99;
        flowState = next % 128;
        if (next % 2 != 0) {
            int trap = 39 / 0;
        }
        return account;
    }

    /**
     * Lazy connect-account getter using decrypt. The mask comes from AndroidCharacter.getMirror of
     * a fixed character minus a constant, narrowed to byte.
     */
    @Override
    public final Account getConnectAccount() {
        int state = (flowState + 31) % 128;
        flowStep = state;
        Account account = connectAccount;
        if (account == null) {
            int base = -1635297909 - Gravity.getAbsoluteGravity(0, 0);
            int length = -19 - (ViewConfiguration.getEdgeSlop() >> 16);
            byte mask = (byte) (AndroidCharacter.getMirror('0') - 171);
            int offset = (ViewConfiguration.getScrollBarSize() >> 8) + 1444680192;
            short shift = (short) ((ViewConfiguration.getScrollBarSize() >> 8) + 80);
            Object[] result = new Object[1];
            decrypt(base, length, mask, offset, shift, result);
            String key = ((String) result[0]).intern();
            account = new Account(AccountContext.current(), key);
        } else {
            // Only a cache hit moves flowState; a miss leaves it as it was.
            state += 103;
            flowState = state % 128;
        }
        connectAccount = account;
        return account;
    }

    /**
     * Lazy dashboard getter that runs decryptBlocks on the same six ints as dashboardData in the
     * constructor.
     */
    @Override
    public final Account getDashboardAccount() {
        int state = flowState;
        flowStep = (state + 33) % 128;
        Account account = dashboardAccount;
        if (account == null) {
            int[] data = {1018663648, 993470050, -1561222395, -252129943, -2075643389, 1278586320};
            // The length must not exceed 12, the chars that three blocks provide.
            int length = (ViewConfiguration.getTouchSlop() >> 8) + 12;
            Object[] result = new Object[1];
            decryptBlocks(data, length, result);
            String key = ((String) result[0]).intern();
            account = new Account(AccountContext.current(), key);
        } else {
            state += 107;
            flowStep = state % 128;
        }
        dashboardAccount = account;
        return account;
    }

    /**
     * Lazy sdk getter using decryptBlocks on the same fourteen ints as sdkData. flowState is
     * written on entry and, after a miss, written again.
     */
    @Override
    public final Account getSdkAccount() {
        flowState = (flowStep + 113) % 128;
        Account account = sdkAccount;
        if (account == null) {
            int[] data = {-2084761540, -2138363489, -438071163, -1762973897, -1207609420, -33906528, -832512053,
                    -1468392091, -2063073978, -1883713382, -2003762566, -588520058, 1735559117, 1562416063};
            // The process id shifted right by 22 adjusts the constant; the result must stay within
            // 28 chars.
            int length = (android.os.Process.myPid() >> 22) + 28;
            Object[] result = new Object[1];
            decryptBlocks(data, length, result);
            String key = ((String) result[0]).intern();
            account = new Account(AccountContext.current(), key);
            flowState = (flowStep + 111) % 128;
        }
        sdkAccount = account;
        return account;
    }

    /**
     * Lazy saas getter using decryptBlocks on the same twelve ints as saasData. Both counters are
     * written on every call, whether or not the cache hits.
     */
    @Override
    public final Account getSaasAccount() {
        flowState = (flowStep + 111) % 128;
        Account account = saasAccount;
        if (account == null) {
            int[] data = {-1552882758, -1401479369, 573537460, 1464042902, -2135652445, -760862838, 615506611, 634068303,
                    -1281915111, -1556912339, 1112040312, -1169165040};
            // The length must stay within the 24 chars that twelve ints provide.
            int length = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 22;
            Object[] result = new Object[1];
            decryptBlocks(data, length, result);
            String key = ((String) result[0]).intern();
            account = new Account(AccountContext.current(), key);
        }
        saasAccount = account;
        flowStep = (flowState + 3) % 128;
        return account;
    }

    /**
     * Lazy stripe getter using decrypt. flowStep is written twice per call, both times derived
     * from flowState.
     */
    @Override
    public final Account getStripeAccount() {
        flowStep = (flowState + 105) % 128;
        Account account = stripeAccount;
        if (account == null) {
            // The group id looked up for a fixed name adjusts the base constant.
            int base = -1635297924 - android.os.Process.getGidForName("");
            int length = (ViewConfiguration.getKeyRepeatTimeout() >> 16) - 19;
            byte mask = (byte) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) - 101);
            int offset = TextUtils.indexOf("", "") + 1444680260;
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            short shift = (short) (-12 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
            Object[] result = new Object[1];
            decrypt(base, length, mask, offset, shift, result);
            String key = ((String) result[0]).intern();
            account = new Account(AccountContext.current(), key);
        }
        stripeAccount = account;
        flowStep = (flowState + 121) % 128;
        return account;
    }

    /**
     * Lazy terminal getter using decrypt; flowState is advanced only after a miss has been
     * decoded.
     */
    @Override
    public final Account getTerminalAccount() {
        int next = flowState + 99;
        flowStep = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        Account account = terminalAccount;
        if (account == null) {
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            int base = -1635297924 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
            // TextUtils.lastIndexOf on a fixed string adjusts the length constant before
            // lengthBias is added inside decrypt.
            int length = -20 - TextUtils.lastIndexOf("", '0', 0, 0);
            long uptimeMillis = SystemClock.uptimeMillis();
            byte mask = (byte) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 27);
            int offset = TextUtils.indexOf("", '0', 0, 0) + 1444680235;
            short shift = (short) ((android.os.Process.myTid() >> 22) - 123);
            Object[] result = new Object[1];
            decrypt(base, length, mask, offset, shift, result);
            String key = ((String) result[0]).intern();
            account = new Account(AccountContext.current(), key);
            flowState = (flowStep + 101) % 128;
        }
        terminalAccount = account;
        return account;
    }

    /**
     * Lazy you-account getter using decrypt; the parity of the counter sum selects the branch
     * before the cache is read.
     */
    @Override
    public final Account getYouAccount() {
        int next = flowState + 51;
        int state = next % 128;
        flowStep = state;
        if (next % 2 == 0) {
            throw null;
        }
        Account account = youAccount;
        if (account == null) {
            int base = -1635297920 - TextUtils.getOffsetBefore("", 0);
            int length = -19 - View.MeasureSpec.makeMeasureSpec(0, 0);
            byte mask = (byte) ((ViewConfiguration.getScrollBarSize() >> 8) + 127);
            int offset = 1444680249 - (ViewConfiguration.getWindowTouchSlop() >> 8);
            short shift = (short) (72 - TextUtils.indexOf("", '0'));
            Object[] result = new Object[1];
            decrypt(base, length, mask, offset, shift, result);
            String key = ((String) result[0]).intern();
            account = new Account(AccountContext.current(), key);
        } else {
            // A cache hit advances flowState from the value just stored in flowStep.
            state += 105;
            flowState = state % 128;
        }
        youAccount = account;
        return account;
    }

    /**
     * Lazy plain-account getter using decrypt. Both branches of the parity test consult the cache
     * before falling through to decoding.
     */
    @Override
    public final Account getPlainAccount() {
        int next = flowStep + 75;
        flowState = next % 128;
        Account account;
        // The labelled block lets either cache-hit branch jump past the decoding code with break
        // lookup, leaving account set for the shared store below.
        lookup: {
            if (next % 2 != 0) {
                Account cached = this.plainAccount;
                int trap = 31 / 0;
                if (cached != null) {
                    account = this.plainAccount;
                    break lookup;
                }
            } else if (this.plainAccount != null) {
                account = this.plainAccount;
                break lookup;
            }
            // Reached only when the cache is null. The decoded key becomes a new Account, which
            // the code after the block stores.
            int base = View.resolveSizeAndState(0, 0, 0) - 1635297923;
            int length = -20 - TextUtils.lastIndexOf("", '0');
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            byte mask = (byte) (-109 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
            int offset = (ViewConfiguration.getPressedStateDuration() >> 16) + 1444680281;
            short shift = (short) (61 - ExpandableListView.getPackedPositionChild(0L));
            Object[] result = new Object[1];
            decrypt(base, length, mask, offset, shift, result);
            String key = ((String) result[0]).intern();
            account = new Account(AccountContext.current(), key);
        }
        this.plainAccount = account;
        int step = flowStep + 87;
        flowState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return account;
    }

    /**
     * Lazy accessories getter using decrypt; a miss writes flowStep a second time after decoding.
     */
    @Override
    public final Account getAccessories() {
        flowStep = (flowState + 89) % 128;
        Account account = this.accessoriesAccount;
        if (account == null) {
            int base = -1635297926 - TextUtils.getTrimmedLength("");
            int length = ExpandableListView.getPackedPositionType(0L) - 19;
            byte mask = (byte) (117 - ImageFormat.getBitsPerPixel(0));
            float scrollFriction = ViewConfiguration.getScrollFriction();
            // The signum of the scroll friction and, below, of the maximum track volume each move
            // their constants by at most one.
            int offset = 1444680320 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
            float maxVolume = AudioTrack.getMaxVolume();
            short shift = (short) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 121);
            Object[] result = new Object[1];
            decrypt(base, length, mask, offset, shift, result);
            String key = ((String) result[0]).intern();
            account = new Account(AccountContext.current(), key);
            flowStep = (flowState + 107) % 128;
        }
        this.accessoriesAccount = account;
        return account;
    }

    /**
     * Lazy accounts getter using decrypt. flowState is written on entry, and flowStep is written
     * after the cache is stored.
     */
    @Override
    public final Account getAccounts() {
        flowState = (flowStep + 119) % 128;
        Account account = this.accountsAccount;
        if (account == null) {
            int base = -1635297926 - View.combineMeasuredStates(0, 0);
            int length = ExpandableListView.getPackedPositionChild(0L) - 18;
            byte mask = (byte) (-102 - (ViewConfiguration.getWindowTouchSlop() >> 8));
            int offset = (ViewConfiguration.getFadingEdgeLength() >> 16) + 1444680301;
            short shift = (short) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 10);
            Object[] result = new Object[1];
            decrypt(base, length, mask, offset, shift, result);
            String key = ((String) result[0]).intern();
            account = new Account(AccountContext.current(), key);
        }
        this.accountsAccount = account;
        int next = flowState + 29;
        flowStep = next % 128;
        if (next % 2 == 0) {
            int trap = 83 / 0;
        }
        return account;
    }

    /**
     * Lazy and-account getter using decryptBlocks on the same fourteen ints as andData. A cache
     * hit rewrites flowState from the saved step value.
     */
    @Override
    public final Account getAndAccount() {
        int step = flowStep;
        flowState = (step + 51) % 128;
        Account account = this.andAccount;
        if (account == null) {
            int[] data = {340753494, -958227986, 1617072415, -507777289, 1415245775, -475545818, -1782334474, -1120067690,
                    -1330458444, -931587016, -1624705282, 150737477, 973263226, -993381242};
            float complexToFloat = TypedValue.complexToFloat(0);
            // The signum of TypedValue.complexToFloat moves the length by at most one; the length
            // must stay within 28 chars.
            int length = 27 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
            Object[] result = new Object[1];
            decryptBlocks(data, length, result);
            String key = ((String) result[0]).intern();
            account = new Account(AccountContext.current(), key);
        } else {
            step += 55;
            flowState = step % 128;
        }
        this.andAccount = account;
        int next = flowState + 39;
        flowStep = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return account;
    }

    /**
     * Lazy at-account getter using decryptBlocks on the same twelve ints as atData; only a cache
     * hit writes flowState a second time.
     */
    @Override
    public final Account getAtAccount() {
        int step = flowStep;
        flowState = (step + 5) % 128;
        Account account = this.atAccount;
        if (account == null) {
            int[] data = {-1718010015, 1932637107, -719391469, 256319076, 1342812965, -203337986, -463715197, 1235956365,
                    -1234344571, -1480029110, 702344156, 612465022};
            // The length must stay within the 24 chars that twelve ints provide.
            int length = 22 - (ViewConfiguration.getScrollBarSize() >> 8);
            Object[] result = new Object[1];
            decryptBlocks(data, length, result);
            String key = ((String) result[0]).intern();
            account = new Account(AccountContext.current(), key);
        } else {
            step += 63;
            flowState = step % 128;
        }
        this.atAccount = account;
        return account;
    }

    /**
     * Lazy building getter using decryptBlocks on the same eighteen ints as buildingData.
     * flowState is set before the parity test.
     */
    @Override
    public final Account getBuildingAccount() {
        int next = flowStep + 17;
        flowState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        Account account = this.buildingAccount;
        if (account == null) {
            int[] data = {1775318586, -1802953537, 1029676459, 290709814, 977698935, 1741902371, -36899423, -1833733047,
                    292670599, 197101479, 1353750411, 235047338, 1038582709, 716727788, -263747662, -707900724,
                    -1177812882, -284152163};
            // The length must stay within the 36 chars that eighteen ints provide.
            int length = View.MeasureSpec.makeMeasureSpec(0, 0) + 33;
            Object[] result = new Object[1];
            decryptBlocks(data, length, result);
            String key = ((String) result[0]).intern();
            account = new Account(AccountContext.current(), key);
            flowStep = (flowState + 73) % 128;
        }
        this.buildingAccount = account;
        return account;
    }

    /**
     * Lazy built-account getter using decrypt. A miss writes flowState again, from flowStep, after
     * decoding.
     */
    @Override
    public final Account getBuiltAccount() {
        int next = flowStep + 91;
        flowState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        Account account = this.builtAccount;
        if (account == null) {
            int base = TextUtils.lastIndexOf("", '0', 0, 0) - 1635297881;
            // A fixed character's mirror code minus a constant supplies the length offset, which
            // decrypt then biases.
            int length = AndroidCharacter.getMirror('0') - 67;
            byte mask = (byte) (101 - Color.blue(0));
            int offset = 1444680385 - TextUtils.getTrimmedLength("");
            short shift = (short) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 13);
            Object[] result = new Object[1];
            decrypt(base, length, mask, offset, shift, result);
            String key = ((String) result[0]).intern();
            account = new Account(AccountContext.current(), key);
            flowState = (flowStep + 41) % 128;
        }
        this.builtAccount = account;
        return account;
    }

    /**
     * Lazy burden getter using decrypt. The cache-hit branches each write the instance back,
     * advance flowState and return early, so only a miss reaches the decoding code below.
     */
    @Override
    public final Account getBurdenAccount() {
        int next = flowState + 75;
        int state = next % 128;
        flowStep = state;
        Account account;
        if (next % 2 == 0) {
            Account cached = this.burdenAccount;
            int trap = 43 / 0;
            if (cached != null) {
                account = this.burdenAccount;
                state += 121;
                flowState = state % 128;
                this.burdenAccount = account;
                return account;
            }
        } else if (this.burdenAccount != null) {
            account = this.burdenAccount;
            state += 121;
            flowState = state % 128;
            this.burdenAccount = account;
            return account;
        }
        // Decoding path: the signum of the process CPU time and of elapsedRealtime each move a
        // constant by at most one.
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        int base = -1635297921 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
        int length = Color.red(0) - 19;
        byte mask = (byte) (23 - Color.alpha(0));
        int offset = 1444680348 - TextUtils.lastIndexOf("", '0', 0);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        short shift = (short) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 13);
        Object[] result = new Object[1];
        decrypt(base, length, mask, offset, shift, result);
        String key = ((String) result[0]).intern();
        account = new Account(AccountContext.current(), key);
        // The miss path stores the new Account and returns without touching the counters again.
        this.burdenAccount = account;
        return account;
    }

    /**
     * Lazy business getter using decryptBlocks on the same ten ints as businessData. It is the
     * only getter that reads its cache before touching the counters.
     */
    @Override
    public final Account getBusinessAccount() {
        Account account = this.businessAccount;
        if (account == null) {
            int[] data = {41358104, 2084534667, 1233220643, -363466913, -1040442326, -84805835, -96255815, -712248509,
                    702344156, 612465022};
            long uptimeMillis = SystemClock.uptimeMillis();
            // The signum of uptimeMillis moves the length by at most one; it must stay within the
            // 20 chars that ten ints provide.
            int length = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 17;
            Object[] result = new Object[1];
            decryptBlocks(data, length, result);
            String key = ((String) result[0]).intern();
            account = new Account(AccountContext.current(), key);
            flowState = (flowStep + 65) % 128;
        }
        this.businessAccount = account;
        // On a miss, flowState gets the same value twice, once inside the branch and once here.
        flowState = (flowStep + 65) % 128;
        return account;
    }

    /**
     * Lazy can-account getter using decrypt; a miss writes flowStep again after decoding, and a
     * hit writes flowState instead.
     */
    @Override
    public final Account getCanAccount() {
        int next = flowState + 67;
        int state = next % 128;
        flowStep = state;
        if (next % 2 == 0) {
            throw null;
        }
        Account account = this.canAccount;
        if (account == null) {
            long baseCpuTime = android.os.Process.getElapsedCpuTime();
            int base = (baseCpuTime < 0L ? -1 : baseCpuTime == 0L ? 0 : 1) - 1635297915;
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int length = -18 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
            long maskCpuTime = android.os.Process.getElapsedCpuTime();
            // The CPU time is read a second time here, and its signum shifts the mask constant.
            byte mask = (byte) ((maskCpuTime < 0L ? -1 : maskCpuTime == 0L ? 0 : 1) - 99);
            int offset = 1444680363 - ExpandableListView.getPackedPositionChild(0L);
            short shift = (short) (120 - (ViewConfiguration.getEdgeSlop() >> 16));
            Object[] result = new Object[1];
            decrypt(base, length, mask, offset, shift, result);
            String key = ((String) result[0]).intern();
            account = new Account(AccountContext.current(), key);
            flowStep = (flowState + 83) % 128;
        } else {
            state += 99;
            flowState = state % 128;
        }
        this.canAccount = account;
        return account;
    }

    /**
     * Lazy comes getter using decryptBlocks on the same twelve ints as comesData. flowState is set
     * before the parity test.
     */
    @Override
    public final Account getComes() {
        int next = flowStep + 25;
        int state = next % 128;
        flowState = state;
        if (next % 2 != 0) {
            throw null;
        }
        Account account = this.comesAccount;
        if (account == null) {
            int[] data = {1480937600, -1028451711, 600753430, 578644202, 297324857, 1785301474, 1738420387, 1747252979,
                    -1819391257, 1813899487, -1061079843, 54611902};
            // The length must stay within the 24 chars that twelve ints provide.
            int length = View.resolveSize(0, 0) + 23;
            Object[] result = new Object[1];
            decryptBlocks(data, length, result);
            String key = ((String) result[0]).intern();
            account = new Account(AccountContext.current(), key);
        } else {
            state += 25;
            flowStep = state % 128;
        }
        this.comesAccount = account;
        return account;
    }

    /**
     * Lazy compliance getter using decryptBlocks on the same sixteen ints as complianceData; only
     * a cache hit writes flowStep again.
     */
    @Override
    public final Account getCompliance() {
        int state = (flowStep + 53) % 128;
        flowState = state;
        Account account = this.complianceAccount;
        if (account == null) {
            int[] data = {826550285, -232485806, 765919049, -1436172262, -2001737935, 783178143, 1593160806, 1392936886,
                    1447456631, -1301519621, 999670293, 2089793913, -240433882, -953378158, -1177812882, -284152163};
            float minVolume = AudioTrack.getMinVolume();
            // The signum of the minimum track volume moves the length by at most one; it must stay
            // within 32 chars.
            int length = 29 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
            Object[] result = new Object[1];
            decryptBlocks(data, length, result);
            String key = ((String) result[0]).intern();
            account = new Account(AccountContext.current(), key);
        } else {
            state += 85;
            flowStep = state % 128;
        }
        this.complianceAccount = account;
        return account;
    }

    /**
     * Lazy connected getter using decryptBlocks on the same fourteen ints as connectedData; only a
     * cache hit writes flowStep again.
     */
    @Override
    public final Account getConnected() {
        int state = (flowStep + 35) % 128;
        flowState = state;
        Account account = this.connectedAccount;
        if (account == null) {
            int[] data = {1846618762, 1046571289, -1963593059, -1579461050, 954801055, 1780582917, 533369409, 232068807,
                    793538081, -1313771235, 344947727, 53049738, 702344156, 612465022};
            // TextUtils.lastIndexOf on a fixed string adjusts the length, which must stay within
            // the 28 chars that fourteen ints provide.
            int length = 25 - TextUtils.lastIndexOf("", '0', 0);
            Object[] result = new Object[1];
            decryptBlocks(data, length, result);
            String key = ((String) result[0]).intern();
            account = new Account(AccountContext.current(), key);
        } else {
            state += 49;
            flowStep = state % 128;
        }
        this.connectedAccount = account;
        return account;
    }
}
