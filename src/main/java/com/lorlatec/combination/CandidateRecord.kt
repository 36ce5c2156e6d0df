package com.lorlatec.combination

import emv.candidates.Candidate
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.lorlatec.record.Entry
import com.s.util.ByteCodec
import com.lorlatec.util.Describer

data class CandidateRecord(
  val candidates: List<Candidate>,
  val configuration: CombinationConfiguration,
  val source: Entry
) {

  /**
   * Not a constructor property, so data class equality, hash and copy ignore it.
   */
  lateinit var value: String

  fun isExtendedSelectionSupported(): Boolean {
    return configuration.extendedSelectionSupportFlag == true
  }

  fun value(): String {
    return value
  }

  fun getFci() : String {
    // Missing content gives an empty string instead of null.
    return source.element.content?.let {
      ByteCodec.encode(it)
    } ?: ""
  }

  override fun toString(): String {
    return Describer.describe(this)
  }
}
