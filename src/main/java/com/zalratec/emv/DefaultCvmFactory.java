package com.zalratec.emv;

import com.billing.plans.Tag;
import com.billing.plans.TagMap;

/** Reads the CVM Results (9F34): online PIN when its method (byte 1, bits 6 to 1) is enciphered PIN verified online (02). */
public final class DefaultCvmFactory implements CvmFactory {
    private static final int CVM_RESULTS = 0x9F34;
    private static final int ONLINE_PIN = 0x02;

    @Override
    public boolean isPin(TagMap data) {
        Tag results = data.get(CVM_RESULTS);
        if (results == null || results.value().isEmpty()) {
            return false;
        }
        return (results.value().toByteArray()[0] & 0x3F) == ONLINE_PIN;
    }
}
