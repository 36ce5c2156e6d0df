package com.s.api;

import com.s.card.AcquirerProfile;
import com.s.model.ProfileType;
import com.s.model.TransactionType;

/**
 * Builds a transaction profile: the profile, transaction type and acquirer profile that pick its
 * settings, and the tag values (limits, custom profile data, any tag) that it carries.
 */
public interface ProfileBuilder {
    ProfileBuilder setProfileType(ProfileType profileType);

    ProfileBuilder setAcquirerProfile(AcquirerProfile acquirerProfile);

    ProfileBuilder setTransactionType(TransactionType transactionType);

    ProfileBuilder setContactlessLimitCvm(byte[] data);

    ProfileBuilder setContactlessLimitNoCvm(byte[] data);

    ProfileBuilder setCvmRequiredLimit(byte[] data);

    ProfileBuilder setCustomProfile(byte[] data);

    ProfileBuilder setTag(int tagId, byte[] data);

    TransactionProfile build();
}
