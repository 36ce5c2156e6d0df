/*
 * Models one CVM rule as two bytes: the first gives the verification method, the second the
 * condition under which the rule applies. The code predicates read the lower six bits of the
 * method byte. matchesRule tests the condition against the transaction type, the terminal-data
 * processing flags or an amount threshold from the card's CVM list. Stores are captured from the
 * context at construction, so a rule sees whatever they hold when its predicates run.
 */
package com.s.cvm;

import com.s.tags.AmountTag;
import com.s.tags.CvmList;
import com.billing.plans.ProcessingFlags;
import com.billing.plans.Tag;
import com.billing.plans.TransactionTypeTag;

public final class CvmRule {
    private com.s.logging.Logger log = com.s.logging.Logger.create("ContactlessReaderSdk::core", CvmRule.class.getSimpleName(), "3.0.4");
    private static final byte[] KNOWN_CODES = new byte[]{0, 1, 2, 3, 4, 5, 30, 31};
    byte cvmCode;
    byte ruleCode;
    /**
     * Holds the context's transactionData store; otherData holds its cardData and contextData its
     * terminalData.
     */
    private com.s.store.RequestBuilder cardData;
    private com.s.store.RequestBuilder otherData;
    private com.s.store.RequestBuilder contextData;

    // The lower six bits of the first byte hold the CVM code.
    public final boolean isNoCvmRequired() {
        return (this.cvmCode & 63) == 31;
    }

    /**
     * Takes the hex text of the transformed amount payload and parses it as decimal digits, so the
     * text 000000001500 gives 1500, then compares that number with the limit. Direction 1 asks for
     * greater, -1 for smaller, and any other direction or an equal amount gives false. A missing
     * tag, hex letters in the text, or a value beyond the int range all end in false through the
     * catch.
     */
    private boolean checkAmount(int direction, com.s.date.Bytes data) {
        try {
            AmountTag tag = (AmountTag)this.cardData.getTag(Integer.valueOf(40706));
            if (tag == null) {
                return false;
            }
            java.lang.Object[] args = new java.lang.Object[]{tag.getPayload()};
            int first = com.s.runtime.Ids.next();
            int second = com.s.runtime.Ids.next();
            int amount = Integer.parseInt(((com.s.date.Bytes)com.s.date.Bytes.dispatch(args, 1873025765, first, com.s.runtime.Ids.next(), -1873025762, com.s.runtime.Ids.next(), second)).toHexString(), 10);
            long limit = com.s.date.ByteUtils.toLong(data.toArray());
            if (direction == 1) {
                return (long)amount > limit;
            }
            if (direction == -1) {
                return (long)amount < limit;
            }
            return false;
        }
        catch (Exception exception) {
            return false;
        }
    }

    /**
     * Reads only bytes 0 and 1: the first becomes the method code, the second the condition code.
     */
    public CvmRule(com.s.date.Bytes data, com.s.state.TransactionContext billing) {
        this.cvmCode = data.byteAt(0);
        this.ruleCode = data.byteAt(1);
        this.cardData = billing.transactionData();
        this.otherData = billing.cardData();
        this.contextData = billing.terminalData();
    }

    /**
     * Succeeds only when both the transaction-data tag and the card-data tag exist and carry equal
     * payloads; the amount conditions require this before any amount is compared.
     */
    private boolean dataMatches() {
        Tag tag = this.cardData.getTag(Integer.valueOf(24362));
        Tag otherTag = this.otherData.getTag(Integer.valueOf(40770));
        if (tag == null) {
            return false;
        }
        if (otherTag == null) {
            return false;
        }
        tag.getPayload().toHexString();
        otherTag.getPayload().toHexString();
        return tag.getPayload().contentEquals(otherTag.getPayload());
    }

    private boolean checkCardFlags() {
        ProcessingFlags flags = (ProcessingFlags)this.contextData.getTag(Integer.valueOf(40755));
        if (flags == null) {
            return false;
        }
        // Masking drops the top two bits, so the byte 0x42 yields code 2 and is checked against
        // online-PIN support. Code 0 passes with no flag, and codes 3 and 5 also need signature
        // support. Any other code fails, as does a missing flags tag.
        byte code = (byte)(this.cvmCode & 63);
        if (code != 0) {
            if (code != 1) {
                if (code != 2) {
                    if (code != 3) {
                        if (code != 4) {
                            if (code != 5) {
                                if (code != 30) {
                                    if (code != 31) {
                                        return false;
                                    }
                                    return flags.supportsNoCvm();
                                }
                                return flags.supportsSignature();
                            }
                            return flags.supportsEncipheredPin() && flags.supportsSignature();
                        }
                        return flags.supportsEncipheredPin();
                    }
                    return flags.supportsPlaintextPin() && flags.supportsSignature();
                }
                return flags.supportsOnlinePin();
            }
            return flags.supportsPlaintextPin();
        }
        return true;
    }

    public final boolean isSignatureRequired() {
        return (this.cvmCode & 63) == 30;
    }

    /**
     * A fail-CVM code passes checkCardFlags unconditionally but is excluded here, so it is never
     * applicable.
     */
    public final boolean isCvmApplicable() {
        return this.checkCardFlags() && !this.isFailCvm();
    }

    public final boolean isKnownCode() {
        byte code = (byte)(this.cvmCode & 63);
        byte[] byArray = KNOWN_CODES;
        int n = byArray.length;
        for (int i = 0; i < n; ++i) {
            byte known = byArray[i];
            if (known != code) continue;
            return true;
        }
        return false;
    }

    /**
     * The condition byte is signed, so values above 127 are negative and, like any code outside 0
     * to 9, match nothing. In cases 6 to 9 the limit is read from the CVM list only after
     * dataMatches succeeds, since && stops at the first false.
     */
    public final boolean matchesRule() {
        TransactionTypeTag txType = (TransactionTypeTag)this.cardData.getTag(Integer.valueOf(156));
        CvmList attempts = (CvmList)this.otherData.getTag(Integer.valueOf(142));
        switch (this.ruleCode) {
            case 1: {
                return txType != null && txType.isUnattendedCash();
            }
            case 2: {
                return txType != null && !txType.isUnattendedCash() && !txType.isCashDisbursementType() && !txType.isPurchaseWithCashback();
            }
            case 3: {
                return this.checkCardFlags();
            }
            case 4: {
                return txType != null && txType.isCashDisbursementType();
            }
            case 5: {
                return txType != null && txType.isPurchaseWithCashback();
            }
            case 6: {
                return this.dataMatches() && this.checkAmount(-1, attempts.amountX());
            }
            case 7: {
                return this.dataMatches() && this.checkAmount(1, attempts.amountX());
            }
            case 8: {
                return this.dataMatches() && this.checkAmount(-1, attempts.amountY());
            }
            case 9: {
                return this.dataMatches() && this.checkAmount(1, attempts.amountY());
            }
            case 0: {
                return true;
            }
        }
        return false;
    }

    public final boolean isOnlinePinRequired() {
        return (this.cvmCode & 63) == 2;
    }

    public final boolean isValidCode() {
        return com.s.date.Bytes.ofByte(this.cvmCode).isBitSet(0, 7);
    }

    public final boolean isFailCvm() {
        return (this.cvmCode & 63) == 0;
    }
}
