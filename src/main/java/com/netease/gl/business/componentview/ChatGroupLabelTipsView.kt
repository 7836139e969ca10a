/*
 * Shows a group-label popup bubble in a team chat, but only to a user whom
 * TeamHelper.isTeamCharger accepts for that team. The framework's untyped onExecute casts its data
 * to Team and hands off to the typed overload, which checks its inputs, sets show and posts
 * creation of ChatGroupLabelPopWindow onto the anchor view. Dismissing the bubble runs
 * groupLabelBubbleCallback, which sets isDestroy and finishes the component. release finishes it
 * only if a bubble was shown and not yet dismissed.
 */
package com.netease.gl.business.componentview

import android.view.View
import com.netease.componentview.base.ActivityWrapper
import com.netease.componentview.constant.AndroidLifeCycle
import com.netease.componentview.template.ConditionComponentView
import com.netease.gl.business.teammanage.utils.TeamHelper
import com.netease.gl.coreim.chat.team.interfaces.Team
import com.netease.gl.im.R
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.session.team.widget.ChatGroupLabelPopWindow
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable

class ChatGroupLabelTipsView : ConditionComponentView<View, Any>(Util.d("")) {

    var dispose: Disposable? = null
    internal var localActivityWrapper: ActivityWrapper? = null
    internal var isDestroy = false

    var show = false

    /**
     * True only from the moment the bubble is scheduled until its dismissal; before showing and
     * after dismissal this reports false.
     */
    override fun isComponentViewFinish(): Boolean {
        return show  && !isDestroy
    }

    override fun onExecute(
        activityWrapper: ActivityWrapper,
        androidLifeCycle: AndroidLifeCycle,
        view: View?,
        any: Any?
    ) {
        // A null value passes the cast, and the typed overload then finishes with false; a
        // non-null value that is not a Team throws ClassCastException here.
        onExecute(activityWrapper, androidLifeCycle, view, any as Team?)
    }

    private val groupLabelBubbleCallback = object: BubbleCallback {
        override fun onDismissBubble() {
            if (show) {
                localActivityWrapper?.let {
                    isDestroy = true
                    finish(it, true)
                }
            }
        }
    }


    fun onExecute(
        activityWrapper: ActivityWrapper,
        androidLifeCycle: AndroidLifeCycle,
        view: View?,
        data: Team?
    ) {
        // Any missing input ends the component at once with false.
        if (view == null || data == null || activityWrapper.activity == null) {
            finish(activityWrapper, false)
            return
        }

        // Because show stays true, later executions on this instance never open a second bubble.
        if (!show) {
            try {
                if (data.id != null && TeamHelper.isTeamCharger(data.id, RepoHelper.getUid())) {
                    if (view != null) {
                        // Set before posting, so a call arriving before the runnable runs is
                        // already blocked.
                        show = true
                        view.post(object : Runnable {
                            override fun run() {
                                ChatGroupLabelPopWindow(
                                    activityWrapper.activity!!,
                                    data.id,
                                    groupLabelBubbleCallback
                                ).show(
                                    activityWrapper.activity,
                                    view
                                )
                            }
                        })
                    } else {
                        finish(activityWrapper, false)
                    }
                } else {
                    finish(activityWrapper, false)
                }
            } catch (e: Exception) {
                // Only exceptions from the check and the post are caught here; the posted runnable
                // runs later, outside this try.
                e.printStackTrace()
            }
        }
    }

    override fun viewId(): Int {
        return R.id.nim_bubble_view
    }


    override fun release(activityWrapper: ActivityWrapper) {
        dispose?.dispose()
        if (show && !isDestroy) {
            finish(activityWrapper, true)
        }
    }
}
