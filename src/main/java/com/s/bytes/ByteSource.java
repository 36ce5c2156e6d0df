/*
 * Anything that can give its contents as a byte array; DefaultImpls.toHexString renders those
 * bytes through ByteCodec.toHexString.
 */
package com.s.bytes;

import com.s.util.ByteCodec;

import org.jetbrains.annotations.NotNull;

public interface         ByteSource {
    @NotNull
    byte[] toByteArray();

    final class DefaultImpls {

        @NotNull
        public static String toHexString(@NotNull ByteSource source) {
            return ByteCodec.toHexString(source.toByteArray());
        }
    }
}
