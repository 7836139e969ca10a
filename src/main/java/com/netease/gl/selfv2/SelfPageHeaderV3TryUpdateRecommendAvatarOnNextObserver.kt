/*
 * Handles the single outcome of one recommended-avatar update attempt. On the first value it
 * detaches from the LiveData. It then acts only when the result is non-null and successful and its
 * specific flag is false or null. In that case it posts an UpdateSelfAvatarEvent carrying the
 * returned string, or an empty string when that is null. It also resets the helper's URL when the
 * fragment is visible, and otherwise stores the string there.
 */
package com.netease.gl.selfv2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.event.UpdateSelfAvatarEvent
import com.netease.gl.compfeed.home.helper.UpdateRecommendAvtarHelper
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.servicenet.proto.result.GLResult

class SelfPageHeaderV3TryUpdateRecommendAvatarOnNextObserver(private val result: MutableLiveData<Pair<GLResult<Boolean?>?, String?>?>, private val header: SelfPageHeaderV2) : Observer<Pair<GLResult<Boolean?>?, String?>?> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(t: Pair<GLResult<Boolean?>?, String?>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 84388, arrayOf<Class<*>>(Pair::class.java), Void.TYPE).isSupported) {
            return
        }
        // Removing the observer before anything else means no later value on this LiveData reaches
        // it again, whatever the outcome.
        result.removeObserver(this)
        t?.let {
            val result = it.first
            if (result != null && result.isSuccess && result.specific != true) {
                EventbusUtil.post(UpdateSelfAvatarEvent(it.second.orEmpty()))
                if (header.getFragment().isFragmentVisible()) {
                    UpdateRecommendAvtarHelper.resetUrl()
                } else {
                    UpdateRecommendAvtarHelper.setUrl(it.second.orEmpty())
                }
            }
        }
    }


}
