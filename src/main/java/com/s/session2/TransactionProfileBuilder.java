/*
 * Gathers a profile type, an acquirer profile, a transaction type and raw tag values, then lets a
 * ProfileRegistry step complete the tag store. The setters only record choices or store bytes.
 * build() checks the three required choices, looks up a matching ProfileStep and applies it to the
 * same TransactionProfileData it returns.
 */
package com.s.session2;

import com.s.api.ProfileBuilder;
import com.s.api.TransactionProfile;
import com.s.card.AcquirerProfile;
import com.s.model.ProfileType;
import com.s.model.TransactionType;
import com.s.profiles.ProfileRegistry;
import com.s.steps.ProfileStep;

public final class TransactionProfileBuilder implements ProfileBuilder {

    private ProfileType profileType;
    private AcquirerProfile acquirerProfile;
    private TransactionType transactionType;
    private final TransactionProfileData profileData;

    public TransactionProfileBuilder() {
        this.profileData = new TransactionProfileData();
    }


    /**
     * A null argument is ignored, so an earlier choice survives; the other two selectors behave
     * the same way.
     */
    @Override
    public ProfileBuilder setProfileType(ProfileType profileType) {
        if (profileType != null)
            this.profileType = profileType;
        return this;
    }

    @Override
    public ProfileBuilder setAcquirerProfile(AcquirerProfile acquirerProfile) {
        if (acquirerProfile != null)
            this.acquirerProfile = acquirerProfile;
        return this;
    }

    @Override
    public ProfileBuilder setTransactionType(TransactionType transactionType) {
        if (transactionType != null)
            this.transactionType = transactionType;
        return this;
    }

    @Override
    public ProfileBuilder setContactlessLimitCvm(byte[] data) {
        if (data != null)
            this.profileData.putTag(14647589, data);
        return this;
    }

    @Override
    public ProfileBuilder setContactlessLimitNoCvm(byte[] data) {
        if (data != null)
            this.profileData.putTag(14647588, data);
        return this;
    }

    @Override
    public ProfileBuilder setCvmRequiredLimit(byte[] data) {
        if (data != null)
            this.profileData.putTag(14647590, data);
        return this;
    }
    /**
     * Supplying custom data also switches the profile type to CUSTOM, overriding any earlier
     * setProfileType. A later setProfileType call can switch it back while the custom tag stays
     * stored.
     */
    @Override
    public ProfileBuilder setCustomProfile(byte[] data) {
        if (data != null) {
            profileType = ProfileType.CUSTOM;
            this.profileData.putTag(-16777215, data);
        }
        return this;
    }
    /**
     * Unlike the named setters, the tag id is taken as given, so it can target the same ids they
     * use.
     */
    @Override
    public ProfileBuilder setTag(int tagId, byte[] data) {
        if (data != null)
            this.profileData.putTag(tagId, data);
        return this;
    }

    @Override
    public TransactionProfile build() {
        if (profileType == null || transactionType == null || acquirerProfile == null)
            throw new IllegalArgumentException("Invalid Transaction Profile configuration");

        // The shared registry is created on the first build and reused afterwards.
        if (ProfileRegistry.instance == null)
            ProfileRegistry.instance = new ProfileRegistry();
        ProfileStep apiPlanManager = ProfileRegistry.instance.find(profileType, transactionType, acquirerProfile);

        // When no step matches the combination, the data is returned with only the tags set
        // through this builder.
        if (apiPlanManager != null)
            apiPlanManager.apply(this.profileData);

        return profileData;
    }

}
