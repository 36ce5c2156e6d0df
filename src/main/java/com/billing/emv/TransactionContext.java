package com.billing.emv;

import com.billing.plans.TagLength;
import com.billing.plans.TagMap;

import java.util.List;

/**
 * The card's side of a transaction: the data objects the card gave, and the objects (tag and
 * length, in order) that the card's format 1 answer (tag 80) to the current command holds.
 */
public final class TransactionContext {
    public final TagMap cardData = new TagMap();
    private List<TagLength> format1Layout;

    public List<TagLength> getFormat1Layout() {
        return format1Layout;
    }

    public void setFormat1Layout(List<TagLength> layout) {
        this.format1Layout = layout;
    }
}
