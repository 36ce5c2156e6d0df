package com.sdk.mapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class FormatSwitchMapTest {
    /**
     * The map indexes each format by an accessor whose name is hidden; the first commit's key bytes
     * are empty, so the name cannot be had and the class fails to load, with the decoding's fault as
     * the cause rather than a mapping.
     */
    @Test
    public void cannotLoadWithoutItsHiddenAccessorName() {
        try {
            int[] map = FormatSwitchMap.$SwitchMap$com$discover$mpos$sdk$core$emv$tlv$Build;
            fail("loaded a map of " + map.length);
        } catch (ExceptionInInitializerError expected) {
            assertEquals(ArrayIndexOutOfBoundsException.class, expected.getCause().getClass());
        }
    }
}
