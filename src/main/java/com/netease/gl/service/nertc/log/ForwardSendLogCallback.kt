/*
 * Records an analytics event for each outcome of a forward-send dialog: after send, cancel, fail
 * and success. Every callback calls trackEvent with its own result tag. trackEvent builds a fresh
 * map from the share option fields and the chatroom flag, adds the tag and the current page id,
 * and hands the map to the service log SDK's event tracker.
 */
package com.netease.gl.service.nertc.log

import android.content.Context
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceim.api.IForwardDialogHelper
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.gl.serviceshare.share.ShareOption
import com.netease.xcrash.Util
import java.lang.ref.WeakReference

class ForwardSendLogCallback(
    context: Context,
    private var shareOption: ShareOption?,
    private var isChatroom: Boolean
) : IForwardDialogHelper.SendCallback {

    /**
     * Held weakly so the callback does not keep the context alive; once the context is collected,
     * get() yields null, and findPageId receives that null.
     */
    private var contextWrf: WeakReference<Context>? = WeakReference(context)

    private fun getShareToGodlikeEvent(): IEventTracker.MapBuilder {
        val mapBuilder = IEventTracker.MapBuilder()
        if (shareOption != null) {
            mapBuilder.putWithoutEmpty(
                Util.d(""),
                shareOption!!.contentTypeForLog
            )
            mapBuilder.putWithoutEmpty(
                Util.d(""),
                shareOption!!.contentDetailForLog
            )
            mapBuilder.putWithoutEmpty(
                Util.d(""),
                shareOption!!.locationForLog
            )
        }
        mapBuilder.putWithoutEmpty(Util.d(""), if (isChatroom) Util.d("") else Util.d(""))
        return mapBuilder
    }

    private fun trackEvent(shareResultTag: String) {
        val mapBuilder = getShareToGodlikeEvent()
        mapBuilder.putWithoutEmpty(Util.d(""), shareResultTag)
        mapBuilder.putWithoutEmpty(Util.d(""), PageUtils.findPageId(contextWrf!!.get()))
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build())
    }

    /**
     * Returns false after tracking, and the tag is recorded whatever message is passed, including
     * null.
     */
    override fun onAfterSend(message: IMMessage?): Boolean {
        trackEvent(Util.d(""))
        return false
    }

    override fun onCancelSend() {
        trackEvent(Util.d(""))
    }

    override fun onFail() {
        trackEvent(Util.d(""))
    }

    override fun onSuccess() {
        trackEvent(Util.d(""))
    }
}
