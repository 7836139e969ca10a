/*
 * Keeps two in-memory flags, one for showing the entry and one for its red dot. init clears both
 * flags; for a logged-in user it then asks the user feed repository on an IO thread whether to
 * show the entry. On the main thread it stores that answer and posts UpdateYiWanTuanEvent so
 * subscribers re-read isShowYiWanTuan. It also sends an exposure tracking event for a page id.
 */
package com.netease.gl.ui.helper

import com.netease.gl.app.Sdks
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.ui.event.UpdateYiWanTuanEvent
import com.netease.xcrash.Util
import io.reactivex.observers.DisposableObserver

object YiWanTuanHelper {
    //是否展示异玩团
    private var isShowYiWanTuan = false;
    //当前是否展示红点
    private var isShowRedDot = false
    fun init() {
        resetAllData()
        // When not logged in, or when there is no repository, both flags stay false and no event
        // is posted.
        if(RepoHelper.isLogined()) {
            RepoHelper.getUserFeedInfoRepo()?.run {
                isShowEasePlayTeamEntrance().compose(Rx2Schedulers.observableIoToMain())
                    .subscribeWith(object : DisposableObserver<Boolean>() {
                        override fun onNext(t: Boolean) {
                            // The flag is set before the event is posted, so subscribers handling
                            // the event read the new value.
                            setShowYiWanTuan(t)
                            EventbusUtil.post(UpdateYiWanTuanEvent())
                        }

                        // Errors are swallowed: the flag keeps the false value set by resetAllData
                        // and no event is posted.
                        override fun onError(e: Throwable) {
                            dispose()
                        }

                        override fun onComplete() {
                            dispose()
                        }
                    })
            }
        }
    }

    fun exp_infopage_kol(pageId:String?) {
        //投放信息页异玩团曝光
        val properties = LinkedHashMap<String, String>()
        // A null pageId is replaced with the empty literal because the map only holds non-null
        // String values.
        properties[Util.d("")] = pageId ?: ""

        Sdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""), properties)
    }

    fun onClickYiWanTuan() {
    }

    private fun resetAllData() {
        isShowYiWanTuan = false
        isShowRedDot = false
    }

    fun setShowRedDot(isShowRedDot: Boolean) {
        this.isShowRedDot = isShowRedDot
    }

    fun isShowRedDot(): Boolean {
        return isShowRedDot
    }

    fun setShowYiWanTuan(isShowYiWanTuan: Boolean) {
        this.isShowYiWanTuan = isShowYiWanTuan
    }

    fun isShowYiWanTuan(): Boolean {
        return isShowYiWanTuan
    }
}
