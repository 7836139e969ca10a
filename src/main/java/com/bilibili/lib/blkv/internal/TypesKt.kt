/*
 * Works out how many bytes a value will take once encoded, and pairs each value with a lambda that
 * writes it to a ValueWriter. sizeAndAction and valueSize check runtime types in the same order
 * and give the same sizes, so either can be used to size a value. Every encoded value starts with
 * a one-byte type code. Containers add a varint element count, and arrays of objects, sets and
 * maps size each child through valueSize, so nested collections are summed recursively. Strings
 * cost their UTF-8 byte count plus a varint prefix of that count.
 */
package com.bilibili.lib.blkv.internal

import blkv.io.buffer.output.ValueWriter
import com.bilibili.lib.blkv.internal.kv.LazyValue
import com.bilibili.lib.blkv.internal.kv.sizeOf
import com.bilibili.lib.blkv.internal.kv.writeBooleanArray
import com.bilibili.lib.blkv.internal.kv.writeByteArray
import com.bilibili.lib.blkv.internal.kv.writeChar
import com.bilibili.lib.blkv.internal.kv.writeCharArray
import com.bilibili.lib.blkv.internal.kv.writeDoubleArray
import com.bilibili.lib.blkv.internal.kv.writeFloatArray
import com.bilibili.lib.blkv.internal.kv.writeIntArray
import com.bilibili.lib.blkv.internal.kv.writeLongArray
import com.bilibili.lib.blkv.internal.kv.writeMap
import com.bilibili.lib.blkv.internal.kv.writeObjectArray
import com.bilibili.lib.blkv.internal.kv.writeSet
import com.bilibili.lib.blkv.internal.kv.writeShortArray
import com.bilibili.lib.blkv.internal.kv.writeString
import com.bilibili.lib.blkv.internal.kv.writeStringArray
import com.bilibili.lib.blkv.internal.kv.writeTypeCode

internal val log = com.bilibili.lib.foundation.log.LoggerFactory.getLogger("BLKV")

// Number of bytes this value takes when written as a varint
internal fun Int.varintSize(): Int {
    // Each varint byte carries 7 payload bits, so the masks test whether the value fits in 7, 14,
    // 21 or 28 bits. For example, 127 gives 1, 128 gives 2 and 2,097,152 gives 4. A negative Int
    // has its top bit set and always gives 5.
    return when {
        (this and 0x7f.inv()) == 0 -> 1
        (this and 0x3fff.inv()) == 0 -> 2
        (this and 0x1fffff.inv()) == 0 -> 3
        (this and 0xf0000000.toInt()) == 0 -> 4
        else -> 5
    }
}

/**
 * Sizes key/value pairs with no type code or count header. Each key costs its UTF-8 byte count
 * plus a varint of that count: "ab" is 2 + 1 = 3. Each value's cost comes from LazyValue.sizeOf.
 */
internal fun Map<String, LazyValue>.kvPairSize(): Int {
    var totalSize = 0
    forEach { (k, v) ->
        val sizeOfKV = k.utf8Bytes().run { this + varintSize() } + v.sizeOf()
        totalSize += sizeOfKV
    }
    return totalSize
}

internal fun Set<*>.setSize(): Int {
    // Elements are sized through valueSize, so each one carries its own type code. An empty set
    // costs 2 bytes.
    var totalLength =
        1 + size.varintSize() // 1 byte for type code, plus a varint for number of elements
    forEach {
        totalLength += it.valueSize()
    }
    return totalLength
}

internal fun Array<*>.arraySize(): Int {
    // Counts the same way as setSize. For example, an array holding null and 7 costs 1 + 1 + 1 + 5
    // = 8.
    var totalLength =
        1 + size.varintSize()  // 1 byte for type code, plus a varint for number of elements
    forEach {
        totalLength += it.valueSize()
    }
    return totalLength
}

internal fun Array<String>.stringArraySize(): Int {
    // Unlike arraySize, string elements carry no per-element type code, only a varint length and
    // their bytes. For example, ["hi", "é"] costs 1 + 1 + (2 + 1) + (2 + 1) = 8, because "é" is 2
    // UTF-8 bytes.
    var totalLength = 1 + size.varintSize()
    forEach {
        totalLength += it.utf8Bytes().let { utf8 -> utf8 + utf8.varintSize() }
    }
    return totalLength
}

/**
 * The returned size must equal the number of bytes the lambda writes, so a caller can reserve
 * space first and write later. The lambda captures this and does no writing until it is invoked.
 */
internal fun Any?.sizeAndAction(): Pair<Int, (ValueWriter) -> Unit> {
    return when (this) {
        // Null is encoded as its type code alone, with no payload.
        null -> 1 to { writer: ValueWriter -> writer.writeTypeCode(1) }
        is String -> {
            // For "abc" this is 3 + 1 = 4, and the pair's size becomes 5 once the type code is
            // added.
            val stringLength: Int = utf8Bytes().let { it + it.varintSize() }
            1 + stringLength to { writer: ValueWriter ->
                writer.writeTypeCode(32)
                writer.writeString(this)
            }
        }
        is Int -> 5 to { writer: ValueWriter ->
            writer.writeTypeCode(16)
            writer.writeInt(this)
        }
        is Boolean -> 2 to { writer: ValueWriter ->
            writer.writeTypeCode(18)
            writer.writeBoolean(this)
        }
        is Byte -> 2 to { writer: ValueWriter ->
            writer.writeTypeCode(24)
            writer.writeByte(this)
        }
        is Short -> 3 to { writer: ValueWriter ->
            writer.writeTypeCode(26)
            writer.writeShort(this)
        }
        is Long -> 9 to { writer: ValueWriter ->
            writer.writeTypeCode(20)
            writer.writeLong(this)
        }
        is Float -> 5 to { writer: ValueWriter ->
            writer.writeTypeCode(22)
            writer.writeFloat(this)
        }
        is Double -> 9 to { writer: ValueWriter ->
            writer.writeTypeCode(28)
            writer.writeDouble(this)
        }
        is Char -> 3 to { writer: ValueWriter ->
            writer.writeTypeCode(30)
            writer.writeChar(this)
        }
        is IntArray -> {
            val totalLength = 1 + this.size.varintSize() + this.size * NUM_BYTES_INT
            totalLength to { writer: ValueWriter ->
                writer.writeTypeCode(17)
                writer.writeIntArray(this)
            }
        }
        is ByteArray -> {
            val totalLength = 1 + this.size.varintSize() + this.size * NUM_BYTES_BYTE
            totalLength to { writer: ValueWriter ->
                writer.writeTypeCode(25)
                writer.writeByteArray(this)
            }
        }
        is BooleanArray -> {
            // Booleans count one byte each. For example, 200 elements cost 1 + 2 (varint of 200) +
            // 200 = 203.
            val totalLength = 1 + this.size.varintSize() + this.size
            totalLength to { writer: ValueWriter ->
                writer.writeTypeCode(19)
                writer.writeBooleanArray(this)
            }
        }
        is LongArray -> {
            val totalLength = 1 + this.size.varintSize() + this.size * NUM_BYTES_LONG
            totalLength to { writer: ValueWriter ->
                writer.writeTypeCode(21)
                writer.writeLongArray(this)
            }
        }
        is ShortArray -> {
            val totalLength = 1 + this.size.varintSize() + this.size * NUM_BYTES_SHORT
            totalLength to { writer: ValueWriter ->
                writer.writeTypeCode(27)
                writer.writeShortArray(this)
            }
        }
        is FloatArray -> {
            val totalLength = 1 + this.size.varintSize() + this.size * NUM_BYTES_FLOAT
            totalLength to { writer: ValueWriter ->
                writer.writeTypeCode(23)
                writer.writeFloatArray(this)
            }
        }
        is DoubleArray -> {
            val totalLength = 1 + this.size.varintSize() + this.size * NUM_BYTES_DOUBLE
            totalLength to { writer: ValueWriter ->
                writer.writeTypeCode(29)
                writer.writeDoubleArray(this)
            }
        }
        is CharArray -> {
            val totalLength = 1 + this.size.varintSize() + this.size * NUM_BYTES_CHAR
            totalLength to { writer: ValueWriter ->
                writer.writeTypeCode(31)
                writer.writeCharArray(this)
            }
        }
        is Array<*> -> {
            // Only arrays whose runtime component type is exactly String take the compact type-33
            // form. An Array<Any> that happens to hold only strings falls to type 64, where each
            // element gets its own type code.
            if (this.javaClass.componentType == String::class.java) {
                this as Array<String>
                stringArraySize() to { writer: ValueWriter ->
                    writer.writeTypeCode(33)
                    writer.writeStringArray(this)
                }
            } else {
                arraySize() to { writer: ValueWriter ->
                    writer.writeTypeCode(64)
                    writer.writeObjectArray(this)
                }
            }
        }
        is Set<*> -> setSize() to { writer: ValueWriter ->
            writer.writeTypeCode(65)
            // The set's size comes from setSize, which sizes each element with valueSize.
            writer.writeSet(this)
        }
        is Map<*, *> -> mapSize() to { writer: ValueWriter ->
            writer.writeTypeCode(66)
            writer.writeMap(this)
        }
        else -> throw IllegalArgumentException("Unsupported type: ${javaClass.name}")
    }
}

/**
 * Gives the same sizes as sizeAndAction but builds no writer. It is what the container sizers call
 * for each element, so the two functions must be kept in step when a type is added or changed.
 */
internal fun Any?.valueSize(): Int {
    return when (this) {
        null -> 1 // 1 byte for type only
        is String -> 1 + utf8Bytes().let { it + it.varintSize() }
        is Int -> 5 // 4 bytes for int, 1 byte for type
        is Boolean -> 2 // 1 byte for boolean, 1 byte for type
        is Byte -> 2 // 1 byte for byte, 1 byte for type
        is Short -> 3 // 2 bytes for short, 1 byte for type
        is Long -> 9 // 8 bytes for long, 1 byte for type
        is Float -> 5 // 4 bytes for float, 1 byte for type
        is Double -> 9 // 8 bytes for double, 1 byte for type
        is Char -> 3 // 2 bytes for char, 1 byte for type
        is IntArray -> 1 + this.size.varintSize() + this.size * 4
        is ByteArray -> 1 + this.size.varintSize() + this.size * NUM_BYTES_BYTE
        is BooleanArray -> 1 + this.size.varintSize() + this.size
        is LongArray -> 1 + this.size.varintSize() + this.size * NUM_BYTES_LONG
        is ShortArray -> 1 + this.size.varintSize() + this.size * NUM_BYTES_SHORT
        is FloatArray -> 1 + this.size.varintSize() + this.size * NUM_BYTES_FLOAT
        is DoubleArray -> 1 + this.size.varintSize() + this.size * NUM_BYTES_DOUBLE
        is CharArray -> 1 + this.size.varintSize() + this.size * NUM_BYTES_CHAR
        is Array<*> -> {
            // Uses the same exact-String component check as sizeAndAction, so both functions pick
            // the same encoding for a given array.
            if (this.javaClass.componentType == String::class.java) {
                (this as Array<String>).stringArraySize()
            } else {
                this.arraySize()
            }
        }
        is Set<*> -> setSize()
        is Map<*, *> -> mapSize()
        else -> throw IllegalArgumentException("Unsupported type: ${this.javaClass.name}")
    }
}

/**
 * Keys are sized with valueSize, so unlike kvPairSize each key carries a type code. For example,
 * mapOf("a" to 1) costs 1 + 1 + 3 + 5 = 10.
 */
internal fun Map<*, *>.mapSize(): Int { // 1 byte for type code, plus a varint for number of entries
    var totalSize = 1 + size.varintSize()
    forEach { (k, v) ->
        val sizeOfKV = k.valueSize() + v.valueSize()
        totalSize += sizeOfKV
    }
    return totalSize
}
