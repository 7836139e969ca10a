/*
 * Receives the delayed tick scheduled by SelfPageHeaderV2.tryUpdateRecommendAvatar and then starts
 * the one-time recommended-avatar request. The uid captured at scheduling must still be current.
 * The returned LiveData is watched by a RecentAvatarResultObserver, and its removal is registered
 * in the header's observerRemovals, so the header's onDestroy detaches it even if no result ever
 * arrives.
 */
package com.netease.gl.selfv2

import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.home.helper.UpdateRecommendAvtarHelper
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceuser.proto.model.TemplateUserIconEntity
import com.netease.gl.servicenet.proto.result.GLResult
import io.reactivex.observers.DisposableObserver

/**
 * 延迟结束后更新推荐头像的 Observer。
 */
class RecentAvatarUpdater(
    private val recentUid: String?,
    private val owner: SelfPageHeaderV2,
    private val avatar: TemplateUserIconEntity
) : DisposableObserver<Any>() {

    override fun onError(e: Throwable) {
        Logger.exception(owner.getTag(), "推荐头像更新失败", e)
    }

    override fun onNext(aLong: Any) {
        // The timer emits a Long, which is read here through Number.
        loadRecentAvatar((aLong as Number).toLong())
    }

    override fun onComplete() {}

    private fun loadRecentAvatar(aLong: Long) {
        // If the current uid no longer matches the uid captured when the update was scheduled, the
        // update is cancelled instead of applied.
        if (RepoHelper.getUid() != recentUid) {
            dispose()
            return
        }
        if (owner.isDestroyed()) return
        // Called on the main thread, because the timer is observed there.
        val data = UpdateRecommendAvtarHelper.tryUpdateRecommendAvatarOnce(owner.getFragment().activity, owner.getFragment().defaultViewModel, avatar.icon)
        val observer = RecentAvatarResultObserver(data, owner, recentUid)
        owner.getObserverRemovals().add {
            removeResultObserver(data, observer)
        }
        data.observeForever(observer)
    }

    private fun removeResultObserver(
        data: MutableLiveData<kotlin.Pair<GLResult<Boolean?>?, String?>?>,
        observer: RecentAvatarResultObserver
    ) {
        data.removeObserver(observer)
    }
}
