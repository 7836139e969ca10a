/*
 * Opens the first-introduction page on tap. It then records the current time in a user setting and
 * asks the holder's logic to reload with the holder's config and role entity.
 */
package com.netease.gl.compfeed.circle2025.component

import android.view.View
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class FirstIntroClickListener(private val firstIntroConfig: AppConfigEntity, private val holder: RedBookAcquisitionActivationHolder): View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        ViewClickTracker.trackClick(v);
        if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(v), this, com.netease.gl.compfeed.circle2025.component.FirstIntroClickListener.Companion.changeQuickRedirect, false, 20006, arrayOf<Class<*>>(android.view.View::class.java), Void.TYPE).isSupported) {
            return;
        }

        // Everything depends on the config value: when it is null, nothing is launched, stored or
        // reloaded. A null context skips only the launch.
        firstIntroConfig.value?.let { value ->
            holder.context?.let {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(it, value)
            }
            RepoHelper.getUserRepos()?.uInfoRepo?.updateSetting(
                Util.d(""), System.currentTimeMillis().toString())
            // The reload runs after the setting write, and it runs whether or not the page launch
            // happened.
            holder.logic.loadData(holder.mConfig, holder.mRoleEntity)
        }
    }
}
