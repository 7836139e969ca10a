/*
 * Shows a game ID card tip once per ChatTipsViewCache flag. The popup is anchored to the first
 * child of fl_game_id inside the given view and appears 200 ms after execution. Dismissing it
 * finishes with true, while a hidden view or a missing child finishes with false.
 */
package com.netease.gl.business.componentview

import android.view.View
import android.widget.FrameLayout
import com.netease.componentview.base.ActivityWrapper
import com.netease.componentview.constant.AndroidLifeCycle
import com.netease.componentview.template.ConditionComponentView
import com.netease.gl.common.ui.dialog.PopupGameIdCardTips
import com.netease.gl.im.R
import com.netease.xcrash.Util

class GameIdCardComponentView : ConditionComponentView<View, String>(Util.d("")) {
  var show = false

  override fun isComponentViewFinish(): Boolean {
    return show
  }

  override fun onExecute(localActivityWrapper: ActivityWrapper,
                cycle: AndroidLifeCycle,
                cav: View?,
                s: String?)
  {
    // When the flag is already set or the view is null, nothing is scheduled and finish is not
    // called.
    if (!ChatTipsViewCache.chatroomGuideAlreadyShows && cav != null) {
      cav.postDelayed({
        // The visibility is checked inside the delayed block because it may change during the 200
        // ms wait.
        if (cav.visibility != View.VISIBLE) {
          finish(localActivityWrapper, false)
        } else {
          val childAt = cav.findViewById<FrameLayout>(R.id.fl_game_id)?.getChildAt(0)
          if (childAt != null) {
            show = true
            ChatTipsViewCache.chatroomGuideAlreadyShows = true
            val tips = PopupGameIdCardTips(localActivityWrapper.activity!!, childAt)
            tips.show(cav)
            tips.setOnDismissListener { finish(localActivityWrapper, true) }
          } else {
            finish(localActivityWrapper, false)
          }
        }
      }, 200)
    }
  }

  override fun priority(): Int {
    return 6
  }

  override fun viewId(): Int {
    return R.id.chat_reply
  }
}
