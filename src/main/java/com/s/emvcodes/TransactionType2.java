package com.s.emvcodes;

public enum TransactionType2 {

    /*Transaction Type - Allocated Values*/
    TRANSACTION_TYPE_UNATTENDED_CASH(01),
    /** Goods and services */
    TRANSACTION_TYPE_PURCHASE(00),
    /** Withdrawal of cash */
    TRANSACTION_TYPE_CASH_DISBURSEMENT(23),
    /** Goods and services with a cash back */
    TRANSACTION_TYPE_PURCHASE_WITH_CASHBACK(9),
    /** Credit to a card account */
    TRANSACTION_TYPE_REFUND(32);
    /**
     * Leading-zero literals such as 01 and 00 are octal in Java. They are harmless below 8, but a
     * value written as 08 or 09 would not compile.
     */
    private final int code ;
    TransactionType2(int code){
        this.code=code;
    }

    public final int getCode() {
        return code;
    }

}
