package com.billing.keys;

import static org.junit.Assert.assertThrows;

import java.io.UnsupportedEncodingException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StaticKeysTest {

    // The key names are hidden in an encoded table that the source does not carry: the lookup
    // cannot read them, so no key is made.
    @Test
    public void keyTableLookupRefusesWithoutTheEncodedNames() {
        assertThrows(UnsupportedEncodingException.class, StaticKeys::new);
    }
}
