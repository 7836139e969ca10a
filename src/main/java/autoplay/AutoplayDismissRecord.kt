package autoplay

/**
 * A page shown as a floating panel: the gaps it keeps above and below, and whether it uses the
 * second version of the session UI.
 */
interface AutoplayDismissRecord {
    fun getTopOffsetPx(): Int

    fun getBottomOffsetPx(): Int

    fun isV2(): Boolean
}
