package com.s.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.billing.plans.Tag;
import com.billing.plans.TagFactory;
import com.billing.plans.TagMap;
import com.s.card.AcquirerProfile;
import com.s.card.CardBrand;

import org.junit.Test;

public class DefaultTagProviderTest {
    @Test
    public void theTerminalActionCodesThatTheMapHoldsStay() {
        TagMap tags = new TagMap();
        Tag denial = TagFactory.create(0xDF8121, new byte[5]);
        tags.add(TagFactory.create(0xDF8120, new byte[5]));
        tags.add(denial);
        tags.add(TagFactory.create(0xDF8122, new byte[5]));

        new DefaultTagProvider(null, CardBrand.MAESTRO, AcquirerProfile.ONLINE_PIN).contribute(tags);

        assertEquals(3, tags.size());
        assertSame(denial, tags.get(0xDF8121));
    }
}
