/*
 * A pop-up alert view that shows a cash reward banner and opens the reward's link when tapped.
 * initView inflates the layout into this view, and bindData fills the images and texts from a
 * CashRewardAlertData and keeps it. The stored item is handed to the optional ICashRewardAlertView
 * callback when the view is shown and when it is tapped.
 */
package com.netease.gl.compfeed.alert

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.libmediabase.imageloader.GLImageLoader

class CashRewardAlertView: AbsAlertView {

    public constructor(context: Context): super(context)
    public constructor(context: Context, attrs: AttributeSet?): super(context, attrs)
    public constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle)

    /**
     * These lookups run on first use and need the layout added by initView; read before that,
     * findViewById finds nothing and the non-null property throws.
     */
    private val rootLayout: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.root_layout) }
    private val ivContentBg: ImageView by lazy { findViewById<ImageView>(R.id.bg_reward_content) }
    private val tvTitle: TextView by lazy { findViewById<TextView>(R.id.tv_title) }
    private val tvSubTitle1: TextView by lazy { findViewById<TextView>(R.id.tv_sub_title_1) }
    private val tvSubTitle2: TextView by lazy { findViewById<TextView>(R.id.tv_sub_title_2) }
    private val ivReward: ImageView by lazy { findViewById<ImageView>(R.id.iv_reward) }

    data class CashRewardAlertData(val topBannerBackgroundImage: String?,
                                   val topBannerImage: String?,
                                   val topBannerTitle: String?,
                                   val topBannerSubTitleHighlighted: String?,
                                   val topBannerSubTitleNormal: String?,
                                   val topBannerJumpUrl: String?,
                                   val actId: String? = null,
                                   val data: Any? = null) {

    }

    /**
     * The last item bound; it stays null until bindData gets a CashRewardAlertData, and callbacks
     * may receive that null.
     */
    private var data: CashRewardAlertData? = null

    private var callback: ICashRewardAlertView? = null

    fun setCallback(callback: ICashRewardAlertView?) {
        this.callback = callback
    }

    public interface ICashRewardAlertView {
        fun onClick(data: CashRewardAlertData?)
        fun onViewShow(data: CashRewardAlertData?)
    }

    override fun initView() {
        addView(
            LayoutInflater.from(getContext())
                .inflate(R.layout.milestone_reward_alert_view, this, false)
        )
    }

    /**
     * Items of any other type are ignored, so the earlier data, texts and click listener stay as
     * they were.
     */
    override fun bindData(item: Any?) {
        if (item is CashRewardAlertData) {
            this.data = item
            GLImageLoader.build(this).displayRoundImage(item.topBannerBackgroundImage, 8).into(ivContentBg)
            GLImageLoader.build(this).displayRoundImage(item.topBannerImage, 4).into(ivReward)
            tvTitle.text = item.topBannerTitle
            // Missing subtitles are replaced with an empty string.
            tvSubTitle1.text = item.topBannerSubTitleHighlighted ?: ""
            tvSubTitle2.text = item.topBannerSubTitleNormal ?: ""
            rootLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // On tap, both alert managers are cleared before the link opens, and the
                    // callback is told last; a null jump URL is passed to the launcher as an empty
                    // string.
                    FloatVoiceAlertManager.clearAlertView()
                    NoFloatVoiceAlertManager.clearAlertView()
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, item.topBannerJumpUrl ?: "")
                    callback?.onClick(data)
                }
            })
        }
    }

    override fun onSwipeOut() {
    }

    override fun onViewShow() {
        callback?.onViewShow(data)
    }

    override fun onViewDismiss() {
        // Dismissal only hides the view; it stays attached and keeps its data.
        visibility = View.GONE
    }
}
