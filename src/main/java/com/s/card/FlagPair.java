/*
 * Views an optional byte array as a two-entry ByteInfo list, keeping entry 0 as primaryInfo and
 * entry 1 as secondaryInfo. Each has* method tests one bit of one entry when it is called, so bits
 * set on these entries after construction show in later results.
 */
package com.s.card;

import com.sdk.buffer.ByteInfoList;
import com.s.dn.ByteInfo;

import org.jetbrains.annotations.Nullable;

public final class FlagPair extends ByteInfoList {
   private final int flagIndex;
   private int primaryIndex;
   public final ByteInfo primaryInfo;
   public final ByteInfo secondaryInfo;

   public final boolean hasSecondarySecondFlag() {
      ByteInfo byteInfo = this.secondaryInfo;
      return byteInfo.isSet(ByteInfo.Bit.SECOND);
   }

   public final boolean hasSecondaryFirstFlag() {
      ByteInfo byteInfo = this.secondaryInfo;
      return byteInfo.isSet(ByteInfo.Bit.FIRST);
   }

   /**
    * Tests the eighth bit of the secondary entry; hasPrimaryEighthFlag tests the same bit of the
    * primary one.
    */
   public final boolean hasEighthFlagOnBuild() {
      ByteInfo byteInfo = this.secondaryInfo;
      return byteInfo.isSet(ByteInfo.Bit.EIGHTH);
   }

   public final boolean hasPrimarySeventhFlag() {
      ByteInfo byteInfo = this.primaryInfo;
      return byteInfo.isSet(ByteInfo.Bit.SEVENTH);
   }

   public final boolean hasPrimaryEighthFlag() {
      ByteInfo byteInfo = this.primaryInfo;
      return byteInfo.isSet(ByteInfo.Bit.EIGHTH);
   }

   public final boolean hasPrimarySixthFlag() {
      ByteInfo byteInfo = this.primaryInfo;
      return byteInfo.isSet(ByteInfo.Bit.SIXTH);
   }

   public FlagPair(@Nullable byte[] externalByteArray) {
      super(externalByteArray, 2);
      this.flagIndex = 1;
      // primaryIndex has not been assigned at this point, so it holds its default 0 and this takes
      // entry 0.
      this.primaryInfo = (ByteInfo)this.getByteInfoList().get(this.primaryIndex);
      this.secondaryInfo = (ByteInfo)this.getByteInfoList().get(1);
   }
}
