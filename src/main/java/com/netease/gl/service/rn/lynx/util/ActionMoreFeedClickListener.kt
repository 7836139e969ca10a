/*
 * Turns a share-menu click into a feed post. A logged-out user is sent to login. Otherwise the
 * listener posts a LynxShareEvent, builds a feed draft from the share params, attaches external
 * info when actId or refer is present, and opens the post-feed screen through the router. Any
 * Exception from these steps is caught and printed, so it never reaches the click caller.
 */
package com.netease.gl.service.rn.lynx.util

import android.app.Activity
import android.text.TextUtils

import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.rn.component.Sdks
import com.netease.gl.service.rn.component.ServiceRnRouter
import com.netease.gl.service.rn.lynx.event.LynxShareEvent
import com.netease.gl.service.rn.lynx.module.OnLynxShareParams
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.servicefeed.feed.bean.PostParams
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import com.netease.gl.servicefeed.feed.model.FeedExternalInfo
import com.netease.gl.serviceshare.share.ui.ActionItem
import com.netease.xcrash.Util

class ActionMoreFeedClickListener(
    private val context: Activity,
    private val onShareParams: OnLynxShareParams,
    private val shareUrl: String,
    private val title: String
) : ActionItem.OnActionClickListener {

    override fun onClick() {
        try {
            // When logged out, only the login screen starts: no event is posted and no draft is
            // built, so the user has to click again after logging in.
            if (!RepoHelper.isLogined()) {
                Sdks.serviceAccountSdk.ui().startLogin(
                    LoginIntentBuilder.with(context)
                )
            } else {
                // Code 8 and the params' callback are posted before the draft is built.
                val event = LynxShareEvent(onShareParams.lynxCallBack, 8)
                EventbusUtil.post(event)
                ServiceRnRouter.getRouter()?.recordFeedPostLocation(Util.d(""))
                // Each getter is given a default: shareUrl for the link, title for the title, null
                // for the image URL, and empty strings for the description and local image path.
                val entity = FeedDraftEntity.buildDraftEntity(1,null,
                    onShareParams.getDesc(""),null, null, onShareParams.getLink(shareUrl),
                    onShareParams.getImgUrl(null), onShareParams.getImgLocalPath(""),
                    onShareParams.getTitle(title),null,null,null)
                // External info is attached when either actId or refer is non-empty.
                if ((onShareParams != null && !TextUtils.isEmpty(onShareParams.actId)) || !TextUtils.isEmpty(onShareParams.refer)) {
                    // If the draft has no draftEntity or no feedContent, the external info is
                    // dropped and posting continues without it.
                    if (entity.draftEntity != null && entity.draftEntity.feedContent != null) {
                        entity.draftEntity.feedContent.feedExternalInfo = FeedExternalInfo(onShareParams.actId, onShareParams.refer, Util.d(""))
                    }
                }
                // squareId becomes the post's app config entity id, and the draft travels with the
                // params to the post screen.
                val postParams = PostParams(context).setAppConfigEntityId(onShareParams.squareId)
                    .setFeedDraftEntity(entity)
                ServiceRnRouter.getRouter()?.startPostFeedActivity(postParams)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
