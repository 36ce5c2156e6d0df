package com.s.eb

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.util.ByteCodec
import com.s.codec.IntCodec
import com.s.serial.ByteSerializable
import com.s.serial.TlvSource
import com.s.tlvio.TlvBuilder
import com.s.dt.TlvParser

/**
 * Контейнер для TLV-записей: парсит сырые байты, хранит их в [entries]
 * и предоставляет удобные методы доступа.
 */
class TlvList(
    private val bytes: ByteArray?
) : TlvSource, ByteSerializable {

    var entries: MutableList<TlvEntry> = mutableListOf()

    init {
        // Парсим входные байты, если это возможно
        if (bytes != null && bytes.isNotEmpty()) {
            // Only non-empty input is parsed, so null or empty bytes leave entries empty. The copy
            // constructor relies on this by passing an empty array and then replacing entries.
            entries.addAll(parse())
        }
    }

    /**
     * Глубокая копия другого TlvList через копии его Tlv-объектов.
     */
    constructor(other: TlvList) : this(ByteArray(0)) {
        // Копируем каждый Tlv и строим из копии новую запись
        val copied = other.build().map { it.copy() }.map { tlv ->
            // Переносим шапку и содержимое (если есть)
            TlvEntry(
                header  = TlvHeader(tlv.tag, tlv.length),
                content = tlv.content?.copyOf()
            )
        }.toMutableList()

        // A new list is assigned, so this copy never shares its list with other.
        entries = copied
    }

    /**
     * Разбираем bytes на отдельные TLV-записи
     */
    private fun parse(): List<TlvEntry> {
        val result = mutableListOf<TlvEntry>()
        var idx = 0
        bytes?.let { raw ->
            while (idx < raw.size) {
                // Определяем длину тега (1 или более байт по правилам BER-TLV)
                val tagSize = if (TlvParser.isMultiByteTag(raw[idx])) {
                    // Для многобайтных тегов считаем дополнительные байты
                    1 + TlvParser.countExtraTagBytes(raw.copyOfRange(idx + 1, raw.size))
                } else {
                    1
                }
                // Тег и байт длины должны целиком помещаться в оставшиеся данные
                if (tagSize < 1 || tagSize >= raw.size - idx) {
                    // Stops once the tag and its length byte no longer fit, keeping the entries
                    // read so far. With a 1-byte tag and 3 bytes left, 1 < 3, so parsing
                    // continues. With 1 byte left, 1 >= 1, so it stops.
                    break
                }
                // Извлекаем байты тега и считываем длину значения
                val tagBytes = raw.copyOfRange(idx, idx + tagSize)
                val length    = IntCodec.toInt(raw[idx + tagSize])
                // Создаём новую запись и смещаем индекс за тег и байт длины
                result += TlvEntry(header = TlvHeader(ByteCodec.toHex(tagBytes), length) )
                // idx moves past the tag and one length byte only, and the parsed entries keep
                // null content.
                idx += tagSize + 1  // +1 для самой длины
            }
        }
        return result
    }

    /**
     * Ищем первую запись с заданным тегом
     */
    fun findByTag(tag: String): TlvEntry? =
        entries.find { it.header.tag == tag }

    /** The first entry with the tag, under the name that the tag checks call. */
    fun find(tag: String): TlvEntry? = findByTag(tag)

    /**
     * Выполняем действие над каждой записью
     */
    fun forEachEntry(action: (TlvEntry) -> Unit) {
        entries.forEach(action)
    }

    /**
     * Преобразуем текущий список записей в Tlv-объекты
     */
    fun build(): List<Tlv> {
        // An entry with null content yields a Tlv with a null value.
        return entries.map { Tlv(it.header.tag, it.content) }
    }

    override fun clear() {
        // Обнуляем каждую запись и очищаем коллекцию
        entries.forEach { it.clear() }
        // Entries are wiped before the list is emptied. Clearing first would drop the references
        // before their content arrays are overwritten.
        entries.clear()
    }

    /**
     * Собираем все байты записей обратно в одну последовательность
     */
    override fun toByteArray(): ByteArray {
        // Only entry contents are appended, not the header tags or lengths.
        val builder = TlvBuilder()
        entries.forEach { entry ->
            builder.appendBytes(entry.content)
        }
        return builder.toBytes()
    }

    override fun toString(): String {
        return entries.joinToString("") { it.toString() }
    }

}
