/*
 * Shows a 34 dp row of reminder tips (tag, description and action button), styled by an optional
 * extension config and filled from a reminder record. The public initView styles the row first,
 * then binds the texts, sets the button's click handling and may log exposure. A click either
 * launches or downloads the game, or opens the button URL in a web view, and then logs a click.
 * Both logs get their promote info from getBlockPromoteInfo, which the owner must set before
 * binding or nothing is logged.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ViewCompAchievementsTipsBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.CompAchievementsExtConfig
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.MarketChannelHelper
import com.netease.gl.serviceact.bean.act.nsh.NshAchievementsRemind
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.xcrash.Util

import kotlin.Pair

import com.netease.gl.glbase.ui.util.DisplayUtil

class CompAchievementsTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before the init block, so the layout is inflated and attached to this row before
     * initView runs.
     */
    private val mBinding = ViewCompAchievementsTipsBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        initView()
    }

    private fun initView() {
        // Sets full width and a fixed 34 dp height on the view itself; params passed later by a
        // parent's addView would replace these.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            DisplayUtil.dpToPx(context, 34f)
        )
        orientation = HORIZONTAL
    }

    // Falls back to defColor when the text is null or cannot be parsed as a color.
    private fun parseToColor(colorText: String?, @ColorInt defColor: Int): Int {
        // For example, text that Color.parseColor rejects throws IllegalArgumentException, which
        // runCatching turns into null and then defColor.
        return colorText?.let {
            val safeText = it.removePrefix(Util.d(""))
            val newColor = "$safeText"
            runCatching { Color.parseColor(newColor) }.getOrNull() ?: defColor
        } ?: defColor
    }

    private fun getColor(@ColorRes res: Int): Int {
        return ResourcesCompat.getColor(resources, res, context.theme)
    }

    private fun setupView(ext: CompAchievementsExtConfig?) {
        ext ?: return
        val background = ext.tipsBackground
        val tipsColor = ext.tipsColor

        mBinding ?: return
        // The same drawable serves as loading and error placeholder, so the row keeps a background
        // when no image is configured or loading fails.
        GLImageLoader
            .build(mBinding.root)
            .displayImage(background ?: "")
            .setPlaceHolder(R.drawable.bg_achievements_tips)
            .setErrorPlaceHolder(R.drawable.bg_achievements_tips)
            .into(mBinding.ivTipsAction)

        // The fallback text color is resolved from resources against the current theme.
        val colorInt = parseToColor(tipsColor, getColor(R.color.color_613E31))
        mBinding.tvTipsAction.setTextColor(colorInt)
    }

    fun initView(
        tipsData: NshAchievementsRemind?,
        config: CompAchievementsExtConfig?,
        gameInfo: GameInfoEntity?,
        shouldLogExposure: () -> Boolean,
    ) {
        // A null config skips all styling, but the texts below are still bound.
        setupView(config)

        mBinding ?: return
        // Null tipsData sets all three texts to null, clearing values left from an earlier bind.
        mBinding.tvTipsTag.text = tipsData?.title
        mBinding.tvTipsDesc.text = tipsData?.content
        mBinding.tvTipsAction.text = tipsData?.buttonText
        // Each call replaces the listener, so a reused view acts only on its latest data; the
        // click log runs after the action.
        mBinding.tvTipsAction.setOnClickListener {
            handleClick(tipsData, gameInfo)
            clkTipsLog(tipsData)
        }

        if (shouldLogExposure.invoke()) {
            logExposure(tipsData)
        }
    }

    private fun handleClick(tipsData: NshAchievementsRemind?, gameInfo: GameInfoEntity?) {
        tipsData ?: return
        val buttonType = tipsData.buttonType
        // Any buttonType other than the two matched values makes the click do nothing but log.
        when (buttonType) {
            Util.d("") -> launchOrDownloadGame(gameInfo)
            Util.d("") -> Sdks.serviceH5Sdk.webLaunchUtil().launch(context, tipsData.buttonUrl ?: "")
        }
    }

    private fun launchOrDownloadGame(gameInfo: GameInfoEntity?) {
        gameInfo ?: return
        // The download path is tried only when the game cannot be started by its package name.
        val started = Sdks.serviceGameCenterSdk.startAppByPackage(context, gameInfo.packageName)
        if (!started) {
            if (!gameInfo.isDownloadAble()) {
                ToastUtil.showToast(context, Util.d(""))
            } else {
                // Asks asynchronously whether this channel may download; if yes, it shows the
                // downloading tip, starting the download first if none is running, and otherwise
                // shows a toast, as it also does on error.
                MarketChannelHelper.isStartGameButtonDownloadGame()
                    .subscribe({
                        if (it) {
                            if (Sdks.serviceGameCenterSdk.gameDownloader().isDownloading(gameInfo)) {
                                Sdks.serviceGameCenterSdk.gameDownloader().handleDownloadingTip()
                            } else {
                                gameInfo.setTaskType(Util.d(""))
                                Sdks.serviceGameCenterSdk.gameDownloader().start(gameInfo)
                                Sdks.serviceGameCenterSdk.gameDownloader().handleDownloadingTip()
                            }
                        } else {
                            ToastUtil.showToast(context, Util.d(""))
                        }
                    }, {
                        ToastUtil.showToast(context, Util.d(""))
                    })
            }
        }
    }

    /**
     * Returns the subpos id and promote info; a null callback, result or promote info, or null
     * tipsData, skips logging.
     */
    var getBlockPromoteInfo: (() -> Pair<String, PromoteInfo?>?)? = null

    private fun clkTipsLog(tipsData: NshAchievementsRemind?) {
        getBlockPromoteInfo?.invoke()?.let {
            val (subposId, promoteInfo) = it
            if (tipsData != null && promoteInfo != null) {
                // Fields are written into the returned PromoteInfo in place before it is logged;
                // the same happens for exposure.
                promoteInfo.singleId = ""
                promoteInfo.singleName = Util.d("")
                promoteInfo.singleValue = tipsData.content
                CardLogger.clk_promote_card_single(promoteInfo, subposId)
            }
        }
    }

    private fun logExposure(tipsData: NshAchievementsRemind?) {
        getBlockPromoteInfo?.invoke()?.let {
            val (subposId, promoteInfo) = it
            if (tipsData != null && promoteInfo != null) {
                promoteInfo.singleId = ""
                promoteInfo.singleName = Util.d("")
                promoteInfo.singleValue = tipsData.content
                CardLogger.exposure_promote_card_single(promoteInfo, false, subposId)
            }
        }
    }
}
