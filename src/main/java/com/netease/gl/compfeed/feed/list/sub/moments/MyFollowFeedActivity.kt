/*
 * Opens a screen whose only content is a FeedMomentsFragment. The static start helper launches it
 * from any non-null context, and supportRestore returns false.
 */
package com.netease.gl.compfeed.feed.list.sub.moments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.base.ui.GLFragmentActivity

class MyFollowFeedActivity : GLFragmentActivity() {

  companion object {

    @JvmStatic
    fun start(context: Context?) {
      // A null context makes the call a silent no-op.
      if (context == null) return
      context.startActivity(Intent(context, MyFollowFeedActivity::class.java))
    }

  }

  override fun buildFragment(bundle: Bundle?): GLFragment {
    return FeedMomentsFragment()
  }

  override fun supportRestore(): Boolean {
    return false
  }
}
