/*
 * Wraps an optional maximum video duration in seconds, and converts it to and from the one-element
 * list that ImagePickerCodec writes after type byte 135. Equality and hashing both go through
 * ValueHelper on that single field.
 */
package io.flutter.plugins.imagepicker

import util.ValueHelper

/**
 * Options for limiting picked video.
 */
class VideoSelectionOptions(
  val maxDurationSeconds: Long?,
) {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): VideoSelectionOptions {
      // A null element yields no limit, while an Int element throws ClassCastException, because
      // the cast accepts only Long.
      val maxDurationSeconds = pigeonVar_list[0] as Long?
      return VideoSelectionOptions(maxDurationSeconds)
    }
  }

  fun toList(): List<Any?> {
    return listOf(
      maxDurationSeconds,
    )
  }

  override fun equals(other: Any?): Boolean {
    if (other !is VideoSelectionOptions) {
      return false
    }
    if (this === other) {
      return true
    }
    return ValueHelper.equal(
      maxDurationSeconds,
      other.maxDurationSeconds,
    )
  }

  override fun hashCode(): Int {
    var pigeonVar_result = VideoSelectionOptions::class.java.hashCode()
    pigeonVar_result = 31 * pigeonVar_result + ValueHelper.hash(maxDurationSeconds)
    return pigeonVar_result
  }

  override fun toString(): String {
    return "VideoSelectionOptions(maxDurationSeconds=$maxDurationSeconds)"
  }
}
