/*
 * Shows a dialog after the user cancels installing a downloaded game, offering to continue the
 * install, delete the download or close. The companion's showDialog runs shouldShow and then a
 * version check off the main thread. Back on the main thread it builds the dialog only if the host
 * activity is still alive, in the foreground and current. onCreate picks one of two layouts by
 * experiment group and fills exactly one of the two binding fields. show registers for events and
 * records the show time, dismiss unregisters, and every click is logged with a JSON extra built
 * from the game info.
 */
package com.netease.gl.servicegamecenter.cps.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import io.reactivex.Observable
import com.google.gson.JsonObject
import com.netease.gl.glbase.dialog.BaseDialog
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.glbase.util.rxjava.RxObservables
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.libmediabase.imageloader.ImageLoader
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.R
import com.netease.gl.servicegamecenter.Sdks
import com.netease.gl.servicegamecenter.cps.floating.GameDownloadHoverManager
import com.netease.gl.servicegamecenter.cps.helper.GameRetentionDialogFrequencyManager
import com.netease.gl.servicegamecenter.cps.helper.RetentionDialogScene
import com.netease.gl.servicegamecenter.databinding.DialogGameCancelInstallDialogBinding
import com.netease.gl.servicegamecenter.databinding.DialogGameCancelInstallExperimentBinding
import com.netease.gl.servicegamecenter.downloader.GLGameDownloader
import com.netease.gl.servicegamecenter.helper.GameInstallHelper
import com.netease.gl.servicegamecenter.helper.GameUpdateHelper
import com.netease.gl.servicegamecenter.log.CircleTabAdapter
import events.HomeTabFactory
import java.util.concurrent.Callable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GameCancelInstallDialog(
    private val hostContext: Context,
    private val gameInfoEntity: GameInfoEntity?,
) : BaseDialog(hostContext, R.style.GlDialog) {

    /**
     * onCreate sets only one of controlBinding and experimentBinding and the other stays null,
     * which is why bindControlViews, bindExperimentViews and loadInstallGuide return early on
     * null.
     */
    private var controlBinding: DialogGameCancelInstallDialogBinding? = null
    private var experimentBinding: DialogGameCancelInstallExperimentBinding? = null

    override fun show() {
        super.show()
        // Pairs with the unregister in dismiss, so onEvent can only close the dialog while it is
        // showing.
        EventBusHelper.register(this)
        // The time saved under INSTALL_CANCEL is what canShowDialog reads at the end of
        // shouldShow, so each show counts toward the frequency limit; without a squareId nothing
        // is recorded.
        gameInfoEntity?.squareId?.let { GameRetentionDialogFrequencyManager.saveShowTime(it, RetentionDialogScene.INSTALL_CANCEL) }
        logDialogExposure()
    }

    override fun dismiss() {
        // Every close path (buttons, outside touch, onEvent) goes through dismiss, so
        // unregistering here covers them all.
        EventBusHelper.unregister(this)
        super.dismiss()
        // Clearing the flag here lets a later showDialog call start a new check.
        Companion.isShowing = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The experiment check decides the layout, and its root is set on the window directly, so
        // the window layout set below applies to whichever root was chosen.
        if (GameRetentionDialogFrequencyManager.isExperimentGroup()) {
            experimentBinding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.dialog_game_cancel_install_experiment,
                null,
                false,
            )
            window?.setContentView(experimentBinding!!.root)
            bindExperimentViews()
        } else {
            controlBinding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.dialog_game_cancel_install_dialog,
                null,
                false,
            )
            window?.setContentView(controlBinding!!.root)
            bindControlViews()
        }
        val window = window
        if (window != null) {
            window.setWindowAnimations(R.style.bottomDialogStyle)
            window.setGravity(Gravity.CENTER)
            // Full width, height wrapping the content, centered, with bottomDialogStyle
            // animations.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    private fun bindControlViews() {
        val binding = controlBinding ?: return
        binding.ivClose.setOnClickListener {
            logButtonClick(BUTTON_LOG_CLOSE)
            dismiss()
        }
        // Delete closes the dialog first and then deletes only when the game has a squareId;
        // deleteGame is given the whole entity.
        binding.btnDelete.setOnClickListener {
            logButtonClick(BUTTON_LOG_DELETE)
            dismiss()
            gameInfoEntity?.squareId?.let { GLGameDownloader.getInstance().deleteGame(gameInfoEntity) }
        }
        // Continue closes the dialog and hands off to launchInstall, which does nothing unless the
        // host context is an Activity.
        binding.btnContinue.setOnClickListener {
            logButtonClick(BUTTON_LOG_CONTINUE_DOWNLOAD)
            dismiss()
            launchInstall()
        }

        // Prefer the configured promo image; fall back to the game icon
        val downloadTaskRecordEntity = gameInfoEntity
        // downloadTaskRecordEntity holds the same gameInfoEntity; the promo picture comes from its
        // gameStartupInfo.
        val picUrl = downloadTaskRecordEntity?.gameStartupInfo?.taskDelToastPic
        if (!picUrl.isNullOrEmpty()) {
            binding.rivImage.visibility = View.VISIBLE
            binding.ivGameIcon.visibility = View.GONE
            // A null or empty jump link makes the tap a no-op, so the image click is logged only
            // when a page is actually launched through the H5 SDK.
            binding.rivImage.setOnClickListener {
                val infoEntity = gameInfoEntity
                val jumpLink = infoEntity?.gameStartupInfo?.taskDelToastJumpLink ?: return@setOnClickListener
                if (jumpLink.isEmpty()) {
                    return@setOnClickListener
                }
                logButtonClick(BUTTON_LOG_IMAGE)
                Sdks.serviceH5Sdk.webLaunchUtil().launch(hostContext, jumpLink)
            }
            ImageLoader.with(binding.rivImage).load(picUrl).into(binding.rivImage)
        } else {
            binding.rivImage.visibility = View.GONE
            binding.ivGameIcon.visibility = View.VISIBLE
            // The icon is loaded with a corner radius of 10 and shows the rounded placeholder
            // until it loads.
            val request = ImageLoader.with(binding.ivGameIcon).loadWithRadius(gameInfoEntity?.icon, 10)
            request.placeholder(R.drawable.placeholder_pic_round_1_1).into(binding.ivGameIcon)
        }
        // The control layout uses the title-with-tip text whichever image branch ran.
        binding.tvTitle.text = hostContext.getString(R.string.cancel_install_dialog_title_with_tip)
    }

    private fun bindExperimentViews() {
        val binding = experimentBinding ?: return
        val imageUrl: String? = gameInfoEntity?.gameStartupInfo?.taskDelToastPic
        // hasImage selects the experiment variant: with an image, a left-aligned title plus
        // subtitle; without one, the centered title-with-tip and no subtitle.
        val hasImage = !imageUrl.isNullOrEmpty()
        binding.ivClose.setOnClickListener {
            logButtonClick(BUTTON_LOG_CLOSE)
            dismiss()
        }
        binding.btnDelete.setOnClickListener {
            logButtonClick(BUTTON_LOG_DELETE)
            dismiss()
            gameInfoEntity?.squareId?.let { GLGameDownloader.getInstance().deleteGame(gameInfoEntity) }
        }
        binding.btnContinue.setOnClickListener {
            logButtonClick(BUTTON_LOG_CONTINUE_DOWNLOAD)
            dismiss()
            launchInstall()
        }
        // The install guide is loaded in both variants, independent of hasImage.
        loadInstallGuide()
        if (hasImage) {
            binding.rivImage.visibility = View.VISIBLE
            binding.tvSubtitle.visibility = View.VISIBLE
            binding.tvSubtitle.text = hostContext.getString(R.string.cancel_install_dialog_subtitle)
            binding.tvTitle.text = hostContext.getString(R.string.cancel_install_dialog_title)
            binding.tvTitle.gravity = Gravity.START
            binding.tvSubtitle.gravity = Gravity.START
            binding.rivImage.setOnClickListener {
                val infoEntity = gameInfoEntity
                val jumpLink = infoEntity?.gameStartupInfo?.taskDelToastJumpLink ?: return@setOnClickListener
                if (jumpLink.isEmpty()) {
                    return@setOnClickListener
                }
                logButtonClick(BUTTON_LOG_IMAGE)
                Sdks.serviceH5Sdk.webLaunchUtil().launch(hostContext, jumpLink)
            }
            // imageUrl is non-empty here because hasImage was true; the elvis only satisfies the
            // nullable type.
            ImageLoader.with(binding.rivImage).load(imageUrl ?: "").into(binding.rivImage)
        } else {
            binding.rivImage.visibility = View.GONE
            binding.tvSubtitle.visibility = View.GONE
            binding.tvTitle.text = hostContext.getString(R.string.cancel_install_dialog_title_with_tip)
            binding.tvTitle.gravity = Gravity.CENTER
        }
    }

    private fun loadInstallGuide() {
        val binding = experimentBinding ?: return
        // The guide config is fetched by GUIDE_KEY_NOT_INSTALL and handled in a callback; the
        // guide title and image are shown together only when a non-empty URL comes back, otherwise
        // both are hidden.
        GameDownloadHoverManager.getConfigByName(GUIDE_KEY_NOT_INSTALL) { appConfig ->
            val url: String? = GameDownloadHoverManager.getGuideImage(appConfig, GUIDE_KEY_NOT_INSTALL)
            if (!url.isNullOrEmpty()) {
                binding.tvGuideTitle.visibility = View.VISIBLE
                binding.ivInstallGuide.visibility = View.VISIBLE
                GameDownloadHoverManager.loadGuideImage(binding.ivInstallGuide, url, 0)
            } else {
                binding.tvGuideTitle.visibility = View.GONE
                binding.ivInstallGuide.visibility = View.GONE
            }
        }
    }

    private fun logButtonClick(buttonName: String) {
        // Click logs take the page name of the first currently visible page item, while exposure
        // logs take the host context's page name.
        val activity = ActivityUtils.getCurrentVisiblePageItem(hostContext)
        val circleTab = PageLogUtil.getFragmentPageName(activity.first())
        CircleTabAdapter.logCancelInstallDialogClick(circleTab, buttonName, buildExtraJson())
    }

    private fun logDialogExposure() {
        val activity = PageLogUtil.getContextPageName(hostContext)
        // The exposure flag is "1" when guideIcon is non-empty and "0" when it is null or empty.
        val existClickType = gameInfoEntity?.gameBasicInfo?.guideIcon
        CircleTabAdapter.logCancelInstallDialogShow(activity, if (existClickType.isNullOrEmpty()) "0" else "1", buildExtraJson())
    }

    private fun launchInstall() {
        // Without game info or an Activity host the continue click only closes the dialog.
        val info = gameInfoEntity ?: return
        // The APK path is looked up by squareId and passed as bean to requestPermissionAndInstall
        // together with the game info.
        val bean = GLGameDownloader.getInstance().getDownloadApkPath(info.squareId)
        val activity = hostContext as? Activity ?: return
        GameInstallHelper.getInstance().requestPermissionAndInstall(activity, bean, info)
    }

    private fun buildExtraJson(): String {
        // Without game info or gameBasicInfo the whole extra is UNKNOWN; otherwise a missing
        // squareId or guideUrl is replaced by UNKNOWN inside the JSON fields connectedSquareId and
        // value.
        val info = gameInfoEntity ?: return UNKNOWN
        val basicInfo = info.gameBasicInfo ?: return UNKNOWN
        val json = JsonObject()
        json.addProperty("connectedSquareId", info.squareId ?: UNKNOWN)
        json.addProperty("value", basicInfo.guideUrl ?: UNKNOWN)
        return JsonUtil.toJsonString(json)
    }

    /**
     * Runs on the main thread; it closes the dialog only when the event's appKey is non-empty and
     * equals this game's appKey, so events for other games, or any event while this game has no
     * appKey, leave it open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HomeTabFactory) {
        val appKey = event.gameInfoEntity?.appKey
        if (appKey.isNullOrEmpty()) {
            return
        }
        val current = gameInfoEntity?.appKey
        if (appKey != current) {
            return
        }
        dismiss()
    }

    companion object {
        /**
         * Button codes passed to logButtonClick: 1 image, 2 continue, 3 delete, 4 close.
         */
        private const val BUTTON_LOG_IMAGE = "1"
        private const val BUTTON_LOG_CONTINUE_DOWNLOAD = "2"
        private const val BUTTON_LOG_DELETE = "3"
        private const val BUTTON_LOG_CLOSE = "4"
        private const val GUIDE_KEY_NOT_INSTALL = "未安装提醒"
        private const val UNKNOWN = "-9999"
        private const val KEY_INSTALL_CANCEL_RETENTION = "install_cancel_retention"

        // Set while a show check runs; cleared when it ends or the dialog is dismissed
        @Volatile
        private var isShowing = false

        /**
         * Returns at once while another check is running. Otherwise shouldShow runs in the
         * callable, and false or a null info short-circuits to false without a version check; else
         * checkVersion's result decides. ioToMain moves the work off the main thread and delivers
         * the result on it, doFinally clears the flag, and an error is logged and the dialog
         * skipped.
         */
        fun showDialog(context: Context, info: GameInfoEntity?) {
            if (isShowing) {
                return
            }
            isShowing = true
            val disposable = RxObservables.fromCallable(Callable { shouldShow(info) })
                .flatMap { canShow ->
                    if (!canShow || info == null) {
                        return@flatMap Observable.just(false)
                    }
                    val task = GLGameDownloader.getInstance().getDownloadApkPath(info.squareId)
                    GameUpdateHelper.getInstance().checkVersion(task, info)
                }
                .compose(RxSchedulers.ioToMain())
                .doFinally { isShowing = false }
                .subscribe({ canShow ->
                    val activity = context as? Activity ?: return@subscribe
                    // The activity must not be finishing or destroyed, the app must be in the
                    // foreground and this activity must be the current one, so a check that ends
                    // after the user moved on shows nothing.
                    if (canShow && !activity.isFinishing && !activity.isDestroyed &&
                        BaseActivityManager.getInstance().isAppOnForeground &&
                        BaseActivityManager.getInstance().currentActivity == activity
                    ) {
                        GameCancelInstallDialog(context, info).show()
                    }
                }, { error ->
                    Logger.warn("GameCancelInstallDialog", "skip dialog: version check failed", error)
                })

            // Only a GLActivity host keeps the disposable, so the check is disposed along with
            // that activity; other contexts do not track it.
            when (context) {
                is GLActivity -> context.addDispose(disposable)
            }
        }

        /**
         * Checks run in order and the first failing one returns false: non-null info, the A/B
         * switch, basic info with reminders on, the download scene, the id list, then the
         * frequency limit.
         */
        private fun shouldShow(gameInfoEntity: GameInfoEntity?): Boolean {
            if (gameInfoEntity == null) {
                return false
            }
            if (!Sdks.serviceConfigSdk.abtestHelper().isInstallCancelRetentionV2) {
                return false
            }
            val infoEntity = gameInfoEntity.gameBasicInfo ?: return false
            if (!infoEntity.isCancelInstallRemind) {
                return false
            }
            val remindTime = infoEntity.cancelInstallRemindTime
            val downloadTaskRecordEntity = gameInfoEntity.downloadTaskRecordEntity
            // A download counts as booking when its task type is "2" or the downloader marks the
            // game as auto download; a null task record alone gives false.
            val isDownloadBooking = downloadTaskRecordEntity?.taskTypeNotBlank.equals("2") ||
                GLGameDownloader.getInstance().isAutoDownload(gameInfoEntity)
            // Only remind for the download scenes configured for this game
            val matchesTime = when (remindTime) {
                "voluntaryDownload" -> !isDownloadBooking
                "bookDownload" -> isDownloadBooking
                "allScene" -> true
                else -> false
            }
            // For example, remindTime "bookDownload" with task type "2" matches,
            // "voluntaryDownload" with the same task does not, and any unrecognised remindTime
            // never matches.
            if (!matchesTime) {
                return false
            }

            val bdIdText = infoEntity.cancelInstallRemindBdId
            if (!bdIdText.isNullOrEmpty()) {
                // The list is comma-separated, trimmed and stripped of blanks, so " a, ,b "
                // becomes [a, b]; a list with no ids skips this check.
                val ids = bdIdText
                    .split(",")
                    .map { it.trim() }
                    .filter { it.isNotEmpty() }
                if (ids.isNotEmpty()) {
                    // A null user-info repo counts as no match, so the dialog is not shown.
                    val isMatched = RepoHelper.getUInfoRepo()?.isBdUser(ids) ?: false
                    if (!isMatched) {
                        return false
                    }
                }
            }
            // The last gate is the frequency limit for this squareId and scene, which show updates
            // through saveShowTime.
            return GameRetentionDialogFrequencyManager.canShowDialog(gameInfoEntity.squareId, RetentionDialogScene.INSTALL_CANCEL)
        }
    }
}
