/*
 * Asks ColumnRepo whether a column is published and routes to one of three callbacks: online when
 * the result is true, offline when it is false or null, and failure when the query errors. The
 * AtomicBoolean passed in by the caller gates the calls, so a route made while a query is
 * outstanding is logged and dropped. The query is composed with RxSchedulers.ioToMain, and dispose
 * cancels the held subscription.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.reservation

import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.servicefeed.feed.repo.ColumnRepo
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean

class ReservationRouter(
    private val columnRepo: ColumnRepo,
    private val requesting: AtomicBoolean
) {
    private var disposable: Disposable? = null

    fun route(
        columnId: String,
        onPublishOnline: () -> Unit,
        onPublishOffline: () -> Unit,
        onQueryFail: () -> Unit
    ) {
        Logger.i(TAG, "route() enter, columnId=$columnId, requesting=${requesting.get()}")
        // compareAndSet checks and claims the flag in one step, so two near-simultaneous calls
        // cannot both start a query.
        if (!requesting.compareAndSet(false, true)) {
            Logger.i(TAG, "request in progress, ignore route, columnId=$columnId")
            return
        }
        Logger.i(TAG, "route() compareAndSet OK, about to query publish-status")
        // Cancels any earlier subscription before the reference is replaced, so at most one is
        // held.
        disposable?.dispose()
        disposable = columnRepo.getColumnDescription(columnId)
            .compose(RxSchedulers.ioToMain<Boolean>())
            .doOnSubscribe { logRouteSubscribe(it) }
            .doOnNext { logRouteResult(it) }
            .doOnError { logRouteError(it) }
            .doFinally { Logger.i(TAG, "route() doFinally") }
            .subscribe(
                { handleQueryResult(this, onPublishOnline, onPublishOffline, it) },
                { handleQueryFailure(this, columnId, onQueryFail, it) }
            )
    }

    private fun logRouteSubscribe(it: Disposable) {
        Logger.i(TAG, "route() doOnSubscribe")
    }

    private fun logRouteResult(isPublish: Boolean?) {
        Logger.i(TAG, "route() doOnNext result=" + isPublish)
    }

    private fun logRouteError(t: Throwable) {
        Logger.e(TAG, "route() doOnError", t)
    }

    private fun handleQueryResult(
        receiver: ReservationRouter,
        onPublishOnline: () -> Unit,
        onPublishOffline: () -> Unit,
        isPublish: Boolean?
    ) {
        // The flag is cleared before the callback runs, so the callback itself may call route
        // again.
        receiver.requesting.set(false)
        Logger.i(TAG, "route() onNext branch, result=" + isPublish)
        // Both false and null count as offline; only true goes online.
        if (isPublish == true) onPublishOnline() else onPublishOffline()
    }

    private fun handleQueryFailure(
        receiver: ReservationRouter,
        columnId: String,
        onQueryFail: () -> Unit,
        t: Throwable
    ) {
        // Cleared before onQueryFail, as on the success path, so a retry made from the failure
        // callback is accepted.
        receiver.requesting.set(false)
        Logger.e(TAG, "publish-status query failed, columnId=$columnId", t)
        onQueryFail()
    }

    fun dispose() {
        disposable?.dispose()
        disposable = null
    }

    companion object {
        private const val TAG = "dev_sp001_reservation_router"
    }
}
