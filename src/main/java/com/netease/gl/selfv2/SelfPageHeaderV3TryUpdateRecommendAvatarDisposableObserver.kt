/*
 * For each Long emitted by an Rx source, tries once to set the given avatar icon as the
 * recommended avatar, but only while the current user id still equals recentUid. Each attempt
 * returns a LiveData, which a SelfPageHeaderV3TryUpdateRecommendAvatarOnNextObserver watches to
 * handle the outcome. Errors and completion do nothing beyond the patch proxy check.
 */
package com.netease.gl.selfv2

import androidx.lifecycle.MutableLiveData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.home.helper.UpdateRecommendAvtarHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.serviceuser.proto.model.TemplateUserIconEntity
import io.reactivex.observers.DisposableObserver

class SelfPageHeaderV3TryUpdateRecommendAvatarDisposableObserver(
    private val recentUid: String,
    private val header: SelfPageHeaderV2,
    private val avatar: TemplateUserIconEntity
) : DisposableObserver<Long>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 84386, arrayOf<Class<*>>(
                Throwable::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    override fun onNext(t: Long) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 84385, arrayOf<Class<*>>(
                Long::class.java), Void.TYPE).isSupported) {
            return
        }
        // Stop once the logged-in user has changed.
        if (RepoHelper.getUid() != recentUid) {
            // Disposing ends the subscription, so later emissions cannot apply this avatar to
            // another account.
            dispose()
            return
        }
        val data: MutableLiveData<Pair<GLResult<Boolean?>?, String?>?> = UpdateRecommendAvtarHelper.tryUpdateRecommendAvatarOnce(header.getFragment().activity,
            header.getFragment().acquireSelfViewModel(), avatar.icon)
        // observeForever is not tied to a lifecycle, so the added observer removes itself on its
        // first value. A new observer is added on each emission.
        data.observeForever(SelfPageHeaderV3TryUpdateRecommendAvatarOnNextObserver(data, header))
    }


}
