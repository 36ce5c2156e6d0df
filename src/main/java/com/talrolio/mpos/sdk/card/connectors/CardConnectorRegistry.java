package com.talrolio.mpos.sdk.card.connectors;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds card connectors in insertion order.
 */
public final class CardConnectorRegistry {

    /**
     * A key that is put again keeps its first position in iteration order.
     */
    public final Map entries = new LinkedHashMap<>();
}
