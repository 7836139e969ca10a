/*
 * Drives the recharge screen: it picks the account to top up, shows that account's point balances,
 * lets the user choose a recharge type and amount, and hands the order to RechargePayActivity.
 * onCreateView wires the views and then runs initData, which creates the view model, reads the
 * fragment arguments, resolves the account and loads the ad. Choosing an account through
 * updateAccount persists it and starts a balance query. That query goes through a static
 * per-account cache, an optional public-key fetch and then the network call, whose result is
 * cached and shown by setBalanceResult. Results from started activities are stored in
 * onActivityResult and handled later in onResume, while a nested dialog collects custom amounts.
 */
package com.netease.mkey.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.Param;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.mkey.core.RechargeTypeInfo;
import com.netease.gl.mkey.intent.MkeyMainPageIntentBuilder;
import com.netease.gl.mkey.util.AnimUtil;
import com.netease.gl.service.base.event.OpenWebActivityEvent;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceaccount.model.AuthType;
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicewallet.entity.RechargePointData;
import com.netease.gl.servicewallet.model.GetSpecPointGameListProtoResult;
import com.netease.gl.servicewallet.model.QueryBalanceProtoResult;
import com.netease.gl.servicewallet.proto.GetEcardPublicKeyProto;
import com.netease.mkey.Const;
import com.netease.mkey.R;
import com.netease.mkey.activity.HelpActivity;
import com.netease.mkey.component.Sdks;
import com.netease.mkey.core.DataStructure;
import com.netease.mkey.databinding.DialogInputRechargeNumBinding;
import com.netease.mkey.databinding.FragmentRechargeBinding;
import com.netease.mkey.gl.MkeyMainPageHelper;
import com.netease.mkey.log.RechargeLogHelper;
import com.netease.mkey.recharge.RechargePayActivity;
import com.netease.mkey.recharge.RefreshBalanceEvent;
import com.netease.mkey.util.MkeyStartUpHelper;
import com.netease.mkey.viewmodel.RechargeViewModel;
import com.netease.mkey.widget.Checker;
import com.netease.mkey.widget.FrequencyLimitor;
import com.netease.mkey.widget.LazyFragmentPagerAdapter;
import com.netease.mkey.widget.SelectGameDialog;
import com.netease.mkey.widget.SelectProPointDialog;
import com.netease.mkey.widget.TimedCache;

import tracking.ViewClickTracker;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing OnPageSwitchedListener makes onPageStateChanged rerun initData each time the page
 * becomes visible, so every init step here must tolerate repeated calls.
 */
public class RechargeFragment extends EkeyBaseFragment implements LazyFragmentPagerAdapter.OnPageSwitchedListener {
    /**
     * Bundle keys written by newInstance and read back by initExtra into the assign* fields.
     */
    public static final String KEY_URS = "urs";
    public static final String KEY_APP_KEY = "appKey";
    public static final String KEY_GAME_NAME = "gameName";
    /**
     * Passed as the first argument both when reading the last recharge account in initUrs and when
     * writing it in updateAccount, so both calls address the same stored entry.
     */
    public static final String DEFAULT_URS = "DEFAULT_URS";
    /**
     * Request code checked in onResume; a result with the authChange extra set reruns initData.
     */
    public static final int ACTIVITY_RECHARGE_HISTORY = 4;
    /**
     * Request code given to RechargePayActivity.start; onResume switches on the pay activity's
     * result codes under this request code.
     */
    public static final int ACTIVITY_RECHARGE_PAY = 5;
    public static final int ACTIVITY_RECHARGE_PAY_FAILED = 6;
    /**
     * Page id used for page-view info and for every ad exposure, click and dwell log sent from
     * this fragment.
     */
    public static final String PAGE_KEY = "166";
    /**
     * Prefixing with the class name keeps this frequency-limit key distinct from other keys; it is
     * registered in onCreateView.
     */
    private static final String REFRESH_BALANCE = RechargeFragment.class.getName() + "_refresh_balance";
    private static final int ACTIVITY_RECHARGE_WEB = 0;
    private static final int ACTIVITY_PICK_PRODUCT = 1;
    /**
     * Request codes for the account picker and for the login and role-add flows; onResume routes
     * both, and a non-OK login result finishes the host activity.
     */
    private static final int ACTIVITY_SELECT_ACCOUNT = 2;
    private static final int ACTIVITY_LOGIN = 3;

    /**
     * 5 * 60 * 1000 = 300,000 ms; used both as the cache constructor argument and as the lifetime
     * given to each put.
     */
    private static final long BALANCE_CACHE_INTERVAL = 5 * 60 * 1000L;
    private static final long PRO_POINT_REFRESH_INTERVAL = 10 * 60 * 1000L;

    /**
     * Static, so every instance of this fragment shares it and cached balances survive view
     * recreation; entries are keyed by the account's main account string.
     */
    private static TimedCache<QueryBalanceProtoResult> sBalanceCache = new TimedCache<>(15, BALANCE_CACHE_INTERVAL);
    /**
     * Set by updateAccount for accounts that cannot recharge; pull-to-refresh checks it and stops
     * without querying.
     */
    private boolean isAccountNotSupport;
    /**
     * Selected amount as a decimal string; written only by setRechargeNum, validated and parsed in
     * onConfirmRechargeClicked.
     */
    private String mRechargeStr;
    private FragmentRechargeBinding mBinding;
    /**
     * Holds an activity result until onResume, which reads it and clears it so it is handled once.
     */
    private DataStructure.ActivityResultHolder mActivityResult;
    /**
     * Currently selected recharge account; stays null until initUrs' observer or an activity
     * result supplies one, and most actions stop early while it is null.
     */
    private AuthEntity mAuthEntity;
    private long mLastRefreshProPointTime;
    /**
     * Product id and chosen flag are set together when a dedicated game is picked; the confirm
     * step rejects type 4 unless the flag is true.
     */
    private String mProductId;
    private Boolean mProGameChosen;

    /**
     * Starts at type 1, matching rechargeTypeCommon being marked selected in initViews.
     */
    private RechargeTypeInfo mRechargeType = new RechargeTypeInfo(1);

    private RechargeViewModel viewModel;
    private String loginUrs;
    /**
     * In-memory copy of the persisted last account, kept in step by updateAccount so the store is
     * written only when the account actually changes.
     */
    private String lastRechargeUrs;
    /**
     * Values from the fragment arguments; when both assignAppKey and assignGameName are non-empty,
     * the dedicated type skips the game list and the balance dropdown stays hidden.
     */
    private String assignUrs;
    private String assignAppKey;
    private String assignGameName;
    private AdData adData;
    /**
     * Set in onResume; onPause subtracts it from the current time to get the ad dwell time.
     */
    private long startTime;
    /**
     * Cached appeal link built from a token; an empty value makes showAppealDialog fetch a token
     * again on its next call.
     */
    private String appealUrl;
    /**
     * The token is appended to one of these two prefixes; buildConfigHelper().isTest() decides
     * which one.
     */
    private static final String APPEAL_URL_PREF_RELEASE="https://chat.support.example/chat?queuename=a19_gm&source=gm&gameId=a19&gmsdkToken=";
    private static final String APPEAL_URL_PREF_TEST="https://chat.dev.support.example/chat?queuename=a19_gm&gameId=a19&gmsdkToken=";

    /**
     * Returns false for codes 200 and 777 so the caller goes on with the result; every other code
     * shows a dialog and returns true. A null result returns true with no dialog. With inLocalPage
     * set, the error dialog closes the host activity on OK; otherwise a plain alert is shown.
     */
    private boolean commonProcessGLProtoResult(GLResult<?> glResult, boolean inLocalPage) {
        if (glResult != null) {
            GLProtoResult protoResult = glResult.getResult();
            switch (protoResult.getCode()) {
                case 200:
                case 777:
                    return false;
                // Both codes show the same fixed no-network message instead of the server text.
                case 400:
                case 444:
                    showAlerter("无法连接到网络，请检查网络设置！", AppProfile.getContext().getString(R.string.compmkey_recharge_fragment_determine));
                    break;
                case 824:
                    showLoginAlerter();
                    break;
                // The break sits inside the if, so with no selected account this case falls
                // through to default; for example, 836 with mAuthEntity null shows the server
                // message.
                case 836:
                    if (mAuthEntity != null) {
                        showRoleAddAlerter(mAuthEntity.getAccount());
                        break;
                    }
                    // 没有已选帐号时按普通错误处理
                default:
                    // 将服务端的错误结果直接弹出
                    String alert = protoResult.getMessage();
                    // An empty server message is replaced by a generic busy-retry string, so the
                    // dialog never shows blank text.
                    if (TextUtils.isEmpty(alert)) alert = getString(R.string.load_system_busy_retry);
                    if (inLocalPage) {
                        showErrorAlerter(alert);
                    } else {
                        showAlerter(alert, AppProfile.getContext().getString(R.string.compmkey_recharge_fragment_determine));
                    }
                    break;
            }
        }
        return true;
    }

    /**
     * Exposes the shared static cache so other classes can read or invalidate cached balances.
     */
    public static TimedCache<QueryBalanceProtoResult> getBalanceCache() {
        return sBalanceCache;
    }

    /**
     * Earlier observers are removed first because initData can run many times; without this each
     * run would add another observer and log the same exposure again. The observer is attached
     * before loadRechargeAdData so it gets the result.
     */
    private void initAd() {
        viewModel.adDataLiveData.removeObservers(getViewLifecycleOwner());
        viewModel.adDataLiveData.observe(getViewLifecycleOwner(), adData -> {
            if (adData != null) {
                this.adData = adData;
                if (!TextUtils.isEmpty(adData.image)) {
                    mBinding.ivAdvertisement.setVisibility(View.VISIBLE);

                    // Loads the ad image with rounded corners of radius 6 into the same view.
                    GLImageLoader.build(mBinding.ivAdvertisement).displayRoundImage(adData.image, 6,false)
                        .into(mBinding.ivAdvertisement);

                    //埋点上报
                    JsonObject data = new JsonObject();
                    // current_urs is added only when an account is resolved; if the account list
                    // has not arrived yet, the log carries an empty object.
                    String urs = getProcessAccount();
                    if (!TextUtils.isEmpty(urs)) {
                        data.addProperty("current_urs", urs);
                    }
                    RechargeLogHelper.logExpAdPlace(PAGE_KEY, JsonUtil.toJsonString(data), adData);
                 }
                if (!TextUtils.isEmpty(adData.link)) {
                    // A click handler is installed only when the ad has a link; an ad with only an
                    // image stays inert.
                    mBinding.ivAdvertisement.setOnClickListener(v -> {
                        ViewClickTracker.trackClick(v);
                        JsonObject data = new JsonObject();
                        String urs = getProcessAccount();
                        if (!TextUtils.isEmpty(urs)) {
                            data.addProperty("current_urs", urs);
                        }
                        RechargeLogHelper.logClkAdPlace(PAGE_KEY, JsonUtil.toJsonString(data), adData);
                        // During the startup flow the ad is passed to the main page through
                        // SINGLE_TOP and CLEAR_TOP flags, which reuse an existing main-page
                        // activity and drop the ones above it; otherwise an event carrying the
                        // link is posted. Any throwable is only printed.
                        if (MkeyStartUpHelper.getInstance().sIsInStartUp) {
                            try {
                                FragmentActivity a = getActivity();
                                if (a != null) {
                                    MkeyMainPageIntentBuilder
                                            builder = MkeyMainPageIntentBuilder.with(a)
                                            .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    MkeyMainPageHelper.INSTANCE.start(builder, adData);
                                }
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                        } else {
                            EventbusUtil.post(new OpenWebActivityEvent(adData.link));
                        }
                    });
                }
            }
        });
        viewModel.loadRechargeAdData();
    }


    /**
     * The order matters: the view model must exist before initUrs and initAd use it, and initExtra
     * must fill assignUrs before initUrs' observer reads it. Called from onCreateView,
     * onPageStateChanged and the recharge-history result.
     */
    private void initData() {
        initViewModel();
        initExtra();
        initUrs();
        initAd();
    }

    /**
     * A null bundle leaves the assign* fields as they were.
     */
    private void initExtra() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            assignUrs = bundle.getString(KEY_URS);
            assignAppKey = bundle.getString(KEY_APP_KEY);
            assignGameName = bundle.getString(KEY_GAME_NAME);
        }
    }

    /**
     * With no logged-in entity nothing is resolved and mAuthEntity stays null, so the confirm
     * button only shakes the account field.
     */
    private void initUrs() {
        AuthEntity loginedEntity = viewModel.getAuthRepo().getLoggedInEntity();
        if (loginedEntity != null) {
            loginUrs = loginedEntity.getMainAccount();

            lastRechargeUrs = getEkeyDb().getLastRechargeUrs(DEFAULT_URS);
            LiveData<List<AuthEntity>> liveData = viewModel.getAuthRepo().getAccountList();
            liveData.observe(getViewLifecycleOwner(), new Observer<List<AuthEntity>>() {
                @Override
                public void onChanged(@Nullable List<AuthEntity> authEntitys) {
                    // One-shot: the observer removes itself so later changes to the account list
                    // cannot override a choice the user made afterwards.
                    liveData.removeObserver(this);
                    // Priority is assigned account, then last recharge account, then the login
                    // account. For example, assignUrs empty, lastRechargeUrs "a" and loginUrs "b"
                    // gives "a"; if "a" is not in the list, the logged-in entity is used.
                    String  targetUrs = loginUrs;
                    if (!TextUtils.isEmpty(assignUrs)) {
                        targetUrs = assignUrs;
                    } else if (!TextUtils.isEmpty(lastRechargeUrs)) {
                        targetUrs = lastRechargeUrs;
                    }
                    AuthEntity targetAuth = null;
                    // A null list leaves targetAuth null, which also falls back to the logged-in
                    // entity.
                    if (authEntitys != null) {
                        for (AuthEntity authEntity : authEntitys) {
                            if (targetUrs.equals(authEntity.getMainAccount())) {
                                targetAuth = authEntity;
                                break;
                            }
                        }
                    }
                    if (targetAuth == null) {
                        targetAuth = loginedEntity;
                    }
                    updateAccount(targetAuth);
                }
            });
        }
    }

    /**
     * Scoped to this fragment, so repeated initData calls get the same view model instance back
     * rather than a new one.
     */
    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(RechargeViewModel.class);
    }

    /**
     * Needs mBinding to be inflated; it only installs listeners and the default amount and type,
     * with no network work.
     */
    private void initViews() {
        // refreshLayout
        mBinding.rechargeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                if(isAccountNotSupport){
                    mBinding.rechargeRefreshLayout.stopRefreshing();
                    return;
                }
                // Pull-to-refresh skips the cache and shows no loading dialog, because the refresh
                // layout's own spinner is visible.
                queryBalance(false, false, false);
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
            }
        });

        // 充值基础数值、充值类型
        setRechargeNum(50);
        mBinding.rechargeTypeCommon.setSelected(true);
        // 现价消费提示
        String oldStr = AppProfile.getContext().getString(R.string.compmkey_fragment_recharge_consume_alert);
        SpannableString newStr = new SpannableString(oldStr);
        // The underline span covers the whole hint text, from 0 to its length.
        newStr.setSpan(new UnderlineSpan(), 0, oldStr.length(), 0);
        mBinding.tvRechargeHint.setText(newStr);
        mBinding.tvRechargeHint.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            Sdks.serviceH5Sdk.webLaunchUtil().launch(getContext(), "http://game.example/m/2020/01/02/891_853218.html", "",true,true,false,false);
        });
        mBinding.rechargeTypeCommon.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            onRechargeTypeCommonClicked();
        });
        mBinding.rechargeTypeConsignment.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            onRechargeTypeConsignmentClicked();
        });
        // The dedicated type listens on its container, not on the inner label that
        // setRechargeTypeDelicated restyles.
        mBinding.rechargeDedicatedContainer.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            onRechargeTypeDedicatedClicked();
        });

        // 充值数量
        mBinding.rechargeNum50.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            onRechargeNum50Clicked();
        });
        mBinding.rechargeNum100.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            onRechargeNum100Clicked();
        });
        mBinding.rechargeNum500.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            onRechargeNum500Clicked();
        });
        mBinding.rechargeNum1000.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            onRechargeNum1000Clicked();
        });
        mBinding.rechargeNum2000.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            onRechargeNum2000Clicked();
        });
        mBinding.rechargeNumOther.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            onRechargeNumOtherClicked();
        });

        // 帮助
        mBinding.helpButton.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            onHelpClicked();
        });

        // 充值帐号
        mBinding.ursContainer.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            onUrsContainerClicked();
        });

        // 确认充值
        mBinding.confirm.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            onConfirmRechargeClicked();
        });
    }

    /**
     * Null arguments are allowed; later checks use TextUtils.isEmpty, so null and empty both mean
     * not assigned.
     */
    public static RechargeFragment newInstance(String urs, String appKey, String gameName) {
        RechargeFragment pageFragment = new RechargeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URS, urs);
        bundle.putString(KEY_APP_KEY, appKey);
        bundle.putString(KEY_GAME_NAME, gameName);
        pageFragment.setArguments(bundle);
        return pageFragment;
    }

    /**
     * Forced refresh: the cache entry is evicted first, so the cache lookup in the three-argument
     * overload misses and the network is used. Triggered by RefreshBalanceEvent and the 4099 pay
     * result; non-URS accounts are ignored.
     */
    private void queryBalance() {
        if (mAuthEntity != null && !mAuthEntity.isNotUrsAccount()) {
            sBalanceCache.remove(mAuthEntity.getMainAccount());
            queryBalance(false, false, true);
        }
    }

    /**
     * Performs the actual balance request. It needs a URS account with a non-empty main account,
     * and it observes on the fragment rather than the view lifecycle. With no network it shows the
     * error dialog that finishes the activity.
     */
    private void queryBalance(AuthEntity authEntity) {
        if (authEntity != null && !authEntity.isNotUrsAccount() && !TextUtils.isEmpty(authEntity.getMainAccount())) {
            if (NetworkUtil.isNetAvailable(getContext())) {
                LiveData<GLResult<QueryBalanceProtoResult>> ldRlt = viewModel.queryBalance(authEntity.getMainAccount(),
                        authEntity.getUrsAuhtedId(), authEntity.getUrsAuthedToken());

                ldRlt.observe(this, new Observer<GLResult<QueryBalanceProtoResult>>() {
                    @Override
                    public void onChanged(@Nullable GLResult<QueryBalanceProtoResult> rlt) {
                        // One-shot observer; removing it keeps a re-emitted value from caching or
                        // displaying twice.
                        ldRlt.removeObserver(this);
                        // Dismisses the loading dialog shown when needWaitDialog was set.
                        DialogMaker.dismissProgressDialog();
                        if (!commonProcessGLProtoResult(rlt, true)) {
                            GLProtoResult glResult = rlt.getResult();
                            // 公钥失效时重置公钥并重新查询
                            if (glResult.getCode() == 777) {
                                GetEcardPublicKeyProto.resetPublicKey();
                                // The retry goes through the three-argument overload, which checks
                                // the stored key again before querying.
                                queryBalance(false, false, false);
                            } else {
                                QueryBalanceProtoResult result = rlt.getSpecific();
                                if (glResult.getCode() == 200) {
                                    // The result is cached under the account that was queried, but
                                    // it is shown only if that account is still selected. For
                                    // example, if a query for A is in flight when the user
                                    // switches to B, A's balance is cached but not displayed.
                                    sBalanceCache.put(authEntity.getMainAccount(), result, BALANCE_CACHE_INTERVAL);
                                    if (mAuthEntity != null && authEntity.getMainAccount().equals(mAuthEntity.getMainAccount())) {
                                        setBalanceResult(result);
                                    }
                                }
                            }
                        }
                    }
                });
            } else {
                showErrorAlerter("网络不可用，请检查网络设置！");
            }
        }
    }

    /**
     * Types 1, 2 and 4 map to common, consignment and dedicated. Any other value is stored but
     * leaves the selection views unchanged. Leaving type 4 also hides the chosen-game hint through
     * setRechargeTypeDelicated(false).
     */
    private void selectRechargeType(RechargeTypeInfo t) {
        mRechargeType = t;
        switch (t.type) {
            case 1:
                mBinding.rechargeTypeCommon.setSelected(true);
                mBinding.rechargeTypeConsignment.setSelected(false);
                setRechargeTypeDelicated(false);
                break;
            case 2:
                mBinding.rechargeTypeCommon.setSelected(false);
                mBinding.rechargeTypeConsignment.setSelected(true);
                setRechargeTypeDelicated(false);
                break;
            case 4:
                mBinding.rechargeTypeCommon.setSelected(false);
                mBinding.rechargeTypeConsignment.setSelected(false);
                setRechargeTypeDelicated(true);
                break;
        }
    }

    /**
     * A null result is ignored. The special-point item shown defaults to the first in the list.
     * When a game is assigned, the item with that game name wins; otherwise the name the user last
     * picked from the dropdown wins. If no name matches, the first item stays.
     */
    private void setBalanceResult(final QueryBalanceProtoResult result) {
        if (result != null) {
            mBinding.balanceCommon.setText(String.valueOf(result.commonPoints));
            mBinding.balanceConsignment.setText(String.valueOf(result.consignmentPoints));

            // An empty list shows 0 under the generic special-point label and hides the dropdown.
            if (result.exPointList.size() == 0) {
                mBinding.balancePro.setText("0");
                mBinding.balanceProName.setText(AppProfile.getContext().getString(R.string.compmkey_recharge_fragment_special_point));
                mBinding.balanceProDropdown.setVisibility(View.GONE);
            } else {
                QueryBalanceProtoResult.Item pro = result.exPointList.get(0);
                if (!TextUtils.isEmpty(assignAppKey) && !TextUtils.isEmpty(assignGameName)) {
                    // 指定游戏
                    for (QueryBalanceProtoResult.Item item : result.exPointList) {
                        if (item.name.equals(assignGameName)) {
                            pro = item;
                            break;
                        }
                    }
                } else {
                    // 优先展示上次选择的游戏
                    String dfltName = getEkeyDb().getPrimaryProPointName();
                    if (dfltName != null) {
                        for (QueryBalanceProtoResult.Item item : result.exPointList) {
                            if (item.name.equals(dfltName)) {
                                pro = item;
                                break;
                            }
                        }
                    }
                }
                mBinding.balanceProName.setText(pro.name);
                mBinding.balancePro.setText(String.valueOf(pro.points));
            }

            // The dropdown is offered only with more than one item and no assigned game. A pick is
            // saved as the primary name, so the next setBalanceResult shows the same game.
            if (result.exPointList.size() > 1 && (TextUtils.isEmpty(assignAppKey) || TextUtils.isEmpty(assignGameName))) {
                mBinding.balanceProDropdown.setVisibility(View.VISIBLE);
                mBinding.balanceProDropdown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewClickTracker.trackClick(v);
                        SelectProPointDialog dialog = new SelectProPointDialog(getContext());
                        dialog.setBalance(result);
                        dialog.setOnItemSelectedListener(new SelectProPointDialog.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(QueryBalanceProtoResult.Item selected) {
                                getEkeyDb().setPrimaryProPointName(selected.name);
                                mBinding.balanceProName.setText(selected.name);
                                mBinding.balancePro.setText(String.valueOf(selected.points));
                            }
                        });
                        dialog.show();
                    }
                });
            } else {
                mBinding.balanceProDropdown.setVisibility(View.GONE);
            }
            // Stops the pull spinner after display, including when the result came from the cache.
            mBinding.rechargeRefreshLayout.stopRefreshing();
        }
    }

    /**
     * The sum field shows num / 10 in integer division: 50 gives "5", 2000 gives "200", and a
     * custom 55 gives "5". All buttons are first deselected and the other button's label is reset.
     * Preset values then select their own button, and any other value selects the other button,
     * labelled with the number plus the points suffix.
     */
    private void setRechargeNum(int num) {
        mRechargeStr = String.valueOf(num);
        mBinding.tvRechargeSum.setText(String.valueOf(num / 10));
        mBinding.rechargeNum50.setSelected(false);
        mBinding.rechargeNum100.setSelected(false);
        mBinding.rechargeNum500.setSelected(false);
        mBinding.rechargeNum1000.setSelected(false);
        mBinding.rechargeNum2000.setSelected(false);
        mBinding.rechargeNumOther.setSelected(false);
        mBinding.rechargeNumOther.setText(AppProfile.getContext().getString(R.string.compmkey_recharge_fragment_other_points));

        switch (num) {
            case 50:
                mBinding.rechargeNum50.setSelected(true);
                break;
            case 100:
                mBinding.rechargeNum100.setSelected(true);
                break;
            case 500:
                mBinding.rechargeNum500.setSelected(true);
                break;
            case 1000:
                mBinding.rechargeNum1000.setSelected(true);
                break;
            case 2000:
                mBinding.rechargeNum2000.setSelected(true);
                break;
            default:
                mBinding.rechargeNumOther.setSelected(true);
                mBinding.rechargeNumOther.setText(num + AppProfile.getContext().getString(R.string.compmkey_recharge_fragment_spot));
        }
    }

    /**
     * Selecting restyles the label to the bottom in the theme colour. Deselecting restores centre
     * gravity and the secondary colour and hides proGameHint, so the hint is only visible while
     * type 4 is selected.
     */
    private void setRechargeTypeDelicated(boolean v) {
        if (v) {
            mBinding.rechargeTypeDedicated.setSelected(true);
            mBinding.rechargeDedicatedContainer.setSelected(true);
            mBinding.rechargeTypeDedicated.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            mBinding.rechargeTypeDedicated.setTextColor(getResources().getColor(R.color.themeColorPrimary));
        } else {
            mBinding.rechargeTypeDedicated.setSelected(false);
            mBinding.rechargeTypeDedicated.setTextColor(getResources().getColor(R.color.textColorSecondary));
            mBinding.rechargeTypeDedicated.setGravity(Gravity.CENTER);
            mBinding.rechargeDedicatedContainer.setSelected(false);
            mBinding.proGameHint.setVisibility(View.GONE);
        }
    }

    /**
     * The token is fetched on a new thread and delivered on the main thread. The subscription goes
     * into the view model's composite disposable so it can be cleared with the view model. An
     * empty token stores "" and shows the dialog without a link. An error shows it without a link
     * and leaves appealUrl unchanged.
     */
    private void showAppealDialog() {
        if (TextUtils.isEmpty(appealUrl)) {
            Disposable disposable = viewModel.getGmSdkToken()
                    .compose(Rx2Schedulers.observableNewThreadToMain())
                    .subscribe(newToken -> {
                        if (!TextUtils.isEmpty(newToken)) {
                            if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
                                appealUrl = APPEAL_URL_PREF_TEST + newToken;
                            } else {
                                appealUrl = APPEAL_URL_PREF_RELEASE + newToken;
                            }
                        } else {
                            appealUrl = "";
                        }
                        showAppealDialogInner(appealUrl);
                    }, throwable -> {
                        showAppealDialogInner("");
                    });
            viewModel.compositeDisposable.add(disposable);
        } else {
            showAppealDialogInner(appealUrl);
        }
    }

    /**
     * Does nothing without a context. With no URL it offers only a back button; with a URL it adds
     * a left button that opens the link in a web view and dismisses.
     */
    private void showAppealDialogInner(String appealUrl) {
        Context context = getContext();
        if (context != null) {
            String alert = "人脸验证失败，请重新尝试或前往申诉";
            CommonDialog commonDialog = new CommonDialog(context);
            commonDialog.setContent(alert);
            if (TextUtils.isEmpty(appealUrl)) {
                commonDialog.setSingleAction("返回", R.color.mkey_4C97F0, v -> {
                    ViewClickTracker.trackClick(v);
                    commonDialog.dismiss();
                });
            } else {
                commonDialog.setLeftTextColor(R.color.mkey_ADB0C0);
                commonDialog.setLeftAction("前往申诉", v -> {
                    ViewClickTracker.trackClick(v);
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, appealUrl);
                    commonDialog.dismiss();
                });
                commonDialog.setRightTextColor(R.color.mkey_4C97F0);
                commonDialog.setRightAction("返回", v -> {
                    ViewClickTracker.trackClick(v);
                    commonDialog.dismiss();
                });
            }
            commonDialog.show();
        }
    }

    /**
     * The dialog cannot be cancelled, and its OK button finishes the host activity, so callers use
     * it for errors that leave the page unusable.
     */
    private void showErrorAlerter(String msg) {
        mBinding.rechargeRefreshLayout.stopRefreshing();
        showAlerter(msg, AppProfile.getContext().getString(R.string.compmkey_recharge_fragment_determine), false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                getActivity().finish();
            }
        });
    }

    /**
     * OK starts login with ACTIVITY_LOGIN. onResume then reloads the recent account on RESULT_OK
     * and finishes the activity on any other result.
     */
    private void showLoginAlerter() {
        showAlerter(AppProfile.getContext().getString(R.string.compmkey_recharge_fragment_account_information_has_expired__please_log_in_again_), AppProfile.getContext().getString(R.string.compmkey_recharge_fragment_determine), false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                Sdks.serviceAccountSdk.ui().startLoginForResult(LoginIntentBuilder.with(getActivity()), ACTIVITY_LOGIN);
                mAlerterDialog.dismiss();
            }
        });
    }

    /**
     * On OK the entity for urs is looked up and passed to the role-add screen under
     * ACTIVITY_LOGIN, so its result is handled exactly like a login result.
     */
    private void showRoleAddAlerter(String urs) {
        showAlerter(AppProfile.getContext().getString(R.string.compmkey_recharge_fragment_account_information_has_expired__please_log_in_again_), AppProfile.getContext().getString(R.string.compmkey_recharge_fragment_determine), false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                viewModel.getAuthRepo().getAccountByAccountName(urs).observe(getViewLifecycleOwner(), new Observer<AuthEntity>() {
                    @Override
                    public void onChanged(AuthEntity authEntity) {
                        Sdks.serviceAccountSdk.ui().startRoleAddAccountActivityForResult(getActivity(), ACTIVITY_LOGIN, authEntity, false, null);
                        mAlerterDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * A null account is ignored. The selection is persisted only when it differs from
     * lastRechargeUrs. Non-URS accounts and Mobile auth types get the cannot-recharge layout and
     * no balance query. Others show the recharge layout and query the balance, using the cache.
     */
    private void updateAccount(AuthEntity auth) {
        if (auth != null) {
            mAuthEntity = auth;
            updateDisplayAccount();
            if (!mAuthEntity.getMainAccount().equals(lastRechargeUrs)) {
                getEkeyDb().setRechargeUrs(DEFAULT_URS, mAuthEntity.getMainAccount());
                lastRechargeUrs = mAuthEntity.getMainAccount();
            }

            if (auth.isNotUrsAccount() || auth.getAuthType() == AuthType.Mobile.getRaw()) {
                mBinding.balanceRefresh.setVisibility(View.GONE);
                mBinding.canRechargeLayout.setVisibility(View.GONE);
                mBinding.cannotRechargeLayout.setVisibility(View.VISIBLE);
                mBinding.tvNotSupportTip.setText(getString(R.string.compmkey_fragment_recharge_mobile_account_rechargen_is_not_supported_for_time_being__if_you_need_recharge__please_switch_to_email_account));
                isAccountNotSupport=true;
            } else {
                mBinding.balanceRefresh.setVisibility(View.VISIBLE);
                mBinding.canRechargeLayout.setVisibility(View.VISIBLE);
                mBinding.cannotRechargeLayout.setVisibility(View.GONE);
                isAccountNotSupport=false;
                queryBalance(false, false, true);
            }
        }
    }

    /**
     * Non-URS accounts show their nickname; others show the processed account from
     * getProcessAccount.
     */
    private void updateDisplayAccount() {
        if (mAuthEntity != null && mAuthEntity.isNotUrsAccount()) {
            mBinding.urs.setText(mAuthEntity.getNick());
        } else {
            mBinding.urs.setText(getProcessAccount());
        }
    }

    /**
     * 获取页面信息
     */
    @Override
    public PageViewInfo buildPageInfo() {
        String urs = getProcessAccount();
        // An empty account is passed as null, so the logged current_urs is null rather than an
        // empty string.
        return new PageViewInfo(new RechargeParam(PAGE_KEY, TextUtils.isEmpty(urs) ? null : urs));
    }

    /**
     * Same guard as the start of onConfirmRechargeClicked: a toast and a shake of the account
     * field when no account is selected.
     */
    public boolean checkAccountNotNull() {
        if (mAuthEntity == null) {
            toast(AppProfile.getContext().getString(R.string.compmkey_recharge_fragment_please_select_recharge_account_));
            AnimUtil.shakeView(mBinding.urs);
            return false;
        }
        return true;
    }

    /**
     * Returns "" when no account is selected, never null.
     */
    public String getAccount() {
        return mAuthEntity != null ? mAuthEntity.getAccount() : "";
    }

    public String getMainAccount() {
        return getProcessAccount();
    }

    public String getProcessAccount() {
        String urs = "";
        if (mAuthEntity != null && mAuthEntity.getMainAccount() != null) {
            if (mAuthEntity.isNotUrsAccount()) {
                urs = mAuthEntity.getMainAccount();
            } else {
                urs = mAuthEntity.getMainAccount();
                int index = urs.indexOf("@mobile.mail.example");
                if (urs.contains("@mobile.mail.example")) {
                    urs = urs.substring(0, index);
                }
            }
        }
        return urs;
    }

    @Override
    public PageViewInfo getSinglePageInfo() {
        // Stores the result in the inherited pageViewInfo field as well as returning it.
        pageViewInfo = buildPageInfo();
        pageViewInfo.name = PageUtils.getName(this);
        pageViewInfo.activityId = PageUtils.getActivityId(this);
        pageViewInfo.id = generateId();
        pageViewInfo.type = "FRAGMENT";
        return pageViewInfo;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers for RefreshBalanceEvent; onDestroy unregisters, with any exception only
        // printed.
        EventbusUtil.register(this);
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        // Handling is deferred to onResume, which reads and clears this holder; a second result
        // arriving before resume replaces the first.
        mActivityResult = new DataStructure.ActivityResultHolder(reqCode, resultCode, data);
        super.onActivityResult(reqCode, resultCode, data);
    }

    /**
     * Checks run in order: account present, amount passes RechargePointChecker, a game is chosen
     * for type 4, then network. It sends one RechargePointData for the main account and amount,
     * and the pay activity reports back under ACTIVITY_RECHARGE_PAY. Exceptions, such as a parse
     * failure, are only printed.
     */
    void onConfirmRechargeClicked() {
        if (mAuthEntity == null) {
            toast(AppProfile.getContext().getString(R.string.compmkey_recharge_fragment_please_select_recharge_account_));
            AnimUtil.shakeView(mBinding.urs);
            return;
        }
        Checker.RechargePointChecker checker = new Checker.RechargePointChecker();
        String rechargeStr = mRechargeStr;
        if (!checker.check(rechargeStr)) {
            showAlerter(checker.getErrorMsg(), AppProfile.getContext().getString(R.string.compmkey_recharge_fragment_determine));
            return;
        } else if (mRechargeType.type == 4 && !mProGameChosen) {
            toast(AppProfile.getContext().getString(R.string.compmkey_recharge_fragment_please_choose_recharge_game_));
            AnimUtil.shakeView(mBinding.proGameHint);
            return;
        } else if (!NetworkUtil.isNetAvailable(getContext())) {
            toast("网络不可用，请检查网络设置！");
            return;
        }

        try {
            List<RechargePointData> points = new ArrayList<>();
            points.add(new RechargePointData(mAuthEntity.getMainAccount(), Integer.parseInt(mRechargeStr), null, null));
            RechargePayActivity.start(this, mAuthEntity.getAccount(), mAuthEntity.getMainAccount(), mRechargeType.type,
                    mProductId, points, "ME", ACTIVITY_RECHARGE_PAY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews runs before initData so listeners and defaults exist before account and
        // balance callbacks write into the views.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_recharge,
                container, false);
        initViews();
        initData();
        // Registered on every view creation with the arguments 10 and 60 * 1000 = 60,000 ms under
        // the REFRESH_BALANCE key.
        FrequencyLimitor.FrequencyEvent frequencyEvent = new FrequencyLimitor.FrequencyEvent(REFRESH_BALANCE, 10, 60 * 1000L);
        FrequencyLimitor.addFrequencyEvent(frequencyEvent);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            EventbusUtil.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshBalanceEvent event) {
        queryBalance();
    }

    void onHelpClicked() {
        // Passes a title plus remote and local help page addresses as extras to HelpActivity.
        Intent intent = new Intent(getActivity(), HelpActivity.class);
        intent.putExtra("title", AppProfile.getContext().getString(R.string.compmkey_recharge_fragment_frequent_problems_of_recharge));
        intent.putExtra("url", Const.ConfigSites.ECARD_HELP);
        intent.putExtra("local_url", Const.ConfigSites.ECARD_HELP_LOCAL);
        startActivity(intent);
    }

    @Override
    public void onPageStateChanged(boolean isVisible) {
        // Reinitialises each time the page becomes visible; initAd removes its earlier observers,
        // and initUrs adds a fresh one-shot observer.
        if (isVisible) {
            initData();
        }
    }

    @Override
    public void onPause() {
        // Dwell time is logged only when an ad with an image was loaded. For example, a pause
        // 12,000 ms after onResume logs deltaT = 12000.
        if (adData != null && !TextUtils.isEmpty(adData.image)) {
            long deltaT = System.currentTimeMillis() - startTime;
            JsonObject data = new JsonObject();
            String urs = getProcessAccount();
            if (!TextUtils.isEmpty(urs)) {
                data.addProperty("current_urs", urs);
            }
            RechargeLogHelper.logConsumeAdPlace(PAGE_KEY, JsonUtil.toJsonString(data), adData, deltaT);
        }
        super.onPause();
    }

    /**
     * Each preset button passes its fixed value straight to setRechargeNum.
     */
    void onRechargeNum1000Clicked() {
        setRechargeNum(1000);
    }

    void onRechargeNum100Clicked() {
        setRechargeNum(100);
    }

    void onRechargeNum2000Clicked() {
        setRechargeNum(2000);
    }

    void onRechargeNum500Clicked() {
        setRechargeNum(500);
    }

    void onRechargeNum50Clicked() {
        setRechargeNum(50);
    }

    /**
     * Opens the custom-amount dialog. The callback applies a valid number, and after a rejected
     * entry it shows the same dialog again through the child fragment manager under the same tag.
     */
    void onRechargeNumOtherClicked() {
        InputRechargeNumDialog.newInst(new InputRechargeNumDialog.OnCallback() {
            @Override
            public void onOkClicked(int num) {
                setRechargeNum(num);
            }

            @Override
            public void onShowInputRechargeDialog(InputRechargeNumDialog dialog) {
                dialog.show(getChildFragmentManager(), "input_recharge_num");
            }
        }).show(getChildFragmentManager(), "input_recharge_num");
    }

    void onRechargeTypeCommonClicked() {
        selectRechargeType(new RechargeTypeInfo(1));
    }

    void onRechargeTypeConsignmentClicked() {
        selectRechargeType(new RechargeTypeInfo(2));
    }

    /**
     * With an assigned game, type 4 is selected at once and the assigned app key is used as the
     * product id. Otherwise the game list is fetched and the type changes only when a game is
     * picked, so closing the picker keeps the previous type. An empty list shows an alert.
     */
    void onRechargeTypeDedicatedClicked() {
        if (!TextUtils.isEmpty(assignAppKey) && !TextUtils.isEmpty(assignGameName)) {
            // 指定唯一游戏点卡
            selectRechargeType(new RechargeTypeInfo(4));
            mProductId = assignAppKey;
            mBinding.proGameHint.setVisibility(View.VISIBLE);
            mBinding.proGameHint.setText(assignGameName);
            mProGameChosen = true;
        } else {
            if (NetworkUtil.isNetAvailable(getContext())) {
                // elapsedRealtime is monotonic, so the stored time is not affected by wall-clock
                // changes.
                long now = SystemClock.elapsedRealtime();
                mLastRefreshProPointTime = now;
                DialogMaker.showLoadingDialog(getContext());
                LiveData<GLResult<List<GetSpecPointGameListProtoResult.Item>>> ldRlt = viewModel.getSpecPointGameList();
                ldRlt.observe(getViewLifecycleOwner(), new Observer<GLResult<List<GetSpecPointGameListProtoResult.Item>>>() {
                    @Override
                    public void onChanged(@Nullable GLResult<List<GetSpecPointGameListProtoResult.Item>> rlt) {
                        ldRlt.removeObserver(this);
                        DialogMaker.dismissProgressDialog();
                        if (!commonProcessGLProtoResult(rlt, false)) {
                            List<GetSpecPointGameListProtoResult.Item> glList = rlt.getSpecific();
                            if (glList != null && glList.size() != 0) {
                                SelectGameDialog rechargeSpecPointGameDialog = new SelectGameDialog(getContext());
                                rechargeSpecPointGameDialog.setItemList(glList);
                                rechargeSpecPointGameDialog.setOnGameSelectedListener(new SelectGameDialog.OnGameSelectedListener() {
                                    @Override
                                    public void onGameSelected(GetSpecPointGameListProtoResult.Item data) {
                                        selectRechargeType(new RechargeTypeInfo(4));
                                        mProductId = data.productId;
                                        mBinding.proGameHint.setVisibility(View.VISIBLE);
                                        mBinding.proGameHint.setText(data.name);
                                        mProGameChosen = true;
                                    }
                                });
                                rechargeSpecPointGameDialog.show();
                            } else {
                                showAlerter(AppProfile.getContext().getString(R.string.compmkey_recharge_fragment_no_special_point_game_recharge), AppProfile.getContext().getString(R.string.compmkey_recharge_fragment_determine));
                            }
                        }
                    }
                });
            } else {
                showAlerter("网络不可用，请检查网络设置！", AppProfile.getContext().getString(R.string.compmkey_recharge_fragment_determine));
            }
        }
    }

    /**
     * startTime is reset for the ad dwell log. The stored result is cleared before the switch so
     * it is handled once even if onResume runs again.
     */
    @Override
    public void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();
        if (mActivityResult != null) {
            int reqCode = mActivityResult.reqCode;
            int resultCode = mActivityResult.resultCode;
            Intent data = mActivityResult.data;
            mActivityResult = null;

            switch (reqCode) {
                case ACTIVITY_SELECT_ACCOUNT:
                    if (resultCode == Activity.RESULT_OK) {
                        // Reads the picked account from the selectedAccount extra; a missing extra
                        // gives null, which updateAccount ignores.
                        AuthEntity auth = data.getParcelableExtra("selectedAccount");
                        updateAccount(auth);
                    }
                    break;
                case ACTIVITY_LOGIN:
                    if (resultCode == Activity.RESULT_OK) {
                        // Observes the most recent account after login; null emissions are
                        // skipped.
                        viewModel.getAuthRepo().getRecentAccount().observe(getViewLifecycleOwner(), new Observer<AuthEntity>() {
                            @Override
                            public void onChanged(AuthEntity authEntity) {
                                if (authEntity != null) {
                                    updateAccount(authEntity);
                                }
                            }
                        });
                    } else {
                        getActivity().finish();
                    }
                    break;
                case ACTIVITY_RECHARGE_HISTORY:
                    // Reinitialises only when the history screen reports an account change through
                    // the authChange extra.
                    if (resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra("authChange", false)) {
                        initData();
                    }
                    break;
                case ACTIVITY_RECHARGE_PAY:
                    // Pay results: 4098 shows the cancellation toast, 4099 forces a balance
                    // refresh and shows a wait-for-arrival message, 4102 shows the msg extra or a
                    // fixed fallback, and 4101 opens the appeal dialog. Any other code is ignored.
                    switch (resultCode) {
                        case 4098:
                            ToastUtil.showToast(getActivity(), AppProfile.getContext().getString(R.string.compmkey_recharge_fragment_payment_cancellation));
                            break;
                        case 4099:
                            queryBalance();
                            ToastUtil.showToast(getActivity(), "如果您已经支付成功，请耐心等候充值到账");
                            break;
                        case 4102:
                            String msg = data.getStringExtra("msg");
                            if (TextUtils.isEmpty(msg)) {
                                msg = "人脸验证次数达到上限，请稍后再试";
                            }
                            ToastUtil.showToast(getActivity(), msg);
                            break;
                        case 4101:
                            showAppealDialog();
                            break;
                    }
                    break;
                // Request codes not handled above are passed on to the base class.
                default:
                    super.onActivityResult(reqCode, resultCode, data);
            }
        }
    }

    void onUrsContainerClicked() {
        // The picker activity class comes from the account SDK, and its result returns under
        // ACTIVITY_SELECT_ACCOUNT.
        Intent intent = new Intent(getActivity(), Sdks.serviceAccountSdk.ui()
                .getSelectAccountActivityClass());
        startActivityForResult(intent, ACTIVITY_SELECT_ACCOUNT);
    }

    /**
     * isGlobalRefresh hides the refresh button, needWaitDialog shows a loading dialog, and
     * needCache lets a cached balance be shown instead of querying. A cache hit displays and
     * returns at once. When no public key is stored it is fetched first; otherwise the balance is
     * queried directly.
     */
    public void queryBalance(final boolean isGlobalRefresh, boolean needWaitDialog, final boolean needCache) {
        if (mAuthEntity != null && !mAuthEntity.isNotUrsAccount()) {
            if (needWaitDialog) {
                DialogMaker.showLoadingDialog(getContext());
            }
            if (needCache) {
                QueryBalanceProtoResult cache = sBalanceCache.get(mAuthEntity.getMainAccount());
                if (cache != null) {
                    setBalanceResult(cache);
                    return;
                }
            }
            if (isGlobalRefresh && mBinding.balanceRefresh.getVisibility() != View.GONE) {
                mBinding.balanceRefresh.setVisibility(View.GONE);
            }
            if (StringUtil.isEmpty(GetEcardPublicKeyProto.getPublicKey())) {
                if (NetworkUtil.isNetAvailable(getContext())) {
                    LiveData<GLResult<String>> ldRlt = viewModel.getEcardPublicKey();
                    ldRlt.observe(this, new Observer<GLResult<String>>() {
                        @Override
                        public void onChanged(@Nullable GLResult<String> rlt) {
                            ldRlt.removeObserver(this);
                            DialogMaker.dismissProgressDialog();
                            mBinding.rechargeRefreshLayout.stopRefreshing();
                            // The balance is queried only on code 200; a 777 passes
                            // commonProcessGLProtoResult but is not 200, so the flow stops there.
                            if (!commonProcessGLProtoResult(rlt, true) && rlt.getResult().getCode() == 200) {
                                // Uses mAuthEntity as it is when the key arrives, which may differ
                                // from the account selected when the query started.
                                queryBalance(mAuthEntity);
                            }
                        }
                    });
                } else {
                    showErrorAlerter("网络不可用，请检查网络设置！");
                }
            } else {
                queryBalance(mAuthEntity);
            }
        }
    }

    /**
     * Dialog fragment for a custom amount. Input is validated with RechargePointChecker and a
     * valid value goes to OnCallback, from either the keyboard action or the OK button.
     */
    public static class InputRechargeNumDialog extends DiskLogDialogFragment {

        private CommonDialog mAlerter;
        private DialogInputRechargeNumBinding mBinding;
        private OnCallback mCallback;
        private String mInputHint;
        private String mPrompt;

        private void initKeyboardListener(EditText editText) {
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Reacts to the IME done action or an Enter key-down. Empty input is ignored.
                    // Invalid input shows a cancelable alert and consumes the event. Valid input
                    // calls the callback and dismisses. Otherwise it returns false so default
                    // handling continues.
                    if (actionId == EditorInfo.IME_ACTION_DONE || (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                        if (!mBinding.rechargeNum.getText().toString().equals("")) {
                            Checker.RechargePointChecker checker = new Checker.RechargePointChecker();
                            String rechargeStr = mBinding.rechargeNum.getText().toString();
                            if (!checker.check(rechargeStr)) {
                                showAlerter(checker.getErrorMsg(), AppProfile.getContext().getString(R.string.compmkey_recharge_fragment_determine), true);
                                return true;
                            }
                            if (mCallback != null) {
                                mCallback.onOkClicked(Integer.valueOf(rechargeStr));
                                dismiss();
                            }
                        }
                    }
                    return false;
                }
            });
        }

        /**
         * The callback is stored in a field rather than in the fragment arguments.
         */
        public static InputRechargeNumDialog newInst(OnCallback callback) {
            InputRechargeNumDialog dialog = new InputRechargeNumDialog();
            dialog.mCallback = callback;
            return dialog;
        }

        private void showAlerter(CharSequence msg, String textOk, boolean cancelable) {
            showAlerter(msg, textOk, cancelable, null);
        }

        /**
         * Reuses one CommonDialog, creating it lazily if onCreate has not made one yet.
         */
        private void showAlerter(CharSequence msg, String textOk, boolean cancelable, View.OnClickListener ocl) {
            if (mAlerter == null) {
                mAlerter = new CommonDialog(getContext());
            }
            mAlerter.buildAsAlerter(msg, textOk, cancelable, ocl);
            mAlerter.show();
        }

        void onCancelClick(View view) {
            ViewClickTracker.trackClick(view);
            dismiss();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Applies the no-title style with the rounded-corner theme before the dialog is built.
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogCornerTheme);
            mAlerter = new CommonDialog(getActivity());
        }

        @Nullable
        @Override
        @SuppressLint("InflateParams")
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                 Bundle savedInstanceState) {
            mBinding = DataBindingUtil.inflate(inflater,
                    R.layout.dialog_input_recharge_num, container, false);

            // Hint and prompt are applied only if their setters ran before the view was created.
            if (mInputHint != null)
                mBinding.rechargeNum.setHint(mInputHint);
            if (mPrompt != null)
                mBinding.prompt.setText(mPrompt);

            // Asks for the soft keyboard to be visible when the dialog opens, so the amount can be
            // typed at once.
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

            initKeyboardListener(mBinding.rechargeNum);

            mBinding.ok.setOnClickListener(this::onOkClick);
            mBinding.cancel.setOnClickListener(this::onCancelClick);

            return mBinding.getRoot();
        }

        /**
         * Unlike the keyboard path, an invalid entry dismisses this dialog and shows a
         * non-cancelable alert. Its OK asks the callback to show this same dialog again, then
         * closes the alert. A valid entry is parsed and passed on before dismissing.
         */
        void onOkClick(View view) {
            ViewClickTracker.trackClick(view);
            String rechargeStr = mBinding.rechargeNum.getText().toString();
            Checker.RechargePointChecker checker = new Checker.RechargePointChecker();
            if (!checker.check(rechargeStr)) {
                showAlerter(checker.getErrorMsg(), AppProfile.getContext().getString(R.string.compmkey_recharge_fragment_determine), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewClickTracker.trackClick(v);
                        if (mCallback != null) {
                            mCallback.onShowInputRechargeDialog(InputRechargeNumDialog.this);
                        }
                        mAlerter.dismiss();
                    }
                });
                dismiss();
            } else {
                if (mCallback != null) {
                    mCallback.onOkClicked(Integer.valueOf(rechargeStr));
                }
                dismiss();
            }

        }

        /**
         * Both setters return this for chaining and take effect only if called before
         * onCreateView.
         */
        public InputRechargeNumDialog setInputHint(String hint) {
            mInputHint = hint;
            return this;
        }

        public InputRechargeNumDialog setPrompt(String prompt) {
            mPrompt = prompt;
            return this;
        }

        /**
         * onOkClicked receives an amount that has already passed validation.
         */
        public interface OnCallback {
            void onOkClicked(int num);

            // 输入有误关闭提示后，用于重新显示输入弹窗
            void onShowInputRechargeDialog(InputRechargeNumDialog dialog);
        }
    }

    public static class RechargeParam extends Param {
        /**
         * Serialized under the key current_urs in page-view logs; null when no account is
         * resolved.
         */
        @SerializedName("current_urs")
        public String currentUrs;

        public RechargeParam(String pageId, String currentUrs) {
            super(pageId);
            this.currentUrs = currentUrs;
        }
    }
}
