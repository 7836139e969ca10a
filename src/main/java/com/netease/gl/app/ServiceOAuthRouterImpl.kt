/*
 * Implements ServiceOAuthRouter by delegating to the welcome activities, the activity manager,
 * feed logging and the chat-select and post-feed screens. The two intent getters build explicit
 * intents without starting them, leaving the launch to the caller. Apart from
 * startPostFeedActivity, which prepares post logging and the params before starting the page, each
 * method is a single forwarding call with its arguments unchanged.
 */
package com.netease.gl.app

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.netease.gl.business.contact.activity.ChatSelectActivity
import com.netease.gl.compfeed.feed.log.FeedLogger
import com.netease.gl.compfeed.feed.log.loggers.PostFeedLogger
import com.netease.gl.compfeed.feed.post.activity.PostFeedActivity
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
import com.netease.gl.geo.model.YixinImage
import com.netease.gl.servicefeed.feed.bean.PostParams
import com.netease.gl.serviceoauth.ServiceOAuthRouter
import com.netease.gl.ui.activity.welcome.WelcomeActivity
import com.netease.gl.ui.activity.welcome.WelcomeInitActivity

/**
 * 服务供应 -- [com.netease.gl.serviceoauth.ServiceOAuthRouter] 具体实现类
 *
 */

internal class ServiceOAuthRouterImpl internal constructor() : ServiceOAuthRouter {
	
	/**
	 * Builds an explicit intent with no flags or extras; the caller adds any it needs and starts
	 * it.
	 */
	override fun getWelcomeActivityIntent(context: Context): Intent {
		return Intent(context, WelcomeActivity::class.java)
	}
	
	override fun getWelcomeInitActivityIntent(context: Context): Intent {
		return Intent(context, WelcomeInitActivity::class.java)
	}
	
	override fun isWelcomeInited(): Boolean {
		// Answers from the GLActivityManager singleton on each call; this class keeps no flag of
		// its own.
		return GLActivityManager.getInstance().isWelcomeInited()
	}
	
	/**
	 * 记录发帖原始入口
	 */
	override fun recordFeedPostLocation(location: String) {
		FeedLogger.recordFeedPostLocation(location)
	}
	
	/**
	 *  选择会话界面
	 */
	override fun startChatSelectActivity(activity: Activity, attachment: MsgAttachment, sdkCallback: Boolean, requestCode: Int) {
		ChatSelectActivity.start(activity, attachment, sdkCallback, requestCode)
	}
	
	/**
	 *  选择会话界面
	 *
	 *  @param messageText 要发送的文本
	 */
	override fun startChatSelectActivity(activity: Activity, messageText: String, sdkCallback: Boolean, requestCode: Int) {
		// This overload takes plain text in place of a MsgAttachment, and Kotlin picks it by the
		// second argument's type; both overloads forward sdkCallback and requestCode unchanged.
		ChatSelectActivity.start(activity, messageText, sdkCallback, requestCode)
	}
	
	/**
	 * 转发视频
	 */
	override fun startChatSelectActivityForVideo(activity: FragmentActivity, video: YixinImage, requestCode: Int) {
		// Unlike the other two chat-select entries, this one takes a FragmentActivity and has no
		// sdkCallback argument; only the video and requestCode are forwarded.
		ChatSelectActivity.startForVideo(activity, video, requestCode)
	}
	
	/**
	 * 启动[com.netease.gl.compfeed.feed.post.activity.PostFeedActivity]
	 * @param postParams 发帖参数实体
	 */
	override fun startPostFeedActivity(postParams: PostParams) {
		// Post logging is set up, and the params are flagged with setInitPostLogParams(true),
		// before PostFeedActivity.start receives the same object.
		PostFeedLogger.initParams(5, 1)
		postParams?.apply {
			setInitPostLogParams(true)
		}
		PostFeedActivity.start(postParams)
	}
}
