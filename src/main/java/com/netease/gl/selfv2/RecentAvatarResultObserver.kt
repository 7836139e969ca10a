package com.netease.gl.selfv2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.home.helper.RecommendAvatarHelper
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.service.base.helper.RepoHelper
import api.ApiResult
import events.NeedShowDialogEvent

/**
 * 推荐头像请求结果 Observer。
 */
class RecentAvatarResultObserver(
    private val data: MutableLiveData<kotlin.Pair<ApiResult<Boolean>, String>>,
    private val owner: SelfPageHeaderV2,
    private val recentUid: String?
) : Observer<kotlin.Pair<ApiResult<Boolean>, String>?> {

    /**
     * One-shot: it detaches on the first value. The tip appears only if the header is alive, the
     * same uid is still logged in, and the request succeeded with data not true. It shows now if
     * the fragment is visible, otherwise it is cached.
     */
    override fun onChanged(t: kotlin.Pair<ApiResult<Boolean>, String>?) {
        data.removeObserver(this)
        if (!owner.isDestroyed() && RepoHelper.isLogined() && RepoHelper.getUid() == recentUid) {
            if (t != null && t.first?.isSuccess() == true && t.first?.getData() != true) {
                EventBusHelper.post(NeedShowDialogEvent(t.second))
                if (owner.getFragment().isFragmentVisible()) {
                    RecommendAvatarHelper.showUpdateTip()
                } else {
                    RecommendAvatarHelper.cacheUpdateTip(t.second)
                }
            }
        }
    }
}
