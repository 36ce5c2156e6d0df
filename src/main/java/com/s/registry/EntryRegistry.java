/*
 * Builds a set of name strings and store entries once, at construction, recovering each value
 * through one of two static decoders, and hands the entries out through accessors. The constructor
 * calls decodeStrings or decodeInts with a second argument derived from a platform call, interns
 * the decoded text, and for each entry field wraps it in a StoreEntry bound to
 * Store.getInstance(). decodeInts runs a 16-round Feistel network over pairs of ints while holding
 * FeistelState.lock. decodeStrings maps values through choiceTable while holding
 * TableCipherState.lock. The accessors read and write two static counters shared by every
 * instance, so whether a guard in one accessor passes depends on which accessors ran before it.
 */
package com.s.registry;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.cipher.FeistelState;
import com.s.cipher.TableCipherState;
import com.s.store.Store;
import com.s.store.StoreEntry;

// Holds store entries whose keys are decoded when the registry is built.
public final class EntryRegistry {
    private final StoreEntry alternateBilling;
    private final String accessoriesName;
    private StoreEntry deploymentBilling;
    private final String aName;
    private final String saasName;
    private final StoreEntry buildBilling;
    private final String businessName;
    private StoreEntry connectedBilling;
    private final StoreEntry billingBilling;
    // Step counters advanced by the accessors; their parity steers the guard branches.
    private static int enableState = 0;
    private final StoreEntry dashboardBilling;
    private final String buildingName;
    private final String stripeName;
    private final String youName;
    private StoreEntry canBilling;
    private final String andName;
    private StoreEntry burdenBilling;
    private final String terminalName;
    private final String accountsName;
    private StoreEntry comesBilling;
    private StoreEntry complianceBilling;
    /**
     * Selects the decodeStrings branch that reads the bytes of the suffix argument. When false,
     * evenFlag chooses between the keys and indices arguments.
     */
    private static boolean developmentFlag = true;
    private final String builtName;
    private final StoreEntry connectBilling;
    private final String atName;
    private static boolean evenFlag = true;
    /**
     * Round keys for decodeInts. Each decode works on a clone, and index 17 is read, so at least
     * 18 entries are needed.
     */
    private static int[] environmentKeys = {};
    /**
     * Second step counter, paired with enableState: each accessor reads one counter and writes the
     * other modulo 128, so both stay within 0 to 127.
     */
    private static int hiringState = 1;
    /**
     * Subtracted from every char looked up in choiceTable by decodeStrings.
     */
    private static int experienceOffset = 198;
    private final StoreEntry sdkBilling;
    /**
     * Lookup table for decodeStrings, indexed by each input value shifted by the mask.
     */
    private static char[] choiceTable = {};

    public EntryRegistry() {
        int touchSlop = ViewConfiguration.getWindowTouchSlop() >> 8;
        Object[] stripeResult = new Object[1];
        // For decodeStrings the second argument is the mask, which is added to or subtracted from
        // each input value before it indexes choiceTable.
        decodeStrings(null, (touchSlop) + 127, null, "", stripeResult);
        this.stripeName = ((String) stripeResult[0]).intern();
        int normalizeMetaState = KeyEvent.normalizeMetaState(0);
        Object[] saasResult = new Object[1];
        decodeStrings(null, (normalizeMetaState) + 127, null, "", saasResult);
        this.saasName = ((String) saasResult[0]).intern();
        int[] terminalInput = {};
        Object[] terminalResult = new Object[1];
        // For decodeInts the second argument is the number of chars kept from the decoded buffer.
        // TextUtils.indexOf("", "", 0) delegates to String.indexOf and yields 0, so 9 chars are
        // kept.
        decodeInts(terminalInput, 9 - TextUtils.indexOf("", "", 0), terminalResult);
        this.terminalName = ((String) terminalResult[0]).intern();
        int indexOf = TextUtils.indexOf("", '0');
        Object[] youResult = new Object[1];
        // indexOf of a char in an empty string is -1, so the mask here is 128 - 1 = 127.
        decodeStrings(null, (indexOf) + 128, null, "", youResult);
        this.youName = ((String) youResult[0]).intern();
        int[] andInput = {};
        Object[] andResult = new Object[1];
        // normalizeMetaState(0) has no meta bits to keep and returns 0, so the count is 26.
        decodeInts(andInput, 26 - KeyEvent.normalizeMetaState(0), andResult);
        this.andName = ((String) andResult[0]).intern();
        int[] atInput = {};
        Object[] atResult = new Object[1];
        decodeInts(atInput, 27 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), atResult);
        this.atName = ((String) atResult[0]).intern();
        int[] aInput = {};
        Object[] aResult = new Object[1];
        decodeInts(aInput, 17 - (ViewConfiguration.getEdgeSlop() >> 16), aResult);
        this.aName = ((String) aResult[0]).intern();
        int offsetAfter = TextUtils.getOffsetAfter("", 0);
        Object[] accountsResult = new Object[1];
        decodeInts(new int[]{}, (offsetAfter) + 22, accountsResult);
        this.accountsName = ((String) accountsResult[0]).intern();
        int bitsPerPixel = ImageFormat.getBitsPerPixel(0);
        Object[] accessoriesResult = new Object[1];
        decodeStrings(null, 126 - (bitsPerPixel), null, "", accessoriesResult);
        this.accessoriesName = ((String) accessoriesResult[0]).intern();
        int charIndex = TextUtils.indexOf("", '0', 0);
        Object[] builtResult = new Object[1];
        decodeInts(new int[]{}, 19 - (charIndex), builtResult);
        this.builtName = ((String) builtResult[0]).intern();
        int gidForName = android.os.Process.getGidForName("");
        Object[] buildingResult = new Object[1];
        decodeStrings(null, (gidForName) + 128, null, "", buildingResult);
        this.buildingName = ((String) buildingResult[0]).intern();
        int emptyIndex = TextUtils.indexOf("", "");
        Object[] businessResult = new Object[1];
        decodeInts(new int[]{}, (emptyIndex) + 13, businessResult);
        this.businessName = ((String) businessResult[0]).intern();
        int scrollDefaultDelay = ViewConfiguration.getScrollDefaultDelay() >> 16;
        Object[] canResult = new Object[1];
        decodeStrings(null, 127 - (scrollDefaultDelay), null, "", canResult);
        // Each entry pairs the interned decoded key with the Store singleton, which is fetched
        // again for every entry.
        this.canBilling = new StoreEntry(Store.getInstance(), ((String) canResult[0]).intern());
        int zeroIndex = TextUtils.indexOf("", '0', 0);
        Object[] burdenResult = new Object[1];
        decodeStrings(null, 126 - (zeroIndex), null, "", burdenResult);
        this.burdenBilling = new StoreEntry(Store.getInstance(), ((String) burdenResult[0]).intern());
        int absoluteGravity = Gravity.getAbsoluteGravity(0, 0);
        Object[] comesResult = new Object[1];
        decodeInts(new int[]{}, 9 - (absoluteGravity), comesResult);
        this.comesBilling = new StoreEntry(Store.getInstance(), ((String) comesResult[0]).intern());
        float maxVolume = AudioTrack.getMaxVolume();
        // Only the sign of the volume is used. AudioTrack.getMaxVolume() is 1.0, so the sign is 1
        // and the mask is 127.
        int maxVolumeSign = maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1;
        Object[] complianceResult = new Object[1];
        decodeStrings(null, (maxVolumeSign) + 126, null, "", complianceResult);
        this.complianceBilling = new StoreEntry(Store.getInstance(), ((String) complianceResult[0]).intern());
        int axisFromString = MotionEvent.axisFromString("");
        Object[] connectedResult = new Object[1];
        decodeInts(new int[]{}, (axisFromString) + 27, connectedResult);
        this.connectedBilling = new StoreEntry(Store.getInstance(), ((String) connectedResult[0]).intern());
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        // A packed child position has its top type bit set, so the value is negative, the sign is
        // -1 and the count is 27.
        int packedPositionSign = packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1;
        Object[] deploymentResult = new Object[1];
        decodeInts(new int[]{}, (packedPositionSign) + 28, deploymentResult);
        this.deploymentBilling = new StoreEntry(Store.getInstance(), ((String) deploymentResult[0]).intern());
        int[] buildInput = {};
        float minVolume = AudioTrack.getMinVolume();
        int minVolumeSign = minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1;
        Object[] buildResult = new Object[1];
        decodeInts(buildInput, (minVolumeSign) + 17, buildResult);
        this.buildBilling = new StoreEntry(Store.getInstance(), ((String) buildResult[0]).intern());
        int[] alternateInput = {};
        // getPackedPositionChild returns -1 for a group-type position such as 0, so the
        // subtraction gives 1 and the count is 22.
        int packedPositionChild = 0 - ((int) ExpandableListView.getPackedPositionChild(0));
        Object[] alternateResult = new Object[1];
        decodeInts(alternateInput, (packedPositionChild) + 21, alternateResult);
        this.alternateBilling = new StoreEntry(Store.getInstance(), ((String) alternateResult[0]).intern());
        // Color.blue(0) extracts 0, so the mask is 127.
        int blue = 127 - Color.blue(0);
        Object[] connectResult = new Object[1];
        decodeStrings(null, blue, null, "", connectResult);
        this.connectBilling = new StoreEntry(Store.getInstance(), ((String) connectResult[0]).intern());
        int green = 20 + Color.green(0);
        Object[] dashboardResult = new Object[1];
        decodeInts(new int[]{}, (green) + 0, dashboardResult);
        this.dashboardBilling = new StoreEntry(Store.getInstance(), ((String) dashboardResult[0]).intern());
        double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        // Converting 0 quarter-seconds gives 0.0 degrees, so the sign is 0 and the mask is 127.
        int convertQuartSecToDecDegrees = (decDegrees > 0.0 ? 1 : decDegrees == 0.0 ? 0 : -1) + 127;
        Object[] billingResult = new Object[1];
        decodeStrings(null, convertQuartSecToDecDegrees, null, "", billingResult);
        this.billingBilling = new StoreEntry(Store.getInstance(), ((String) billingResult[0]).intern());
        int capsMode = TextUtils.getCapsMode("", 0, 0);
        Object[] sdkResult = new Object[1];
        decodeInts(new int[]{}, 13 - (capsMode), sdkResult);
        this.sdkBilling = new StoreEntry(Store.getInstance(), ((String) sdkResult[0]).intern());
    }

    /**
     * Returns the billingBilling entry. The guard throws NullPointerException when enableState +
     * 15 is even. With enableState at its initial 0 the sum is 15, which is odd, so the entry is
     * returned and hiringState ends at 47.
     */
    public final StoreEntry getAlternateBilling() {
        int state = enableState;
        int i = state + 15;
        hiringState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        StoreEntry billing = this.billingBilling;
        state += 47;
        hiringState = state % 128;
        return billing;
    }

    /**
     * Returns the connectBilling entry and throws NullPointerException when hiringState + 39 is
     * odd. From the initial hiringState of 1 the sum is 40, so the entry is returned, enableState
     * becomes 40 and hiringState becomes 91.
     */
    public final StoreEntry getBuildBilling() {
        int i = hiringState + 39;
        enableState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        StoreEntry billing = this.connectBilling;
        hiringState = (enableState + 51) % 128;
        return billing;
    }

    // Decodes a string from pairs of ints with a 16-round Feistel cipher keyed by environmentKeys.
    private static void decodeInts(int[] inputs, int mask, Object[] result) {
        String decoded;
        // The lock serializes use of the shared static index, left and right fields of
        // FeistelState, which every block overwrites.
        synchronized (FeistelState.lock) {
            char[] block = new char[4];
            // Each pair of input ints yields four chars, so the buffer is twice the input length.
            // The loop reads inputs[index + 1], so the input length must be even.
            char[] output = new char[inputs.length * 2];
            // Cloning lets permuteKeys reorder the keys for this decode without changing
            // environmentKeys.
            int[] keys = (int[]) environmentKeys.clone();
            FeistelState.index = 0;
            while (FeistelState.index < inputs.length) {
                int word = inputs[FeistelState.index];
                char high = (char) (word >> 16);
                block[0] = high;
                char low = (char) word;
                block[1] = low;
                char nextHigh = (char) (inputs[FeistelState.index + 1] >> 16);
                block[2] = nextHigh;
                char nextLow = (char) inputs[FeistelState.index + 1];
                block[3] = nextLow;
                // The two ints of the pair are rebuilt from their 16-bit halves into the left and
                // right halves of the block.
                FeistelState.left = (high << 16) + low;
                FeistelState.right = (nextHigh << 16) + nextLow;
                // The key array is permuted once before and once after each block, so each later
                // block is processed with a different key order.
                FeistelState.permuteKeys(keys);
                for (int round = 0; round < 16; round++) {
                    // One round: left is mixed with the round key, right absorbs feistel(left),
                    // and the three XORs swap the halves without a temporary.
                    FeistelState.left ^= keys[round];
                    FeistelState.right = FeistelState.feistel(FeistelState.left) ^ FeistelState.right;
                    FeistelState.left ^= FeistelState.right;
                    FeistelState.right ^= FeistelState.left;
                    FeistelState.left ^= FeistelState.right;
                }
                // This undoes the swap from the last round. The two remaining keys, 16 and 17, are
                // then XORed into right and left as a final whitening step.
                FeistelState.left ^= FeistelState.right;
                FeistelState.right ^= FeistelState.left;
                FeistelState.left ^= FeistelState.right;
                FeistelState.right ^= keys[16];
                FeistelState.left ^= keys[17];
                block[0] = (char) (FeistelState.left >>> 16);
                block[1] = (char) FeistelState.left;
                block[2] = (char) (FeistelState.right >>> 16);
                block[3] = (char) FeistelState.right;
                FeistelState.permuteKeys(keys);
                // The block for pair index i lands at chars 2i to 2i + 3. For example, the pair at
                // index 2 fills chars 4 through 7.
                output[FeistelState.index << 1] = block[0];
                output[(FeistelState.index << 1) + 1] = block[1];
                output[(FeistelState.index << 1) + 2] = block[2];
                output[(FeistelState.index << 1) + 3] = block[3];
                FeistelState.index += 2;
            }
            // Only the first mask chars become the result, so mask must not exceed the buffer
            // length.
            decoded = new String(output, 0, mask);
        }
        result[0] = decoded;
    }

    // Decodes a string by looking each input value, taken in reverse order, up in choiceTable.
    private static void decodeStrings(int[] indices, int mask, String keys, String suffix, Object[] result) {
        try {
            // Only the suffix bytes or the keys chars are prepared here. The indices array is used
            // as given.
            byte[] bytes = suffix != null ? suffix.getBytes("") : null;
            char[] charArray = keys != null ? keys.toCharArray() : null;
            String decoded;
            synchronized (TableCipherState.lock) {
                char[] table = choiceTable;
                int offset = experienceOffset;
                if (developmentFlag) {
                    TableCipherState.length = bytes.length;
                    char[] decodedChars = new char[TableCipherState.length];
                    TableCipherState.index = 0;
                    while (TableCipherState.index < TableCipherState.length) {
                        // Input is read in reverse. With length 3, output char 0 comes from
                        // bytes[2] and char 2 from bytes[0]. A byte b at that position gives
                        // table[b + mask] - offset.
                        decodedChars[TableCipherState.index] = (char) (table[bytes[(TableCipherState.length - 1) - TableCipherState.index] + mask] - offset);
                        TableCipherState.index++;
                    }
                    decoded = new String(decodedChars);
                } else {
                    // These two branches subtract the mask instead of adding it, for example
                    // table[c - 127] - 198 for a char c with the constructor's mask 127.
                    if (evenFlag) {
                        TableCipherState.length = charArray.length;
                        char[] decodedChars = new char[TableCipherState.length];
                        TableCipherState.index = 0;
                        while (TableCipherState.index < TableCipherState.length) {
                            decodedChars[TableCipherState.index] = (char) (table[charArray[(TableCipherState.length - 1) - TableCipherState.index] - mask] - offset);
                            TableCipherState.index++;
                        }
                        decoded = new String(decodedChars);
                    } else {
                        TableCipherState.length = indices.length;
                        char[] decodedChars = new char[TableCipherState.length];
                        TableCipherState.index = 0;
                        while (TableCipherState.index < TableCipherState.length) {
                            decodedChars[TableCipherState.index] = (char) (table[indices[(TableCipherState.length - 1) - TableCipherState.index] - mask] - offset);
                            TableCipherState.index++;
                        }
                        decoded = new String(decodedChars);
                    }
                }
            }
            result[0] = decoded;
        } catch (Throwable thrown) {
            // Any failure, including a checked exception from getBytes, is rethrown unwrapped
            // through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the alternateBilling entry with no guard. The counters are advanced by 3 and then by
     * 67.
     */
    public final StoreEntry getBilling() {
        enableState = (hiringState + 3) % 128;
        StoreEntry billing = this.alternateBilling;
        hiringState = (enableState + 67) % 128;
        return billing;
    }

    /**
     * Returns the buildBilling entry with no guard. Only enableState is updated.
     */
    public final StoreEntry getConnectBilling() {
        int i = hiringState;
        StoreEntry billing = this.buildBilling;
        enableState = (i + 11) % 128;
        return billing;
    }

    /**
     * Returns the dashboardBilling entry with no guard. hiringState becomes enableState + 25,
     * modulo 128.
     */
    public final StoreEntry getDashboardBilling() {
        int i = enableState;
        StoreEntry billing = this.dashboardBilling;
        hiringState = (i + 25) % 128;
        return billing;
    }

    /**
     * Both guards depend on the same condition, because hiringState + 119 and hiringState + 73 are
     * even exactly when hiringState is odd. So if the first check passes, the second passes too.
     * From hiringState 1, the sums are 120 and 74, and enableState ends at 74.
     */
    public final StoreEntry getComplianceBilling() {
        int state = hiringState;
        int i = state + 119;
        enableState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        StoreEntry billing = this.complianceBilling;
        state += 73;
        enableState = state % 128;
        if (state % 2 != 0) {
            throw null;
        }
        return billing;
    }

    /**
     * Returns the burdenBilling entry only when enableState is even, since enableState + 19 must
     * be odd. From 0, hiringState goes to 19 and then to 79.
     */
    public final StoreEntry getBurdenBilling() {
        int state = enableState;
        int i = state + 19;
        hiringState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        StoreEntry billing = this.burdenBilling;
        state += 79;
        hiringState = state % 128;
        return billing;
    }

    public final StoreEntry getComesBilling() {
        int i = hiringState;
        StoreEntry billing = this.comesBilling;
        enableState = (i + 29) % 128;
        return billing;
    }

    /**
     * The integer division by zero throws ArithmeticException when enableState + 103 is even, that
     * is, when enableState is odd.
     */
    public final StoreEntry getSdkBilling() {
        int i = enableState;
        StoreEntry billing = this.sdkBilling;
        int next = i + 103;
        hiringState = next % 128;
        if (next % 2 == 0) {
            int quotient = 26 / 0;
        }
        return billing;
    }

    /**
     * When enableState + 103 is even, the division throws ArithmeticException before the first
     * return. The entry is returned from the second return when enableState is even.
     */
    public final StoreEntry getCanBilling() {
        int i = enableState + 103;
        hiringState = i % 128;
        if (i % 2 == 0) {
            StoreEntry billing = this.canBilling;
            int quotient = 99 / 0;
            return billing;
        }
        return this.canBilling;
    }

    public final StoreEntry getDeploymentBilling() {
        int i = enableState;
        StoreEntry billing = this.deploymentBilling;
        hiringState = (i + 67) % 128;
        return billing;
    }

    /**
     * Returns the connectedBilling entry only when hiringState is odd, since hiringState + 77 must
     * be even to avoid NullPointerException.
     */
    public final StoreEntry getConnectedBilling() {
        int i = hiringState + 77;
        enableState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return this.connectedBilling;
    }

    // Rethrows any throwable without wrapping it or declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves as-is even when it is a
        // checked exception. The RuntimeException return type lets the caller write a throw
        // statement.
        throw (T) thrown;
    }
}
