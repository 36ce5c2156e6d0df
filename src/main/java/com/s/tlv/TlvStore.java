package com.s.tlv;

import com.billing.plans.TagMap;

/**
 * A store of the transaction's data objects by tag number (the kernel's TagMap).
 */
public class TlvStore extends TagMap {
}
