/*
 * Keeps one process-wide floating window that is either absent, a floating video or a floating
 * live stream, tracked in floatType so that at most one is up at a time. App background and
 * foreground callbacks drive it: going to background may start the floating video when the user
 * setting and the overlay permission allow it, and coming back syncs progress and hides it, or
 * hides or restores the live window depending on the source recorded in floatLiveContext. Fragment
 * visibility and activity resume feed or clear the media the video view holds. Both user flags are
 * read lazily from the common config cache and written back only on change. The lower block
 * records how a video stream page was entered, so the mini window can start and the stream can be
 * reopened.
 */
package com.netease.gl.compfeed.exoplayer

import android.app.Activity
import android.content.Intent
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerFragment
import com.netease.gl.compfeed.utils.FloatLiveContext
import com.netease.gl.compfeed.utils.FloatLiveSource
import com.netease.gl.compfeed.utils.IFloatVideoManager
import com.netease.gl.compfeed.widget.FloatLiveView
import com.netease.gl.compfeed.widget.FloatVideoView
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.util.FloatWindowPermissionUtil
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.model.Media
import com.netease.xcrash.Util

object FloatVideoManager : IFloatVideoManager {
	
	/**
	 * Starts as null; every PatchProxy.proxy call here passes it, and when that call reports
	 * isSupported, the returned result is used instead of the code that follows.
	 */
	@JvmField
	var changeQuickRedirect: ChangeQuickRedirect? = null
	
	private const val KEY_VIDEO_FLOAT_ENABLE_KEY = ""
	private const val KEY_EXIT_ROOM_FLOAT_ENABLE_KEY = ""
	
	/**
	 * Every access goes through PatchProxy first; otherwise it returns the single lazily built
	 * view, so all calls below act on the same instance.
	 */
	private val floatVideoView: FloatVideoView
		get() {
			val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 33322, arrayOf<Class<*>>(), FloatVideoView::class.java)
			return if (result.isSupported) result.result as FloatVideoView else floatVideoViewDelegate
		}
	
	private val floatLiveView: FloatLiveView
		get() {
			val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 33323, arrayOf<Class<*>>(), FloatLiveView::class.java)
			return if (result.isSupported) result.result as FloatLiveView else floatLiveViewDelegate
		}
	
	/**
	 * Built on first use with the application context, not with an activity context.
	 */
	private val floatVideoViewDelegate by lazy {
		val result = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 33343, arrayOf<Class<*>>(), FloatVideoView::class.java)
		if (result.isSupported) result.result as FloatVideoView else FloatVideoView(ContextProvider.getGlobalApplication())
	}
	
	private val floatLiveViewDelegate by lazy {
		val result = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 33344, arrayOf<Class<*>>(), FloatLiveView::class.java)
		if (result.isSupported) result.result as FloatLiveView else FloatLiveView(ContextProvider.getGlobalApplication())
	}
	
	/**
	 * Tri-state cache: null means the config store has not been read yet; isFloatVideoEnable fills
	 * it on first read and updateFloatVideoEnable overwrites it.
	 */
	private var floatVideoEnable: Boolean? = null
	
	private var exitRoomFloatEnable: Boolean? = null
	
	/**
	 * Each start path runs only from FLOAT_TYPE_NONE, and each hide path acts only on its own type
	 * before returning to NONE, so a video and a live window never overlap.
	 */
	private var floatType = FLOAT_TYPE_NONE
	
	/**
	 * Set when a live window is started or refreshed through the context-taking showFloatLive, and
	 * cleared by the other overload and by hideFloatLive; its source decides how onBackground and
	 * onForeground treat the live window.
	 */
	private var floatLiveContext: FloatLiveContext? = null
	
	/**
	 * Both the user setting and the system overlay permission must hold; a false from either
	 * blocks the floating video.
	 */
	private fun canShowFloatWindow(): Boolean {
		val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 33328, arrayOf<Class<*>>(), Boolean::class.java)
		if (result.isSupported) {
			return result.result as Boolean
		} else {
			val floatVideoEnable = isFloatVideoEnable
			val checkPermission = FloatWindowPermissionUtil.checkPermission()
			
			LogUtil.d(Util.d(""),
					Util.d("")+(floatVideoEnable)+Util.d("")+(checkPermission))
			
			return floatVideoEnable && checkPermission
		}
	}
	
	/**
	 * exitRoom picks the setting that gates the window: the exit-room flag when leaving a room,
	 * otherwise the general float setting. For example, exitRoom true with isExitRoomFloatEnable
	 * false returns false even when the float video setting is on.
	 */
	private fun canShowLiveFloatWindow(exitRoom: Boolean): Boolean {
		val result = PatchProxy.proxy(arrayOf<Any?>((if (exitRoom) 1 else 0).toByte()), this, changeQuickRedirect, false, 33329, arrayOf<Class<*>>(
										java.lang.Boolean.TYPE),  Boolean::class.java)
		if (result.isSupported) {
			return result.result as Boolean
		} else {
			val checkPermission = FloatWindowPermissionUtil.checkPermission()
			
			val enableExitFloatWindow =
					if (exitRoom) isExitRoomFloatEnable else isFloatVideoEnable
			
			LogUtil.d(Util.d(""),
					Util.d("")+(exitRoom)+Util.d("")+(enableExitFloatWindow)+
							Util.d("")+(checkPermission))
			
			return checkPermission && enableExitFloatWindow
		}
	}
	
	/**
	 * A false leaves the stored media in place; only a visible non-media page or a resumed
	 * activity drops it.
	 */
	private fun clearMediaData(fromVisible: Boolean) {
		if (!PatchProxy.proxy(arrayOf<Any?>((if (fromVisible) 1 else 0).toByte()), this, changeQuickRedirect, false, 33330, arrayOf<Class<*>>(
										java.lang.Boolean.TYPE),  Void.TYPE).isSupported) {
			if (fromVisible) {
				floatVideoView.clearMediaData()
			}
		}
	}
	
	private fun storeMediaData(fragment: MediaPagerFragment, fromVisible: Boolean) {
		if (!PatchProxy.proxy(arrayOf<Any?>(fragment, (if (fromVisible) 1 else 0).toByte()), this, changeQuickRedirect, false, 33331, arrayOf<Class<*>>(
										MediaPagerFragment::class.java, java.lang.Boolean.TYPE),  Void.TYPE).isSupported) {
			floatVideoView.storeMediaData(fragment, fromVisible)
		}
	}
	
	/**
	 * Runs from onBackground; it never replaces an open live window, because floatType must still
	 * be NONE.
	 */
	private fun tryShowFloatVideo() {
		if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 33332, arrayOf<Class<*>>(),  Void.TYPE).isSupported) {
			if (!canShowFloatWindow()) return
			if (floatVideoView.needShowFloatVideo() && floatType == FLOAT_TYPE_NONE) {
				floatVideoView.tryStartFloatVideo()
				floatType = FLOAT_TYPE_VIDEO
			}
		}
	}
	
	//如果正在悬浮小窗中则退出
	fun hideFloatVideo() {
		if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 33333, arrayOf<Class<*>>(),  Void.TYPE).isSupported) {
			if (floatType == FLOAT_TYPE_VIDEO) {
				floatVideoView.hide()
				floatType = FLOAT_TYPE_NONE
			}
		}
	}
	
	/**
	 * Only forwards to the live view; floatType changes in showFloatLive and hideFloatLive, not
	 * here.
	 */
	override fun enterLivingRoom(fromFragment: Fragment) {
		if (!PatchProxy.proxy(arrayOf<Any?>(fromFragment), this, changeQuickRedirect, false, 33334, arrayOf<Class<*>>(
										Fragment::class.java),  Void.TYPE).isSupported) {
			floatLiveView.enterLivingRoom(fromFragment)
		}
	}
	
	/**
	 * Gated by the general float setting, because exitRoom is false. It also clears any earlier
	 * context, so onForeground later takes its plain live-window branch and stops this window.
	 * When any window is already up, nothing happens.
	 */
	override fun showFloatLive(
			contentView: FrameLayout,
			liveWidth: Int,
			liveHeight: Int
					) {
		if (!PatchProxy.proxy(arrayOf<Any?>(contentView, liveWidth, liveHeight), this, changeQuickRedirect, false, 33335, arrayOf<Class<*>>(
										FrameLayout::class.java, Integer.TYPE, Integer.TYPE),  Void.TYPE).isSupported) {
			if (!canShowLiveFloatWindow(false)) {
				LogUtil.d(Util.d(""),
						Util.d(""))
				return
			}
			if (floatType == FLOAT_TYPE_NONE) {
				floatLiveView.startLive(contentView, liveWidth, liveHeight)
				floatType = FLOAT_TYPE_LIVE
				floatLiveContext = null
			}
		}
	}
	
	override fun showFloatLive(
			contentView: FrameLayout,
			liveWidth: Int,
			liveHeight: Int,
			context: FloatLiveContext
					) {
		if (!PatchProxy.proxy(arrayOf<Any?>(contentView, liveWidth, liveHeight, context), this, changeQuickRedirect, false, 33336, arrayOf<Class<*>>(
										FrameLayout::class.java, Integer.TYPE, Integer.TYPE, FloatLiveContext::class.java),  Void.TYPE).isSupported) {
			// The source is read before the gate because it selects which setting
			// canShowLiveFloatWindow checks.
			val exitRoom = context.source == FloatLiveSource.EXIT_ROOM
			LogUtil.d(Util.d(""),
					Util.d("")+(exitRoom)+Util.d("")+(floatType)+Util.d("")+(
							contentView))
			if (!canShowLiveFloatWindow(exitRoom)) {
				LogUtil.d(Util.d(""),
						Util.d(""))
				return
			}
			when {
				floatType == FLOAT_TYPE_NONE -> {
					LogUtil.d(Util.d(""),
							Util.d(""))
					floatLiveView.startLive(contentView, liveWidth, liveHeight)
					floatType = FLOAT_TYPE_LIVE
					floatLiveContext = context
					LogUtil.d(Util.d(""),
							Util.d("")+(context.source)+Util.d("")+(context.roomId)+
									Util.d("")+(floatType))
				}
				floatType == FLOAT_TYPE_LIVE && exitRoom -> {
					LogUtil.d(Util.d(""),
							Util.d(""))
					floatLiveContext = context
				}
				else -> {
					LogUtil.d(Util.d(""),
							Util.d("")+(floatType))
				}
			}
		}
	}
	
	/**
	 * Stopping also drops the context, so later onBackground or onForeground calls no longer see
	 * an exit-room source.
	 */
	override fun hideFloatLive() {
		if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 33337, arrayOf<Class<*>>(),  Void.TYPE).isSupported) {
			if (floatType == FLOAT_TYPE_LIVE) {
				floatLiveView.stopLive()
				floatType = FLOAT_TYPE_NONE
				floatLiveContext = null
			}
		}
	}
	
	override fun leaveLivingRoom() {
		if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 33338, arrayOf<Class<*>>(),  Void.TYPE).isSupported) {
			floatLiveView.leaveLivingRoom()
		}
	}
	
	/**
	 * Drops the context without stopping the view, so floatType can stay LIVE; onForeground then
	 * takes the plain live branch and calls hideFloatLive.
	 */
	override fun clearFloatLiveContext() {
		floatLiveContext = null
	}
	
	//返回小窗数据
	override fun getFloatLiveContext(): FloatLiveContext? = floatLiveContext
	
	/**
	 * Tries the floating video first, which cannot start while a live window is up. An exit-room
	 * live window is then hidden and muted, but only when the general float setting is off; with
	 * it on, the live window stays as it is.
	 */
	override fun onBackground() {
		if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 33327, arrayOf<Class<*>>(),  Void.TYPE).isSupported) {
			val message = Util.d("")+(floatType)+
							Util.d("")+(floatLiveContext)
			val tag = Util.d("")
			LogUtil.d(tag, message)
			tryShowFloatVideo()
			if (floatLiveContext?.source == FloatLiveSource.EXIT_ROOM) {
				if (!isFloatVideoEnable) {
					LogUtil.i(tag,
							Util.d(""))
					floatLiveView.setVisible(false)
					Sdks.serviceCCSdk.businessTransfer().muteVideoView(true)
				}
			}
		}
	}
	
	/**
	 * syncVideoProgress runs before hideFloatVideo, so it reads the window while it is still up.
	 * An exit-room live window is shown again and the view's own mute state is passed to the SDK,
	 * which reverses onBackground. Any other live window is stopped and the SDK's video view is
	 * recovered.
	 */
	override fun onForeground() {
		if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 33326, arrayOf<Class<*>>(),  Void.TYPE).isSupported) {
			val message = Util.d("")+(floatType)+
							Util.d("")+(floatLiveContext)
			val tag = Util.d("")
			LogUtil.d(tag, message)
			floatVideoView.syncVideoProgress()
			hideFloatVideo()
			if (floatLiveContext?.source == FloatLiveSource.EXIT_ROOM) {
				if (!isFloatVideoEnable) {
					LogUtil.i(tag,
							Util.d("")+(floatLiveView.isMuted()))
					floatLiveView.setVisible(true)
					Sdks.serviceCCSdk.businessTransfer().muteVideoView(floatLiveView.isMuted())
				} else {
					LogUtil.d(tag,
							Util.d(""))
				}
			} else if (floatType == FLOAT_TYPE_LIVE) {
				LogUtil.d(tag,
						Util.d(""))
				hideFloatLive()
				Sdks.serviceCCSdk.businessTransfer().recoverVideoView(true)
			}
		}
	}

	/**
	 * Media pages pass their visibility along with themselves; any other page clears the stored
	 * media only when it becomes visible.
	 */
	override fun onFragmentVisibleChanged(fragment: Fragment, visible: Boolean) {
		if (!PatchProxy.proxy(arrayOf<Any?>(fragment, (if (visible) 1 else 0).toByte()), this, changeQuickRedirect, false, 33325, arrayOf<Class<*>>(Fragment::class.java, java.lang.Boolean.TYPE),  Void.TYPE).isSupported) {
			if (fragment is MediaPagerFragment) {
				storeMediaData(fragment, visible)
			} else {
				clearMediaData(visible)
			}
		}
	}
	
	/**
	 * Resuming any activity drops the stored media, the same as a visible non-media page.
	 */
	override fun onActivityResume(activity: Activity) {
		if (!PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 33324, arrayOf<Class<*>>(Activity::class.java),  Void.TYPE).isSupported) {
			clearMediaData(true)
		}
	}
	
	/**
	 * Reads the config once, defaulting to false, then serves the cached value until
	 * updateFloatVideoEnable changes it.
	 */
	override val isFloatVideoEnable: Boolean
		get() {
			val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 33340, arrayOf<Class<*>>(),  Boolean::class.java)
			if (result.isSupported) {
				return result.result as Boolean
			} else {
				if (floatVideoEnable == null) {
					floatVideoEnable =
							Sdks.serviceCacheSdk.commonConfig.getBooleanBlock(Util.d(""), false)
				}
				return floatVideoEnable ?: false
			}
		}
	
	/**
	 * Writes to the store only when the value differs from the cache; a null cache differs from
	 * both true and false, so the first update before any read always writes.
	 */
	override fun updateFloatVideoEnable(enable: Boolean) {
		if (!PatchProxy.proxy(arrayOf<Any?>((if (enable) 1 else 0).toByte()), this, changeQuickRedirect, false, 33339, arrayOf<Class<*>>(java.lang.Boolean.TYPE),  Void.TYPE).isSupported) {
			if (floatVideoEnable != enable) {
				floatVideoEnable = enable
				Sdks.serviceCacheSdk.commonConfig.put(
						Util.d(""), enable)
			}
		}
	}

	/**
	 * Same lazy read-once cache as isFloatVideoEnable, for the exit-room flag.
	 */
	override val isExitRoomFloatEnable: Boolean
		get() {
		val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 33342, arrayOf<Class<*>>(),  Boolean::class.java)
		if (result.isSupported) {
			return result.result as Boolean
		} else {
			if (exitRoomFloatEnable == null) {
				exitRoomFloatEnable =
						Sdks.serviceCacheSdk.commonConfig.getBooleanBlock(Util.d(""), false)
			}
			return exitRoomFloatEnable ?: false
		}
	}
	
	/**
	 * Same write-through rule as updateFloatVideoEnable, for the exit-room flag.
	 */
	override fun updateExitRoomFloatEnable(enable: Boolean) {
		if (!PatchProxy.proxy(arrayOf<Any?>((if (enable) 1 else 0).toByte()), this, changeQuickRedirect, false, 33341, arrayOf<Class<*>>(java.lang.Boolean.TYPE),  Void.TYPE).isSupported) {
			if (exitRoomFloatEnable != enable) {
				exitRoomFloatEnable = enable
				Sdks.serviceCacheSdk.commonConfig.put(
						Util.d(""), enable)
			}
		}
	}
	
	/**
	 * 小窗相关
	 */

	// The mini window the user enters from a video stream (AbsVideoStreamFragment): what it was
	// entered from, how to get back, and the page's media at entry.
	private var secureWindow = false
	private var entrySourceId: String? = null
	private var entryFeed: FeedEntity? = null
	private var returnIntent: Intent? = null
	private var restoreIntent: Intent? = null
	/**
	 * setRestoreIntent clears this list and copies the items into it, so later changes to the
	 * caller's list do not reach it; getVideoList hands out this same instance.
	 */
	private val videoList = ArrayList<Any?>()
	private var entryMedia: Media? = null
	/**
	 * Reset to 0 together with entryMedia by reset and onUserPageSelected.
	 */
	private var entryPosition = 0L
	private var entryWidth = 0
	private var entryHeight = 0
	private var autoContinue = false

	/** Secure (screenshot-guarded) content never goes to the mini window. */
	fun setSecureWindow(secure: Boolean) {
		secureWindow = secure
	}

	/** Forgets the previous entry, so values of an earlier session do not mix in. */
	fun reset() {
		entrySourceId = null
		entryFeed = null
		returnIntent = null
		restoreIntent = null
		videoList.clear()
		entryMedia = null
		entryPosition = 0L
		entryWidth = 0
		entryHeight = 0
		autoContinue = false
	}

	/**
	 * Either value may be null; reset clears both.
	 */
	fun setEntrySource(sourceId: String?, feed: FeedEntity?) {
		entrySourceId = sourceId
		entryFeed = feed
	}

	/** [intent]: the stream activity's own intent; [list]: the stream's items; [restore]: the intent that reopens it. */
	fun setRestoreIntent(intent: Intent, list: ArrayList<*>, restore: Intent) {
		returnIntent = intent
		restoreIntent = restore
		videoList.clear()
		videoList.addAll(list)
	}

	/**
	 * The current page's media at entry (null for a non-media page). The window starts on the
	 * media the visible MediaPagerFragment stored (onFragmentVisibleChanged), unless the content
	 * is secure or a window already shows.
	 */
	fun updateMedia(media: Media?, position: Long, width: Int, height: Int) {
		entryMedia = media
		entryPosition = position
		entryWidth = width
		entryHeight = height
		// The values are stored first, so the entry is recorded even when no window opens. This
		// path checks the secure flag and the overlay permission, but not isFloatVideoEnable as
		// tryShowFloatVideo does.
		if (media == null || secureWindow || !FloatWindowPermissionUtil.checkPermission()) return
		// Requires NONE, so an open live window also blocks it; with a window already up,
		// needShowFloatVideo is not asked.
		if (floatType == FLOAT_TYPE_NONE && floatVideoView.needShowFloatVideo()) {
			floatVideoView.tryStartFloatVideo()
			floatType = FLOAT_TYPE_VIDEO
		}
	}

	fun setAutoContinue(enable: Boolean) {
		autoContinue = enable
	}

	/**
	 * Only the floating video counts; an open live window gives false.
	 */
	fun isFloatWindowShowing(): Boolean = floatType == FLOAT_TYPE_VIDEO

	/** The window can lead back to the stream only when an entry stored how to reopen it. */
	fun canResume(): Boolean = restoreIntent != null

	/**
	 * Leaves the entry data and the stored media untouched; release clears those as well.
	 */
	fun stopPlayback() {
		hideFloatVideo()
	}

	/**
	 * The window is hidden before its media is cleared, then the entry fields are reset;
	 * secureWindow keeps its value because reset does not touch it.
	 */
	fun release() {
		hideFloatVideo()
		floatVideoView.clearMediaData()
		reset()
	}

	/** A video stream page is visible again: it takes the playback back from the mini window. */
	fun onVideoStreamVisible(fragment: Fragment, inVideoStreamActivity: Boolean) {
		// The same sync-then-hide order as onForeground, but only while a floating video is up;
		// the fragment and the flag are only logged.
		LogUtil.d(Util.d(""), Util.d("") + fragment + Util.d("") + inVideoStreamActivity)
		if (isFloatWindowShowing()) {
			floatVideoView.syncVideoProgress()
			hideFloatVideo()
		}
	}

	fun getVideoList(): ArrayList<Any?> = videoList

	/** The user swiped to another page: the media stored at entry no longer is the current one. */
	fun onUserPageSelected() {
		// Only media and position are dropped; size, intents and the item list stay with the
		// current entry.
		entryMedia = null
		entryPosition = 0L
	}
	
	/**
	 * Values of floatType; FLOAT_TYPE_NONE is also its starting value.
	 */
	private const val FLOAT_TYPE_NONE = 0
	private const val FLOAT_TYPE_VIDEO = 1
	private const val FLOAT_TYPE_LIVE = 2
	
}
