package tlv;

import com.unionpay.kernel.c.OooO0OO;
import com.unionpay.kernel.d.OooO;

/**
 * TLV data read from {@code length} bytes of a buffer: each data object's header is read with
 * {@link TlvUtils#readTag}, its value must lie inside the range, and the value of a constructed
 * object is read the same way, one level down. Data that does not fit throws.
 */
final class TlvBuffer {

    TlvBuffer(byte[] data, int offset, int length, int level) throws OooO {
        int end = offset + length;
        int position = offset;
        while (position < end) {
            short[] header = new short[2];
            int valueStart = position + TlvUtils.readTag(data, position, header);
            if (header[0] == 0xFF) {
                // only padding remained
                return;
            }
            int valueEnd = valueStart + header[1];
            if (header[1] < 0 || valueEnd > end) {
                throw new OooO(OooO0OO.PARSE_RESPONSE_ERROR);
            }
            int firstTagByte = (header[0] & 0xFF00) != 0 ? (header[0] >> 8) & 0xFF : header[0];
            if ((firstTagByte & 0x20) != 0) {
                new TlvBuffer(data, valueStart, header[1], level + 1);
            }
            position = valueEnd;
        }
    }
}
