/*
 * Binds one row of a game list whose rows are pending-install, downloading or updatable games, and
 * keeps its progress text current while the row is bound. A full bind moves the download observer
 * from the previously bound game to the new one, then fills the icon, name, version, tips and size
 * line and wires the more menu, the row click and a reused action button. A payload bind only
 * refreshes the red dot. Progress callbacks go to the observer, which rewrites the text for the
 * matching squareId. Card exposure logs at once, while button exposure waits until the action
 * button reports its state ready.
 */
package com.netease.gl.servicegamecenter.mygame.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.netease.gl.compfeed.log.interfaces.CommonCardLog
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.dialog.SafePopupWindow
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.gamecenter.GameActionViewCommon
import com.netease.gl.service.base.gamecenter.GameActionViewStyle
import com.netease.gl.service.base.gamecenter.interfaces.ActionClickListenerWrapper
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.R
import com.netease.gl.servicegamecenter.Sdks
import com.netease.gl.servicegamecenter.ServiceGameCenterSdkImp
import com.netease.gl.servicegamecenter.cps.dialog.GameDeleteDoubleConfirm
import com.netease.gl.servicegamecenter.cps.dialog.GameDeleteDoubleConfirmDialog
import com.netease.gl.servicegamecenter.cps.dialog.GameDeleteDoubleConfirmSpecialDialog
import com.netease.gl.servicegamecenter.cps.helper.GameRetentionDialogFrequencyManager
import com.netease.gl.servicegamecenter.cps.helper.RetentionDialogScene
import com.netease.gl.servicegamecenter.databinding.ItemDownloadingGameBinding
import com.netease.gl.servicegamecenter.downloader.GLDownloadObserver
import com.netease.gl.servicegamecenter.downloader.GLGameDownloader
import com.netease.gl.servicegamecenter.helper.ZennoRioGuideManager
import com.netease.gl.servicegamecenter.helper.GameCenterHelper
import com.netease.gl.servicegamecenter.helper.GameUpdateHelper
import com.netease.gl.servicegamecenter.log.GameCenterLogger
import com.netease.gl.servicegamecenter.log.GameDispatchLogHelper
import com.netease.gl.servicegamecenter.mygame.entity.DownloadingGameItem
import com.netease.xcrash.Util

class DownloadingGameViewHolder(parent: ViewGroup,
                                private val activity: GLActivity,
                                private val fragment: GLFragment) : BaseViewHolder<Any>(parent, R.layout.item_downloading_game), CommonCardLog {

    companion object {
        const val PAYLOAD_RED_DOT = ""
    }

    /**
     * Game of the last full bind; the observer uses it to filter callbacks, and the logging
     * helpers read its appKey.
     */
    private var mGameInfo: GameInfoEntity? = null
    /**
     * Created on the first full bind and reused by later binds of this holder, so its style,
     * listener and log params keep the values set at creation.
     */
    private var mGameActionViewCommon: GameActionViewCommon? = null
    private var mModuleType: DownloadingGameItem.ModuleType? = null
    /**
     * Exposure handshake: the ready flag is set by the action button's callback, and the pending
     * flag records an exposure that arrived before the button was ready.
     */
    private var mButtonStateReady = false
    private var mPendingButtonExposure = false

    /**
     * Lazy, so the binding is made from itemView on first use; this is why findViews has nothing
     * to do.
     */
    private val binding: ItemDownloadingGameBinding by lazy { ItemDownloadingGameBinding.bind(itemView) }

    /**
     * Receives progress for every observed game; it writes to the views only when the update's
     * squareId matches the bound game, because a recycled row could otherwise show another game's
     * progress.
     */
    private val mDownloadObserver: GLDownloadObserver = object : GLDownloadObserver() {
        override fun onUpdate(entity: GameInfoEntity?) {
            if (entity == null || mGameInfo == null) {
                return
            }

            if (TextUtils.equals(entity.squareId, mGameInfo?.squareId)) {
                val size = entity.downloadInfo.totalBytes
                val totalSizeFormat = Util.d("")
                // Partial download with a non-zero total: shows the downloaded and total sizes.
                // Finished APK: shows the total only. Both values are bytes divided by 1024 twice,
                // so 52428800 bytes is passed as 50.0.
                if (size != 0L && entity.downloadInfo.soFarBytes != 0L && !GLGameDownloader.getInstance().checkApkDownloaded(entity)) {
                    val text = String.format(Util.d(""), entity.downloadInfo.soFarBytes / 1024.0 / 1024) + "" + String.format(totalSizeFormat, entity.downloadInfo.totalBytes / 1024.0 / 1024)
                    binding.tvGameDownloadProgress.text = text
                    binding.tvGameDownloadProgress.visibility = View.VISIBLE
                } else if (entity.downloadInfo.totalBytes != 0L && GLGameDownloader.getInstance().checkApkDownloaded(entity)) {
                    val text = String.format(totalSizeFormat, entity.downloadInfo.totalBytes / 1024.0 / 1024)
                    binding.tvGameDownloadProgress.text = text
                    binding.tvGameDownloadProgress.visibility = View.VISIBLE
                }
                // Status 2 shows the speed and the remaining time in grey; any other status falls
                // back to the version-update tips from the bound item.
                if (entity.downloadInfo.status == 2) {
                    binding.tvDownloadTips.visibility = View.VISIBLE
                    binding.tvDownloadTips.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_3c3c43_alpha_60))
                    binding.tvDownloadTips.text = entity.downloadInfo.speedText + " " + entity.downloadInfo.getRestTimeString(AppProfile.getContext())
                } else {
                    bindDownloadTips(mBindData as DownloadingGameItem.Game?, entity)
                }
            }
        }
    }

    /**
     * Shows the version update text in orange only when it is non-blank and start <= now <= end. A
     * null start or end becomes 0, so a null end always hides the text. Example: start 1000, end
     * 2000, now 1500 shows it; now 2500 hides it.
     */
    private fun bindDownloadTips(data: DownloadingGameItem.Game?, gameInfo: GameInfoEntity) {
        val currentTime = System.currentTimeMillis()
        if (gameInfo.gameBasicInfo?.versionUpdateText.isNullOrBlank() ||
                currentTime < gameInfo.gameBasicInfo?.versionUpdateTextStartTime ?: 0L ||
                currentTime > gameInfo.gameBasicInfo?.versionUpdateTextEndTime ?: 0L) {
            binding.tvDownloadTips.visibility = View.GONE
            return
        }
        binding.tvDownloadTips.visibility = View.VISIBLE
        binding.tvDownloadTips.text = gameInfo.gameBasicInfo?.versionUpdateText
        binding.tvDownloadTips.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_F49726))
    }

    override fun findViews() {}

    /**
     * Maps the module type to the name sent with every log call here; a null or unmatched type
     * gives an empty string.
     */
    private fun getModuleName(moduleType: DownloadingGameItem.ModuleType?): String {
        return when (moduleType) {
            DownloadingGameItem.ModuleType.PENDING_INSTALL -> Util.d("")
            DownloadingGameItem.ModuleType.DOWNLOADING -> Util.d("")
            DownloadingGameItem.ModuleType.UPDATABLE -> Util.d("")
            else -> ""
        }
    }

    /**
     * Logs the button exposure with the action button's current text. It is called only after that
     * button has signalled ready, so the text matches the shown state.
     */
    private fun logButtonExposure() {
        val pageId = PageUtils.findPageId(fragment)
        GameCenterLogger.logExpGameCenterDownloadCardV2(
            pageId,
            mGameInfo?.appKey ?: "",
            getModuleName(mModuleType),
            mGameActionViewCommon?.currentButtonText
        )
    }

    fun onBindViewHolder(data: DownloadingGameItem.Game?, payloads: List<Any?>?) {
        if (data == null) {
            return
        }

        // Payload binds leave every other view and the observer registration untouched; only a
        // payload equal to the decoded string changes the red dot.
        if (payloads?.isNotEmpty() == true) {
            for (payload in payloads) {
                if (payload == Util.d("")) {
                    updateRedDot(showRedDot = data.showRedDot)
                }
            }
        } else {
            val mGame = data.gameInfo

            // Unregisters from the previous game before mGameInfo is replaced; otherwise the old
            // game would keep this observer registered to a row that now shows another game.
            mGameInfo?.let { mGameIn ->
                GLGameDownloader.getInstance().unregisterObserver(mGameIn, mDownloadObserver)
            }
            mGameInfo = mGame
            mModuleType = data.moduleType

            // Starts with the static size text; observer callbacks later replace it with live
            // progress.
            if (!TextUtils.isEmpty(mGame.size)) {
                binding.tvGameDownloadProgress.text = mGame.size
            } else {
                binding.tvGameDownloadProgress.text = ""
            }
            // Progress is observed only for games with a valid download URL; other games keep the
            // static size.
            if (mGame.isDownloadAbleWithValidDownloadUrl) {
                GLGameDownloader.getInstance().registerObserver(mGame, mDownloadObserver, null)
            }

            val placeHolder = SkinUtils.getDrawable(itemView.context, R.drawable.placeholder_pic_round_1_1)
            GLImageLoader.build(binding.gameImg)
                    .displaySmallRoundImage(mGame.icon, 14)
                    .setPlaceHolder(placeHolder)
                    .into(binding.gameImg)

            binding.gameName.text = if (!TextUtils.isEmpty(mGame.name)) mGame.name else ""
            if (!TextUtils.isEmpty(mGame.version)) {
                binding.gamaVersion.text = mGame.version
                binding.gamaVersion.visibility = View.VISIBLE
            } else {
                binding.gamaVersion.visibility = View.GONE
            }

            bindDownloadTips(data, mGame)

            binding.updateDot.visibility = if (data.showRedDot) View.VISIBLE else View.GONE
            // The more menu, which leads to deletion, exists only outside the updatable module.
            if (data.moduleType != DownloadingGameItem.ModuleType.UPDATABLE) {
                binding.ivMore.visibility = View.VISIBLE
                binding.ivMore.setOnClickListener(View.OnClickListener {
                    val pageId = PageUtils.findPageId(fragment)
                    val appKey = mGameInfo?.appKey ?: ""
                    val moduleName = getModuleName(mModuleType)
                    val contentView = LayoutInflater.from(itemView.context).inflate(R.layout.popup_window_game_delete, null)
                    // Measured with UNSPECIFIED so measuredWidth is known before showing, which
                    // the x offset below needs.
                    contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                    val window = SafePopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // Tapping the menu content starts the delete flow, logs the click and closes
                    // the popup.
                    contentView.setOnClickListener(View.OnClickListener {
                        showDoubleConfirmDialog(mGame)
                        logClickAction(Util.d(""))
                        GameDispatchLogHelper.clkGameCenterManagementDelete(pageId, mGame.squareId)
                        window.dismiss()
                    })
                    window.isFocusable = true
                    window.isOutsideTouchable = true
                    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    window.animationStyle = R.style.PopupWindowAnimStyle
                    // Aligns the popup's right edge 22dp right of the anchor's left edge, 5dp
                    // below it. Example: a 300px-wide menu at density 3 gives xoff = -300 + 66 =
                    // -234.
                    window.showAsDropDown(binding.ivMore, -contentView.measuredWidth + DisplayUtil.dip2px(itemView.context, 22f), DisplayUtil.dip2px(itemView.context, 5f))
                    GameDispatchLogHelper.clkGameCenterManagementMore(pageId, mGame.squareId)
                    GameCenterLogger.logExpGameCenterDownloadCardV2(
                        pageId,
                        appKey,
                        moduleName,
                        Util.d("")
                    )
                })
            } else {
                binding.ivMore.visibility = View.GONE
            }
            // Tapping anywhere else on the row opens the game's detail page by squareId.
            binding.root.setOnClickListener(View.OnClickListener {
                logClickAction(Util.d(""))
                Sdks.compfeedGameSdk.startGameDetailActivity(itemView.context, mGame.squareId, false)
            })

            // The button is built once per holder; the style and click-logging listener below are
            // not applied again on rebinds.
            if (mGameActionViewCommon == null) {
                mGameActionViewCommon = GameActionViewCommon(itemView.context)
                mGameActionViewCommon?.let { common ->
                    common.setFrom(17)
                    common.setDescEnable(false)
                    common.setLogParams(PageUtils.findPageId(fragment), null, null, getModuleName(data.moduleType))
                    val style = GameActionViewStyle.Builder()
                            .width(DisplayUtil.dip2px(itemView.context, 72f))
                            .height(DisplayUtil.dip2px(itemView.context, 36f))
                            .bookTextSize(13)
                            .unBookTextColor(ContextCompat.getColor(itemView.context, R.color.black))
                            .bookedTextColor(ContextCompat.getColor(itemView.context, R.color.black_alpha_30))
                            .bookBgRes(R.drawable.bg_game_btn_normal_f5f5f9)
                            .mergeProgressRes(R.drawable.progress_game_black_load)
                            .mergeProgressSize(DisplayUtil.dip2px(itemView.context, 10f))
                            .mergeProgressTextSize(DisplayUtil.dip2px(itemView.context, 13f))

                            .progressRes(R.drawable.bg_game_progress_bar_my_game)
                            .progressTextColor(SkinUtils.getColor(itemView.context, R.color.color_ff3a3a))
                            .progressPauseTextColor(SkinUtils.getColor(itemView.context, R.color.color_ff3a3a))

                            .downloadTextSize(13)
                            .downloadBgRes(R.drawable.bg_game_btn_normal_f5f5f9)
                            .downloadTextColor(ContextCompat.getColor(itemView.context, R.color.black))

                            .launchBgRes(R.drawable.bg_game_btn_normal_f5f5f9)
                            .launchTextColor(ContextCompat.getColor(itemView.context, R.color.black))

                            .updateBgRes(R.drawable.bg_game_btn_normal_f5f5f9)
                            .updateTextColor(ContextCompat.getColor(itemView.context, R.color.black))

                            .installBgRes(R.drawable.bg_game_btn_my_game_install)
                            .installTextColor(ContextCompat.getColor(itemView.context, R.color.white))
                            .showPauseIcon(false)
                            .showStartIcon(false)

                            .build()
                    mGameActionViewCommon?.setCustomStyle(style)
                    mGameActionViewCommon?.setLaunchAble(false)
                    // Routes the button's action, pause and resume taps into the same click log as
                    // the row and menu.
                    mGameActionViewCommon?.setActionListener(object : ActionClickListenerWrapper() {
                        override fun onClickAction(buttonText: String) {
                            logClickAction(buttonText)
                        }

                        override fun onClickPause() {
                            logClickAction(Util.d(""))
                        }

                        override fun onClickResume() {
                            logClickAction(Util.d(""))
                        }
                    })
                }
            }
            // Button exposure waits until the action button has settled its state
            mButtonStateReady = false
            // Both flags are reset on every full bind, before init, so a ready state or pending
            // exposure from the previous game cannot trigger a button log for the new one.
            mPendingButtonExposure = false
            // Fires a deferred button exposure at most once, clearing the pending flag before
            // logging.
            mGameActionViewCommon?.onButtonStateReady = {
                mButtonStateReady = true
                if (mPendingButtonExposure) {
                    mPendingButtonExposure = false
                    logButtonExposure()
                }
                Unit
            }
            // Hands the bound game and the shared button to the action view; this relies on the
            // button having been created above.
            binding.gameAction.init(fragment, mGame, mGameActionViewCommon!!)

            // The size line appears only for updatable games with incremental update support, and
            // only when both sizes are present.
            if (data.moduleType == DownloadingGameItem.ModuleType.UPDATABLE) {
                if (GameUpdateHelper.getInstance().isGameIncreaseUpdateAble(mGame)) {
                    val newSize = mGame.gameInfoExt?.increaseInfo?.packageSizeString
                    val oldSize = mGame.size
                    if (!newSize.isNullOrEmpty() && !oldSize.isNullOrEmpty()) {
                        // The old size is struck through ahead of the new one. Example: "1.2G" and
                        // "300M" give "1.2G 300M" with characters 0–3 struck.
                        val newSizeText = "$oldSize $newSize"
                        val ss = SpannableString(newSizeText)
                        ss.setSpan(StrikethroughSpan(), 0, oldSize.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        binding.tvIncreaseUpdateSize.text = ss
                        binding.tvIncreaseUpdateSize.visibility = View.VISIBLE
                    } else {
                        binding.tvIncreaseUpdateSize.visibility = View.GONE
                    }
                } else {
                    binding.tvIncreaseUpdateSize.visibility = View.GONE
                }
            } else {
                binding.tvIncreaseUpdateSize.visibility = View.GONE
            }
        }
    }

    /**
     * Untyped entry point from the base adapter; it casts and forwards, and null data returns
     * early in the typed overload.
     */
    override fun onBindViewHolder(data: Any?, payloads: List<Any?>?) {
        onBindViewHolder(data as DownloadingGameItem.Game?, payloads)
    }

    /**
     * Shared click log with the same page id, appKey and module name as the exposure logs,
     * differing only in the button name.
     */
    private fun logClickAction(buttonName: String) {
        val pageId = PageUtils.findPageId(fragment)
        GameCenterLogger.logClkGameCenterDownloadCardV2(
            pageId,
            mGameInfo?.appKey ?: "",
            getModuleName(mModuleType),
            buttonName
        )
    }

    /**
     * Checks run in order, and the first match ends the flow. A game for which shouldLaunch is
     * true is deleted without a dialog. Next, the guide manager may handle the deletion itself.
     * Then, if the retention dialog is over its frequency limit, the game is deleted directly.
     * Otherwise a confirm dialog is shown.
     */
    private fun showDoubleConfirmDialog(gameInfo: GameInfoEntity?) {
        if (gameInfo == null) {
            return
        }

        if (GameCenterHelper.shouldLaunch(AppProfile.getContext(), gameInfo)) {
            GLGameDownloader.getInstance().deleteGame(gameInfo)
            return
        }

        if (ZennoRioGuideManager.checkWhileDeleteGame(gameInfo, PageUtils.findPageId(activity), activity.supportFragmentManager)) {
            return
        }

        if (!GameRetentionDialogFrequencyManager.canShowDialog(gameInfo.squareId, RetentionDialogScene.DELETE_GAME)) {
            GLGameDownloader.getInstance().deleteGame(gameInfo)
            return
        }

        val gameStartupInfo = gameInfo.getGameStartupInfo()
        // The special dialog needs both the picture and the text from the startup info, and its
        // continue option restarts the download. The plain dialog's continue does nothing.
        if (gameStartupInfo != null && !TextUtils.isEmpty(gameStartupInfo.taskDelToastPic) && !TextUtils.isEmpty(gameStartupInfo.taskDelToastText)) {
            val dialog = GameDeleteDoubleConfirmSpecialDialog(activity, fragment, gameInfo)
            dialog.setDeleteFunction(object : GameDeleteDoubleConfirm {
                override fun delete() {
                    GLGameDownloader.getInstance().deleteGame(gameInfo)
                }

                override fun continueDownload() {
                    GLGameDownloader.getInstance().start(gameInfo)
                }
            })
            dialog.show()
        } else {
            val dialog = GameDeleteDoubleConfirmDialog(activity, fragment, gameInfo)
            dialog.setDeleteFunction(object : GameDeleteDoubleConfirm {
                override fun delete() {
                    GLGameDownloader.getInstance().deleteGame(gameInfo)
                }

                override fun continueDownload() {}
            })
            dialog.show()
        }
    }

    /**
     * Logs the card exposure immediately. The button exposure is logged now if the button is
     * ready; otherwise it is marked pending for the ready callback.
     */
    override fun logExposure() {
        val pageId = PageUtils.findPageId(fragment)
        GameCenterLogger.logExpGameCenterDownloadCardV2(
            pageId,
            mGameInfo?.appKey ?: "",
            getModuleName(mModuleType),
            Util.d("")
        )
        if (mButtonStateReady) {
            logButtonExposure()
        } else {
            mPendingButtonExposure = true
        }
    }

    /**
     * Used by payload binds to change the dot without rebinding the row.
     */
    private fun updateRedDot(showRedDot: Boolean) {
        binding.updateDot.visibility = if (showRedDot) View.VISIBLE else View.GONE
    }

    /**
     * Whether this row counts as a log unit is delegated to the router, which checks itemView.
     */
    override fun isVailLogUnit(): Boolean {
        return ServiceGameCenterSdkImp.router.feedContentUtilIsVailLogUnit(itemView)
    }

    override fun logConsume(enterTime: Long) {}

}
