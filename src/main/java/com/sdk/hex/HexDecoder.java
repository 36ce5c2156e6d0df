package com.sdk.hex;

import com.s.util.HexUtils;

import org.jetbrains.annotations.NotNull;

/** The bytes that a string of hexadecimal digits stands for. */
public final class HexDecoder {
    private HexDecoder() {
    }

    @NotNull
    public static byte[] decode(@NotNull String hex) {
        return HexUtils.hexToBytes(hex);
    }
}
