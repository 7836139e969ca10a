/*
 * Binds a feed list card that shows either a user's cloud-play summary or a never-played
 * background, and reports its exposure and clicks. onBindViewHolder picks one of two states:
 * setZennoRioInfo when the bound data has recently played games, otherwise setNoCloudInfo. Each
 * state sets the card height through setupWidthAndHeight, switches which of the two view groups is
 * visible, and sets or clears zennoRioMySelfInfo. The click listeners wired in findViews and
 * logExposure later read zennoRioMySelfInfo to choose their action and tracking attributes. create
 * inflates the binding, and the init block reads the sign-in button's end margin when the holder
 * is built.
 */
package com.netease.gl.compfeed.feed.list.adapter.block

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.zennorio.ZennoRioCenterInfoWrapData
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.game.databinding.ItemBlockZennoRioInfoBinding
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.log.interfaces.CardLogFeed
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.BuildConfigHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.gl.servicegamecenter.proto.GetZennoRioMySelfInfoResult
import com.netease.xcrash.Util
import java.util.Locale

/**
 * Implements CardLogFeed so feed exposure logging can query this card through isVailLogUnit and
 * trigger logExposure.
 */
class ZennoRioCenterHolder(
    val binding: ItemBlockZennoRioInfoBinding,
    val glFragment: GLFragment
) :
    BaseViewHolder<ZennoRioCenterInfoWrapData>(binding.root), CardLogFeed {
    private var originSignInBtnMarginEnd: Int
    /**
     * Set only by setZennoRioInfo and cleared by setNoCloudInfo, so a non-null value means the
     * card is in the played state.
     */
    private var zennoRioMySelfInfo: GetZennoRioMySelfInfoResult? = null
    override fun findViews() {
        // The click does nothing while zennoRioMySelfInfo is null, which is the case whenever the
        // never-played state is shown.
        binding.tvZennoRioInfoSignIn.setOnClickListener(View.OnClickListener { v: View? ->
            if (zennoRioMySelfInfo != null) {
                // Only the first game entity is used; a null or empty list yields null, which
                // sends the click to the home page route instead of a game circle.
                val gameInfoEntity = if (zennoRioMySelfInfo!!.gameInfoEntities != null && !zennoRioMySelfInfo!!
                        .gameInfoEntities.isEmpty()
                ) zennoRioMySelfInfo!!.gameInfoEntities[0] else null
                if (gameInfoEntity != null && !TextUtils.isEmpty(gameInfoEntity.squareId)) {
                    GameCircleHelper.openGameCircle(binding.root.context, gameInfoEntity.squareId, true)
                } else {
                    FeedRouter.router
                        .startWelcomeActivityAndIndexToForHomePage(binding.root.context, Util.d(""))
                }
                // Tracking runs after navigation in both branches, and its fifth attribute records
                // whether a game entity was found.
                Sdks.serviceLogSdk.eventTracker()
                    .trackEventWithAttributes(
                        Util.d(""),
                        Util.d(""),
                        PageUtils.findPageId(glFragment),
                        Util.d(""),
                        if (gameInfoEntity != null) Util.d("") else Util.d(""),
                        Util.d(""),
                        Util.d("")
                    )
            }
        })
        // The launch call comes before tracking, so if the launch throws, the catch also skips the
        // tracking event.
        binding.ivZennoRioInfoNeverStartedBg.setOnClickListener(View.OnClickListener { v: View? ->
            try {
                // The second argument depends on whether the build config reports a test build.
                Sdks.serviceGameCenterSdk
                    .startGameClassifyActivity(
                        glFragment.activity,
                        if (BuildConfigHelper.getInstance().isTest) Util.d("") else Util.d("")
                    )
                Sdks.serviceLogSdk.eventTracker()
                    .trackEventWithAttributes(
                        Util.d(""),
                        Util.d(""),
                        PageUtils.findPageId(glFragment),
                        Util.d(""),
                        Util.d(""),
                        Util.d(""),
                        Util.d("")
                    )
            } catch (e: Exception) {
            }
        })
    }

    /**
     * @param widthAndHeight 为 true 时按屏幕宽度计算固定高度；为 false 时高度为 wrap_content
     */
    private fun setupWidthAndHeight(widthAndHeight: Boolean) {
        // Takes the screen's shorter side, subtracts 16dp of padding on each side, and divides by
        // a constant. For example, 1080px with dip2px returning 48 gives (1080 - 96) / 3.146789 ≈
        // 312.7, which becomes 312px below.
        val itemWidth =
            (ScreenUtil.screenMin - DisplayUtil.dip2px(binding.root.context, 16f) * 2) / 3.146789f
        if (widthAndHeight) {
            // If layoutParams is null, the height is left unchanged.
            binding.layoutZennoRioInfo.layoutParams?.height = itemWidth.toInt()
        } else {
            binding.layoutZennoRioInfo.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * 格式化获取的时长
     */
    private fun formatGetZennoRioTime(configEntity: AppConfigEntity?): String {
        // A null entry or an empty value skips parsing and returns an empty string.
        if (configEntity != null && !TextUtils.isEmpty(configEntity.value)) {
            try {
                // A non-integer value throws NumberFormatException; it is caught by the outer
                // catch, and the method falls through to the final return.
                val seconds = configEntity.value.toInt()
                // Example: 5400 s gives 1 hour and 30 minutes, so both are shown; 1800 s gives 0
                // hours, so only minutes are shown; 7200 s gives 0 minutes, so only hours are
                // shown. Leftover seconds under a minute are dropped, so 59 s shows 0 minutes.
                val hourTime = seconds / 60 / 60
                val minuteTime = seconds % 3600 / 60
                return try {
                    if (hourTime == 0) {
                        // 只显示分钟
                        String.format(Locale.getDefault(), Util.d(""), minuteTime)
                    } else if (minuteTime == 0) {
                        // 只显示小时
                        String.format(Locale.getDefault(), Util.d(""), hourTime)
                    } else {
                        // 显示小时分钟
                        String.format(Locale.getDefault(), Util.d(""), hourTime, minuteTime)
                    }
                } catch (e: Exception) {
                    ""
                }
            } catch (e: Exception) {
            }
        }
        return ""
    }

    /**
     * Shows the played state: wrap_content height, the remaining-time text, time tips built from
     * config, and the sign group in place of the background image.
     */
    private fun setZennoRioInfo(data: GetZennoRioMySelfInfoResult) {
        zennoRioMySelfInfo = data
        setupWidthAndHeight(false)

        // 剩余时长
        val iconSize = DisplayUtil.dip2px(context, 26f)
        val color = context.resources.getColor(R.color.color_FF5740)
        // When hours are zero or below, only minutes are shown; the minute digits get the 26dp
        // size and the highlight colour, while the suffix keeps the view's own style.
        if (data.remainHour <= 0) {
            val minute = data.remainMinute.toString()
            val sb = SpannableStringBuilder(minute + Util.d(""))
            // With INCLUSIVE_EXCLUSIVE, text inserted at the span start would join the span and
            // text inserted at its end would not; the builder is not edited after this.
            sb.setSpan(AbsoluteSizeSpan(iconSize), 0, minute.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            sb.setSpan(ForegroundColorSpan(color), 0, minute.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            binding.tvZennoRioInfoRemainTime.text = sb
        } else {
            val hour = data.remainHour.toString()
            val minute = data.remainMinute.toString()
            // The minute spans start two characters after the hour digits. For example, hour 12
            // and minute 5 give hour spans over [0,2) and minute spans over [4,5).
            val minuteStart = hour.length + 2
            val sb = SpannableStringBuilder(hour + Util.d("") + minute + Util.d(""))
            sb.setSpan(AbsoluteSizeSpan(iconSize), 0, hour.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            sb.setSpan(AbsoluteSizeSpan(iconSize), minuteStart, minuteStart + minute.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            sb.setSpan(ForegroundColorSpan(color), 0, hour.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            sb.setSpan(
                ForegroundColorSpan(color),
                minuteStart,
                minuteStart + minute.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.tvZennoRioInfoRemainTime.text = sb
        }

        // Config entries 83 and 84 each hold a duration in seconds, which formatGetZennoRioTime
        // turns into text; a missing or invalid entry adds an empty string to the tips.
        val configEntity83 = Sdks.serviceConfigSdk.configManager().getConfigEntity(
            AppProfile.getContext(),
            83
        )
        val configEntity84 = Sdks.serviceConfigSdk.configManager().getConfigEntity(
            AppProfile.getContext(),
            84
        )
        val time83 = formatGetZennoRioTime(configEntity83)
        val time84 = formatGetZennoRioTime(configEntity84)
        binding.tvZennoRioInfoTimeTips.text =
            Util.d("") + time83 + Util.d("") + time84

        // 处理 UI
        binding.ivZennoRioInfoNeverStartedBg.visibility = View.GONE
        binding.groupZennoRioInfoSign.visibility = View.VISIBLE
    }

    /**
     * Shows the never-played state with a fixed height based on screen width, shows the background
     * image and hides the sign group; clearing zennoRioMySelfInfo turns the sign-in click into a
     * no-op.
     */
    private fun setNoCloudInfo() {
        zennoRioMySelfInfo = null
        setupWidthAndHeight(true)

        // 加载背景
        val configEntity =
            Sdks.serviceConfigSdk.configManager().getConfigEntity(binding.root.context, 93)
        // If the config entry or its item list is missing, no image load is started and the view
        // keeps its current drawable, which on a recycled holder can be the previous bind's image.
        if (configEntity != null && configEntity.itemList != null) {
            var url = ""
            if (configEntity.itemList.size > 0) {
                for (entity in configEntity.itemList) {
                    // The first item whose name matches wins; if none matches, url stays empty and
                    // the loader is still called with the placeholder set.
                    if (StringUtil.safeEquals(entity.name, Util.d(""))) {
                        url = entity.value
                        break
                    }
                }
            }
            GLImageLoader.build(glFragment).displayImage(url)
                .setPlaceHolder(R.drawable.bg_cloud_game_center_never_started)
                .into(binding.ivZennoRioInfoNeverStartedBg)
        }

        // 处理 UI
        binding.ivZennoRioInfoNeverStartedBg.visibility = View.VISIBLE
        binding.groupZennoRioInfoSign.visibility = View.GONE
    }

    /**
     * Delegates the exposure-eligibility check to FeedContentUtil, passing this item's root view.
     */
    override fun isVailLogUnit(): Boolean {
        return FeedContentUtil.isVailLogUnit(itemView)
    }

    override fun logFeedLogInfo(): FeedLogInfo? {
        return null
    }

    override fun logConsume(consumedTime: Long) {
    }

    /**
     * The third attribute depends on which state the last bind produced, so exposure reports the
     * card type only after onBindViewHolder has run.
     */
    override fun logExposure() {
        Sdks.serviceLogSdk.eventTracker()
            .trackEventWithAttributes(
                Util.d(""),
                Util.d(""),
                if (zennoRioMySelfInfo != null) Util.d("") else Util.d(""),
                Util.d(""),
                PageUtils.findPageId(glFragment)
            )
    }

    /**
     * Payloads are ignored, so every bind redraws the whole card.
     */
    override fun onBindViewHolder(data: ZennoRioCenterInfoWrapData?, payloads: List<Any>?) {
        if (data == null) {
            setNoCloudInfo()
            return
        }
        // The played state is chosen from lastPlayGames, while the sign-in click reads
        // gameInfoEntities, so a card can show the played state and still route to the home page.
        if (data.zennoRioInfo == null || data.zennoRioInfo.lastPlayGames == null || data.zennoRioInfo.lastPlayGames
                .isEmpty()
        ) {
            // 没玩过云游戏
            setNoCloudInfo()
        } else {
            // 玩过云游戏
            setZennoRioInfo(data.zennoRioInfo)
        }
    }

    companion object {
        const val EXPOSURE_CLOUD_GAME_CENTER_CARD_TYPE_PLAYED = "1"

        const val EXPOSURE_CLOUD_GAME_CENTER_CARD_TYPE_NEVER_PLAYED = "2"

        /**
         * 曝光
         */
        const val EXPOSURE_CLOUD_GAME_CENTER_CARD = "exposure_cloud_game_center_card"

        /**
         * 点击
         */
        const val CLK_CLOUD_GAME_CENTER_CARD = "clk_cloud_game_center_card"
        @JvmStatic
        fun create(parent: ViewGroup, glFragment: GLFragment): ZennoRioCenterHolder {
            // With attachToRoot set to false, parent only supplies layout params, and the view is
            // not added to it here.
            return ZennoRioCenterHolder(
                ItemBlockZennoRioInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                glFragment
            )
        }
    }

    init {
        // originSignInBtnMarginEnd has no initializer, so it is assigned here; the cast throws
        // ClassCastException if the sign-in button's layout params are not MarginLayoutParams.
        val layoutParams = binding.tvZennoRioInfoSignIn.layoutParams as ViewGroup.MarginLayoutParams
        originSignInBtnMarginEnd = layoutParams.marginEnd
    }
}
