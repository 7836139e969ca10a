/*
 * Drives one entrance item on the self page: it holds the item's display fields and badge state,
 * logs exposure and clicks, and opens the item's URL when it is entered. The text, number and tiny
 * red dots and the yellow bubble start from the config flags. They are switched off when a version
 * stored in shared preferences for this id is not older than the config version, and entering the
 * item or finishing the bubble writes the current version there. Every badge change is pushed to
 * onControllerUpdateListener through notifyUpdate. The owner calls onInit to start the lifecycle
 * and run the version checks, and onClear to end it.
 */
package com.netease.gl.self.entrance.controller

import android.content.Context
import android.content.Intent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import com.netease.gl.R
import com.netease.gl.app.Sdks
import com.netease.gl.glbase.build.VersionCompareUtil
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.self.config.ZenroTro
import com.netease.gl.self.entrance.EntranceHost
import com.netease.gl.self.utils.SelfPageLogHelper
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.xcrash.Util

/**
 * 入口item控制器(处理点击事件，红点数据更新）
 */
open class EntranceItemController(val config: ZenroTro.ItemConfig, val entranceHost: EntranceHost) : LifecycleOwner {
    /**
     * The lazy registry starts at INITIALIZED and only reaches STARTED in onInit, which is what
     * onClear checks before destroying it.
     */
    private val lifecycleRegistry by lazy { LifecycleRegistry(this).apply { currentState = Lifecycle.State.INITIALIZED } }
    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    /**
     * state update listener
     */
    var onControllerUpdateListener: ((EntranceItemController) -> Unit)? = null

    /**
     * 当前是否已显示出来
     */
    var viewHolderShowedChecker: ((EntranceItemController) -> Boolean)? = null

    /**
     * 消息气泡提示是否显示中
     */
    var bubbleTipShowingChecker: ((EntranceItemController) -> Boolean)? = null

    val id = config.id
    var name = config.name ?: Util.d("")
    var icon = config.icon ?: ""
    var singleStyleIcon = config.singleStyleIcon ?: icon
    var defaultIconRedId = R.drawable.ic_self_page_entrance_default
    var url = config.url ?: ""
    var beiDouEnable = true // 北斗开关
    var enable = true
        get() = field && beiDouEnable // 是否整个入口可用
    var tinyRedDotEnable = config.tinyRedDot //小点显示开关
    var textRedDotEnable = !config.textRedDot.isNullOrEmpty() //文字显示开关
    /**
     * The !! cannot fail here, because textRedDotEnable is true only when the config text is
     * non-null and non-empty.
     */
    var textRedDot = if (textRedDotEnable) config.textRedDot!! else "" //文字内容
    /**
     * A config count of 0 or less leaves the number badge off from the start.
     */
    var numberRedDotEnable = config.numberRedDot > 0 //数字显示开关
    var numberRedDot = config.numberRedDot //数字
    val redDotVersion = config.redDotVersion ?: Util.d("") //小点/数字/文字版本号，需要大于当前才能使用

    var yellowBubbleTipEnable = !config.yellowBubbleTip.isNullOrEmpty() //消息气泡提示显示开关
    val yellowBubbleTip = if(yellowBubbleTipEnable) config.yellowBubbleTip!! else "" //消息气泡提示内容
    val yellowBubbleTipVersion = config.yellowBubbleTipVersion ?: Util.d("") //消息气泡版本号，需要大于当前才能使用
    val enterNeedLogin = config.enterNeedLogin
    private var hasExposedEntrance = false

    open fun onInit(beforeUpdateController: EntranceItemController?) {
        // The version checks can call notifyUpdate, so a listener set after onInit misses any
        // badge that was switched off here.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        checkRedDotVersion()
        checkYellowBubbleTipVersion()
    }

    open fun onClear(){
        // A controller that never went through onInit stays INITIALIZED and is not moved to
        // DESTROYED.
        if (lifecycleRegistry.currentState != Lifecycle.State.INITIALIZED) {
            lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        }
    }

    open fun onAuth() {}

    open fun onUnAuth() {}

    open fun onUserInfoUpdated(userInfo : UserInfo) {}

    open fun onPause() {}

    open fun onResume() {}

    open fun onActivityResult(requestCode : Int, resultCode : Int, data : Intent?) {}

    open fun onFragmentVisibleChange(visible : Boolean) {
        // Clearing the flag on hide lets the next onViewHolderShowed log exposure again, so
        // exposure is logged at most once per visible period.
        if(!visible) {
            hasExposedEntrance = false
        }
    }

    open fun onViewHolderShowed() {
        logExposureIfNeeded()
    }

    private fun logExposureIfNeeded() {
        // Exposure is logged only while the entrance is enabled and the host reports itself
        // visible.
        if(!hasExposedEntrance && enable && entranceHost.isHostVisible()) {
            hasExposedEntrance = true
            SelfPageLogHelper.expInfopageGeneral(entranceHost.getHostPageId(),SelfPageLogHelper.toolStyle, name)
        }
    }

    open fun enter(context : Context) {
        logEnter()
        // Badges are cleared before the login check, so they disappear even when entry is refused
        // for lack of login.
        enterUpdateRedDot()
        if(!enterNeedLogin || entranceHost.checkHostAuthState()) {
            if(url.isNotEmpty()) {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
            } else {
                // An empty URL shows a toast instead of launching anything.
                ToastUtil.showToast(context.applicationContext, Util.d(""))
            }
        }
    }

    fun logEnter() {
        // Only badges that are currently shown are reported; hidden ones go out as null text,
        // number 0 and false.
        SelfPageLogHelper.logClkEntrance(name, id, url,
            if(isShowTextRedDot()) textRedDot else null,
            if(isShowNumberRedDot()) numberRedDot else 0,
            isShowTinyRedDot(),
            if(isShowingYellowBubbleTip()) yellowBubbleTip else null,
            entranceHost.getHostPageId(), SelfPageLogHelper.toolStyle)
    }

    fun notifyUpdate() {
        onControllerUpdateListener?.invoke(this)
    }

    /**
     * 进入后记录红点版本并关闭对应红点
     */
    fun enterUpdateRedDot(checkTextRedDot: Boolean = true, checkNumberRedDot: Boolean = true, checkTinyRedDot :Boolean = true) {
        // ignoreEnable=true lets badges be cleared even on a disabled entrance; nothing is saved
        // unless at least one checked kind would show.
        if(((checkTextRedDot && isShowTextRedDot(true)) || (checkNumberRedDot && isShowNumberRedDot(true))) || (checkTinyRedDot && isShowTinyRedDot(true))) {
            // All three badge kinds share one stored version, so a later checkRedDotVersion with
            // default arguments also turns off a kind that was skipped here.
            GlSharePreferencesUtil.putString(GLAppProfile.getContext(), String.format(Util.d(""), id), redDotVersion)
            if(checkTextRedDot) {
                textRedDotEnable = false
            }
            if(checkNumberRedDot) {
                numberRedDotEnable = false
            }
            if(checkTinyRedDot) {
                tinyRedDotEnable = false
            }
            notifyUpdate()
        }
    }

    fun finishYellowBubbleTip() {
        if(isShowYellowBubbleTip(true)) {
            GlSharePreferencesUtil.putString(GLAppProfile.getContext(), String.format(Util.d(""), id), yellowBubbleTipVersion)
            yellowBubbleTipEnable = false
            notifyUpdate()
        }
    }

    fun checkRedDotVersion(checkTextRedDot : Boolean = true, checkNumberRedDot : Boolean = true, checkTinyRedDot : Boolean = true) {
        if(((checkTextRedDot && isShowTextRedDot(true)) || (checkNumberRedDot && isShowNumberRedDot(true))) || (checkTinyRedDot && isShowTinyRedDot(true))) {
            // A null result means no version was ever saved for this id, so the badges stay on.
            val oldVersion = GlSharePreferencesUtil.getString(GLAppProfile.getContext(), String.format(Util.d(""), id), null)
            // After enterUpdateRedDot has saved redDotVersion, the stored value equals it, so
            // compareVersion gives 0 and the checked badges turn off. A newer config version keeps
            // them on.
            if (oldVersion != null && VersionCompareUtil.compareVersion(oldVersion, redDotVersion) >= 0) {
                if (checkTextRedDot) {
                    textRedDotEnable = false
                }
                if (checkNumberRedDot) {
                    numberRedDotEnable = false
                }
                if (checkTinyRedDot) {
                    tinyRedDotEnable = false
                }
                notifyUpdate()
            }
        }
    }


    /**
     * ignoreEnable skips only the enable/beiDouEnable gate and leaves the badge's own flag and
     * content checks in place.
     */
    fun isShowTextRedDot(ignoreEnable : Boolean = false) = (ignoreEnable || enable) && textRedDotEnable && textRedDot.isNotEmpty()

    fun isShowNumberRedDot(ignoreEnable : Boolean = false) = (ignoreEnable || enable) && numberRedDotEnable && numberRedDot > 0

    fun isShowTinyRedDot(ignoreEnable : Boolean = false) = (ignoreEnable || enable) && tinyRedDotEnable

    fun isShowYellowBubbleTip(ignoreEnable : Boolean = false) = (ignoreEnable || enable) && yellowBubbleTipEnable && yellowBubbleTip.isNotEmpty()

    /**
     * With no bubbleTipShowingChecker set, the bubble counts as not showing and is left out of the
     * click log.
     */
    fun isShowingYellowBubbleTip(ignoreEnable : Boolean = false) = (ignoreEnable || enable) && isShowYellowBubbleTip(ignoreEnable) && bubbleTipShowingChecker?.invoke(this) == true

    fun checkYellowBubbleTipVersion() {
        if(isShowYellowBubbleTip(true)) {
            // This works like checkRedDotVersion but uses yellowBubbleTipVersion, and
            // finishYellowBubbleTip writes that version.
            val oldVersion = GlSharePreferencesUtil.getString(GLAppProfile.getContext(), String.format(Util.d(""), id), null)
            if (oldVersion != null && VersionCompareUtil.compareVersion(oldVersion, yellowBubbleTipVersion) >= 0) {
                yellowBubbleTipEnable = false
                notifyUpdate()
            }
        }
    }



}
