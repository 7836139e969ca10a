/*
 * Implements ShareListener so that each share step is logged and reported. preShare and postShare
 * each build a map from the ShareOption's log fields, the platform's log label and the activity's
 * page id, then send it to the event tracker. postShare then writes the platform and result into
 * the OnLynxShareParams share object and calls its onSuccess. The contact, chatroom and more hooks
 * pass through to the option's shareToContactListener when one is set, and toast shows text
 * through ToastUtil.
 */
package com.netease.gl.service.rn.lynx.util

import android.content.Context
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.rn.component.Sdks
import com.netease.gl.service.rn.lynx.module.OnLynxShareParams
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.gl.serviceshare.share.ShareItem
import com.netease.gl.serviceshare.share.ShareListener
import com.netease.gl.serviceshare.share.ShareOption
import com.netease.xcrash.Util

class DoShareListener(private val shareOption: ShareOption, private val activity: GLActivity, private val onShareParams: OnLynxShareParams) : ShareListener {

    override fun preShare(platform: String, title: String, url: String) {
        // A platform missing from platformLogMap gives null through the as String? cast, and that
        // null is passed to putWithoutEmpty instead of throwing.
        val builder: IEventTracker.MapBuilder = IEventTracker.MapBuilder()
        builder.putWithoutEmpty(Util.d(""), shareOption.getContentTypeForLog())
        builder.putWithoutEmpty(Util.d(""), shareOption.getContentDetailForLog())
        builder.putWithoutEmpty(Util.d(""), (Sdks.serviceShareSdk.shareUtil().platformLogMap().get(platform) as String?))
        builder.putWithoutEmpty(Util.d(""), Util.d(""))
        builder.putWithoutEmpty(Util.d(""), shareOption.getLocationForLog())
        builder.putWithoutEmpty(Util.d(""), PageUtils.findPageId(activity))
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
    }

    /**
     * Logs the same fields as preShare, with the status label from statusLogMap in the fourth
     * entry. It reports to the Lynx side only when a share object exists. A status of 1 sets state
     * to true, and any other status, such as 0 or 2, sets it to false; onSuccess is called in both
     * cases.
     */
    override fun postShare(context: Context, status: Int, platform: String, title: String, url: String) {
        val builder: IEventTracker.MapBuilder = IEventTracker.MapBuilder()
        builder.putWithoutEmpty(Util.d(""), shareOption.getContentTypeForLog())
        builder.putWithoutEmpty(Util.d(""), shareOption.getContentDetailForLog())
        builder.putWithoutEmpty(Util.d(""), (Sdks.serviceShareSdk.shareUtil().platformLogMap().get(platform) as String?))
        builder.putWithoutEmpty(Util.d(""), (Sdks.serviceShareSdk.shareUtil().statusLogMap().get(status) as String?))
        builder.putWithoutEmpty(Util.d(""), shareOption.getLocationForLog())
        builder.putWithoutEmpty(Util.d(""), PageUtils.findPageId(activity))
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())

        if(onShareParams.share != null){
            onShareParams.share.setSocialNetwork(platform)
            onShareParams.share.state = status == 1
            onShareParams.onSuccess()
        }
    }

    /**
     * The shareOption argument is forwarded as given, while the null check and the target listener
     * come from the option held by this listener, which may be a different object.
     */
    override fun postShareToContact(shareItem: ShareItem, shareOption: ShareOption) {
        if(this.shareOption.shareToContactListener != null){
            this.shareOption.shareToContactListener.postShareToContact(shareItem, shareOption)
        }
    }

    /**
     * Nothing happens when no shareToContactListener was set on the option; the same holds for
     * postShareMore.
     */
    override fun postShareToChatroom() {
        if(shareOption.shareToContactListener != null){
            shareOption.shareToContactListener.postShareToChatroom()
        }
    }

    override fun postShareMore() {
        if(shareOption.shareToContactListener != null){
            shareOption.shareToContactListener.postShareMore()
        }
    }

    override fun toast(context: Context, text: String) {
        ToastUtil.showToast(context, text)
    }

}
