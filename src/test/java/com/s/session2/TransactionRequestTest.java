package com.s.session2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.billing.plans.TagFactory;
import com.billing.plans.TagMap;
import com.s.api.TransactionParams;
import com.s.model.TransactionType;

import org.junit.Test;

public class TransactionRequestTest {
    /** The terminal's data: currency code 5F2A, currency exponent 5F36, and a category code 9F53 with no value. */
    private static TagMap terminalData() {
        TagMap terminal = new TagMap();
        terminal.put(TagFactory.create(0x5F2A, new byte[]{0x09, 0x78}));
        terminal.put(TagFactory.create(0x5F36, new byte[]{0x02}));
        terminal.put(TagFactory.create(0x9F53, (byte[]) null));
        return terminal;
    }

    @Test
    public void buildsTheTransactionFromItsAmountTypeAndTheTerminalsStoredData() {
        TransactionRequest request = new TransactionRequest(terminalData());

        TransactionParams params = request
                .setAmountAuthorised(new byte[]{0x00, 0x00, 0x00, 0x00, 0x12, 0x50})
                .setTransactionType(TransactionType.PURCHASE_WITH_CASHBACK)
                .build();

        TransactionParamsData data = (TransactionParamsData) params;
        assertArrayEquals(new byte[]{0x00, 0x00, 0x00, 0x00, 0x12, 0x50}, data.get(0x9F02).getPayload().toByteArray());
        assertArrayEquals(new byte[]{0x09}, data.get(0x9C).getPayload().toByteArray());
        assertArrayEquals(new byte[]{0x09, 0x78}, data.get(0x5F2A).getPayload().toByteArray());
        assertArrayEquals(new byte[]{0x02}, data.get(0x5F36).getPayload().toByteArray());
        // The terminal's tag without a value is dropped by the last step.
        assertFalse(data.containsTag(0x9F53));
        assertSame(params, request.build());
    }

    @Test
    public void refusesATransactionWithoutAmount() {
        TransactionRequest request = new TransactionRequest(terminalData());
        request.setTransactionType(TransactionType.PURCHASE);
        try {
            request.build();
            fail("a transaction without amount was built");
        } catch (IllegalArgumentException expected) {
            assertEquals("Mobile POS failed to configure Amount Authorised", expected.getMessage());
        }
    }
}
