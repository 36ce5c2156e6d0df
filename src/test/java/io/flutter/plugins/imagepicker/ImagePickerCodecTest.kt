package io.flutter.plugins.imagepicker

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

class ImagePickerCodecTest {
    private val codec = ImagePickerCodec()

    private fun encode(value: Any?): ByteArray = ByteArrayOutputStream().also { codec.writeValue(it, value) }.toByteArray()

    private fun roundTrip(value: Any?): Any? = codec.readValue(ByteBuffer.wrap(encode(value)))

    @Test
    fun optionsSurviveTheStandardCodec() {
        val options = listOf(
            SourceSpecification(SourceType.CAMERA, SourceCamera.FRONT),
            MaxImageOptions(1024.0, null, 80L),
            VideoSelectionOptions(30L),
            MaxVideoOptions(null),
            MediaResult(CacheRetrievalType.VIDEO, listOf("/a.mp4")),
            SourceResult(SourceType.GALLERY, listOf("/b.jpg", "é".repeat(200))),
            PathResult("/c.png"),
            mapOf("bytes" to byteArrayOf(1, 2), "flag" to true, "count" to 7),
        )
        @Suppress("UNCHECKED_CAST")
        val back = roundTrip(options) as List<Any?>
        assertEquals(options.dropLast(1), back.dropLast(1))
        val map = back.last() as Map<*, *>
        assertArrayEquals(byteArrayOf(1, 2), map["bytes"] as ByteArray)
        assertEquals(true, map["flag"])
        assertEquals(7, map["count"])
    }

    @Test
    fun writesItsTypeBytesAndReadsNullAndBadInput() {
        assertEquals(129, encode(SourceCamera.REAR)[0].toInt() and 0xff)
        assertEquals(136, encode(SourceSpecification(SourceType.GALLERY, null))[0].toInt() and 0xff)
        // A type byte followed by null decodes to null, not a failed cast.
        assertNull(codec.readValue(ByteBuffer.wrap(byteArrayOf(129.toByte(), 0))))
        assertNull(SourceCamera.ofRaw(5))
        for (bad in listOf(byteArrayOf(), byteArrayOf(99))) {
            try {
                codec.readValue(ByteBuffer.wrap(bad))
                throw AssertionError("decoded bad input")
            } catch (expected: IllegalArgumentException) {
            }
        }
    }
}
