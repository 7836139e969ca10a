package com.netease.gl.compfeed.exoplayer.verticalList.reservation

import android.content.Context
import columnevent.ReservationEvent
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.service.base.util.GlToastUtil
import com.netease.gl.servicefeed.feed.event.ReservationAction
import com.netease.gl.servicefeed.feed.event.ReservationEventSource
import com.netease.gl.servicefeed.feed.repo.ColumnRepo
import com.netease.gl.servicenet.proto.result.GLProtoResult
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Reserves a column, or cancels its reservation, from the side bar. While a request runs, the
 * shared requesting flag drops further requests. A success is kept as a local override and posted
 * as a ReservationEvent, so every page showing the column updates.
 */
class SideBarReservationController(
    private val columnRepo: ColumnRepo,
    private val source: ReservationEventSource,
    private val sourceName: String,
    private val requesting: AtomicBoolean
) {
    private var disposable: Disposable? = null

    fun reserve(context: Context?, columnId: String, onSuccess: () -> Unit, onFail: () -> Unit) {
        request(context, columnId, true, onSuccess, onFail)
    }

    fun cancelReservation(context: Context?, columnId: String, onSuccess: () -> Unit, onFail: () -> Unit) {
        request(context, columnId, false, onSuccess, onFail)
    }

    private fun request(context: Context?, columnId: String, reserve: Boolean, onSuccess: () -> Unit, onFail: () -> Unit) {
        if (!requesting.compareAndSet(false, true)) {
            Logger.i(TAG, "request in progress, ignore, columnId=$columnId")
            return
        }
        val call = if (reserve) columnRepo.reserve(columnId, sourceName) else columnRepo.cancelReservation(columnId, sourceName)
        disposable = call
            .compose(RxSchedulers.ioToMain<GLProtoResult>())
            .subscribe({ result ->
                requesting.set(false)
                if (result != null && result.isSuccess) {
                    ReservationOverrides.putReservationOverride(columnId, reserve)
                    val action = if (reserve) ReservationAction.ADD else ReservationAction.CANCEL
                    EventBusHelper.post(ReservationEvent(columnId, action, source))
                    onSuccess()
                } else {
                    val message = result?.message
                    if (!message.isNullOrEmpty()) {
                        GlToastUtil.showToast(context, message)
                    }
                    onFail()
                }
            }, { error ->
                requesting.set(false)
                Logger.e(TAG, "reservation request failed, columnId=$columnId", error)
                onFail()
            })
    }

    fun dispose() {
        disposable?.dispose()
        disposable = null
    }

    companion object {
        private const val TAG = "SideBarReservation"
    }
}
