package com.netease.gl.compfeed.circle.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.netease.gl.compfeed.R
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceact.bean.act.incentive.ShowStepStatus
import com.netease.gl.serviceact.bean.act.incentive.StepStatus
import com.netease.gl.serviceact.bean.act.incentive.UserStatus
import com.netease.xcrash.Util

/**
 * One step of [CircleSignInPanelView]: the day, the coins of the step, and whether it is taken. The icons of the
 * three currency levels are shared by every item and set once by the panel.
 */
class CircleSignInPanelItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private var firstLevelIcon: String? = null
        private var secondLevelIcon: String? = null
        private var thirdLevelIcon: String? = null

        @JvmStatic
        fun setFirstLevelIcon(icon: String?) {
            firstLevelIcon = icon
        }

        @JvmStatic
        fun setSecondLevelIcon(icon: String?) {
            secondLevelIcon = icon
        }

        @JvmStatic
        fun setThirdLevelIcon(icon: String?) {
            thirdLevelIcon = icon
        }
    }

    private val tvDate: TextView
    private val tvCoinCount: TextView
    private val tvCoinAdd: TextView
    private val ivCoin: ImageView
    private val ivState: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.item_incentive_sign_in_panel_3_layout, this, true)
        tvDate = findViewById(R.id.tv_date)
        tvCoinCount = findViewById(R.id.tv_coin_count)
        tvCoinAdd = findViewById(R.id.tv_add_coin)
        ivCoin = findViewById(R.id.iv_icon)
        ivState = findViewById(R.id.iv_sign_in_state)
    }

    fun bindData(userStatus: UserStatus?, step: Pair<ShowStepStatus, StepStatus>) {
        val showStep = step.first
        val progress = userStatus?.progress ?: 0
        // 已经领取的
        val isPicked = progress > showStep.step || (progress == showStep.step && userStatus?.todayFinish == true)
        // 今天
        val isToday = progress == showStep.step

        GLImageLoader.build(context)
            .displayImage(getCoinIconUrl(showStep))
            .into(ivCoin)

        if (isToday) {
            tvDate.text = Util.d("")
            tvDate.alpha = 1f
            ivState.alpha = 1f
            tvCoinAdd.alpha = 1f
        } else {
            tvDate.text = Util.d("").format(showStep.step)
            tvDate.alpha = 0.6f
            ivState.alpha = 0.3f
            tvCoinAdd.alpha = 0.3f
        }

        val coinCount = step.second.amount
        tvCoinCount.text = "$coinCount"
        tvCoinAdd.text = Util.d("").format("$coinCount")

        tvCoinAdd.isVisible = isPicked
        ivState.isVisible = isPicked
        ivCoin.isVisible = !isPicked
        tvCoinCount.isVisible = !isPicked
    }

    private fun getCoinIconUrl(step: ShowStepStatus): String? {
        return when (step.currencyIcon) {
            CircleSignInPanelView.PRIMARY_CURRENCY_ICON -> firstLevelIcon
            CircleSignInPanelView.SECONDARY_CURRENCY_ICON -> secondLevelIcon
            else -> thirdLevelIcon
        }
    }
}
