@file:JvmName("Density")

package density

import android.content.Context
import kotlin.math.roundToInt

/** [value] dp in pixels of this context's display, rounded. */
fun Context.dp(value: Float): Int = (value * resources.displayMetrics.density).roundToInt()

fun Context.dp2px(value: Float): Int = dp(value)

fun Context.toPX(value: Float): Int = dp(value)
