/*
 * Collects terminal settings for a reader session into one TerminalConfigData tag store. The four
 * setters write caller values under fixed tag ids as they are called. build() then applies a
 * StepGroup to that store: first a group of default tag writers, then ValidationRule steps naming
 * the five setter tags, then a CompletionStep. Several defaults are not literals but text produced
 * by the private decode helper. That helper reads slices of a static char table through
 * reflectively resolved, cached methods. The static counters are shared by all instances.
 */
package com.s.session2;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.api.TerminalConfigBuilder;
import com.s.fc.TerminalConfigResult;
import com.s.codec.ByteValue;
import com.s.decoding.DecodeCursor;
import com.s.runtime.MethodCache;
import com.s.steps.CompletionStep;
import com.s.steps.StepGroup;
import com.s.writers.TagWriter;
import com.s.writers.ValidationRule;

import java.lang.reflect.Method;
import java.util.Currency;

public final class TerminalConfig implements TerminalConfigBuilder {

    // Counters that only drive the string decoder and the control-flow checks.
    private static int decodeCounter;
    private static int decodeState = 1;
    private static int opaqueCounter = 1;
    private static int opaqueState;
    /**
     * Source table for decode. On the odd-parity path a call reads length entries starting at
     * offset, so offset plus length must stay within these eight entries.
     */
    private static char[] encodedChars = {'\ufdd5', '\u6181', '\uc544', '\u5911', '\uc546', '\u5910', '\ufdea', '\u1045'};
    /**
     * Passed unchanged as the key argument for every character decode, so changing it changes
     * every decoded default in build().
     */
    private static long decodeKey = -6437002109240321760L;

    /**
     * The setters and build() share this store, and build() returns this same object. Setter calls
     * made after build() therefore still change the returned result.
     */
    private final TerminalConfigData configData;

    public TerminalConfig() {
        this.configData = new TerminalConfigData();
    }

    /**
     * Stores the currency's ISO 4217 numeric code as a zero-padded three-digit string under the
     * tag the validation step names Transaction Currency Code. For example, code 36 becomes "036"
     * and 978 stays "978". The default fraction digits go in as one byte under the Transaction
     * Currency Exponent tag. A null currency leaves both tags unset. Currency reports -1 fraction
     * digits for pseudo-currencies, and the byte cast keeps that as 0xFF.
     */
    @Override
    public final TerminalConfigBuilder setCurrency(Currency currency) {
        opaqueCounter = (opaqueState + 37) % 128;
        if (currency != null) {
            configData.putTag(24362, ByteValue.parse(
                    String.format("%03d", currency.getNumericCode())).toBytes());
            configData.putTag(24374, ByteValue.fromByte((byte) currency.getDefaultFractionDigits()).toBytes());
        }
        int next = opaqueState + 111;
        opaqueCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return this;
    }
    
    /**
     * Stores the array under the tag that build() validates as Terminal Country Code. Null leaves
     * that tag unset.
     */
    @Override
    public final TerminalConfigBuilder setTerminalCountryCode(byte[] data) {
        int state = (opaqueCounter + 69) % 128;
        opaqueState = state;
        if (data != null) {
            state += 119;
            opaqueCounter = state % 128;
            if (state % 2 == 0) {
                this.configData.putTag(40730, data);
                throw null;
            }
            this.configData.putTag(40730, data);
        }
        int next = opaqueState + 87;
        opaqueCounter = next % 128;
        if (next % 2 == 0) {
            int failure = 15 / 0;
        }
        return this;
    }
    /**
     * Stores the bytes under the Transaction Category Code tag. TransactionRequest.build() reads
     * this same tag id from its tag map. Null is ignored.
     */
    @Override
    public final TerminalConfigBuilder setTransactionCategoryCode(byte[] data) {
        if (data != null) {
            opaqueCounter = (opaqueState + 87) % 128;
            this.configData.putTag(40787, data);
            opaqueCounter = (opaqueState + 13) % 128;
        }
        return this;
    }
    /**
     * Stores the bytes under the Merchant Category Code tag. A null argument leaves the store
     * untouched.
     */
    @Override
    public final TerminalConfigBuilder setMerchantCategoryCode(byte[] data) {
        int state = opaqueState;
        int next = state + 111;
        opaqueCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        if (data != null) {
            state += 121;
            opaqueCounter = state % 128;
            this.configData.putTag(40725, data);
        }
        int last = opaqueState + 39;
        opaqueCounter = last % 128;
        if (last % 2 == 0) {
            throw null;
        }
        return this;
    }
    /**
     * mpiResult holds, in insertion order, the nested group of default writers, the group of
     * validation rules and a CompletionStep. It is applied once to configData, and that same store
     * is returned.
     */
    @Override
    public final TerminalConfigResult build() {
        StepGroup mpiResult = new StepGroup();
        StepGroup tagSet = new StepGroup();

        // Each decoded default follows one pattern. A seed, a length and an offset are computed
        // from platform calls, and decode writes the resulting string into a one-element array.
        // The interned string is then parsed by ByteValue into the tag value.
        char kernelIdSeed = (char) (14483 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
        int kernelIdLength = 2 - TextUtils.indexOf("", "");
        long uptimeMillis = SystemClock.uptimeMillis();
        int kernelIdOffset = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1;
        Object[] kernelIdText = new Object[1];
        decode(kernelIdSeed, kernelIdLength, kernelIdOffset, kernelIdText);
        TagWriter kernelId = new TagWriter(14647564,
                ByteValue.parse(((String) kernelIdText[0]).intern()));
        tagSet.steps.add(kernelId);
        char terminalTypeSeed = (char) TextUtils.getOffsetAfter("", 0);
        int terminalTypeLength = 1 - (byte) KeyEvent.getModifierMetaStateMask();
        int terminalTypeOffset = 1 - TextUtils.indexOf("", '0', 0);
        Object[] terminalTypeText = new Object[1];
        decode(terminalTypeSeed, terminalTypeLength, terminalTypeOffset, terminalTypeText);
        TagWriter terminalType = new TagWriter(40757,
                ByteValue.parse(((String) terminalTypeText[0]).intern()));
        tagSet.steps.add(terminalType);
        // This value is five zero bytes from a fresh array, not parsed text.
        TagWriter additionalTerminalCapabilities = new TagWriter(40768,
                ByteValue.fromBytes(new byte[5]));
        tagSet.steps.add(additionalTerminalCapabilities);
        // The literal defaults from here on go straight to ByteValue.parse without passing through
        // decode.
        TagWriter holdTimeValue = new TagWriter(14647600,
                ByteValue.parse("0D"));
        tagSet.steps.add(holdTimeValue);
        TagWriter messageHoldTime = new TagWriter(14647597,
                ByteValue.parse("000013"));
        tagSet.steps.add(messageHoldTime);
        TagWriter timeoutValue = new TagWriter(14647591,
                ByteValue.parse("01F4"));
        tagSet.steps.add(timeoutValue);
        TagWriter defaultUdol = new TagWriter(14647578,
                ByteValue.parse("9F6A04"));
        tagSet.steps.add(defaultUdol);
        char magStripeVersionSeed = (char) (android.os.Process.myPid() >> 22);
        int magStripeVersionLength = 3 - TextUtils.indexOf("", '0', 0);
        int magStripeVersionOffset = 3 - TextUtils.lastIndexOf("", '0', 0, 0);
        Object[] magStripeVersionText = new Object[1];
        decode(magStripeVersionSeed, magStripeVersionLength, magStripeVersionOffset, magStripeVersionText);
        TagWriter magStripeVersion = new TagWriter(40813,
                ByteValue.parse(((String) magStripeVersionText[0]).intern()));
        tagSet.steps.add(magStripeVersion);
        TagWriter maxRelayGracePeriod = new TagWriter(14647603,
                ByteValue.parse("0032"));
        tagSet.steps.add(maxRelayGracePeriod);
        TagWriter minRelayGracePeriod = new TagWriter(14647602,
                ByteValue.parse("0014"));
        tagSet.steps.add(minRelayGracePeriod);
        TagWriter relayAccuracyThreshold = new TagWriter(14647606,
                ByteValue.parse("012C"));
        tagSet.steps.add(relayAccuracyThreshold);
        TagWriter relayMismatchThreshold = new TagWriter(14647607,
                ByteValue.parse("32"));
        tagSet.steps.add(relayMismatchThreshold);
        TagWriter expectedCapduTime = new TagWriter(14647604,
                ByteValue.parse("0012"));
        tagSet.steps.add(expectedCapduTime);
        TagWriter expectedRapduTime = new TagWriter(14647605,
                ByteValue.parse("0018"));
        tagSet.steps.add(expectedRapduTime);
        TagWriter applicationVersion = new TagWriter(40713,
                ByteValue.parse("002"));
        tagSet.steps.add(applicationVersion);
        // Tag 40813 is written a second time here, from a separate decode call, so the group holds
        // two writers for the same tag id.
        char secondVersionSeed = (char) (-1 - android.os.Process.getGidForName(""));
        int secondVersionLength = Gravity.getAbsoluteGravity(0, 0) + 4;
        int secondVersionOffset = 4 - ExpandableListView.getPackedPositionGroup(0L);
        Object[] secondVersionText = new Object[1];
        decode(secondVersionSeed, secondVersionLength, secondVersionOffset, secondVersionText);
        TagWriter secondMagStripeVersion = new TagWriter(40813,
                ByteValue.parse(((String) secondVersionText[0]).intern()));
        tagSet.steps.add(secondMagStripeVersion);

        // Nesting the defaults as one group keeps them ahead of the validation rules inside
        // mpiResult.
        mpiResult.steps.add(tagSet);

        // There is one rule per setter tag, each carrying the message that names the setting. None
        // of the defaults written above uses these five tag ids, so their values can only come
        // from the setters.
        StepGroup validationRules = new StepGroup();
        validationRules.steps.add(new ValidationRule(40730,
                "Mobile POS failed to configure Terminal Country Code"));
        validationRules.steps.add(new ValidationRule(40725,
                "Mobile POS failed to configure Merchant Category Code"));
        validationRules.steps.add(new ValidationRule(24362,
                "Mobile POS failed to configure Transaction Currency Code"));
        validationRules.steps.add(new ValidationRule(40787,
                "Mobile POS failed to configure Transaction Category Code"));
        validationRules.steps.add(new ValidationRule(24374,
                "Mobile POS failed to configure Transaction Currency Exponent"));
        mpiResult.steps.add(validationRules);
        mpiResult.steps.add(new CompletionStep());
        // The steps run against the same configData the setters filled, so setter values and
        // defaults end up in one store.
        mpiResult.apply(this.configData);
        int next = opaqueCounter + 73;
        opaqueState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return this.configData;
    }

    // Decodes length chars of encodedChars, picked by offset, into out[0].
    private static void decode(char seed, int length, int offset, Object[] out) {
        // Any throwable from the body, including failures inside reflective calls, ends in the
        // outer catch. In that case out[0] is left unset.
        try {
            DecodeCursor cursor = new DecodeCursor();
            // A negative length fails here before anything is read. A length of zero skips both
            // passes and yields an empty string.
            long[] values = new long[length];
            cursor.position = 0;
            decodeCounter = (decodeState + 27) % 128;
            Throwable error;
            // First pass: for each position, take the encoded char and turn it into a long through
            // one cached method. That long is combined with the position, decodeKey and seed
            // through a second cached method, and the result is stored in values.
            while (true) {
                int index = cursor.position;
                // Once every position is filled, the second pass narrows each long to a char and
                // joins them into the result string.
                if (index >= length) {
                    char[] chars = new char[length];
                    cursor.position = 0;
                    decodeState = (decodeCounter + 125) % 128;
                    while (true) {
                        int charIndex = cursor.position;
                        if (charIndex >= length) {
                            String result = new String(chars);
                            decodeState = (decodeCounter + 97) % 128;
                            out[0] = result;
                            return;
                        }
                        // The cast keeps only the low 16 bits of each decoded long.
                        chars[charIndex] = (char) (int) values[charIndex];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            // MethodCache.lookup returns null until a method is cached under this
                            // id, so the resolve branch supplies it on first use. The same id is
                            // used for all three cursor-advancing calls in this method.
                            Object method = MethodCache.lookup(-1647053979);
                            if (method == null) {
                                method = MethodCache.resolve(TextUtils.indexOf("", '0', 0) + 51,
                                        (char) (ViewConfiguration.getEdgeSlop() >> 16),
                                        Gravity.getAbsoluteGravity(0, 0) + 18086, 917739936, false, "u",
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            // A failure in the second pass leaves the inner loop with error set.
                            // The break that follows the inner loop then routes it to the
                            // unwrapping step after the outer loop.
                            error = e;
                            break;
                        }
                    }
                    break;
                }
                // The branch is chosen by the parity of decodeCounter plus 47, not by the input.
                // Only decodeState changes inside the loop, so the same branch is taken for every
                // position of one call.
                int step = decodeCounter + 47;
                decodeState = step % 128;
                int parity = step % 2;
                Class<Long> longType = long.class;
                Class<Integer> intType = int.class;
                if (parity == 0) {
                    // This branch indexes the table with offset shifted right by the position. The
                    // other branch adds the position to offset.
                    char encoded = encodedChars[offset >> index];
                    Long charValue;
                    try {
                        Object[] args = {(int) encoded};
                        Object method = MethodCache.lookup(-1107033964);
                        if (method == null) {
                            int sizeArg = MotionEvent.axisFromString("") + 24;
                            char charArg = (char) (TextUtils.indexOf("", "", 0) + 47213);
                            float maxVolume = AudioTrack.getMaxVolume();
                            method = MethodCache.resolve(sizeArg, charArg,
                                    36015 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                    358902353, false, "s", new Class[]{intType});
                        }
                        // The reflective call returns a boxed Long. A null return fails at the
                        // unboxing on the next line and is caught as error.
                        charValue = (Long) ((Method) method).invoke(null, args);
                        charValue.longValue();
                    } catch (Throwable e) {
                        error = e;
                        break;
                    }
                    // The position is widened to long to match the second method's parameter list
                    // of three longs and an int.
                    long position = index;
                    long key = decodeKey;
                    long decodedValue;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) seed;
                        args[2] = key;
                        args[1] = position;
                        args[0] = charValue;
                        Object method = MethodCache.lookup(1984817597);
                        if (method == null) {
                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            method = MethodCache.resolve((degrees > 0.0 ? 1
                                    : degrees == 0.0 ? 0 : -1) + 17,
                                    (char) (1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)),
                                    TextUtils.indexOf("", '0') + 77679, -584219784, false, "p",
                                    new Class[]{longType, longType, longType, intType});
                        }
                        decodedValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break;
                    }
                    values[index] = decodedValue;
                    // Nothing else in the loop increments cursor.position; the method only resets
                    // it to zero. This call must advance it, or the first pass would not end.
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Object method = MethodCache.lookup(-1647053979);
                        if (method == null) {
                            int sizeArg = 50 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                            char charArg = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
                            float pointLength = PointF.length(0.0F, 0.0F);
                            method = MethodCache.resolve(sizeArg, charArg,
                                    18086 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                                    917739936, false, "u", new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable e) {
                        // A failure here falls through to the break after the if-else, which
                        // leaves the outer loop with error set.
                        error = e;
                    }
                } else {
                    // Reads consecutive entries: offset 3 with length 2 reads entries 3 and 4.
                    char encoded = encodedChars[offset + index];
                    Long charValue;
                    try {
                        Object[] args = {(int) encoded};
                        Object method = MethodCache.lookup(-1107033964);
                        if (method == null) {
                            method = MethodCache.resolve((ViewConfiguration.getScrollBarSize() >> 8) + 23,
                                    (char) (Drawable.resolveOpacity(0, 0) + 47213),
                                    36014 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), 358902353, false, "s",
                                    new Class[]{intType});
                        }
                        charValue = (Long) ((Method) method).invoke(null, args);
                        charValue.longValue();
                    } catch (Throwable e) {
                        error = e;
                        break;
                    }
                    long position = index;
                    long key = decodeKey;
                    long decodedValue;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) seed;
                        args[2] = key;
                        args[1] = position;
                        args[0] = charValue;
                        Object method = MethodCache.lookup(1984817597);
                        if (method == null) {
                            method = MethodCache.resolve(17 - View.MeasureSpec.getSize(0),
                                    (char) View.MeasureSpec.getSize(0),
                                    Color.rgb(0, 0, 0) + 16854894, -584219784, false, "p",
                                    new Class[]{longType, longType, longType, intType});
                        }
                        decodedValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break;
                    }
                    values[index] = decodedValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Object method = MethodCache.lookup(-1647053979);
                        if (method == null) {
                            method = MethodCache.resolve(50 - View.MeasureSpec.getMode(0),
                                    (char) (-1 - android.os.Process.getGidForName("")), 18086 - Color.alpha(0),
                                    917739936, false, "u", new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable e) {
                        error = e;
                    }
                }
                break;
            }
            // Method.invoke wraps exceptions thrown by the invoked method in
            // InvocationTargetException. The cause is rethrown when present so the original
            // failure surfaces. Other throwables, such as a failed cast of the looked-up method,
            // are rethrown as they are.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            // Passing through rethrow lets checked throwables leave a method that declares none.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased at runtime, so the original throwable is thrown
        // unchanged. The RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

}
