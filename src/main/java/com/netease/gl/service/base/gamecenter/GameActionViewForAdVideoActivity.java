/*
 * Shows a game's book, download, install or launch action as a button bar on an ad video page and
 * handles taps on it. The host calls init with a game entity, an action type and a GameAction,
 * which are kept in shared fields. For download and play types, checkDownloadGameStatus reads the
 * download status and picks one of several private UI routines. These routines toggle the loading
 * label, progress bar, icon and text in the bound layout, and some rebind the click listener so a
 * tap calls a GameAction method and then logs the click. Later changes arrive through
 * onDownloadChange and onBookChange, and ad data from setAdLogData is attached when a download
 * starts.
 */
package com.netease.gl.service.base.gamecenter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.util.Utils;
import com.netease.gl.modulebase.R;
import com.netease.gl.modulebase.databinding.ItemAdVideoActivityActionBinding;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.gamecenter.enums.BookActionType;
import com.netease.gl.service.base.gamecenter.enums.DownloadActionType;
import com.netease.gl.service.base.gamecenter.enums.GameActionType;
import com.netease.gl.service.base.gamecenter.interfaces.GameAction;
import com.netease.gl.service.base.gamecenter.interfaces.GameActionCallBack;
import com.netease.gl.serviceconfig.game.GameDownloadInfo;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.bean.GameAdLogDataWrapper;
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity;
import com.netease.xcrash.Util;

/**
 * Implements GameActionCallBack so the game action logic can push booking and download results
 * back into this view.
 */
public class GameActionViewForAdVideoActivity extends RelativeLayout implements GameActionCallBack {
    /**
     * Kept for the GLActivity checks in the log methods, for shouldLaunch and for colour lookup;
     * set in initView during construction.
     */
    private Context context;
    /**
     * Bound once from the inflated child; every UI routine dereferences it without a null check.
     */
    private ItemAdVideoActivityActionBinding mBinding;
    /**
     * Set only by init; the UI helpers return early while it is null and read progress from it,
     * not from the entity passed to checkDownloadGameStatus.
     */
    private GameInfoEntity mGameInfoEntity;
    /**
     * Set only by init and dereferenced by the click listeners and performDownload, so init must
     * run before any tap.
     */
    private GameAction gameActionLogic;
    /**
     * Stays null until setAdLogData is called and is handed to the downloader unchanged.
     */
    private GameAdLogDataWrapper mGameAdData;

    /**
     * Code-side constructor: no attributes, default style 0.
     */
    public GameActionViewForAdVideoActivity(Context context) {
        this(context, null);
    }

    public GameActionViewForAdVideoActivity(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameActionViewForAdVideoActivity(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr, 0);
    }

    /**
     * The four-argument super constructor with defStyleRes exists only from Lollipop on.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GameActionViewForAdVideoActivity(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Shows the bar with a pause icon and the current progress but keeps the existing click
     * listener, so what a tap does is still decided by the listener set in the default status
     * branch.
     */
    private void downloadingUI() {
        if (mGameInfoEntity == null) {
            return;
        }
        mBinding.pgLoading.setVisibility(GONE);
        mBinding.downloadProgressbar.setVisibility(VISIBLE);
        mBinding.progressBarIconIv.setVisibility(VISIBLE);
        mBinding.progressBarIconIv.setImageResource(R.drawable.icon_video_progress_pause);
        mBinding.progressBarTextTv.setText(R.string.video_ad_downloading);
        mBinding.downloadProgressbar.setProgress(mGameInfoEntity.getDownloadInfo().progress);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this.context = context;
        // attachToRoot is true, so the layout becomes child 0 of this view; the next line relies
        // on that position to bind it.
        LayoutInflater.from(context).inflate(R.layout.item_ad_video_activity_action, this, true);
        mBinding = DataBindingUtil.bind(getChildAt(0));
    }

    /**
     * Logging needs a page key and param from a GLActivity, so in any other context the click is
     * silently not logged.
     */
    private void logClickBook() {
        if (mGameInfoEntity != null && context instanceof GLActivity)
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickBook(PageUtils.getPageKey((GLActivity) context),
                    PageUtils.getPageParam((GLActivity) context),
                    mGameInfoEntity.getSquareId(), "",
                    mGameInfoEntity.getName());
    }

    private void logClickDownload() {
        if (mGameInfoEntity != null && context instanceof GLActivity) {
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickDownloadGame(PageUtils.getPageKey((GLActivity) context),
                    PageUtils.getPageParam((GLActivity) context),
                    mGameInfoEntity.getSquareId(), "",
                    Util.d("zs8=\n"), mGameInfoEntity.getName(),
                    mGameInfoEntity.gameInfoExt.updatable,
                    Sdks.serviceGameCenterSdk.gameUpdateHelper().isGameIncreaseUpdateAble(mGameInfoEntity)
                            || Sdks.serviceGameCenterSdk.gameUpdateHelper().isSandboxGameIncreaseUpdateAble(mGameInfoEntity),
                    mGameInfoEntity.zennoRioEdgeDownloadTypeAutoEnter());
            // Ad data is keyed by the first APK URL and attached only inside this GLActivity
            // check, so outside a GLActivity the download carries no ad data.
            Sdks.serviceGameCenterSdk.gameDownloader().setAdData(mGameInfoEntity.getApkDownload1(), this.mGameAdData);
        }
    }

    /**
     * Same GLActivity guard and arguments as the other click logs, for the install tap.
     */
    private void logClickInstall() {
        if (mGameInfoEntity != null && context instanceof GLActivity)
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickInstallGame(PageUtils.getPageKey((GLActivity) context),
                    PageUtils.getPageParam((GLActivity) context),
                    mGameInfoEntity.getSquareId(), "",
                    Util.d("zs8=\n"), mGameInfoEntity.getName());
    }

    /**
     * Logs the launch tap after gameActionLogic.launch has already been called.
     */
    private void logClickLaunch() {
        if (mGameInfoEntity != null && context instanceof GLActivity)
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickLaunchGame(PageUtils.getPageKey((GLActivity) context),
                    PageUtils.getPageParam((GLActivity) context),
                    mGameInfoEntity.getSquareId(), "",
                    Util.d("zs8=\n"), mGameInfoEntity.getName());

    }

    /**
     * Logs the pause tap issued from the default branch's listener.
     */
    private void logClickPause() {
        if (mGameInfoEntity != null && context instanceof GLActivity)
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickPauseGame(PageUtils.getPageKey((GLActivity) context),
                    PageUtils.getPageParam((GLActivity) context),
                    mGameInfoEntity.getSquareId(), "",
                    Util.d("zs8=\n"), mGameInfoEntity.getName());
    }

    /**
     * Logged after the confirm dialog is shown, not after the user confirms.
     */
    private void logClickWaitingWifi() {
        if (mGameInfoEntity != null && context instanceof GLActivity)
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickWaitingWifi(PageUtils.getPageKey((GLActivity) context),
                    PageUtils.getPageParam((GLActivity) context),
                    mGameInfoEntity.getSquareId(),
                    "", Util.d("zs8=\n"),
                    mGameInfoEntity.getName());
    }


    /**
     * Like downloadingUI but with the start icon and continue text; the listener is again left
     * untouched.
     */
    private void pauseDownloadUI() {
        if (mGameInfoEntity == null) {
            return;
        }
        mBinding.pgLoading.setVisibility(GONE);
        mBinding.downloadProgressbar.setVisibility(VISIBLE);
        mBinding.progressBarIconIv.setVisibility(VISIBLE);
        mBinding.progressBarTextTv.setText(R.string.video_ad_continue_download);
        mBinding.progressBarIconIv.setImageResource(R.drawable.icon_video_progress_start);
        mBinding.downloadProgressbar.setProgress(mGameInfoEntity.getDownloadInfo().progress);
    }


    /**
     * Replaces the listener so a tap cancels the queued download; no extra callbacks are passed.
     */
    private void pendingUI() {
        if (mGameInfoEntity == null) {
            return;
        }
        mBinding.pgLoading.setVisibility(GONE);
        mBinding.downloadProgressbar.setVisibility(VISIBLE);
        mBinding.progressBarIconIv.setVisibility(GONE);
        mBinding.itemBtnRl.setEnabled(true);
        mBinding.progressBarTextTv.setTextColor(Color.WHITE);
        mBinding.progressBarTextTv.setText(R.string.game_download_waiting_download);
        mBinding.itemBtnRl.setOnClickListener(view -> {
            gameActionLogic.download(DownloadActionType.CANCEL_PENDING, null, null);
        });
        mBinding.downloadProgressbar.setProgress(mGameInfoEntity.getDownloadInfo().progress);
    }

    /**
     * Unlike the other helpers it leaves the loading label's visibility as it was.
     */
    private void startDownloadUI() {
        if (mGameInfoEntity == null) {
            return;
        }
        mBinding.downloadProgressbar.setVisibility(VISIBLE);
        mBinding.progressBarIconIv.setVisibility(GONE);
        mBinding.progressBarTextTv.setText(R.string.video_ad_start_download);
        mBinding.downloadProgressbar.setProgress(mGameInfoEntity.getDownloadInfo().progress);
    }

    /**
     * Hides the progress bar and makes a tap open the download confirm dialog for the stored
     * entity.
     */
    private void waitingWifiUI() {
        if (mGameInfoEntity == null) {
            return;
        }
        mBinding.pgLoading.setVisibility(GONE);
        mBinding.itemBtnRl.setEnabled(true);
        mBinding.progressBarTextTv.setTextColor(Color.WHITE);
        mBinding.progressBarTextTv.setText(R.string.game_download_waiting_wifi);
        mBinding.itemBtnRl.setOnClickListener(view -> {
            Sdks.serviceGameCenterSdk.gameDownloader().showConfirmDownloadDialog(mGameInfoEntity);
            logClickWaitingWifi();
        });
        mBinding.downloadProgressbar.setVisibility(GONE);
    }

    /**
     * Null or non-downloadable entities return with no change, so the previous UI stays on screen;
     * an empty first APK URL hides the whole button.
     */
    public void checkDownloadGameStatus(GameInfoEntity gameInfoEntity) {
        if (gameInfoEntity == null || !gameInfoEntity.isDownloadAble()) {
            return;
        }
        if (TextUtils.isEmpty(gameInfoEntity.getApkDownload1())) {
            mBinding.itemBtnRl.setVisibility(GONE);
            return;
        }

        // Without download info no status can be read, so the UI is left as it was.
        if (gameInfoEntity.getDownloadInfo() == null) {
            return;
        }
        // 下载详细信息
        switch (gameInfoEntity.getDownloadInfo().status) {
            // Statuses 1 and 2 go to downloadingUI, 3 and 5 to pauseDownloadUI, 7 to
            // waitingWifiUI, 8 to pendingUI, and 9, 10 and 12 to the processing label below; any
            // other value falls to default.
            case 1:
            case 2:
                downloadingUI();
                break;
            case 3:
            case 5:
                pauseDownloadUI();
                break;
            case 7:
                waitingWifiUI();
                break;
            case 8:
                pendingUI();
                break;
            case 9:
            case 10:
            case 12:
                // Shows a text label from GameDownloadInfo for this status instead of the bar and
                // blanks the button text; the click listener is not changed.
                mBinding.pgLoading.setVisibility(VISIBLE);
                mBinding.pgLoading.setText(GameDownloadInfo.getProcessingText(gameInfoEntity.getDownloadInfo().status));
                mBinding.downloadProgressbar.setVisibility(GONE);
                mBinding.progressBarIconIv.setVisibility(GONE);
                mBinding.progressBarTextTv.setText("");
                break;
            // Checks launch before install before download, so a game that can be launched and
            // also has a downloaded APK shows launch.
            default:
                mBinding.pgLoading.setVisibility(GONE);
                mBinding.itemBtnRl.setEnabled(true);
                mBinding.progressBarTextTv.setTextColor(Color.WHITE);
                mBinding.downloadProgressbar.setVisibility(GONE);
                mBinding.progressBarIconIv.setVisibility(GONE);
                if (Sdks.serviceGameCenterSdk.gameCenterHelper().shouldLaunch(context, gameInfoEntity)) {
                    mBinding.progressBarTextTv.setText(ContextProvider.getGlobalContext().getString(R.string.video_ad_launch));
                    mBinding.itemBtnRl.setOnClickListener(view -> {
                        gameActionLogic.launch();
                        logClickLaunch();
                    });
                } else if (Sdks.serviceGameCenterSdk.gameDownloader().checkApkDownloaded(gameInfoEntity)) {
                    mBinding.progressBarTextTv.setText(ContextProvider.getGlobalContext().getString(R.string.video_ad_install));
                    mBinding.itemBtnRl.setOnClickListener(view -> {
                        gameActionLogic.install();
                        logClickInstall();
                    });
                } else {
                    mBinding.progressBarTextTv.setText(gameInfoEntity.getDownloadText());
                    // Puts the progress bar on a 0 to 100 scale for the download flow.
                    mBinding.downloadProgressbar.setMax(100);
                    mBinding.itemBtnRl.setOnClickListener(view -> {
                        // Drops rapid repeat taps so a double tap cannot start and then pause the
                        // download.
                        if (Utils.isFastClick()) {
                            return;
                        }
                        // Reads the stored entity's status at tap time: with status 2 the tap
                        // pauses and logs the pause, while with 0 it calls performDownload.
                        if (mGameInfoEntity.getDownloadInfo().status == 2 || mGameInfoEntity.getDownloadInfo().status == 1) {
                            gameActionLogic.download(DownloadActionType.PAUSE, null, null);
                            logClickPause();
                        } else {
                            performDownload();
                        }

                    });
                }
                break;
        }
    }

    /**
     * Fields are stored before the switch because the UI helpers reached through
     * checkDownloadGameStatus read mGameInfoEntity and the listeners use gameActionLogic.
     */
    @Override
    public void init(GameInfoEntity gameInfoEntity, GameActionType type, GameAction gameActionLogic) {
        this.gameActionLogic = gameActionLogic;
        this.mGameInfoEntity = gameInfoEntity;
        switch (type) {
            // Only sets the booking text; the booking click listener is added later in
            // onBookChange.
            case BOOK:
                mBinding.downloadProgressbar.setVisibility(GONE);
                mBinding.progressBarTextTv.setText(ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_make_appointment));
                mBinding.progressBarTextTv.setVisibility(VISIBLE);
                break;
            case DOWNLOAD:
            case PLAY:
                checkDownloadGameStatus(gameInfoEntity);
                break;
            // Any other type hides both the progress bar and the text.
            default:
                mBinding.downloadProgressbar.setVisibility(GONE);
                mBinding.progressBarTextTv.setVisibility(GONE);
                break;
        }

    }

    /**
     * A null result is ignored.
     */
    @Override
    public void onBookChange(@Nullable GameBookingResultEntity gameBookingResultEntity) {
        if (gameBookingResultEntity == null) {
            return;
        }
        if (gameBookingResultEntity.isBookSucceed()) {//预约成功
            mBinding.progressBarTextTv.setText(ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_booked));
            // Disabling the button and clearing its listener stops a second booking; the text
            // turns to the greyed colour.
            mBinding.itemBtnRl.setEnabled(false);
            mBinding.itemBtnRl.setOnClickListener(null);
            mBinding.progressBarTextTv.setTextColor(ContextCompat.getColor(context, R.color.textColorSeventh));
            mBinding.downloadProgressbar.setVisibility(GONE);
        } else {
            mBinding.progressBarTextTv.setText(ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_make_appointment));
            // On failure the button is re-enabled and a tap books again and then logs.
            mBinding.itemBtnRl.setEnabled(true);
            mBinding.itemBtnRl.setOnClickListener(view -> {
                gameActionLogic.book(BookActionType.BOOK);
                logClickBook();
            });
            mBinding.progressBarTextTv.setTextColor(Color.WHITE);
        }
    }

    /**
     * Re-runs the full status routing with the new entity; mGameInfoEntity is not replaced here.
     */
    @Override
    public void onDownloadChange(GameInfoEntity gameInfoEntity) {
        checkDownloadGameStatus(gameInfoEntity);
    }

    /**
     * Starts the download and switches to the downloading UI and tip only inside the callback,
     * while the click log and ad data attach run right away, without waiting for it.
     */
    public void performDownload() {

        gameActionLogic.download(DownloadActionType.START, null, () -> {
            downloadingUI();
            Sdks.serviceGameCenterSdk.gameDownloader().handleDownloadingTip();
        });
        logClickDownload();
    }


    /**
     * Must be called before the download tap for the ad data to reach the downloader in
     * logClickDownload.
     */
    public void setAdLogData(GameAdLogDataWrapper gameAdData) {
        mGameAdData = gameAdData;
    }
}
