/*
 * Adds two action buttons to the wework session screen and installs them when the customization is
 * constructed. The first button opens a web page and then logs a tracking event that includes the
 * current page id. The second button opens WeworkMessageInfoActivity for the clicked session.
 * getServiceHallUrl chooses which page the first button opens, based on whether the build is a
 * test build. Each click handler and the URL lookup can be replaced by a Robust patch through
 * changeQuickRedirect.
 */
package com.netease.gl.session.wework.widget

import android.content.Context
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.api.model.session.SessionCustomization
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.WebComponentLaunchUtil
import com.netease.gl.session.wework.activity.WeworkMessageInfoActivity
import com.netease.xcrash.Util

class GLWeworkSessionCustomization : DefaultWeworkSessionCustomization() {

    init {
        val hallButton = object : SessionCustomization.OptionsButton() {
            override fun onClick(context: Context, view: View, sessionId: String) {

                if (PatchProxy.proxy(arrayOf(context, view, sessionId), this, changeQuickRedirect, false, 132235, arrayOf(Context::class.java, View::class.java, String::class.java), Void.TYPE).isSupported) return
                // The page is launched before the event is tracked, so a failure inside the launch
                // would skip the logging; a patch that claims the call skips both steps.
                WebComponentLaunchUtil.launch(context, getServiceHallUrl())

                val trackExt = HashMap<String, String>()
                // The id comes from the clicked view's context, which ties the event to the page
                // the click came from.
                trackExt[Util.d("")] = PageUtils.findPageId(context)
                trackExt[Util.d("")] = Util.d("")
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), trackExt)
            }
        }.apply {
            iconId = com.netease.gl.im.R.drawable.ic_wework_service_hall_black
            // Only this button sets a layoutId; the info button leaves it unset here.
            layoutId = com.netease.gl.im.R.id.service_hall_action
        }

        val infoButton = object : SessionCustomization.OptionsButton() {
            override fun onClick(context: Context, view: View, sessionId: String) {
                if (PatchProxy.proxy(arrayOf(context, view, sessionId), this, changeQuickRedirect, false, 132236, arrayOf(Context::class.java, View::class.java, String::class.java), Void.TYPE).isSupported) return
                WeworkMessageInfoActivity.start(context, sessionId)
            }
        }.apply {
            iconId = com.netease.gl.im.R.drawable.nim_ic_message_actionbar_wework
        }

        // Assigning a new list replaces any buttons set by the superclass, and the hall button is
        // placed before the info button.
        buttons = ArrayList<SessionCustomization.OptionsButton>().apply {
            add(hallButton)
            add(infoButton)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null;

        @JvmStatic
        fun getServiceHallUrl(): String {
            val patchRet = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 132234, arrayOf<Class<*>>(), String::class.java)
            if (patchRet.isSupported) return patchRet.result as String
            // Two different URLs are chosen by the build config's isTest flag, so test builds open
            // a different service hall page than other builds.
            return if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) Util.d("") else Util.d("")
        }
    }
}
