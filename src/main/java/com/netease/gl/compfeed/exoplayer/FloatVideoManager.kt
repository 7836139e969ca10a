package com.netease.gl.compfeed.exoplayer

import android.app.Activity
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
import com.netease.xcrash.Util

object FloatVideoManager : IFloatVideoManager {
	
	@JvmField
	var changeQuickRedirect: ChangeQuickRedirect? = null
	
	private const val KEY_VIDEO_FLOAT_ENABLE_KEY = ""
	private const val KEY_EXIT_ROOM_FLOAT_ENABLE_KEY = ""
	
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
	
	private val floatVideoViewDelegate by lazy {
		val result = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 33343, arrayOf<Class<*>>(), FloatVideoView::class.java)
		if (result.isSupported) result.result as FloatVideoView else FloatVideoView(ContextProvider.getGlobalApplication())
	}
	
	private val floatLiveViewDelegate by lazy {
		val result = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 33344, arrayOf<Class<*>>(), FloatLiveView::class.java)
		if (result.isSupported) result.result as FloatLiveView else FloatLiveView(ContextProvider.getGlobalApplication())
	}
	
	private var floatVideoEnable: Boolean? = null
	
	private var exitRoomFloatEnable: Boolean? = null
	
	private var floatType = FLOAT_TYPE_NONE
	
	private var floatLiveContext: FloatLiveContext? = null
	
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
	
	private fun canShowLiveFloatWindow(exitRoom: Boolean): Boolean {
		val result = PatchProxy.proxy(arrayOf<Any?>((if (exitRoom) 1 else 0).toByte()), this, changeQuickRedirect, false, 33329, arrayOf<Class<*>>(
										java.lang.Boolean.TYPE),  Boolean::class.java)
		if (result.isSupported) {
			return result.result as Boolean
		} else {
			val checkPermission = FloatWindowPermissionUtil.checkPermission()
			
			val enableExitFloatWindow =
					if (exitRoom) isExitRoomFloatEnable() else isFloatVideoEnable
			
			LogUtil.d(Util.d(""),
					Util.d("")+(exitRoom)+Util.d("")+(enableExitFloatWindow)+
							Util.d("")+(checkPermission))
			
			return checkPermission && enableExitFloatWindow
		}
	}
	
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
	
	override fun enterLivingRoom(fromFragment: Fragment) {
		if (!PatchProxy.proxy(arrayOf<Any?>(fromFragment), this, changeQuickRedirect, false, 33334, arrayOf<Class<*>>(
										Fragment::class.java),  Void.TYPE).isSupported) {
			floatLiveView.enterLivingRoom(fromFragment)
		}
	}
	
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
	
	override fun clearFloatLiveContext() {
		floatLiveContext = null
	}
	
	//返回小窗数据
	override fun getFloatLiveContext(): FloatLiveContext? = floatLiveContext
	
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

	override fun onFragmentVisibleChanged(fragment: Fragment, visible: Boolean) {
		if (!PatchProxy.proxy(arrayOf<Any?>(fragment, (if (visible) 1 else 0).toByte()), this, changeQuickRedirect, false, 33325, arrayOf<Class<*>>(Fragment::class.java, java.lang.Boolean.TYPE),  Void.TYPE).isSupported) {
			if (fragment is MediaPagerFragment) {
				storeMediaData(fragment, visible)
			} else {
				clearMediaData(visible)
			}
		}
	}
	
	override fun onActivityResume(activity: Activity) {
		if (!PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 33324, arrayOf<Class<*>>(Activity::class.java),  Void.TYPE).isSupported) {
			clearMediaData(true)
		}
	}
	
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
	
	override fun updateFloatVideoEnable(enable: Boolean) {
		if (!PatchProxy.proxy(arrayOf<Any?>((if (enable) 1 else 0).toByte()), this, changeQuickRedirect, false, 33339, arrayOf<Class<*>>(java.lang.Boolean.TYPE),  Void.TYPE).isSupported) {
			if (floatVideoEnable != enable) {
				floatVideoEnable = enable
				Sdks.serviceCacheSdk.commonConfig.put(
						Util.d(""), enable)
			}
		}
	}

	override fun isExitRoomFloatEnable(): Boolean {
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
	
	private const val FLOAT_TYPE_NONE = 0
	private const val FLOAT_TYPE_VIDEO = 1
	private const val FLOAT_TYPE_LIVE = 2
	
}
