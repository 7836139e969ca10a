/*
 * Click listener for a reward already drawn: each click only shows the welfare_already_drawn_tips
 * toast, using the holder's context.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea

import android.view.View
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.toast.ToastUtil

class WelfareAlreadyDrawnClickListener(private val holder: WelfareAreaFloatActivity.GiftRewardHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        ToastUtil.showToast(holder.context, R.string.welfare_already_drawn_tips)
    }
}
