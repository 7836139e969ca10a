package com.netease.gl.session.base.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.netease.gl.business.teammanage.utils.TeamHelper
import com.netease.gl.im.R
import com.netease.gl.serviceim.business.system.model.EnterEffectNotificationEntity
import com.netease.gl.serviceim.business.system.model.GroupEnterEffectEntity

/**
 * 进群特效：会员进群时在群聊顶部显示一段时间，结束后通知宿主播放下一条
 */
class NeteaseVipEnterEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class State {
        WAITING,
        SHOWING
    }

    interface EnterEffectShowListener {
        fun showNext()
    }

    private var state = State.WAITING
    private var listener: EnterEffectShowListener? = null
    private var onEnterEffectClick: ((EnterEffectNotificationEntity) -> Unit)? = null
    private var pageId: String? = null
    private var current: EnterEffectNotificationEntity? = null
    private val effectText = TextView(context)
    private val finishRunnable = Runnable { finishEffect() }

    init {
        effectText.visibility = GONE
        effectText.setOnClickListener {
            current?.let { onEnterEffectClick?.invoke(it) }
        }
        addView(effectText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun getState(): State = state

    fun setListener(listener: EnterEffectShowListener?) {
        this.listener = listener
    }

    fun setOnEnterEffectClick(onEnterEffectClick: ((EnterEffectNotificationEntity) -> Unit)?) {
        this.onEnterEffectClick = onEnterEffectClick
    }

    fun setPageId(pageId: String?) {
        this.pageId = pageId
    }

    fun showEnterEffect(entity: EnterEffectNotificationEntity?) {
        entity ?: return
        removeCallbacks(finishRunnable)
        current = entity
        state = State.SHOWING
        val uid = entity.uid ?: ""
        val name = if (entity is GroupEnterEffectEntity && entity.groupId != null && uid.isNotEmpty()) {
            TeamHelper.getTeamMemberDisplayName(entity.groupId, uid)
        } else {
            uid
        }
        effectText.text = context.getString(R.string.team_enter_effect_text, name)
        effectText.visibility = VISIBLE
        postDelayed(finishRunnable, SHOW_DURATION_MS)
    }

    private fun finishEffect() {
        effectText.visibility = GONE
        current = null
        state = State.WAITING
        listener?.showNext()
    }

    fun release() {
        removeCallbacks(finishRunnable)
        listener = null
        onEnterEffectClick = null
        current = null
        state = State.WAITING
    }

    companion object {
        private const val SHOW_DURATION_MS = 3000L
    }
}
