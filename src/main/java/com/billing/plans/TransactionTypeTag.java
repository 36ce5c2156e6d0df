package com.billing.plans;

import com.s.elements.DataElement;
import com.s.tlv.TlvData;

/**
 * Transaction Type (tag 9C): the first two digits of the ISO 8583 processing code, one BCD byte
 * (EMV Book 3, Annex A): 00 goods and services, 01 cash, 09 purchase with cashback, 20 refund, and
 * 17, the cash disbursement of the contactless kernels.
 */
public class TransactionTypeTag extends DataElement {
    private static final int PURCHASE = 0x00;
    private static final int CASH = 0x01;
    private static final int PURCHASE_WITH_CASHBACK = 0x09;
    private static final int CASH_DISBURSEMENT = 0x17;
    private static final int REFUND = 0x20;

    public TransactionTypeTag(TlvData value) {
        super(0x9C, value);
    }

    private boolean is(int type) {
        byte[] bytes = getPayload().toByteArray();
        return bytes.length == 1 && (bytes[0] & 0xFF) == type;
    }

    /** Type 00 pays for goods; the same code covers services. */
    public boolean isGoods() {
        return is(PURCHASE);
    }

    /** Type 00 pays for services; the same code covers goods. */
    public boolean isServices() {
        return is(PURCHASE);
    }

    /** Type 01: cash, the withdrawal a cardholder makes at an unattended cash dispenser. */
    public boolean isCash() {
        return is(CASH);
    }

    /** The same as {@link #isCash()}. */
    public boolean isCashWithdrawal() {
        return is(CASH);
    }

    /** Type 01 is the unattended cash of CVM condition 01 (EMV Book 3, Annex C3). */
    public boolean isUnattendedCash() {
        return is(CASH);
    }

    /** Type 17: cash paid out by an attendant. */
    public boolean isCashDisbursement() {
        return is(CASH_DISBURSEMENT);
    }

    /** Type 17, the manual cash of CVM condition 04 (EMV Book 3, Annex C3). */
    public boolean isCashDisbursementType() {
        return is(CASH_DISBURSEMENT);
    }

    /** Type 09: a purchase with cashback. */
    public boolean isPurchaseWithCashback() {
        return is(PURCHASE_WITH_CASHBACK);
    }

    /** Type 20: a refund. */
    public boolean isRefund() {
        return is(REFUND);
    }
}
