/*
 * Handles a tap on the third booking layout. The page id comes from the non-null fragment, or from
 * the activity if the fragment has none. The callback given to onClickBook resets the action text
 * and calls setAlphaAnimation(false, true). It then removes the config cached under this squareId.
 */
package com.netease.gl.compfeed.circle.view

import android.view.View
import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.feed.list.sub.circle.helper.CircleFeedCpsHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.xcrash.Util

/**
 * @Description: “有预约按钮的cps点击事件”
 */
class CpsLayoutV3ClickListener(private val fragment: Fragment, private val activity: GLActivity, private val cpsView: CircleFeedCpsView, private val configWarp: CircleFeedCpsHelper.CpsConfigWarp) : View.OnClickListener {
    override fun onClick(v: View?) {
        val pageId = PageUtils.findPageId(fragment) ?: PageUtils.findPageId(activity)
        cpsView.onClickBook(pageId, configWarp) {
            cpsView.binding.tvActionV3.text = Util.d("")
            cpsView.setAlphaAnimation(false, true)
            CircleFeedCpsHelper.removeConfigWarp(configWarp.squareId)
        }
    }
}
