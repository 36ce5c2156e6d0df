package com.s.serialization;

import org.jetbrains.annotations.NotNull;

/**
 * A data object of the kernel held as bytes: it gives its encoding and can be wiped.
 */
public interface ByteData {
    /** Wipes the held bytes. */
    void clear();

    @NotNull
    byte[] toByteArray();

    /** The members that every ByteData shares, as Kotlin's interface bodies reach Java. */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        /** The encoding as upper-case hexadecimal, two digits a byte. */
        @NotNull
        public static String toHexString(@NotNull ByteData data) {
            StringBuilder hex = new StringBuilder();
            for (byte b : data.toByteArray()) {
                hex.append(String.format("%02X", b & 0xFF));
            }
            return hex.toString();
        }
    }
}
