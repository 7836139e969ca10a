/*
 * Runs a login panel that, once visible, offers game authorization, a shared-account authorization
 * or carrier one-key phone login. It reports clicks, exposures and results through LoginLogHelper.
 * init runs once, on the first resume or unhide while visible: it inflates the view stub, binds
 * it, and calls initData. initData either queries the game-auth config on a background stream,
 * falling back to shared-account detection on error, or goes straight to that detection; each
 * result calls an init*View method that toggles which sections show. When the phone lookup fails
 * or times out, the panel hands over to the shared LoginViewModel to move to mobile or email
 * login. The login outcome arrives in onVerifyResult, and mIsLoading blocks every click handler
 * while the loading overlay is up.
 */
package com.netease.gl.serviceaccount.account.fragment;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.event.LoginFinishWhenInvalidEvent;
import com.netease.gl.service.base.widget.lightdialog.LightDialogDragHelper;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.account.activity.LoginActivity;
import com.netease.gl.serviceaccount.account.viewmodel.LoginViewModel;
import com.netease.gl.serviceaccount.bean.ShareAuthBean;
import com.netease.gl.serviceaccount.component.LoginRouter;
import com.netease.gl.serviceaccount.component.Sdks;
import com.netease.gl.serviceaccount.databinding.FragmentOnekeyLoginRealLayoutBinding;
import com.netease.gl.serviceaccount.dialog.AuthLoginProtocolDialog;
import com.netease.gl.serviceaccount.helper.GameAuthLoginHelper;
import com.netease.gl.serviceaccount.helper.LoginLogHelper;
import com.netease.gl.serviceaccount.model.AuthResult;
import com.netease.gl.serviceaccount.model.ThirdAuthType;
import com.netease.gl.serviceaccount.ui.IShareAuthHelper;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.ps.widget.ViewUtils;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.functions.Consumer;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Methods such as mobileOneKeyPass, shareTokenOneKeyPass, addDispose, getSharedViewModel and
 * allowMobileOneKey come from the OneKeyAuthFragmentVM superclass chain. The callbacks
 * onVerifyResult, updateAuthUiState and onClickThirdLogin are overridden here.
 */
public class OneKeyAuthFragment extends OneKeyAuthFragmentVM {
    private static final String KEY_VISIT_LOCATION = "key_visit_location";
    /**
     * Main-looper handler that holds the phone-lookup timeout and the posted view-model switches;
     * onDestroyView clears every callback on it so none of them run against a destroyed view.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until init inflates the view stub, so every method that touches views assumes init has
     * already run.
     */
    private FragmentOnekeyLoginRealLayoutBinding mOneKeyLoginBinding;
    private View mRootView;
    /**
     * 是否初始化完成
     */
    private boolean mInitialized;
    /**
     * 是否正在loading
     */
    private boolean mIsLoading = false;
    /**
     * 取手机号码是否超时
     */
    private boolean mRequestOverTime;
    /**
     * 从上一级页面传过来的页面参数
     */
    private String mReferPageParam;
    /**
     * 从上一级页面传过来的页面类型
     */
    private String mReferPageType;
    /**
     * 当前页面类型
     */
    private String mCurPageType;
    /**
     * 访问渠道
     */
    private String mVisitLocation;
    /**
     * 弹出展示开始时间
     */
    private long mLastShowTime;
    /**
     * 是否取到了手机号
     */
    private boolean mGetPhone = false;
    /**
     * 当前手机运营商
     */
    private int mOperatorType = 3;
    /**
     * 当前CC号配置信息
     */
    @Nullable
    private ShareAuthBean mShareAuthBean;
    /**
     * 游戏授权信息
     */
    private AppConfigEntity mGameAuthConfig;
    /**
     * App key of the game named by the config's square id, resolved in queryGameAuth; while it is
     * empty, gameAuth refuses to launch game authorization and shows a toast instead.
     */
    private String mGameAuthAppKey;
    /**
     * 共享了LoginViewModel
     */
    private LoginViewModel mLoginViewModel;

    /**
     * The visit location goes into the arguments Bundle so it survives fragment recreation;
     * parseIntent reads it back with the same key expression.
     */
    public static OneKeyAuthFragment newInstance(String visitLocation) {
        OneKeyAuthFragment fragment = new OneKeyAuthFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Util.d(""), visitLocation);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void fragmentVisibleChange(boolean show) {
        super.fragmentVisibleChange(show);
        // mLastShowTime is set only by initMobileView or initShareAuthView, so a panel that never
        // reached either view logs no exposure. For example, a panel shown at 1000 ms and hidden
        // at 4500 ms reports a duration of 3500.
        if (!show && mLastShowTime != 0) {
            String pageId = PageUtils.findPageId(getContext());
            Map<String, String> popInfo = getPopLogMap();
            long currentTimeMillis = System.currentTimeMillis();
            LoginLogHelper.getInstance().exposeLoginPop(pageId, popInfo, currentTimeMillis - mLastShowTime);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the outer shell is inflated here; the real content sits behind a ViewStub that init
        // inflates later, once the fragment is visible and resumed.
        mRootView = inflater.inflate(R.layout.fragment_onekey_login, container, false);
        return mRootView;
    }

    @Nullable
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Returns the same no-op animation resource for every transit and direction, replacing any
        // fragment transition the caller requested.
        return AnimationUtils.loadAnimation(getContext(), R.anim.activity_no_anim);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null) {
            // A null token removes every pending runnable, including the 10-second timeout and the
            // posted oneKeySkipTo* calls.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Both this and onResume can trigger init; the mInitialized guard turns the second call
        // into a no-op.
        if (!hidden && isResumed()) {
            init();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && isResumed()) {
            init();
        }
    }

    private void init() {
        // The guard is required because ViewStub.inflate works only once: after the first inflate
        // the stub leaves its parent, and a second inflate would throw.
        if (mInitialized) {
            return;
        }
        mInitialized = true;
        // The view model is shared with the host, which lets the oneKeySkipTo* calls and the
        // page-info updates reach the host's login flow.
        mLoginViewModel = getSharedViewModel(LoginViewModel.class);
        //inflate后才可以初始化
        ViewStub viewStub = mRootView.findViewById(R.id.view_stub);
        mOneKeyLoginBinding = DataBindingUtil.bind(viewStub.inflate());
        // Order matters here. parseIntent fills mVisitLocation for later logging, and initViews
        // makes cbAgree visible before initData starts the flows whose handlers read it.
        parseIntent();
        initObservers();
        initViews();
        initData();
    }

    private void parseIntent() {
        if (getArguments() != null) {
            mVisitLocation = getArguments().getString(Util.d(""));
        }
    }

    private void initViews() {
        // On back, an open-SDK caller gets a callback with code 0 and null data, and an
        // invalid-login entry routes to the welcome screen and posts an event. In every case the
        // activity then finishes.
        mOneKeyLoginBinding.toolbar.setNavigationOnClickListener(v -> {
            ViewClickTracker.track(v);
            FragmentActivity activity = getActivity();
            if (activity instanceof LoginActivity) {
                LoginActivity loginActivity = (LoginActivity) activity;
                if (loginActivity.isFromOpenSdk()) {
                    Sdks.serviceOAuthSdk.openSdkShareHandler().callbackToRequestApp(activity, 0, null);
                } else if (loginActivity.isFromLoginInvalid()) {
                    LoginRouter.router.startWelcomeActivity(activity);
                    EventbusUtil.post(new LoginFinishWhenInvalidEvent());
                }
            }
            finishActivity();
            clkLog(Util.d(""));
        });

        // Tapping anywhere in the bottom row flips the agreement checkbox; the checkbox's own
        // listener then logs the change.
        mOneKeyLoginBinding.llBottom.setOnClickListener(v -> {
            ViewClickTracker.track(v);
            if (!mIsLoading) {
                mOneKeyLoginBinding.cbAgree.setChecked(!mOneKeyLoginBinding.cbAgree.isChecked());
            }
        });

        mOneKeyLoginBinding.tvUserAgent.setOnClickListener(v -> {
            ViewClickTracker.track(v);
            if (!mIsLoading) {
                userAgent();
            }
        });
        mOneKeyLoginBinding.tvPrivacy.setOnClickListener(v -> {
            ViewClickTracker.track(v);
            if (!mIsLoading) {
                privacy();
            }
        });
        // The main button goes through authClick(false), which picks share-token or phone login
        // depending on whether mShareAuthBean is set.
        mOneKeyLoginBinding.ursAuth.setOnClickListener(v -> {
            ViewClickTracker.track(v);
            if (!mIsLoading) {
                authClick(false);
                isCCAuthLogin();
                clkLog(Util.d(""));
            }
        });
        mOneKeyLoginBinding.tvSelectMail.setOnClickListener(v -> {
            ViewClickTracker.track(v);
            if (!mIsLoading) {
                // The switch runs later on the handler, and the click is logged through
                // logClickLoginPageLoginButton only when no shared account is shown.
                switchOtherEmail(true);
                ShareAuthBean shareAuthBean = mShareAuthBean;
                String pType = Util.d("");
                if (shareAuthBean == null) {
                    LoginLogHelper.getInstance().logClickLoginPageLoginButton(PageUtils.findPageId(getActivity()),
                            pType, mOneKeyLoginBinding.tvMobile.getText() != null ?
                                    mOneKeyLoginBinding.tvMobile.getText().toString() : "",
                            mOperatorType);
                }
                isCCAuthLogin();
                clkLog(pType);
            }
        });
        mOneKeyLoginBinding.tvSelectMobile.setOnClickListener(v -> {
            ViewClickTracker.track(v);
            if (!mIsLoading) {
                switchOtherMobile(true);

                if (mShareAuthBean == null) {
                    LoginLogHelper.getInstance().logClickLoginPageLoginButton(PageUtils.findPageId(getActivity()),
                            Util.d(""),
                            mOneKeyLoginBinding.tvMobile.getText() != null ?
                                    mOneKeyLoginBinding.tvMobile.getText().toString() : "",
                            mOperatorType);
                }
                isCCAuthLogin();
                clkLog(Util.d(""));
            }
        });
        mOneKeyLoginBinding.tvOperatorAgent.setOnClickListener(v -> {
            ViewClickTracker.track(v);
            if (!mIsLoading) {
                // Opens the operator agreement link that matches mOperatorType, which
                // initMobileView last set.
                Sdks.serviceH5Sdk.webLaunchUtil().launch(getActivity(), Sdks.serviceAccountSdk.oneKeyLoginHelper().getLink(mOperatorType));
            }
        });
        mOneKeyLoginBinding.tvGameAuthAgent.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
            @Override
            public void onUnShiveringClick(View view) {
                if (!mIsLoading) {
                    gameAuthPolicy();
                }
            }
        });
        // CompoundButton fires this listener on programmatic setChecked calls too, such as the one
        // made after a dialog agreement or a failed verify. Those calls therefore also log a
        // click, as long as loading is off.
        mOneKeyLoginBinding.cbAgree.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ViewClickTracker.track(buttonView);
            if (!mIsLoading) {
                isCCAuthLogin();
                clkLog(Util.d(""));
            }
        });
        // 一键登录页尝试展示第三方登录入口
        mOneKeyLoginBinding.cbAgree.setVisibility(View.VISIBLE);
        // The agreement checkbox is always made visible here, so authClick and onClickThirdLogin
        // require consent unless other code hides it.
        mOneKeyLoginBinding.tvAgreeTip.setText(R.string.main_fragment_auth_mobile_the_login_representative_agrees);
        mOneKeyLoginBinding.thirdLoginLayout.setCallback(this::onClickThirdLogin);
        // Dragging the panel down to dismiss it finishes the activity and logs a click, just like
        // the back button does.
        LightDialogDragHelper helper = new LightDialogDragHelper(mOneKeyLoginBinding.toolbar, mOneKeyLoginBinding.getRoot());
        helper.setOnDismissListener(() -> {
            finishActivity();
            clkLog(Util.d(""));
        });
    }

    private void clkLog(String popClk) {
        // Delegates with an empty extra value, so the two-argument overload never adds a
        // value-based entry for these calls.
        clkLog(popClk, "");
    }

    /**
     * 评测打点
     */
    private void clkLog(String popClk, String pValue) {
        // Logging failures are caught and printed, so a logging error never breaks the click
        // handler that called it.
        try {
            String pId = PageUtils.findPageId(getContext());
            String pType;

            Map<String, String> popInfo = getPopLogMap();

            // For these two click keys, pType is the account currently shown: the masked shared
            // account when rlAuthInfo is visible, otherwise the displayed phone text. For any
            // other key, pType is empty.
            if (TextUtils.equals(popClk, Util.d("")) || TextUtils.equals(popClk, Util.d(""))) {
                if (isCCAuthLogin()) {
                    pType = mShareAuthBean != null ? mShareAuthBean.ursDesensitizedAccount : "";
                } else {
                    pType = mOneKeyLoginBinding.tvMobile.getText().toString();
                }
            } else {
                // For other keys, popInfo may gain either the caller's pValue (the third-login
                // name) or the game app key, depending on which key was passed and whether that
                // value is non-empty.
                if (TextUtils.equals(popClk, Util.d("")) && !TextUtils.isEmpty(pValue)) {
                    popInfo.put(Util.d(""), pValue);
                } else if (TextUtils.equals(popClk, Util.d("")) && !TextUtils.isEmpty(mGameAuthAppKey)) {
                    popInfo.put(Util.d(""), mGameAuthAppKey);
                }
                pType = "";
            }
            LoginLogHelper.getInstance().clkLoginPop(pId, popInfo, popClk, pType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 构建登录弹窗的打点信息
     */
    private Map<String, String> getPopLogMap() {
        // A new map is built on every call, so clkLog can add keys to it without affecting other
        // logs.
        Map<String, String> popInfo = new HashMap<>();
        popInfo.put(Util.d(""), mCurPageType);
        String pageType = Util.d("");
        popInfo.put(Util.d(""), pageType);
        // The referrer falls back to this page's own type when empty. For example, if
        // mReferPageType is null, the refer-type entry holds the same value as the page-type
        // entry; the refer-param entry falls back the same way.
        String referType = TextUtils.isEmpty(mReferPageType) ? pageType : mReferPageType;
        popInfo.put(Util.d(""), referType);
        String referParam = TextUtils.isEmpty(mReferPageParam) ? pageType : mReferPageParam;
        popInfo.put(Util.d(""), referParam);
        // 是否通过游戏引导授权弹窗进入
        popInfo.put(Util.d(""), fromGuideDialog() ? Util.d("") : Util.d(""));
        return popInfo;
    }

    /**
     * 当前是否展示CC授权登录界面
     */
    private boolean isCCAuthLogin() {
        // Shared-account mode is detected only by visibility: initShareAuthView makes rlAuthInfo
        // VISIBLE and initMobileView hides it.
        if (mOneKeyLoginBinding.rlAuthInfo.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    private String getSquareId() {
        // Returns an empty string when the host is not a LoginActivity.
        return getActivity() instanceof LoginActivity ? ((LoginActivity) getActivity()).getSquareId() : "";
    }

    private Boolean isIgnoreGameAuth() {
        // Returns FALSE when the host is not a LoginActivity, so game-auth config is queried by
        // default.
        return getActivity() instanceof LoginActivity
                ? Boolean.valueOf(((LoginActivity) getActivity()).isIgnoreGameAuth()) : Boolean.FALSE;
    }

    /**
     * 忽略游戏授权时直接检测CC授权，否则先查询游戏授权配置
     */
    private void initData() {
        // The overlay is turned off by detectCCShare's onNext, by the phone-lookup result, or by
        // the game-only path in queryGameAuth.
        showOneKeyLoading(true);
        if (isIgnoreGameAuth()) {
            initGameAuthView(null);
            detectCCShare();
        } else {
            queryGameAuth();
        }

    }

    /**
     * 查询游戏授权配置信息
     */
    private void queryGameAuth() {
        // getConfig runs inside the Callable. doOnNext comes before the scheduler transform, so
        // the app key is resolved before the main-thread subscriber reads it.
        addDispose(Rx2Creator.createObservable(new Callable<AppConfigEntity>() {
            @Override
            public AppConfigEntity call() throws Exception {
                return GameAuthLoginHelper.INSTANCE.getConfig(getSquareId());
            }
        })
                .doOnNext(new Consumer<AppConfigEntity>() {
                    @Override
                    public void accept(AppConfigEntity entity) throws Exception {
                        // The config's value field holds the square id. The app info manager is
                        // asked first, and the game center cache only if the key is still empty.
                        String squareId = entity.value;
                        if (!TextUtils.isEmpty(squareId)) {
                            AppInfoEntity gameInfoEntity = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(squareId);
                            if (gameInfoEntity != null) {
                                mGameAuthAppKey = gameInfoEntity.getAppKey();
                            }
                            if (TextUtils.isEmpty(mGameAuthAppKey)) {
                                GameInfoEntity homGameInfo = Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(squareId);
                                if (homGameInfo != null) {
                                    mGameAuthAppKey = homGameInfo.getAppKey();
                                }
                            }
                        }
                    }
                })
                .compose(Rx2Schedulers.observableNewThreadToMain())
                .subscribe(new Consumer<AppConfigEntity>() {
                    @Override
                    public void accept(AppConfigEntity entity) throws Exception {
                        // On success, shared-account detection is never attempted. The panel goes
                        // to phone login if allowed, or else shows only the game entry.
                        initGameAuthView(entity);
                        if (allowMobileOneKey()) {
                            initMobileView();
                            requestMobile();
                        } else {
                            showOneKeyLoading(false);
                            updateOnlyGameAuthView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // On failure, the panel behaves as if game auth were ignored: the section
                        // is hidden and shared-account detection runs.
                        initGameAuthView(null);
                        detectCCShare();
                    }
                }));
    }

    /**
     * 初始化游戏授权信息
     */
    private void initGameAuthView(AppConfigEntity entity) {
        // The stored config is what authClick, gameAuth and showProtocolDialog test; null means no
        // game authorization is offered.
        mGameAuthConfig = entity;
        if (entity != null) {
            String pName = PageUtils.findPageId(getContext());
            // The exposure is logged with whatever app key doOnNext resolved, which may be empty.
            LoginLogHelper.getInstance().exposeLoginInButton(pName, mGameAuthAppKey);
            mOneKeyLoginBinding.layoutGameAuth.setVisibility(View.VISIBLE);

            mOneKeyLoginBinding.layoutGameAuth.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
                @Override
                public void onUnShiveringClick(View view) {
                    authClick(true);
                }
            });

            GLImageLoader.build(mOneKeyLoginBinding.ivGameAuth).displaySmallRoundImage(entity.icon, 2)
                    .setPlaceHolder(R.drawable.ic_game_auth_login_gl).into(mOneKeyLoginBinding.ivGameAuth);
            if (!TextUtils.isEmpty(entity.content)) {
                mOneKeyLoginBinding.tvGameAuth.setText(entity.content);
            }
            mOneKeyLoginBinding.tvGameAuth.getPaint().setFakeBoldText(true);
            setGameAuthBg(entity, mOneKeyLoginBinding.layoutGameAuth);

            // While game auth shows, the email and third-party entries are hidden. In the else
            // branch, thirdLoginLayout decides its own visibility.
            mOneKeyLoginBinding.tvSelectMobile.setText(Util.d(""));
            mOneKeyLoginBinding.tvSelectMail.setVisibility(View.GONE);
            mOneKeyLoginBinding.thirdLoginLayout.setVisibility(View.GONE);
            mOneKeyLoginBinding.tvGameAuthAgentAnd.setText(Util.d(""));
            mOneKeyLoginBinding.tvGameAuthAgent.setText(Util.d(""));
        } else {
            mOneKeyLoginBinding.tvSelectMobile.setText(Util.d(""));
            mOneKeyLoginBinding.thirdLoginLayout.refreshVisibility();
            mOneKeyLoginBinding.tvSelectMail.setVisibility(View.VISIBLE);
            mOneKeyLoginBinding.layoutGameAuth.setVisibility(View.GONE);

            mOneKeyLoginBinding.tvGameAuthAgentAnd.setText("");
            mOneKeyLoginBinding.tvGameAuthAgent.setText("");
        }
    }

    /**
     * 检测是否有CC号授权
     */
    private void detectCCShare() {
        // onNext shows the shared account. On error, a CCSwitchCloseException, or
        // allowMobileOneKey returning true, leads to phone lookup; any other error leads to the
        // automatic mobile switch.
        ShareAuthHelper.getInstance().detectCCShare().subscribeWith(new DisposableObserver<ShareAuthBean>() {
            @Override
            public void onNext(ShareAuthBean shareAuthBean) {
                showOneKeyLoading(false);
                mShareAuthBean = shareAuthBean;
                initShareAuthView(shareAuthBean);
            }

            @Override
            public void onError(Throwable e) {
                // The subscription disposes itself on error or completion; the returned disposable
                // is not stored anywhere else.
                dispose();
                if (e instanceof IShareAuthHelper.CCSwitchCloseException || allowMobileOneKey()) {
                    initMobileView();
                    requestMobile();
                } else {
                    switchOtherMobile(false);
                }
            }

            @Override
            public void onComplete() {
                dispose();
            }
        });
    }

    /**
     * 只展示游戏授权入口
     */
    private void updateOnlyGameAuthView() {
        mOneKeyLoginBinding.llBottom.setVisibility(View.VISIBLE);
        // INVISIBLE keeps rlLogin's space in the layout, and the -48dp top margin pulls the
        // game-auth section up into that space.
        mOneKeyLoginBinding.rlLogin.setVisibility(View.INVISIBLE);
        ViewGroup.LayoutParams lp = mOneKeyLoginBinding.layoutGameAuth.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).topMargin = DisplayUtil.dip2px(AppProfile.getContext(), -48);
            mOneKeyLoginBinding.layoutGameAuth.setLayoutParams(lp);
        }

        // 隐藏运营商信息
        mOneKeyLoginBinding.llMobile.setVisibility(View.VISIBLE);
        mOneKeyLoginBinding.tvOperator.setVisibility(View.GONE);
        mOneKeyLoginBinding.tvMobile.setVisibility(View.GONE);
        mOneKeyLoginBinding.tvOperatorAgent.setText("");
    }

    /**
     * 初始化一键登录的界面
     */
    private void initMobileView() {
        if (mLoginViewModel != null) {
            // Referrer type and param are copied together, and only when the view model's page
            // type differs, which keeps the pair consistent.
            if (!TextUtils.equals(mReferPageType, mLoginViewModel.getPageType())) {
                mReferPageType = mLoginViewModel.getPageType();
                mReferPageParam = mLoginViewModel.getPageParam();
            }
            // 记录弹窗展示时间
            mLastShowTime = System.currentTimeMillis();
            mCurPageType = Util.d("");
            //记录在pop的表征参数
            mLoginViewModel.updatePopInfo(mCurPageType, Util.d(""));
            //更新PageInfo信息
            if (getActivity() instanceof LoginActivity) {
                ((LoginActivity) getActivity()).buildPageInfoAfterInit();
            }
        }
        mOneKeyLoginBinding.llMobile.setVisibility(View.VISIBLE);
        mOneKeyLoginBinding.rlAuthInfo.setVisibility(View.GONE);
        mOneKeyLoginBinding.rlLogin.setVisibility(View.VISIBLE);
        mOneKeyLoginBinding.ursAuth.setText(Util.d(""));
        // Only types 0, 1 and 2 set the operator labels; any other value leaves the texts as they
        // were. The value is also passed to logs and to showProtocolDialog.
        mOperatorType = Sdks.serviceAccountSdk.oneKeyLoginHelper().getOperatorType(getActivity());
        mOneKeyLoginBinding.tvOperator.setVisibility(View.VISIBLE);
        mOneKeyLoginBinding.tvMobile.setVisibility(View.VISIBLE);

        if (mOperatorType == 0) {
            mOneKeyLoginBinding.tvOperator.setText(Util.d(""));
            mOneKeyLoginBinding.tvOperatorAgent.setText(Util.d(""));
        } else if (mOperatorType == 1) {
            mOneKeyLoginBinding.tvOperator.setText(Util.d(""));
            mOneKeyLoginBinding.tvOperatorAgent.setText(Util.d(""));
        } else if (mOperatorType == 2) {
            mOneKeyLoginBinding.tvOperator.setText(Util.d(""));
            mOneKeyLoginBinding.tvOperatorAgent.setText(Util.d(""));
        }
    }

    /**
     * 初始化CC授权界面
     */
    private void initShareAuthView(ShareAuthBean shareAuthBean) {
        // Does the same referrer, timestamp and pop-info bookkeeping as initMobileView, but for
        // shared-account mode.
        if (mLoginViewModel != null) {
            if (!TextUtils.equals(mReferPageType, mLoginViewModel.getPageType())) {
                mReferPageType = mLoginViewModel.getPageType();
                mReferPageParam = mLoginViewModel.getPageParam();
            }
            // 记录弹窗展示时间
            mLastShowTime = System.currentTimeMillis();
            mCurPageType = Util.d("");
            //记录在pop的表征参数
            mLoginViewModel.updatePopInfo(mCurPageType, Util.d(""));
            //更新PageInfo信息
            if (getActivity() instanceof LoginActivity) {
                ((LoginActivity) getActivity()).buildPageInfoAfterInit();
            }
        }
        mOneKeyLoginBinding.llMobile.setVisibility(View.GONE);
        mOneKeyLoginBinding.rlAuthInfo.setVisibility(View.VISIBLE);
        mOneKeyLoginBinding.llBottom.setVisibility(View.VISIBLE);
        mOneKeyLoginBinding.ursAuth.setText(Util.d(""));
        // A null bean still switches to shared-account mode; only the account text is left unset.
        if (shareAuthBean != null) {
            mOneKeyLoginBinding.tvAccount.setText(shareAuthBean.ursDesensitizedAccount);
        }
    }

    /**
     * 切换其它号码登录
     */
    private void switchOtherMobile(boolean isClickSwitch) {
        // A user click always switches. An automatic switch (from timeout, lookup failure or no
        // network) happens only while the view model's stage has no value yet, so it does not
        // override a stage already chosen.
        if (isClickSwitch || mLoginViewModel.getStage().getValue() == null) {
            // Posting delays the call until after the current handler returns; the view model is
            // checked again when the post runs.
            mHandler.post(() -> {
                if (mLoginViewModel != null) {
                    mLoginViewModel.oneKeySkipToMobile(isClickSwitch);
                }
            });
        }
    }

    /**
     * 切换其它邮箱登录
     */
    private void switchOtherEmail(boolean isClickSwitch) {
        mHandler.post(() -> {
            if (mLoginViewModel != null) {
                mLoginViewModel.oneKeySkipToEMail(isClickSwitch);
            }
        });
    }

    private void authClick(boolean isGameAuth) {
        // While the visible checkbox is unchecked, nothing is submitted and the protocol dialog is
        // shown instead. Agreeing there checks the box and re-enters this method, which then
        // passes this test.
        if (mOneKeyLoginBinding.cbAgree.getVisibility() == View.VISIBLE && !mOneKeyLoginBinding.cbAgree.isChecked()) {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), PageUtils.findPageId(getActivity()));
            showProtocolDialog(isGameAuth);
        } else {
            // Game auth runs only when it was requested and the config is present. Otherwise the
            // share token is used when a bean exists, or phone login when a number was obtained;
            // if none of these hold, the click does nothing.
            if (isGameAuth && mGameAuthConfig != null) {
                gameAuth();
            } else {
                if (mShareAuthBean == null) {
                    if (mGetPhone) {
                        mobileOneKeyPass();
                        LoginLogHelper.getInstance().logClickLoginPageLoginButton(PageUtils.findPageId(getActivity()),
                                Util.d(""),
                                mOneKeyLoginBinding.tvMobile.getText() != null ? mOneKeyLoginBinding.tvMobile.getText().toString() : "",
                                mOperatorType);
                    }
                } else {
                    shareTokenOneKeyPass(mShareAuthBean.ursTicket, mShareAuthBean.ursDesensitizedAccount);
                    LoginLogHelper.getInstance().logClickLoginPageLoginButton(PageUtils.findPageId(getActivity()),
                            Util.d(""),
                            mShareAuthBean.ursDesensitizedAccount,
                            -1);
                }
            }
        }
    }

    private void showProtocolDialog(boolean isGameAuth) {
        // The dialog receives the operator type and whether game auth is offered, which lets it
        // pick its agreement texts.
        AuthLoginProtocolDialog dialog = new AuthLoginProtocolDialog(getContext(), mOperatorType, mGameAuthConfig != null);
        dialog.setAgreeCallback(agree -> {
            if (agree) {
                mOneKeyLoginBinding.cbAgree.setChecked(true);
                authClick(isGameAuth);
            }
            LoginLogHelper.getInstance().clkProtocolPop(Util.d(""),
                    mShareAuthBean != null ? Util.d("") : Util.d(""), agree);
        });
        dialog.show();
        LoginLogHelper.getInstance().exposeProtocolPop(Util.d(""),
                mShareAuthBean != null ? Util.d("") : Util.d(""));
    }

    /**
     * 请求本机手机号
     */
    private void requestMobile() {
        // With no network, the timeout is never started and the automatic mobile switch is
        // requested at once.
        if (!NetworkUtil.isNetAvailable(getContext())) {
            switchOtherMobile(false);
        } else {
            mRequestOverTime = false;
            // If 10000 ms pass before a result arrives, the runnable sets mRequestOverTime, and
            // the late result is then ignored apart from removing its observer.
            mHandler.postDelayed(mRequestMobileOverTimeRunnable, 10000);
            LiveData<Pair<Boolean, String>> liveData = Sdks.serviceAccountSdk.oneKeyLoginHelper().getPhoneNumber();
            liveData.observe(this, new Observer<Pair<Boolean, String>>() {
                @Override
                public void onChanged(@Nullable Pair<Boolean, String> result) {
                    // The observer is removed on the first emission, so each request handles
                    // exactly one result.
                    liveData.removeObserver(this);
                    if (!mRequestOverTime) {
                        mHandler.removeCallbacks(mRequestMobileOverTimeRunnable);
                        showOneKeyLoading(false);

                        // A true flag with a non-empty number shows the number. A false flag or an
                        // empty number logs a failure with second as the reason. A null pair or
                        // null flag skips logging. Every case but the first falls through to the
                        // game-only view or the automatic switch.
                        if (result != null && result.first != null) {
                            if (result.first && !TextUtils.isEmpty(result.second)) {
                                mGetPhone = true;
                                //电话号码检测
                                Rx2Creator.createObservable(() -> {
                                    boolean isLogin = false;
                                    if (checkPhoneIsLogining(result.second)) {
                                        isLogin = true;
                                    } else if (checkPhoneIsLogined(result.second)) {
                                        isLogin = true;
                                    }

                                    return isLogin;
                                })
                                        .compose(Rx2Schedulers.observableIoToMain())
                                        .subscribeWith(new DisposableObserver<Boolean>() {
                                            @Override
                                            public void onNext(@NonNull Boolean o) {
                                                if (o) {
                                                    if (mGameAuthConfig != null) {
                                                        updateOnlyGameAuthView();
                                                    } else {
                                                        switchOtherMobile(false);
                                                    }
                                                } else {
                                                    mOneKeyLoginBinding.tvMobile.setText(result.second);
                                                    mOneKeyLoginBinding.llBottom.setVisibility(View.VISIBLE);
                                                }

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // If the check fails, the number is shown anyway, so
                                                // a check error does not block phone login.
                                                mOneKeyLoginBinding.tvMobile.setText(result.second);
                                                mOneKeyLoginBinding.llBottom.setVisibility(View.VISIBLE);
                                            }

                                            @Override
                                            public void onComplete() {
                                                mOneKeyLoginBinding.tvMobile.setText(result.second);
                                                mOneKeyLoginBinding.llBottom.setVisibility(View.VISIBLE);
                                            }
                                        });

                                // Success is logged as soon as the number arrives, before the
                                // check finishes, and the return skips the fallback below.
                                LoginLogHelper.getInstance().logResultLoginPagePhoneGet(true, "", result.second, mOperatorType);
                                return;
                            } else {
                                LoginLogHelper.getInstance().logResultLoginPagePhoneGet(false, result.second, "", mOperatorType);
                            }
                        }
                        if (mGameAuthConfig != null) {
                            updateOnlyGameAuthView();
                        } else {
                            switchOtherMobile(false);
                        }
                    }
                }
            });
        }
    }

    private final Runnable mRequestMobileOverTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // Setting the flag first makes a later lookup result ignore itself.
            mRequestOverTime = true;
            switchOtherMobile(false);
        }
    };

    // 处理取号失败
    private void handleOneKeyLoginError() {
        // Called from onVerifyResult on failure; the isClickSwitch value of false lets the stage
        // guard in switchOtherMobile apply.
        switchOtherMobile(false);
        ToastUtil.showToast(getActivity(), Util.d(""));
    }

    private void showOneKeyLoading(boolean isLoading) {
        // mIsLoading is the flag every click handler tests, so clicks are ignored while the
        // overlay is visible.
        mIsLoading = isLoading;
        if (isLoading) {
            mOneKeyLoginBinding.flLoading.setVisibility(View.VISIBLE);
            if (mOneKeyLoginBinding.ivLoading.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) mOneKeyLoginBinding.ivLoading.getDrawable()).start();
            }
        } else {
            mOneKeyLoginBinding.flLoading.setVisibility(View.GONE);
            if (mOneKeyLoginBinding.ivLoading.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) mOneKeyLoginBinding.ivLoading.getDrawable()).stop();
            }
        }
    }

    public void gameAuth() {
        clkLog(Util.d(""));
        AppConfigEntity gameAuthConfig = mGameAuthConfig;
        if (gameAuthConfig != null) {
            String squareId = gameAuthConfig.value;
            GameAuthLoginHelper helper = GameAuthLoginHelper.INSTANCE;
            // 游戏已安装且取到了AppKey才能拉起游戏授权
            if (helper.isGameInstall(squareId) && !TextUtils.isEmpty(mGameAuthAppKey)) {
                helper.openGameAuth(getContext(), mGameAuthAppKey, false);
            } else {
                ToastUtil.showToast(getContext(), Util.d(""));
            }
        }
    }

    @Override
    public void onVerifyResult(AuthResult result) {
        // The log entry depends on whether a shared account was shown. On success, the host
        // activity gets RESULT_OK and finishes.
        if (result.isSuccess()) {
            if (mShareAuthBean == null) {
                // 一键登录登录日志上报
                LoginLogHelper.getInstance().logUrsLogin(Util.d(""), Util.d(""),
                        Util.d(""), "", Sdks.serviceAccountSdk.oneKeyLoginHelper().getMobile());
            } else {
                // CC授权登录登录日志上报
                LoginLogHelper.getInstance().logUrsLogin(Util.d(""), Util.d(""),
                        Util.d(""), "", getAccount());
                // CC授权登录成功率日志上报
                LoginLogHelper.getInstance().logClkCCAccountLogin(PageUtils.findPageId(getActivity()), true, mVisitLocation);
            }
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            // On failure, a new auth UI state is posted and the automatic mobile switch is
            // requested. The checkbox is then unchecked, so a retry needs consent again; that
            // setChecked call also fires the checkbox listener's click log.
            authUiStateLiveData.postValue(onAuthInputChanged());
            handleOneKeyLoginError();
            if (mShareAuthBean == null) {
                // 一键登录登录日志上报
                LoginLogHelper.getInstance().logUrsLogin(Util.d(""), Util.d(""),
                        Util.d(""), result.getCode() + result.getMsg(), Sdks.serviceAccountSdk.oneKeyLoginHelper().getMobile());
            } else {
                // CC授权登录登录日志上报
                LoginLogHelper.getInstance().logUrsLogin(Util.d(""), Util.d(""),
                        Util.d(""), result.getCode() + result.getMsg(), getAccount());
                // CC授权登录成功率日志上报
                LoginLogHelper.getInstance().logClkCCAccountLogin(PageUtils.findPageId(getActivity()), false, mVisitLocation);
            }
            mOneKeyLoginBinding.cbAgree.setChecked(false);
        }
    }

    @Override
    public void updateAuthUiState(AuthUiState state) {
        // ENABLED and DISABLE are handled the same way here: the button stays enabled. Only
        // LOGGING disables it and shows the progress view.
        switch (state) {
            case ENABLED:
            case DISABLE:
                mOneKeyLoginBinding.ursAuth.setEnabled(true);
                mOneKeyLoginBinding.ursAuth.setSelected(false);
                mOneKeyLoginBinding.authProgress.setVisibility(View.GONE);
                break;
            case LOGGING:
                mOneKeyLoginBinding.ursAuth.setEnabled(false);
                mOneKeyLoginBinding.ursAuth.setSelected(true);
                mOneKeyLoginBinding.authProgress.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClickThirdLogin(@NonNull ThirdAuthType authType) {
        // The third-login name goes in as pValue, so clkLog adds it to popInfo when it is
        // non-empty.
        clkLog(Util.d(""), getThirdLogName(authType));

        boolean isAgreed;

        // Only a GONE checkbox counts as agreement; a visible or INVISIBLE one must actually be
        // checked.
        if (mOneKeyLoginBinding.cbAgree.getVisibility() == View.GONE) {
            isAgreed = true;
        } else {
            isAgreed = mOneKeyLoginBinding.cbAgree.isChecked();
        }
        // 如果已经同意协议，直接登录
        if (isAgreed) {
            prepareThirdAuth(authType);
        } else {
            // Unlike showProtocolDialog, this dialog gets no operator or game-auth flag, and
            // agreeing does not check cbAgree, so the next third-party click asks again.
            AuthLoginProtocolDialog dialog = new AuthLoginProtocolDialog(getContext());
            dialog.setAgreeCallback(agree -> {
                if (agree) {
                    prepareThirdAuth(authType);
                }
                LoginLogHelper.getInstance().clkProtocolPop(Util.d(""),
                        Util.d(""), agree);
            });
            dialog.show();
            LoginLogHelper.getInstance().exposeProtocolPop(Util.d(""),
                    Util.d(""));
        }
    }
}
