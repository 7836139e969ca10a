/*
 * A RelativeLayout that shows one game action button and keeps its text, click handler and a
 * separately bound icon in step with booking and download state. init stores the game and a
 * GameAction, then either hides the button for booking or runs the download check. The
 * GameActionCallBack methods onBookChange and onDownloadChange redraw it when that state changes,
 * and onResume repeats the check whenever a host GLActivity resumes. Each click handler hands the
 * real work to the GameAction and then sends analytics, taking the page id from the fragment if
 * one is set and from the context otherwise. bindIconView, setFragment and setAdData supply the
 * collaborators that the drawing and logging paths read.
 */
package com.netease.gl.service.base.gamecenter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.modulebase.R;
import com.netease.gl.modulebase.databinding.ItemToolsGameActionBinding;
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
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class GameActionViewForTools extends RelativeLayout implements GameActionCallBack, LifecycleObserver {

    /**
     * Icon keys passed to getIconUrl and getIconDefaultRes. They are separate from the numeric
     * download statuses that checkDownloadGameStatus switches on.
     */
    private static final int STATUS_DOWNLOAD = 1;
    private static final int STATUS_TRIAL = 2;
    private static final int STATUS_BOOK = 3;
    private static final int STATUS_HAS_BOOK = 4;

    // Robust hot-fix hook, set when a patch for this class is loaded
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;
    /**
     * Set by init and replaced by checkDownloadGameStatus whenever an entity with a non-empty
     * apkDownload1 comes in. The icon lookup, the download check and every log method read this
     * field.
     */
    private GameInfoEntity mGameInfo;
    /**
     * Receives the booking, download, launch and install requests issued by the click handlers. It
     * is only assigned in init, so those handlers depend on init having run first.
     */
    private GameAction mGameActionLogic;
    private ItemToolsGameActionBinding mBinding;
    private GLFragment mFragment;
    /**
     * An icon view owned by the caller, not by this layout. updateIconView dereferences it, so
     * bindIconView must be called before init or onBookChange.
     */
    private ImageView mIvIcon;
    /**
     * Passed unchanged to the router by logClickButton. It stays null unless setAdData is called.
     */
    private AdData mAdData;

    public GameActionViewForTools(Context context) {
        this(context, null);
    }

    public GameActionViewForTools(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameActionViewForTools(Context context, AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GameActionViewForTools(Context context, AttributeSet attrs, int defStyleAttr,
                                  int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // Whenever PatchProxy reports the call as supported, the patched code handles it and the
        // body here is skipped. Every guarded method in this class follows this same pattern.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 87749, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mContext = context;
        // Attaching to this layout makes the inflated root child 0. The bind call on the next line
        // relies on that position.
        LayoutInflater.from(context).inflate(R.layout.item_tools_game_action, this, true);
        mBinding = DataBindingUtil.bind(getChildAt(0));
        // The view observes a lifecycle only when its context is a GLActivity. With any other
        // context, onResume never fires and the status is refreshed only through onDownloadChange.
        if (this.mContext instanceof GLActivity) {
            ((GLActivity) mContext).getLifecycle().addObserver(this);
        }
    }

    public void bindIconView(ImageView iconView) {
        this.mIvIcon = iconView;
    }

    public void setAdData(AdData data) {
        mAdData = data;
    }

    @Override
    public void init(GameInfoEntity entity, GameActionType type, GameAction gameAction) {
        if (PatchProxy.proxy(new Object[]{entity, type, gameAction}, this, changeQuickRedirect, false, 87750, new Class[]{GameInfoEntity.class, GameActionType.class, GameAction.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both fields must be set before the switch, because updateIconView and
        // checkDownloadGameStatus read mGameInfo and the click handlers they install call
        // mGameActionLogic.
        mGameInfo = entity;
        mGameActionLogic = gameAction;
        switch (type) {
            case BOOK:
                // For a booking the button stays hidden until onBookChange delivers a result and
                // makes it visible again.
                mBinding.gameActionBtn.setVisibility(GONE);
                break;
            case DOWNLOAD:
                // The icon is drawn first from the stored game, then the download check may hide
                // the button or set its text and handler.
                updateIconView(STATUS_DOWNLOAD);
                checkDownloadGameStatus(entity);
                break;
            case PLAY:
                updateIconView(STATUS_TRIAL);
                checkDownloadGameStatus(entity);
                break;
            default:
                mBinding.gameActionBtn.setVisibility(GONE);
                break;
        }
    }

    @Override
    public void onBookChange(@Nullable GameBookingResultEntity result) {
        // A null result returns early and leaves the button exactly as it was, including hidden
        // when init came from the BOOK case.
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 87751, new Class[]{GameBookingResultEntity.class}, Void.TYPE).isSupported || result == null) {
            return;
        }
        mBinding.gameActionBtn.setVisibility(VISIBLE);
        if (result.isBookSucceed()) {
            // A successful booking disables the button and clears its listener. After that, a call
            // to performActionClick triggers nothing.
            updateIconView(STATUS_HAS_BOOK);
            mBinding.gameActionBtn.setText(ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_booked));
            mBinding.gameActionBtn.setEnabled(false);
            mBinding.gameActionBtn.setOnClickListener(null);
        } else {
            updateIconView(STATUS_BOOK);
            mBinding.gameActionBtn.setText(ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_make_appointment));
            mBinding.gameActionBtn.setEnabled(true);
            mBinding.gameActionBtn.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 87772, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The book request goes out first, then the book log and the generic button log
                // follow. The log calls read mGameInfo and mAdData at click time, not at setup
                // time.
                mGameActionLogic.book(BookActionType.BOOK);
                logClickBook();
                logClickButton();
            });
        }
    }

    @Override
    public void onDownloadChange(GameInfoEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 87752, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        checkDownloadGameStatus(entity);
    }

    private void checkDownloadGameStatus(GameInfoEntity entity) {
        // The guard tests the stored mGameInfo, not the entity argument. Nothing changes until
        // init has stored a game whose isDownloadAble() is true, and onResume relies on this when
        // it passes mGameInfo back in.
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 87754, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported || mGameInfo == null || !mGameInfo.isDownloadAble()) {
            return;
        }
        // An empty first download URL hides the button and keeps the old mGameInfo. Only an entity
        // that passes this test replaces the stored one.
        if (TextUtils.isEmpty(entity.getApkDownload1())) {
            mBinding.gameActionBtn.setVisibility(GONE);
            return;
        } else {
            mGameInfo = entity;
        }
        // Without download info the method returns after storing the entity and leaves the
        // button's text and listener untouched.
        if (entity.getDownloadInfo() == null) {
            return;
        }
        int status = entity.getDownloadInfo().status;
        switch (status) {
            // These four statuses only force the button visible. Whatever text and listener were
            // set before stay in place.
            case 1:
            case 2:
            case 3:
            case 5:
                mBinding.gameActionBtn.setVisibility(VISIBLE);
                return;
            case 7:
                mBinding.gameActionBtn.setVisibility(VISIBLE);
                mBinding.gameActionBtn.setEnabled(true);
                mBinding.gameActionBtn.setText(R.string.game_download_waiting_wifi);
                // The handler captures this entity, so a later click shows the dialog for the game
                // as it was at this call, even if mGameInfo has been replaced since.
                mBinding.gameActionBtn.setOnClickListener(v -> {
                    ViewClickTracker.trackClick(v);
                    if (PatchProxy.proxy(new Object[]{entity, v}, this, changeQuickRedirect, false, 87771, new Class[]{GameInfoEntity.class, View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Sdks.serviceGameCenterSdk.gameDownloader().showConfirmDownloadDialog(entity);
                    logClickWaitingWifi();
                    logClickButton();
                });
                return;
            case 8:
                mBinding.gameActionBtn.setVisibility(VISIBLE);
                mBinding.gameActionBtn.setEnabled(true);
                mBinding.gameActionBtn.setText(R.string.game_download_waiting_download);
                mBinding.gameActionBtn.setOnClickListener(v -> {
                    ViewClickTracker.trackClick(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 87770, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // This handler sends only the cancel request and logs nothing.
                    mGameActionLogic.download(DownloadActionType.CANCEL_PENDING, null, null);
                });
                return;
            default:
                mBinding.gameActionBtn.setVisibility(VISIBLE);
                mBinding.gameActionBtn.setEnabled(true);
                // Three cases are checked in order, and the first one that holds wins: launchable,
                // then an already downloaded APK, then the entity's own download text. For
                // example, when shouldLaunch is false and checkApkDownloaded is true, the button
                // reads install and its click calls install().
                if (Sdks.serviceGameCenterSdk.gameCenterHelper().shouldLaunch(mContext, entity)) {
                    mBinding.gameActionBtn.setText(ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_start_up));
                    mBinding.gameActionBtn.setOnClickListener(v -> {
                        ViewClickTracker.trackClick(v);
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 87769, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        mGameActionLogic.launch();
                        logClickLaunch();
                        logClickButton();
                    });
                    return;
                } else if (Sdks.serviceGameCenterSdk.gameDownloader().checkApkDownloaded(entity)) {
                    mBinding.gameActionBtn.setText(ContextProvider.getGlobalContext().getString(R.string.main_game_center_list_adapter_install));
                    mBinding.gameActionBtn.setOnClickListener(v -> {
                        ViewClickTracker.trackClick(v);
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 87768, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        mGameActionLogic.install();
                        logClickInstall();
                        logClickButton();
                    });
                    return;
                } else {
                    mBinding.gameActionBtn.setText(entity.getDownloadText());
                    mBinding.gameActionBtn.setOnClickListener(v -> {
                        ViewClickTracker.trackClick(v);
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 87767, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        performClickStart();
                        logClickButton();
                    });
                }
        }
    }

    /**
     * Starts a download through the GameAction and hands it a callback that calls
     * handleDownloadingTip. When that callback runs is decided by the GameAction implementation,
     * and the download log is sent right after the request.
     */
    private void performClickStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87755, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mGameActionLogic.download(DownloadActionType.START, null, new Runnable() {
            // The anonymous Runnable carries its own hot-fix hook, separate from the outer class's
            // field.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87773, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Sdks.serviceGameCenterSdk.gameDownloader().handleDownloadingTip();
            }
        });
        logClickDownload();
    }

    /**
     * Maps an icon key to a URL from the stored game's button icon info. For example, STATUS_TRIAL
     * returns getTrialIcon(). A null game, missing icon info or an unknown key returns null.
     */
    public String getIconUrl(int status) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 87766, new Class[]{Integer.TYPE}, String.class);
        if (redirect.isSupported) {
            return (String) redirect.result;
        }
        if (mGameInfo != null) {
            GameInfoEntity.GameButtonIconInfo iconInfo = mGameInfo.getGameButtonIconInfo();
            if (iconInfo == null) {
                return null;
            }
            switch (status) {
                case STATUS_DOWNLOAD:
                    return iconInfo.getStartUpIcon();
                case STATUS_TRIAL:
                    return iconInfo.getTrialIcon();
                case STATUS_BOOK:
                    return iconInfo.getPreOrderIcon();
                case STATUS_HAS_BOOK:
                    return iconInfo.getHasOrderIcon();
            }
        }
        return null;
    }

    private void updateIconView(int status) {
        if (PatchProxy.proxy(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 87765, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty URL falls back to the bundled drawable for the same key. For example,
        // STATUS_BOOK without a URL shows ic_default_game_book.
        final String gameButtonIconUrl = getIconUrl(status);
        if (TextUtils.isEmpty(gameButtonIconUrl)) {
            mIvIcon.setImageResource(getIconDefaultRes(status));
        } else {
            // The loader is built with whatever fragment setFragment stored, so calling
            // setFragment before init lets the load use that fragment.
            GLImageLoader.build(mFragment).displayRoundImage(gameButtonIconUrl, 6, false).into(mIvIcon);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87753, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This re-runs the full check with the stored game, so returning to the activity picks up
        // download progress made while it was paused.
        checkDownloadGameStatus(mGameInfo);
    }

    @DrawableRes
    private int getIconDefaultRes(int status) {
        switch (status) {
            case STATUS_DOWNLOAD:
            case STATUS_TRIAL:
                return R.drawable.ic_default_start_game;
            case STATUS_BOOK:
                return R.drawable.ic_default_game_book;
            case STATUS_HAS_BOOK:
                return R.drawable.ic_default_game_has_book;
            default:
                // Any key other than the four constants yields 0, which is not a drawable resource
                // id.
                return 0;
        }
    }

    private void logClickDownload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87760, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mGameInfo != null) {
            // The button type is compared with a fixed value from Util.d. A match logs a play
            // click. Any other value logs a download click carrying gameInfoExt.updatable, whether
            // either incremental update check holds, and the result of
            // zennoRioEdgeDownloadTypeAutoEnter().
            if (Util.d("").equals(mGameInfo.getAndroidBtnType())) {
                Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickPlay(getPageId(), mGameInfo.getSquareId(), Util.d(""), Util.d(""), mGameInfo.getName());
            } else {
                Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickDownloadGameNew(getPageId(), mGameInfo.getSquareId(), Util.d(""), Util.d(""), mGameInfo.getName(), mGameInfo.gameInfoExt.updatable, Sdks.serviceGameCenterSdk.gameUpdateHelper().isGameIncreaseUpdateAble(mGameInfo) || Sdks.serviceGameCenterSdk.gameUpdateHelper().isSandboxGameIncreaseUpdateAble(mGameInfo), mGameInfo.zennoRioEdgeDownloadTypeAutoEnter());
            }
        }
    }

    private void logClickPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87761, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mGameInfo != null) {
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickPauseGameNew(getPageId(), mGameInfo.getSquareId(), Util.d(""), Util.d(""), mGameInfo.getName());
        }
    }

    private void logClickInstall() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87762, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mGameInfo != null) {
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickInstallGameNew(getPageId(), mGameInfo.getSquareId(), Util.d(""), Util.d(""), mGameInfo.getName());
        }
    }

    private void logClickWaitingWifi() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87763, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mGameInfo != null) {
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickWaitingWifiNew(getPageId(), mGameInfo.getSquareId(), Util.d(""), Util.d(""), mGameInfo.getName());
        }
    }

    private void logClickLaunch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87758, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mGameInfo != null) {
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickLaunchGameNew(getPageId(), mGameInfo.getSquareId(), Util.d(""), Util.d(""), mGameInfo.getName());
        }
    }

    private void logClickBook() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87759, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mGameInfo != null) {
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickBookNew(getPageId(), mGameInfo.getSquareId(), Util.d(""), Util.d(""), mGameInfo.getName());
        }
    }

    /**
     * Every click path except cancel-pending calls this after its specific log, sending the page
     * id together with mAdData, which may be null.
     */
    private void logClickButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87764, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String pageId = getPageId();
        ServiceBaseRouter.router.discoveryLoggerClkFindTopBannerButton(pageId, mAdData);
    }

    /**
     * A page id from the fragment is preferred. Without a fragment, the id is looked up from the
     * context the view was created with.
     */
    private String getPageId() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87756, new Class[0], String.class);
        if (redirect.isSupported) {
            return (String) redirect.result;
        } else if (mFragment != null) {
            return PageUtils.findPageId(mFragment);
        } else {
            return PageUtils.findPageId(mContext);
        }
    }

    /**
     * Replays a click on the button, so its effect depends on the state that was drawn last. It
     * may book, launch, install, download or show the Wi-Fi dialog, or do nothing once the booking
     * has succeeded.
     */
    public void performActionClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87757, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBinding.gameActionBtn.performClick();
    }

    /**
     * The stored fragment affects both icon loading and page id lookup, so it should be set before
     * the first init.
     */
    public void setFragment(GLFragment fragment) {
        this.mFragment = fragment;
    }
}
