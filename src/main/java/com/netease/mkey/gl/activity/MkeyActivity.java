/*
 * Runs the one-time-password screen: it shows the rolling code from the OTP widget, a grid
 * dashboard of account tools, marquee and recommended ads and a quick-start toggle, and sends taps
 * on to other screens or to account checks. onCreate inflates the binding, registers with EventBus
 * and calls init, which reads launch flags such as isFromLauncher after parseExtra, wires the
 * views and starts the asynchronous loads: dashboard config, ads, account info and any pending
 * phone-number change. Rx work is collected in mDisposables and disposed in onDestroy, and the OTP
 * widget runs between onResume and onPause while a key is activated. Actions that need a bound
 * account go through BoundUrsHelper.check with a type code from 1 to 4, and mBoundUrsCheckCallback
 * turns that code into the matching screen. onActivityResult writes results back into
 * mPrimaryBoundUrs and MyInfoStore.myInfo, and much of the behaviour forks on isFromLauncher.
 */
package com.netease.mkey.gl.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import com.netease.gl.compfeed.log.listener.FeedLogScrollListener;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.app.BaseApplication;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.NullParams;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.ui.rv.GridSpacingItemDecoration;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.AnimationUtils;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.ToolbarHelper;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.mkey.core.BoundUrsInfo;
import com.netease.gl.mkey.core.EkeyApiException;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.mkey.event.FinishMkeyEvent;
import com.netease.gl.mkey.event.KillMkeyEvent;
import com.netease.gl.mkey.event.OpenAdEvent;
import com.netease.gl.mkey.helper.IMyInfoHelper;
import com.netease.gl.mkey.util.AnimUtil;
import com.netease.gl.mkey.util.SharedPrefStorage;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.event.mkey.MkeyGuideUseEvent;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.widget.MarqueeView;
import com.netease.gl.service.base.widget.mkey.OtpWidget;
import com.netease.gl.service.base.widget.scroll.ObservableScrollView;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceaccount.proto.auth.GLAuthState;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.app.MediaStoreChangeObserver;
import com.netease.mkey.BoundUrsHelper;
import com.netease.mkey.MkeyManager;
import com.netease.mkey.MyInfoHelper;
import com.netease.mkey.R;
import com.netease.mkey.activity.StarterForGLActivity;
import com.netease.mkey.component.MKeyRouter;
import com.netease.mkey.component.Sdks;
import com.netease.mkey.core.ApiDef;
import com.netease.mkey.core.DataStructure;
import com.netease.mkey.core.EkeyApi;
import com.netease.mkey.core.EkeyDb;
import com.netease.mkey.core.MyInfoStore;
import com.netease.mkey.core.OtpLib;
import com.netease.mkey.databinding.ActivityMkeyBinding;
import com.netease.mkey.gl.GlMkeyHelper;
import com.netease.mkey.gl.MkeyBusinessHelper;
import com.netease.mkey.gl.MkeyGuideHelper;
import com.netease.mkey.gl.adapter.MkeyAdAdapter;
import com.netease.mkey.gl.adapter.MkeyDashboardAdapter;
import com.netease.mkey.gl.components.MkeyNotificationHelper;
import com.netease.mkey.gl.popup.PopupQuickStartGuide;
import com.netease.mkey.gl.viewmodel.MkeyAdViewModel;
import com.netease.mkey.log.SyncLogHelper;
import com.netease.mkey.migrate.MkeyHelper;
import com.netease.mkey.model.MKeyDashboardConfigEntity;
import com.netease.mkey.service.MessengerClient;
import com.netease.mkey.service.MessengerService;
import com.netease.mkey.sync.JumpHelper;
import com.netease.mkey.sync.MkeySyncSwitcher;
import com.netease.mkey.sync.SyncHelper;
import com.netease.mkey.util.AnimationTipHelper;
import com.netease.mkey.util.EpayUtil;
import com.netease.mkey.util.LoginManager;
import com.netease.mkey.util.MkeyStartUpHelper;
import com.netease.mkey.util.Reactivation;
import com.netease.mkey.util.TempStorage;
import com.netease.mkey.view.UpdatePrivacyHelper;
import com.netease.mkey.widget.CustomAlertDialog;
import com.netease.permission.GLPermissionManager;
import com.netease.permission.PermissionConfig;
import com.netease.permission.SimpleResultCall;
import com.netease.permission.util.GLPermissionUtils;
import com.netease.ps.widget.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import tracking.ViewClickTracker;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.observers.DisposableObserver;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import android.animation.ObjectAnimator;

public class MkeyActivity extends MkeyBaseActivity {

    /**
     * Request code for the reactivation prompt shown when the screen was opened with isFromEnter;
     * a non-OK result for it sends the user to the welcome screen's "mine" tab and finishes this
     * one.
     */
    public static final int ENTER_ACTIVATION_REQUEST_CODE = 10001;
    /**
     * Request code for PayProtectActivity; an OK result re-reads the primary account from
     * MyInfoStore and skips the rest of onActivityResult.
     */
    public static final int ENTER_PAY_PROTECTED_REQUEST_CODE = 10002;
    public static final int ENTER_BALANCE_ENQUIRY_CODE = 10003;

    /**
     * Window in milliseconds for the double-press exit in onBackPressed: a second press within
     * 2000 ms of the one that showed the toast leaves to the home screen.
     */
    private static final int BACK_PRESSED_INTERVAL = 2000;

    /**
     * Built in requestMkeyAd; its observeAd LiveData feeds showMkeyAdRecommend, and queryAd runs
     * once the first auth state arrives.
     */
    private MkeyAdViewModel mMkeyAdViewModel;
    /**
     * Created only when showMkeyAdRecommend receives a non-empty list, so it stays null until
     * then; onResume and onPause check for null before reporting visibility.
     */
    private FeedLogScrollListener mFeedLogScrollListener;

    /**
     * Set in onCreate before init runs; every view access in this class goes through it.
     */
    private ActivityMkeyBinding mBinding;

    /**
     * Supplies page-view info built from NullParams with the fixed string "47".
     */
    @Override
    public PageViewInfo buildPageInfo() {
        return new PageViewInfo(new NullParams("47"));
    }

    /**
     * The single CommonDialog reused by every showAlerter overload; created lazily by
     * getAlerterDialog and rebuilt with new content on each call.
     */
    private CommonDialog mAlerterDialog;

    /**
     * Reset to false when a scan waits for auth and set to true by the auth observer; the 10000 ms
     * timeout in clickToScanCodePre reads it to decide whether to cancel the wait.
     */
    private volatile boolean isAuthCompleted = false;

    /**
     * True until the first onResume finishes, so a launcher start skips the QR-command redirect on
     * its first resume only.
     */
    private boolean mFirstInto = true;

    /**
     * Completes a pending mobile-number change: on a pool thread it resyncs server time and calls
     * changeMobileNum with a fresh OTP, then on the main thread stores the new serials, seed and
     * offset. SyncServerTimeTask starts it once shouldAccomplishChangeMobileNum holds.
     */
    public class AccomplishChangeMobileNumTask extends AsyncTask<Void, Void, StInfo<Bundle>> {
        private EkeyApi m_Api;
        private String m_AppSn;

        public AccomplishChangeMobileNumTask(String appSn) {
            m_AppSn = appSn;
        }

        /**
         * Shows a blocking loading dialog; onPostExecute dismisses it on both the success and
         * failure paths.
         */
        @Override
        protected void onPreExecute() {
            DialogMaker.showLoadingDialog(MkeyActivity.this, ContextProvider.getGlobalContext().getString(R.string.main_mkey_activity_the_mobile_phone_number_is_being_changed__please_wait_minute_));

            super.onPreExecute();
        }

        @Override
        protected StInfo<Bundle> doInBackground(Void... params) {
            // The EkeyApi is built here on the worker thread and used only inside this call.
            m_Api = new EkeyApi(MkeyActivity.this);

            StInfo<Bundle> si;

            // The OTP is computed from the stored offset, serial and seed before the server time
            // is refreshed below, so it reflects the old offset.
            String otp = OtpLib.getInstance().getOtpString(MkeyManager.instance().getEkeyDb().getServerTimeOffset(),
                    MkeyManager.instance().getEkeyDb().getEkeySn(), MkeyManager.instance().getEkeyDb().getEkeySeed());

            try {
                // update server time
                long tt = m_Api.getServerTimestamp(m_AppSn);
                // Turns the server timestamp into the offset OtpLib uses; it is written both to
                // the db and to the api so changeMobileNum sees the same offset.
                long newOffset = OtpLib.getInstance().getServerTimeOffset(tt);
                MkeyManager.instance().getEkeyDb().setServerTimeOffset(newOffset);
                m_Api.setServerTimeOffset(newOffset);

                // Any EkeyApiException from either api call becomes a failure StInfo carrying the
                // error message, so doInBackground does not throw it.
                si = m_Api.changeMobileNum(m_AppSn, otp);
            } catch (EkeyApiException ex) {
                si = new StInfo<Bundle>().failure(ex.getErrorMsg());
            }

            return si;
        }

        @Override
        protected void onPostExecute(StInfo<Bundle> si) {
            super.onPostExecute(si);
            // On success the changing flag is cleared, saved logins are dropped, and the blurred
            // number, app serial, ekey serial, seed and server-time offset are replaced from the
            // response bundle.
            if (si.success) {
                MkeyManager.instance().getEkeyDb().setChangingMobileNum(false);

                MkeyManager.instance().getEkeyDb().clearLogins();

                // The new blurred number stored when the change began now becomes the current one.
                MkeyManager.instance().getEkeyDb().setBlurredMobileNum(MkeyManager.instance().getEkeyDb().getNewBlurredMobileNum());
                MkeyManager.instance().getEkeyDb().setAppSn(si.data.getString(ApiDef.Rets.getNewAppSn()));
                MkeyManager.instance().getEkeyDb().setEkeySn(si.data.getString(ApiDef.Rets.getNewEkeySn()));
                MkeyManager.instance().getEkeyDb().setEkeySeed(si.data.getString(ApiDef.Rets.getNewEkeySeed()));
                // The offset is recomputed from the server time returned with the change rather
                // than reused from doInBackground.
                long newOffset = OtpLib.getInstance().getServerTimeOffset(si.data.getLong(ApiDef.Rets.getServerTime()));
                MkeyManager.instance().getEkeyDb().setServerTimeOffset(newOffset);

                // Resets the shared GlMkeyHelper instance after the stored credentials have been
                // replaced.
                GlMkeyHelper.Companion.getSInstances().reset();
            }

            DialogMaker.dismissProgressDialog();

            if (si.success) {
                MkeyActivity.this.showAlerter(si.data.getString(ApiDef.Rets.getInfo()),
                        ContextProvider.getGlobalContext().getString(R.string.main_mkey_activity_determine), false);
            } else {
                // Status 723 also clears the changing flag; other failures leave it set, so
                // shouldAccomplishChangeMobileNum can start the change again on a later init.
                if (si.st == 723) {
                    MkeyManager.instance().getEkeyDb().setChangingMobileNum(false);
                }
                MkeyActivity.this.showAlerter(ContextProvider.getGlobalContext().getString(R.string.main_mkey_activity_error_prompt), si.err_msg,
                        ContextProvider.getGlobalContext().getString(R.string.main_mkey_activity_determine), false);
            }
        }
    }

    /**
     * Fetches the server timestamp in the background and, on success, stores the new offset and
     * starts AccomplishChangeMobileNumTask if the change is due. A failed fetch does nothing
     * visible.
     */
    public class SyncServerTimeTask extends AsyncTask<Void, Void, StInfo<Long>> {
        private EkeyApi m_Api;
        private String m_AppSn;

        public SyncServerTimeTask(String appSn) {
            m_AppSn = appSn;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The api is created here on the main thread and reused by doInBackground.
            m_Api = new EkeyApi(MkeyActivity.this);
        }

        @Override
        protected StInfo<Long> doInBackground(Void... params) {
            StInfo<Long> si;

            try {
                long tt = m_Api.getServerTimestamp(m_AppSn);
                long newOffset = OtpLib.getInstance().getServerTimeOffset(tt);

                // Success carries status 0 with the offset as data; failure carries 1 and the
                // error message.
                si = new StInfo<Long>().success(0, newOffset);

            } catch (EkeyApiException ex) {
                si = new StInfo<Long>().failure(1, ex.getErrorMsg());
            }

            return si;
        }

        @Override
        protected void onPostExecute(StInfo<Long> si) {
            super.onPostExecute(si);

            // Both conditions must hold to skip, so a finishing activity that is still resumed
            // still applies the result.
            if (!MkeyActivity.this.isResume() && MkeyActivity.this.isFinishing()) {
                return;
            }

            if (si.success) {
                MkeyManager.instance().getEkeyDb().setServerTimeOffset(si.data);

                // Rechecks the due time using the offset just stored before starting the change.
                if (MkeyActivity.this.shouldAccomplishChangeMobileNum()) {
                    AccomplishChangeMobileNumTask task = new AccomplishChangeMobileNumTask(m_AppSn);
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        }
    }

    /**
     * Marquee ads in display order; refilled by showMarqueeAd and indexed by marquee position in
     * clickMkeyMarqueeAd.
     */
    private List<AdData> mAdList = new ArrayList<>();

    private GridLayoutManager mGridLayoutManager;
    /**
     * Time in ms of the last back press that showed the exit toast; 0 until the first press.
     */
    private long currentBackPressedTime = 0;
    private PopupQuickStartGuide mQuickStartCheckGuide;
    /**
     * Current quick-start toggle state, persisted to MkeyStartUpHelper by updateStartUpModelView.
     */
    private boolean isInStartUpSpeedModel;
    /**
     * Bubble config for the 藏宝阁 item held back while that item sits past the "more" fold;
     * clickMore shows it once and clears it.
     */
    private AppConfigEntity mTempCbgBubbleConfig;

    /**
     * Holds the Rx subscriptions added in this class; disposed in onDestroy.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private MkeyDashboardAdapter mDashboardAdapter;
    private MediaStoreChangeObserver mVideoChangeObserver;
    private MediaStoreChangeObserver mImageChangeObserver;
    /**
     * Main-looper handler shared by the two media observers; created on the first registerMedia
     * call.
     */
    private Handler handler = null;
    /**
     * Created on the first onResume and rebound on later resumes when not bound; its
     * MessageHandler receives codes 30, 40 and 16.
     */
    private MessengerClient mMessengerClient;

    /**
     * Primary bound account, picked from MyInfoStore by the stored signature; used by balance
     * enquiry, account management and the wallet login.
     */
    private BoundUrsInfo mPrimaryBoundUrs;
    /**
     * Receives the outcome of BoundUrsHelper.check. The type passed in chooses the screen: 1 pay
     * protect, 2 game assistant, 3 balance enquiry, 4 wallet, matching the click methods that call
     * check.
     */
    private BoundUrsHelper.Callback mBoundUrsCheckCallback = new BoundUrsHelper.SimpleCallback(this) {
        @Override
        public void onBoundExist(int boundUrsCheckType) {
            // Refreshes the primary account before branching, so type 3 passes the latest one and
            // type 4 logs in with it.
            mPrimaryBoundUrs = MyInfoStore.myInfo.pickPrimary(MkeyManager.instance().getEkeyDb().getPrimaryUrsSignature());
            if (boundUrsCheckType == 2) {
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes("clk_mkey_gamehelp_entry", "page_id", PageUtils.findPageId(MkeyActivity.this));
                Intent intent = new Intent(MkeyActivity.this, StarterForGLActivity.class);
                intent.setAction("StarterForGLActivity.ACTION_TO_GAME_ASSISTANT");
                // Result 4105 is handled in onActivityResult by refreshing mPrimaryBoundUrs on OK.
                startActivityForResult(intent, 4105);
            } else if (boundUrsCheckType == 1) {
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes("clk_mkey_ecard_protect_entry", "page_id", PageUtils.findPageId(MkeyActivity.this));
                PayProtectActivity.startForResult(MkeyActivity.this, ENTER_PAY_PROTECTED_REQUEST_CODE);
            } else if (boundUrsCheckType == 3) {
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes("clk_mkey_querybalance_entry", "page_id", PageUtils.findPageId(MkeyActivity.this));
                Intent intent = new Intent(MkeyActivity.this, StarterForGLActivity.class);
                intent.setAction("StarterForGLActivity.ACTION_TO_BALANCE_ENQUIRY");
                Bundle data = new Bundle();
                // The primary account goes under key "1" for the balance screen; it is null if
                // pickPrimary found none.
                data.putSerializable("1", mPrimaryBoundUrs);
                intent.putExtras(data);
                startActivityForResult(intent, 4104);
            } else if (boundUrsCheckType == 4) {
                openEpayWallet();
            }
        }

        @Override
        public void onError(long st, String errMsg) {
            // Clears the remembered type so a later 4112 result does not replay this action.
            mBoundUrsCheckType = 0;
            handleMyInfoError(st, errMsg);
        }

        @Override
        public void onNoBound(int boundUrsCheckType) {
            // Remembers the requested type; an OK result for 4112 in onActivityResult replays the
            // matching click method.
            mBoundUrsCheckType = boundUrsCheckType;
            super.onNoBound(boundUrsCheckType);
        }
    };
    /**
     * Loads account info during init; its callback sets mPrimaryBoundUrs or routes errors to
     * handleMyInfoError.
     */
    private MyInfoHelper myInfoHelper;
    /**
     * 0, or the last type from 1 to 4 whose bound check found no account.
     */
    private int mBoundUrsCheckType;

    /**
     * Works only if the companion app is installed: activation is checked on an io thread, then an
     * activated key gets a confirmation dialog whose positive button calls
     * JumpHelper.jumpForCheck. A key that is not activated gets no dialog.
     */
    private void clickToMkeySync() {
        SyncLogHelper.clk_jjl_sync_act(PageUtils.findPageId(this));
        if (MkeyHelper.isMkeyInstalled(getPackageManager())) {
            Disposable disposable = Rx2Creator.createObservable(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    return MkeyManager.instance().isKeyActivation();
                }
            }).compose(Rx2Schedulers.observableIoToMain()).subscribe(isActivation -> {
                if (isActivation) {
                    CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder()
                            .setContent("是否同步大神将军令的\n账号信息至手机将军令APP")
                            .setSubContent("手机将军令APP v5.0.8及以上版本支持同步")
                            .setNegativeButton("取消", () -> {
                                SyncLogHelper.clk_ncf_jjl_sync(PageUtils.findPageId(MkeyActivity.this));
                            })
                            .setPositiveButton("确定", () -> {
                                SyncLogHelper.clk_cf_jjl_sync(PageUtils.findPageId(MkeyActivity.this));
                                JumpHelper.jumpForCheck(MkeyActivity.this);
                            })
                            .setCanTouchOutSide(false);
                    // The tag is matched in onAttachFragment to log the dialog's exposure.
                    builder.build().show(getSupportFragmentManager(), "mkeyInfoAlertDialog");
                }
            });
            mDisposables.add(disposable);
        } else {
            ToastUtil.showToast(this, "未安装手机将军令APP 无法同步哦～");
        }
    }

    /**
     * Orders dashboard entries by ascending weight with null entries last; for example weights 3
     * and 7 give a difference of -4, reported as -1. Only the sign of the difference is returned,
     * so results stay in -1..1.
     */
    public static class BoardItemComparator implements Comparator<MKeyDashboardConfigEntity> {

        @Override
        public int compare(MKeyDashboardConfigEntity lhs, MKeyDashboardConfigEntity rhs) {
            if (lhs == null) {
                return 1;
            }
            if (rhs == null) {
                return -1;
            }
            int diff = lhs.getWeight() - rhs.getWeight();
            return diff > 0 ? 1 : diff < 0 ? -1 : 0;
        }
    }

    /**
     * The binding must exist before init, which reads views through it; the EventBus registration
     * here is undone in onDestroy.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_mkey);
        EventbusUtil.register(this);
        init();
    }

    /**
     * Turns off swipe-back for this screen.
     */
    @Override
    public boolean supportSwipeBack() {
        return false;
    }

    /**
     * Builds the screen once per creation: toolbar and launch-specific views, the migrate or sync
     * dialog, listeners, the dashboard grid, quick-start state, then the asynchronous loads.
     * mDashboardAdapter must be set before initMKeyDashboard, whose callbacks fill it.
     */
    public void init() {

        ToolbarHelper.layoutTitleCenter(this, mBinding.toolbar, ContextProvider.getGlobalContext().getString(R.string.main_mkey_activity_general_divine_decree));
        parseExtra();
        // A launcher start marks start-up as active, drops the back icon and shows the entry that
        // restarts into the main app through enterGoldLike.
        if (isFromLauncher) {
            MkeyStartUpHelper.getInstance().sIsInStartUp = true;
            mBinding.toolbar.setNavigationIcon(null);
            mBinding.layoutMekyStartUpModel.setVisibility(View.VISIBLE);
            mBinding.tvGoldLikeEnter.setVisibility(View.VISIBLE);
            mBinding.tvGoldLikeEnter.setOnClickListener((v) -> {
                ViewClickTracker.trackClick(v);
                Sdks.serviceLogSdk.eventTracker().trackEvent("clk_mkey_welfare");
                enterGoldLike();
            });
        } else {
            mBinding.toolbar.setNavigationIcon(R.drawable.ic_back);
            mBinding.tvGoldLikeEnter.setVisibility(View.GONE);
            mBinding.layoutMekyStartUpModel.setVisibility(View.VISIBLE);
            mBinding.toolbar.setNavigationOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                onBackPressed();
            });
            // Outside a launcher start, a one-time quick-start toast appears 600 ms later; the
            // flag is closed first so it does not repeat.
            if (MkeyStartUpHelper.getInstance().isNeedShowTip(this)) {
                MkeyStartUpHelper.getInstance().closeStatUpShowTip(this);
                new Handler().postDelayed(() -> ToastUtil.showLongToast(this, ContextProvider.getGlobalContext().getString(R.string.main_mkey_activity_turn_on_extreme_speed_start_and_log_on_in_seconds_at_bottom_of_game)), 600);
            }
        }

        // Migrate takes precedence over sync; the sync case tells the user no sync is needed and
        // logs the tap before dismissing.
        if (isFromMigrate) {
            showMigrateTipDialog();
        } else if (isFromSync) {
            SyncLogHelper.exp_jjl_sync_nneed(PageUtils.getPageKey(this), PageUtils.getPageParam(this));
            showAlerter("当前设备的大神将军令已有激活将军令，无需一键同步", ContextProvider.getGlobalContext().getString(R.string.main_mkey_activity_determine), false, v -> {
                ViewClickTracker.trackClick(v);
                SyncLogHelper.clk_jjl_sync_nneed(PageUtils.findPageId(MkeyActivity.this));
                getAlerterDialog().dismiss();
            });
        }

        mBinding.ivInstructionTip.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            // Which instruction page opens depends on MkeySyncSwitcher.isShowSyncInstruction.
            String url = MkeySyncSwitcher.get().isShowSyncInstruction() ?
                    "https://h5.app.example/v1/61d40e6fc04a15005a653761/" : "https://h5.app.example/v1/62590cb925dac4003f0e270a/";
            SyncLogHelper.log_clk_jjl_ins(PageUtils.findPageId(MkeyActivity.this));
            Sdks.serviceH5Sdk.webLaunchUtil().launch(MkeyActivity.this, url, "使用说明", false, true, false);
        });

        mBinding.tvPrivacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mBinding.tvPrivacy.getPaint().setAntiAlias(true);
        mBinding.tvPrivacy.setOnClickListener((v) -> {
            ViewClickTracker.trackClick(v);
            Sdks.serviceH5Sdk.webLaunchUtil().launch(this, "https://www.app.example/policy/privacy/",
                    "隐私协议", true, true, false);
        });
        // The instruction tip appears only while the stored flag is unset; the flag is written at
        // once and the tip hides again after 5000 ms.
        if (!checkShowInstructionTip()) {
            mBinding.llInstructionTip.setVisibility(View.VISIBLE);
            setShowInstructionTip();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mBinding != null) {
                        mBinding.llInstructionTip.setVisibility(View.GONE);
                    }
                }
            }, 5000);
        }

        mBinding.layoutRefreshOtp.setOnClickListener((v) -> {
            ViewClickTracker.trackClick(v);
            clickToRefreshOtp();
        });
        mBinding.ivScanCode.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            clickToScanCode();
        });
        // Four columns with 20 dp spacing; adjustCbgBubbleView reads the span count back to find
        // an item's column.
        mGridLayoutManager = new GridLayoutManager(this, 4);
        mBinding.recyclerMain.setLayoutManager(mGridLayoutManager);
        mBinding.recyclerMain.addItemDecoration(new GridSpacingItemDecoration(4, DisplayUtil.dip2px(this, 20), false));
        // Taps are dispatched by the item's display name, so names coming from the dashboard
        // config must equal these case labels exactly; any other name does nothing.
        mDashboardAdapter = new MkeyDashboardAdapter(new OnItemClickListener<MkeyDashboardAdapter.Item>() {
            @Override
            public void onClick(View view, int position, MkeyDashboardAdapter.Item data) {
                String title = data.getName();
                switch (title) {
                    case "查看序列号": {
                        clickToViewSerialNum();
                        break;
                    }
                    case "藏宝阁": {
                        clickToCBG();
                        break;
                    }
                    case "点数保护": {
                        clickToPayProtect();
                        break;
                    }
                    case "余额查询": {
                        clickToBalanceEnquiry();
                        break;
                    }
                    case "游戏助手": {
                        clickToGameAssistant();
                        break;
                    }
                    case "校准时间": {
                        clickToCalibrateTime();
                        break;
                    }
                    case "账号管理": {
                        clickToManageAccount();
                        break;
                    }
                    case "更换手机号": {
                        clickToChangePhoneNum();
                        break;
                    }
                    case "同步将军令": {
                        clickToMkeySync();
                        break;
                    }
                    case "我的钱包": {
                        clickToWallet();
                        break;
                    }
                    case "更多": {
                        clickMore();
                        break;
                    }
                }
            }

            @Override
            public boolean onLongClick(View view, int position, MkeyDashboardAdapter.Item data) {
                return false;
            }
        });
        mBinding.recyclerMain.setAdapter(mDashboardAdapter);
        // A guide start turns quick start on, shows the entry and the guide popup; that entry
        // restarts the app for a launcher start and otherwise opens the home "square" tab.
        if (isNeedGuide) {
            MkeyStartUpHelper.getInstance().setStatUpSpeedModel(this, true);
            mBinding.layoutMekyStartUpModel.setVisibility(View.VISIBLE);

            mBinding.tvGoldLikeEnter.setVisibility(View.VISIBLE);
            mBinding.tvGoldLikeEnter.setOnClickListener((v) -> {
                ViewClickTracker.trackClick(v);
                Sdks.serviceLogSdk.eventTracker().trackEvent("clk_mkey_welfare");
                if (isFromLauncher) {
                    enterGoldLike();
                } else {
                    MKeyRouter.router.startWelcomeActivityAndIndexToForHomePage(this, "square");
                }
            });
            showQuickStartGuidePopup();
        }
        // isNeedSelectStartUp forces quick start on; otherwise the stored state is used. The view
        // is then refreshed without the tip animation.
        if (isNeedSelectStartUp) {
            MkeyStartUpHelper.getInstance().setStatUpSpeedModel(this, true);
            isInStartUpSpeedModel = true;
        } else {
            isInStartUpSpeedModel = MkeyStartUpHelper.getInstance().isInStartUpSpeedModel(this);
        }
        updateStartUpModelView(isInStartUpSpeedModel, false);

        // A manual toggle flips the state, logs "1" for on or "0" for off, and persists it with
        // the tip animation.
        mBinding.layoutMekyStartUpModel.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            isInStartUpSpeedModel = !isInStartUpSpeedModel;
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes("clk_mkey_quickstart", "clk_type", isInStartUpSpeedModel ? "1" : "0");
            updateStartUpModelView(isInStartUpSpeedModel, true);
        });
        // Opening this screen clears the quick-start red dot.
        MkeyStartUpHelper.getInstance().setShowRedDot(this, false);
        setOtpRefreshView();
        initAccountManageData();
        // A pending, due phone-number change first resyncs server time; SyncServerTimeTask then
        // starts the change itself.
        if (shouldAccomplishChangeMobileNum()) {
            SyncServerTimeTask task = new SyncServerTimeTask(MkeyManager.instance().getEkeyDb().getAppSn());
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        // A launcher start always starts the notification and watches media; otherwise the
        // notification starts only when its service is not alive.
        if (isFromLauncher) {
            MkeyNotificationHelper.start(this);
            registerMedia();
        } else {
            if (!MkeyNotificationHelper.isServiceAlive()) {
                MkeyNotificationHelper.start(this);
            }
        }
        requestMarqueeAd();
        requestMkeyAd();
        initMKeyDashboard();
        checkCoexistDialog();

        // The privacy-config subscription is kept in mDisposables so it ends with the activity.
        Disposable dis = UpdatePrivacyHelper.getDisplayableConfig(this);
        mDisposables.add(dis);
    }

    /**
     * Shows the sync-success prompt only for a start flagged as coexist, passing its scene.
     */
    private void checkCoexistDialog() {
        if (isFromCoexist) {
            SyncHelper.showSyncSuccess(this, fromCoexistScene);
        }
    }

    protected CommonDialog getAlerterDialog() {
        if (mAlerterDialog == null) {
            mAlerterDialog = new CommonDialog(this);
        }
        return mAlerterDialog;
    }

    /**
     * The overloads differ only in whether a button text or click listener is passed; the two
     * listener overloads take the same arguments in a different order.
     */
    protected void showAlerter(CharSequence title, CharSequence phone,
                               String buttonText, boolean cancelable) {
        mAlerterDialog = getAlerterDialog();
        mAlerterDialog.buildAsAlerter(title, phone, buttonText, cancelable);
        mAlerterDialog.show();
    }

    protected void showAlerter(CharSequence title, String phone, boolean cancelable) {
        mAlerterDialog = getAlerterDialog();
        mAlerterDialog.buildAsAlerter(title, phone, cancelable);
        mAlerterDialog.show();
    }

    protected void showAlerter(CharSequence title, String phone, boolean cancelable, View.OnClickListener clickListener) {
        mAlerterDialog = getAlerterDialog();
        mAlerterDialog.buildAsAlerter(title, phone, cancelable, clickListener);
        mAlerterDialog.show();
    }

    protected void showAlerter(CharSequence title, String phone, View.OnClickListener clickListener, boolean cancelable) {
        mAlerterDialog = getAlerterDialog();
        mAlerterDialog.buildAsAlerter(title, phone, cancelable, clickListener);
        mAlerterDialog.show();
    }

    /**
     * Returns true only when the current auth state is authed; a null or unauthed state starts
     * login with this page as origin and returns false.
     */
    private boolean checkAuthState() {
        Boolean result = false;
        GLAuthState glAuthState = getDefaultViewModel().getAuthRepo().getAuthState().getValue();
        if (glAuthState != null && glAuthState.isAuthed()) {
            result = true;
        } else {
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(this).setOriginPageClass(MkeyActivity.class));
        }
        return result;
    }

    /**
     * Asks the home repo whether scanning needs auth, treating null as yes. If so it waits for the
     * next auth-state value, then scans when authed or starts login; if no value arrives within
     * 10000 ms the wait is dropped with a retry toast. A repo error also shows that toast.
     */
    public void clickToScanCodePre() {
        DialogMaker.showLoadingDialog(this);
        RepoHelper.getHomeRepo().isMKeyScanNeedAuth().observeOn(AndroidSchedulers.mainThread()).subscribe((needAuth) -> {
            if (needAuth == null || needAuth) {
                isAuthCompleted = false;
                LiveData<GLAuthState> authStateLiveData = getDefaultViewModel().getAuthRepo().getAuthState();
                Observer<GLAuthState> observer = new Observer<GLAuthState>() {
                    @Override
                    public void onChanged(@Nullable GLAuthState glAuthState) {
                        // Set before removing the observer so the timeout sees the wait as
                        // finished.
                        isAuthCompleted = true;
                        authStateLiveData.removeObserver(this);
                        DialogMaker.dismissProgressDialog();
                        if (glAuthState != null && glAuthState.isAuthed()) {
                            clickToScanCodeInside();
                        } else {
                            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(MkeyActivity.this).setOriginPageClass(MkeyActivity.class));
                        }
                    }
                };
                // The observer removes itself on its first value, so it reacts to a single auth
                // state.
                authStateLiveData.observeForever(observer);
                new Handler().postDelayed(() -> {
                    if (!isAuthCompleted) {
                        authStateLiveData.removeObserver(observer);
                        DialogMaker.dismissProgressDialog();
                        ToastUtil.showToast(this, getString(R.string.auth_loading_retry));
                    }
                }, 10000);
            } else {
                DialogMaker.dismissProgressDialog();
                clickToScanCodeInside();
            }
        }, throwable -> {
            DialogMaker.dismissProgressDialog();
            ToastUtil.showToast(this, getString(R.string.auth_loading_retry));
        });
    }

    /**
     * Requests camera permission; on grant starts the QR scan with source "8" for a launcher start
     * or "3" otherwise, and on denial points the user to system settings.
     */
    public void clickToScanCodeInside() {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes("clk2_infopage_14", "page_id", PageUtils.findPageId(this));
        PermissionConfig permissionConfig = new PermissionConfig.Builder()
                .addPermission("android.permission.CAMERA")
                .setExplanation(AppProfile.getContext().getString(R.string.base_permission_camera_single_introduce1))
                .setShowSysSettingDialog(false)
                .build();
        GLPermissionManager.get().inject(this).request(new SimpleResultCall() {
            @Override
            public void denied(boolean forever) {
                GLPermissionUtils.promptSetting(MkeyActivity.this, ContextProvider.getGlobalContext().getString(R.string.main_mkey_activity_insufficient_privileges__please_open__camera__privileges_for_general_orders_in_system_settings), null);
            }

            @Override
            public void granted() {
                String source = isFromLauncher ? "8" : "3";
                Sdks.serviceQrcodeSdk.qrCodeScanRouter().startScan(MkeyActivity.this, MkeyActivity.class, source, isFromLauncher);
            }
        }, permissionConfig);
    }

    public void clickToScanCode() {
        clickToScanCodePre();
    }

    /**
     * The widget reports the outcome through the listener set in setOtpRefreshView, where a
     * refused refresh shakes the label and shows a toast.
     */
    public void clickToRefreshOtp() {
        mBinding.widgetOtp.refresh();
    }

    /**
     * Checks account info with the second argument true; on completion picks the primary account
     * by the stored signature.
     */
    private void initAccountManageData() {
        myInfoHelper = new MyInfoHelper(MkeyManager.instance().getEkeyDb());
        myInfoHelper.setCallback(new IMyInfoHelper.SimpleCallback() {
            @Override
            public void onCompleted() {
                mPrimaryBoundUrs = MyInfoStore.myInfo.pickPrimary(MkeyManager.instance().getEkeyDb().getPrimaryUrsSignature());
            }

            @Override
            public void onError(long st, String errMsg) {
                handleMyInfoError(st, errMsg);
            }
        });
        myInfoHelper.check(this, true);
    }

    /**
     * Statuses 65537 and 65541 lead to the reactivation flow; any other status shows the message
     * in an alert.
     */
    private void handleMyInfoError(long st, String errMsg) {
        if (st == 65537L || st == 65541L) {
            finishToShowReactivation(errMsg);
        } else {
            showAlerter(ContextProvider.getGlobalContext().getString(R.string.main_mkey_activity_error_prompt), errMsg,
                    ContextProvider.getGlobalContext().getString(R.string.main_mkey_activity_determine), false);
        }
    }

    /**
     * Runs under the activity's lock and does nothing once finishing or destroyed. isFromEnter
     * shows the prompt for ENTER_ACTIVATION_REQUEST_CODE, a launcher start shows it with a button
     * into the main app, and any other start finishes and hands the message back in its result.
     */
    private void finishToShowReactivation(String msg) {
        synchronized(this) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (isFromEnter) {
                Reactivation.showPrompt(false, this, ENTER_ACTIVATION_REQUEST_CODE, msg);
            } else if(isFromLauncher){
                Reactivation.showPrompt(false, MkeyActivity.this, msg, () -> {
                    enterGoldLike();
                }, ContextProvider.getGlobalContext().getString(R.string.main_mkey_activity_enter_god_activation));
            } else {
                // The caller receives isNeedShowReactivation true and the message with RESULT_OK.
                Intent result = new Intent();
                result.putExtra("isNeedShowReactivation", true);
                result.putExtra("showReactivationMsg", msg);
                setResult(Activity.RESULT_OK, result);
                finish();
            }
        }
    }

    /**
     * Checks results in a fixed order: the activation prompt, the account-refreshing codes, a
     * pending invalid result in TempStorage, account management (4102), the bound-account replay
     * (4112), and finally any result carrying a reactivation message.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-OK activation result leaves here; an OK one falls through to the checks
        // below.
        if (isFromEnter && requestCode == ENTER_ACTIVATION_REQUEST_CODE) {
            if (resultCode != Activity.RESULT_OK) {
                MKeyRouter.router.startWelcomeActivityNewTask(this, "mine");
                finish();
                return;
            }
        } else if (requestCode == ENTER_PAY_PROTECTED_REQUEST_CODE || requestCode == 4104 ||
                requestCode == 4105) {
            if (resultCode == RESULT_OK) {
                // Keeps the old primary account if none is found; these codes return without the
                // checks below.
                BoundUrsInfo boundUrs = MyInfoStore.myInfo.pickPrimary(MkeyManager.instance().getEkeyDb().getPrimaryUrsSignature());
                if (boundUrs != null) {
                    mPrimaryBoundUrs = boundUrs;
                }
            }
            return;
        }

        // Both TempStorage entries are removed after use so they act once. They are checked before
        // the request code, so they win over 4102 and 4112.
        Integer code = (Integer) TempStorage.get("invalid_result_code");
        String message = (String) TempStorage.get("invalid_msg");
        if (code != null && Activity.RESULT_OK == code && message != null) {
            finishToShowReactivation(message);
            TempStorage.remove("invalid_result_code");
            TempStorage.remove("invalid_msg");
        } else if (requestCode == 4102) {
            if (resultCode == RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                // Account management returns the info under "1" and the primary under "2"; missing
                // info clears MyInfoStore, and a missing primary clears mPrimaryBoundUrs but
                // leaves the stored signature.
                DataStructure.MyInfo resultMyInfo = (DataStructure.MyInfo) bundle.getSerializable("1");
                BoundUrsInfo resultPrimaryBoundUrs = (BoundUrsInfo) bundle.getSerializable("2");
                if (resultMyInfo != null) {
                    MyInfoStore.myInfo = resultMyInfo;
                } else {
                    MyInfoStore.myInfo = null;
                }
                if (resultPrimaryBoundUrs != null) {
                    mPrimaryBoundUrs = resultPrimaryBoundUrs;
                    MkeyManager.instance().getEkeyDb().setPrimaryUrsSignature(mPrimaryBoundUrs.getSignature());
                } else {
                    mPrimaryBoundUrs = null;
                }
            }
        } else if (requestCode == 4112) {
            if (resultCode == RESULT_OK) {
                // Replays the action whose bound check found no account: 1 pay protect, 2 game
                // assistant, 3 balance, 4 wallet. Any other value, such as 0 after an error, does
                // nothing.
                int code1 = mBoundUrsCheckType;
                if (code1 == 1) {
                    clickToPayProtect();
                } else if (code1 == 2) {
                    clickToGameAssistant();
                } else if (code1 == 3) {
                    clickToBalanceEnquiry();
                } else if (code1 == 4) {
                    clickToWallet();
                }
            }
        } else if(resultCode == Activity.RESULT_OK && data != null
                && !TextUtils.isEmpty(data.getStringExtra("showReactivationMsg"))){
            finishToShowReactivation(data.getStringExtra("showReactivationMsg"));
        }
    }

    /**
     * Scrolls to the bottom edge of tvGoldLikeEnter, then anchors the guide popup on the toggle
     * layout and that entry.
     */
    private void showQuickStartGuidePopup() {
        mBinding.nestedScrollView.scrollTo(0, mBinding.tvGoldLikeEnter.getBottom());
        mQuickStartCheckGuide = new PopupQuickStartGuide(this, mBinding.layoutMekyStartUpModel, mBinding.tvGoldLikeEnter);
        mQuickStartCheckGuide.show(mBinding.rlRoot);
    }

    /**
     * After 1000 ms an already showing guide is dismissed and shown again, so its position is
     * recomputed after the dashboard data arrived.
     */
    private void updateQuickStartGuidePopup() {
        mBinding.layoutMekyStartUpModel.postDelayed(() -> {
            if (mQuickStartCheckGuide != null && mQuickStartCheckGuide.isShowing()) {
                mQuickStartCheckGuide.dismiss();
                showQuickStartGuidePopup();
            }
        }, 1000);
    }

    /**
     * Builds the tip from three string parts with open or close in the middle and swaps the check
     * icon; the tip animates only for manual toggles, and the state is persisted in every case.
     */
    private void updateStartUpModelView(boolean isInStartUpSpeedModel, boolean isManualToggle) {
        StringBuilder builder = new StringBuilder(ContextProvider.getGlobalContext().getString(R.string.main_mkey_activity_you_already_have));
        if (isInStartUpSpeedModel) {
            mBinding.ivCheck.setImageResource(R.drawable.ic_check);
            builder.append(ContextProvider.getGlobalContext().getString(R.string.main_mkey_activity_open));
        } else {
            mBinding.ivCheck.setImageResource(R.drawable.ic_btn_choose1);
            builder.append(ContextProvider.getGlobalContext().getString(R.string.main_mkey_activity_close));
        }
        builder.append(ContextProvider.getGlobalContext().getString(R.string.main_mkey_activity_general_s_order_quick_start_function));
        mBinding.tvTip.setText(builder.toString());
        if (isManualToggle) {
            AnimationTipHelper.show(this, mBinding.tvTip);
        }
        MkeyStartUpHelper.getInstance().setStatUpSpeedModel(this, isInStartUpSpeedModel);
    }

    /**
     * Result 4101 falls to the generic TempStorage and reactivation-message checks in
     * onActivityResult.
     */
    public void clickToCalibrateTime() {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes("clk_mkey_calibrate_time_entry", "page_id", PageUtils.findPageId(this));
        Intent intent = new Intent(this, StarterForGLActivity.class);
        intent.setAction("StarterForGLActivity.ACTION_TO_CALIBRATE");
        startActivityForResult(intent, 4101);
    }

    /**
     * Runs the bound-account check with type 2; the callback opens the game assistant when an
     * account exists.
     */
    public void clickToGameAssistant() {
        BoundUrsHelper.check(this, 2, mBoundUrsCheckCallback);
    }

    /**
     * Passes the current primary account under "2"; the 4102 result brings back updated info and
     * primary.
     */
    public void clickToManageAccount() {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes("clk_mkey_account_manage_entry", "page_id", PageUtils.findPageId(this));
        Intent intent = new Intent(this, StarterForGLActivity.class);
        intent.setAction("StarterForGLActivity.ACTION_TO_BIND_MANAGEMENT");
        Bundle data = new Bundle();
        data.putSerializable("2", mPrimaryBoundUrs);
        intent.putExtras(data);
        startActivityForResult(intent, 4102);
    }

    /**
     * Result 4100 falls to the generic checks in onActivityResult.
     */
    public void clickToChangePhoneNum() {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes("clk_mkey_change_phone_entry", "page_id", PageUtils.findPageId(this));
        Intent intent = new Intent(this, StarterForGLActivity.class);
        intent.setAction("StarterForGLActivity.ACTION_TO_CHANGE_MOBILE_NUM_PRE");
        startActivityForResult(intent, 4100);
    }

    public void clickToViewSerialNum() {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes("clk_mkey_sn_entry", "page_id", PageUtils.findPageId(this));
        Intent intent = new Intent(this, StarterForGLActivity.class);
        intent.setAction("StarterForGLActivity.ACTION_TO_VIEW_EKEY_SN");
        startActivityForResult(intent, 4099);
    }

    public void clickToPayProtect() {
        BoundUrsHelper.check(this, 1, mBoundUrsCheckCallback);
    }

    public void clickToBalanceEnquiry() {
        BoundUrsHelper.check(this, 3, mBoundUrsCheckCallback);
    }

    /**
     * Expands the dashboard first, then shows any held-back 藏宝阁 bubble at the item's current index
     * and clears it so it shows once.
     */
    public void clickMore() {
        mDashboardAdapter.clickMore();

        if (mTempCbgBubbleConfig != null) {
            int cbgIndex = mDashboardAdapter.getItemIndex("藏宝阁");
            showCbgBubbleView(mTempCbgBubbleConfig.content,
                    mTempCbgBubbleConfig.getExt().tipVersion, cbgIndex);
            mTempCbgBubbleConfig = null;
        }
    }

    /**
     * The position indexes mAdList directly. A launcher start hands the ad to the main app's
     * welcome screen and finishes; otherwise the ad is routed from here and the click is logged.
     */
    public void clickMkeyMarqueeAd(int position) {
        AdData ad = mAdList.get(position);
        if (this.isFromLauncher) {
            MKeyRouter.router.startWelcomeActivityWithEvent(this, new OpenAdEvent(ad));
            finish();
        } else {
            MKeyRouter.router.glRouterHandleAd(this, ad);
            MKeyRouter.router.logClkAdPlace(PageUtils.findPageId(this), ad);
        }
    }

    public void clickToWallet() {
        BoundUrsHelper.check(this, 4, mBoundUrsCheckCallback);
    }

    /**
     * Needs a primary account with a non-empty urs; it logs that account in and continues in
     * openEpayWalletInternal through FriendlyCallback, and otherwise shows a no-account toast.
     */
    private void openEpayWallet() {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes("clk_mkey_mywallet_entry", "page_id", PageUtils.findPageId(this));
        if (mPrimaryBoundUrs != null && !TextUtils.isEmpty(mPrimaryBoundUrs.urs)) {
            LoginManager.login(this, mPrimaryBoundUrs.urs, mPrimaryBoundUrs.display_name, new FriendlyCallback(this));
        } else {
            ToastUtil.showToast(this, ContextProvider.getGlobalContext().getString(R.string.compmkey_game_assistant_fragment_no_account_information));
        }
    }

    /**
     * Holds the activity weakly, so a login that finishes after the activity is collected does
     * nothing.
     */
    public static class FriendlyCallback extends LoginManager.SimpleCallback {

        private WeakReference<MkeyActivity> activityWeakRef;

        public FriendlyCallback(MkeyActivity activity) {
            super(activity);
            activityWeakRef = new WeakReference<>(activity);
        }

        @Override
        public void onLoginSuccess(EkeyDb.UrsLoginDevInfo devInfo, String token, String ursExchangedVerifiedToken, boolean isNormalLogin) {
            if (activityWeakRef.get() != null) {
                activityWeakRef.get().openEpayWalletInternal(devInfo, ursExchangedVerifiedToken);
            }
        }
    }

    /**
     * Fetches wallet data on a new thread from the app serial, primary account, device id and
     * token, then opens the wallet on the main thread. A failed StInfo shows its message, and a
     * thrown error shows the generic error prompt.
     */
    private void openEpayWalletInternal(final EkeyDb.UrsLoginDevInfo devInfo, final String mkeyToken) {
        DialogMaker.showLoadingDialog(this);

        Disposable disposable = Observable.create((ObservableOnSubscribe<StInfo<DataStructure.EpaySdkWalletResult>>) emitter -> {
            emitter.onNext(new EkeyApi(MkeyActivity.this).wallet(MkeyManager.instance().getEkeyDb().getAppSn(),
                    mPrimaryBoundUrs.urs, devInfo.devId, mkeyToken));
            emitter.onComplete();
        }).compose(Rx2Schedulers.observableNewThreadToMain()).subscribe(new Consumer<StInfo<DataStructure.EpaySdkWalletResult>>() {
            @Override
            public void accept(StInfo<DataStructure.EpaySdkWalletResult> si) throws Exception {
                if (isFinishing()) {
                    return;
                }

                DialogMaker.dismissProgressDialog();

                if (!si.success) {
                    ToastUtil.showToast(MkeyActivity.this, si.err_msg);
                    return;
                }

                EpayUtil.openEpayWallet(MkeyActivity.this, mkeyToken, devInfo.devId, si);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                DialogMaker.dismissProgressDialog();
                ToastUtil.showToast(MkeyActivity.this, ContextProvider.getGlobalContext().getString(R.string.main_mkey_activity_error_prompt));
            }
        });
        mDisposables.add(disposable);
    }

    /**
     * Logs the entrance and opens the 藏宝阁 page with source "3", passing mDisposables to hold its
     * subscription.
     */
    public void clickToCBG() {
        Sdks.compFeedCbgSdk.cbgLogHelper().clkEntranceWithGame(PageUtils.findPageId(this));
        MkeyBusinessHelper.get().launchCbgPage(this, mDisposables, "3");
    }

    // drops the sync entry from the dashboard config
    @WorkerThread
    private void processMKeyDashboardConfig(List<MKeyDashboardConfigEntity> list) {
        if (!CollectionUtil.isEmpty(list)) {
            try {
                // Removal works in place on the list the caller returns; null entries are kept,
                // and an exception stops the loop with the list as far as it got.
                for (Iterator<MKeyDashboardConfigEntity> it = list.iterator(); it.hasNext(); ) {
                    MKeyDashboardConfigEntity entity = it.next();
                    if (entity == null) {
                        continue;
                    }
                    if ("同步将军令".equals(entity.getName())) {
                        it.remove();
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Parses the JSON config on a new thread, drops the sync entry, then fills the adapter on the
     * main thread; an empty list or any error falls back to the default items. Success goes on to
     * query the bubble config, and both paths refresh the guide popup.
     */
    private void initMKeyDashboard() {
        Disposable disposable = getDefaultViewModel().getHomeRepo().getMKeyDashboardConfig().map(new Function<String, List<MKeyDashboardConfigEntity>>() {
            @Override
            public List<MKeyDashboardConfigEntity> apply(@NonNull String s) throws Exception {
                List<MKeyDashboardConfigEntity> list = null;
                // With empty JSON the map returns null, which RxJava 2 turns into an error, so
                // that case reaches the error consumer and its default items.
                if (!TextUtils.isEmpty(s)) {
                    list = JsonUtil.fromJson(s, MKeyDashboardConfigEntity.LIST_TYPE_TOKEN);
                }

                processMKeyDashboardConfig(list);

                return list;
            }
        }).compose(Rx2Schedulers.observableNewThreadToMain()).subscribe(new Consumer<List<MKeyDashboardConfigEntity>>() {
            @Override
            public void accept(List<MKeyDashboardConfigEntity> list) throws Exception {
                if (!CollectionUtil.isEmpty(list)) {
                    for (int i = 0; i < list.size(); i++) {
                        MKeyDashboardConfigEntity config = list.get(i);
                        if (config != null && "同步将军令".equals(config.getName())) {
                            SyncLogHelper.exp_jjl_sync_act(PageUtils.findPageId(MkeyActivity.this));
                        }
                    }
                    mDashboardAdapter.updateData(list);
                } else {
                    // show default.
                    mDashboardAdapter.initDefaultData();
                }
                queryCbgConfig();
                updateQuickStartGuidePopup();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mDashboardAdapter.initDefaultData();
                updateQuickStartGuidePopup();
            }
        });
        mDisposables.add(disposable);
    }

    /**
     * Queries the bubble config only when the dashboard has a 藏宝阁 item.
     */
    private void queryCbgConfig() {
        if (mDashboardAdapter.getItem("藏宝阁") != null) {
            queryCbgConfigInternal();
        }
    }

    /**
     * Posted so it runs after the grid lays out. The bubble's top margin is grid top plus item top
     * minus bubble height, and its left margin centers the arrow (vMask) on the item, mirrored for
     * the last column. With span 4, index 7 gives column 3, the last one.
     */
    private void adjustCbgBubbleView(int cbgIndex) {
        mBinding.recyclerMain.post(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                int columnIndex = cbgIndex % mGridLayoutManager.getSpanCount();
                boolean lastColumn = columnIndex == mGridLayoutManager.getSpanCount() - 1;
                int horiPadding = DisplayUtil.dip2px(MkeyActivity.this, 15);

                ViewGroup.LayoutParams lp = mBinding.layoutBubble.getLayoutParams();
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    // Returns early when no child exists at that index, leaving the bubble at
                    // alpha 0.
                    View child = mBinding.recyclerMain.getChildAt(cbgIndex);
                    if (child == null) {
                        return;
                    }
                    int parentTopLocation = mBinding.recyclerMain.getTop();
                    // caculate bubble graph top margin
                    int childTopLocation = child.getTop();
                    int bubbleHeight = mBinding.layoutBubble.getMeasuredHeight();

                    // caculate bubble graph left margin
                    int leftMargin = 0;
                    int left = child.getLeft();
                    int childCenterLocation = left + child.getMeasuredWidth() / 2;
                    if (lastColumn) {
                        leftMargin = childCenterLocation -
                                (mBinding.layoutBubble.getMeasuredWidth() - mBinding.vMask.getMeasuredWidth() / 2 - horiPadding);
                    } else {
                        // Example: item left 200 and width 80 give center 240; with a 20 px mask
                        // and 45 px of padding the left margin is 240 - 10 - 45 = 185.
                        leftMargin = childCenterLocation - mBinding.vMask.getMeasuredWidth() / 2 - horiPadding;
                    }

                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) lp;
                    marginLayoutParams.leftMargin = leftMargin;
                    marginLayoutParams.topMargin = parentTopLocation + childTopLocation - bubbleHeight;
                    mBinding.layoutBubble.setLayoutParams(lp);
                }

                // The mask sits horiPadding from the bubble's left edge, or horiPadding from its
                // right edge in the last column, matching the margins above.
                ViewGroup.LayoutParams maskLp = mBinding.vMask.getLayoutParams();
                if (maskLp instanceof ViewGroup.MarginLayoutParams) {
                    int leftMargin = 0;
                    if (lastColumn) {
                        leftMargin = mBinding.layoutBubble.getMeasuredWidth() - mBinding.vMask.getMeasuredWidth() - horiPadding;
                    } else {
                        leftMargin = horiPadding;
                    }
                    ((ViewGroup.MarginLayoutParams) maskLp).leftMargin = leftMargin;
                    mBinding.vMask.setLayoutParams(maskLp);
                }

                // The bubble was kept at alpha 0 until placed; it now shows, then fades out over
                // 350 ms after 5000 ms.
                mBinding.layoutBubble.setAlpha(1f);
                mBinding.layoutBubble.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }

                        ObjectAnimator anim = ObjectAnimator.ofFloat(mBinding.layoutBubble, "alpha", 1f, 0f);
                        anim.setDuration(350L);
                        anim.setInterpolator(AnimationUtils.LINEAR_INTERPOLATOR);
                        anim.start();
                    }
                }, 5000);
            }
        });
    }

    /**
     * Marks the instruction tip as shown in shared preferences.
     */
    private void setShowInstructionTip() {
        SharedPrefStorage storage = new SharedPrefStorage(this);
        storage.putBoolean("instruction_tip", true);
    }

    /**
     * A missing value counts as not shown.
     */
    private boolean checkShowInstructionTip() {
        SharedPrefStorage storage = new SharedPrefStorage(this);
        Boolean isShow = storage.getBoolean("instruction_tip");
        return isShow != null && isShow;
    }

    /**
     * Shows the bubble only when content and tipVersion exist and tipVersion, parsed as
     * yyyyMMddHHmm, is strictly later than the version stored under key_mkey_cbg_bubble; with no
     * stored version it shows. Equal versions or a parse failure hide it.
     */
    private void checkCbgBubbleView(AppConfigEntity cbgConfig) {
        if (cbgConfig == null || TextUtils.isEmpty(cbgConfig.content) || cbgConfig.getExt() == null ||
                TextUtils.isEmpty(cbgConfig.getExt().tipVersion)) {
            mBinding.layoutBubble.setVisibility(View.GONE);
            return;
        }

        String clientVersion = getDefaultViewModel().getHomeRepo().querySettingBlock("key_mkey_cbg_bubble");
        boolean shouldShowBubble = false;
        if (TextUtils.isEmpty(clientVersion)) {
            shouldShowBubble = true;
        } else {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault());
            Date clientTime;
            Date serverTime = null;
            try {
                clientTime = formatter.parse(clientVersion);
                serverTime = formatter.parse(cbgConfig.getExt().tipVersion);
                shouldShowBubble = serverTime.after(clientTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (shouldShowBubble) {
            int cbgIndex = mDashboardAdapter.getItemIndex("藏宝阁");
            // With a "more" fold and index 7 or above, the config is held for clickMore; otherwise
            // it is shown now.
            if (mDashboardAdapter.isHasMore() && cbgIndex >= 7) {
                mTempCbgBubbleConfig = cbgConfig;
            } else {
                mTempCbgBubbleConfig = null;
                showCbgBubbleView(cbgConfig.content, cbgConfig.getExt().tipVersion, cbgIndex);
                return;
            }
        }

        mBinding.layoutBubble.setVisibility(View.GONE);
    }

    /**
     * Rejects empty text or an index outside the adapter, then stores the server version so the
     * same bubble fails the version check next time, and makes it visible at alpha 0 before
     * positioning.
     */
    private void showCbgBubbleView(String content, String serverVersion, final int cbgIndex) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(serverVersion) || cbgIndex < 0 || cbgIndex > mDashboardAdapter.getItemCount() - 1) {
            return;
        }

        getDefaultViewModel().getHomeRepo().updateSetting("key_mkey_cbg_bubble", serverVersion);
        mBinding.tvBubble.setText(content);
        mBinding.layoutBubble.setAlpha(0f);
        mBinding.layoutBubble.setVisibility(View.VISIBLE);
        mBinding.layoutBubble.post(new Runnable() {
            @Override
            public void run() {
                adjustCbgBubbleView(cbgIndex);
            }
        });
    }

    /**
     * Only the first element of the pair is used; errors are printed and the bubble is left as it
     * was.
     */
    private void queryCbgConfigInternal() {
        Disposable disposable = getDefaultViewModel().getHomeRepo().queryCbgConfig().compose(Rx2Schedulers.observableNewThreadToMain()).subscribe(new Consumer<Pair<AppConfigEntity, List<AppConfigEntity>>>() {
            @Override
            public void accept(Pair<AppConfigEntity, List<AppConfigEntity>> pair) throws Exception {
                checkCbgBubbleView(pair.first);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
        mDisposables.add(disposable);
    }

    /**
     * Waits for the first auth state, whatever its value, then loads ads of type MKEY_AD once and
     * feeds each list to showMarqueeAd. The inner observer disposes itself on completion or error.
     */
    private void requestMarqueeAd() {
        LiveData<GLAuthState> authStateLiveData = getDefaultViewModel().getAuthRepo().getAuthState();
        authStateLiveData.observeForever(new Observer<GLAuthState>() {
            @Override
            public void onChanged(@Nullable GLAuthState glAuthState) {
                authStateLiveData.removeObserver(this);
                String adType = "MKEY_AD";
                List<String> types = Collections.singletonList(adType);
                getDefaultViewModel().getAdRepo().loadAdDataRx(types).compose(Rx2Schedulers.observableIoToMain()).subscribe(new DisposableObserver<List<AdData>>() {
                    @Override
                    public void onNext(List<AdData> val) {
                        showMarqueeAd(val);
                    }

                    @Override
                    public void onComplete() {
                        dispose();
                    }

                    @Override
                    public void onError(Throwable t) {
                        dispose();
                    }
                });
            }
        });
    }

    /**
     * Observes the ad LiveData bound to this activity's lifecycle, then triggers queryAd once on
     * the first auth state.
     */
    private void requestMkeyAd() {

        mMkeyAdViewModel = new MkeyAdViewModel(BaseApplication.getApplication());
        mMkeyAdViewModel.observeAd().observe(this, new Observer<List<MkeyAdViewModel.MkeyAd>>() {
            @Override
            public void onChanged(List<MkeyAdViewModel.MkeyAd> adList) {
                // show ad
                showMkeyAdRecommend(adList);
            }
        });

        LiveData<GLAuthState> authStateLiveData = getDefaultViewModel().getAuthRepo().getAuthState();
        authStateLiveData.observeForever(new Observer<GLAuthState>() {
            @Override
            public void onChanged(@Nullable GLAuthState glAuthState) {
                authStateLiveData.removeObserver(this);
                mMkeyAdViewModel.queryAd();
            }
        });
    }

    /**
     * Receives messages through the messenger client and ignores them once finishing or destroyed.
     * Code 30 carries a reactivation message in obj, 40 changes the OTP widget and 16 rebuilds the
     * refresh view.
     */
    public class MessageHandler extends Handler {

        MessageHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            if (isFinishing() || isDestroyed()) {
                return;
            }

            switch (msg.what) {
                case 30:
                    finishToShowReactivation((String) msg.obj);
                    break;
                case 40:
                    mBinding.widgetOtp.change();
                    break;
                case 16:
                    setOtpRefreshView();
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }

    /**
     * Sets the widget listener and picks between the refresh button and the login-by-OTP label by
     * OtpLib's refresh limit: a limit above 0 shows the refresh button.
     */
    private void setOtpRefreshView() {
        mBinding.widgetOtp.setListener(new OtpWidget.Listener() {
            @Override
            public void onServerTimeChanged(long offset) {
                setServerTime(offset);
            }

            @Override
            public void onRefreshPre() {
                AnimUtil.rotateView(mBinding.ivRefreshOtp, 2, 1000);
            }

            @Override
            public void onRefreshSuccess() {
            }

            @Override
            public void onRefreshFail() {
                ToastUtil.showToast(MkeyActivity.this, ContextProvider.getGlobalContext().getString(R.string.main_mkey_activity_dynamic_cryptographic_cooling_in_____________));
                AnimUtil.shakeView(mBinding.tvRefreshOtp);
            }
        });
        if (OtpLib.getInstance().getRefreshLimit() > 0) {
            mBinding.layoutRefreshOtp.setVisibility(View.VISIBLE);
            mBinding.tvLoginByOtp.setVisibility(View.GONE);
        } else {
            mBinding.layoutRefreshOtp.setVisibility(View.GONE);
            mBinding.tvLoginByOtp.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Time.set takes milliseconds since the epoch, and the value is shown as hours, minutes and
     * seconds in local time; a formatting failure is printed and the label keeps its old text.
     */
    private void setServerTime(long serverTimeOffset) {
        try {
            Time time = new Time();
            time.set(serverTimeOffset);
            String sTime = time.format("%H:%M:%S");
            mBinding.tvServerTime.setText(sTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only while a change is flagged and the current time in seconds, minus the stored
     * offset, has reached the accomplish time. Example: now 1000 s with offset 10 gives 990, so an
     * accomplish time of 990 is due.
     */
    private boolean shouldAccomplishChangeMobileNum() {
        if (!MkeyManager.instance().getEkeyDb().isChangingMobileNum()) {
            return false;
        }

        long curTime = System.currentTimeMillis() / 1000;
        Long offset = MkeyManager.instance().getEkeyDb().getServerTimeOffset();
        if (offset != null) {
            curTime -= offset;
        }

        if (curTime >= MkeyManager.instance().getEkeyDb().getChangeMobileNumAccomplishTime()) {
            return true;
        }

        return false;
    }

    /**
     * Watches external images and videos, including descendants, with callbacks on the main
     * looper; only launcher starts call it, and onDestroy unregisters in that same case. Failures
     * are printed.
     */
    private void registerMedia() {
        try {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            mImageChangeObserver = new MediaStoreChangeObserver(handler);
            this.getContentResolver().registerContentObserver(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mImageChangeObserver
            );
            mVideoChangeObserver = new MediaStoreChangeObserver(handler);
            this.getContentResolver().registerContentObserver(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, mVideoChangeObserver
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterMedia() {
        try {
            if (mImageChangeObserver != null) {
                this.getContentResolver().unregisterContentObserver(mImageChangeObserver);
            }
            if (mVideoChangeObserver != null) {
                this.getContentResolver().unregisterContentObserver(mVideoChangeObserver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans running services for a matching class name; returns false when ActivityManager is
     * unavailable.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts the OTP widget only for an activated key, launches and binds the messenger service,
     * checks for a pending reactivation and restarts the marquee. The QR redirect is skipped only
     * on a launcher start's first resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (MkeyManager.instance().isKeyActivation()) {
            mBinding.widgetOtp.start();
        }

        if (mMessengerClient == null) {
            //mkey service start
            MessengerService.requestLaunch(this);
            // Created once; later resumes only rebind.
            mMessengerClient = new MessengerClient(this, new MessageHandler());
        }
        if (!mMessengerClient.isBound()) {
            mMessengerClient.doBindService();
        }

        showReactivationIfShould();

        if (!isFromLauncher || !mFirstInto) {
            MKeyRouter.router.qrCodeCommandHelperHandleCommandRedirect(this);
        }
        mFirstInto = false;

        if (mBinding != null) {
            mBinding.mv.runFlipper();
        }
        if (mFeedLogScrollListener != null) {
            mFeedLogScrollListener.logWhenPagerCheckoutVisible(true);
        }
    }

    /**
     * Mirrors onResume: stops the widget and marquee and reports the ad list as hidden before
     * super.
     */
    @Override
    public void onPause() {
        if (MkeyManager.instance().isKeyActivation()) {
            mBinding.widgetOtp.stop();
        }
        if (mBinding != null) {
            mBinding.mv.stopFlipper();
        }
        if (mFeedLogScrollListener != null) {
            mFeedLogScrollListener.logWhenPagerCheckoutVisible(false);
        }
        super.onPause();
    }

    /**
     * Releases the widget, EventBus, the launcher-only start-up flag and media observers, the
     * subscriptions, then the service binding.
     */
    @Override
    public void onDestroy() {
        if (mBinding != null) {
            mBinding.widgetOtp.destroy();
        }
        EventbusUtil.unregister(this);
        if (isFromLauncher) {
            MkeyStartUpHelper.getInstance().sIsInStartUp = false;
            unregisterMedia();
        }
        // A disposed CompositeDisposable disposes anything added later at once, and this is the
        // only place it is disposed.
        if (!mDisposables.isDisposed()) {
            mDisposables.dispose();
        }

        if (mMessengerClient != null) {
            mMessengerClient.doUnbindService();
        }
        super.onDestroy();
    }

    /**
     * claimed_info is removed as it is read, so it acts once; only a failed StInfo with status
     * 65543 leads to reactivation.
     */
    private void showReactivationIfShould() {
        StInfo si = (StInfo) TempStorage.remove("claimed_info");
        if (si != null && !si.success && si.st == 65543L) {
            finishToShowReactivation(si.err_msg);
        }
    }

    /**
     * An empty list is ignored and the previous ads stay. Otherwise ads are copied into mAdList,
     * titles collected, clicks on an item, the go-to button or the area routed by current
     * position, and exposure logged per selected item; the marquee starts on a later main-thread
     * turn.
     */
    private void showMarqueeAd(List<AdData> adList) {
        if (!CollectionUtil.isEmpty(adList)) {
            mAdList.clear();
            mAdList.addAll(adList);
            List<String> list = new ArrayList<>();
            for (AdData item : mAdList) {
                list.add(item.getTitle());
            }

            mBinding.mv.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int i, TextView textView) {
                    clickMkeyMarqueeAd(i);
                }
            });
            mBinding.tvGoTo.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
                @Override
                protected void onUnShiveringClick(View v) {
                    clickMkeyMarqueeAd(mBinding.mv.getPosition());
                }
            });
            mBinding.layoutMarquee.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
                @Override
                protected void onUnShiveringClick(View v) {
                    clickMkeyMarqueeAd(mBinding.mv.getPosition());
                }
            });
            mBinding.mv.setOnItemSelectedListener(new MarqueeView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int position) {
                    try {
                        if (mAdList != null && mAdList.size() > 0) {
                            // Guards against a selected position outside mAdList.
                            if (position >= 0 && position < mAdList.size()) {
                                AdData ad = mAdList.get(position);
                                MKeyRouter.router.logExposureAdPlace(PageUtils.findPageId(MkeyActivity.this),
                                        ad);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    mBinding.mv.startWithList(list);
                    mBinding.layoutMarquee.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Hides the section for an empty list; otherwise a new adapter is built on each call. Feed ads
     * are logged and routed like marquee ads, and CbgAd entries log and open their recommend URL.
     * Scroll state 1 logs consumed cards and 0 logs exposure, each only while the list is on
     * screen; nested scrolling is off, so the outer scroll view scrolls it.
     */
    public void showMkeyAdRecommend(List<MkeyAdViewModel.MkeyAd> adList) {
        if (CollectionUtil.isEmpty(adList)) {
            mBinding.layoutMkeyAdRecommend.layoutRoot.setVisibility(View.GONE);
        } else {
            mBinding.layoutMkeyAdRecommend.layoutRoot.setVisibility(View.VISIBLE);
            mBinding.layoutMkeyAdRecommend.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            MkeyAdAdapter mkeyAdAdapter = new MkeyAdAdapter(adList, new OnItemClickListener<MkeyAdViewModel.MkeyAd>() {
                @Override
                public void onClick(View view, int position, MkeyAdViewModel.MkeyAd data) {
                    if (data instanceof MkeyAdViewModel.FeedAd) {
                        MkeyAdViewModel.FeedAd feedAd = (MkeyAdViewModel.FeedAd) data;
                        AdData adData = feedAd.adData;
                        MKeyRouter.router.logClkAdPlace(PageUtils.findPageId(MkeyActivity.this), adData);
                        if (isFromLauncher) {
                            MKeyRouter.router.startWelcomeActivityWithEvent(MkeyActivity.this, new OpenAdEvent(adData));
                            finish();
                        } else {
                            MKeyRouter.router.glRouterHandleAd(MkeyActivity.this, adData);
                        }
                    } else if (data instanceof MkeyAdViewModel.CbgAd) {
                        MkeyAdViewModel.CbgAd cbgAd = (MkeyAdViewModel.CbgAd) data;
                        Sdks.compFeedCbgSdk.cbgLogHelper().clkCbgRecommendPopups("2", cbgAd.toRecommend());
                        Sdks.serviceH5Sdk.webLaunchUtil().launch(MkeyActivity.this, cbgAd.recommendUrl);
                    }
                }

                @Override
                public boolean onLongClick(View view, int position, MkeyAdViewModel.MkeyAd data) {
                    return false;
                }
            });
            mBinding.layoutMkeyAdRecommend.recyclerView.setAdapter(mkeyAdAdapter);
            mFeedLogScrollListener = new FeedLogScrollListener(mBinding.layoutMkeyAdRecommend.recyclerView);
            mBinding.layoutMkeyAdRecommend.recyclerView.setNestedScrollingEnabled(false);
            mBinding.nestedScrollView.setOnScrollStatusListener(new ObservableScrollView.OnScrollStatusListener() {

                @Override
                public void onScrollStateChanged(int newState) {
                    switch (newState) {
                        case 1:
                            if (isAdRecyclerViewVisible()) {
                                mFeedLogScrollListener.consumeCardLog();
                            }
                            break;
                        case 0:
                            if (isAdRecyclerViewVisible()) {
                                mFeedLogScrollListener.exposureCardLog();
                            }
                            break;
                    }
                }

                @Override
                public void onScrolling(int l, int t, int oldl, int oldt) {
                }
            });
        }
    }

    /**
     * getLocalVisibleRect returns true when any part of the list is visible and overwrites the
     * rect passed in.
     */
    public boolean isAdRecyclerViewVisible() {
        Rect visibleRect = new Rect(0, 0, DisplayUtil.getWindowWidth(MkeyActivity.this),
                DisplayUtil.getWindowHeight(MkeyActivity.this));
        int[] location = new int[2];
        mBinding.layoutMkeyAdRecommend.recyclerView.getLocationInWindow(location);
        if (!mBinding.layoutMkeyAdRecommend.recyclerView.getLocalVisibleRect(visibleRect)) {
            return false;
        }
        return true;
    }

    /**
     * Clears the start-up flag and restarts the main app in a new task that replaces the current
     * one; failures are printed.
     */
    private void enterGoldLike() {
        try {
            MkeyStartUpHelper.getInstance().sIsInStartUp = false;
            Intent intent = new Intent(getApplication(), MKeyRouter.router.getWelcomeActivityClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes only a launcher start that is still live.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishMkeyEvent event) {
        if (!isFinishing() && !isDestroyed()) {
            if (isFromLauncher) {
                try {
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * With no thread mode given, EventBus calls this on the posting thread.
     */
    @Subscribe
    public void onEvent(KillMkeyEvent event) {
        if (isFromLauncher) {
            finish();
        }
    }

    /**
     * A launcher start needs two presses within 2000 ms: presses at 0 and 1500 ms go to the home
     * screen, at 0 and 2500 ms the second only shows the toast again; it finishes only if leaving
     * fails. Other starts post MkeyGuideUseEvent after 800 ms when the guide is completed, then go
     * back normally.
     */
    @Override
    public void onBackPressed() {
        if (isFromLauncher) {
            if (System.currentTimeMillis() - currentBackPressedTime > BACK_PRESSED_INTERVAL) {
                currentBackPressedTime = System.currentTimeMillis();
                ToastUtil.showToast(this, ContextProvider.getGlobalContext().getString(R.string.main_mkey_activity_re_press_exit));
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                }
            }
        } else {
            if (MkeyGuideHelper.getInstance().isGuideActivityCompleted()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventbusUtil.post(new MkeyGuideUseEvent());
                    }
                }, 800);
            }
            super.onBackPressed();
        }
    }

    /**
     * Logs exposure when the sync confirmation dialog tagged mkeyInfoAlertDialog attaches.
     */
    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof CustomAlertDialog) {
            CustomAlertDialog alertDialog = (CustomAlertDialog) fragment;
            if ("mkeyInfoAlertDialog".equals(alertDialog.getTag())) {
                SyncLogHelper.exp_cf_jjl_sync(PageUtils.findPageId(MkeyActivity.this));
            }
        }
    }
}
