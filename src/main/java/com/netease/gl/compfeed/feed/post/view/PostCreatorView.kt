package com.netease.gl.compfeed.feed.post.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.post.helper.PostCreatorConfigHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.serviceuser.bean.CreationTaskInfo
import com.netease.xcrash.Util

/**
 * The creation tasks a post can join, on the post page (PostRichFeedFragment): one
 * PostCreationTaskInfoView per task, and, for a joined task that also goes to other platforms, a
 * check box per platform the post is synced to.
 */
class PostCreatorView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attributeSet, defStyle) {

    /** UnJoined: the tasks can be joined; Joined: the post takes part; Locked: joined and not to be cancelled. */
    enum class Status { UnJoined, Joined, Locked }

    private var listener: PostCreatorViewListener? = null
    private var squareId: String? = null

    /** The platforms (config values) the user chose to sync the post to. */
    val thirdPlatformSelected: MutableList<String> = mutableListOf()

    init {
        orientation = VERTICAL
    }

    fun setListener(listener: PostCreatorViewListener?) {
        this.listener = listener
    }

    fun setSquareId(squareId: String?) {
        this.squareId = squareId
    }

    fun initData(status: Status, list: List<CreationTaskInfo>?) {
        removeAllViews()
        thirdPlatformSelected.clear()
        if (list.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        list.forEach { info ->
            if (status != Status.UnJoined) {
                info.hasAttachToPost = true
            }
            if (status == Status.Locked) {
                info.isLocked = true
            }
            val taskView = PostCreationTaskInfoView(context)
            taskView.initData(info, { listener?.onCancel(info) }, { listener?.onJoin(info) })
            addView(taskView)
        }
        list.firstOrNull { it.hasAttachToPost }?.let { addPlatformChoices(it) }
    }

    private fun addPlatformChoices(info: CreationTaskInfo) {
        PostCreatorConfigHelper.getAssociatedPlatformsName(info.offsitePlatformTypes).forEach { platform ->
            val value = platform.value ?: return@forEach
            val checkBox = CheckBox(context)
            checkBox.text = platform.name
            checkBox.setOnCheckedChangeListener { _, checked ->
                if (checked) {
                    if (!thirdPlatformSelected.contains(value)) thirdPlatformSelected.add(value)
                } else {
                    thirdPlatformSelected.remove(value)
                }
            }
            addView(checkBox)
        }
    }

    /** Logs that the task cards were shown on the post page. */
    fun logExpCreatingTaskCard() {
        if (visibility != View.VISIBLE) {
            return
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""),
            Util.d(""),
            PageUtils.findPageId(context)
        )
    }
}
