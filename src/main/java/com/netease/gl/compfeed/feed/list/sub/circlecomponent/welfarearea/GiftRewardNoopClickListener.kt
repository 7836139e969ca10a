/*
 * Click listener object whose onClick does nothing.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea

import android.view.View

object GiftRewardNoopClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
