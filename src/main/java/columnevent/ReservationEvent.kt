package columnevent

import com.netease.gl.servicefeed.feed.event.ReservationAction
import com.netease.gl.servicefeed.feed.event.ReservationEventSource

/**
 * Posted when a column is reserved or its reservation cancelled ([columnId]), or when the
 * reservation list was refreshed ([items], action REFRESH_FINISHED).
 */
class ReservationEvent @JvmOverloads constructor(
    val columnId: String,
    val action: ReservationAction,
    val source: ReservationEventSource,
    val items: List<Item>? = null,
    val timestamp: Long = System.currentTimeMillis()
) {
    class Item(val columnId: String)
}
