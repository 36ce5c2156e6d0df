/*
 * Views an optional byte array as an 8-entry ByteInfo list and caches two bits of entry 1 as
 * booleans.
 */
package com.s.card;

import com.sdk.buffer.ByteInfoList;
import com.s.dn.ByteInfo;

import org.jetbrains.annotations.Nullable;

public final class FlagBlock extends ByteInfoList {
   public final boolean hasFirstFlag;
   public final boolean hasSecondFlag;
   private final int infoIndex;

   public FlagBlock(@Nullable byte[] externalArray) {
      super(externalArray, 8);
      this.infoIndex = 1;
      // Both fields copy bits at construction, so later changes to that entry don't reach them.
      this.hasSecondFlag = ((ByteInfo)this.getByteInfoList().get(1)).isSet(ByteInfo.Bit.SECOND);
      this.hasFirstFlag = ((ByteInfo)this.getByteInfoList().get(1)).isSet(ByteInfo.Bit.FIRST);
   }
}
