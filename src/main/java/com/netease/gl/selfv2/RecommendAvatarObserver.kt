/*
 * Reacts only to the first recommended avatar the LiveData emits. If it has a non-empty icon, it
 * asks the page header to try the update and stores the result.
 */
package com.netease.gl.selfv2

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.netease.gl.serviceuser.proto.model.TemplateUserIconEntity

class RecommendAvatarObserver(
    private val recommendAvatar: MutableLiveData<TemplateUserIconEntity>,
    private val fragment: SelfFragmentV2
) : Observer<TemplateUserIconEntity?> {

    override fun onChanged(t: TemplateUserIconEntity?) {
        // Detaching first keeps this one-shot; later values, even valid ones, are ignored.
        recommendAvatar.removeObserver(this)

        if (t != null && !TextUtils.isEmpty(t.icon)) {
            fragment.updateAvatarDp = fragment.selfPageHeader?.tryUpdateRecommendAvatar(t)
        }
    }
}
