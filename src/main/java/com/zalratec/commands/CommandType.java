package com.zalratec.commands;

import com.billing.plans.Tag;
import com.billing.plans.TagMap;
import com.s.util.HexUtils;

import java.io.ByteArrayOutputStream;

/** The card commands that the reader kernel's states send, with their class, instruction and parameters. */
public enum CommandType {
    GET_PROCESSING_OPTIONS(0x80, 0xA8, 0x00, 0x00);

    private final int cla;
    private final int ins;
    private final int p1;
    private final int p2;

    CommandType(int cla, int ins, int p1, int p2) {
        this.cla = cla;
        this.ins = ins;
        this.p1 = p1;
        this.p2 = p2;
    }

    /** The command: its header, then the objects of the map as its data (BER-TLV), then Le 00. */
    public final byte[] build(TagMap data) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (Tag tag : data.values()) {
            writeTag(body, tag.getNumber());
            byte[] value = tag.value().toByteArray();
            byte[] length = HexUtils.lengthBytes(value.length);
            body.write(length, 0, length.length);
            body.write(value, 0, value.length);
        }
        if (body.size() > 255) {
            throw new IllegalArgumentException("Command data longer than 255 bytes.");
        }
        ByteArrayOutputStream command = new ByteArrayOutputStream();
        command.write(cla);
        command.write(ins);
        command.write(p1);
        command.write(p2);
        command.write(body.size());
        byte[] bytes = body.toByteArray();
        command.write(bytes, 0, bytes.length);
        command.write(0x00);
        return command.toByteArray();
    }

    private static void writeTag(ByteArrayOutputStream out, int number) {
        boolean started = false;
        for (int shift = 24; shift >= 0; shift -= 8) {
            int b = (number >>> shift) & 0xFF;
            if (b != 0 || started || shift == 0) {
                out.write(b);
                started = true;
            }
        }
    }
}
