/*
 * Implements ServiceAccountRouter by forwarding each call to app-level helpers, singletons and
 * activity starters, so the service-account module reaches these screens and utilities only
 * through the interface. The class holds no state. Every method is a one-line delegation or a type
 * or name check on its arguments. Its internal constructor limits creation to this module.
 */
package com.netease.gl.app

import android.app.Activity
import android.content.Context
import android.net.Uri

import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper
import com.netease.gl.router.GlRouter
import com.netease.gl.serviceaccount.ServiceAccountRouter
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity
import com.netease.gl.session.customerservice.activity.CustomerServiceMessageActivity
import com.netease.gl.ui.activity.FeedBackActivity
import com.netease.gl.ui.activity.GameRoleInfoActivity
import com.netease.gl.ui.activity.GuidanceActivity
import com.netease.gl.ui.activity.welcome.WelcomeActivity
import com.netease.xcrash.Util

/**
 * 服务供应 -- [com.netease.gl.serviceaccount.ServiceAccountRouter] 具体实现类
 *
 */

internal class ServiceAccountRouterImpl internal constructor() : ServiceAccountRouter {
	
	/**
	 * Reads currentFragment from the ActivityPathHelper singleton on every call; nothing is cached
	 * here.
	 */
	override fun activityPathHelperGetCurrentFragment(): Int {
		return ActivityPathHelper.getInstance().currentFragment
	}
	
	override fun gameCircleLogClkCommunity(location: String, id: String, type: String) {
		GameCircleLogHelper.clkCommunity(location, id, type)
	}
	
	override fun glRouterHandle(context: Context?, uri: Uri?): Boolean {
		// The Boolean from GlRouter is returned unchanged, and a null context or uri is passed
		// through as given.
		return GlRouter.getInstance().handle(context, uri)
	}
	
	/**
	 * 是否来自客服消息页面
	 */
	override fun isFromCustomerService(from: String?): Boolean {
		// Compares the simple class name, so from = "CustomerServiceMessageActivity" gives true,
		// while a null or fully qualified name gives false.
		return CustomerServiceMessageActivity::class.java.simpleName == from
	}
	
	override fun isFromMySelfTab(from: String?): Boolean {
		return Util.d("") == from
	}
	
	override fun isWelcomeActivity(pContext: Context): Boolean {
		// True for a WelcomeActivity instance or any subclass of it; any other Context, such as
		// the Application, gives false.
		return pContext is WelcomeActivity
	}
	
	override fun openGameCircle(context: Context?, id: String?) {
		GameCircleHelper.openGameCircle(context, id)
	}
	
	override fun openGameCircleAndRedirect(context: Context?, id: String?, url: String?) {
		GameCircleHelper.openGameCircleAndRedirect(context, id, url)
	}
	
	/**
	 * 跳转意见反馈页面
	 */
	override fun startFeedBackActivity(pContext: Context, urs: String?) {
		FeedBackActivity.start(pContext, urs)
	}
	
	override fun startGameRoleInfoActivity(context: Context, roleEntity: Any?) {
		// roleEntity is typed Any?, so a null or any type other than ChatRoleEntity is silently
		// ignored and no screen opens.
		if (roleEntity is ChatRoleEntity) {
			GameRoleInfoActivity.start(context, roleEntity)
		}
	}
	
	override fun startGuidanceActivity(activity: Activity?, routeInfo: String?, newUserNeedBindRole: Boolean) {
		GuidanceActivity.start(activity, routeInfo, newUserNeedBindRole)
	}
	
	override fun startWelcomeActivity(pContext: Context) {
		WelcomeActivity.start(pContext)
	}
	
	override fun startWelcomeActivityWithEvent(context: Context, objects: Any?, vararg extraPreEventIds: String) {
		// The spread operator forwards the vararg ids as an array; calling with no ids passes an
		// empty array.
		WelcomeActivity.startWithEvent(context, objects, *extraPreEventIds)
	}
}
