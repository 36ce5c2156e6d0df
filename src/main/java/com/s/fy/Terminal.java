/*
 * Holds ten com.s.endpoint.Billing endpoints and ten strings, all built once in the constructor.
 * Each string comes from one of two static decoders that write their result into a one-element
 * Object array: As reads a slice of the static character table, and Dashboard transforms a
 * supplied string. Each endpoint pairs a fresh com.s.endpoint.Connect.Connect() result with a
 * decoded path. Ten public getters return one endpoint each and step the static counters comes and
 * connected, and in seven of them the parity of a counter sum decides whether the return is
 * reached. The counters are shared by all instances, so a getter's outcome depends on the order of
 * every earlier getter call.
 */
package com.s.fy;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.cipher.accessories;

public final class Terminal {
    // Counters stepped by every getter; some parities make a getter throw.
    private static int comes = 1;
    /**
     * Each getter reads one counter and stores a sum mod 128 into one or both counters, so values
     * written by getters stay in 0..127.
     */
    private static int connected = 0;
    // Character table read by the packed decoder.
    private static char[] compliance = {};
    // Offset subtracted by the shifting decoder.
    private static int choice = 21;
    /**
     * Each string is set once from decoder output and interned, so equal decoded strings share one
     * instance.
     */
    private final String Terminal;
    private final String sdksKey;
    private final String Stripe;
    private final String SaaS;
    private final String accounts;
    private final String accessoriesText;
    private final String and;
    private final String extraText;
    private final String atKey;
    private final String burden;
    /**
     * These endpoints are not final, but in this class they are assigned only in the constructor.
     */
    private com.s.endpoint.Billing building;
    private com.s.endpoint.Billing can;
    private com.s.endpoint.Billing business;
    private com.s.endpoint.Billing built;
    /**
     * Getter and field names do not line up: Dashboard() returns Build, and Build() returns
     * Billing.
     */
    private final com.s.endpoint.Billing Build;
    private final com.s.endpoint.Billing Billing;
    private com.s.endpoint.Billing connectBilling;
    private com.s.endpoint.Billing asBilling;
    private com.s.endpoint.Billing Dashboard;
    private com.s.endpoint.Billing youBilling;

    /**
     * With the initial comes of 1, i is 82, so connected becomes 82 and the even sum lets
     * asBilling be returned. An odd i makes it throw NullPointerException. It leaves comes
     * unchanged.
     */
    public final com.s.endpoint.Billing As() {
        int i = comes + 81;
        connected = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return this.asBilling;
    }

    /**
     * This getter never throws. Starting from comes 1, connected becomes 6 and comes becomes 67,
     * and Build is returned.
     */
    public final com.s.endpoint.Billing Dashboard() {
        int i = (comes + 5) % 128;
        connected = i;
        com.s.endpoint.Billing billing = this.Build;
        comes = (i + 61) % 128;
        return billing;
    }

    // Decodes a slice of the character table, optionally unpacking by flag bytes, rotating, reversing and shifting it.
    private static void As(boolean reverse, int[] params, String source, Object[] out) {
        try {
            // The source is used only as per-position flag bytes for the unpacking step, and a
            // null source skips that step.
            byte[] flags = (byte[]) (source != null ? source.getBytes("") : source);
            String result;
            // The loop index lives in the shared static accessories.Billing, so the whole decode
            // holds the lock on accessories.As to keep other decodes from moving it.
            synchronized (accessories.As) {
                // params is read as offset, length, shift and rotation at indices 0 to 3, so a
                // shorter array throws ArrayIndexOutOfBoundsException. offset plus length must fit
                // within the table.
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] table = compliance;
                char[] chars = new char[length];
                System.arraycopy(table, offset, chars, 0, length);
                if (flags != null) {
                    char[] buffer = new char[length];
                    accessories.Billing = 0;
                    char previous = '\0';
                    while (true) {
                        int index = accessories.Billing;
                        if (index >= length) {
                            break;
                        }
                        // Each output char is twice the table char, plus 1 when its flag byte is
                        // 1, minus the previous output. For chars 3 and 5 with flags 1 and 0, this
                        // gives 2*3+1-0=7, then 2*5-7=3. Unpacking runs first because each char
                        // depends on the previous output.
                        if (flags[index] == 1) {
                            buffer[index] = (char) ((chars[index] << 1) + 1 - previous);
                        } else {
                            buffer[index] = (char) ((chars[index] << 1) - previous);
                        }
                        previous = buffer[index];
                        index++;
                        accessories.Billing = index;
                    }
                    chars = buffer;
                }
                if (rotation > 0) {
                    char[] buffer = new char[length];
                    System.arraycopy(chars, 0, buffer, 0, length);
                    // Rotation moves the first rotation chars to the end: for length 5 and
                    // rotation 2, abcde becomes cdeab. A rotation larger than length makes split
                    // negative, and arraycopy throws.
                    int split = length - rotation;
                    System.arraycopy(buffer, 0, chars, split, rotation);
                    System.arraycopy(buffer, rotation, chars, 0, split);
                }
                if (reverse) {
                    char[] buffer = new char[length];
                    accessories.Billing = 0;
                    while (true) {
                        int index = accessories.Billing;
                        if (index >= length) {
                            break;
                        }
                        buffer[index] = chars[length - index - 1];
                        index++;
                        accessories.Billing = index;
                    }
                    chars = buffer;
                }
                // The shift subtracts params[2] from every char, after rotation and reversal.
                if (shift > 0) {
                    accessories.Billing = 0;
                    while (true) {
                        int index = accessories.Billing;
                        if (index >= length) {
                            break;
                        }
                        chars[index] -= params[2];
                        index++;
                        accessories.Billing = index;
                    }
                }
                result = new String(chars);
            }
            // The result is stored after the lock is released. Callers cast out[0] back to String.
            out[0] = result;
        } catch (Throwable thrown) {
            // Any failure, including the checked UnsupportedEncodingException that getBytes
            // declares, propagates unchanged and unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Decodes a string by adding an offset, subtracting the fixed shift, then optionally rotating and reversing it.
    private static void Dashboard(int offset, int rotation, boolean reverse, int length, String source, Object[] out) {
        // length chars are read from the start of the source, so length must not exceed the source
        // length.
        char[] input = (char[]) (source != null ? source.toCharArray() : source);
        String result;
        // The loop index and scratch values are static fields of com.s.cipher.As, so the whole
        // decode holds the lock on com.s.cipher.As.Build.
        synchronized (com.s.cipher.As.Build) {
            char[] chars = new char[length];
            com.s.cipher.As.Connect = 0;
            while (true) {
                int index = com.s.cipher.As.Connect;
                if (index >= length) {
                    break;
                }
                com.s.cipher.As.Billing = input[index];
                // Each char becomes input plus offset minus choice. For example, with offset 100
                // and choice 21, char 65 becomes 144.
                chars[com.s.cipher.As.Connect] = (char) (com.s.cipher.As.Billing + offset);
                int current = com.s.cipher.As.Connect;
                chars[current] -= choice;
                com.s.cipher.As.Connect = current + 1;
            }
            // This is the same left rotation as the table decoder, staged through
            // com.s.cipher.As.Dashboard, and rotation must not exceed length. Reversal comes after
            // it: rotation 1 with reverse turns abc into bca and then acb.
            if (rotation > 0) {
                com.s.cipher.As.Dashboard = rotation;
                char[] buffer = new char[length];
                System.arraycopy(chars, 0, buffer, 0, length);
                int tail = com.s.cipher.As.Dashboard;
                System.arraycopy(buffer, 0, chars, length - tail, tail);
                int head = com.s.cipher.As.Dashboard;
                System.arraycopy(buffer, head, chars, 0, length - head);
            }
            if (reverse) {
                char[] buffer = new char[length];
                com.s.cipher.As.Connect = 0;
                while (true) {
                    int index = com.s.cipher.As.Connect;
                    if (index >= length) {
                        break;
                    }
                    buffer[index] = chars[length - index - 1];
                    index++;
                    com.s.cipher.As.Connect = index;
                }
                chars = buffer;
            }
            result = new String(chars);
        }
        out[0] = result;
    }

    /**
     * Fields are filled in a fixed order. Each shifting-decoder call gets an offset, rotation and
     * length made from a constant adjusted by an Android platform call, so those inputs depend on
     * what the calls return at runtime.
     */
    public Terminal() {
        int[] terminalParams = {};
        Object[] terminalOut = new Object[1];
        // Eight values use the table decoder and twelve use the shifting decoder.
        As(true, terminalParams, "", terminalOut);
        Terminal = ((String) terminalOut[0]).intern();
        int[] sdksParams = {};
        Object[] sdksOut = new Object[1];
        As(true, sdksParams,
                "",
                sdksOut);
        sdksKey = ((String) sdksOut[0]).intern();
        // The platform value is shifted right so that only its high bits adjust the constant.
        int stripeOffset = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 101;
        int stripeRotation = 17 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        int stripeLength = (ViewConfiguration.getTapTimeout() >> 16) + 20;
        Object[] stripeOut = new Object[1];
        Dashboard(stripeOffset, stripeRotation, false, stripeLength,
                "",
                stripeOut);
        Stripe = ((String) stripeOut[0]).intern();
        int saasOffset = 100 - TextUtils.getCapsMode("", 0, 0);
        int saasRotation = -TextUtils.indexOf("", '0', 0);
        int saasLength = 21 - Drawable.resolveOpacity(0, 0);
        Object[] saasOut = new Object[1];
        Dashboard(saasOffset, saasRotation, false, saasLength,
                "",
                saasOut);
        SaaS = ((String) saasOut[0]).intern();
        int[] accountsParams = {};
        Object[] accountsOut = new Object[1];
        As(true, accountsParams, "", accountsOut);
        accounts = ((String) accountsOut[0]).intern();
        int[] accessoriesParams = {};
        Object[] accessoriesOut = new Object[1];
        As(false, accessoriesParams,
                "",
                accessoriesOut);
        accessoriesText = ((String) accessoriesOut[0]).intern();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The nested conditional reduces elapsedRealtime to its sign, -1, 0 or 1, before 98 is
        // added. The same sign pattern appears for the later long and float values.
        int andOffset = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 98;
        int andRotation = ImageFormat.getBitsPerPixel(0) + 15;
        int andLength = 15 - TextUtils.getCapsMode("", 0, 0);
        Object[] andOut = new Object[1];
        // Only this call and the one for the building path pass reverse as true to the shifting
        // decoder.
        Dashboard(andOffset, andRotation, true, andLength,
                "", andOut);
        and = ((String) andOut[0]).intern();
        int extraOffset = 98 - View.combineMeasuredStates(0, 0);
        int extraRotation = android.os.Process.getGidForName("") + 25;
        int extraLength = 35 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
        Object[] extraOut = new Object[1];
        Dashboard(extraOffset, extraRotation, false, extraLength,
                "",
                extraOut);
        extraText = ((String) extraOut[0]).intern();
        int atOffset = 99 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        float complexToFloat = TypedValue.complexToFloat(0);
        int atRotation = 6 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
        int atLength = 38 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        Object[] atOut = new Object[1];
        Dashboard(atOffset, atRotation, false, atLength,
                "",
                atOut);
        atKey = ((String) atOut[0]).intern();
        int burdenOffset = View.resolveSize(0, 0) + 99;
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int burdenRotation = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 10;
        int burdenLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 30;
        Object[] burdenOut = new Object[1];
        Dashboard(burdenOffset, burdenRotation, false, burdenLength,
                "",
                burdenOut);
        burden = ((String) burdenOut[0]).intern();
        int buildingOffset = KeyEvent.normalizeMetaState(0) + 99;
        int buildingRotation = 14 - TextUtils.getCapsMode("", 0, 0);
        int buildingLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 15;
        Object[] buildingOut = new Object[1];
        Dashboard(buildingOffset, buildingRotation, true, buildingLength,
                "", buildingOut);
        String buildingPath = ((String) buildingOut[0]).intern();
        // This is the first of ten endpoints, and each pairs a fresh Connect.Connect() result with
        // its decoded path.
        building = new com.s.endpoint.Billing(com.s.endpoint.Connect.Connect(), buildingPath);
        int canOffset = TextUtils.indexOf("", '0', 0, 0) + 99;
        float length = PointF.length(0.0F, 0.0F);
        int canRotation = 24 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
        int canLength = 35 - Color.argb(0, 0, 0, 0);
        Object[] canOut = new Object[1];
        Dashboard(canOffset, canRotation, false, canLength,
                "",
                canOut);
        String canPath = ((String) canOut[0]).intern();
        can = new com.s.endpoint.Billing(com.s.endpoint.Connect.Connect(), canPath);
        int businessOffset = View.getDefaultSize(0, 0) + 99;
        int businessRotation = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 6;
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        int businessLength = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 37;
        Object[] businessOut = new Object[1];
        Dashboard(businessOffset, businessRotation, false, businessLength,
                "",
                businessOut);
        String businessPath = ((String) businessOut[0]).intern();
        business = new com.s.endpoint.Billing(com.s.endpoint.Connect.Connect(), businessPath);
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        int builtOffset = 98 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
        int builtRotation = 59 - AndroidCharacter.getMirror('0');
        int builtLength = TextUtils.indexOf("", '0', 0, 0) + 31;
        Object[] builtOut = new Object[1];
        Dashboard(builtOffset, builtRotation, false, builtLength,
                "",
                builtOut);
        String builtPath = ((String) builtOut[0]).intern();
        built = new com.s.endpoint.Billing(com.s.endpoint.Connect.Connect(), builtPath);
        int[] buildParams = {};
        Object[] buildOut = new Object[1];
        As(true, buildParams, "", buildOut);
        String buildPath = ((String) buildOut[0]).intern();
        Build = new com.s.endpoint.Billing(com.s.endpoint.Connect.Connect(), buildPath);
        int[] billingParams = {};
        Object[] billingOut = new Object[1];
        As(true, billingParams,
                "",
                billingOut);
        String billingPath = ((String) billingOut[0]).intern();
        Billing = new com.s.endpoint.Billing(com.s.endpoint.Connect.Connect(), billingPath);
        int connectOffset = android.os.Process.getGidForName("") + 102;
        int connectRotation = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 17;
        int connectLength = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 20;
        Object[] connectOut = new Object[1];
        Dashboard(connectOffset, connectRotation, false, connectLength,
                "",
                connectOut);
        String connectPath = ((String) connectOut[0]).intern();
        connectBilling = new com.s.endpoint.Billing(com.s.endpoint.Connect.Connect(), connectPath);
        int asOffset = (ViewConfiguration.getPressedStateDuration() >> 16) + 100;
        int asRotation = (ViewConfiguration.getTapTimeout() >> 16) + 1;
        int asLength = 21 - View.getDefaultSize(0, 0);
        Object[] asOut = new Object[1];
        Dashboard(asOffset, asRotation, false, asLength,
                "",
                asOut);
        String asPath = ((String) asOut[0]).intern();
        asBilling = new com.s.endpoint.Billing(com.s.endpoint.Connect.Connect(), asPath);
        int[] dashboardParams = {};
        Object[] dashboardOut = new Object[1];
        As(true, dashboardParams, "", dashboardOut);
        String dashboardPath = ((String) dashboardOut[0]).intern();
        Dashboard = new com.s.endpoint.Billing(com.s.endpoint.Connect.Connect(), dashboardPath);
        int[] youParams = {};
        Object[] youOut = new Object[1];
        As(false, youParams,
                "",
                youOut);
        String youPath = ((String) youOut[0]).intern();
        youBilling = new com.s.endpoint.Billing(com.s.endpoint.Connect.Connect(), youPath);
    }

    /**
     * Starting from connected 0, next is 13, which is odd, so comes becomes 13 and building is
     * returned. An even next throws NullPointerException.
     */
    public final com.s.endpoint.Billing Billing() {
        int i = connected;
        com.s.endpoint.Billing billing = this.building;
        int next = i + 13;
        comes = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return billing;
    }

    /**
     * Starting from comes 1, connected becomes 90 and next is 183, which is odd, so comes becomes
     * 55 and Billing is returned. An even next raises ArithmeticException from the division by
     * zero.
     */
    public final com.s.endpoint.Billing Build() {
        int i = connected = (comes + 89) % 128;
        com.s.endpoint.Billing billing = this.Billing;
        int next = i + 93;
        comes = next % 128;
        if (next % 2 == 0) {
            int trap = 18 / 0;
        }
        return billing;
    }

    /**
     * Two parity checks apply: i must be odd to reach the read, and the second sum must be even to
     * return. From connected 0, i is 63 and comes becomes 63, then connected becomes 126, so
     * connectBilling is returned.
     */
    public final com.s.endpoint.Billing Connect() {
        int i = connected + 63;
        int next = i % 128;
        comes = next;
        if (i % 2 == 0) {
            throw null;
        }
        com.s.endpoint.Billing billing = this.connectBilling;
        next += 63;
        connected = next % 128;
        if (next % 2 != 0) {
            int trap = 94 / 0;
        }
        return billing;
    }

    /**
     * This getter never throws; it only sets comes to (connected + 51) % 128.
     */
    public final com.s.endpoint.Billing SDKs() {
        int i = connected;
        com.s.endpoint.Billing billing = this.built;
        comes = (i + 51) % 128;
        return billing;
    }

    /**
     * The second sum is the first plus 28, so both checks see the same parity. From connected 0,
     * comes becomes 51 and then 79, and youBilling is returned.
     */
    public final com.s.endpoint.Billing SaaS() {
        int start = connected;
        int i = start + 51;
        comes = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        com.s.endpoint.Billing billing = this.youBilling;
        start += 79;
        comes = start % 128;
        if (start % 2 == 0) {
            throw null;
        }
        return billing;
    }

    /**
     * Starting from comes 1, i is 48, so connected becomes 48 and can is returned. An odd i raises
     * ArithmeticException.
     */
    public final com.s.endpoint.Billing Stripe() {
        int start = comes;
        com.s.endpoint.Billing billing = this.can;
        int i = start + 47;
        connected = i % 128;
        if (i % 2 != 0) {
            int trap = 25 / 0;
        }
        return billing;
    }

    /**
     * This getter never throws. From connected 0, comes becomes 13 and then connected becomes 92.
     */
    public final com.s.endpoint.Billing Terminal() {
        int i = comes = (connected + 13) % 128;
        com.s.endpoint.Billing billing = this.business;
        connected = (i + 79) % 128;
        return billing;
    }

    /**
     * From connected 0, next is 113, which is odd, so comes becomes 113 and Dashboard is returned.
     * An even next throws NullPointerException.
     */
    public final com.s.endpoint.Billing You() {
        int i = connected;
        com.s.endpoint.Billing billing = this.Dashboard;
        int next = i + 113;
        comes = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return billing;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable propagates as it is.
        // The RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
