/*
 * Works out the kernel identifier bytes for one entry and combination, and stops the chain when
 * none result. The entry's own identifier is the starting point. A missing one falls back to the
 * configured kernel id decoded from hex, and unsuitable lengths or first bytes fall back to a
 * KernelIdentifiers lookup. A non-empty result is stored encoded on the record and the chain
 * proceeds.
 */
package com.lorlatec.candidatesteps;

import com.lorlatec.combination.CandidateRecord;
import com.lorlatec.chain.Chain;
import com.lorlatec.chain.ChainStep;
import com.s.util.ByteCodec;
import com.s.util.HexUtils;

import kotlin.collections.ArraysKt;

public final class KernelIdentifierStep implements ChainStep {
    // Resolves the kernel identifier from the directory entry, the configured kernel id or a lookup by identifier
    @Override
    public final void apply(Chain chain, Object obj) {
        CandidateRecord record = (CandidateRecord) obj;
        boolean length;
        byte[] content = record.entry.kernelIdentifier.getContent();
        // A null identifier is handled as empty for the length and first-byte checks, and the null
        // case is still told apart below by reading getContent() again.
        if (content == null) {
            content = new byte[0];
        }

        // For empty content firstByte is 0.
        Byte first = ArraysKt.firstOrNull(content);
        byte firstByte;
        if (first != null) {
            firstByte = first;
        } else {
            firstByte = 0;
        }

        // Only an absent identifier, not an empty one, together with a non-empty configured kernel
        // id takes the hex path.
        if (record.entry.kernelIdentifier.getContent() == null && record.configuration.getKernelId().length() > 0) {
            String kernelId = record.configuration.getKernelId();
            record.configuration.getApplicationIdentifier();
            content = HexUtils.hexToBytes(kernelId);
        } else if (content.length == 0 || content.length == expectedLength || content.length > maxLength
                || ArraysKt.first(content) == firstByteMarker) {
            // Reached for content of length 0, exactly expectedLength, over maxLength, or starting
            // with firstByteMarker; for example, any 2-byte identifier is replaced by the lookup
            // on the application identifier.
            content = KernelIdentifiers.Companion.lookup(record.configuration.getApplicationIdentifier()).bytes;
        } else if (!hasMaskBits(firstByte)) {
            String adfName = record.getAdfName();
            // Here the first byte lacks maskBit. If that byte masked with maskComplement equals
            // firstByteMarker, the identifier is looked up by ADF name; otherwise the entry's
            // bytes are kept.
            if ((byte) (ArraysKt.first(content) & maskComplement) == firstByteMarker) {
                content = KernelIdentifiers.Companion.lookup(adfName).bytes;
            }
        } else if (hasMaskBits(firstByte)) {
            // With maskBit set, a first byte whose other bits equal firstByteMarker gives empty
            // content; otherwise the entry is kept only if it has at least minLength bytes. For
            // example, three bytes starting 0x81 are kept and a single byte 0x81 becomes empty.
            byte[] masked = (byte) (ArraysKt.first(content) & maskComplement) == firstByteMarker ? new byte[0] : content;
            if (content.length >= minLength) {
                content = masked;
            } else {
                content = new byte[0];
            }
        } else {
            content = new byte[0];
        }

        length = content.length == 0;
        // Empty content finishes the chain, so this pair produces no candidate.
        if (length) {
            chain.finish();
            return;
        }
        record.kernelIdentifier = ByteCodec.encode(content);
        chain.proceed(record);
    }

    /**
     * True when b has every bit of maskBit set; for example, 0x81 & 0x80 equals 0x80.
     */
    private final boolean hasMaskBits(byte b) {
        byte mask = maskBit;
        return (byte) (b & mask) == mask;
    }

    /**
     * Exactly expectedLength bytes or more than maxLength bytes force the lookup, and minLength is
     * the least accepted when maskBit is set.
     */
    private final int maxLength = 8;
    private final byte maskBit = (byte) 128;
    private final byte maskComplement = (byte) ~128;
    private final int minLength = 3;
    private final int expectedLength = 2;
    private byte firstByteMarker = 0;
}
