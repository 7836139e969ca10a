/*
 * Each Long emitted by the stream triggers one attempt to update the recommended avatar to the
 * given icon, but only while the same user is still logged in. The LiveData result is handed to an
 * AvatarUpdateObserver, which acts on the outcome.
 */
package com.netease.gl.selfv2

import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.home.helper.UpdateRecommendAvtarHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.serviceuser.proto.model.TemplateUserIconEntity
import io.reactivex.observers.DisposableObserver
import kotlin.Pair

class AvatarDisposableObserver(
    private val recentUid: String,
    private val header: SelfPageHeaderV2,
    private val avatar: TemplateUserIconEntity
) : DisposableObserver<Long>() {
    /**
     * Errors and completion of the source stream are deliberately ignored.
     */
    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }

    override fun onNext(t: Long) {
        // Stop once the logged-in user has changed
        if (RepoHelper.getUid() != recentUid) {
            // Disposing stops all further emissions, so ticks started for a previous account never
            // update the new one.
            dispose()
        } else {
            val data: MutableLiveData<Pair<GLResult<Boolean?>?, String?>?> =
                UpdateRecommendAvtarHelper.tryUpdateRecommendAvatarOnce(
                    header.getFragment().activity,
                    header.getFragment().acquireSelfViewModel(),
                    avatar.icon
                )
            // observeForever has no lifecycle owner, so AvatarUpdateObserver must unregister
            // itself after the first value.
            data.observeForever(AvatarUpdateObserver(data, header))
        }
    }
}
