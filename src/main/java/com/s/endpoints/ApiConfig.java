package com.s.endpoints;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.cipher.CipherState;
import com.s.types.ProcessorType;
import com.s.types.ProcessorTypes;

/***
 * Holds key strings decoded at construction and the processor types built from them.
 */

public final class ApiConfig {


    private static int keyOffset = 736240566;
    private static byte[] byteTable =  {};
    private static short[] shortTable;
    private static int offsetBase = 58;
    private final String connectKey;
    private final String asKey;
    private final String buildKey;
    private final String dashboardKey;
    private static int charOffset = -710512747;
    public ApiConfig() {
        int connectIndex = TextUtils.lastIndexOf("", '0') - 736240565;
        float minVolume = AudioTrack.getMinVolume();
        int connectChar = 710512820 + (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
        int connectLength = TextUtils.indexOf("", '0', 0, 0) - 53;
        byte connectXor = (byte) (android.os.Process.myPid() >> 22);
        short connectShift = (short) (Color.alpha(0) + 55);
        final Object[] connectHolder = new Object[1];
        decode(connectIndex, connectChar, connectLength, connectXor, connectShift, connectHolder);
        connectKey = ((String) connectHolder[0]).intern();

        int asIndex = TextUtils.indexOf("", "", 0) - 736240563;
        int asChar = 710512814 - TextUtils.indexOf("", "");
        int asLength = Gravity.getAbsoluteGravity(0, 0) - 45;
        byte asXor = (byte) (ViewConfiguration.getWindowTouchSlop() >> 8);
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        short asShift = (short) (42 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
        final Object[] asHolder = new Object[1];
        decode(asIndex, asChar, asLength, asXor, asShift, asHolder);
        asKey = ((String) asHolder[0]).intern();

        int buildIndex = (ViewConfiguration.getLongPressTimeout() >> 16) - 736240551;
        int buildChar = View.MeasureSpec.makeMeasureSpec(0, 0) + 710512827;
        int buildLength = -38 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        byte buildXor = (byte) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        short buildShift = (short) (-33 - (ViewConfiguration.getScrollBarSize() >> 8));
        final Object[] buildHolder = new Object[1];
        decode(buildIndex, buildChar, buildLength, buildXor, buildShift, buildHolder);
        buildKey = ((String) buildHolder[0]).intern();

        int dashboardIndex = View.resolveSize(0, 0) - 736240532;
        float complexToFraction1 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int dashboardChar = 710512831 - (complexToFraction1 > 0.0F ? 1 : complexToFraction1 == 0.0F ? 0 : -1);
        float complexToFraction2 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int dashboardLength = (complexToFraction2 > 0.0F ? 1 : complexToFraction2 == 0.0F ? 0 : -1) - 34;
        byte dashboardXor = (byte) (ViewConfiguration.getLongPressTimeout() >> 16);
        short dashboardShift = (short) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 23);
        final Object[] dashboardHolder = new Object[1];
        decode(dashboardIndex, dashboardChar, dashboardLength, dashboardXor, dashboardShift, dashboardHolder);
        dashboardKey = ((String) dashboardHolder[0]).intern();

        int oneIndex = -736240567 - TextUtils.indexOf("", '0', 0, 0);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        int oneChar = 710512821 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
        int oneLength = -54 - TextUtils.getOffsetAfter("", 0);
        byte oneXor = (byte) (ViewConfiguration.getPressedStateDuration() >> 16);
        short oneShift = (short) (TextUtils.indexOf("", '0', 0, 0) + 56);
        final Object[] oneHolder = new Object[1];
        decode(oneIndex, oneChar, oneLength, oneXor, oneShift, oneHolder);
        String oneValue = ((String) oneHolder[0]).intern();
        billingOne = new ProcessorType(ProcessorTypes.scope(), oneValue);

        int twoIndex = -736240563 - Color.blue(0);
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        int twoChar = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 710512815;
        int twoLength = Color.red(0) - 45;
        long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
        byte twoXor = (byte) (1 - (zoomControlsTimeout1 < 0L ? -1 : zoomControlsTimeout1 == 0L ? 0 : 1));
        short twoShift = (short) (MotionEvent.axisFromString("") + 43);
        final Object[] twoHolder = new Object[1];
        decode(twoIndex, twoChar, twoLength, twoXor, twoShift, twoHolder);
        String twoValue = ((String) twoHolder[0]).intern();
        billingTwo = new ProcessorType(ProcessorTypes.scope(), twoValue);

        float length = PointF.length(0.0F, 0.0F);
        int threeIndex = -736240551 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
        int threeChar = TextUtils.getOffsetBefore("", 0) + 710512827;
        int threeLength = -39 - TextUtils.lastIndexOf("", '0', 0);
        byte threeXor = (byte) TextUtils.indexOf("", "", 0, 0);
        short threeShift = (short) (TextUtils.indexOf("", '0') - 32);
        final Object[] threeHolder = new Object[1];
        decode(threeIndex, threeChar, threeLength, threeXor, threeShift, threeHolder);
        String threeValue = ((String) threeHolder[0]).intern();
        billingThree = new ProcessorType(ProcessorTypes.scope(), threeValue);

        int fourIndex = MotionEvent.axisFromString("") - 736240531;
        int fourChar = (ViewConfiguration.getScrollBarSize() >> 8) + 710512831;
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        int fourLength = -34 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
        byte fourXor = (byte) Color.alpha(0);
        short fourShift = (short) (View.MeasureSpec.getMode(0) + 23);
        final Object[] fourHolder = new Object[1];
        decode(fourIndex, fourChar, fourLength, fourXor, fourShift, fourHolder);
        String fourValue = ((String) fourHolder[0]).intern();
        billingFour = new ProcessorType(ProcessorTypes.scope(), fourValue);
}
    private static void decode(int encryptedIndex, int charIndexOffset, int newOffsetBase, byte encryptionKey, short decryptionKey, Object[] decodedOutput) {
        String decoded;
        // Ensure thread safety for static fields
        synchronized (CipherState.lock) {
            StringBuilder result = new StringBuilder();
            int base = offsetBase;
            int length = newOffsetBase + base;

            // A length of -1 means the real length is read from the table
            int lengthFromTable;
            if (length == -1) {
                lengthFromTable = 1;
            } else {
                lengthFromTable = 0;
            }
            if (lengthFromTable != 0) {
                byte[] bytes = byteTable;
                if (bytes != null) {
                    length = (byte) (bytes[keyOffset + encryptedIndex] + base);
                } else {
                    length = (short) (shortTable[keyOffset + encryptedIndex] + base);
                }
            }
            if (length > 0) {
                // Initialize the index for decoding
                CipherState.index = encryptedIndex + length - 2 + keyOffset + lengthFromTable;

                result.append(CipherState.current = (char) (charIndexOffset + charOffset));
                CipherState.previous = CipherState.current;

                // Decode the string using a reversed index
                CipherState.counter = 1;
                while (CipherState.counter < length) {
                    byte[] bytes = byteTable;
                    if (bytes != null) {

                        byte encryptedChar = bytes[CipherState.index--];
                        CipherState.current = (char) (CipherState.previous + ((byte) (encryptedChar + decryptionKey) ^ encryptionKey));


                    } else {
                        short encryptedChar = shortTable[CipherState.index--];
                        CipherState.current = (char) (CipherState.previous + ((short) (encryptedChar + decryptionKey) ^ encryptionKey));
                    }

                    result.append(CipherState.current);
                    CipherState.previous = CipherState.current;
                    CipherState.counter++;
                }
            }
            decoded = result.toString();
        }
        decodedOutput[0] = decoded;
    }

    static {
        andState = 0;
        stateA = 1;
    }

    // State counters updated by each getter call
    private static int andState;
    private static int stateA;

    private ProcessorType billingOne;
    private ProcessorType billingTwo;
    private ProcessorType billingThree;
    private ProcessorType billingFour;

    public final ProcessorType getBillingFour() {
        int state = stateA = (andState + 95) % 128;

        ProcessorType builder = billingFour;
        andState = (state + 47) % 128;
        return builder;
    }

    public final ProcessorType getBillingOne() {
        stateA = (andState + 29) % 128;
        ProcessorType connectBuilder =
                billingOne;
        return connectBuilder;
    }

    public final ProcessorType getBillingThree() {
        int state = andState = (stateA + 113) % 128;
        ProcessorType builder =
                billingThree;
        int next = state + 1;
        stateA = next % 128;
        if (next % 2 == 0) {
            int trap = 1 / 0;
        }
        return builder;
    }

    public final ProcessorType getBillingTwo() {
        int state = stateA + 71;
        int next = state % 128;
        andState = next;
        if (state % 2 != 0) {
            throw null;
        }
        ProcessorType dashboardBuilder =
                billingTwo;
        next += 85;
        stateA = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return dashboardBuilder;
    }

}
