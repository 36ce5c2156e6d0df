package com.s.profiles;

import com.s.card.AcquirerProfile;
import com.s.model.ProfileType;
import com.s.model.TransactionType;
import com.s.steps.ProfileStep;

/**
 * The profile steps by profile type, transaction type and acquirer profile. The tree gives the
 * settings of one profile only, the custom one, which takes them from its own data whatever the
 * transaction type and acquirer profile.
 */
public final class ProfileRegistry {
    public static ProfileRegistry instance;

    private final ProfileStep customProfile = new CustomProfileStep();

    public ProfileStep find(ProfileType profileType, TransactionType transactionType, AcquirerProfile acquirerProfile) {
        if (profileType == ProfileType.CUSTOM) {
            return customProfile;
        }
        return null;
    }
}
