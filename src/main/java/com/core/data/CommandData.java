package com.core.data;

import com.s.bytes.ByteSource;

/**
 * The data field of a command; its hex form comes from {@link ByteSource.DefaultImpls}.
 */
public interface CommandData extends ByteSource {
}
