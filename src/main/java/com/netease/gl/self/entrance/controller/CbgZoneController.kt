/*
 * Manages the CBG zone entry, which starts hidden with all red dots off. onInit and
 * onFragmentVisibleChange run callables on an IO scheduler and handle the results on the main
 * thread, where they set enable and the text red dot and then call notifyUpdate. enter launches
 * the CBG page only when the entry is enabled, and it clears a showing text red dot while
 * recording the bubble version locally. onClear disposes all three subscriptions, and each one is
 * also disposed before it is replaced, so only one of each kind is in flight.
 */
package com.netease.gl.self.entrance.controller

import android.content.Context

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.R
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.self.config.ZenroTro
import com.netease.gl.self.entrance.EntranceHost
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.ui.helper.CbgMeTabConfigHelper
import com.netease.xcrash.Util

import io.reactivex.disposables.Disposable

class CbgZoneController(config: ZenroTro.ItemConfig, entranceHost: EntranceHost) : EntranceItemController(config, entranceHost) {
    private var bubbleCheckDisposable: Disposable? = null
    /**
     * Holds the launchCbgPage result; unlike the other two subscriptions it is public, and it is
     * replaced on each enabled enter.
     */
    var disposable: Disposable? = null
    private var initCheckDisposable: Disposable? = null
    private val tag = Util.d("")

    init {
        defaultIconRedId = R.drawable.ic_self_page_entrance_cbg_zone
        enable = false
        textRedDotEnable = false
        numberRedDotEnable = false
        tinyRedDotEnable = false
    }

    override fun enter(context: Context) {
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 83170, arrayOf(Context::class.java), Void.TYPE).isSupported) {
            return
        }

        logEnter()
        // While disabled, which is the initial state until onInit's check succeeds, tapping only
        // logs.
        if (enable) {
            disposable?.dispose()
            disposable = com.netease.gl.app.Sdks.compMKeySdk.mkeyBusinessHelper().launchCbgPage(context, true, Util.d("")
            )
        }

        // Runs only while a tip is showing: it hides the tip, notifies the host, then records the
        // bubble version locally through CbgMeTabConfigHelper.
        if (textRedDotEnable) {
            textRedDotEnable = false
            notifyUpdate()
            CbgMeTabConfigHelper.updateLocalBubbleVersion()
        }

    }

    override fun onClear() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 83171, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        disposable?.dispose()
        initCheckDisposable?.dispose()
        bubbleCheckDisposable?.dispose()
    }

    override fun onFragmentVisibleChange(visible: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any>((if (visible) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                83169,
                arrayOf<Class<*>>(java.lang.Boolean.TYPE),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        // Only becoming visible triggers a recheck; hiding the fragment leaves the current state
        // and any running check untouched.
        if (visible) {
            bubbleCheckDisposable?.dispose()
            bubbleCheckDisposable =
                Rx2Creator.createFlowable(BubbleTipCallable).compose(Rx2Schedulers.flowableIoToMain())
                    .subscribe({ (first, second, third) ->
                        // 气泡正常，支持红点和气泡展示
                        if (first) {
                            textRedDotEnable = true
                            textRedDot = second
                        } else {
                            textRedDotEnable = false
                        }
                        if (third){
                            // Exposure logging depends only on entrance validity, not on whether
                            // the bubble is shown; a null host page id is sent as an empty string.
                            Sdks.compFeedCbgSdk.cbgLogHelper().exposureEntranceWithGame(entranceHost.hostPageId ?: "")
                        }
                        notifyUpdate()
                    }, {
                        LogUtil.e(tag, Util.d(""), it)
                    })
        }
    }

    override fun onInit(beforeUpdateController: EntranceItemController?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(beforeUpdateController),
                this,
                changeQuickRedirect,
                false,
                83168,
                arrayOf<Class<*>>(EntranceItemController::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        // The yellow bubble version check runs synchronously, before the asynchronous validity
        // check starts.
        checkYellowBubbleTipVersion()

        initCheckDisposable?.dispose()
        initCheckDisposable =
            Rx2Creator.createFlowable(EntranceValidCallable).compose(Rx2Schedulers.flowableIoToMain())
                .subscribe({ (first, second, third) ->
                    // 入口无效时隐藏入口，不处理气泡
                    if (first) {
                        // 气泡正常，支持红点和气泡展示
                        if (second) {
                            textRedDotEnable = true
                            textRedDot = third
                        } else {
                            textRedDotEnable = false
                        }
                    }
                    enable = first
                    notifyUpdate()
                }, {
                    LogUtil.e(tag, Util.d(""), it)
                })
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
