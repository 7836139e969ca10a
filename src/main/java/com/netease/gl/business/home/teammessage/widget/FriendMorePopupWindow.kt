/*
 * Shows a full-screen popup menu with three entries: create a group, search to add a friend or
 * group, and add a chatroom. Each entry logs a click and then closes the menu. The init block
 * inflates the binding and sets up all listeners and window settings. Callers then call show,
 * which places the content box from the anchor's window position and displays the popup. Tapping
 * any empty part of the full-screen root also closes it, and both show and dismiss catch and print
 * any exception.
 */
package com.netease.gl.business.home.teammessage.widget

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.netease.gl.ImSdks
import com.netease.gl.business.chatroomlist.ChatroomPickActivity
import com.netease.gl.business.home.log.MsgTabLogHelper
import com.netease.gl.glbase.dialog.SafePopupWindow
import com.netease.gl.glbase.log.page.core.PageItem
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.statusbar.QMUIDeviceHelper
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.PopupWindowFriendsMoreBinding
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.minor.MinorHelper
import com.netease.gl.service.base.util.GLRiskControlManager
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.xcrash.Util

class FriendMorePopupWindow(
    val context: Context,
    val fragment: Fragment,
    private val anchorView: View
) : SafePopupWindow() {

    /**
     * Inflated with no parent; initContent later makes its root the popup's contentView.
     */
    private val mBinding: PopupWindowFriendsMoreBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.popup_window_friends_more, null, false)

    init {
        // Initializers and init blocks run in declaration order, so mBinding is already inflated
        // here.
        initContent()
    }

    /**
     * Sets a private boolean field of PopupWindow, whose name comes from Util.d, through
     * reflection. If the field is missing or not accessible, the error is printed and the popup
     * keeps its default behaviour.
     */
    private fun fitPopupWindowOverStatusBar(needFullScreen: Boolean) {
        try {
            val declaredField = PopupWindow::class.java.getDeclaredField(Util.d(""))
            declaredField.isAccessible = true
            declaredField[this] = needFullScreen
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    private fun initContent() {
        // 隐藏添加频道入口
        if (MinorHelper.isMinorMode() || Sdks.serviceConfig.abtestHelper().isIMV2()) {
            // GONE, not INVISIBLE, so the hidden entry takes no space in the menu.
            mBinding.layoutAddChatroom.visibility = View.GONE
        }
        mBinding.layoutChatGroupChat.setOnClickListener {
            NimUIKitImpl.getMessageHomeEventListener().jumpCreateGroup(context)
            // The fragment must resolve to a page id, or the !! below throws.
            val pageId = PageUtils.findPageId(fragment)
            MsgTabLogHelper.clkMsgTab(pageId!!, Util.d(""), null)
            MsgTabLogHelper.clkImAddEntrance(pageId, Util.d(""))
            dismiss()
        }

        mBinding.layoutAddFriendOrGroup.setOnClickListener {
            // Search opens only if the risk check passes and the fragment is a GLFragment whose
            // checkAuthState returns true. Any other fragment gives null, which is not true, so
            // nothing opens. The click log and dismiss run either way.
            if (GLRiskControlManager.checkRiskTypeAndToast(GLRiskControlManager.RiskType.FORBIDDEN_SEARCH) &&
                (fragment as? GLFragment)?.checkAuthState(false, {
                    ImSdks.serviceAccount.ui().startLogin(LoginIntentBuilder.with(context))
                }) == true
            ) {
                // The cast throws if the fragment does not implement PageItem.
                NimUIKitImpl.getMessageHomeEventListener().jumpSearch(
                    context,
                    PageUtils.getPageKey(fragment as PageItem),
                    Util.d("")
                )
            }
            MsgTabLogHelper.clkImAddEntrance(PageUtils.findPageId(fragment)!!, Util.d(""))
            dismiss()
        }
        mBinding.layoutAddChatroom.setOnClickListener {
            ChatroomPickActivity.start(context)
            MsgTabLogHelper.clkImAddEntrance(PageUtils.findPageId(fragment)!!, Util.d(""))
            dismiss()
        }
        mBinding.root.setOnClickListener {
            dismiss()
        }
        contentView = mBinding.root
        // MATCH_PARENT in both directions lets the transparent root cover the whole window, so the
        // root click listener catches taps outside the menu.
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        isFocusable = false
        isOutsideTouchable = false
        // With clipping off, the window may extend past the screen edges.
        isClippingEnabled = false

        // for SMN9600
        if (QMUIDeviceHelper.isSMN9600()) {
            fitPopupWindowOverStatusBar(true)
        }
    }

    /**
     * Sets the menu's top-left from the anchor's window position. At density 3, an anchor at (900,
     * 100) gives a left margin of 900 - 348 = 552 and a top margin of 100 + 84 = 184. If llContent
     * does not have LinearLayout params, no margin is set.
     */
    private fun setViewPos() {
        val location = IntArray(2)
        this.anchorView.getLocationInWindow(location)
        val layoutParams = mBinding.llContent.layoutParams as? LinearLayout.LayoutParams
        layoutParams?.setMargins(
            location[0] - ScreenUtil.dip2px(116f),
            location[1] + ScreenUtil.dip2px(28f),
            0,
            0
        )
    }

    /**
     * Calls from the listeners end up here, so any error from a detached window is printed instead
     * of crashing.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun show(rootView: View) {
        try {
            setViewPos()
            // Offsets are 0 because a full-window popup with CENTER gravity has no room to shift.
            // Placement comes only from the margins set by setViewPos.
            showAtLocation(rootView, Gravity.CENTER, 0, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
