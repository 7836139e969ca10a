/*
 * One-shot observer for the recommended-avatar request LiveData, attached with observeForever by
 * RecentAvatarUpdater. On the first emission it detaches itself. It then acts only if the header
 * is alive and the same uid is still logged in.
 */
package com.netease.gl.selfv2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.event.UpdateSelfAvatarEvent
import com.netease.gl.compfeed.home.helper.UpdateRecommendAvtarHelper
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicenet.proto.result.GLResult

/**
 * 推荐头像请求结果 Observer。
 */
class RecentAvatarResultObserver(
    private val data: MutableLiveData<kotlin.Pair<GLResult<Boolean?>?, String?>?>,
    private val owner: SelfPageHeaderV2,
    private val recentUid: String?
) : Observer<kotlin.Pair<GLResult<Boolean?>?, String?>?> {

    override fun onChanged(t: kotlin.Pair<GLResult<Boolean?>?, String?>?) {
        // Removed before any check, so only the first emitted value is handled, even when that
        // value is then ignored.
        data.removeObserver(this)
        if (!owner.isDestroyed() && RepoHelper.isLogined() && RepoHelper.getUid() == recentUid) {
            // Acts only on a success whose specific flag is not true, and null URLs are sent as
            // empty strings. When the fragment is visible it calls resetUrl; when hidden it stores
            // the URL with setUrl.
            if (t != null && t.first?.isSuccess == true && t.first?.specific != true) {
                EventbusUtil.post(UpdateSelfAvatarEvent(t.second.orEmpty()))
                if (owner.getFragment().isFragmentVisible()) {
                    UpdateRecommendAvtarHelper.resetUrl()
                } else {
                    UpdateRecommendAvtarHelper.setUrl(t.second.orEmpty())
                }
            }
        }
    }
}
