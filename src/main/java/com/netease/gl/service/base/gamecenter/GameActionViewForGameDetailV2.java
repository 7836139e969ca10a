/*
 * Shows a game-detail action area (download, pause, install, launch, sandbox or booking) and sends
 * taps to a GameAction supplied through init. init stores the game and the action, then
 * checkDownloadGameStatus picks a state renderer from the download status. onDownloadChange and
 * the host activity's ON_RESUME run that check again, and onBookChange redraws the button for
 * booking results. Each renderer toggles five child views: the action layout, the progress bar,
 * the loading text, and the download and sandbox layouts. checkWrapperViewVisibility then hides
 * the parent view when none of them is visible. Taps and exposures are reported to the game-center
 * SDK loggers, and exposures are deduplicated by button type.
 */
package com.netease.gl.service.base.gamecenter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.modulebase.R;
import com.netease.gl.modulebase.databinding.ItemGameDetailsActionV2Binding;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.gamecenter.enums.BookActionType;
import com.netease.gl.service.base.gamecenter.enums.DownloadActionType;
import com.netease.gl.service.base.gamecenter.enums.GameActionType;
import com.netease.gl.service.base.gamecenter.interfaces.GameAction;
import com.netease.gl.service.base.gamecenter.interfaces.GameActionCallBack;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.extra.format.ProfileNumberFormatUtil;
import com.netease.gl.serviceconfig.game.GameDownloadInfo;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.bean.SandboxLogEntrance;
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity;
import com.netease.xcrash.Util;

import java.util.Random;

/**
 * Implements GameActionCallBack so the GameAction can push download and booking changes back into
 * the view, and LifecycleObserver so a GLActivity host can trigger a refresh on resume.
 */
public class GameActionViewForGameDetailV2 extends RelativeLayout implements GameActionCallBack, LifecycleObserver  {

    /**
     * Chains to the three-argument constructor with no attributes, so initView still runs.
     */
    public GameActionViewForGameDetailV2(Context context) {
        this(context, null);
    }

    public GameActionViewForGameDetailV2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout and registers the lifecycle observer; the one- and two-argument
     * constructors reach initView through here.
     */
    public GameActionViewForGameDetailV2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr, 0);
    }

    /**
     * The four-argument RelativeLayout super constructor exists only from API 21, hence the target
     * annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GameActionViewForGameDetailV2(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr, defStyleRes);
    }

    private Context mContext;
    private ItemGameDetailsActionV2Binding mBinding;

    private GameInfoEntity mGameInfo;
    private GameAction mGameActionLogic;
    private BookCallBack mCallBack;

    /**
     * Tracks window attachment so that exposure logs only while the view is on screen.
     */
    private boolean mAttachedToWindow;

    /**
     * showDialog picks BOOK or BOOK_WITHOUT_DIALOG. Before init has supplied a GameAction this
     * does nothing at all, not even the click log.
     */
    public void performClickBook(boolean showDialog) {
        if (mGameActionLogic != null) {
            mGameActionLogic.book(showDialog ? BookActionType.BOOK : BookActionType.BOOK_WITHOUT_DIALOG);
            logClickBook();
        }
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this.mContext = context;
        // attachToRoot is true, so the inflated children become direct children of this
        // RelativeLayout and are reached through mBinding.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_game_details_action_v2, this, true);
        // Only a GLActivity host gets the observer, so with any other context onResume is never
        // called and state is refreshed only through onDownloadChange.
        if (mContext instanceof GLActivity) {
            ((GLActivity) mContext).getLifecycle().addObserver(this);
        }
        mBinding.progressBar.setMatchParent();
    }

    public void setBookCallBack(BookCallBack bookCallBack) {
        this.mCallBack = bookCallBack;
    }

    private void checkDownloadGameStatus(GameInfoEntity mGameInfo) {
        // the current field, not the argument, decides whether the game is downloadable
        if (this.mGameInfo == null || !this.mGameInfo.isDownloadAble()) return;
        // An empty first APK link hides every part of the area and leaves mGameInfo unchanged.
        if (TextUtils.isEmpty(mGameInfo.getApkDownload1())) {
            disableGameActionViw();
            disableProcessViw();
            mBinding.layoutDownload.setVisibility(GONE);
            mBinding.layoutSandbox.setVisibility(GONE);
            return;
        }

        // The field is replaced only after the download-able and link checks pass, so later logs
        // and onResume use this latest entity.
        this.mGameInfo = mGameInfo;

        disableGameActionDescViw();

        // With no download info, the area keeps its previous state apart from the description and
        // download layout that were just hidden.
        if (mGameInfo.getDownloadInfo() == null) return;
        switch (mGameInfo.getDownloadInfo().status) {
            // Statuses 1 and 2 both go to onDownloadingState, which gives the progress bar state
            // 1, so a tap on its button pauses.
            case 1:
            case 2:
                onDownloadingState(mGameInfo);
                break;
            // Statuses 3 and 5 go to onPauseState.
            case 3:
            case 5:
                onPauseState(mGameInfo);
                break;
            case 7:
                onWaitingWifiState(mGameInfo);
                break;
            case 8:
                onPendingState(mGameInfo);
                break;
            // Statuses 9, 10 and 12 show only the loading text, whose wording
            // GameDownloadInfo.getProcessingText picks from the status; the progress bar, action,
            // download and sandbox views are all hidden.
            case 9:
            case 10:
            case 12:
                mBinding.pgLoading.setVisibility(View.VISIBLE);
                mBinding.pgLoading.setText(GameDownloadInfo.getProcessingText(mGameInfo.getDownloadInfo().status));
                mBinding.layoutDownload.setVisibility(GONE);
                mBinding.layoutSandbox.setVisibility(GONE);
                disableProcessViw();
                disableGameActionViw();
                break;
            // Every other status, including those not listed, is treated as idle and drawn by
            // onDefaultState.
            default:
                onDefaultState(mGameInfo);
                break;
        }
    }

    /**
     * The parent is shown if any of the five child views is VISIBLE and gone otherwise. Because
     * disableGameActionViw uses INVISIBLE, a hidden action layout counts as not shown. The
     * visibility is written only when it differs, and nothing happens if the parent is not a View.
     */
    private void checkWrapperViewVisibility() {
        if (!(getParent() instanceof View)) {
            return;
        }

        int visibility = isGameActionViewEnable() || isProcessViewEnable() || isMergeViewEnable() || isDownloadViewEnable() || isSandboxViewEnable() ? View.VISIBLE : View.GONE;
        if (((View) getParent()).getVisibility() != visibility) {
            ((View) getParent()).setVisibility(visibility);
        }
    }

    private boolean isGameActionViewEnable() {
        if (mBinding.layoutAction.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    private boolean isProcessViewEnable() {
        if (mBinding.progressBar.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    private boolean isMergeViewEnable() {
        if (mBinding.pgLoading.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    private boolean isDownloadViewEnable() {
        if (mBinding.layoutDownload.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }
    private boolean isSandboxViewEnable() {
        if (mBinding.layoutSandbox.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    /**
     * Also hides the download layout, so callers that want it visible must show it again after
     * this call.
     */
    private void disableGameActionDescViw() {
        mBinding.gameActionDesc.setVisibility(View.GONE);
        mBinding.layoutDownload.setVisibility(View.GONE);
    }

    private void enableGameActionDescView(CharSequence text) {
        mBinding.gameActionDesc.setVisibility(View.VISIBLE);
        mBinding.gameActionDesc.setText(text);
    }

    /**
     * Sets the tip text on the download layout without changing its visibility.
     */
    private void enableDownloadTips(CharSequence text) {
        mBinding.layoutDownload.enableDownloadTips();
        mBinding.layoutDownload.setDownloadTips(text);
    }

    private void disableProcessViw() {
        mBinding.progressBar.setVisibility(View.GONE);
        checkWrapperViewVisibility();
    }

    /**
     * state decides what the init click handler does when the progress button is tapped: 0 starts
     * the download, 1 pauses it and 2 cancels a pending one. The maximum is fixed at 100.
     */
    private void enableProcessViw(int state, GameDownloadInfo downloadInfo) {
        mBinding.progressBar.setVisibility(View.VISIBLE);
        mBinding.progressBar.setState(state);
        mBinding.progressBar.setProgress(downloadInfo);
        mBinding.progressBar.setMaxProgress(100);
        checkWrapperViewVisibility();
    }

    /**
     * Holds the last button type that was exposed; exposure skips a repeat of the same type.
     */
    private String lastBtnType = Util.d("");
    /**
     * Logs once per change of button type. Calls made while detached are dropped and do not update
     * lastBtnType, so the same type is logged again once the view is attached.
     */
    private void exposure(String pageId, String btnType) {
        if (!TextUtils.equals(btnType, lastBtnType) && mAttachedToWindow) {
            lastBtnType = btnType;
            Sdks.serviceGameCenterSdk.gameCenterLogger().exposure_game_detail_page_entry(pageId, btnType);
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the action layout keeps its space in the RelativeLayout.
     */
    private void disableGameActionViw() {
        mBinding.layoutAction.setVisibility(View.INVISIBLE);
        checkWrapperViewVisibility();
    }

    /**
     * boldText is not read; it only shows the action layout and rechecks the parent.
     */
    private void enableGameActionView(boolean boldText) {
        mBinding.layoutAction.setVisibility(View.VISIBLE);
        checkWrapperViewVisibility();
    }

    /**
     * Draws the idle state. It first picks between the sandbox/download pair and the plain action
     * button, then sets the label and click target in priority order: launch, then install, then a
     * download variant.
     */
    private void onDefaultState(GameInfoEntity gameInfo) {
        disableProcessViw();
        setEnabledStyle(true);
        mBinding.pgLoading.setVisibility(View.GONE);

        // When the sandbox switch is open, the download and sandbox layouts replace the action
        // button. The sandbox exposure fires only when its layout was not already visible, so
        // repeated refreshes log it once.
        if (Sdks.serviceGameCenterSdk.gameSandboxManager().isSwitchOpen(gameInfo)) {
            if (mBinding.layoutSandbox.getVisibility() != VISIBLE) {
                Sdks.serviceGameCenterSdk.sandboxLogHelper().exposure_download_button_sandbox(PageUtils.findPageId(mContext));
            }
            mBinding.layoutSandbox.setVisibility(View.VISIBLE);
            mBinding.layoutDownload.setVisibility(View.VISIBLE);
            disableGameActionViw();
        } else {
            mBinding.layoutSandbox.setVisibility(GONE);
            mBinding.layoutDownload.setVisibility(GONE);
            enableGameActionView(true);
        }

        if (Sdks.serviceGameCenterSdk.gameCenterHelper().shouldLaunch(mContext, gameInfo)) {
            mBinding.gameActionBtn.setText(ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_start_up));
            mBinding.layoutDownload.setActionText(ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_start_up));
            mBinding.layoutDownload.setOnClickListener(v ->{
                onClickLaunch(gameInfo);
            });

            mBinding.layoutAction.setOnClickListener(v -> {
                onClickLaunch(gameInfo);
            });

            exposure(PageUtils.findPageId(mContext), Util.d(""));
        } else if (Sdks.serviceGameCenterSdk.gameDownloader().checkApkDownloaded(gameInfo)) {
            mBinding.gameActionBtn.setText(ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_install));
            mBinding.layoutDownload.setActionText(ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_install));
            mBinding.layoutDownload.setOnClickListener(v ->{
                onClickInstall(gameInfo);
            });

            mBinding.layoutAction.setOnClickListener(v -> {
                onClickInstall(gameInfo);
            });

            exposure(PageUtils.findPageId(mContext), Util.d(""));
        } else {
            // Download variants, in order: incremental update, compressed package, then the plain
            // download text.
            boolean showIncrease = Sdks.serviceGameCenterSdk.gameUpdateHelper().isGameIncreaseUpdateAble(gameInfo);
            if (showIncrease) {
                mBinding.gameActionBtn.setText(Util.d(""));
                mBinding.layoutDownload.setActionText(Util.d(""));

                // The description and tips are written only when an incremental package size is
                // known; otherwise they keep whatever checkDownloadGameStatus left, which is
                // hidden.
                if (!TextUtils.isEmpty(gameInfo.gameInfoExt.increaseInfo.getPackageSizeString())) {
                    String prefix = Util.d("");
                    String sepDesc = Util.d("");
                    String increaseUpdateTips = prefix + gameInfo.gameInfoExt.increaseInfo.getPackageSizeString() + sepDesc + gameInfo.getSize() + Util.d("");
                    SpannableString spannableString = new SpannableString(increaseUpdateTips);
                    // strike through the full size, leaving out the one-character suffix
                    spannableString.setSpan(new StrikethroughSpan(), increaseUpdateTips.length() - 1 - gameInfo.getSize().length(), increaseUpdateTips.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    enableGameActionDescView(spannableString);

                    enableDownloadTips(prefix + gameInfo.gameInfoExt.increaseInfo.getPackageSizeString() + Util.d(""));
                }
            } else if (gameInfo.isCompressedPackageDownloadAble()) {

                mBinding.gameActionBtn.setText(Util.d(""));
                mBinding.layoutDownload.setActionText(gameInfo.getDownloadText());
                if (gameInfo.getGameStartupInfo() != null && !TextUtils.isEmpty(gameInfo.getGameStartupInfo().getCompressedPackageSizeString())) {
                    String prefix = Util.d("");
                    String sepDesc = Util.d("");
                    String increaseUpdateTips = prefix + gameInfo.getGameStartupInfo().getCompressedPackageSizeString() + sepDesc + gameInfo.getSize() + Util.d("");
                    SpannableString spannableString = new SpannableString(increaseUpdateTips);
                    // The same arithmetic as in the incremental branch: for a 20-character string
                    // and a 3-character size, the span runs from index 16 to 19 and strikes out
                    // characters 16 to 18, just before the final character.
                    spannableString.setSpan(new StrikethroughSpan(), increaseUpdateTips.length() - 1 - gameInfo.getSize().length(), increaseUpdateTips.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    enableGameActionDescView(spannableString);

                    enableDownloadTips(prefix + gameInfo.getGameStartupInfo().getCompressedPackageSizeString() + Util.d(""));
                }
            } else {
                mBinding.gameActionBtn.setText(gameInfo.getDownloadText());
                mBinding.layoutDownload.setActionText(gameInfo.getDownloadText());

                // A size line is shown only when the size is known and the game is updatable or of
                // download type.
                if (!TextUtils.isEmpty(gameInfo.getSize()) && (gameInfo.isUpdateAble() || gameInfo.isDownloadType())) {
                    String prefix = Util.d("");
                    String suffix = Util.d("");
                    String increaseUpdateTips = prefix + gameInfo.getSize() + suffix;
                    enableGameActionDescView(increaseUpdateTips);
                    enableDownloadTips(increaseUpdateTips);
                }
            }

            // In every download variant, a tap on either entry goes through performClickStart,
            // which turns the sandbox off first.
            mBinding.layoutAction.setOnClickListener(v -> {
                performClickStart();
            });
            mBinding.layoutDownload.setOnClickListener(v -> {
                performClickStart();
            });

            exposureDownloadType(gameInfo);
        }
    }

    /**
     * Reads the stored mGameInfo, not the entity argument. Priority is updatable, then auto-enter,
     * then the Android button-type match, then the fallback.
     */
    private void exposureDownloadType(GameInfoEntity entity) {
        if (mGameInfo.isUpdateAble()) {
            exposure(PageUtils.findPageId(mContext), Util.d(""));
        } else if (mGameInfo.zennoRioEdgeDownloadTypeAutoEnter()) {
            exposure(PageUtils.findPageId(mContext), Util.d(""));
        } else if (Util.d("").equals(mGameInfo.getAndroidBtnType())) {
            exposure(PageUtils.findPageId(mContext), Util.d(""));
        } else {
            exposure(PageUtils.findPageId(mContext), Util.d(""));
        }
    }

    private void onDownloadingState(GameInfoEntity gameInfo) {
        // 每次都自动重新置出Processing
        mBinding.pgLoading.setVisibility(View.GONE);
        // Hides the sandbox and download layouts so that the progress bar is the only control
        // while a download runs.
        mBinding.layoutDownload.setVisibility(GONE);
        mBinding.layoutSandbox.setVisibility(GONE);

        enableProcessViw(gameInfo.getDownloadInfo().status == 3 ? 0 : 1, gameInfo.getDownloadInfo());
        disableGameActionViw();

        exposure(PageUtils.findPageId(mContext), Util.d(""));
    }

    private void onWaitingWifiState(GameInfoEntity gameInfo) {
        mBinding.pgLoading.setVisibility(View.GONE);
        mBinding.layoutDownload.setVisibility(GONE);
        mBinding.layoutSandbox.setVisibility(GONE);
        enableGameActionView(true);
        setEnabledStyle(true);
        // The tap opens the downloader's confirm dialog instead of starting a download, and
        // records a waiting-for-Wi-Fi click.
        mBinding.layoutAction.setOnClickListener(v -> {
            Sdks.serviceGameCenterSdk.gameDownloader().showConfirmDownloadDialog(gameInfo);
            logClickWaitingWifi();
        });
        mBinding.gameActionBtn.setText(R.string.game_download_waiting_wifi);
        disableProcessViw();
        exposure(PageUtils.findPageId(mContext), Util.d(""));
    }

    /**
     * Sets the progress bar to state 2 directly, so a tap on its button cancels the pending
     * download. It hides only the button text, not the action layout, and does not recheck the
     * parent's visibility.
     */
    private void onPendingState(GameInfoEntity gameInfo) {
        mBinding.pgLoading.setVisibility(View.GONE);
        mBinding.progressBar.setVisibility(View.VISIBLE);
        mBinding.gameActionBtn.setVisibility(GONE);
        mBinding.layoutDownload.setVisibility(GONE);
        mBinding.layoutSandbox.setVisibility(GONE);

        mBinding.progressBar.setState(2);
        mBinding.progressBar.setProgress(gameInfo.getDownloadInfo());
        mBinding.progressBar.setMaxProgress(100);
    }

    private void onPauseState(GameInfoEntity gameInfo) {
        // With the sandbox switch open, both layouts stay visible and isSandboxEnable decides
        // which one shows the paused progress while the other shows its default look.
        if (Sdks.serviceGameCenterSdk.gameSandboxManager().isSwitchOpen(gameInfo)) {
            if (mBinding.layoutSandbox.getVisibility() != VISIBLE) {
                Sdks.serviceGameCenterSdk.sandboxLogHelper().exposure_download_button_sandbox(PageUtils.findPageId(mContext));
            }

            mBinding.layoutDownload.setVisibility(View.VISIBLE);
            mBinding.layoutSandbox.setVisibility(View.VISIBLE);
            mBinding.pgLoading.setVisibility(View.GONE);
            disableProcessViw();
            disableGameActionViw();

            if (Sdks.serviceGameCenterSdk.gameSandboxManager().isSandboxEnable(gameInfo)) {
                mBinding.layoutDownload.showDefaultType();
                mBinding.layoutSandbox.showProgressType(gameInfo.getDownloadInfo().progress);
            } else {
                mBinding.layoutDownload.showProgressType(gameInfo.getDownloadInfo().progress);
                mBinding.layoutSandbox.showDefaultType();
            }
        } else {
            // Without the sandbox, the progress bar gets state 0, so a tap resumes the download
            // through performClickStart.
            enableProcessViw(0, gameInfo.getDownloadInfo());
            disableGameActionViw();
        }

        exposure(PageUtils.findPageId(mContext), Util.d(""));
    }

    private void onClickInstall(GameInfoEntity gameInfo) {
        // Relies on mGameActionLogic set by init; this handler is only attached by onDefaultState,
        // which runs after init has stored the game.
        mGameActionLogic.install();
        logClickInstall();
    }

    /**
     * Posts a client event tagged with the square id, then opens a URL built from the game id and
     * a random int through an ACTION-style intent in a new task. It returns false on any
     * exception, so the caller falls back to a normal launch.
     */
    private boolean reqGameLogin(String gameId, String squareId) {
        try {
            if (RepoHelper.getClientEventRepo() != null) {
                RepoHelper.getClientEventRepo().postEventWithSquareId(Util.d(""), squareId);
            }

            int random = new Random().nextInt();
            String url = String.format(Util.d(""), gameId, random);
            Intent intent = new Intent(Util.d(""), Uri.parse(url));
            // NEW_TASK lets the activity start even when mContext is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * The login intent is tried only when an mpay game id exists. GameAction.launch runs only if
     * that attempt was skipped or failed, and the launch click is logged in every case.
     */
    private void onClickLaunch(GameInfoEntity gameInfo) {
        boolean loginSuc = false;
        if (!TextUtils.isEmpty(gameInfo.getMpayGameId())) {
            loginSuc = reqGameLogin(gameInfo.getMpayGameId(), gameInfo.getSquareId());
        }
        if (!loginSuc) {
            mGameActionLogic.launch();
        }
        logClickLaunch();
    }

    /**
     * The view stays clickable; only the alpha changes, 1 for enabled and 0.5 for disabled.
     */
    public void setEnabledStyle(boolean enabled) {
        setAlpha(enabled ? 1.f : 0.5f);
    }

    /**
     * Each logClick helper does nothing when no game is stored or the context is not a GLActivity,
     * because the page key and parameters come from that activity.
     */
    private void logClickPause() {
        if (mGameInfo == null) return;

        if (mContext instanceof GLActivity) {
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickPauseGame(PageUtils.getPageKey((GLActivity) mContext), PageUtils.getPageParam((GLActivity) mContext), mGameInfo.getSquareId(), "", Util.d(""), mGameInfo.getName());
        }
    }

    private void logClickDownload() {
        if (mGameInfo == null) return;

        if (mContext instanceof GLActivity) {
            // Also reports whether the game is updatable, whether either a regular or a sandbox
            // incremental update applies, and the auto-enter download type.
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickDownloadGame(PageUtils.getPageKey((GLActivity) mContext), PageUtils.getPageParam((GLActivity) mContext), mGameInfo.getSquareId(), "", Util.d(""), mGameInfo.getName(),
                    mGameInfo.gameInfoExt.updatable,
                    Sdks.serviceGameCenterSdk.gameUpdateHelper().isGameIncreaseUpdateAble(mGameInfo) || Sdks.serviceGameCenterSdk.gameUpdateHelper().isSandboxGameIncreaseUpdateAble(mGameInfo),
                    mGameInfo.zennoRioEdgeDownloadTypeAutoEnter());
        }
    }

    private void logClickLaunch() {
        if (mGameInfo == null) return;

        if (mContext instanceof GLActivity) {
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickLaunchGame(PageUtils.getPageKey((GLActivity) mContext), PageUtils.getPageParam((GLActivity) mContext), mGameInfo.getSquareId(), "", Util.d(""), mGameInfo.getName());
        }
    }

    private void logClickInstall() {
        if (mGameInfo == null) return;

        if (mContext instanceof GLActivity) {
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickInstallGame(PageUtils.getPageKey((GLActivity) mContext), PageUtils.getPageParam((GLActivity) mContext), mGameInfo.getSquareId(), "", Util.d(""), mGameInfo.getName());
        }
    }

    private void logClickBook() {
        if (mGameInfo == null) return;

        if (mContext instanceof GLActivity) {
            // Unlike the other click logs, this one passes a fixed location string where the
            // others pass the page key.
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickBookWithLocation(Util.d(""), PageUtils.getPageParam((GLActivity) mContext), mGameInfo.getSquareId(), "", Util.d(""), mGameInfo.getName());
        }
    }

    private void logClickWaitingWifi() {
        if (mGameInfo == null) return;

        if (mContext instanceof GLActivity) {
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickWaitingWifi(PageUtils.getPageKey((GLActivity) mContext), PageUtils.getPageParam((GLActivity) mContext), mGameInfo.getSquareId(), "", Util.d(""), mGameInfo.getName());
        }
    }

    /**
     * Stores the game before checking status, because checkDownloadGameStatus tests the field
     * rather than its argument. Non-download action types hide both the action layout and the
     * progress bar.
     */
    @Override
    public void init(GameInfoEntity gameInfo, GameActionType gameActionType, GameAction gameAction) {
        mGameInfo = gameInfo;
        mGameActionLogic = gameAction;
        switch (gameActionType) {
            case DOWNLOAD:
            case PLAY:
                checkDownloadGameStatus(gameInfo);
                // Dispatches on the progress bar's current state, which enableProcessViw and
                // onPendingState set. Any state other than 0, 1 or 2 is ignored.
                mBinding.progressBar.getDownloadBtn().setOnClickListener(v -> {
                    switch (mBinding.progressBar.getState()) {
                        case 0:
                            performClickStart();
                            break;
                        case 1:
                            gameAction.download(DownloadActionType.PAUSE, null, null);
                            logClickPause();
                            break;
                        case 2:
                            gameAction.download(DownloadActionType.CANCEL_PENDING, null, null);
                            break;
                    }
                });

                // Set after checkDownloadGameStatus, so during init these start-download handlers
                // replace any launch or install handler that onDefaultState attached; a later
                // refresh sets them again.
                mBinding.layoutAction.setOnClickListener(v -> {
                    performClickStart();
                });

                mBinding.layoutDownload.setOnClickListener(v -> {
                    performClickStart();
                });

                mBinding.layoutSandbox.setOnClickListener(v -> {
                    gameAction.launchSandbox(new SandboxLogEntrance(PageUtils.findPageId(mContext), Util.d(""), Util.d("")));
                });
                break;
            default:
                disableGameActionViw();
                disableProcessViw();
                break;
        }
    }

    /**
     * Turns the sandbox off before asking for a normal download, so the regular package is
     * fetched. When the GameAction invokes the callback, it shows the progress bar and hides the
     * download, sandbox and action entries.
     */
    private void performClickStart() {
        // 关闭沙盒下载开关
        Sdks.serviceGameCenterSdk.gameSandboxManager().disableSandbox(mGameInfo);

        mGameActionLogic.download(DownloadActionType.START, null, () -> {
            mBinding.progressBar.setVisibility(View.VISIBLE);
            mBinding.layoutDownload.setVisibility(GONE);
            mBinding.layoutSandbox.setVisibility(GONE);
            disableGameActionViw();
        });
        logClickDownload();
    }

    @Override
    public void onDownloadChange(GameInfoEntity gameInfo) {
        checkDownloadGameStatus(gameInfo);
    }

    /**
     * A null result changes nothing. Success shows a dimmed booked label with the formatted total
     * booking count and removes the click handler. Failure restores the appointment button, which
     * books with a dialog when tapped. Both outcomes notify mCallBack when one is set.
     */
    @Override
    public void onBookChange(@Nullable GameBookingResultEntity entity) {
        if (entity != null) {
            if (entity.isBookSucceed()) {
                enableGameActionView(false);
                mBinding.gameActionBtn.setText(ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_booked));
                setEnabledStyle(false);
                enableGameActionDescView(String.format(ContextProvider.getGlobalContext().getString(R.string.game_book_count_details), ProfileNumberFormatUtil.formatBookNum(entity.getTotalBookNum())));
                mBinding.layoutAction.setOnClickListener(null);

                if (mCallBack != null) {
                    mCallBack.onBook(true);
                }
                exposure(PageUtils.findPageId(mContext), Util.d(""));
            } else {
                enableGameActionView(true);
                setEnabledStyle(true);
                mBinding.gameActionBtn.setText(ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_make_appointment));
                mBinding.layoutAction.setOnClickListener(v -> {
                    performClickBook(true);
                });
                disableGameActionDescViw();
                if (mCallBack != null) {
                    mCallBack.onBook(false);
                }
            }
            exposure(PageUtils.findPageId(mContext), Util.d(""));
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttachedToWindow = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mAttachedToWindow = false;
    }

    /**
     * Runs only when the host is a GLActivity. It redraws from the stored game so that changes
     * made while the page was paused become visible.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        checkDownloadGameStatus(mGameInfo);
    }


    /**
     * Receives true after a successful booking and false otherwise, from onBookChange.
     */
    public interface BookCallBack {
        void onBook(boolean booked);
    }
}
