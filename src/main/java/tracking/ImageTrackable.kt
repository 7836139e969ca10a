package tracking

/**
 * A list item whose stay on screen is logged: whether it counts as shown now, and the log callback that
 * it captures when shown, so that a later rebind does not change what is reported.
 */
interface ImageTrackable {
    fun isVailLogUnit(): Boolean

    fun captureConsumption(): Consumption? = null

    /** Told how long the item stayed on screen. */
    interface Consumption {
        fun onConsume(time: Long)
    }
}
