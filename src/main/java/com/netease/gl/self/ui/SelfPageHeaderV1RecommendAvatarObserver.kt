/*
 * Consumes one recommended-avatar update result and then removes itself from the LiveData, since
 * it was added with observeForever. Only a successful GLResult whose specific flag is not true
 * posts UpdateSelfAvatarEvent with the url, which becomes empty when null.
 */
package com.netease.gl.self.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.event.UpdateSelfAvatarEvent
import com.netease.gl.compfeed.home.helper.UpdateRecommendAvtarHelper
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.servicenet.proto.result.GLResult

class SelfPageHeaderV1RecommendAvatarObserver(
    private val result: MutableLiveData<Pair<GLResult<Boolean?>?, String?>?>,
    private val header: SelfPageHeaderV1
) : Observer<Pair<GLResult<Boolean?>?, String?>?> {

    override fun onChanged(t: Pair<GLResult<Boolean?>?, String?>?) {
        result.removeObserver(this)
        t?.run {
            if (first?.isSuccess == true && first?.specific != true) {
                EventbusUtil.post(UpdateSelfAvatarEvent(second.orEmpty()))
                // A visible page clears the helper's pending url. A hidden page stores the url in
                // the helper instead.
                if (header.fragment.isFragmentVisible) {
                    UpdateRecommendAvtarHelper.resetUrl()
                } else {
                    UpdateRecommendAvtarHelper.setUrl(second.orEmpty())
                }
            }
        }
    }
}
