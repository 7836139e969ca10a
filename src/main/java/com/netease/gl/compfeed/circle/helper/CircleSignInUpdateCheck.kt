/*
 * Refreshes the sign-in state of the last visited game square unless a completed sign-in was
 * already recorded today. It reads the last completed sign-in time from shared preferences and
 * stops if that time falls on today. Otherwise it loads the square's sign-in info for the current
 * uid on the io scheduler. On the main thread a complete result is stored, and every result is
 * posted as an UpdateCircleSignInBtnEvent, while errors are only logged. The subscription goes to
 * the caller's callback, which then owns disposing it.
 */
package com.netease.gl.compfeed.circle.helper

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.event.UpdateCircleSignInBtnEvent
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.servicefeed.feed.bean.square.SquareSignInfo
import com.netease.xcrash.Util
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

object CircleSignInUpdateCheck {

    const val SP_KEY_LAST_CIRCLE_SIGN_IN_TIME = "SP_KEY_LAST_CIRCLE_SIGN_IN_TIME"

    const val TAG = "CircleSignInUpdateCheck"

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun checkIfUpdateSquareSignStatus(disposable: (Disposable) -> Unit) {
        val patch =
            PatchProxy.proxy(arrayOf<Any>(disposable), this, changeQuickRedirect, false, 17271, arrayOf<Class<*>>(Function1::class.java), Void.TYPE)
        if (patch.isSupported) {
            return
        }
        val lastSignTime =
            GlSharePreferencesUtil.getLong(AppProfile.getContext(), Util.d(""), 0L)
        if (TimeUtil.isSameDay(lastSignTime, System.currentTimeMillis())) {
            // 当天已经签到，不再检测
            return
        }
        val lastGameSquareId = Sdks.serviceFeedSdk.squareCache().lastGameSquareId
        val discoveryRepo = RepoHelper.getDiscoveryRepo()
        // Without a last square id or a discovery repo, nothing is requested and the disposable
        // callback is never invoked.
        if (lastGameSquareId != null && discoveryRepo != null) {
            val dispose = discoveryRepo.loadSquareSignIn(lastGameSquareId, RepoHelper.getUid())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { info: SquareSignInfo? ->
                        val patch = PatchProxy.proxy(arrayOf<Any?>(info), this, changeQuickRedirect, false, 17272,
                            arrayOf<Class<*>?>(SquareSignInfo::class.java), Void.TYPE)
                        if (!patch.isSupported) {
                            // Only a completed status stores the time, so after an incomplete
                            // result the next call on the same day checks again.
                            if (info?.isCompleteStatus == true) {
                                GlSharePreferencesUtil.putLong(
                                    AppProfile.getContext(),
                                    Util.d(""),
                                    System.currentTimeMillis()
                                )
                            }
                            // Posted for every successful response, including a null or incomplete
                            // info, so listeners must handle both cases.
                            EventbusUtil.post(UpdateCircleSignInBtnEvent(lastGameSquareId, info))
                        }
                    },
                    { throwable: Throwable ->
                        val patch2 = PatchProxy.proxy(arrayOf<Any?>(throwable), this, changeQuickRedirect, false, 17274, arrayOf<Class<*>?>(Throwable::class.java), Void.TYPE)
                        if (!patch2.isSupported) {
                            // On error nothing is stored, so the next call retries the request.
                            LogUtil.e(Util.d(""), throwable.message)
                        }
                    }
                )
            // The caller gets the subscription only when a request was started and is responsible
            // for disposing it.
            disposable.invoke(dispose)
        }
    }
}
