/*
 * Renders a game-center card in a feed list. It shows either the user's remaining play time, or a
 * promotional background when there is no play record. onBindViewHolder picks the state:
 * setZennoRioInfo stores the result and shows the time group, and setNoCloudInfo clears it and
 * shows the background image. Both then call setupWidthAndHeight to size the card. The stored
 * result is shared state: the sign-in click handler and logExposure both read it, so they reflect
 * whichever state was bound last.
 */
package com.netease.gl.compfeed.game.feed.list.adapter.block

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.zennorio.ZennoRioCenterInfoWrapData
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.databinding.ItemBlockZennoRioInfoBinding
import com.netease.gl.compfeed.log.interfaces.CardLogFeed
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.gl.servicegamecenter.proto.GetZennoRioMySelfInfoResult
import com.netease.xcrash.Util
import java.util.Locale

class ZennoRioCenterHolder constructor(
        val binding: ItemBlockZennoRioInfoBinding,
        val glFragment: GLFragment
) : BaseViewHolder<ZennoRioCenterInfoWrapData>(binding.root), CardLogFeed {

    companion object {
        // 云游戏中心卡片曝光埋点
        const val EXPOSURE_CLOUD_GAME_CENTER_CARD = "exposure_cloud_game_center_card"

        // 点击云游戏游戏中心卡片埋点
        const val CLK_CLOUD_GAME_CENTER_CARD = "clk_cloud_game_center_card"

        // 有云游记录：1  | 无云游记录 2
        const val EXPOSURE_CLOUD_GAME_CENTER_CARD_TYPE_PLAYED = "1"
        const val EXPOSURE_CLOUD_GAME_CENTER_CARD_TYPE_NEVER_PLAYED = "2"

        @JvmStatic
        fun create(parent: ViewGroup, glFragment: GLFragment): ZennoRioCenterHolder {
            // The view is inflated without attaching to the parent, because the list adapter
            // attaches the returned holder's root itself.
            val binding = ItemBlockZennoRioInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ZennoRioCenterHolder(binding, glFragment)
        }
    }

    private var originSignInBtnMarginEnd: Int = 0

    /**
     * Non-null only while the played state is bound. The sign-in click does nothing while it is
     * null.
     */
    private var zennoRioMySelfInfo: GetZennoRioMySelfInfoResult? = null

    /**
     * The cast assumes the sign-in view sits in a layout whose params are MarginLayoutParams; any
     * other params type throws ClassCastException at construction.
     */
    init {
        val lp = binding.tvZennoRioInfoSignIn.layoutParams
        originSignInBtnMarginEnd = (lp as ViewGroup.MarginLayoutParams).marginEnd
    }

    /**
     * Converts a config value, read as a whole number of seconds, into hours and minutes. A null
     * config, an empty value or a non-numeric value gives an empty string, so the tips text just
     * loses that part. For example, 5400 gives 1 hour 30 minutes and uses the combined format.
     * 7200 gives 2 hours and 0 minutes and uses the hour-only format. 1800 gives 0 hours and uses
     * the minute-only format.
     */
    private fun formatGetZennoRioTime(addTimeConfig: AppConfigEntity?): String {
        if (addTimeConfig == null || TextUtils.isEmpty(addTimeConfig.value)) {
            return ""
        }
        val remainHour: Int
        val remainMinute: Int
        try {
            val remainTime = addTimeConfig.value.toInt()
            remainHour = remainTime / 60 / 60
            remainMinute = remainTime % 3600 / 60
        } catch (e: Exception) {
            return ""
        }
        return try {
            when {
                // Hours are checked first, so a value under 60 seconds takes this branch and
                // formats 0 minutes.
                remainHour == 0 -> String.format(Locale.getDefault(), Util.d(""), remainMinute)
                remainMinute == 0 -> String.format(Locale.getDefault(), Util.d(""), remainHour)
                else -> String.format(Locale.getDefault(), Util.d(""), remainHour, remainMinute)
            }
        } catch (e: Exception) {
            ""
        }
    }

    private fun setZennoRioInfo(zennoRioInfo: GetZennoRioMySelfInfoResult) {
        zennoRioMySelfInfo = zennoRioInfo
        val size = DisplayUtil.dip2px(context, 26f)
        val textColor = context.resources.getColor(R.color.color_FF5740)
        val unit = Util.d("")

        // With no whole hours left, only the minute digits are enlarged and colored; the trailing
        // unit keeps the default style.
        if (zennoRioInfo.getRemainHour() <= 0) {
            val minuteString = zennoRioInfo.getRemainMinute().toString()
            val ssb = SpannableStringBuilder(minuteString + unit)
            ssb.setSpan(AbsoluteSizeSpan(size), 0, minuteString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            ssb.setSpan(ForegroundColorSpan(textColor), 0, minuteString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            binding.tvZennoRioInfoRemainTime.text = ssb

        } else {

            val hourString = zennoRioInfo.getRemainHour().toString()
            val minuteString = zennoRioInfo.getRemainMinute().toString()

            // The text is laid out as hour digits, a separator, minute digits, then the unit. The
            // spans style only the digit runs.
            val ssb = SpannableStringBuilder(hourString + Util.d("") + minuteString + unit)

            // 小时单位占两个字符
            val secondEndIndex = hourString.length + 2

            // For hour 12 and minute 5, hourString is "12", so the minute span starts at 2 + 2 = 4
            // and ends at 5. If the separator's length differs from two, the minute span lands on
            // the wrong characters.
            ssb.setSpan(AbsoluteSizeSpan(size), 0, hourString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            ssb.setSpan(AbsoluteSizeSpan(size), secondEndIndex, secondEndIndex + minuteString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            ssb.setSpan(ForegroundColorSpan(textColor), 0, hourString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            ssb.setSpan(ForegroundColorSpan(textColor), secondEndIndex, secondEndIndex + minuteString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            binding.tvZennoRioInfoRemainTime.text = ssb
        }

        // Config entries 83 and 84 each feed formatGetZennoRioTime. A missing entry only blanks
        // its part of the tips line.
        val addTimeConfig = Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 83)
        val getTimeConfig = Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 84)
        val getAdd = formatGetZennoRioTime(addTimeConfig)
        val getGet = formatGetZennoRioTime(getTimeConfig)
        binding.tvZennoRioInfoTimeTips.text = Util.d("") + getAdd + Util.d("") + getGet

        binding.ivZennoRioInfoNeverStartedBg.visibility = View.GONE
        binding.groupZennoRioInfoSign.visibility = View.VISIBLE

        // Played state: the card height follows its content.
        setupWidthAndHeight(false)

    }

    /**
     * If config 93 or its item list is missing, no image is loaded. The background is still made
     * visible and the sign-in group hidden.
     */
    private fun setNoCloudInfo() {
        zennoRioMySelfInfo = null
        setupWidthAndHeight(true)
        binding.root.context.run {
            val configManager = Sdks.serviceConfigSdk.configManager()
            val cloudConfig = configManager.getConfigEntity(this, 93)
            cloudConfig?.itemList?.let { itemList ->
                val bgUrl = itemList.firstOrNull { StringUtil.safeEquals(it.name, Util.d("")) }?.value
                        ?: ""

                GLImageLoader.build(glFragment)
                        .displayImage(bgUrl)
                        .setPlaceHolder(R.drawable.bg_cloud_game_center_never_started)
                        .into(binding.ivZennoRioInfoNeverStartedBg)
            }

        }

        binding.ivZennoRioInfoNeverStartedBg.visibility = View.VISIBLE
        binding.groupZennoRioInfoSign.visibility = View.GONE
    }

    /**
     * Width is the shorter screen side minus 16dp on each side. With screenMin 1080 and a density
     * of 3, that is 1080 - 96 = 984 px, so the height is 984 / 3.146789 ≈ 312 px. The fixed height
     * applies only to the no-record background; otherwise the card wraps its content.
     */
    private fun setupWidthAndHeight(isNoCloudInfo: Boolean) {
        val marginTotalDp = 16
        val width = (ScreenUtil.screenMin - DisplayUtil.dip2px(binding.root.context, marginTotalDp.toFloat()) * 2)
        val height = width / 3.146789f

        // 设置宽高比
        if (isNoCloudInfo) {
            // The safe call leaves the height unchanged if the layout has no params yet.
            binding.layoutZennoRioInfo.layoutParams?.apply {
                this.height = height.toInt()
            }
        } else {
            binding.layoutZennoRioInfo.layoutParams?.apply {
                this.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    override fun findViews() {
        binding.tvZennoRioInfoSignIn.setOnClickListener {
            // Opens the circle of the first game in the list when it has a squareId. An empty or
            // null list, or a blank squareId, falls back to the home-page router. The log value
            // then records whether a first game existed.
            zennoRioMySelfInfo?.also { info ->

                val defaultGame = info.gameInfoEntities?.let {
                    if (it.isNotEmpty()) {
                        it[0]
                    } else {
                        null
                    }
                }
                if (defaultGame != null && !TextUtils.isEmpty(defaultGame.squareId)) {
                    GameCircleHelper.openGameCircle(binding.root.context, defaultGame.squareId, true)
                } else {
                    FeedRouter.router.startWelcomeActivityAndIndexToForHomePage(binding.root.context, Util.d(""))
                }


                val logCard = if (defaultGame != null) Util.d("") else Util.d("")
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), PageUtils.findPageId(glFragment), Util.d(""), logCard, Util.d(""), Util.d(""))
            }
        }

        binding.ivZennoRioInfoNeverStartedBg.setOnClickListener {
            // Any exception from starting the classify activity or from tracking is caught and
            // ignored, so the click has no effect instead of propagating.
            try {
                Sdks.serviceGameCenterSdk.startGameClassifyActivity(glFragment.activity, if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) Util.d("") else Util.d(""))
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), PageUtils.findPageId(glFragment), Util.d(""), Util.d(""), Util.d(""), Util.d(""))
            } catch (e: Exception) {
            }
        }

    }

    /**
     * The third attribute branches on the stored result, so it must run after a bind for the
     * logged state to match what is shown.
     */
    override fun logExposure() {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""),
                if (zennoRioMySelfInfo != null) Util.d("") else Util.d(""),
                Util.d(""),
                PageUtils.findPageId(glFragment))
    }

    override fun isVailLogUnit(): Boolean {
        return FeedContentUtil.isVailLogUnit(itemView)
    }

    override fun logFeedLogInfo(): FeedLogInfo? {
        return null
    }

    override fun logConsume(time: Long) {
    }

    /**
     * The played view is chosen only when lastPlayGames is non-empty. A null wrapper, a null info
     * or an empty list all fall to setNoCloudInfo. The return leaves the method at once, so the
     * elvis fallbacks never run after the played state is set.
     */
    override fun onBindViewHolder(zennoRioCenterInfo: ZennoRioCenterInfoWrapData?, payloads: List<Any?>?) {
        zennoRioCenterInfo?.apply {
            zennoRioInfo?.apply {
                if (lastPlayGames?.isNotEmpty() == true) {
                    setZennoRioInfo(this)
                    return
                } else setNoCloudInfo()
            }
                    ?: setNoCloudInfo()
        }
                ?: setNoCloudInfo()

    }

}
