/*
 * Tracks the click and opens the first-intro config's link in the H5 web launcher. It then stores
 * the current time as a setting and has the holder's logic reload with the holder's config and
 * role.
 */
package com.netease.gl.compfeed.circle2025.component

import android.view.View
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class ShowFirstIntroClickListener(private val firstIntroConfig: AppConfigEntity, private val holder: RedBookAcquisitionActivationV2Holder):View.OnClickListener {
    override fun onClick(v: View?) {
        ViewClickTracker.trackClick(v)
        val deepLink = firstIntroConfig.value
        // A null link skips everything, including the timestamp write and the reload.
        deepLink?.let {
            holder.context?.let {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(
                    it,
                    deepLink
                )
            }
            // Uses the same Util.d key call that loadClickTime reads, so refreshCouponExpired
            // hides the badge for three days.
            RepoHelper.getUserRepos()?.uInfoRepo?.updateSetting(
                Util.d(""),
                System.currentTimeMillis()
                    .toString()
            )
            holder.logic.loadData(holder.mConfig, holder.mRoleEntity)

        }

    }

}
