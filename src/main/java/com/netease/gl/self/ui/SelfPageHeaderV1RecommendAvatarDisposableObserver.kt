/*
 * Handles each Long emission by trying once to apply a recommended avatar, but only while the
 * logged-in uid equals the uid captured at creation. When the uid differs, the observer disposes
 * itself so later emissions are dropped. Errors and completion are ignored.
 */
package com.netease.gl.self.ui

import com.netease.gl.compfeed.home.helper.UpdateRecommendAvtarHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceuser.proto.model.TemplateUserIconEntity
import io.reactivex.observers.DisposableObserver

class SelfPageHeaderV1RecommendAvatarDisposableObserver(
    private val recentUid: String?,
    private val header: SelfPageHeaderV1,
    private val avatar: TemplateUserIconEntity
) : DisposableObserver<Long>() {
    override fun onNext(t: Long) { // uid 未变化时尝试更新一次推荐头像
        if (RepoHelper.getUid() != recentUid) {
            dispose()
        } else {
            val data = UpdateRecommendAvtarHelper.tryUpdateRecommendAvatarOnce(
                header.fragment.activity,
                header.fragment.acquireSelfViewModel(),
                avatar.icon
            )
            // observeForever has no lifecycle owner, so the added observer unregisters itself on
            // its first value.
            data.observeForever(
                SelfPageHeaderV1RecommendAvatarObserver(
                    data,
                    header
                )
            )
        }
    }

    override fun onError(e: Throwable) {
        // no op
    }

    override fun onComplete() {
        // no op
    }

}
