/*
 * Handles the first result of a recommended-avatar update and then unregisters itself. On a
 * successful request whose specific flag is not true, it posts the new avatar URL as an event. It
 * then clears the helper's URL or stores it, depending on whether the fragment is visible.
 */
package com.netease.gl.selfv2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.event.UpdateSelfAvatarEvent
import com.netease.gl.compfeed.home.helper.UpdateRecommendAvtarHelper
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.servicenet.proto.result.GLResult
import kotlin.Pair

class AvatarUpdateObserver(
    private val result: MutableLiveData<Pair<GLResult<Boolean?>?, String?>?>,
    private val header: SelfPageHeaderV2
) : Observer<Pair<GLResult<Boolean?>?, String?>?> {
    override fun onChanged(t: Pair<GLResult<Boolean?>?, String?>?) {
        // Removing first means this forever-registered observer never reacts to later values.
        result.removeObserver(this)
        if (null != t) {
            val v = header
            if (t.first != null && t.first!!.isSuccess) {
                // specific is nullable, so null is treated the same as false here.
                if (t.first?.specific != true) {
                    EventbusUtil.post(UpdateSelfAvatarEvent(t.second.orEmpty()))
                    if (v.getFragment().isFragmentVisible()) {
                        UpdateRecommendAvtarHelper.resetUrl()
                    } else {
                        UpdateRecommendAvtarHelper.setUrl(t.second.orEmpty())
                    }
                }
            }
        }
    }
}
