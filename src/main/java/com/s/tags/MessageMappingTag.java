package com.s.tags;

import com.s.elements.DataElement;
import com.s.emvcodes.DisplayMessage;
import com.s.tlv.TlvData;

import org.jetbrains.annotations.Nullable;

/**
 * Phone Message Table (tag DF8131): entries of eight bytes, a three-byte mask and a three-byte
 * value of the POS Cardholder Interaction Information (tag DF4B), the message identifier and the
 * status to show when the masked information equals the value.
 */
public class MessageMappingTag extends DataElement {
    private static final int ENTRY_LENGTH = 8;

    public MessageMappingTag(TlvData value) {
        super(0xDF8131, value);
    }

    /** The message of the first entry that the interaction information matches, or null. */
    @Nullable
    public DisplayMessage lookup(byte[] interactionInformation) {
        byte[] table = getPayload().toByteArray();
        for (int entry = 0; entry + ENTRY_LENGTH <= table.length; entry += ENTRY_LENGTH) {
            if (matches(table, entry, interactionInformation)) {
                for (DisplayMessage message : DisplayMessage.values()) {
                    if (message.toByte() == table[entry + 6]) {
                        return message;
                    }
                }
                return null;
            }
        }
        return null;
    }

    private static boolean matches(byte[] table, int entry, byte[] information) {
        for (int i = 0; i < 3; i++) {
            byte given = i < information.length ? information[i] : 0;
            if ((given & table[entry + i]) != table[entry + 3 + i]) {
                return false;
            }
        }
        return true;
    }
}
