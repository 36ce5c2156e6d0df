package com.s.profiles;

import com.billing.date.Bytes;
import com.billing.plans.Tag;
import com.billing.plans.TagFactory;
import com.billing.tlv.TlvParser;
import com.s.session2.TransactionProfileData;
import com.s.steps.ProfileStep;

import java.util.List;

/**
 * The custom profile: its data (under FF000001) is a list of BER-TLV data objects, each of which
 * becomes a tag of the profile; a tag that the builder set on its own keeps its value.
 */
final class CustomProfileStep implements ProfileStep {
    private static final int CUSTOM_PROFILE_TAG = -16777215;

    @Override
    public void apply(TransactionProfileData profileData) {
        Tag custom = profileData.tags.get(CUSTOM_PROFILE_TAG);
        if (custom == null) {
            return;
        }
        List<Tag> objects;
        try {
            objects = TlvParser.parseTags(Bytes.wrap(custom.value().toByteArray()), TagFactory.empty(0));
        } catch (Exception e) {
            throw new IllegalArgumentException("Invalid custom profile data", e);
        }
        for (Tag tag : objects) {
            if (!profileData.tags.containsTag(tag.getNumber())) {
                profileData.tags.add(tag);
            }
        }
    }
}
