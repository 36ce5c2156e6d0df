package com.s.serialization;

import com.s.util.ByteCodec;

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
            return ByteCodec.toHexString(data.toByteArray());
        }
    }
}
