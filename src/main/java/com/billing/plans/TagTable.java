package com.billing.plans;

import org.jetbrains.annotations.Nullable;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * The kernel's data dictionary: for each known tag number, who provides the value (card,
 * terminal or kernel) and what may update it (the card's response, the terminal's ACT signal,
 * a data exchange with the terminal, or the kernel itself).
 */
public final class TagTable {
    private static final Map<Integer, TagInfo> TABLE = new HashMap<>();

    static {
        add(0x4F, TagInfo.Source.CARD, TagInfo.TagOrigin.EMV, TagInfo.Permission.RA);
        add(0x57, TagInfo.Source.CARD, TagInfo.TagOrigin.EMV, TagInfo.Permission.RA);
        add(0x6F, TagInfo.Source.CARD, TagInfo.TagOrigin.EMV, TagInfo.Permission.RA);
        add(0x70, TagInfo.Source.CARD, TagInfo.TagOrigin.EMV, TagInfo.Permission.RA);
        add(0x77, TagInfo.Source.CARD, TagInfo.TagOrigin.EMV, TagInfo.Permission.RA);
        add(0x82, TagInfo.Source.CARD, TagInfo.TagOrigin.EMV, TagInfo.Permission.RA);
        add(0x83, TagInfo.Source.KERNEL, TagInfo.TagOrigin.EMV, TagInfo.Permission.KERNEL);
        add(0x84, TagInfo.Source.CARD, TagInfo.TagOrigin.EMV, TagInfo.Permission.RA);
        add(0x8F, TagInfo.Source.CARD, TagInfo.TagOrigin.EMV, TagInfo.Permission.RA);
        add(0x94, TagInfo.Source.CARD, TagInfo.TagOrigin.EMV, TagInfo.Permission.RA);
        add(0x95, TagInfo.Source.KERNEL, TagInfo.TagOrigin.EMV, TagInfo.Permission.KERNEL);
        add(0x9A, TagInfo.Source.TERMINAL, TagInfo.TagOrigin.EMV, TagInfo.Permission.KERNEL, TagInfo.Permission.ACT, TagInfo.Permission.DATA_EXCHANGE);
        add(0x9C, TagInfo.Source.TERMINAL, TagInfo.TagOrigin.EMV, TagInfo.Permission.KERNEL, TagInfo.Permission.ACT, TagInfo.Permission.DATA_EXCHANGE);
        add(0xA5, TagInfo.Source.CARD, TagInfo.TagOrigin.EMV, TagInfo.Permission.RA);
        add(0x5F24, TagInfo.Source.CARD, TagInfo.TagOrigin.EMV, TagInfo.Permission.RA);
        add(0x5F25, TagInfo.Source.CARD, TagInfo.TagOrigin.EMV, TagInfo.Permission.RA);
        add(0x5F28, TagInfo.Source.CARD, TagInfo.TagOrigin.EMV, TagInfo.Permission.RA);
        add(0x5F2A, TagInfo.Source.TERMINAL, TagInfo.TagOrigin.EMV, TagInfo.Permission.KERNEL, TagInfo.Permission.ACT, TagInfo.Permission.DATA_EXCHANGE);
        add(0x5F36, TagInfo.Source.TERMINAL, TagInfo.TagOrigin.EMV, TagInfo.Permission.KERNEL, TagInfo.Permission.ACT, TagInfo.Permission.DATA_EXCHANGE);
        add(0x9F02, TagInfo.Source.TERMINAL, TagInfo.TagOrigin.EMV, TagInfo.Permission.KERNEL, TagInfo.Permission.ACT, TagInfo.Permission.DATA_EXCHANGE);
        add(0x9F03, TagInfo.Source.TERMINAL, TagInfo.TagOrigin.EMV, TagInfo.Permission.KERNEL, TagInfo.Permission.ACT, TagInfo.Permission.DATA_EXCHANGE);
        add(0x9F05, TagInfo.Source.CARD, TagInfo.TagOrigin.EMV, TagInfo.Permission.RA);
        add(0x9F07, TagInfo.Source.CARD, TagInfo.TagOrigin.EMV, TagInfo.Permission.RA);
        add(0x9F08, TagInfo.Source.CARD, TagInfo.TagOrigin.EMV, TagInfo.Permission.RA);
        add(0x9F09, TagInfo.Source.TERMINAL, TagInfo.TagOrigin.EMV, TagInfo.Permission.KERNEL, TagInfo.Permission.ACT, TagInfo.Permission.DATA_EXCHANGE);
        add(0x9F10, TagInfo.Source.CARD, TagInfo.TagOrigin.EMV, TagInfo.Permission.RA);
        add(0x9F1A, TagInfo.Source.TERMINAL, TagInfo.TagOrigin.EMV, TagInfo.Permission.KERNEL, TagInfo.Permission.ACT, TagInfo.Permission.DATA_EXCHANGE);
        add(0x9F26, TagInfo.Source.CARD, TagInfo.TagOrigin.EMV, TagInfo.Permission.RA);
        add(0x9F27, TagInfo.Source.CARD, TagInfo.TagOrigin.EMV, TagInfo.Permission.RA);
        add(0x9F33, TagInfo.Source.TERMINAL, TagInfo.TagOrigin.EMV, TagInfo.Permission.KERNEL, TagInfo.Permission.ACT, TagInfo.Permission.DATA_EXCHANGE);
        add(0x9F35, TagInfo.Source.TERMINAL, TagInfo.TagOrigin.EMV, TagInfo.Permission.KERNEL, TagInfo.Permission.ACT, TagInfo.Permission.DATA_EXCHANGE);
        add(0x9F36, TagInfo.Source.CARD, TagInfo.TagOrigin.EMV, TagInfo.Permission.RA);
        add(0x9F37, TagInfo.Source.KERNEL, TagInfo.TagOrigin.EMV, TagInfo.Permission.KERNEL);
        add(0x9F40, TagInfo.Source.TERMINAL, TagInfo.TagOrigin.EMV, TagInfo.Permission.KERNEL, TagInfo.Permission.ACT, TagInfo.Permission.DATA_EXCHANGE);
        add(0x9F4B, TagInfo.Source.CARD, TagInfo.TagOrigin.EMV, TagInfo.Permission.RA);
        add(0x9F53, TagInfo.Source.TERMINAL, TagInfo.TagOrigin.EMV, TagInfo.Permission.KERNEL, TagInfo.Permission.ACT, TagInfo.Permission.DATA_EXCHANGE);
        add(0x9F5D, TagInfo.Source.CARD, TagInfo.TagOrigin.EMV, TagInfo.Permission.RA);
        add(0x9F6E, TagInfo.Source.CARD, TagInfo.TagOrigin.EMV, TagInfo.Permission.RA);
        add(0xDF8107, TagInfo.Source.KERNEL, TagInfo.TagOrigin.KERNEL_PROPRIETARY, TagInfo.Permission.KERNEL);
        add(0xDF810C, TagInfo.Source.TERMINAL, TagInfo.TagOrigin.KERNEL_PROPRIETARY, TagInfo.Permission.KERNEL, TagInfo.Permission.ACT);
        add(0xDF8111, TagInfo.Source.KERNEL, TagInfo.TagOrigin.KERNEL_PROPRIETARY, TagInfo.Permission.KERNEL);
        add(0xDF8114, TagInfo.Source.KERNEL, TagInfo.TagOrigin.KERNEL_PROPRIETARY, TagInfo.Permission.KERNEL);
        add(0xDF8116, TagInfo.Source.KERNEL, TagInfo.TagOrigin.KERNEL_PROPRIETARY, TagInfo.Permission.KERNEL);
        add(0xDF811B, TagInfo.Source.TERMINAL, TagInfo.TagOrigin.KERNEL_PROPRIETARY, TagInfo.Permission.KERNEL, TagInfo.Permission.ACT, TagInfo.Permission.DATA_EXCHANGE);
        add(0xDF8120, TagInfo.Source.TERMINAL, TagInfo.TagOrigin.KERNEL_PROPRIETARY, TagInfo.Permission.KERNEL, TagInfo.Permission.ACT, TagInfo.Permission.DATA_EXCHANGE);
        add(0xDF8121, TagInfo.Source.TERMINAL, TagInfo.TagOrigin.KERNEL_PROPRIETARY, TagInfo.Permission.KERNEL, TagInfo.Permission.ACT, TagInfo.Permission.DATA_EXCHANGE);
        add(0xDF8122, TagInfo.Source.TERMINAL, TagInfo.TagOrigin.KERNEL_PROPRIETARY, TagInfo.Permission.KERNEL, TagInfo.Permission.ACT, TagInfo.Permission.DATA_EXCHANGE);
        add(0xDF8124, TagInfo.Source.TERMINAL, TagInfo.TagOrigin.KERNEL_PROPRIETARY, TagInfo.Permission.KERNEL, TagInfo.Permission.ACT, TagInfo.Permission.DATA_EXCHANGE);
        add(0xDF8125, TagInfo.Source.TERMINAL, TagInfo.TagOrigin.KERNEL_PROPRIETARY, TagInfo.Permission.KERNEL, TagInfo.Permission.ACT, TagInfo.Permission.DATA_EXCHANGE);
        add(0xDF8127, TagInfo.Source.TERMINAL, TagInfo.TagOrigin.KERNEL_PROPRIETARY, TagInfo.Permission.KERNEL, TagInfo.Permission.ACT, TagInfo.Permission.DATA_EXCHANGE);
        add(0xDF812D, TagInfo.Source.TERMINAL, TagInfo.TagOrigin.KERNEL_PROPRIETARY, TagInfo.Permission.KERNEL, TagInfo.Permission.ACT, TagInfo.Permission.DATA_EXCHANGE);
        add(0xDF8131, TagInfo.Source.TERMINAL, TagInfo.TagOrigin.KERNEL_PROPRIETARY, TagInfo.Permission.KERNEL, TagInfo.Permission.ACT, TagInfo.Permission.DATA_EXCHANGE);
        add(0xDF8301, TagInfo.Source.KERNEL, TagInfo.TagOrigin.KERNEL_PROPRIETARY, TagInfo.Permission.KERNEL);
        add(0xDF8302, TagInfo.Source.CARD, TagInfo.TagOrigin.KERNEL_PROPRIETARY, TagInfo.Permission.RA);
        add(0xDF8303, TagInfo.Source.CARD, TagInfo.TagOrigin.KERNEL_PROPRIETARY, TagInfo.Permission.RA);
        add(0xDF8304, TagInfo.Source.CARD, TagInfo.TagOrigin.KERNEL_PROPRIETARY, TagInfo.Permission.RA);
        add(0xDF8305, TagInfo.Source.CARD, TagInfo.TagOrigin.KERNEL_PROPRIETARY, TagInfo.Permission.RA);
        add(0xDF8306, TagInfo.Source.KERNEL, TagInfo.TagOrigin.KERNEL_PROPRIETARY, TagInfo.Permission.KERNEL);
        add(0xDF8307, TagInfo.Source.KERNEL, TagInfo.TagOrigin.KERNEL_PROPRIETARY, TagInfo.Permission.KERNEL);
    }

    private TagTable() {
    }

    private static void add(int number, TagInfo.Source source, TagInfo.TagOrigin origin, TagInfo.Permission... permissions) {
        EnumSet<TagInfo.Permission> set = EnumSet.noneOf(TagInfo.Permission.class);
        set.addAll(Arrays.asList(permissions));
        TABLE.put(number, new TagInfo(number, source, set, origin));
    }

    /** The dictionary entry of a tag number, or null for a tag the kernel does not know. */
    @Nullable
    public static TagInfo lookup(int number) {
        return TABLE.get(number);
    }
}
