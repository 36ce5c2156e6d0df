package com.zalratec.emv;

import com.billing.plans.TagMap;

/** Tells from the transaction's data whether the cardholder is verified by online PIN. */
public interface CvmFactory {
    boolean isPin(TagMap data);
}
