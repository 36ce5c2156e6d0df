package com.s.provider;

import com.s.card.SaaSMode;

/**
 * The case of each SaaSMode constant in DefaultTagProvider's switches, by the constant's order.
 * The constants are hidden, so no constant has a case here.
 */
final class DefaultTagProvider$1 {
    static final int[] $SwitchMap$com$s$card$SaaSMode = new int[SaaSMode.values().length];

    private DefaultTagProvider$1() {
    }
}
