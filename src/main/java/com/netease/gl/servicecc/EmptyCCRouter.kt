/*
 * Provides a do-nothing ICCRouter. isInLiveRoom and isCCLiveRoomActivity report false and
 * createCCLiveListFragment yields null. Every launch, view and list-page call only shows a toast
 * through showCCEmptyTip, and the animation, exit, web-window and at-user hooks do nothing.
 */
package com.netease.gl.servicecc

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util

class EmptyCCRouter :ICCRouter{

    /**
     * Returns null, so callers get no list fragment and have to handle the nullable return type.
     */
    override fun createCCLiveListFragment(appConfigEntity: AppConfigEntity?): Fragment? {
        return null
    }

    override fun isInLiveRoom(): Boolean {
        return false
    }

    /**
     * All launch and view paths go through this helper. A null context skips the toast instead of
     * failing, and the message text comes from Util.d.
     */
    private fun showCCEmptyTip(context: Context?) {
        if (context != null) {
            ToastUtil.showToast(context, Util.d(""))
        }
    }

    /**
     * The param object is ignored; only the context is used, to show the tip.
     */
    override fun launchCCLiveRoom(context: Context?, param: LaunchCCLiveRoomParam) {
        showCCEmptyTip(context)
    }

    /**
     * Room, channel, type and extra params are all ignored.
     */
    override fun viewCCLiveRoom(context: Context?, roomId: String?, channelId: String?, roomType: Int, motive: String?, appKey: String?, roomExtParam: CCRoomExtParams) {
        showCCEmptyTip(context)
    }

    /**
     * The animation hooks leave the passed views unchanged.
     */
    override fun playEntryAnim(viewGroup: ViewGroup?, imageView: ImageView?, isInFeed: Boolean) {
    }

    override fun playEntryIconAnim(imageView: ImageView?, isInFeed: Boolean) {
    }

    override fun playEntryIconAnimAfterName(imageView: ImageView?, isInFeed: Boolean) {
    }

    /**
     * There is nothing to leave, since isInLiveRoom always reports false here.
     */
    override fun exitLiveRoom() {

    }

    /**
     * The URL is ignored and no page opens.
     */
    override fun launchCCLiveListPage(context: Context?, url: String?) {
        showCCEmptyTip(context)
    }

    /**
     * webView is non-null by type but is never touched.
     */
    override fun handleWebFlowLiveWindow(webView: View, action: String?, roomId: String?, channelId: String?, anchorCCId: String?, inRoom: Boolean?, motive: String?, gameType: String?) {
    }

    /**
     * Every launchCCLiveRoom overload reduces to the same tip, whatever entity or extras it
     * receives.
     */
    override fun launchCCLiveRoom(context: Context?, ccLiveEntity: CCLiveEntity?, motive: String?) {
        showCCEmptyTip(context)
    }

    override fun launchCCLiveRoom(context: Context?, ccLiveEntity: CCLiveEntity?, hint: String?, motive: String?, appKey: String?) {
        showCCEmptyTip(context)
    }

    override fun launchCCLiveRoom(context: Context?, ccLiveEntity: CCLiveEntity?, hint: String?, motive: String?, appKey: String?, needEnterAnim: Boolean) {
        showCCEmptyTip(context)
    }

    override fun launchCCLiveRoom(
        context: Context?,
        ccLiveEntity: CCLiveEntity?,
        hint: String?,
        motive: String?,
        appKey: String?,
        roomExtParam: CCRoomExtParams
    ) {
        showCCEmptyTip(context)
    }

    /**
     * Returns false for any activity, null included.
     */
    override fun isCCLiveRoomActivity(activity: Activity?): Boolean {
        return false
    }

    override fun atUserFromGameCard(godLikeUid: String?) {
    }
}
