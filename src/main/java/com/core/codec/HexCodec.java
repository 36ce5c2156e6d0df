package com.core.codec;

import com.s.util.HexUtils;

import org.jetbrains.annotations.NotNull;

/** Hex text to bytes, two digits a byte, upper or lower case. */
public final class HexCodec {
    private HexCodec() {
    }

    @NotNull
    public static byte[] hexToBytes(@NotNull String hex) {
        return HexUtils.hexToBytes(hex.toUpperCase(java.util.Locale.ROOT));
    }
}
