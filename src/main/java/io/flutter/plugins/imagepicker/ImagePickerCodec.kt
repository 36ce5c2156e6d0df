package io.flutter.plugins.imagepicker

import F3.i_2
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/**
 * Message codec for the image picker's enums and data classes. Enums are written as their raw
 * value, data classes as their list form, each after its own type byte.
 */
open class ImagePickerCodec : i_2() {
  /**
   * Type bytes 129 to 138 mirror those written by p; any other byte goes to the superclass. A null
   * value after the type byte yields null rather than a failed cast. Enum raw values arrive as
   * Long and are narrowed to Int for ofRaw.
   */
  override fun g(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {
      (129).toByte() -> {
        (f(buffer) as Long?)?.let { SourceCamera.ofRaw(it.toInt()) }
      }
      (130).toByte() -> {
        (f(buffer) as Long?)?.let { SourceType.ofRaw(it.toInt()) }
      }
      (131).toByte() -> {
        (f(buffer) as Long?)?.let { CacheRetrievalType.ofRaw(it.toInt()) }
      }
      (132).toByte() -> {
        (f(buffer) as? List<Any?>)?.let { MediaResult.fromList(it) }
      }
      (133).toByte() -> {
        (f(buffer) as? List<Any?>)?.let { MaxImageOptions.fromList(it) }
      }
      (134).toByte() -> {
        (f(buffer) as? List<Any?>)?.let { SourceResult.fromList(it) }
      }
      (135).toByte() -> {
        (f(buffer) as? List<Any?>)?.let { VideoSelectionOptions.fromList(it) }
      }
      (136).toByte() -> {
        (f(buffer) as? List<Any?>)?.let { SourceSpecification.fromList(it) }
      }
      (137).toByte() -> {
        (f(buffer) as? List<Any?>)?.let { MaxVideoOptions.fromList(it) }
      }
      (138).toByte() -> {
        (f(buffer) as? List<Any?>)?.let { PathResult.fromList(it) }
      }
      else -> super.g(type, buffer)
    }
  }

  /**
   * Each type byte must stay equal to the one g checks for the same type, or values will decode as
   * the wrong class. write keeps only the low 8 bits, so 129 matches (129).toByte() when read.
   */
  override fun p(stream: ByteArrayOutputStream, value: Any?) {
    when (value) {
      is SourceCamera -> {
        stream.write(129)
        // Enums travel as their raw value widened to Long, the form g expects.
        p(stream, value.raw.toLong())
      }
      is SourceType -> {
        stream.write(130)
        p(stream, value.raw.toLong())
      }
      is CacheRetrievalType -> {
        stream.write(131)
        p(stream, value.raw.toLong())
      }
      is MediaResult -> {
        stream.write(132)
        // Data classes go through p again as a list, so each field is encoded by this same method.
        p(stream, value.toList())
      }
      is MaxImageOptions -> {
        stream.write(133)
        p(stream, value.toList())
      }
      is SourceResult -> {
        stream.write(134)
        p(stream, value.toList())
      }
      is VideoSelectionOptions -> {
        stream.write(135)
        p(stream, value.toList())
      }
      is SourceSpecification -> {
        stream.write(136)
        p(stream, value.toList())
      }
      is MaxVideoOptions -> {
        stream.write(137)
        p(stream, value.toList())
      }
      is PathResult -> {
        stream.write(138)
        p(stream, value.toList())
      }
      else -> super.p(stream, value)
    }
  }
}
