/*
 * Declares the operations this module calls on the host app: launching feed posting and chat
 * selection, recording a feed location, and building welcome screen intents. An implementation is
 * held in OAuthRouter.router.
 */
package com.netease.gl.serviceoauth

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
import com.netease.gl.geo.model.YixinImage
import com.netease.gl.servicefeed.feed.bean.PostParams

interface ServiceOAuthRouter {

    fun startPostFeedActivity(postParams: PostParams)

    /**
     * The two overloads differ only in what is shared, either plain text or a message attachment.
     */
    fun startChatSelectActivity(
        activity: Activity,
        messageText: String,
        sdkCallback: Boolean,
        requestCode: Int
    )

    fun startChatSelectActivity(
        activity: Activity,
        attachment: MsgAttachment,
        sdkCallback: Boolean,
        requestCode: Int
    )

    fun startChatSelectActivityForVideo(activity: FragmentActivity, video: YixinImage, requestCode: Int)

    fun recordFeedPostLocation(location: String)

    fun getWelcomeInitActivityIntent(context: Context): Intent

    fun getWelcomeActivityIntent(context: Context): Intent

    fun isWelcomeInited(): Boolean

}
