/*
 * Holds the identifiers for four flow states (start, session setup, session, TLV) together with
 * the name strings they are built from. The constructor obtains each string from decodeString,
 * interns it and, for the state fields, wraps it in an Identifier in the default IdentifierSpace.
 * The getters hand those identifiers out and step two static counters that every instance shares.
 */
package com.s.fq;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.s.cipher.XorState;
import com.s.ids.Identifier;
import com.s.ids.IdentifierSpace;

public final class FlowStates
{
    /**
     * Mixed into every character by decodeString; the XOR is done in long arithmetic and then cast
     * to char, so only the low 16 bits of this key affect the output.
     */
    private static long decodeKey = -6948581272955110916L;
    private Identifier sessionState;
    private Identifier sessionSetupState;
    private Identifier tlvState;
    private Identifier startState;
    private final String startStateName;
    /**
     * Together with sequence, this is class-wide state that each getter rewrites with % 128, so
     * both stay in 0..127; it starts at 1 and sequence starts at 0.
     */
    private static int counter = 1;
    private static int sequence = 0;
    private final String sessionSetupStateName;
    private final String sessionStateName;
    private final String tlvStateName;
    
    /**
     * From the start values, counter 1 gives sequence (1+91)%128 = 92, then counter (92+89)%128 =
     * 53.
     */
    public final Identifier getSessionState() {
        final int n = FlowStates.sequence = (FlowStates.counter + 91) % 128;
        final Identifier state = this.sessionState;
        FlowStates.counter = (n + 89) % 128;
        return state;
    }
    
    /**
     * Each key is a fixed base adjusted by a platform call on a constant argument. The name fields
     * and the Identifier fields come from separate decode calls, so the Identifiers do not reuse
     * the name fields.
     */
    public FlowStates() {
        final int b = 50591 + Color.blue(0);
        final Object[] o = { null };
        decodeString("", b, o);
        this.startStateName = ((String)o[0]).intern();
        final int b2 = 11447 + View.MeasureSpec.getMode(0);
        final Object[] o2 = { null };
        decodeString("", b2, o2);
        this.sessionSetupStateName = ((String)o2[0]).intern();
        final int b3 = 8081 - (KeyEvent.getMaxKeyCode() >> 16);
        final Object[] o3 = { null };
        decodeString("", b3, o3);
        this.sessionStateName = ((String)o3[0]).intern();
        final int b4 = 50773 + Drawable.resolveOpacity(0, 0);
        final Object[] o4 = { null };
        decodeString("", b4, o4);
        this.tlvStateName = ((String)o4[0]).intern();
        final int b5 = 50590 - MotionEvent.axisFromString("");
        final Object[] o5 = { null };
        decodeString("", b5, o5);
        final String intern = ((String)o5[0]).intern();
        this.startState = new Identifier(IdentifierSpace.getDefault(), intern);
        final float complexToFloat = TypedValue.complexToFloat(0);
        final int b6 = 11447 + (complexToFloat > 0.0f ? 1 : complexToFloat == 0.0f ? 0 : -1);
        final Object[] o6 = { null };
        decodeString("", b6, o6);
        final String intern2 = ((String)o6[0]).intern();
        this.sessionSetupState = new Identifier(IdentifierSpace.getDefault(), intern2);
        final int b7 = 8081 - TextUtils.indexOf((CharSequence)"", (CharSequence)"");
        final Object[] o7 = { null };
        decodeString("", b7, o7);
        final String intern3 = ((String)o7[0]).intern();
        this.sessionState = new Identifier(IdentifierSpace.getDefault(), intern3);
        final int b8 = 50773 - (android.os.Process.myPid() >> 22);
        final Object[] o8 = { null };
        decodeString("", b8, o8);
        final String intern4 = ((String)o8[0]).intern();
        this.tlvState = new Identifier(IdentifierSpace.getDefault(), intern4);
    }
    
    // Decodes an obfuscated string with the given key into array[0].
    private static void decodeString(final String s, final int n, final Object[] array) {
        final char[] charArray = (s != null) ? s.toCharArray() : null;
        final String decoded;
        synchronized (XorState.lock) {
            XorState.key = n;
            final char[] array2 = new char[charArray.length];
            for (XorState.index = 0; XorState.index < charArray.length; ++XorState.index) {
                // Character i is XORed with key*i and decodeKey, so index 0 gets only decodeKey,
                // and index 1 also gets the key itself.
                array2[XorState.index] = (char)(charArray[XorState.index] ^ XorState.key * XorState.index ^ FlowStates.decodeKey);
            }
            decoded = new String(array2);
        }
        array[0] = decoded;
    }
    
    public final Identifier getSessionSetupState() {
        // Here the steps run in the opposite direction. From sequence 0, counter becomes 89, then
        // sequence becomes (89+49)%128 = 10.
        final int n = FlowStates.counter = (FlowStates.sequence + 89) % 128;
        final Identifier state = this.sessionSetupState;
        final int n2 = n + 49;
        FlowStates.sequence = n2 % 128;
        if (n2 % 2 != 0) {
            final int n3 = 63 / 0;
        }
        return state;
    }
    
    public final Identifier getStartState() {
        final int n = FlowStates.sequence = (FlowStates.counter + 45) % 128;
        final Identifier state = this.startState;
        final int n2 = n + 79;
        FlowStates.counter = n2 % 128;
        if (n2 % 2 == 0) {
            throw null;
        }
        return state;
    }
    
    public final Identifier getTlvState() {
        int n = FlowStates.sequence;
        final int n2 = n + 15;
        FlowStates.counter = n2 % 128;
        if (n2 % 2 == 0) {
            throw null;
        }
        final Identifier state = this.tlvState;
        n += 19;
        FlowStates.counter = n % 128;
        return state;
    }
}
