package io.flutter.plugins.imagepicker

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/**
 * Message codec for the image picker's enums and data classes. Enums are written as their raw
 * value, data classes as their list form, each after its own type byte.
 */
open class ImagePickerCodec : StandardMessageCodec() {
  /**
   * Type bytes 129 to 138 mirror those written by writeValue; any other byte goes to the superclass. A null
   * value after the type byte yields null rather than a failed cast. Enum raw values arrive as
   * Long and are narrowed to Int for ofRaw.
   */
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {
      (129).toByte() -> {
        (readValue(buffer) as Long?)?.let { SourceCamera.ofRaw(it.toInt()) }
      }
      (130).toByte() -> {
        (readValue(buffer) as Long?)?.let { SourceType.ofRaw(it.toInt()) }
      }
      (131).toByte() -> {
        (readValue(buffer) as Long?)?.let { CacheRetrievalType.ofRaw(it.toInt()) }
      }
      (132).toByte() -> {
        (readValue(buffer) as? List<Any?>)?.let { MediaResult.fromList(it) }
      }
      (133).toByte() -> {
        (readValue(buffer) as? List<Any?>)?.let { MaxImageOptions.fromList(it) }
      }
      (134).toByte() -> {
        (readValue(buffer) as? List<Any?>)?.let { SourceResult.fromList(it) }
      }
      (135).toByte() -> {
        (readValue(buffer) as? List<Any?>)?.let { VideoSelectionOptions.fromList(it) }
      }
      (136).toByte() -> {
        (readValue(buffer) as? List<Any?>)?.let { SourceSpecification.fromList(it) }
      }
      (137).toByte() -> {
        (readValue(buffer) as? List<Any?>)?.let { MaxVideoOptions.fromList(it) }
      }
      (138).toByte() -> {
        (readValue(buffer) as? List<Any?>)?.let { PathResult.fromList(it) }
      }
      else -> super.readValueOfType(type, buffer)
    }
  }

  /**
   * Each type byte must stay equal to the one readValueOfType checks for the same type, or values will decode as
   * the wrong class. write keeps only the low 8 bits, so 129 matches (129).toByte() when read.
   */
  override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
    when (value) {
      is SourceCamera -> {
        stream.write(129)
        // Enums travel as their raw value widened to Long, the form readValueOfType expects.
        writeValue(stream, value.raw.toLong())
      }
      is SourceType -> {
        stream.write(130)
        writeValue(stream, value.raw.toLong())
      }
      is CacheRetrievalType -> {
        stream.write(131)
        writeValue(stream, value.raw.toLong())
      }
      is MediaResult -> {
        stream.write(132)
        // Data classes go through writeValue again as a list, so each field is encoded by this same method.
        writeValue(stream, value.toList())
      }
      is MaxImageOptions -> {
        stream.write(133)
        writeValue(stream, value.toList())
      }
      is SourceResult -> {
        stream.write(134)
        writeValue(stream, value.toList())
      }
      is VideoSelectionOptions -> {
        stream.write(135)
        writeValue(stream, value.toList())
      }
      is SourceSpecification -> {
        stream.write(136)
        writeValue(stream, value.toList())
      }
      is MaxVideoOptions -> {
        stream.write(137)
        writeValue(stream, value.toList())
      }
      is PathResult -> {
        stream.write(138)
        writeValue(stream, value.toList())
      }
      else -> super.writeValue(stream, value)
    }
  }
}
