package io.flutter.plugins.imagepicker

/** The camera to take a picture or video with. */
enum class SourceCamera(val raw: Int) {
  REAR(0),
  FRONT(1);

  companion object {
    fun ofRaw(raw: Int): SourceCamera? = values().firstOrNull { it.raw == raw }
  }
}

/** Where media comes from. */
enum class SourceType(val raw: Int) {
  CAMERA(0),
  GALLERY(1);

  companion object {
    fun ofRaw(raw: Int): SourceType? = values().firstOrNull { it.raw == raw }
  }
}

/** The kind of media kept from an earlier pick. */
enum class CacheRetrievalType(val raw: Int) {
  IMAGE(0),
  VIDEO(1);

  companion object {
    fun ofRaw(raw: Int): CacheRetrievalType? = values().firstOrNull { it.raw == raw }
  }
}

/** Bounds for picked images; a null bound leaves that side as it is. */
data class MaxImageOptions(val maxWidth: Double?, val maxHeight: Double?, val quality: Long) {
  companion object {
    fun fromList(list: List<Any?>) = MaxImageOptions(list[0] as Double?, list[1] as Double?, list[2] as Long)
  }

  fun toList(): List<Any?> = listOf(maxWidth, maxHeight, quality)
}

/** Bound for picked videos. */
data class MaxVideoOptions(val maxDurationSeconds: Long?) {
  companion object {
    fun fromList(list: List<Any?>) = MaxVideoOptions(list[0] as Long?)
  }

  fun toList(): List<Any?> = listOf(maxDurationSeconds)
}

/** The picked media of one kind. */
data class MediaResult(val type: CacheRetrievalType, val paths: List<String>) {
  companion object {
    @Suppress("UNCHECKED_CAST")
    fun fromList(list: List<Any?>) = MediaResult(list[0] as CacheRetrievalType, list[1] as List<String>)
  }

  fun toList(): List<Any?> = listOf(type, paths)
}

/** The paths picked from one source. */
data class SourceResult(val source: SourceType, val paths: List<String>) {
  companion object {
    @Suppress("UNCHECKED_CAST")
    fun fromList(list: List<Any?>) = SourceResult(list[0] as SourceType, list[1] as List<String>)
  }

  fun toList(): List<Any?> = listOf(source, paths)
}

/** One picked file's path. */
data class PathResult(val path: String) {
  companion object {
    fun fromList(list: List<Any?>) = PathResult(list[0] as String)
  }

  fun toList(): List<Any?> = listOf(path)
}
