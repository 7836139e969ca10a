/*
 * A RelativeLayout that shows one game action control for a discovery item, either a text button,
 * a download progress bar or a loading label, and routes taps to an injected GameAction. The
 * caller first calls init with the game, the action type and the action logic. The logic then
 * reports back through onBookChange and onDownloadChange, which redraw the control.
 * checkDownloadGameStatus is the central redraw for download states and also runs on each resume
 * of a GLActivity host. Tap handlers call the GameAction and send log events built from mGameInfo,
 * mAdData and a page id taken from mFragment or the context.
 */
package com.netease.gl.service.base.gamecenter;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.modulebase.R;
import com.netease.gl.modulebase.databinding.ItemDiscoveryGameActionBinding;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.componnet.ServiceBaseRouter;
import com.netease.gl.service.base.gamecenter.enums.BookActionType;
import com.netease.gl.service.base.gamecenter.enums.DownloadActionType;
import com.netease.gl.service.base.gamecenter.enums.GameActionType;
import com.netease.gl.service.base.gamecenter.interfaces.GameAction;
import com.netease.gl.service.base.gamecenter.interfaces.GameActionCallBack;
import com.netease.gl.serviceconfig.game.GameDownloadInfo;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity;
import com.netease.xcrash.Util;

public class GameActionViewForDiscovery extends RelativeLayout implements GameActionCallBack, LifecycleObserver {

    /**
     * Data binding for the inflated layout's root child, which holds gameActionBtn, progressBar
     * and pgLoading; the whole class reads it.
     */
    private ItemDiscoveryGameActionBinding mBinding;

    private Context            mContext;
    /**
     * Set by init and replaced by checkDownloadGameStatus only when the given game has a download
     * link; every tap handler and log method reads it.
     */
    private GameInfoEntity     mGameInfo;
    /**
     * Receives every user action (download, book, launch, install); stored by init, so taps only
     * work after init has run.
     */
    private GameAction         mGameActionLogic;
    /**
     * Optional; when set it is the source of page ids for logging, checked before the context in
     * getPageId.
     */
    private GLFragment mFragment;
    /**
     * Passed unchanged to the detail and button-click log events; null until setAdData is called.
     */
    private AdData             mAdData;

    public GameActionViewForDiscovery(Context context) {
        this(context, null);
    }

    public GameActionViewForDiscovery(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one-, two- and three-argument constructors chain down to here, so initView runs once for
     * each of them.
     */
    public GameActionViewForDiscovery(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Builds the view directly rather than delegating, so it repeats the initView call itself.
     */
    @TargetApi(21)
    public GameActionViewForDiscovery(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);

    }

    private void initView(Context context) {
        mContext = context;
        // Attaching with true makes the inflated root the first child of this layout, which the
        // next line relies on through getChildAt(0).
        LayoutInflater.from(context).inflate(R.layout.item_discovery_game_action, this, true);
        mBinding = DataBindingUtil.bind(getChildAt(0));
        // Only a GLActivity host gets the ON_RESUME refresh; with any other context the status is
        // redrawn only through the callbacks.
        if (mContext instanceof GLActivity) {
            ((GLActivity) mContext).getLifecycle().addObserver(this);
        }
    }

    /**
     * Stores the game and logic, then styles the control by action type: DOWNLOAD and PLAY share
     * one branch, BOOK waits for a booking result, and any other type shows a button that opens
     * the game detail.
     */
    @Override
    public void init(GameInfoEntity gameInfoEntity, GameActionType gameActionType, GameAction gameActionLogic) {
        mGameInfo = gameInfoEntity;
        mGameActionLogic = gameActionLogic;

        switch (gameActionType) {
            case DOWNLOAD:
            case PLAY : {
                mBinding.gameActionBtn.setTextColor(ContextCompat.getColor(mContext, R.color.game_download_text_color));
                mBinding.gameActionBtn.setBackgroundResource(R.drawable.sh_bg_solid_ffecec_corners_17);
                // Draws the current download state at once, before any onDownloadChange arrives.
                checkDownloadGameStatus(gameInfoEntity);
                // progress bar state: 0 start, 1 pause, 2 cancel pending
                mBinding.progressBar.setOnClickListener(view -> {
                    // The bar's current state decides the action, so the same tap starts, pauses
                    // or cancels depending on what checkDownloadGameStatus last set.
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
                        default:
                    }
                });
            } break;
            // Both widgets stay hidden until onBookChange supplies a result; the colors and
            // background are set now so the button is styled when it appears.
            case BOOK: {
                mBinding.progressBar.setVisibility(GONE);
                mBinding.gameActionBtn.setVisibility(GONE);
                mBinding.gameActionBtn.setTextColor(ContextCompat.getColor(mContext, R.color.game_book_text_color));
                mBinding.gameActionBtn.setBackgroundResource(R.drawable.bg_game_booking_btn_new);
            } break;
            default: {
                showDefaultGameAction();
            } break;
        }
    }

    /**
     * A null result returns early, so under BOOK the button stays hidden.
     */
    @Override
    public void onBookChange(@Nullable GameBookingResultEntity gameBookingResultEntity) {
        if (gameBookingResultEntity == null) {
            return;
        }
        mBinding.gameActionBtn.setVisibility(VISIBLE);
        // A booked game gets a disabled button with its listener cleared, so no second booking can
        // be sent from it.
        if (gameBookingResultEntity.isBookSucceed()) {
            mBinding.gameActionBtn.setText(ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_booked));
            mBinding.gameActionBtn.setEnabled(false);
            mBinding.gameActionBtn.setOnClickListener(null);
            mBinding.gameActionBtn.setTextColor(ContextCompat.getColor(mContext, R.color.game_booked_text_color));
        } else {
            mBinding.gameActionBtn.setText(ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_make_appointment));
            mBinding.gameActionBtn.setEnabled(true);
            // An unbooked game books on tap and sends two log events: the game-center book event
            // and the discovery button event.
            mBinding.gameActionBtn.setOnClickListener(v -> {
                mGameActionLogic.book(BookActionType.BOOK);
                logClickBook();
                logClickButton();
            });
            mBinding.gameActionBtn.setTextColor(ContextCompat.getColor(mContext, R.color.game_book_text_color));
        }
    }

    @Override
    public void onDownloadChange(final GameInfoEntity gameInfo) {
        checkDownloadGameStatus(gameInfo);
    }

    /**
     * Re-reads the stored game on resume, so the control shows progress or an install made while
     * the screen was away.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        checkDownloadGameStatus(mGameInfo);
    }

    /**
     * Shows only the button, hiding the progress bar and loading label; its tap opens the game
     * detail page.
     */
    private void showDefaultGameAction() {
        mBinding.gameActionBtn.setTextColor(ContextCompat.getColor(mContext, R.color.game_book_text_color));
        mBinding.gameActionBtn.setBackgroundResource(R.drawable.bg_game_booking_btn_new);
        mBinding.gameActionBtn.setText(Util.d(""));
        mBinding.gameActionBtn.setVisibility(VISIBLE);
        mBinding.progressBar.setVisibility(GONE);
        mBinding.pgLoading.setVisibility(GONE);
        mBinding.gameActionBtn.setOnClickListener(v -> {
            String squareId = null;
            if (mGameInfo != null) {
                squareId = mGameInfo.getSquareId();
            }
            // Without a game or square id the tap does nothing and nothing is logged.
            if (squareId != null) {
                Sdks.compFeedSdk.startGameDetailActivity(mContext, squareId, false);
                logClickDetail();
            }
        });
    }

    /**
     * Picks which of the button, progress bar and loading label is shown, along with the button's
     * text and tap handler, from the game's download status; init, onDownloadChange and onResume
     * all call it.
     */
    private void checkDownloadGameStatus(GameInfoEntity gameInfo) {
        // Does nothing until init has stored a game that is downloadable.
        if (mGameInfo == null || !mGameInfo.isDownloadAble()) {
            return;
        }
        // With no download link both the button and the progress bar are hidden, and the stored
        // game is left unchanged.
        if (TextUtils.isEmpty(gameInfo.getApkDownload1())) {
            mBinding.gameActionBtn.setVisibility(GONE);
            mBinding.progressBar.setVisibility(GONE);
            return;
        }
        mGameInfo = gameInfo;
        mBinding.gameActionBtn.setTextColor(ContextCompat.getColor(mContext, R.color.game_download_text_color));
        // Without download info only the text color changes; the widgets keep whatever state they
        // had.
        if (gameInfo.getDownloadInfo() == null) {
            return;
        }

        switch (gameInfo.getDownloadInfo().status) {
            case 1:
            case 2:
            case 3: {
                mBinding.pgLoading.setVisibility(GONE);
                mBinding.progressBar.setVisibility(VISIBLE);
                mBinding.gameActionBtn.setVisibility(GONE);
                // Status 3 puts the bar into state 0, so a tap restarts the download; statuses 1
                // and 2 use state 1, so a tap pauses.
                if (gameInfo.getDownloadInfo().status == 3) {
                    mBinding.progressBar.setState(0);
                } else {
                    mBinding.progressBar.setState(1);
                }
                mBinding.progressBar.setProgress(gameInfo.getDownloadInfo().progress);
                // Progress is read against a max of 100, so a progress of 40 fills 40 of 100.
                mBinding.progressBar.setMaxProgress(100);

            }
            break;
            // Like status 3 it sets state 0, but leaves the max progress as an earlier call set
            // it.
            case 5: {
                mBinding.pgLoading.setVisibility(GONE);
                mBinding.progressBar.setVisibility(VISIBLE);
                mBinding.gameActionBtn.setVisibility(GONE);
                mBinding.progressBar.setProgress(gameInfo.getDownloadInfo().progress);
                mBinding.progressBar.setState(0);
            }
            break;
            // The button shows the waiting-wifi string, and a tap asks the downloader to show its
            // confirm-download dialog for this game.
            case 7: {
                mBinding.pgLoading.setVisibility(GONE);
                mBinding.gameActionBtn.setVisibility(VISIBLE);
                mBinding.gameActionBtn.setEnabled(true);
                mBinding.gameActionBtn.setText(R.string.game_download_waiting_wifi);
                mBinding.gameActionBtn.setOnClickListener(v -> {
                    Sdks.serviceGameCenterSdk.gameDownloader().showConfirmDownloadDialog(gameInfo);
                    logClickWaitingWifi();
                    logClickButton();
                });
                mBinding.progressBar.setVisibility(GONE);
            }
            break;
            // State 2 makes a tap on the bar send CANCEL_PENDING.
            case 8: {
                mBinding.pgLoading.setVisibility(GONE);
                mBinding.progressBar.setVisibility(VISIBLE);
                mBinding.gameActionBtn.setVisibility(GONE);
                mBinding.progressBar.setState(2);
                mBinding.progressBar.setProgress(gameInfo.getDownloadInfo().progress);
                mBinding.progressBar.setMaxProgress(100);

            }
            break;

            // These statuses show only the loading label, whose text comes from
            // GameDownloadInfo.getProcessingText for the status, so there is nothing to tap.
            case 9:
            case 10:
            case 12: {
                mBinding.progressBar.setVisibility(GONE);
                mBinding.pgLoading.setVisibility(VISIBLE);
                mBinding.pgLoading.setText(GameDownloadInfo.getProcessingText(gameInfo.getDownloadInfo().status));
                mBinding.gameActionBtn.setVisibility(GONE);
            }
            break;
            // Any other status shows the button, choosing in order: launch if the helper says the
            // game should launch, else install if the APK is already downloaded, else start a
            // download.
            default: {
                mBinding.pgLoading.setVisibility(GONE);
                mBinding.gameActionBtn.setVisibility(VISIBLE);
                mBinding.gameActionBtn.setEnabled(true);
                mBinding.progressBar.setVisibility(GONE);
                if (Sdks.serviceGameCenterSdk.gameCenterHelper().shouldLaunch(mContext, gameInfo)) {
                    mBinding.gameActionBtn.setText(ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_start_up));
                    mBinding.gameActionBtn.setOnClickListener(v -> {
                        mGameActionLogic.launch();
                        logClickLaunch();
                        logClickButton();
                    });
                } else {
                    if (Sdks.serviceGameCenterSdk.gameDownloader().checkApkDownloaded(gameInfo)) {
                        mBinding.gameActionBtn.setText(ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_install));
                        mBinding.gameActionBtn.setOnClickListener(v -> {
                            mGameActionLogic.install();
                            logClickInstall();
                            logClickButton();
                        });
                    } else {
                        // The button text comes from the game itself; the max is set ahead so the
                        // bar is ready if the download begins.
                        mBinding.gameActionBtn.setText(gameInfo.getDownloadText());
                        mBinding.progressBar.setMaxProgress(100);
                        mBinding.gameActionBtn.setOnClickListener(v -> {
                            performClickStart();
                            logClickButton();
                        });
                    }
                }
            }
            break;
        }
    }

    /**
     * Asks the logic to start a download and logs the click at once, without waiting for the start
     * to succeed.
     */
    private void performClickStart() {
        // The callback swaps the button for the progress bar; it runs only when the action logic
        // invokes it.
        mGameActionLogic.download(DownloadActionType.START, null, () -> {
            mBinding.progressBar.setVisibility(VISIBLE);
            mBinding.gameActionBtn.setVisibility(GONE);
        });
        logClickDownload();
    }

    /**
     * The page id comes from getPageId, so a set fragment takes priority over the context.
     */
    private void logClickBook() {
        if (mGameInfo != null) {
            //需要传递PageId
            String pageId = getPageId();
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickBookNew(pageId, mGameInfo.getSquareId(), Util.d(""), Util.d(""), mGameInfo.getName());
        }
    }

    private void logClickDetail() {
        if (mGameInfo != null) {
            //需要传递PageId
            String pageId = getPageId();
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickDetails(pageId, mGameInfo.getSquareId(), mAdData, Util.d(""), mGameInfo.getName());
        }
    }

    private void logClickDownload() {
        if (mGameInfo != null) {
            // A match on the game's Android button type logs a play event; otherwise it logs a
            // download event that also carries the updatable flag, whether either incremental
            // update check passes, and zennoRioEdgeDownloadTypeAutoEnter.
            if (Util.d("").equals(mGameInfo.getAndroidBtnType())) {
                Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickPlay(getPageId(), mGameInfo.getSquareId(), Util.d(""), Util.d(""), mGameInfo.getName());
            } else {
                Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickDownloadGameNew(getPageId(), mGameInfo.getSquareId(), Util.d(""), Util.d(""), mGameInfo.getName(), mGameInfo.gameInfoExt.updatable, Sdks.serviceGameCenterSdk.gameUpdateHelper().isGameIncreaseUpdateAble(mGameInfo) || Sdks.serviceGameCenterSdk.gameUpdateHelper().isSandboxGameIncreaseUpdateAble(mGameInfo), mGameInfo.zennoRioEdgeDownloadTypeAutoEnter());
            }
        }
    }

    private void logClickLaunch() {
        if (mGameInfo != null) {
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickLaunchGameNew(getPageId(), mGameInfo.getSquareId(), Util.d(""), Util.d(""), mGameInfo.getName());
        }
    }

    private void logClickInstall() {
        if (mGameInfo != null) {
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickInstallGameNew(getPageId(), mGameInfo.getSquareId(), Util.d(""), Util.d(""), mGameInfo.getName());
        }
    }

    private void logClickPause() {
        if (mGameInfo != null) {
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickPauseGameNew(getPageId(), mGameInfo.getSquareId(), Util.d(""), Util.d(""), mGameInfo.getName());
        }
    }

    private void logClickWaitingWifi() {
        if (mGameInfo != null) {
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickWaitingWifiNew(getPageId(), mGameInfo.getSquareId(), Util.d(""), Util.d(""), mGameInfo.getName());
        }
    }

    /**
     * Takes the page id from mFragment only, with no fallback to the context as in getPageId, and
     * logs it together with mAdData.
     */
    private void logClickButton() {
        String pageId = PageUtils.findPageId(mFragment);
        ServiceBaseRouter.router.discoveryLoggerClkFindTopBannerButton(pageId, mAdData);
    }

    /**
     * Prefers the fragment's page id and uses the context's only when no fragment has been set.
     */
    private String getPageId() {
        return mFragment != null ? PageUtils.findPageId(mFragment) : PageUtils.findPageId(mContext);
    }

    /**
     * Set before taps happen so that the detail and button logs carry this ad data.
     */
    public void setAdData(AdData adData) {
        this.mAdData = adData;
    }

    /**
     * Set before taps happen so that page ids come from this fragment.
     */
    public void setFragment(GLFragment fragment) {
        this.mFragment = fragment;
    }
}
