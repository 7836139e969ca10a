/*
 * Declares the native operations that the H5 side can call. These cover URL routing, feed posting,
 * recharge and game-selection pages, chat and chatroom pickers, and QR code pages. Callers reach
 * all of them through this single interface. Most parameters are nullable, so callers may pass
 * missing context or data, and each implementation decides how to treat null.
 */
package com.netease.gl.serviceh5

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.PostParams
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.model.Comment

interface IServiceH5Router {
    fun glRouterHandle(context: Context?, url:String?):Boolean
    /**
     * This is the same call as the overload above, but it also takes a Fragment as the host.
     */
    fun glRouterHandle(fragment: Fragment?, context: Context?, url:String?):Boolean
    fun glRouterCanHandle(url:String?):Boolean
    /**
     * Along with the URL, this takes originUrl as a separate argument, so an implementation
     * receives both addresses.
     */
    fun glRouterHandleOverrideUrl(context: Context?, url:String?,originUrl:String?):Boolean

    // 帖子发送相关
    fun startPostFeedActivity(postParams: PostParams?)
    fun recordFeedPostLocation(locationStr: String?)
    fun gotoCCLiveCbgAttractFromH5(context: Context?, squareId: String?, dataJson: String?)
    fun launchCCLiveListActivity(context: Context?, url: String?)
    fun isCircleMedalUserFragment(fragment: Fragment?):Boolean

    fun mobileGameRechargeHelperLaunchGameSelectFromH5(ctx: Context?)
    fun mobileGamePayLogHelperGetClickGameConfig(): AppConfigEntity?
    fun mobileGamePayLogHelperClkRechargeChangeGame(ctx: Context?)
    fun qrCodeCommandHelperSetMyActivityCode(codeJson: String?)
    fun startGuidanceActivity(activity: Activity?)
    fun launchCbgGameSelectActivityFromH5(
        context: Context?,
        type: String?,
        title: String?,
        url: String?
    )

    /**
     * These three overloads differ in their host (Activity or Fragment) and their payload (a
     * MsgAttachment or a picture path). Each one takes a requestCode.
     */
    fun startChatSelectActivity(activity: Activity?, attachment: MsgAttachment?, requestCode: Int)
    fun startChatSelectActivity(fragment: Fragment?, attachment: MsgAttachment?, requestCode: Int)
    /**
     * Unlike the other parameters here, sharePicturePath is non-nullable, so callers must supply a
     * path.
     */
    fun startChatSelectActivity(fragment: Fragment?, sharePicturePath: String, requestCode: Int)
    /**
     * @param fragment 可以是Activity/Fragment
     */
    fun startChatroomSelectActivity(fragment: Any?, attachment: MsgAttachment?, requestCode: Int)

    /**
     * This page is opened for a user id, and both the context and the uid may be null.
     */
    fun startQrCodePageActivityForPerson(context: Context?, uid: String?)

    /**
     * All three arguments are nullable, and the implementation decides what happens when one of
     * them is missing.
     */
    fun checkAndRepostCommentToFeed(feedEntity: FeedEntity?, comment: Comment?, squareId: String?)
}
