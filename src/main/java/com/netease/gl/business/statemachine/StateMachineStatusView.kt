/*
 * Renders a state-machine status either as a single offline text or as an online pill, choosing
 * the content and colour scheme from displayStatus. setData hides the view for null input.
 * Otherwise each branch first fills the content, which also decides which child is visible, and
 * then the online branches apply a green or red style. The style methods only change drawables and
 * colours, so they rely on the content call before them. LIVING is the only red case, and both
 * watching states reuse the living content with the green style.
 */
package com.netease.gl.business.statemachine

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.netease.gl.im.R
import com.netease.gl.im.databinding.ViewStateMachineStatusBinding
import com.netease.gl.serviceuser.bean.statemachine.DisplayStatus
import com.netease.gl.serviceuser.bean.statemachine.StateMachineInfo

import com.netease.gl.glbase.ui.util.DisplayUtil

/**
 * 状态机-状态view
 * 三种样式
 * 1、在线：游戏中
 * 2、在线：直播中
 * 3、离线：
 */
class StateMachineStatusView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defAttr: Int = 0
) : FrameLayout(context, attributeSet, defAttr) {
    private val layoutInflater: LayoutInflater by lazy { LayoutInflater.from(context) }

    private val dp18 by lazy { DisplayUtil.dp2px(context, 18f) }

    private val mBinding = ViewStateMachineStatusBinding.inflate(layoutInflater, this, true)

    init {
        initView()
    }

    private fun initView() {
        // Runs from init. If layoutParams is still null at that point, the safe call skips the
        // height change; dp18 is 18dp converted to pixels.
        layoutParams?.height = dp18
    }

    fun setData(data: StateMachineInfo?) {
        if (data == null) {
            visibility = GONE
        } else {
            visibility = VISIBLE

            // NONE hides the pill but does not reset its style, so the last green or red style
            // stays on it until the next online branch overwrites it.
            when (data.displayStatus) {
                DisplayStatus.NONE -> {
                    setOfflineState(data)
                }

                DisplayStatus.GAME_ONLINE -> {
                    setOnlineState(data)
                    setOnlineStateGreenStyle()
                }

                DisplayStatus.LIVING -> {
                    setLivingState(data)
                    setOnlineStateRedStyle()
                }

                DisplayStatus.WATCHING_MATCH -> {
                    setLivingState(data)
                    setOnlineStateGreenStyle()
                }

                DisplayStatus.WATCHING_LIVE -> {
                    setLivingState(data)
                    setOnlineStateGreenStyle()
                }
            }
        }
    }

    private fun setLivingState(data: StateMachineInfo) {
        mBinding.tvOffline.visibility = GONE
        mBinding.llOnlineState.visibility = VISIBLE
        // Room name takes priority over game name. With liveInfo or its roomName null, the game
        // name is used, and if that is null too the text is empty.
        mBinding.tvGameName.text = data.liveInfo?.roomName ?: (data.gameName ?: "")
        mBinding.tvStatus.text = data.statusStr ?: ""
    }

    private fun setOnlineState(data: StateMachineInfo) {
        mBinding.tvOffline.visibility = GONE
        mBinding.llOnlineState.visibility = VISIBLE
        mBinding.tvGameName.text = data.gameName ?: ""
        mBinding.tvStatus.text = data.statusStr ?: ""
    }

    private fun setOfflineState(data: StateMachineInfo) {
        mBinding.tvOffline.visibility = VISIBLE
        mBinding.llOnlineState.visibility = GONE
        // Status and game name are concatenated with no separator. A null part contributes an
        // empty string, so with both null the offline text is blank but still visible.
        mBinding.tvOffline.text = (data.statusStr ?: "") + (data.gameName ?: "")
    }

    private fun setOnlineStateGreenStyle() {
        mBinding.ivOnlineDot.setBackgroundResource(R.drawable.oval_4bc648)
        mBinding.llOnlineState.setBackgroundResource(R.drawable.sh_online_state)
        mBinding.tvGameName.setTextColor(resources.getColor(R.color.gl_color_text_4BC648))
        mBinding.ivOblique.setImageResource(R.drawable.ic_online_state_divider)
        mBinding.tvStatus.setBackgroundResource(R.drawable.sh_online_state_status)
    }

    private fun setOnlineStateRedStyle() {
        mBinding.ivOnlineDot.setBackgroundResource(R.drawable.oval_fa4a4a)
        mBinding.llOnlineState.setBackgroundResource(R.drawable.sh_round_fff1f1_100dp)
        mBinding.tvGameName.setTextColor(resources.getColor(R.color.color_fa4a4a))
        mBinding.ivOblique.setImageResource(R.drawable.ic_online_state_living_divider)
        mBinding.tvStatus.setBackgroundResource(R.drawable.sh_living_state_status)
    }
}
