/*
 * Stores ten integer settings by id, with a bitmask marking assigned ids so that unset ones fall
 * back to defaults.
 */
package app.http2

class Settings2 {
    // Bit i is set once values[i] has been assigned.
    private var flags = 0
    private val values = IntArray(10)

    /**
     * The flag is not checked here: an unassigned id returns 0, and an id outside 0..9 throws.
     */
    fun valueAt(id: Int): Int = values[id]

    fun headerTableSize(): Int {
        // Mask 2 is 1 shl 1, so values[1] counts only once id 1 was set. Likewise 128, 16 and 32
        // test ids 7, 4 and 5.
        return if (flags and 2 != 0) values[1] else -1
    }

    fun initialWindowSize(): Int {
        return if (flags and 128 != 0) values[7] else 65535
    }

    fun maxConcurrentStreams(): Int {
        return if (flags and 16 != 0) values[4] else Int.MAX_VALUE
    }

    fun maxFrameSize(defaultValue: Int): Int {
        return if (flags and 32 != 0) values[5] else defaultValue
    }

    fun isSet(id: Int): Boolean {
        return (flags and (1 shl id)) != 0
    }

    fun merge(other: Settings2) {
        for (i in 0 until 10) {
            if (other.isSet(i)) {
                set(i, other.valueAt(i))
            }
        }
    }

    fun set(id: Int, value: Int): Settings2 {
        // Ids outside 0..9 are ignored.
        if (id in values.indices) {
            flags = flags or (1 shl id)
            values[id] = value
        }
        return this
    }

    val size: Int
        get() = Integer.bitCount(flags)

    companion object
}
