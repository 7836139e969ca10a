/*
 * A FrameLayout that hosts a caller-supplied action view for one game and keeps it in step with
 * that game's download, update, install and booking state. The public init overloads take a
 * Fragment or GLActivity, with either a GameInfoEntity or a game id that is loaded first. They all
 * funnel into the private init, which mounts the callback, resets earlier subscriptions, builds a
 * GameActionImpl and picks DOWNLOAD, BOOK or NONE mode from the entity's Android button type.
 * Later changes arrive through a download observer, a booking callback, EventBus events and a
 * game-center update LiveData; each is matched on square id and forwarded to the callback's
 * onDownloadChange or onBookChange.
 */
package com.netease.gl.service.base.gamecenter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProviders;

import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.gamecenter.enums.GameActionType;
import com.netease.gl.service.base.gamecenter.interfaces.GameActionCallBack;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.book.BookSuccessCallBack;
import com.netease.gl.servicegamecenter.downloader.GLDownloadObserver;
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity;
import com.netease.gl.servicegamecenter.event.BookGameSuccessEvent;
import com.netease.gl.servicegamecenter.event.GameDeletedEvent;
import com.netease.gl.servicegamecenter.event.GameDownloadUrlChangeEvent;
import com.netease.gl.servicegamecenter.event.GameInstallSuccessEvent;
import com.netease.gl.servicegamecenter.event.GameUpdateStateChangeEvent;
import com.netease.xcrash.Util;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ItemGameActionView extends FrameLayout implements LifecycleObserver {
    public static final String TAG = "ItemGameActionView";
    private GLActivity mActivity;
    private GameInfoEntity mGameInfo;
    private Context mContext;
    private Fragment mFragment;
    private DefaultViewModel mDefaultViewModel;
    private LiveData<Long> gameCenterUpdateLd;
    /**
     * Set to the wall-clock time by init, then overwritten by each value the game-center LiveData
     * delivers. It is the reference that decides whether a delivery triggers a re-init.
     */
    private long mLastInitTime = 0;
    private Disposable mGameInfoDisposable;
    private Disposable mBookDisposable;
    private GameActionCallBack mGameActionCallBack;
    private GameActionImpl mGameActionImpl;
    /**
     * Keeps this view from being added to the owner's lifecycle more than once; release clears it
     * so a later init can add it again.
     */
    private boolean mLifecycleObserverInit;
    private LifecycleOwner mLifecycleOwner;
    /**
     * The booking result last shown. bookSuccessResult changes its counters in place, and the
     * BookGameSuccessEvent handler matches incoming results against its square id.
     */
    private GameBookingResultEntity mGameBookResult;
    /**
     * Copied into every GameActionImpl that init creates.
     */
    private boolean showPermissionGuideDialog = true;
    /**
     * Re-runs init when the game-center cache reports a new value. Example: if the stored value is
     * 500, another 500 is ignored, while 700 triggers a re-init and is then stored. A stored 0
     * also skips the re-init.
     */
    private final Observer<Long> gameCenterObserver = l -> {
        String tag = Util.d("");
        if (mLastInitTime != 0 && mLastInitTime != l) {
            // The entity is fetched again from the game-center cache by app key, so the re-init
            // uses fresh data. With no cache entry, nothing is re-run, but the new value is still
            // stored at the end.
            if (mLifecycleOwner != null && mDefaultViewModel != null && mGameActionCallBack != null && mGameInfo != null) {
                String appKey = mGameInfo.getAppKey();
                GameInfoEntity gameInfoByAppKey = Sdks.serviceGameCenterSdk.gameCenterCache().getByAppkey(appKey);
                if (gameInfoByAppKey != null) {
                    init(mLifecycleOwner, mDefaultViewModel, gameInfoByAppKey, mGameActionCallBack);
                }
                LogUtil.d(tag, Util.d("") + appKey);
            }
        } else {
            LogUtil.d(tag, Util.d(""));
        }
        mLastInitTime = l;
    };

    public ItemGameActionView(Context context) {
        this(context, null);
    }

    public ItemGameActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemGameActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ItemGameActionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
    }

    /**
     * Takes the entity the downloader reports as the current game, then refreshes the callback. It
     * is registered in download mode and again on URL or update events. The next init unregisters
     * it using the old mGameInfo.
     */
    private GLDownloadObserver mGlDownloadObserver = new GLDownloadObserver() {
        @Override
        public void onUpdate(GameInfoEntity entity) {
            mGameInfo = entity;
            mGameActionCallBack.onDownloadChange(entity);
        }
    };

    /**
     * Passed to GameActionImpl. A success for the same square id bumps both counters by one
     * (bookNum 3 and total 10 become 4 and 11) and marks the result succeeded. It writes the
     * result back to the repo cache so a later init reads it there, then refreshes the callback.
     */
    private BookSuccessCallBack mBookSuccessCallBack = new BookSuccessCallBack() {
        @Override
        public void bookSuccessResult(GameBookingResultEntity resultEntity) {
            if (resultEntity != null && mGameBookResult != null) {
                if (TextUtils.equals(mGameBookResult.getSquareId(), resultEntity.getSquareId())) {
                    mGameBookResult.setBookNum(mGameBookResult.getBookNum() + 1);
                    mGameBookResult.setTotalBookNum(mGameBookResult.getTotalBookNum() + 1);
                    mGameBookResult.setBookSucceed(true);
                    if (RepoHelper.getGameCenterRepo() != null)
                        RepoHelper.getGameCenterRepo().updateBookResultCache(mGameBookResult.getSquareId(), mGameBookResult);
                    updateBookStatus(mGameBookResult);
                }
            }
        }
    };

    private void init(LifecycleOwner owner, DefaultViewModel defaultViewModel, GameInfoEntity entity, @NonNull GameActionCallBack callBack) {
        // Unregistering first keeps the register call further down from stacking. It also leaves a
        // null entity with no event subscription.
        EventbusUtil.unregister(this);

        if (entity == null) {
            setVisibility(View.GONE);
            return;
        }
        // A callback view with no parent is added only once. On later inits it is already a child,
        // so the existing children are not cleared.
        if (callBack instanceof View && ((View) callBack).getParent() == null) {
            removeAllViews();
            View child = (View) callBack;
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            FrameLayout.LayoutParams frameLayoutParams = null;
            if (layoutParams != null) {
                // LayoutParams here is FrameLayout's nested class. Matching params are reused as
                // they are; otherwise only the width and height carry over.
                if (layoutParams instanceof LayoutParams) {
                    frameLayoutParams = (LayoutParams) layoutParams;
                } else {
                    frameLayoutParams = new LayoutParams(layoutParams.width, layoutParams.height);
                }
            } else {
                frameLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            // Centered even when the child's own params are reused.
            frameLayoutParams.gravity = Gravity.CENTER;
            addView(child, frameLayoutParams);
        }
        // The previous booking fetch and download observer must be cleared before the fields below
        // are overwritten. Unregistering needs the old entity.
        if (mBookDisposable != null && !mBookDisposable.isDisposed()) {
            mBookDisposable.dispose();
        }
        if (mGameInfo != null) {
            Sdks.serviceGameCenterSdk.gameDownloader().unregisterObserver(mGameInfo, mGlDownloadObserver);
        }
        initLifecycleObserver(owner);
        mLastInitTime = System.currentTimeMillis();
        mLifecycleOwner = owner;
        mDefaultViewModel = defaultViewModel;
        mGameActionCallBack = callBack;
        mGameInfo = entity;
        // Receives whichever of mFragment or mActivity the public overloads have set. Either may
        // still hold a value from an earlier call, or be null.
        mGameActionImpl = new GameActionImpl(mContext, mFragment, mActivity, mGameInfo, mBookSuccessCallBack);
        mGameActionImpl.setShowPermissionGuideDialog(showPermissionGuideDialog);
        EventbusUtil.register(this);

        setVisibility(View.VISIBLE);
        // A null or empty type becomes an empty string so the equals checks below cannot throw.
        String type = TextUtils.isEmpty(entity.getAndroidBtnType()) ? "" : entity.getAndroidBtnType();
        // the button type decides whether the view offers download, booking or nothing
        if (type.equals(Util.d("")) || type.equals(Util.d(""))) {
            // Once the update check completes, the callback is refreshed with mGameInfo as it is
            // at that moment. By then it may be a newer entity from the downloader or a re-init.
            Sdks.serviceGameCenterSdk.gameUpdateHelper().checkUpdateAble(entity, () -> {
                if (mGameActionCallBack != null) {
                    mGameActionCallBack.onDownloadChange(mGameInfo);
                }
            });
            Sdks.serviceGameCenterSdk.gameUpdateHelper().isGameIncreaseUpdateAble(entity);
            Sdks.serviceGameCenterSdk.gameUpdateHelper().isSandboxGameIncreaseUpdateAble(entity);
            mGameActionCallBack.init(entity, GameActionType.DOWNLOAD, mGameActionImpl);
            // Registered only after the callback has been initialized, so download updates reach a
            // prepared callback.
            Sdks.serviceGameCenterSdk.gameDownloader().registerObserver(mGameInfo, mGlDownloadObserver, null);
        } else if (type.equals(Util.d(""))) {
            mGameActionCallBack.init(entity, GameActionType.BOOK, mGameActionImpl);
            // A cached booking result is used directly; only a cache miss starts the asynchronous
            // fetch, whose disposable the next init or release cancels.
            GameBookingResultEntity gameBookingResultEntity = defaultViewModel.getUserRepos().getGameCenterRepo().getBookResultCache(entity.getSquareId());
            if (gameBookingResultEntity != null) {
                updateBookStatus(gameBookingResultEntity);
                if (mGameActionImpl != null)
                    mGameActionImpl.setOriginBookResult(gameBookingResultEntity);
            } else {
                mBookDisposable =
                        defaultViewModel.getUserRepos().getGameCenterRepo().getGameBookingResultRx(entity)
                                .compose(Rx2Schedulers.observableIoToMain())
                                .subscribe(
                                        it -> {
                                            // The result map is keyed by square id. With no entry
                                            // but a non-empty appointment, a blank result holding
                                            // just the square id is built so the booking state
                                            // still shows.
                                            GameBookingResultEntity bookingResult = it.get(entity.getSquareId());
                                            if (bookingResult == null && !TextUtils.isEmpty(entity.getAppointment())) {
                                                bookingResult = new GameBookingResultEntity();
                                                bookingResult.setSquareId(entity.getSquareId());
                                            }
                                            if (bookingResult != null) {
                                                updateBookStatus(bookingResult);
                                                if (mGameActionImpl != null)
                                                    mGameActionImpl.setOriginBookResult(bookingResult);
                                            }
                                        }, Throwable::printStackTrace
                                );
            }
        } else {
            mGameActionCallBack.init(entity, GameActionType.NONE, mGameActionImpl);
        }
        // The LiveData can only be observed now that mLifecycleOwner is set. Before the first
        // init, onAttachedToWindow does nothing.
        tryObserverGameCenterUpdate();
    }

    private void initLifecycleObserver(LifecycleOwner owner) {
        if (owner != null && !mLifecycleObserverInit) {
            owner.getLifecycle().addObserver(this);
            mLifecycleObserverInit = true;
        }
    }

    /**
     * Fires when the owner passed to init is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        release();
    }

    /**
     * Cancels pending loads and drops the EventBus registration. It removes the lifecycle observer
     * and clears the flag so a later init with any owner can register again.
     */
    private void release() {
        EventbusUtil.unregister(this);
        if (mGameInfoDisposable != null && !mGameInfoDisposable.isDisposed()) {
            mGameInfoDisposable.dispose();
        }
        if (mBookDisposable != null && !mBookDisposable.isDisposed()) {
            mBookDisposable.dispose();
        }
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(this);
            mLifecycleObserverInit = false;
        }
    }

    /**
     * Returns without hiding the view when the fragment's activity is gone, unlike the id
     * overload. mFragment is stored before init so the new GameActionImpl gets it. The view model
     * is scoped to the fragment.
     */
    public void init(Fragment fragment, GameInfoEntity entity, @NonNull GameActionCallBack callBack) {
        if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing() || fragment.getActivity().isDestroyed())
            return;
        mFragment = fragment;

        init(mFragment, ViewModelProviders.of(mFragment).get(DefaultViewModel.class), entity, callBack);
    }

    /**
     * Only the latest id's load is kept alive, since any earlier one is disposed. A failure hides
     * the view; a success goes through the entity overload, which checks the activity's state
     * again.
     */
    public void init(Fragment fragment, String gameId, @NonNull GameActionCallBack callBack) {
        if (TextUtils.isEmpty(gameId) || fragment == null) {
            setVisibility(View.GONE);
            return;
        }
        if (mGameInfoDisposable != null && !mGameInfoDisposable.isDisposed()) {
            mGameInfoDisposable.dispose();
        }

        mGameInfoDisposable =
                ViewModelProviders.of(fragment).get(DefaultViewModel.class).getHomeRepo().loadGameById(gameId)
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe(entity ->
                                init(fragment, entity, callBack), error -> {
                            setVisibility(View.GONE);
                        }
                        );
    }

    /**
     * Same checks as the Fragment overload, but the view model comes from the activity, and only
     * mActivity is set.
     */
    public void init(GLActivity activity, GameInfoEntity entity, @NonNull GameActionCallBack callBack) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        mActivity = activity;

        init(activity, activity.getDefaultViewModel(), entity, callBack);
    }

    /**
     * Mirrors the Fragment id overload, loading through the activity's view model.
     */
    public void init(GLActivity activity, String gameId, @NonNull GameActionCallBack callBack) {
        if (TextUtils.isEmpty(gameId) || activity == null) {
            setVisibility(View.GONE);
            return;
        }
        if (mGameInfoDisposable != null && !mGameInfoDisposable.isDisposed()) {
            mGameInfoDisposable.dispose();
        }

        mGameInfoDisposable =
                activity.getDefaultViewModel().getHomeRepo().loadGameById(gameId)
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe(entity ->
                                init(activity, entity, callBack), error -> {
                            setVisibility(View.GONE);
                        }
                        );
    }

    /**
     * Observing again here restores the LiveData link that onDetachedFromWindow removed.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        tryObserverGameCenterUpdate();
    }

    /**
     * The LiveData is looked up once and cached. Re-observing with the same owner adds nothing,
     * while LiveData throws if the observer is already bound to a different owner; any exception
     * is printed and ignored.
     */
    private void tryObserverGameCenterUpdate() {
        try {
            if (mLifecycleOwner != null) {
                if (gameCenterUpdateLd == null)
                    gameCenterUpdateLd = Sdks.serviceGameCenterSdk.gameCenterCache().gameCenterUpdateLd();
                gameCenterUpdateLd.observe(mLifecycleOwner, gameCenterObserver);
                LogUtil.d(Util.d(""), Util.d(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing mGameActionImpl makes setPageId and setShowPermissionGuideDialog do nothing until
     * the next init.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (gameCenterUpdateLd != null) {
            gameCenterUpdateLd.removeObserver(gameCenterObserver);
        }
        LogUtil.d(Util.d(""), Util.d(""));
        mGameActionImpl = null;
    }

    /**
     * Only acts for a current game with a non-empty appointment and a callback. The stored result
     * is what later square-id checks compare against.
     */
    private void updateBookStatus(GameBookingResultEntity resultEntity) {
        if (mGameInfo != null && !TextUtils.isEmpty(mGameInfo.getAppointment())
                && mGameActionCallBack != null && resultEntity != null) {
            mGameBookResult = resultEntity;
            mGameActionCallBack.onBookChange(resultEntity);
        }
    }

    /**
     * Empty ids are ignored, as is any call made before init or after detach.
     */
    public void setPageId(String pageId) {
        if (TextUtils.isEmpty(pageId)) return;
        if (mGameActionImpl != null)
            mGameActionImpl.setPageId(pageId);
    }

    /**
     * The flag is stored and applied only while an action impl exists. Otherwise the call leaves
     * everything unchanged.
     */
    public void setShowPermissionGuideDialog(boolean showPermissionGuideDialog) {
        if (mGameActionImpl != null) {
            this.showPermissionGuideDialog = showPermissionGuideDialog;
            mGameActionImpl.setShowPermissionGuideDialog(showPermissionGuideDialog);
        }
    }

    /**
     * Applies only when a result for the same square id is already held, replacing it with the
     * event's entity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BookGameSuccessEvent event) {
        if (event.getBookingResultEntity() == null) return;
        if (mGameBookResult != null && TextUtils.equals(mGameBookResult.getSquareId(), event.getBookingResultEntity().getSquareId())) {
            updateBookStatus(event.getBookingResultEntity());
        }
    }

    /**
     * After an install of this game, the update check is redone before the callback is refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameInstallSuccessEvent event) {
        if (event.gameInfoEntity == null || mGameInfo == null) return;
        if (TextUtils.equals(event.gameInfoEntity.getSquareId(), mGameInfo.getSquareId()) && mGameActionCallBack != null) {
            Sdks.serviceGameCenterSdk.gameUpdateHelper().checkUpdateAble(mGameInfo);
            mGameActionCallBack.onDownloadChange(mGameInfo);
        }
    }

    /**
     * Only the current game's deletion refreshes the callback, using the entity it already holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameDeletedEvent event) {
        GameInfoEntity gameInfoEntity = event.gameInfo;
        if (gameInfoEntity == null || mGameInfo == null) return;
        if (TextUtils.equals(gameInfoEntity.getSquareId(), mGameInfo.getSquareId()) && mGameActionCallBack != null) {
            mGameActionCallBack.onDownloadChange(mGameInfo);
        }
    }

    /**
     * Re-registers the download observer for the current game so the new URL's progress is
     * reported.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameDownloadUrlChangeEvent event) {
        if (mGameInfo != null
                && TextUtils.equals(event.getGameInfoEntity().getSquareId(), mGameInfo.getSquareId())) {
            if (mGameActionCallBack != null) {
                Sdks.serviceGameCenterSdk.gameDownloader().registerObserver(mGameInfo, mGlDownloadObserver, null);
                mGameActionCallBack.onDownloadChange(mGameInfo);
            }
        }
    }

    /**
     * Sticky, so registering in init immediately delivers the last posted update state. Only the
     * two update-info fields are copied onto mGameInfo, and the entity itself is kept.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(GameUpdateStateChangeEvent event) {
        if (mGameInfo != null
                && TextUtils.equals(event.getGameInfoEntity().getSquareId(), mGameInfo.getSquareId())) {
            if (mGameActionCallBack != null) {
                mGameInfo.increaseUpdateInfo = event.getGameInfoEntity().increaseUpdateInfo;
                mGameInfo.sandboxIncreaseUpdateInfo = event.getGameInfoEntity().sandboxIncreaseUpdateInfo;
                Sdks.serviceGameCenterSdk.gameUpdateHelper().isGameIncreaseUpdateAble(mGameInfo);
                Sdks.serviceGameCenterSdk.gameUpdateHelper().isSandboxGameIncreaseUpdateAble(mGameInfo);
                Sdks.serviceGameCenterSdk.gameDownloader().registerObserver(mGameInfo, mGlDownloadObserver, null);
                mGameActionCallBack.onDownloadChange(mGameInfo);
            }
        }
    }

    /**
     * Lets a holder drop the LiveData link without detaching the view; onAttachedToWindow or init
     * adds it back.
     */
    public void removeGameCenterObserver() {
        if (this.gameCenterUpdateLd != null)
            this.gameCenterUpdateLd.removeObserver(gameCenterObserver);
    }

    public GameActionCallBack getGameActionCallBack() {
        return mGameActionCallBack;
    }
}
