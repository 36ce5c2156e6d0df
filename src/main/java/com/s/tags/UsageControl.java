package com.s.tags;

import com.billing.plans.Tag;
import com.s.elements.DataElement;
import com.s.tlv.TlvData;

/**
 * Application Usage Control (tag 9F07): where and for what the issuer lets the card be used
 * (EMV Book 3, Annex C2).
 */
public class UsageControl extends DataElement {
    public UsageControl(TlvData value) {
        super(0x9F07, value);
    }

    protected UsageControl(TlvData value, Tag next) {
        super(0x9F07, value, next);
    }

    /** Byte 1, b8: valid for domestic cash transactions. */
    public boolean domesticCashAllowed() {
        return bit(0, 0x80);
    }

    /** Byte 1, b7: valid for international cash transactions. */
    public boolean internationalCashAllowed() {
        return bit(0, 0x40);
    }

    /** Byte 1, b2: valid at ATMs. */
    public boolean atmAllowed() {
        return bit(0, 0x02);
    }

    /** Byte 1, b1: valid at terminals other than ATMs. */
    public boolean nonAtmAllowed() {
        return bit(0, 0x01);
    }

    /** Byte 2, b8: domestic cashback allowed. */
    public boolean domesticCashbackAllowed() {
        return bit(1, 0x80);
    }

    /** Byte 2, b7: international cashback allowed. */
    public boolean internationalCashbackAllowed() {
        return bit(1, 0x40);
    }

    /** Byte 1, b6: valid for domestic goods. */
    public boolean domesticGoodsAllowed() {
        return bit(0, 0x20);
    }

    /** Byte 1, b5: valid for international goods. */
    public boolean internationalGoodsAllowed() {
        return bit(0, 0x10);
    }

    /** Byte 1, b4: valid for domestic services. */
    public boolean domesticServicesAllowed() {
        return bit(0, 0x08);
    }

    /** Byte 1, b3: valid for international services. */
    public boolean internationalServicesAllowed() {
        return bit(0, 0x04);
    }
}
