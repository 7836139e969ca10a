/*
 * Shows a label tip bubble once on a group chat screen, only for users that TeamHelper reports as
 * team charger, and ends the component when the bubble is dismissed. onExecute checks its inputs,
 * stores the wrapper and posts the popup. The dismiss callback then calls finish with true, while
 * any failed precondition calls finish with false at once.
 */
package com.netease.gl.business.componentview

import android.view.View
import com.netease.componentview.base.ActivityWrapper
import com.netease.componentview.constant.AndroidLifeCycle
import com.netease.componentview.template.ConditionComponentView
import com.netease.gl.business.teammanage.utils.TeamHelper
import com.netease.gl.coreim.chat.team.interfaces.Team
import com.netease.gl.im.R.id as Id
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.session.team.widget.ChatGroupLabelPopWindow
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable

class ChatGroupClearMemberTipsView : ConditionComponentView<View, Team>(
    Util.d("")
) {

    /**
     * This is set only in onExecute and never reset here, so an instance schedules the bubble at
     * most once.
     */
    var show = false
    private var isDestroy = false
    /**
     * This is stored because the dismiss callback gets no wrapper and must finish with the one
     * onExecute received.
     */
    private var localActivityWrapper: ActivityWrapper? = null

    var dispose: Disposable? = null

    override fun onExecute(activityWrapper: ActivityWrapper, androidLifeCycle: AndroidLifeCycle, target: View?, team: Team?) {
        if (target != null && team != null && activityWrapper.activity != null && !show) {
            try {
                // 仅群管理者展示提示气泡
                if (team.id != null && TeamHelper.isTeamCharger(team.id, RepoHelper.getUid()) && target != null) {
                    show = true
                    localActivityWrapper = activityWrapper
                    // Posting to the target view shows the popup on a later turn of the UI queue
                    // instead of inside onExecute.
                    target.post(
                        object : Runnable {
                            override fun run() {
                                val popWindow =
                                    ChatGroupLabelPopWindow(activityWrapper.activity!!, team.id, groupLabelBubbleCallback)
                                popWindow.setText(Util.d(""))
                                popWindow.show(activityWrapper.activity, target)
                            }
                        }
                    )
                } else {
                    finish(activityWrapper, false)
                }
            } catch (e: Exception) {
                // An exception here is printed and swallowed without calling finish.
                e.printStackTrace()
            }
        } else {
            finish(activityWrapper, false)
        }
    }

    override fun priority(): Int {
        return 4
    }

    override fun viewId(): Int {
        return Id.nim_bubble_view
    }

    /**
     * This is true from scheduling the bubble until its dismissal.
     */
    override fun isComponentViewFinish(): Boolean {
        return show && !isDestroy
    }

    // 气泡消失后结束当前组件
    private val groupLabelBubbleCallback = object : BubbleCallback {
        override fun onDismissBubble() {
            // This guard means a dismissal can finish the component only after onExecute has
            // scheduled the bubble.
            if (show) {
                localActivityWrapper?.let {
                    isDestroy = true
                    finish(it, true)
                }
            }
        }
    }

    override fun release(activityWrapper: ActivityWrapper) {
        super.release(activityWrapper)
        // The safe call means nothing happens when no subscription is held.
        dispose?.dispose()
    }

}
