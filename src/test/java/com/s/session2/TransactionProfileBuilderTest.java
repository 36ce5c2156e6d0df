package com.s.session2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import com.billing.plans.TagMap;
import com.s.card.AcquirerProfile;
import com.s.model.ProfileType;
import com.s.model.TransactionType;
import com.s.util.HexParser;

import org.junit.Test;

public class TransactionProfileBuilderTest {
    @Test
    public void aCustomProfileAddsTheTagsOfItsDataButKeepsTheOnesSetOnTheirOwn() {
        // DF8124 (limit, no CVM) and DF8126 (CVM required limit) in the custom data; DF8124 also set on its own.
        byte[] custom = HexParser.parse("DF812406000000010000DF812606000000005000");
        TransactionProfileData profile = (TransactionProfileData) new TransactionProfileBuilder()
                .setTransactionType(TransactionType.PURCHASE)
                .setAcquirerProfile(AcquirerProfile.SIGNATURE)
                .setContactlessLimitNoCvm(HexParser.parse("000000002500"))
                .setCustomProfile(custom)
                .build();

        TagMap tags = profile.tags;
        assertArrayEquals(HexParser.parse("000000002500"), tags.get(0xDF8124).value().toByteArray());
        assertArrayEquals(HexParser.parse("000000005000"), tags.get(0xDF8126).value().toByteArray());
    }

    @Test
    public void aProfileWithoutItsAcquirerProfileIsRefused() {
        TransactionProfileBuilder builder = new TransactionProfileBuilder();
        builder.setProfileType(ProfileType.CUSTOM).setTransactionType(TransactionType.PURCHASE);

        assertThrows(IllegalArgumentException.class, builder::build);
    }
}
