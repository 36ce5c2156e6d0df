package com.s.session2;

import com.billing.plans.TagFactory;
import com.billing.plans.TagMap;
import com.s.api.TransactionProfile;

/** The tags of a transaction profile by tag number; putting a number again replaces its value. */
public final class TransactionProfileData implements TransactionProfile {
    public final TagMap tags = new TagMap();

    public void putTag(int tagId, byte[] data) {
        tags.put(TagFactory.create(tagId, data));
    }
}
