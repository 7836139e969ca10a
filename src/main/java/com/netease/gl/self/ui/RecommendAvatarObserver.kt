/*
 * One-shot observer for a recommended-avatar LiveData. On the first emission it detaches itself.
 * If the value is non-null and has a non-empty icon, it asks the fragment's page header to try the
 * recommended avatar and stores whatever that returns in the fragment's updateAvatarDp.
 */
package com.netease.gl.self.ui

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceuser.proto.model.TemplateUserIconEntity

class RecommendAvatarObserver(private val recommendAvatar: MutableLiveData<TemplateUserIconEntity?>,
    private val fragment: SelfFragmentV1) : Observer<TemplateUserIconEntity?> {

    override fun onChanged(t: TemplateUserIconEntity?) {
        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 83388, arrayOf(
                TemplateUserIconEntity::class.java), Void.TYPE).isSupported) {
            return
        }
        // The observer detaches on the first call even when the value is null or has no icon, so
        // any later value is ignored.
        recommendAvatar.removeObserver(this)
        t?.apply {
            fragment.run {
                if (!TextUtils.isEmpty(icon)) {
                    updateAvatarDp = selfPageHeader?.tryUpdateRecommendAvatar(t)
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
