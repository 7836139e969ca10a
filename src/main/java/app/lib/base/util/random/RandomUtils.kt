package app.lib.base.util.random

import kotlin.random.Random

object RandomUtils {
    /** A random number from 0 (inclusive) to [bound] (exclusive). */
    @JvmStatic
    fun nextInt(bound: Int): Int = Random.nextInt(bound)
}
