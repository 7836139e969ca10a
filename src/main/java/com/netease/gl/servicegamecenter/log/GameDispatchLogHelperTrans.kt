/*
 * Adapts the IGameDispatchLogHelper interface onto the GameDispatchLogHelper object, so code that
 * holds the interface reaches the same click and exposure logging calls. Every override first
 * offers its call to PatchProxy through the shared changeQuickRedirect field. If the result
 * reports isSupported, the method returns at once; otherwise it forwards its arguments to a
 * GameDispatchLogHelper method. The companion creates the single instance lazily, and its getter
 * repeats a patch check on each read before falling back to that cached object. Apart from that
 * instance and the redirect field, no state is kept.
 */
package com.netease.gl.servicegamecenter.log

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

/**
 * The constructor is private, so instances come only from the companion's lazy delegate or from a
 * patched result, and outside code reaches the helper through instance.
 */
class GameDispatchLogHelperTrans private constructor() : IGameDispatchLogHelper {
	companion object {
		/**
		 * Kotlin's lazy builds this once, on first access, and by default synchronizes so that
		 * concurrent first reads share one object. The patch check here runs only at that moment.
		 * Whatever it yields, a patched object or a new GameDispatchLogHelperTrans, stays cached,
		 * and later changes to changeQuickRedirect do not replace it.
		 */
		private val instanceDelegate by lazy {
			// This check passes a null receiver and true for the flag, while the instance getter
			// below passes the companion and false. The empty argument and type arrays match a
			// call with no parameters.
			val result = PatchProxy.proxy(
				arrayOf<Any>(),
				null,
				GameDispatchLogHelperTrans.changeQuickRedirect,
				true,
				110454,
				arrayOf<Class<*>>(),
				GameDispatchLogHelperTrans::class.java
			)
			// A supported result is cast to GameDispatchLogHelperTrans. A result of another type
			// throws ClassCastException inside the initializer, and because lazy stores no value
			// after a failed initializer, the next read runs the initializer again.
			if (result.isSupported) {
				val patchProxyResult = result.result as GameDispatchLogHelperTrans
				return@lazy patchProxyResult
			} else {
				return@lazy GameDispatchLogHelperTrans()
			}
		}
		/**
		 * Each read asks PatchProxy again, so a redirect set after the lazy object was built can
		 * still hand back a different instance on each read. Only when the result is unsupported
		 * does the getter return the cached instanceDelegate, building it on the first such read.
		 */
		val instance: GameDispatchLogHelperTrans
			get() = run {
				val result = PatchProxy.proxy(
					arrayOf<Any>(),
					this,
					GameDispatchLogHelperTrans.changeQuickRedirect,
					false,
					110455,
					arrayOf<Class<*>>(),
					GameDispatchLogHelperTrans::class.java
				)
				// The same cast applies as in the initializer, and the value of this if expression
				// is what run returns.
				if (result.isSupported) {
					result.result as GameDispatchLogHelperTrans
				} else instanceDelegate
			}
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}

	override fun clkAutoDeleteButton(option: String) {
		// Arguments go into the array in the same order as the entries of the Class array. If a
		// signature changes, both arrays and the forwarded call must change together and stay
		// aligned.
		if (PatchProxy.proxy(
				arrayOf<Any>(option),
				this,
				GameDispatchLogHelperTrans.changeQuickRedirect,
				false,
				110444,
				arrayOf<Class<*>>(String::class.java),
				Void.TYPE
			).isSupported
		) {
			// A supported result means the patched code already handled the call, so the
			// forwarding below is skipped and nothing reaches GameDispatchLogHelper.
			return
		}
		// This line is reached only when no patch took the call, and it passes the option string
		// through unchanged.
		GameDispatchLogHelper.clkAutoDeleteButton(option)
	}

	override fun clkClearDownloadList() {
		if (PatchProxy.proxy(
				arrayOf<Any>(),
				this,
				GameDispatchLogHelperTrans.changeQuickRedirect,
				false,
				110438,
				arrayOf<Class<*>>(),
				Void.TYPE
			).isSupported
		) {
			return
		}
		GameDispatchLogHelper.clkClearDownloadList()
	}

	override fun clkClearDownloadListPopups(option: String) {
		if (PatchProxy.proxy(
				arrayOf<Any>(option),
				this,
				GameDispatchLogHelperTrans.changeQuickRedirect,
				false,
				110440,
				arrayOf<Class<*>>(String::class.java),
				Void.TYPE
			).isSupported
		) {
			return
		}
		GameDispatchLogHelper.clkClearDownloadListPopups(option)
	}

	override fun clkGameCenterManagement() {
		if (PatchProxy.proxy(
				arrayOf<Any>(),
				this,
				GameDispatchLogHelperTrans.changeQuickRedirect,
				false,
				110436,
				arrayOf<Class<*>>(),
				Void.TYPE
			).isSupported
		) {
			return
		}
		GameDispatchLogHelper.clkGameCenterManagement()
	}

	/**
	 * pageId comes before squareId in the patch argument array, the Class array and the forwarded
	 * call alike, so a redirect sees the same values in the same order.
	 */
	override fun clkGameCenterManagementDelete(pageId: String, squareId: String) {
		if (PatchProxy.proxy(
				arrayOf<Any>(pageId, squareId),
				this,
				GameDispatchLogHelperTrans.changeQuickRedirect,
				false,
				110442,
				arrayOf<Class<*>>(String::class.java, String::class.java),
				Void.TYPE
			).isSupported
		) {
			return
		}
		GameDispatchLogHelper.clkGameCenterManagementDelete(pageId, squareId)
	}

	override fun clkGameCenterManagementMore(pageId: String, squareId: String) {
		if (PatchProxy.proxy(
				arrayOf<Any>(pageId, squareId),
				this,
				GameDispatchLogHelperTrans.changeQuickRedirect,
				false,
				110441,
				arrayOf<Class<*>>(String::class.java, String::class.java),
				Void.TYPE
			).isSupported
		) {
			return
		}
		GameDispatchLogHelper.clkGameCenterManagementMore(pageId, squareId)
	}

	override fun clkGameCenterManagementSettings() {
		if (PatchProxy.proxy(
				arrayOf<Any>(),
				this,
				GameDispatchLogHelperTrans.changeQuickRedirect,
				false,
				110437,
				arrayOf<Class<*>>(),
				Void.TYPE
			).isSupported
		) {
			return
		}
		GameDispatchLogHelper.clkGameCenterManagementSettings()
	}

	/**
	 * This is the widest call in the class. All five strings go into the patch array and into
	 * GameDispatchLogHelper in one order: pageId, squareId, option, giftType, vipLevel. Reordering
	 * the parameters must therefore be mirrored in all three places.
	 */
	override fun clkGameDownloadPopups(pageId: String, squareId: String, option: String, giftType: String, vipLevel: String) {
		if (PatchProxy.proxy(
				arrayOf<Any>(pageId, squareId, option, giftType, vipLevel),
				this,
				GameDispatchLogHelperTrans.changeQuickRedirect,
				false,
				110432,
				arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java),
				Void.TYPE
			).isSupported
		) {
			return
		}
		GameDispatchLogHelper.clkGameDownloadPopups(pageId, squareId, option, giftType, vipLevel)
	}

	override fun clkGameSubscribePopups(pageId: String, squareId: String, option: String) {
		if (PatchProxy.proxy(
				arrayOf<Any>(pageId, squareId, option),
				this,
				GameDispatchLogHelperTrans.changeQuickRedirect,
				false,
				110449,
				arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java),
				Void.TYPE
			).isSupported
		) {
			return
		}
		GameDispatchLogHelper.clkGameSubscribePopups(pageId, squareId, option)
	}

	override fun clkGameSubscribeSucPopups(pageId: String, squareId: String, type: String, option: String) {
		if (PatchProxy.proxy(
				arrayOf<Any>(pageId, squareId, type, option),
				this,
				GameDispatchLogHelperTrans.changeQuickRedirect,
				false,
				110451,
				arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java, String::class.java),
				Void.TYPE
			).isSupported
		) {
			return
		}
		GameDispatchLogHelper.clkGameSubscribePopups(pageId, squareId, option)
	}

	override fun clkGodlikePermissionPopups(pageId: String, squareId: String, option: String) {
		if (PatchProxy.proxy(
				arrayOf<Any>(pageId, squareId, option),
				this,
				GameDispatchLogHelperTrans.changeQuickRedirect,
				false,
				110447,
				arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java),
				Void.TYPE
			).isSupported
		) {
			return
		}
		GameDispatchLogHelper.clkGodlikePermissionPopups(pageId, squareId, option)
	}

	override fun clkInstallPermissionPopups(pageId: String, squareId: String, option: String) {
		if (PatchProxy.proxy(
				arrayOf<Any>(pageId, squareId, option),
				this,
				GameDispatchLogHelperTrans.changeQuickRedirect,
				false,
				110435,
				arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java),
				Void.TYPE
			).isSupported
		) {
			return
		}
		GameDispatchLogHelper.clkInstallPermissionPopups(pageId, squareId, option)
	}

	override fun clkWechatRemaindingButton() {
		if (PatchProxy.proxy(
				arrayOf<Any>(),
				this,
				GameDispatchLogHelperTrans.changeQuickRedirect,
				false,
				110445,
				arrayOf<Class<*>>(),
				Void.TYPE
			).isSupported
		) {
			return
		}
		GameDispatchLogHelper.clkWechatRemaindingButton()
	}

	override fun clk_wifi_download_button(option: String) {
		if (PatchProxy.proxy(
				arrayOf<Any>(option),
				this,
				GameDispatchLogHelperTrans.changeQuickRedirect,
				false,
				110443,
				arrayOf<Class<*>>(String::class.java),
				Void.TYPE
			).isSupported
		) {
			return
		}
		GameDispatchLogHelper.clk_wifi_download_button(option)
	}

	/**
	 * The parameter order here is pageId, visitLocation, squareId, unlike most methods here, where
	 * pageId is followed directly by squareId. The patch arrays and the forwarded call keep this
	 * same order.
	 */
	override fun expBindChannelToOfficial(pageId: String, visitLocation: String, squareId: String) {
		if (PatchProxy.proxy(
				arrayOf<Any>(pageId, visitLocation, squareId),
				this,
				GameDispatchLogHelperTrans.changeQuickRedirect,
				false,
				110453,
				arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java),
				Void.TYPE
			).isSupported
		) {
			return
		}
		GameDispatchLogHelper.expBindChannelToOfficial(pageId, visitLocation, squareId)
	}

	override fun exposureClearDownloadListPopups() {
		if (PatchProxy.proxy(
				arrayOf<Any>(),
				this,
				GameDispatchLogHelperTrans.changeQuickRedirect,
				false,
				110439,
				arrayOf<Class<*>>(),
				Void.TYPE
			).isSupported
		) {
			return
		}
		GameDispatchLogHelper.exposureClearDownloadListPopups()
	}

	/**
	 * This method takes only pageId and squareId but ends in the four-argument
	 * exposureGameDownloadPopups of GameDispatchLogHelper, supplying the last two arguments
	 * itself.
	 */
	override fun exposureDownloadPopups(pageId: String, squareId: String) {
		if (PatchProxy.proxy(
				arrayOf<Any>(pageId, squareId),
				this,
				GameDispatchLogHelperTrans.changeQuickRedirect,
				false,
				110433,
				arrayOf<Class<*>>(String::class.java, String::class.java),
				Void.TYPE
			).isSupported
		) {
			return
		}
		// giftType comes from Util.d and vipLevel from a fixed literal, so callers of this method
		// cannot set either value.
		GameDispatchLogHelper.exposureGameDownloadPopups(pageId, squareId, Util.d(""), "")
	}

	/**
	 * Unlike exposureDownloadPopups, this method passes the caller's giftType and vipLevel
	 * straight through, although both methods reach the same GameDispatchLogHelper call.
	 */
	override fun exposureGameDownloadPopups(pageId: String, squareId: String, giftType: String, vipLevel: String) {
		if (PatchProxy.proxy(
				arrayOf<Any>(pageId, squareId, giftType, vipLevel),
				this,
				GameDispatchLogHelperTrans.changeQuickRedirect,
				false,
				110431,
				arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java, String::class.java),
				Void.TYPE
			).isSupported
		) {
			return
		}
		GameDispatchLogHelper.exposureGameDownloadPopups(pageId, squareId, giftType, vipLevel)
	}

	override fun exposureGameSubscribePopups(pageId: String, squareId: String) {
		if (PatchProxy.proxy(
				arrayOf<Any>(pageId, squareId),
				this,
				GameDispatchLogHelperTrans.changeQuickRedirect,
				false,
				110448,
				arrayOf<Class<*>>(String::class.java, String::class.java),
				Void.TYPE
			).isSupported
		) {
			return
		}
		GameDispatchLogHelper.exposureGameSubscribePopups(pageId, squareId)
	}

	override fun exposureGameSubscribeSucPopups(pageId: String, squareId: String, type: String) {
		if (PatchProxy.proxy(
				arrayOf<Any>(pageId, squareId, type),
				this,
				GameDispatchLogHelperTrans.changeQuickRedirect,
				false,
				110450,
				arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java),
				Void.TYPE
			).isSupported
		) {
			return
		}
		GameDispatchLogHelper.exposureGameSubscribeSucPopups(pageId, squareId, type)
	}

	override fun exposureGodlikePermissionPopups(pageId: String, squareId: String) {
		if (PatchProxy.proxy(
				arrayOf<Any>(pageId, squareId),
				this,
				GameDispatchLogHelperTrans.changeQuickRedirect,
				false,
				110446,
				arrayOf<Class<*>>(String::class.java, String::class.java),
				Void.TYPE
			).isSupported
		) {
			return
		}
		GameDispatchLogHelper.exposureGodlikePermissionPopups(pageId, squareId)
	}

	override fun exposureInstallPermissionPopups(pageId: String, squareId: String) {
		if (PatchProxy.proxy(
				arrayOf<Any>(pageId, squareId),
				this,
				GameDispatchLogHelperTrans.changeQuickRedirect,
				false,
				110434,
				arrayOf<Class<*>>(String::class.java, String::class.java),
				Void.TYPE
			).isSupported
		) {
			return
		}
		GameDispatchLogHelper.exposureInstallPermissionPopups(pageId, squareId)
	}

	/**
	 * Only squareId is offered to the patch and forwarded, so the Class array holds a single
	 * String entry.
	 */
	override fun gameDownloadComplete(squareId: String) {
		if (PatchProxy.proxy(
				arrayOf<Any>(squareId),
				this,
				GameDispatchLogHelperTrans.changeQuickRedirect,
				false,
				110452,
				arrayOf<Class<*>>(String::class.java),
				Void.TYPE
			).isSupported
		) {
			return
		}
		GameDispatchLogHelper.gameDownloadComplete(squareId)
	}
}
