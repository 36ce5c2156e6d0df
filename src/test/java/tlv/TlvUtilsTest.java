package tlv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.unionpay.kernel.d.OooO0o;
import com.unionpay.kernel.d.OooOO0;

import org.junit.Test;

public class TlvUtilsTest {

    @Test
    public void readsOneAndTwoByteTagsWithTheirLengthsPastPadding() {
        short[] header = new short[2];
        assertEquals(3, TlvUtils.readTag(TlvUtils.hexToBytes("9F0206000000001000"), 0, header));
        assertEquals((short) 0x9F02, header[0]);
        assertEquals(6, header[1]);

        assertEquals(4, TlvUtils.readTag(TlvUtils.hexToBytes("00FF5A021234"), 0, header));
        assertEquals(0x5A, header[0]);
        assertEquals(2, header[1]);

        assertEquals(4, TlvUtils.readTag(TlvUtils.hexToBytes("70820100"), 0, header));
        assertEquals(256, header[1]);
    }

    @Test
    public void refusesTagsAndLengthsItCannotHold() {
        short[] header = new short[2];
        assertThrows(OooOO0.class, () -> TlvUtils.readTag(TlvUtils.hexToBytes("9F810101"), 0, header));
        assertThrows(OooOO0.class, () -> TlvUtils.readTag(TlvUtils.hexToBytes("5A83000001"), 0, header));
    }

    @Test
    public void numericDataIsCheckedAsDecimalDigits() {
        TlvUtils.checkNumeric(TlvUtils.hexToBytes("000000001000"));
        assertThrows(OooO0o.class, () -> TlvUtils.checkNumeric(TlvUtils.hexToBytes("1A")));
        assertArrayEquals(new byte[] {0x12, (byte) 0xAB}, TlvUtils.hexToBytes(TlvUtils.toHex(new byte[] {0x12, (byte) 0xAB})));
    }
}
