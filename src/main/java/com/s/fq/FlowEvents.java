package com.s.fq;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.cipher.CipherState2;
import com.s.ids.Identifier;
import com.s.ids.IdentifierSpace;

public final class FlowEvents
{
    private Identifier sessionEvent;
    private Identifier sessionSetupEvent;
    private Identifier sharedStateEvent;
    private static char modulus = '\u0005';
    private Identifier defaultEvent;
    private final String startEventName;
    private final String sessionEventName;
    private final String defaultEventName;
    private Identifier startEvent;
    private final String sharedStateEventName;
    private static int accountIndex = 1;
    private static int terminalIndex;
    private final String tlvEventName;
    private static char[] decodeTable = new char[0];
    private final String sessionSetupEventName;
    private Identifier tlvEvent;
    
    public final Identifier getSharedStateEvent() {
        final int n = FlowEvents.terminalIndex = (FlowEvents.accountIndex + 117) % 128;
        final Identifier event = this.sharedStateEvent;
        FlowEvents.accountIndex = (n + 7) % 128;
        return event;
    }
    
    public final Identifier getTlvEvent() {
        int index = FlowEvents.accountIndex;
        final int n = index + 93;
        FlowEvents.terminalIndex = n % 128;
        if (n % 2 != 0) {
            throw null;
        }
        final Identifier event = this.tlvEvent;
        index += 69;
        FlowEvents.terminalIndex = index % 128;
        return event;
    }
    
    public final Identifier getDefaultEvent() {
        final int n = FlowEvents.terminalIndex + 123;
        FlowEvents.accountIndex = n % 128;
        if (n % 2 == 0) {
            final Identifier event = this.defaultEvent;
            final int n2 = 92 / 0;
            return event;
        }
        return this.defaultEvent;
    }
    
    public final Identifier getStartEvent() {
        final int index = FlowEvents.accountIndex;
        final Identifier event = this.startEvent;
        FlowEvents.terminalIndex = (index + 111) % 128;
        return event;
    }
    
    public final Identifier getSessionEvent() {
        final int n = FlowEvents.accountIndex = (FlowEvents.terminalIndex + 9) % 128;
        final Identifier event = this.sessionEvent;
        FlowEvents.terminalIndex = (n + 111) % 128;
        return event;
    }
    
    public final Identifier getSessionSetupEvent() {
        final int n = FlowEvents.terminalIndex + 95;
        int n2 = n % 128;
        FlowEvents.accountIndex = n2;
        Identifier event;
        if (n % 2 == 0) {
            event = this.sessionSetupEvent;
            final int n3 = 67 / 0;
        }
        else {
            event = this.sessionSetupEvent;
        }
        n2 += 55;
        FlowEvents.terminalIndex = n2 % 128;
        if (n2 % 2 != 0) {
            throw null;
        }
        return event;
    }
    
    public FlowEvents() {
        final byte b = (byte)(123 - TextUtils.indexOf((CharSequence)"", (CharSequence)"", 0));
        final long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        final int b2 = 18 + (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
        final Object[] o = { null };
        decodeString(b, "", b2, o);
        this.startEventName = ((String)o[0]).intern();
        final byte b3 = (byte)(33 - TextUtils.lastIndexOf((CharSequence)"", '0', 0));
        final int b4 = 13 - Color.green(0);
        final Object[] o2 = { null };
        decodeString(b3, "", b4, o2);
        this.sessionEventName = ((String)o2[0]).intern();
        final byte b5 = (byte)(57 + ExpandableListView.getPackedPositionType(0L));
        final float complexToFloat = TypedValue.complexToFloat(0);
        final int b6 = 18 + (complexToFloat > 0.0f ? 1 : complexToFloat == 0.0f ? 0 : -1);
        final Object[] o3 = { null };
        decodeString(b5, "", b6, o3);
        this.defaultEventName = ((String)o3[0]).intern();
        final byte b7 = (byte)(122 - TextUtils.lastIndexOf((CharSequence)"", '0', 0, 0));
        final int b8 = 19 + Color.red(0);
        final Object[] o4 = { null };
        decodeString(b7, "", b8, o4);
        this.tlvEventName = ((String)o4[0]).intern();
        final byte b9 = (byte)(41 + (android.os.Process.myTid() >> 22));
        final int b10 = 23 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        final Object[] o5 = { null };
        decodeString(b9, "", b10, o5);
        this.sharedStateEventName = ((String)o5[0]).intern();
        final byte b11 = (byte)(68 + (ViewConfiguration.getScrollBarSize() >> 8));
        final float length = PointF.length(0.0f, 0.0f);
        final int b12 = 15 - (length > 0.0f ? 1 : length == 0.0f ? 0 : -1);
        final Object[] o6 = { null };
        decodeString(b11, "", b12, o6);
        this.sessionSetupEventName = ((String)o6[0]).intern();
        final float minVolume = AudioTrack.getMinVolume();
        final byte b13 = (byte)(123 + (minVolume > 0.0f ? 1 : minVolume == 0.0f ? 0 : -1));
        final long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        final int b14 = 20 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
        final Object[] o7 = { null };
        decodeString(b13, "", b14, o7);
        final String intern = ((String)o7[0]).intern();
        this.startEvent = new Identifier(IdentifierSpace.getDefault(), intern);
        final long zoomControlsTimeout2 = ViewConfiguration.getZoomControlsTimeout();
        final byte b15 = (byte)(35 - (zoomControlsTimeout2 < 0L ? -1 : zoomControlsTimeout2 == 0L ? 0 : 1));
        final int b16 = 12 - TextUtils.indexOf((CharSequence)"", '0');
        final Object[] o8 = { null };
        decodeString(b15, "", b16, o8);
        final String intern2 = ((String)o8[0]).intern();
        this.sessionEvent = new Identifier(IdentifierSpace.getDefault(), intern2);
        final float scrollFriction = ViewConfiguration.getScrollFriction();
        final byte b17 = (byte)(58 - (scrollFriction > 0.0f ? 1 : scrollFriction == 0.0f ? 0 : -1));
        final int b18 = 17 - TextUtils.indexOf((CharSequence)"", '0');
        final Object[] o9 = { null };
        decodeString(b17, "", b18, o9);
        final String intern3 = ((String)o9[0]).intern();
        this.defaultEvent = new Identifier(IdentifierSpace.getDefault(), intern3);
        final float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        final byte b19 = (byte)(123 + (complexToFraction > 0.0f ? 1 : complexToFraction == 0.0f ? 0 : -1));
        final long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        final int b20 = 20 + (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
        final Object[] o10 = { null };
        decodeString(b19, "", b20, o10);
        final String intern4 = ((String)o10[0]).intern();
        this.tlvEvent = new Identifier(IdentifierSpace.getDefault(), intern4);
        final long elapsedCpuTime2 = android.os.Process.getElapsedCpuTime();
        final byte b21 = (byte)(42 - (elapsedCpuTime2 < 0L ? -1 : elapsedCpuTime2 == 0L ? 0 : 1));
        final int b22 = 23 - View.MeasureSpec.getSize(0);
        final Object[] o11 = { null };
        decodeString(b21, "", b22, o11);
        final String intern5 = ((String)o11[0]).intern();
        this.sharedStateEvent = new Identifier(IdentifierSpace.getDefault(), intern5);
        final byte b23 = (byte)(68 + Drawable.resolveOpacity(0, 0));
        final int b24 = 15 - (ViewConfiguration.getPressedStateDuration() >> 16);
        final Object[] o12 = { null };
        decodeString(b23, "", b24, o12);
        final String intern6 = ((String)o12[0]).intern();
        this.sessionSetupEvent = new Identifier(IdentifierSpace.getDefault(), intern6);
    }
    
    // Decodes an obfuscated string of length n into array[0].
    private static void decodeString(final byte b, final String s, final int n, final Object[] array) {
        final char[] charArray = (s != null) ? s.toCharArray() : null;
        final String decoded;
        synchronized (CipherState2.lock) {
            final char[] decodeTable = FlowEvents.decodeTable;
            final char modulus = FlowEvents.modulus;
            final char[] array2 = new char[n];
            int n2 = n;
            if (n % 2 != 0) {
                --n2;
                array2[n2] = (char)(charArray[n2] - b);
            }
            if (n2 > 1) {
                CipherState2.index = 0;
                while (CipherState2.index < n2) {
                    CipherState2.first = charArray[CipherState2.index];
                    CipherState2.second = charArray[CipherState2.index + 1];
                    if (CipherState2.first == CipherState2.second) {
                        array2[CipherState2.index] = (char)(CipherState2.first - b);
                        array2[CipherState2.index + 1] = (char)(CipherState2.second - b);
                    }
                    else {
                        CipherState2.firstRow = CipherState2.first / modulus;
                        CipherState2.firstColumn = CipherState2.first % modulus;
                        CipherState2.secondRow = CipherState2.second / modulus;
                        CipherState2.secondColumn = CipherState2.second % modulus;
                        if (CipherState2.firstColumn == CipherState2.secondColumn) {
                            CipherState2.firstRow = (CipherState2.firstRow + modulus - 1) % modulus;
                            CipherState2.secondRow = (CipherState2.secondRow + modulus - 1) % modulus;
                            final char c = decodeTable[CipherState2.firstRow * modulus + CipherState2.firstColumn];
                            final char c2 = decodeTable[CipherState2.secondRow * modulus + CipherState2.secondColumn];
                            array2[CipherState2.index] = c;
                            array2[CipherState2.index + 1] = c2;
                        }
                        else if (CipherState2.firstRow == CipherState2.secondRow) {
                            CipherState2.firstColumn = (CipherState2.firstColumn + modulus - 1) % modulus;
                            CipherState2.secondColumn = (CipherState2.secondColumn + modulus - 1) % modulus;
                            final char c3 = decodeTable[CipherState2.firstRow * modulus + CipherState2.firstColumn];
                            final char c4 = decodeTable[CipherState2.secondRow * modulus + CipherState2.secondColumn];
                            array2[CipherState2.index] = c3;
                            array2[CipherState2.index + 1] = c4;
                        }
                        else {
                            final char c5 = decodeTable[CipherState2.firstRow * modulus + CipherState2.secondColumn];
                            final char c6 = decodeTable[CipherState2.secondRow * modulus + CipherState2.firstColumn];
                            array2[CipherState2.index] = c5;
                            array2[CipherState2.index + 1] = c6;
                        }
                    }
                    CipherState2.index += 2;
                }
            }
            for (int i = 0; i < n; ++i) {
                array2[i] ^= 0x359A;
            }
            decoded = new String(array2);
        }
        array[0] = decoded;
    }
}
