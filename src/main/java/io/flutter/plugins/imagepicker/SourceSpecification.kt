/*
 * Holds a media source type plus an optional camera, and converts to and from the two-element list
 * that ImagePickerCodec writes after type byte 136. fromList reads index 0 as type and index 1 as
 * camera, the order toList emits, and equals and hashCode compare both fields through ValueHelper.
 */
package io.flutter.plugins.imagepicker

import util.ValueHelper

/**
 * A media source type together with an optional camera.
 */
class SourceSpecification(
  val type: SourceType,
  /** Specifies the camera the user should use. */
  val camera: SourceCamera?,
) {
  companion object {
    /**
     * A list shorter than two elements throws IndexOutOfBoundsException, and an element of the
     * wrong class throws ClassCastException.
     */
    fun fromList(pigeonVar_list: List<Any?>): SourceSpecification {
      val type = pigeonVar_list[0] as SourceType
      val camera = pigeonVar_list[1] as SourceCamera?
      return SourceSpecification(type, camera)
    }
  }

  fun toList(): List<Any?> {
    return listOf(
      type,
      camera,
    )
  }

  override fun equals(other: Any?): Boolean {
    if (other !is SourceSpecification) {
      return false
    }
    if (this === other) {
      return true
    }
    return ValueHelper.equal(
      type,
      other.type,
    ) &&
      ValueHelper.equal(
        camera,
        other.camera,
      )
  }

  override fun hashCode(): Int {
    // Seeding with the class hash, then folding in each field times 31, mixes both the class and
    // the field order into the result.
    var pigeonVar_result = SourceSpecification::class.java.hashCode()
    pigeonVar_result = 31 * pigeonVar_result + ValueHelper.hash(type)
    pigeonVar_result = 31 * pigeonVar_result + ValueHelper.hash(camera)
    return pigeonVar_result
  }

  override fun toString(): String {
    return "SourceSpecification(type=$type, camera=$camera)"
  }
}
