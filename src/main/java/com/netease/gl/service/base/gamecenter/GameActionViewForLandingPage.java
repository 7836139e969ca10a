/*
 * A RelativeLayout-based action button for one game on a landing page that shows a launch, install
 * or download action and routes clicks to a GameAction supplied by the caller. A caller first
 * calls init with the game, an action type and the action logic; PLAY and DOWNLOAD types evaluate
 * download state, any other type hides the button and progress bar. The same state check runs
 * again when onDownloadChange fires and whenever the hosting GLActivity resumes, because the view
 * registers itself as a lifecycle observer when it is inflated. Booking results arrive through
 * onBookChange and are passed to an optional BookCallBack, while start and install clicks notify
 * the StartCallBack. Most methods first ask the patch dispatcher and return early when a patch
 * handles the call.
 */
package com.netease.gl.service.base.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.modulebase.R;
import com.netease.gl.modulebase.databinding.ItemGameCenterActionLandingPageBinding;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.gamecenter.enums.BookActionType;
import com.netease.gl.service.base.gamecenter.enums.DownloadActionType;
import com.netease.gl.service.base.gamecenter.enums.GameActionType;
import com.netease.gl.service.base.gamecenter.interfaces.GameAction;
import com.netease.gl.service.base.gamecenter.interfaces.GameActionCallBack;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.Random;

/**
 * Implements GameActionCallBack so the action logic can push download and booking updates back,
 * and LifecycleObserver so a resume of the host activity refreshes the button.
 */
public class GameActionViewForLandingPage extends RelativeLayout implements GameActionCallBack, LifecycleObserver {

    // Hotfix patch dispatch; every method first asks whether a patch handles the call
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created in initView; gives access to layoutAction (the clickable area), gameActionBtn (its
     * label) and progressBar.
     */
    private ItemGameCenterActionLandingPageBinding mBinding;

    /**
     * Null until init runs; checkDownloadGameStatus replaces it with the entity it was given, so
     * later log calls and onResume use the newest game data.
     */
    private GameInfoEntity mGameInfo;

    /**
     * Performs the actual book, download, install and launch work; set by init. performClickBook
     * skips all its work while this is null.
     */
    private GameAction mGameActionLogic;

    private BookCallBack mCallBack;

    private StartCallBack startCallBack;

    /**
     * The constructor's context, used to register for lifecycle events, start the login intent,
     * resolve colors and build page keys for logging.
     */
    private Context mContext;

    /**
     * Every constructor chains down to a super constructor followed by initView, so the binding
     * exists whichever one inflation uses.
     */
    public GameActionViewForLandingPage(Context context) {
        this(context, null);
    }

    public GameActionViewForLandingPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameActionViewForLandingPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr, 0);
    }

    /**
     * Same as the three-argument form but passes the style resource through to the superclass.
     */
    public GameActionViewForLandingPage(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (PatchProxy.proxy(new Object[]{context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, changeQuickRedirect, false, 87594, new Class[]{Context.class, AttributeSet.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        this.mContext = context;
        // attachToParent is true, so the inflated layout is added as a child of this view and the
        // binding points at that child.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_game_center_action_landing_page, this, true);
        // Only a GLActivity host gets lifecycle registration; in any other context onResume is
        // never driven by the lifecycle and the button refreshes only through init and
        // onDownloadChange.
        if (mContext instanceof GLActivity) {
            ((GLActivity) mContext).getLifecycle().addObserver(this);
        }
    }


    /**
     * Must run before any click, because the click paths call the action logic stored here.
     */
    @Override
    public void init(GameInfoEntity gameInfo, GameActionType gameGameActionType, GameAction action) {
        if (PatchProxy.proxy(new Object[]{gameInfo, gameGameActionType, action}, this, changeQuickRedirect, false, 87595, new Class[]{GameInfoEntity.class, GameActionType.class, GameAction.class}, void.class).isSupported) {
            return;
        }
        mGameInfo = gameInfo;
        mGameActionLogic = action;

        switch (gameGameActionType) {
            case PLAY:
            case DOWNLOAD:
                // Sets the label and a branch-specific listener for the current download state.
                checkDownloadGameStatus(gameInfo);
                // This listener replaces whatever checkDownloadGameStatus just installed, so right
                // after init a click starts a download; the branch listener returns on the next
                // onResume or onDownloadChange.
                mBinding.layoutAction.setOnClickListener(v -> {
                    ViewClickTracker.track(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 87617, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    performClickStart();
                });
                break;
            // Any other action type, such as a booking type, hides both the button and the
            // progress bar.
            default:
                disableGameActionViw();
                disableProcessViw();
                break;
        }
    }

    /**
     * Chooses one of three actions in priority order: launch if the helper says the game should
     * launch, otherwise install if the APK is already downloaded, otherwise download. Nothing
     * changes while the stored game is null or not downloadable.
     */
    private void checkDownloadGameStatus(GameInfoEntity gameInfo) {
        if (PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 87599, new Class[]{GameInfoEntity.class}, void.class).isSupported) {
            return;
        }
        if (mGameInfo == null || !mGameInfo.isDownloadAble()) {
            return;
        }
        String apkUrl = gameInfo.getApkDownload1();
        // A game with no APK URL cannot be downloaded, so the action area is made invisible and
        // the progress bar removed.
        if (TextUtils.isEmpty(apkUrl)) {
            disableGameActionViw();
            disableProcessViw();
            return;
        }
        mGameInfo = gameInfo;
        if (Sdks.serviceGameCenterSdk.gameCenterHelper().shouldLaunch(mContext, gameInfo)) {
            mBinding.gameActionBtn.setText(Util.decode(""));
            mBinding.layoutAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { 
                    ViewClickTracker.track(v);
                    if (PatchProxy.proxy(new Object[]{gameInfo, v}, GameActionViewForLandingPage.this, changeQuickRedirect, false, 87615, new Class[]{GameInfoEntity.class, View.class}, void.class).isSupported) {
                        return;
                    }
                    // Starts as false so a game without an mpay id skips the login link and goes
                    // straight to launch().
                    boolean canLaunchApp = false;
                    if (!TextUtils.isEmpty(gameInfo.getMpayGameId())) {
                        // reqGameLogin returns false if starting the activity throws, which also
                        // falls through to launch().
                        canLaunchApp = reqGameLogin(gameInfo.getMpayGameId(), gameInfo.getSquareId());
                    }
                    if (!canLaunchApp) {
                        mGameActionLogic.launch();
                    }
                    // Set on every launch click whichever path opened the game; nothing in this
                    // class resets it.
                    isLaunchGame = true;
                    logClickLaunch();
                }
            });
        } else if (Sdks.serviceGameCenterSdk.gameDownloader().checkApkDownloaded(gameInfo)) {
            mBinding.gameActionBtn.setText(Util.decode(""));
            mBinding.layoutAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { 
                    ViewClickTracker.track(v);
                    if (PatchProxy.proxy(new Object[]{v}, GameActionViewForLandingPage.this, changeQuickRedirect, false, 87614, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    // Install click: hands off to the action logic, logs the click, then notifies
                    // the start listener.
                    mGameActionLogic.install();
                    logClickInstall();
                    startCallBack.onStart();
                }
            });
        } else {
            // When the game's download text equals the compared constant it is shown as is; any
            // other text gets a suffix appended before display.
            if (TextUtils.equals(Util.decode(""), gameInfo.getDownloadText())) {
                mBinding.gameActionBtn.setText(gameInfo.getDownloadText());
            } else {
                String btnText = gameInfo.getDownloadText() + Util.decode("");
                mBinding.gameActionBtn.setText(btnText);
            }
            mBinding.layoutAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { 
                    ViewClickTracker.track(v);
                    if (PatchProxy.proxy(new Object[]{v}, GameActionViewForLandingPage.this, changeQuickRedirect, false, 87613, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    // Download click takes the same path as the click listener set in init.
                    performClickStart();
                }
            });
        }
    }

    /**
     * Re-runs the state check with the updated entity so the label and listener follow download
     * progress.
     */
    @Override
    public void onDownloadChange(GameInfoEntity gameInfo) {
        if (PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 87597, new Class[]{GameInfoEntity.class}, void.class).isSupported) {
            return;
        }
        checkDownloadGameStatus(gameInfo);
    }

    @Override
    public void onBookChange(@Nullable GameBookingResultEntity gameBookingResultEntity) {
        if (PatchProxy.proxy(new Object[]{gameBookingResultEntity}, this, changeQuickRedirect, false, 87596, new Class[]{GameBookingResultEntity.class}, void.class).isSupported) {
            return;
        }
        // A null result is ignored and leaves the button as it was.
        if (gameBookingResultEntity != null) {
            if (gameBookingResultEntity.isBookSucceed()) {
                // Success: emphasised text color, the booked label, a disabled area and no
                // listener, so the button cannot be booked twice.
                enableGameActionView(false);
                mBinding.gameActionBtn.setText(ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_booked));
                mBinding.layoutAction.setEnabled(false);
                mBinding.layoutAction.setOnClickListener(null);
                if (mCallBack != null) {
                    mCallBack.onBook(true);
                }
            } else {
                // Failure: white text, an enabled area and a listener that books again through
                // performClickBook(false), meaning without a dialog.
                enableGameActionView(true);
                mBinding.gameActionBtn.setText(Util.decode(""));
                mBinding.layoutAction.setEnabled(true);
                mBinding.layoutAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewClickTracker.track(v);
                        if (PatchProxy.proxy(new Object[]{v}, GameActionViewForLandingPage.this, changeQuickRedirect, false, 87616, new Class[]{View.class}, void.class).isSupported) {
                            return;
                        }
                        performClickBook(false);
                    }
                });
                if (mCallBack != null) {
                    mCallBack.onBook(false);
                }
            }
        }
    }

    private void disableGameActionViw() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87603, new Class[0], void.class).isSupported) {
            return;
        }
        // INVISIBLE keeps the button's space in the layout, while the progress bar below uses GONE
        // and gives its space up.
        mBinding.layoutAction.setVisibility(INVISIBLE);
    }

    private void disableProcessViw() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87604, new Class[0], void.class).isSupported) {
            return;
        }
        mBinding.progressBar.setVisibility(GONE);
    }

    /**
     * canClick picks only the text color, white when clickable and the emphasise color when not;
     * enabling the area and setting its listener are left to the caller.
     */
    private void enableGameActionView(boolean canClick) {
        if (PatchProxy.proxy(new Object[]{new Byte(canClick ? 1 : (byte) 0)}, this, changeQuickRedirect, false, 87606, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        mBinding.layoutAction.setVisibility(VISIBLE);
        if (canClick) {
            mBinding.gameActionBtn.setTextColor(Color.WHITE);
        } else {
            mBinding.gameActionBtn.setTextColor(ContextCompat.getColor(mContext, R.color.textColorEmphasize));
        }
    }

    private void enableProcessViw(int state, int progress) {
        if (PatchProxy.proxy(new Object[]{new Integer(state), new Integer(progress)}, this, changeQuickRedirect, false, 87605, new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        // Shows the bar, sets state and progress, then fixes the maximum at 100, so progress reads
        // as a percentage; for example a progress of 45 shows as 45 of 100.
        mBinding.progressBar.setVisibility(VISIBLE);
        mBinding.progressBar.setState(state);
        mBinding.progressBar.setProgress(progress);
        mBinding.progressBar.setMaxProgress(100);
    }

    private void logClickLaunch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87607, new Class[0], void.class).isSupported) {
            return;
        }
        // Each log method returns early without a game or when the context is not a GLActivity,
        // since the page key and parameters are read from that activity.
        if (mGameInfo == null || !(mContext instanceof GLActivity)) return;
        Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickLaunchGame(PageUtils.getPageKey((GLActivity) mContext), PageUtils.getPageParam((GLActivity) mContext), mGameInfo.getSquareId(), "", Util.decode(""), mGameInfo.getName());
    }

    private void logClickBook() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87608, new Class[0], void.class).isSupported) {
            return;
        }
        if (mGameInfo == null || !(mContext instanceof GLActivity)) return;
        // Unlike the other log methods this one passes a constant in place of the page key.
        Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickBookWithLocation(Util.decode(""), PageUtils.getPageParam((GLActivity) mContext), mGameInfo.getSquareId(), "", Util.decode(""), mGameInfo.getName());
    }

    private void logClickDownload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87609, new Class[0], void.class).isSupported) {
            return;
        }
        if (mGameInfo == null || !(mContext instanceof GLActivity)) return;
        // Also reports the game's updatable flag and whether an incremental update applies,
        // regular or sandbox.
        Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickDownloadGame(PageUtils.getPageKey((GLActivity) mContext), PageUtils.getPageParam((GLActivity) mContext), mGameInfo.getSquareId(), "", Util.decode(""), mGameInfo.getName(), mGameInfo.gameInfoExt.updatable, (Sdks.serviceGameCenterSdk.gameUpdateHelper().isGameIncreaseUpdateAble(mGameInfo) || Sdks.serviceGameCenterSdk.gameUpdateHelper().isSandboxGameIncreaseUpdateAble(mGameInfo)), mGameInfo.zennoRioEdgeDownloadTypeAutoEnter());
    }

    private void logClickPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87610, new Class[0], void.class).isSupported) {
            return;
        }
        // Same guard and argument shape as logClickLaunch, for a pause click.
        if (mGameInfo == null || !(mContext instanceof GLActivity)) return;
        Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickPauseGame(PageUtils.getPageKey((GLActivity) mContext), PageUtils.getPageParam((GLActivity) mContext), mGameInfo.getSquareId(), "", Util.decode(""), mGameInfo.getName());
    }

    private void logClickInstall() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87611, new Class[0], void.class).isSupported) {
            return;
        }
        if (mGameInfo == null || !(mContext instanceof GLActivity)) return;
        Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickInstallGame(PageUtils.getPageKey((GLActivity) mContext), PageUtils.getPageParam((GLActivity) mContext), mGameInfo.getSquareId(), "", Util.decode(""), mGameInfo.getName());
    }

    private void logClickWaitingWifi() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87612, new Class[0], void.class).isSupported) {
            return;
        }
        if (mGameInfo == null || !(mContext instanceof GLActivity)) return;
        // Same guard and argument shape as logClickLaunch, for a waiting-for-WiFi click.
        Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickWaitingWifi(PageUtils.getPageKey((GLActivity) mContext), PageUtils.getPageParam((GLActivity) mContext), mGameInfo.getSquareId(), "", Util.decode(""), mGameInfo.getName());
    }


    /**
     * Told true after a successful booking and false after a failed one; onBookChange calls it
     * only when one is set.
     */
    public interface BookCallBack {
        void onBook(boolean isBooked);
    }

    // Opens the game's login link; returns whether an activity was started
    private boolean reqGameLogin(final String link, String squareId) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{link, squareId}, this, changeQuickRedirect, false, 87600, new Class[]{String.class, String.class}, boolean.class);
        if (patchResult.isSupported) {
            // A patched call returns the patch's boolean in place of running the body.
            return (Boolean) patchResult.result;
        }
        try {
            // The client event is posted before the link is opened; it is skipped when no event
            // repository is available.
            if (RepoHelper.getClientEventRepo() != null) {
                RepoHelper.getClientEventRepo().postEventWithSquareId(Util.decode(""), squareId);
            }
            Random random = new Random();
            // The login link and a random int are formatted into the deep link, so each call
            // produces a different URI; nextInt may be negative.
            String deepUrl = String.format(Util.decode(""), link, random.nextInt());
            Intent intent = new Intent(Util.decode(""), Uri.parse(deepUrl));
            // NEW_TASK allows startActivity to work even when mContext is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            return true;
        } catch (Exception ignored) {

        }
        // Reached when anything in the try block throws, for example when no activity handles the
        // intent, so the caller falls back to launch().
        return false;
    }

    /**
     * Public entry for booking: true books with BookActionType.BOOK, false with
     * BOOK_WITHOUT_DIALOG. Without action logic nothing is booked or logged.
     */
    public void performClickBook(boolean isCanChangeType) {
        if (PatchProxy.proxy(new Object[]{new Byte(isCanChangeType ? 1 : (byte) 0)}, this, changeQuickRedirect, false, 87601, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        if (mGameActionLogic != null) {
            if (!isCanChangeType) {
                mGameActionLogic.book(BookActionType.BOOK_WITHOUT_DIALOG);
            } else {
                mGameActionLogic.book(BookActionType.BOOK);
            }
            logClickBook();
            // When no game is set, a constant takes the place of the square id.
            Sdks.serviceGameCenterSdk.gameDispatchLogHelper().clkGameSubscribePopups(PageUtils.findPageId(mContext), mGameInfo != null ? mGameInfo.getSquareId() : Util.decode(""), Util.decode(""));
        }
    }

    private void performClickStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87602, new Class[0], void.class).isSupported) {
            return;
        }
        // The START download runs with a completion Runnable that notifies the start listener, so
        // startCallBack must be set before a download click reaches it.
        mGameActionLogic.download(DownloadActionType.START, null, new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87618, new Class[0], void.class).isSupported) {
                    return;
                }
                startCallBack.onStart();
            }
        });
        // The dispatch log is written before the download click log, and both run right after
        // download is requested, not after the Runnable.
        Sdks.serviceGameCenterSdk.gameDispatchLogHelper().clkGameSubscribePopups(PageUtils.findPageId(mContext), mGameInfo != null ? mGameInfo.getSquareId() : Util.decode(""), Util.decode(""));
        logClickDownload();
    }

    /**
     * Re-checks state with the stored game on every resume, so a game installed or downloaded
     * while the page was away shows its launch or install action on return.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87598, new Class[0], void.class).isSupported) {
            return;
        }
        checkDownloadGameStatus(mGameInfo);
    }


    public void setBookCallBack(BookCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Fired after an install click and from the download completion Runnable; neither call checks
     * for null first.
     */
    public interface StartCallBack {
        void onStart();
    }

    public void setStartCallBack(StartCallBack callBack) {
        this.startCallBack = callBack;
    }

    /**
     * Public so a host can read whether the user launched the game from this button; starts false
     * and is only ever set to true here.
     */
    public boolean isLaunchGame = false;
}
