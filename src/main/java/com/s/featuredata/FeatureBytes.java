/*
 * Parses a feature byte array once, at construction, into derived values and flags, and keeps the
 * array itself for serialization and wiping. Arrays longer than three bytes are read in full: a
 * ByteInfo over the first byte supplies the bit flags, and three positions looked up by reflection
 * give secondValue, thirdValue and the start of tailBytes. Shorter arrays get an empty ByteInfo,
 * zero values and a one-byte zero tail. Every field is final, so later writes to the backing array
 * do not change the parsed results.
 */
package com.s.featuredata;

import com.s.dn.ByteInfo;
import com.s.bytes.ByteUtils;
import com.s.secure.SecureBytes;
import com.s.serialization.ByteData;

import java.util.Arrays;

import kotlin.collections.ArraysKt;

import org.jetbrains.annotations.NotNull;

public final class FeatureBytes implements ByteData {
    private final byte[] bytes;
    private final int connectionOffset = 0x03;
    private final ByteInfo reader;
    private final int stride = 0x03;
    public final int secondValue;
    private final int thirdValue;
    public final boolean secondFlag;
    @NotNull
    public final byte[] tailBytes;
    public final boolean ready;
    public final boolean thirdFlag;
    public final boolean hasExtended;

    public FeatureBytes(@NotNull byte[] bytes) {
        this.bytes = bytes;
        // With connectionOffset at 3, a 4-byte array is the shortest that counts as extended; a
        // 3-byte array does not.
        this.hasExtended = bytes.length > connectionOffset;
        this.reader = hasExtended ? new ByteInfo(ArraysKt.first(bytes)) : new ByteInfo(null, 1, null);

        // Each byte position is read from the Bit constant through a method looked up by a decoded name.
        int second;
        if (hasExtended) {
            int index;
            try {
                Object[] name = new Object[1];
                decodeName((byte) 0, 0, (byte) 0, name);
                index = (Integer) ByteInfo.Bit.class.getMethod((String) name[0], (Class<?>[]) null)
                        .invoke(ByteInfo.Bit.SECOND, (Object[]) null);
            } catch (Throwable e) {
                // A reflective invoke wraps failures in InvocationTargetException, so its cause is
                // rethrown when present; rethrow lets a checked cause escape without a throws
                // clause.
                Throwable cause = e.getCause();
                throw rethrow(cause != null ? cause : e);
            }
            // Keeps the upper five bits of the unsigned byte: 0xF8 (248) gives 248 >> 3 = 31.
            second = ByteUtils.toUnsigned(bytes[index]) >> 3;
        } else {
            second = 0;
        }
        this.secondValue = second;

        int third;
        if (hasExtended) {
            int index;
            try {
                Object[] name = new Object[1];
                decodeName((byte) 0, 0, (byte) 0, name);
                index = (Integer) ByteInfo.Bit.class.getMethod((String) name[0], (Class<?>[]) null)
                        .invoke(ByteInfo.Bit.THIRD, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw rethrow(cause != null ? cause : e);
            }
            // The read is unsigned, so thirdValue ranges from 0 to 255, and a byte of 0x80 counts
            // as 128, not -128.
            third = ByteUtils.toUnsigned(bytes[index]);
        } else {
            third = 0;
        }
        this.thirdValue = third;

        byte[] tempTail;
        if (hasExtended) {
            int index;
            try {
                Object[] name = new Object[1];
                decodeName((byte) 0, 0, (byte) 0, name);
                index = (Integer) ByteInfo.Bit.class.getMethod((String) name[0], (Class<?>[]) null)
                        .invoke(ByteInfo.Bit.FOURTH, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw rethrow(cause != null ? cause : e);
            }
            // Copies from the looked-up position to the end of the array, so tailBytes does not
            // share storage with bytes.
            tempTail = ArraysKt.copyOfRange(bytes, index, bytes.length);
        } else {
            tempTail = new byte[]{0};
        }
        this.tailBytes = tempTail;

        // Both values are zero for arrays of three bytes or fewer, so ready is false for them
        // whatever the flags say.
        this.ready = reader.isSet(ByteInfo.Bit.FIRST) && secondValue > 0 && thirdValue > 0;
        this.thirdFlag = reader.isSet(ByteInfo.Bit.THIRD);
        this.secondFlag = reader.isSet(ByteInfo.Bit.SECOND);
    }

    @NotNull
    public FeatureBytes copy() {
        // Copies the array first, so the new instance parses, and later wipes, its own storage
        // rather than this one's.
        return new FeatureBytes(Arrays.copyOf(this.bytes, this.bytes.length));
    }

    @NotNull
    public String toHexString() {
        return ByteData.DefaultImpls.toHexString(this);
    }

    @Override
    public String toString() {
        return toHexString();
    }

    @Override
    public void clear() {
        SecureBytes.wipe(bytes);
    }

    @NotNull
    @Override
    public byte[] toByteArray() {
        // Returns the backing array itself, so a caller's writes or a later clear() show up in it.
        return bytes;
    }

    private static final byte[] encodedBytes = new byte[]{};
    private static final int encodedSeed = 0xC0;

    private static void decodeName(byte _decSeedA, int _decSeedB, byte _decSeedC, Object[] _out) {
        int _length = _decSeedB * 4;
        int _pos = 3 - _decSeedA * 4;
        int _key = 111 - _decSeedC * 3;
        byte[] _source = encodedBytes;
        byte[] _buf = new byte[_length + 7];
        int _last = _length + 6;
        int _i;

        if (_source == null) {
            _i = 0;
            _key = _pos + -_last - 1;
        } else {
            _i = 0;
        }

        while (true) {
            _buf[_i] = (byte) _key;
            _pos++;
            if (_i == _last) {
                _out[0] = new String(_buf, 0);
                return;
            }
            _i++;
            _key = _key + -_source[_pos] - 1;
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
