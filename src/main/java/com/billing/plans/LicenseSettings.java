package com.billing.plans;

import com.s.tlv.TlvData;

/**
 * The kernel configuration (tag DF811B) as the CVM and mag-stripe parts read it: which modes and
 * which cardholder verification the kernel is set up for.
 */
public class LicenseSettings extends ReaderSettings {
    public LicenseSettings(TlvData value) {
        super(value == null ? null : value.toByteArray());
    }

    private boolean bit(int mask) {
        byte[] value = getPayload().toByteArray();
        return value.length >= 1 && (value[0] & mask) != 0;
    }

    /** Bit 8 set means only EMV mode transactions are supported. */
    public boolean magStripeEnabled() {
        return !bit(0x80);
    }

    /** Bit 6: on-device cardholder verification supported. */
    public boolean isCdcvmEnabled() {
        return bit(0x20);
    }

    /**
     * Whether the SDK's licence enables it. No licence key is held, so this check never passes,
     * whatever the configuration says.
     */
    public boolean isSdkEnabled() {
        return false;
    }
}
