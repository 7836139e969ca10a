/*
 * Shows a one-time guide popup that highlights the radio-group switch on the chat screen.
 * onExecute needs an activity, that anchor view and a logged-in user, and it uses the shared
 * ChatTipsViewCache flag so the guide appears only once. PopupView is a full-screen transparent
 * window. About half a second after show is called, it cuts a hollow in its CoverageView around
 * the anchor's on-screen rect and places the bubble just below that rect. Dismissing the popup
 * finishes the component with true.
 */
package com.netease.gl.business.componentview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.netease.componentview.base.ActivityWrapper
import com.netease.componentview.constant.AndroidLifeCycle
import com.netease.componentview.template.ConditionComponentView
import com.netease.gl.glbase.dialog.SafePopupWindow
import com.netease.gl.glbase.statusbar.QMUIDeviceHelper
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.im.R
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.widget.customview.CoverageView
import com.netease.xcrash.Util

class ChatRoomPinMsgTipsView : ConditionComponentView<View, Any>(Util.d("")) {

    private var showed = false

    override fun isComponentViewFinish(): Boolean {
        return showed
    }

    override fun onExecute(activityWrapper: ActivityWrapper, androidLifeCycle: AndroidLifeCycle, targetView: View?, data: Any?) {
        // Each early return leaves the component unfinished, so a later execution can still show
        // the guide.
        val activity = activityWrapper.activity ?: return
        val view = activity.findViewById<View>(R.id.radio_group_switch) ?: return
        if (RepoHelper.isLogined().not()) {
            return
        }
        if (!ChatTipsViewCache.chatroomGuideAlreadyShows) {
            val popupView = PopupView(view.context)
            popupView.show(view)
            // The popup appears only after show's delay, so a listener attached right after show
            // still exists before the window is visible.
            popupView.setOnDismissListener(object : PopupWindow.OnDismissListener {
                override fun onDismiss() {
                    finish(activityWrapper, true)
                }
            })
            // Marked as shown as soon as it is scheduled, not on dismissal, so other instances
            // skip it even if it never becomes visible.
            ChatTipsViewCache.chatroomGuideAlreadyShows = true
            showed = true
        }
    }

    override fun priority(): Int {
        return 5
    }

    override fun viewId(): Int {
        return R.id.message_activity_list_view_container
    }

    class PopupView(context: Context) : SafePopupWindow(context) {
        lateinit var vBubble: View

        init {
            initContent(context)
        }

        fun initContent(context: Context) {
            val view = View.inflate(context, R.layout.popup_tips_chatroom_pin_msg, null)
            contentView = view
            vBubble = contentView.findViewById(R.id.v_bubble)
            // The window covers the whole screen, so its coordinates match the global coordinates
            // read in show.
            val w = ViewGroup.LayoutParams.MATCH_PARENT
            width = w
            height = ViewGroup.LayoutParams.MATCH_PARENT
            isFocusable = true
            isOutsideTouchable = true
            // With clipping off, the window may extend past the screen bounds, for example over
            // the status bar.
            isClippingEnabled = false
            if (QMUIDeviceHelper.isSMN9600()) {
                fitPopupWindowOverStatusBar()
            }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // A tap anywhere on the content dismisses it, which triggers the component's finish.
            view.setOnClickListener {
                dismiss()
            }
        }

        // Sets a private PopupWindow flag through reflection.
        @SuppressLint("DiscouragedPrivateApi")
        private fun fitPopupWindowOverStatusBar() {
            // If the field is missing or inaccessible, the error is only printed, and the popup
            // still opens with the default layout.
            try {
                val declaredField = PopupWindow::class.java.getDeclaredField(Util.d(""))
                declaredField.isAccessible = true
                // set Field value
                declaredField[this] = true
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }

        override fun dismiss() {
            super.dismiss()
        }

        fun show(anchor: View) {
            // Waits 500 ms so the anchor has been laid out and its global rect is valid.
            anchor.postDelayed({
                val rect = Rect()
                anchor.getGlobalVisibleRect(rect)
                val coverageView = contentView.findViewById<CoverageView>(R.id.coverage_view)
                // With 1dp = 2px and an anchor from x=100 to x=300, the hollow is 220px wide and
                // starts at x=92. That leaves 8px of margin on the left and 12px on the right.
                coverageView?.setHollowWithRect(
                    rect.width() + dp(10f), rect.height() + dp(10f),
                    rect.left - dp(4f), rect.top - dp(5f),
                    dp(8f), 0, 0
                )
                (vBubble.layoutParams as ViewGroup.MarginLayoutParams).let {
                    it.marginEnd = dp(9f)
                    // Places the bubble 8dp below the anchor's bottom edge, measured in the
                    // full-screen window shown at (0,0).
                    it.topMargin = rect.bottom + dp(8f)
                    vBubble.layoutParams = it
                }
                showAtLocation(anchor, Gravity.TOP or Gravity.START, 0, 0)
            }, 500)
        }

        private fun dp(value: Float): Int {
            return DisplayUtil.dip2px(contentView.context, value)
        }
    }
}
