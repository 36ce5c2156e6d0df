/*
 * Reads a one-byte flags record and works out boolean views of its top four bits once, in the
 * constructor. These are each bit on its own, the four combinations of the seventh and eighth
 * bits, and whether neither the fifth nor the sixth bit is set.
 */
package com.gardatia.cdadata;

import com.s.dn.ByteInfo;
import com.sdk.buffer.ByteInfoList;

import org.jetbrains.annotations.Nullable;

public final class FlagsRecord extends ByteInfoList {
    /**
     * Field initializers run after the super constructor, so the list parsed from data already
     * exists when its first entry is taken here.
     */
    private final ByteInfo tagsRecord = (ByteInfo) getByteInfoList().get(0);
    private final boolean hasFifthFlag;
    private final boolean hasSixthFlag;
    private final boolean hasSeventhFlag;
    private final boolean hasEighthFlag;
    private final boolean bothSeventhAndEighth;
    public final boolean onlyEighthFlag;
    public final boolean onlySeventhFlag;
    public final boolean neitherSeventhNorEighth;
    private final boolean neitherFifthNorSixth;

    public FlagsRecord(@Nullable byte[] data) {
        super(data, 1);
        boolean fifth = hasFifthFlag = tagsRecord.hasBit(ByteInfo.Bit.FIFTH);
        boolean sixth = hasSixthFlag = tagsRecord.hasBit(ByteInfo.Bit.SIXTH);
        boolean seventh = tagsRecord.hasBit(ByteInfo.Bit.SEVENTH);
        this.hasSeventhFlag = seventh;
        boolean eighth = tagsRecord.hasBit(ByteInfo.Bit.EIGHTH);
        this.hasEighthFlag = eighth;
        // Exactly one of these four flags is true. For example, seventh set and eighth clear makes
        // only onlySeventhFlag true.
        this.bothSeventhAndEighth = seventh && eighth;
        this.onlyEighthFlag = !seventh && eighth;
        this.onlySeventhFlag = seventh && !eighth;
        this.neitherSeventhNorEighth = !seventh && !eighth;
        this.neitherFifthNorSixth = !fifth && !sixth;
    }
}
