/*
 * Routes requests to open and query CC live rooms, lists and entry animations to the helpers and
 * managers that do the work. Each public method first offers its call to Robust's PatchProxy with
 * its arguments, an id and its parameter types, and when the proxy reports isSupported the method
 * returns at once, with the proxy's result where there is one. Otherwise it drops null or blank
 * input and delegates. The launchCCLiveRoom overloads fill in defaults and chain down to the one
 * taking CCRoomExtParams, which is the only one that opens a room. viewCCLiveRoom first fetches
 * the room entity asynchronously by channel id.
 */
package com.netease.gl.servicecc

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.servicecc.helper.CCGameSquareHelper
import com.netease.gl.servicecc.helper.CCLiveEntryHelper
import com.netease.gl.servicecc.repo.CCRepoHelper
import com.netease.gl.servicecc.ui.activity.CCLiveListActivity
import com.netease.gl.servicecc.ui.fragment.CCLiveListFragment
import com.netease.gl.servicecc.webfloatlive.HostWebFloatLiveManager
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

/**
 * Singleton, so changeQuickRedirect is a single field shared by every method's patch check.
 */
object CCRouter : ICCRouter {
    // Robust hot-patch redirect, set when a patch is loaded
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Opens the list activity only when both a context and a non-blank url are present; otherwise
     * it does nothing.
     */
    override fun launchCCLiveListPage(context: Context?, url: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(context, url),
                this,
                changeQuickRedirect,
                false,
                101971,
                arrayOf<Class<*>>(Context::class.java, String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // isNullOrBlank also rejects whitespace-only urls such as "  ".
        if (context == null || url.isNullOrBlank()) {
            return
        }
        CCLiveListActivity.launch(context, url)
    }

    /**
     * Returns null instead of a fragment when the config's value is blank.
     */
    override fun createCCLiveListFragment(appConfigEntity: AppConfigEntity?): Fragment? {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(appConfigEntity),
            this,
            changeQuickRedirect,
            false,
            101972,
            arrayOf<Class<*>>(AppConfigEntity::class.java),
            Fragment::class.java
        )
        if (proxy.isSupported) {
            return proxy.result as Fragment?
        }
        // A null entity or null value gives null == true, which is false, so instance(null) is
        // still called; only a non-null blank value such as "  " yields true and a null fragment.
        val isCCLiveUrlEmpty = appConfigEntity?.value?.isBlank() == true
        return if (isCCLiveUrlEmpty) {
            null
        } else {
            CCLiveListFragment.instance(appConfigEntity)
        }
    }

    override fun isCCLiveRoomActivity(activity: Activity?): Boolean {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(activity),
            this,
            changeQuickRedirect,
            false,
            101973,
            arrayOf<Class<*>>(Activity::class.java),
            Boolean::class.javaPrimitiveType
        )
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        if (activity == null) {
            return false
        }
        // Matches on simpleName only, without the package, so any activity class with the same
        // simple name elsewhere also matches; TextUtils.equals is null-tolerant.
        return TextUtils.equals(activity.javaClass.simpleName, Util.d(""))
    }

    override fun isInLiveRoom(): Boolean {
        val proxy = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            101970,
            arrayOf<Class<*>>(),
            Boolean::class.javaPrimitiveType
        )
        // Live-room state is read from the CCLiveMananger singleton, not kept here.
        return if (proxy.isSupported) proxy.result as Boolean
        else CCLiveMananger.getInstance().isInLiveRoom
    }

    override fun exitLiveRoom() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                101969,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        CCLiveMananger.getInstance().exitLiveRoom()
    }

    override fun launchCCLiveRoom(
        context: Context?,
        ccLiveEntity: CCLiveEntity?,
        motive: String?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(context, ccLiveEntity, motive),
                this,
                changeQuickRedirect,
                false,
                101974,
                arrayOf<Class<*>>(Context::class.java, CCLiveEntity::class.java, String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Defaults the hint to an empty string and the appKey to null.
        launchCCLiveRoom(context, ccLiveEntity, "", motive, null)
    }

    override fun launchCCLiveRoom(
        context: Context?,
        ccLiveEntity: CCLiveEntity?,
        hint: String?,
        motive: String?,
        appKey: String?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(context, ccLiveEntity, hint, motive, appKey),
                this,
                changeQuickRedirect,
                false,
                101975,
                arrayOf<Class<*>>(
                    Context::class.java,
                    CCLiveEntity::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The enter-room animation is off by default in this overload.
        launchCCLiveRoom(context, ccLiveEntity, hint, motive, appKey, false)
    }

    override fun launchCCLiveRoom(
        context: Context?,
        ccLiveEntity: CCLiveEntity?,
        hint: String?,
        motive: String?,
        appKey: String?,
        needEnterAnim: Boolean
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(context, ccLiveEntity, hint, motive, appKey, needEnterAnim),
                this,
                changeQuickRedirect,
                false,
                101976,
                arrayOf<Class<*>>(
                    Context::class.java,
                    CCLiveEntity::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A fresh CCRoomExtParams carries only the animation flag; its other fields keep their
        // defaults.
        launchCCLiveRoom(context, ccLiveEntity, hint, motive, appKey, CCRoomExtParams().apply {
            this.enableEnterRoomAnim = needEnterAnim
        })
    }

    override fun launchCCLiveRoom(
        context: Context?,
        param: LaunchCCLiveRoomParam,
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(context, param),
                this,
                changeQuickRedirect,
                false,
                101977,
                arrayOf<Class<*>>(
                    Context::class.java,
                    LaunchCCLiveRoomParam::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Unpacks the parameter object and forwards its fields to the CCRoomExtParams overload.
        param.run {
            launchCCLiveRoom(context, ccLiveEntity, hint, motive, appKey, roomExtParam)
        }
    }

    override fun launchCCLiveRoom(
        context: Context?,
        ccLiveEntity: CCLiveEntity?,
        hint: String?,
        motive: String?,
        appKey: String?,
        roomExtParam: CCRoomExtParams
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(context, ccLiveEntity, hint, motive, appKey, roomExtParam),
                this,
                changeQuickRedirect,
                false,
                101978,
                arrayOf<Class<*>>(
                    Context::class.java,
                    CCLiveEntity::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    CCRoomExtParams::class.java,
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Without an entity or context the launch is dropped with no feedback to the caller.
        if (ccLiveEntity == null || context == null) {
            return
        }
        // Fall back to the default room type when the entity carries none
        val roomType = if (ccLiveEntity.roomType > 0) ccLiveEntity.roomType else -1000
        // For example roomType 0 becomes -1000 while 3 stays 3; null hint and motive become "".
        // The Runnable, handed to viewRoomWithHints as a callback, sets the anchor reminder for
        // the entity's ccId ("" when null).
        CCLiveMananger.getInstance().viewRoomWithHints(context, ccLiveEntity, hint ?: "", roomType, motive ?: "", appKey, Runnable {
            CCLiveMananger.getInstance().setLiveRemindAnchorCCID(ccLiveEntity.ccId ?: "", true)
        }, roomExtParam)
    }

    override fun playEntryAnim(
        viewGroup: ViewGroup?,
        imageView: ImageView?,
        isInFeed: Boolean
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(viewGroup, imageView, isInFeed),
                this,
                changeQuickRedirect,
                false,
                101980,
                arrayOf<Class<*>>(
                    ViewGroup::class.java,
                    ImageView::class.java,
                    Boolean::class.java,
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Both the container and the icon are needed for the entry animation; a missing one skips
        // it.
        if (viewGroup == null || imageView == null) {
            return
        }
        CCLiveEntryHelper.getInstance().playAnim(viewGroup, imageView, isInFeed)
    }

    override fun playEntryIconAnim(imageView: ImageView?, isInFeed: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(imageView, isInFeed),
                this,
                changeQuickRedirect,
                false,
                101981,
                arrayOf<Class<*>>(
                    ImageView::class.java,
                    Boolean::class.java,
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // With no icon view there is nothing to animate, so the call is ignored.
        if (imageView == null) {
            return
        }
        CCLiveEntryHelper.getInstance().playIconAnim(imageView, isInFeed)
    }

    override fun playEntryIconAnimAfterName(imageView: ImageView?, isInFeed: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(imageView, isInFeed),
                this,
                changeQuickRedirect,
                false,
                101982,
                arrayOf<Class<*>>(
                    ImageView::class.java,
                    Boolean::class.java,
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (imageView == null) {
            return
        }
        // Same guard as playEntryIconAnim, but delegates to the after-name variant of the icon
        // animation.
        CCLiveEntryHelper.getInstance().playIconAnimAfterName(imageView, isInFeed)
    }

    override fun atUserFromGameCard(godLikeUid: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(godLikeUid),
                this,
                changeQuickRedirect,
                false,
                101984,
                arrayOf<Class<*>>(String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The ?. call makes this a no-op when ccRoomSdkProxy is null; godLikeUid is passed on even
        // if null.
        CCLiveMananger.getInstance().ccRoomSdkProxy?.atUserFromGameCard(godLikeUid)
    }

    override fun handleWebFlowLiveWindow(
        webView: View,
        action: String?,
        roomId: String?,
        channelId: String?,
        anchorCCId: String?,
        inRoom: Boolean?,
        motive: String?,
        gameType: String?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    webView,
                    action,
                    roomId,
                    channelId,
                    anchorCCId,
                    inRoom,
                    motive,
                    gameType
                ),
                this,
                changeQuickRedirect,
                false,
                101983,
                arrayOf<Class<*>>(
                    View::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Boolean::class.javaObjectType,
                    String::class.java, String::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Each id string is parsed with toIntOrNull, so null, "12a" or a value beyond Int range
        // all become 0; a null inRoom becomes false.
        val channelIdValue = channelId?.toIntOrNull() ?: 0
        HostWebFloatLiveManager.getInstance().handleWebFlowLiveWindow(
            webView,
            action,
            roomId?.toIntOrNull() ?: 0,
            channelIdValue,
            anchorCCId?.toIntOrNull() ?: 0,
            inRoom ?: false,
            motive,
            gameType,
        )
    }

    /**
     * The Disposable returned by subscribe is not kept, so the request is not cancelled from here.
     */
    @SuppressLint("CheckResult")
    override fun viewCCLiveRoom(
        context: Context?,
        roomId: String?,
        channelId: String?,
        roomType: Int,
        motive: String?,
        appKey: String?,
        roomExtParam: CCRoomExtParams
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(context, roomId, channelId, roomType, motive, appKey, roomExtParam),
                this,
                changeQuickRedirect,
                false,
                101979,
                arrayOf<Class<*>>(
                    Context::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType!!,
                    String::class.java, String::class.java, CCRoomExtParams::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (context == null) {
            return
        }
        // The lookup uses only channelId; the fetched entity then opens the room with roomType,
        // motive and appKey from this call.
        CCRepoHelper.getCCRepo().getCCLiveInfoWithChannelId(channelId)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe { result ->
                if (PatchProxy.proxy(
                        arrayOf<Any?>(context, roomType, motive, appKey, roomExtParam, result),
                        null,
                        changeQuickRedirect,
                        true,
                        101985,
                        arrayOf<Class<*>>(
                            Context::class.java, Int::class.javaPrimitiveType!!,
                            String::class.java, String::class.java, CCRoomExtParams::class.java, GLResult::class.java
                        ),
                        Unit::class.java
                    ).isSupported
                ) {
                    return@subscribe
                }
                // A failed result or a missing entity ends the flow silently; the room is not
                // opened.
                if (!result.isSuccess || result.specific == null) {
                    return@subscribe
                }
                val ccLiveEntity = result.specific
                CCGameSquareHelper.getSquareIdByGameType(ccLiveEntity!!.gameType)
                // Unlike launchCCLiveRoom, motive and appKey pass through as they are, the hint is
                // empty and no callback is given, so no anchor reminder is set.
                CCLiveMananger.getInstance().viewRoomWithHints(context, ccLiveEntity, "", roomType, motive, appKey, null, roomExtParam)
            }
    }
}
