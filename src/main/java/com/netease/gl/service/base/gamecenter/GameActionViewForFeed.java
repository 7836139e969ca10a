/*
 * Shows a game's book, download, install or launch action inside a feed item and reports taps to
 * logging helpers. After the layout is inflated, the host calls init with a game and an action
 * type. For the download and play types, checkDownloadGameStatus turns the game's download status
 * into which of the button, progress bar, description text and processing loader are visible, and
 * what a tap does. Download updates arrive through onDownloadChange and the activity's resume
 * event, and both re-run that same mapping; booking results arrive through onBookChange. The log
 * calls pick their helper method from the values given to setFrom and setFeedId, so those should
 * be set before the user taps.
 */
package com.netease.gl.service.base.gamecenter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.modulebase.R;
import com.netease.gl.modulebase.databinding.ItemFeedGameActionBinding;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.gamecenter.enums.BookActionType;
import com.netease.gl.service.base.gamecenter.enums.DownloadActionType;
import com.netease.gl.service.base.gamecenter.enums.GameActionType;
import com.netease.gl.service.base.gamecenter.interfaces.GameAction;
import com.netease.gl.service.base.gamecenter.interfaces.GameActionCallBack;
import com.netease.gl.service.base.ui.extra.format.ProfileNumberFormatUtil;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.serviceconfig.game.GameDownloadInfo;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.bean.GameAdLogDataWrapper;
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity;
import com.netease.gl.servicegamecenter.log.IGameActionHelper;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

/**
 * Implements GameActionCallBack so the action logic can push booking and download changes back,
 * and LifecycleObserver so a resume re-reads the download status.
 */
public class GameActionViewForFeed extends RelativeLayout implements GameActionCallBack, LifecycleObserver {
    /**
     * Shared by every instance and passed to each PatchProxy.proxy check below; when that check
     * reports isSupported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Values for mFrom, chosen through setFrom. For 1, each log method makes the discover helper
     * call; for 2, it makes the feed helper call with page id, feed id and feed type. Any other
     * value, including the default 0, logs nothing.
     */
    public static final int FROM_DISCOVER_FEED_AD = 1;
    public static final int FROM_FEED_EXT_AD = 2;

    private int mFrom;
    /**
     * Game last given to init. checkDownloadGameStatus replaces it once an update has a non-empty
     * first download address. The log methods read it and do nothing while it is null.
     */
    private GameInfoEntity mGameInfo;
    /**
     * Handed to the downloader with the game's first download address each time a download click
     * is logged; null until setAdLogData is called.
     */
    private GameAdLogDataWrapper mGameAdData;
    // 下载埋点参数对应的feedId 和 feedtype
    public transient String feedId;
    public transient int feedType;

    //是否在下载信息feed卡片上使用
    private boolean mIsFromFeedCard;

    /**
     * When false, setDescVisibility does nothing, so the description keeps whatever visibility it
     * already had, which is GONE from initView unless it was changed earlier.
     */
    private boolean mDescEnable = true;

    /**
     * Used for colors, page id lookups and shouldLaunch; strings are loaded from the global
     * context instead.
     */
    private Context mContext;
    /**
     * Bound in initView; every other method dereferences it, so each constructor path has to reach
     * initView.
     */
    private ItemFeedGameActionBinding mBinding;
    /**
     * Set in init together with mGameInfo. checkDownloadGameStatus returns early while mGameInfo
     * is null, so the download listeners that call this object are only attached after init.
     */
    private GameAction mGameActionLogic;

    /**
     * Delegates down the constructor chain so this path also reaches initView.
     */
    public GameActionViewForFeed(Context context) {
        this(context, null);
    }

    public GameActionViewForFeed(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameActionViewForFeed(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr, 0);
    }

    /**
     * RelativeLayout has the four-argument constructor only from API 21, hence the target
     * annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GameActionViewForFeed(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Inflates the layout attached to this view, so the inflated root is child 0 and
     * DataBindingUtil binds that child. The description starts hidden. Only a GLActivity context
     * gets the lifecycle registration; in any other context onResume never fires, and status
     * refreshes come from onDownloadChange alone.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (PatchProxy.proxy(new Object[]{context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, changeQuickRedirect, false, 87459, new Class[]{Context.class, AttributeSet.class, int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        mContext = context;
        LayoutInflater.from(context)
                .inflate(R.layout.item_feed_game_action, this, true);
        mBinding = DataBindingUtil.bind(this.getChildAt(0));
        mBinding.gameActionDesc.setVisibility(View.GONE);
        if (mContext instanceof GLActivity) {
            ((GLActivity) mContext).getLifecycle().addObserver(this);
        }
    }

    /**
     * Stores the game and the action logic, then lays out by type. BOOK hides all three widgets
     * until onBookChange shows the button. PLAY and DOWNLOAD read the current download status and
     * route progress bar taps by the bar's state. Any other type hides everything. Calling init
     * again replaces the progress bar listener.
     */
    @Override
    public void init(GameInfoEntity article, GameActionType type, GameAction gameActionLogic) {
        if (PatchProxy.proxy(new Object[]{article, type, gameActionLogic}, this, changeQuickRedirect, false, 87460, new Class[]{GameInfoEntity.class, GameActionType.class, GameAction.class}, Void.TYPE).isSupported) {
            return;
        }
        mGameInfo = article;
        mGameActionLogic = gameActionLogic;
        switch (type) {
            case BOOK:
                //预约
                mBinding.progressBar.setVisibility(View.GONE);
                setDescVisibility(false);
                mBinding.gameActionBtn.setVisibility(View.GONE);
                break;
            case PLAY:
            case DOWNLOAD:
                //游戏/下载
                checkDownloadGameStatus(article);
                mBinding.progressBar.setOnClickListener(v -> {
                    ViewClickTracker.trackClick(v);
                    if (PatchProxy.proxy(new Object[]{gameActionLogic, v}, this, changeQuickRedirect, false, 87479, new Class[]{GameAction.class, View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // States are set in checkDownloadGameStatus: status 3 and 5 give 0, status 1
                    // and 2 give 1, and status 8 gives 2. A tap therefore starts from 0, pauses
                    // and logs it from 1, and cancels a pending download from 2 without logging.
                    // Any other state does nothing.
                    switch (mBinding.progressBar.getState()) {
                        case 0:
                            performClickStart();
                            break;
                        case 1:
                            gameActionLogic.download(DownloadActionType.PAUSE, null, null);
                            logClickPause();
                            break;
                        case 2:
                            gameActionLogic.download(DownloadActionType.CANCEL_PENDING, null, null);
                            break;
                    }
                });
                break;
            default:
                //不是游戏/下载/预约
                mBinding.gameActionBtn.setVisibility(View.GONE);
                setDescVisibility(false);
                mBinding.progressBar.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sends the pause event for the source set by setFrom. The feed variant also sends the hosting
     * context's page id and the feed id and type from setFeedId; the discover variant passes fixed
     * values and an empty module id.
     */
    private void logClickPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87470, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mGameInfo == null) {
            return;
        }

        if (mFrom == FROM_DISCOVER_FEED_AD) {
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickPauseGame(Util.d(""), Util.d(""),
                    mGameInfo.getSquareId(), "", Util.d(""), mGameInfo.getName());
        } else if (mFrom == FROM_FEED_EXT_AD) {
            // The action argument depends only on whether setFrom marked this view as being on a
            // feed card.
            String action = mIsFromFeedCard ? Util.d("") : Util.d("");
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickPauseGameWithFeed(
                    ActivityUtils.getPageId(mContext), mGameInfo.getSquareId(),
                    action,
                    mGameInfo.getName(),
                    feedId,
                    feedType);
        }
    }

    /**
     * Should be called with FROM_DISCOVER_FEED_AD or FROM_FEED_EXT_AD before any taps are logged;
     * it does not redraw anything.
     */
    public void setFrom(int from, boolean fromFeedCard) {
        mFrom = from;
        mIsFromFeedCard = fromFeedCard;
    }

    /**
     * A null result leaves the view unchanged. Otherwise the button is always shown. After a
     * successful booking it is disabled, loses its listener and gets the grey text color.
     * Otherwise it is enabled with white text, and a tap books the game and logs the tap. In both
     * cases the description then shows the total booking count, unless setDescEnable(false) was
     * called.
     */
    @Override
    public void onBookChange(@Nullable GameBookingResultEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 87461, new Class[]{GameBookingResultEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (entity == null) {
            return;
        }
        mBinding.gameActionBtn.setVisibility(View.VISIBLE);
        if (entity.isBookSucceed()) {
            //已预约
            mBinding.gameActionBtn.setText(ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_booked));
            mBinding.gameActionBtn.setEnabled(false);
            mBinding.gameActionBtn.setOnClickListener(null);
            mBinding.gameActionBtn.setTextColor(ContextCompat.getColor(mContext, R.color.textColorFourth));
        } else {
            //预约
            mBinding.gameActionBtn.setText(ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_make_appointment));
            mBinding.gameActionBtn.setEnabled(true);
            mBinding.gameActionBtn.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 87478, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                mGameActionLogic.book(BookActionType.BOOK);
                logClickBook();
            });
            mBinding.gameActionBtn.setTextColor(Color.WHITE);
        }
        // The total is formatted by ProfileNumberFormatUtil first and then inserted into the
        // format string.
        setDescVisibility(true, String.format(Util.d(""), ProfileNumberFormatUtil.formatBookNum(entity.getTotalBookNum())));
    }

    /**
     * Uses the same source choice as the other log methods; the discover call passes three fixed
     * values before the square id and an empty module id after it.
     */
    private void logClickBook() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87468, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mGameInfo == null) {
            return;
        }

        if (mFrom == FROM_DISCOVER_FEED_AD) {
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickBook(
                    Util.d(""), Util.d(""),
                    Util.d(""), mGameInfo.getSquareId(),
                    "", mGameInfo.getName());
        } else if (mFrom == FROM_FEED_EXT_AD) {
            String action = mIsFromFeedCard ? Util.d("") : Util.d("");
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickBookWithFeed(
                    ActivityUtils.getPageId(mContext), mGameInfo.getSquareId(),
                    action,
                    mGameInfo.getName(),
                    feedId,
                    feedType);
        }
    }

    /**
     * Called with an updated game; the whole status mapping runs again so the widgets match the
     * new status.
     */
    @Override
    public void onDownloadChange(GameInfoEntity info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 87462, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        checkDownloadGameStatus(info);
    }

    /**
     * Fires when the GLActivity resumes, if initView registered this view. It re-checks the stored
     * game and returns at once if init has not been called yet.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87463, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        checkDownloadGameStatus(mGameInfo);
    }

    /**
     * Asks the action logic to start a download. The callback that switches to the progress bar
     * and shows the downloading tip runs only when the action logic invokes it. logClickDownload
     * runs after download returns, whether or not that callback has run yet.
     */
    private void performClickStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87465, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mGameActionLogic.download(DownloadActionType.START, null, () -> {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87473, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            mBinding.progressBar.setVisibility(View.VISIBLE);
            mBinding.gameActionBtn.setVisibility(View.GONE);
            setDescVisibility(false);
            Sdks.serviceGameCenterSdk.gameDownloader().handleDownloadingTip();
        });
        logClickDownload();
    }

    /**
     * Besides the shared fields, both variants report the updatable flag, whether an incremental
     * or sandbox incremental update is available, and the auto-enter download type. After logging,
     * the ad data goes to the downloader keyed by the first download address. This happens even
     * when mFrom matches neither constant, but not when mGameInfo is null.
     */
    private void logClickDownload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87469, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mGameInfo == null) {
            return;
        }

        if (mFrom == FROM_DISCOVER_FEED_AD) {
            IGameActionHelper helper = Sdks.serviceGameCenterSdk.gameActionLogHelper();
            String discoverId = Util.d("");
            String playId = Util.d("");
            String gameCode = mGameInfo.getSquareId();
            String moduleId = "";
            String picId = Util.d("");
            String name = mGameInfo.getName();

            // Only the eighth argument differs between the two branches: it is true when either
            // incremental update check passes.
            if (Sdks.serviceGameCenterSdk.gameUpdateHelper().isGameIncreaseUpdateAble(mGameInfo)
                    || Sdks.serviceGameCenterSdk.gameUpdateHelper().isSandboxGameIncreaseUpdateAble(mGameInfo)) {
                helper.logClickDownloadGame(discoverId, playId,
                        gameCode, moduleId, picId, name, mGameInfo.gameInfoExt.updatable, true, mGameInfo.zennoRioEdgeDownloadTypeAutoEnter());
            } else {
                helper.logClickDownloadGame(discoverId, playId,
                        gameCode, moduleId, picId, name, mGameInfo.gameInfoExt.updatable, false, mGameInfo.zennoRioEdgeDownloadTypeAutoEnter());
            }
        } else if (mFrom == FROM_FEED_EXT_AD) {
            String action = mIsFromFeedCard ? Util.d("") : Util.d("");
            IGameActionHelper helper = Sdks.serviceGameCenterSdk.gameActionLogHelper();
            String pageId = ActivityUtils.getPageId(mContext);
            String squareId = mGameInfo.getSquareId();
            String adInfo = action;
            boolean isUpdate = mGameInfo.gameInfoExt.updatable;
            String gameName = mGameInfo.getName();
            // These locals shadow the fields of the same names and hold the values set through
            // setFeedId.
            String feedId = this.feedId;
            int feedType = this.feedType;
            // Same choice as in the discover branch: the flag after feedType is true when either
            // incremental update check passes.
            if (Sdks.serviceGameCenterSdk.gameUpdateHelper().isGameIncreaseUpdateAble(mGameInfo)
                    || Sdks.serviceGameCenterSdk.gameUpdateHelper().isSandboxGameIncreaseUpdateAble(mGameInfo)) {
                helper.logClickDownloadGameWithFeed(
                        pageId,
                        squareId,
                        adInfo,
                        isUpdate,
                        gameName,
                        feedId,
                        feedType,
                        true,
                                mGameInfo.zennoRioEdgeDownloadTypeAutoEnter());
            } else {
                helper.logClickDownloadGameWithFeed(
                        pageId,
                        squareId,
                        adInfo,
                        isUpdate,
                        gameName,
                        feedId,
                        feedType,
                        false,
                                mGameInfo.zennoRioEdgeDownloadTypeAutoEnter());
            }
        }
        Sdks.serviceGameCenterSdk.gameDownloader().setAdData(mGameInfo.getApkDownload1(), mGameAdData);
    }

    /**
     * Launch-tap version of the pause log, with the same source choice and arguments.
     */
    private void logClickLaunch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87467, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mGameInfo == null) {
            return;
        }

        if (mFrom == FROM_DISCOVER_FEED_AD) {
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickLaunchGame(Util.d(""), Util.d(""),
                    mGameInfo.getSquareId(), "", Util.d(""), mGameInfo.getName());
        } else if (mFrom == FROM_FEED_EXT_AD) {
            String action = mIsFromFeedCard ? Util.d("") : Util.d("");
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickLaunchGameWithFeed(
                    ActivityUtils.getPageId(mContext),
                    mGameInfo.getSquareId(),
                    action,
                    mGameInfo.getName(),
                    feedId,
                    feedType);
        }
    }

    /**
     * Install-tap version of the pause log, sent after the action logic's install call.
     */
    private void logClickInstall() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87471, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mGameInfo == null) {
            return;
        }

        if (mFrom == FROM_DISCOVER_FEED_AD) {
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickInstallGame(Util.d(""), Util.d(""),
                    mGameInfo.getSquareId(), "", Util.d(""), mGameInfo.getName());
        } else if (mFrom == FROM_FEED_EXT_AD) {
            String action = mIsFromFeedCard ? Util.d("") : Util.d("");
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickInstallGameWithFeed(
                    ActivityUtils.getPageId(mContext),
                    mGameInfo.getSquareId(), action,
                    mGameInfo.getName(),
                    feedId,
                    feedType);
        }
    }

    /**
     * Logs a tap on the waiting-for-wifi button, after the confirm dialog is requested.
     */
    private void logClickWaitingWifi() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87472, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mGameInfo == null) {
            return;
        }

        if (mFrom == FROM_DISCOVER_FEED_AD) {
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickWaitingWifi(Util.d(""), Util.d(""),
                    mGameInfo.getSquareId(), "", Util.d(""), mGameInfo.getName());
        } else if (mFrom == FROM_FEED_EXT_AD) {
            String action = mIsFromFeedCard ? Util.d("") : Util.d("");
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickWaitingWifiWithFeed(
                    ActivityUtils.getPageId(mContext),
                    mGameInfo.getSquareId(),
                    action,
                    mGameInfo.getName(),
                    feedId,
                    feedType);
        }
    }

    /**
     * Maps a game's download state onto the widgets. It does nothing unless the stored game exists
     * and is downloadable. It hides every widget when the given game has no first download
     * address. Otherwise the given game becomes the stored game, and the description shows its
     * download info text if there is any. If the download info object is missing, the method stops
     * there and leaves the button as it was. Statuses 1, 2, 3, 5 and 8 then hide the description
     * again.
     */
    private void checkDownloadGameStatus(GameInfoEntity info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 87464, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The check uses the stored game, not the argument, so an update is only drawn after init
        // has stored a downloadable game.
        if (mGameInfo == null || !mGameInfo.isDownloadAble()) {
            return;
        }
        // Here the argument is read. With no address there is nothing to download, so all three
        // widgets are hidden and the stored game is kept.
        if (TextUtils.isEmpty(info.getApkDownload1())) {
            setDescVisibility(false);
            mBinding.gameActionBtn.setVisibility(View.GONE);
            mBinding.progressBar.setVisibility(View.GONE);
            return;
        }
        mGameInfo = info;
        if (!TextUtils.isEmpty(info.getDlinfo())) {
            setDescVisibility(true, info.getDlinfo());
        } else {
            setDescVisibility(false);
        }
        if (info.getDownloadInfo() == null) {
            return;
        }
        // Example: status 2 with progress 40 shows the bar in state 1 at 40 of 100, so a tap
        // pauses. Status 3 with the same progress gives state 0, so a tap starts again.
        switch (info.getDownloadInfo().status) {
            case 1:
            case 2:
            case 3:
                mBinding.progressBar.setVisibility(View.VISIBLE);
                mBinding.gameActionBtn.setVisibility(View.GONE);
                setDescVisibility(false);
                if (info.getDownloadInfo().status == 3) {
                    mBinding.progressBar.setState(0);
                } else {
                    mBinding.progressBar.setState(1);
                }
                mBinding.progressBar.setProgress(info.getDownloadInfo().progress);
                mBinding.progressBar.setMaxProgress(100);
                // Each branch sets the processing loader explicitly, so it is hidden again once a
                // later status no longer shows it.
                mBinding.rlMergeLoading.setVisibility(GONE);
                break;
            case 5:
                mBinding.progressBar.setVisibility(View.VISIBLE);
                mBinding.gameActionBtn.setVisibility(View.GONE);
                setDescVisibility(false);
                mBinding.progressBar.setProgress(info.getDownloadInfo().progress);
                mBinding.progressBar.setState(0);
                mBinding.rlMergeLoading.setVisibility(GONE);
                break;
            case 7:
                //等待wifi
                mBinding.gameActionBtn.setVisibility(View.VISIBLE);
                mBinding.gameActionBtn.setEnabled(true);
                mBinding.gameActionBtn.setTextColor(Color.WHITE);
                mBinding.gameActionBtn.setText(R.string.game_download_waiting_wifi);
                // The lambda captures this call's info, so the confirm dialog opens for the game
                // as it was at this update.
                mBinding.gameActionBtn.setOnClickListener(v -> {
                    ViewClickTracker.trackClick(v);
                    if (PatchProxy.proxy(new Object[]{info, v}, this, changeQuickRedirect, false, 87477, new Class[]{GameInfoEntity.class, View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Sdks.serviceGameCenterSdk.gameDownloader().showConfirmDownloadDialog(info);
                    logClickWaitingWifi();
                });
                mBinding.progressBar.setVisibility(View.GONE);
                mBinding.rlMergeLoading.setVisibility(GONE);
                break;
            case 8:
                mBinding.rlMergeLoading.setVisibility(GONE);
                mBinding.progressBar.setVisibility(View.VISIBLE);
                mBinding.gameActionBtn.setVisibility(View.GONE);
                setDescVisibility(false);
                // State 2 makes a tap on the bar cancel the pending download; see the listener in
                // init.
                mBinding.progressBar.setState(2);
                mBinding.progressBar.setProgress(info.getDownloadInfo().progress);
                mBinding.progressBar.setMaxProgress(100);
                break;
            case 9:
            case 10:
            case 12:
                // 处理中，显示对应的处理文案
                mBinding.progressBar.setVisibility(View.GONE);
                mBinding.gameActionBtn.setVisibility(View.GONE);
                mBinding.rlMergeLoading.setVisibility(VISIBLE);
                // The loader text comes from GameDownloadInfo for this exact status. The
                // description is left as set above.
                mBinding.pgLoading.setText(GameDownloadInfo.getProcessingText(info.getDownloadInfo().status));
                break;
            // Every status not listed lands here. Launch is checked first and breaks early. Next
            // comes whether the APK is already downloaded. Only if neither applies does the button
            // offer a download, labelled with the game's own download text.
            default:
                mBinding.rlMergeLoading.setVisibility(GONE);
                mBinding.gameActionBtn.setVisibility(View.VISIBLE);
                mBinding.gameActionBtn.setEnabled(true);
                mBinding.gameActionBtn.setTextColor(Color.WHITE);
                mBinding.progressBar.setVisibility(View.GONE);
                if (Sdks.serviceGameCenterSdk.gameCenterHelper().shouldLaunch(mContext, info)) {
                    mBinding.gameActionBtn.setText(ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_start_up));
                    mBinding.gameActionBtn.setOnClickListener(v -> {
                        ViewClickTracker.trackClick(v);
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 87476, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        mGameActionLogic.launch();
                        logClickLaunch();
                    });
                    break;
                }
                // Reached only when shouldLaunch returned false.
                if (Sdks.serviceGameCenterSdk.gameDownloader().checkApkDownloaded(info)) {
                    //安装
                    mBinding.gameActionBtn.setText(ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_install));
                    mBinding.gameActionBtn.setOnClickListener(v -> {
                        ViewClickTracker.trackClick(v);
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 87475, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        mGameActionLogic.install();
                        logClickInstall();
                    });
                } else {
                    //下载
                    mBinding.gameActionBtn.setText(mGameInfo.getDownloadText());
                    mBinding.progressBar.setMaxProgress(100);
                    mBinding.gameActionBtn.setOnClickListener(v -> {
                        ViewClickTracker.trackClick(v);
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 87474, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Same start path as tapping the progress bar in state 0.
                        performClickStart();
                    });
                }
                break;
        }
    }

    /**
     * Only the first text argument is used, and only when showing. Hiding keeps the old text, so
     * setDescVisibility(true) with no text shows whatever was set before. While mDescEnable is
     * false the call does nothing at all, not even hide.
     */
    private void setDescVisibility(boolean visible, String... text) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0), text}, this, changeQuickRedirect, false, 87466, new Class[]{boolean.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        if (!mDescEnable) {
            return;
        }
        mBinding.gameActionDesc.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible && text != null && text.length > 0) {
            mBinding.gameActionDesc.setText(text[0]);
        }
    }

    /**
     * Affects later calls only; the description already on screen is not changed.
     */
    public void setDescEnable(boolean descEnable) {
        mDescEnable = descEnable;
    }


    /**
     * Returns this so calls can be chained; the values are read only when a feed-source tap is
     * logged.
     */
    public GameActionViewForFeed setFeedId(String feedId, int feedType) {
        this.feedId = feedId;
        this.feedType = feedType;
        return this;
    }

    /**
     * Kept until the next download click, when logClickDownload hands it to the downloader.
     */
    public void setAdLogData(GameAdLogDataWrapper adData) {
        mGameAdData = adData;
    }
}
