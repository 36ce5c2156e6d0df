package com.billing.commands;

import com.billing.plans.Tag;
import com.billing.plans.TagMap;

import java.io.ByteArrayOutputStream;

/**
 * The commands that the billing flows send to the card, by class and instruction byte.
 */
public enum Command {
    /** EXCHANGE RELAY RESISTANCE DATA: its data is the terminal's relay resistance entropy. */
    RELAY_RESISTANCE(0x80, 0xEA);

    private final int cla;
    private final int ins;

    Command(int cla, int ins) {
        this.cla = cla;
        this.ins = ins;
    }

    /** The command's APDU (P1 and P2 zero, Le 00), its data the values of the objects given, in order. */
    public byte[] build(TagMap data) {
        ByteArrayOutputStream values = new ByteArrayOutputStream();
        for (Tag tag : data.values()) {
            byte[] value = tag.getPayload().toByteArray();
            values.write(value, 0, value.length);
        }
        byte[] body = values.toByteArray();
        if (body.length > 255) {
            throw new IllegalArgumentException("Command data longer than 255 bytes");
        }
        ByteArrayOutputStream apdu = new ByteArrayOutputStream();
        apdu.write(cla);
        apdu.write(ins);
        apdu.write(0);
        apdu.write(0);
        if (body.length > 0) {
            apdu.write(body.length);
            apdu.write(body, 0, body.length);
        }
        apdu.write(0);
        return apdu.toByteArray();
    }
}
