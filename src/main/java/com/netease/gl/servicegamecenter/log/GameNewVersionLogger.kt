/*
 * Sends CPS download-remind and install popup events to the tracker returned by
 * Sdks.serviceLogSdk.eventTracker(). Each function first offers its arguments to PatchProxy
 * through the object's changeQuickRedirect field and returns early when the result is supported.
 * Otherwise it builds a HashMap of its string arguments under keys from Util.d and passes that
 * map, with an event name, to trackEvent. The status values are computed from StringDecrept.de
 * once, when the object is first initialized.
 */
package com.netease.gl.servicegamecenter.log

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.base.componnet.Sdks
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

object GameNewVersionLogger {

	@JvmField
	var changeQuickRedirect: ChangeQuickRedirect? = null

	val STATUS_NEW_VERSION = StringDecrept.de("")
	val STATUS_DIFFERENT_PACKAGE = StringDecrept.de("")
	val STATUS_EXIT_TASK = StringDecrept.de("")

	val STATUS_NEW_VERSION_CLK_DOWNLOAD = STATUS_NEW_VERSION
	val STATUS_NEW_VERSION_CLK_INSTALL = STATUS_DIFFERENT_PACKAGE
	val STATUS_DIFFERENT_PACKAGE_CLK_DOWNLOAD = STATUS_EXIT_TASK
	val STATUS_DIFFERENT_PACKAGE_CLK_INSTALL = StringDecrept.de("")
	val STATUS_EXIT_TASK_CLK_CONTINUE = StringDecrept.de("")
	val STATUS_EXIT_TASK_CLK_REDOWNLOAD = StringDecrept.de("")

	/**
	 * Each argument becomes one map entry. Adding a field therefore needs a new parameter, a new
	 * map entry, and matching entries in both patch arrays.
	 */
	fun exposure_cps_download_remind_popups(appKey: String, gameName: String, url: String, status: String) {
		if (PatchProxy.proxy(
				arrayOf<Any>(appKey, gameName, url, status),
				this,
				changeQuickRedirect,
				false,
				110471,
				arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java, String::class.java),
				Void.TYPE
			).isSupported
		) {
			return
		}
		// hashMapOf lets a later pair overwrite an earlier one that has an equal key, so the four
		// Util.d keys must differ for all four values to reach trackEvent.
		Sdks.serviceLogSdk.eventTracker()
			.trackEvent(Util.d(""), hashMapOf(
				Util.d("") to appKey,
				Util.d("") to gameName,
				Util.d("") to url,
				Util.d("") to status,
			))
	}

	fun exposure_cps_install_popups(appKey: String, gameName: String) {
		if (PatchProxy.proxy(
				arrayOf<Any>(appKey, gameName),
				this,
				changeQuickRedirect,
				false,
				110473,
				arrayOf<Class<*>>(String::class.java, String::class.java),
				Void.TYPE
			).isSupported
		) {
			return
		}
		Sdks.serviceLogSdk.eventTracker()
			.trackEvent(Util.d(""), hashMapOf(
				Util.d("") to appKey,
				Util.d("") to gameName
			))
	}

	/**
	 * This takes the same four arguments as exposure_cps_download_remind_popups plus clkType, and
	 * stores each as its own map entry.
	 */
	fun clk_cps_download_remind_popups(appKey: String, gameName: String, url: String, status: String, clkType: String) {
		if (PatchProxy.proxy(
				arrayOf<Any>(appKey, gameName, url, status, clkType),
				this,
				changeQuickRedirect,
				false,
				110472,
				arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java),
				Void.TYPE
			).isSupported
		) {
			return
		}
		Sdks.serviceLogSdk.eventTracker()
			.trackEvent(Util.d(""), hashMapOf(
				Util.d("") to appKey,
				Util.d("") to gameName,
				Util.d("") to url,
				Util.d("") to status,
				Util.d("") to clkType
			))
	}

	/**
	 * This mirrors exposure_cps_install_popups with clkType added as a third entry, and it uses
	 * its own patch id and a three-entry Class array.
	 */
	fun clk_cps_install_popups(appKey: String, gameName: String, clkType: String) {
		if (PatchProxy.proxy(
				arrayOf<Any>(appKey, gameName, clkType),
				this,
				changeQuickRedirect,
				false,
				110474,
				arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java),
				Void.TYPE
			).isSupported
		) {
			return
		}
		Sdks.serviceLogSdk.eventTracker()
			.trackEvent(Util.d(""), hashMapOf(
				Util.d("") to appKey,
				Util.d("") to gameName,
				Util.d("") to clkType
			))
	}
}
