package com.zalratec.profile;

import com.zalratec.ids.Identifier;
import com.zalratec.messages.Handle;

/**
 * The account profile that a kernel module runs for: its handle, the identifiers it is known by,
 * and four settings (a tag number each) with the values they take when the card and the terminal
 * both support on-device cardholder verification, and when they do not.
 */
public interface AccountProvider {
    Handle getHandle();

    Identifier getPrimaryId();

    Identifier getSecondaryId();

    Identifier getTertiaryId();

    int firstKey();

    int secondKey();

    int thirdKey();

    int fourthKey();

    byte[] firstEnabledValue();

    byte[] secondEnabledValue();

    byte[] thirdEnabledValue();

    byte[] fourthEnabledValue();

    byte[] firstDisabledValue();

    byte[] secondDisabledValue();

    byte[] thirdDisabledValue();

    byte[] fourthDisabledValue();
}
