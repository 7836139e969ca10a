/*
 * Handles a tap on the first booking layout. It resolves a page id and passes it, with the config
 * wrapper, to cpsView.onClickBook. It also passes a callback that re-enables the normal book
 * button, resets its text and runs setAlphaAnimation(false, true). The callback then removes the
 * cached config for this squareId.
 */
package com.netease.gl.compfeed.circle.view

import android.view.View
import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.feed.list.sub.circle.helper.CircleFeedCpsHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.xcrash.Util

class CpsLayoutV1ClickListener(private val fragment: Fragment?, private val activity: GLActivity, private val cpsView: CircleFeedCpsView, private val configWarp: CircleFeedCpsHelper.CpsConfigWarp) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The fragment's page id is used when there is one; otherwise the activity's is used.
        val pageId = fragment?.let { PageUtils.findPageId(it) } ?: PageUtils.findPageId(activity)
        cpsView.onClickBook(pageId, configWarp) {
            cpsView.binding.tvNewVersionBookNormal.text = Util.d("")
            cpsView.binding.tvNewVersionBookNormal.isEnabled = true
            cpsView.setAlphaAnimation(false, true)
            CircleFeedCpsHelper.removeConfigWarp(configWarp.squareId)
        }
    }
}
