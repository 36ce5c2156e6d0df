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

    /** Bit 8 set means only EMV mode transactions are supported. */
    public boolean magStripeEnabled() {
        return !bit(0, 0x80);
    }

    /** Bit 6: on-device cardholder verification supported. */
    public boolean isCdcvmEnabled() {
        return bit(0, 0x20);
    }

    /**
     * Whether the SDK's licence enables it. No licence key is held, so this check never passes,
     * whatever the configuration says.
     */
    public boolean isSdkEnabled() {
        return false;
    }
}
