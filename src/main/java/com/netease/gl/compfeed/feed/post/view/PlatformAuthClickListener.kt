/*
 * Starts third-party creator authorization when a platform row is tapped. The auth type comes from
 * config.value, and the row's views go to a new PlatformAuthCallBack, which updates them on
 * success. Each tap is reported to ViewClickTracker before anything else happens.
 */
package com.netease.gl.compfeed.feed.post.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.serviceaccount.model.CreatorThirdAuthType
import com.netease.gl.serviceconfig.config.AppConfigEntity
import tracking.ViewClickTracker

internal class PlatformAuthClickListener(private val config: AppConfigEntity,
                                         private val ivPlatformCheck: ImageView,
                                         private val ivPlatformArrow: ImageView,
                                         private val tvPlatformContent: TextView,
                                         private val postCreatorView: PostCreatorView,
                                         private val clPlatform: ConstraintLayout
) : View.OnClickListener {

    override fun onClick(v: View?) {
        ViewClickTracker.onClick(v)
        // With no current activity the tap is still tracked, but authorization is not started.
        val activity = BaseActivityManager.getInstance().currentActivity
        activity?.let {
            // A new callback is built on every tap, and each one writes to the same row views.
            Sdks.serviceAccountSdk
                .startCreatorThirdAuth(
                    CreatorThirdAuthType.getTypeByName(config.value),
                    activity,
                    null,
                    null,
                    PlatformAuthCallBack(ivPlatformCheck, ivPlatformArrow, tvPlatformContent, postCreatorView, clPlatform)
                )
        }
    }
}
