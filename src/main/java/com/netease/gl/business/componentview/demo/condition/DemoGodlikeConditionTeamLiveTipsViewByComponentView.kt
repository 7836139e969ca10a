/*
 * A condition-driven component view that narrows its generic view and data to a LinearLayout and a
 * Team before handling them. The generic onExecute casts the values and forwards them to the typed
 * overload. isComponentViewFinish reports the tipsViewHasShow flag.
 */
package com.netease.gl.business.componentview.demo.condition

import android.view.View
import android.widget.LinearLayout

import com.meituan.robust.PatchProxy
import com.netease.componentview.base.ActivityWrapper
import com.netease.componentview.constant.AndroidLifeCycle
import com.netease.componentview.template.ConditionComponentView
import com.netease.gl.coreim.chat.team.interfaces.Team
import com.netease.xcrash.Util

class DemoGodlikeConditionTeamLiveTipsViewByComponentView : ConditionComponentView<View, Any>(Util.d("")) {

    /**
     * Starts false. Whatever sets it to true makes isComponentViewFinish report this view as
     * finished.
     */
    var tipsViewHasShow = false

    override fun isComponentViewFinish(): Boolean {
        return tipsViewHasShow
    }

    override fun onExecute(wrapper: ActivityWrapper, lifeCycle: AndroidLifeCycle, view: View?, data: Any?) {
        if (PatchProxy.proxy(arrayOf(wrapper, lifeCycle, view, data), this, changeQuickRedirect, false, 4468, arrayOf(ActivityWrapper::class.java, AndroidLifeCycle::class.java, View::class.java, Any::class.java), Void.TYPE).isSupported) {
            return
        }
        // Both cast targets are non-null types, so a null view or data, or a view that is not a
        // LinearLayout, throws here rather than reaching the overload.
        onExecute(wrapper, lifeCycle, view as LinearLayout, data as Team)
    }

    /**
     * The parameters are nullable, but on the generic path they always arrive non-null after the
     * casts.
     */
    fun onExecute(activityWrapper: ActivityWrapper, androidLifeCycle: AndroidLifeCycle, targetView: LinearLayout?, data: Team?) {
        if (PatchProxy.proxy(arrayOf(activityWrapper, androidLifeCycle, targetView, data), this, changeQuickRedirect, false, 4467, arrayOf(ActivityWrapper::class.java, AndroidLifeCycle::class.java, LinearLayout::class.java, Team::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    override fun viewId(): Int {
        return 0
    }


    companion object{
        @kotlin.jvm.JvmField
        var changeQuickRedirect:com.meituan.robust.ChangeQuickRedirect?=null
    }
}
