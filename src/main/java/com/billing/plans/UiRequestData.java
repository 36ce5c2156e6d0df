package com.billing.plans;

import com.s.bytes.ByteString;
import com.s.elements.DataElement;
import com.s.emvcodes.DisplayMessage;
import com.s.emvcodes.ReaderState;
import com.s.tlv.TlvData;

/**
 * User Interface Request Data (tag DF8116), 22 bytes: the message identifier (byte 1), the status
 * (byte 2), the hold time (bytes 3-5), the language preference (bytes 6-13), then the value
 * qualifier, value and currency code. The setters write their field into the request's bytes.
 */
public class UiRequestData extends DataElement {
    private static final int HOLD_TIME = 2;
    private static final int LANGUAGE = 5;
    private static final int LANGUAGE_LENGTH = 8;

    private final byte[] request = new byte[22];

    public UiRequestData(TlvData value) {
        super(0xDF8116, value);
        byte[] given = getPayload().toByteArray();
        System.arraycopy(given, 0, request, 0, Math.min(given.length, request.length));
    }

    /** The hold time, right-aligned in its three bytes; null clears it. */
    public void setTime(ByteString time) {
        java.util.Arrays.fill(request, HOLD_TIME, HOLD_TIME + 3, (byte) 0);
        if (time != null) {
            byte[] bytes = time.getBytes();
            int length = Math.min(bytes.length, 3);
            System.arraycopy(bytes, bytes.length - length, request, HOLD_TIME + 3 - length, length);
        }
    }

    /** The message identifier; null clears it. */
    public void setMessage(DisplayMessage message) {
        request[0] = message == null ? 0 : message.toByte();
    }

    /** The status; null clears it. */
    public void setStatus(ReaderState status) {
        request[1] = status == null ? 0 : status.toByte();
    }

    public ByteString getLanguagePreference() {
        byte[] language = new byte[LANGUAGE_LENGTH];
        System.arraycopy(request, LANGUAGE, language, 0, LANGUAGE_LENGTH);
        return ByteString.fromBytes(language);
    }

    /** Sets the language preference, left-aligned and padded with zeros; null clears it. */
    public void sendLanguagePreference(ByteString language) {
        java.util.Arrays.fill(request, LANGUAGE, LANGUAGE + LANGUAGE_LENGTH, (byte) 0);
        if (language != null) {
            byte[] bytes = language.getBytes();
            System.arraycopy(bytes, 0, request, LANGUAGE, Math.min(bytes.length, LANGUAGE_LENGTH));
        }
    }

    /** The request's 22 bytes as the setters left them. */
    public byte[] toByteArray() {
        return request.clone();
    }

    /** The message identifier, as the card read names it; null clears it. */
    public void setMessageId(com.s.emvcodes.MessageId messageId) {
        request[0] = messageId == null ? 0 : messageId.toByte();
    }

    /** The status, as the card read names it; null clears it. */
    public void setStatus(com.s.emvcodes.UiStatus status) {
        request[1] = status == null ? 0 : status.toByte();
    }

    /** The hold time; the same as {@link #setTime}. */
    public void setHoldTime(com.s.date.ByteString holdTime) {
        setTime(holdTime);
    }

    /** The encoded data record that goes with the request; the 22 request bytes have no room for it. */
    private byte[] data;

    public void setData(byte[] data) {
        this.data = data;
    }
}
