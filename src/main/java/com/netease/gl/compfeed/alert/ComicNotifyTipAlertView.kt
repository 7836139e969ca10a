/*
 * Shows an alert's icon as a rounded rectangular image in place of the round user avatar,
 * overriding the icon step of CommonNotifyView; an alert whose icon is null or empty leaves both
 * views as they were.
 */
package com.netease.gl.compfeed.alert

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.netease.gl.compfeed.R
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceim.business.system.model.AppAlertEntity

class ComicNotifyTipAlertView : CommonNotifyView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun showIconView(alert: AppAlertEntity) {
        val icon = alert.icon
        // Returning here skips the visibility swap too, so the avatar view keeps whatever state
        // the base class gave it.
        if (icon == null || icon.isEmpty()) return

        binding.apply {
            ivUserAvatar.visibility = View.GONE
            ivRectangleIcon.visibility = View.VISIBLE
            // The round-corner value is 5, and the default head drawable fills the view until the
            // image loads or if it fails.
            GLImageLoader.build(ivRectangleIcon)
                .displayRoundImage(icon, 5)
                .setPlaceHolder(R.drawable.avatar_default_head)
                .into(ivRectangleIcon)
        }
    }
}
