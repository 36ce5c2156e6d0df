package com.s.contract;

import com.billing.plans.TagMap;

/** Adds its default tags to a tag map, leaving alone the tags that the map already holds. */
public interface TagContributor {
    void contribute(TagMap tagMap);
}
