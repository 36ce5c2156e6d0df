package com.lorlatec.checks;

/**
 * The layout of the entries of an Application File Locator, as ApplicationFileLocatorCheck reads
 * them: four bytes each. The first byte holds the short file indicator in its five high bits; its
 * three low bits, with bit 3 set, are the reference control of READ RECORD's P2 (P1 is a record
 * number). The other bytes are the first record, the last record and how many records, from the
 * first, take part in offline data authentication.
 */
public final class AflFormat {
    public final int entryLength = 4;
    public final int sfiShift = 3;
    public final int referenceMask = 0x07;
    public final int referenceFlags = 0x04;
    public final int startRecordOffset = 1;
    public final int endRecordOffset = 2;
    public final int odaCountOffset = 3;
}
