package com.s.cache;

import java.util.Arrays;

/**
 * Key of a cached card response: the bytes of the command that was answered.
 */
public final class ResponseKey {
    private final byte[] command;

    public ResponseKey(byte[] command) {
        this.command = command.clone();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResponseKey && Arrays.equals(command, ((ResponseKey) other).command);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(command);
    }
}
