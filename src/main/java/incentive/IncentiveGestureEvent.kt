package incentive

/**
 * Posted while the incentive panel's seven-split gesture moves: type is "expand", "follow" or
 * "collapse", heightRatio the share of the screen the panel takes.
 */
class IncentiveGestureEvent(
    val type: String?,
    val heightRatio: Float
)
