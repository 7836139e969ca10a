/*
 * Shows a confirmation screen for signing in to a mobile game from a scanned QR code. It displays
 * the game and the default account, offers a remember-account toggle, and on success either
 * finishes with RESULT_OK or fades the header out to reveal a recommendation feed. Control runs
 * onCreate → initExtra → initView → initViewModel, which registers LiveData observers before
 * MobileGameLoginViewModel.loadData so they receive its results. A confirm tap goes through
 * verifyDefaultAuth, mTokenObserver and a login call into mLoginStateObserver. Account pickers
 * return through onActivityResult. The flags mIsAnimating, mIsTransitionCancelled and
 * mIsTransitionCompleted tie the exit animation to onPause, onResume and the result set on
 * leaving.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.cc.svgaplayer.SVGADrawable;
import com.netease.cc.svgaplayer.SVGADynamicEntity;
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.cc.svgaplayer.SVGAParser;
import com.netease.cc.svgaplayer.SVGAVideoEntity;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.NullParams;
import com.netease.gl.glbase.log.page.param.Param;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.mkey.helper.IMyInfoHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.helper.WebComponentLaunchUtil;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.serviceqrcode.R;
import com.netease.gl.serviceqrcode.component.Sdks;
import com.netease.gl.serviceqrcode.qrcode.scan.log.ScanRecommendDmLog;
import com.netease.gl.serviceqrcode.qrcode.scan.model.mobilegame.MobileGame;
import com.netease.gl.serviceqrcode.qrcode.scan.model.mobilegame.MobileGameLoginViewModel;
import com.netease.gl.serviceqrcode.qrcode.scan.recommend.ScanLoginNestedScrollLayout;
import com.netease.gl.serviceqrcode.qrcode.scan.recommend.ScanRecommendFeedFragment;
import com.netease.gl.serviceqrcode.qrcode.scan.recommend.ScanRecommendPreloader;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

public class QrCodeMobileGameLoginActivity extends QrCodeBaseActivity {
    /**
     * Checked at the start of nearly every method through PatchProxy.proxy. When the returned
     * result reports isSupported, the method returns that result or returns early, and its own
     * body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Request code for both startAddAccount overloads. A non-cancelled result makes
     * onActivityResult log in with the newly added account.
     */
    private static final int REQ_LOGIN_TOKEN = 1;
    /**
     * Request code for the account picker opened by startSelectAccount. A non-cancelled result
     * carries the chosen AuthEntity.
     */
    private static final int REQ_SELECT_ACCOUNT = 2;
    //绑定另外一种形式账号
    private static final int REQ_ADD_ACCOUNT_BY_OTHER_WAY = 3;
    /**
     * Read from the intent in initExtra, passed to loadData, and compared in trySetupRecommendList
     * against three values for which no recommendation list is built.
     */
    private String mVisitLocation;
    /**
     * Parcelable from the launching intent. onCreate finishes the screen unless this, its game and
     * the game id are all non-null, so later code can read mCodeInfo.game freely.
     */
    private MobileGame.QrCodeInfo mCodeInfo;
    /**
     * header views
     */
    private TextView mTvGameName;
    private ImageView mIvGameIcon;
    private ImageView mIvUserIcon;
    private TextView mTvAccount;
    private TextView mTitleTv;
    private TextView mTipTv;
    private LinearLayout mRememberTipLayout;
    private LinearLayout mRememberLayout;
    private ImageView mRememberIv;
    /**
     * Created lazily on the first call to showRememberAccountTipSvga and reused after that.
     */
    protected SVGAParser parser;
    protected SVGAImageView mRememberAccountTipSvga;
    private View mHeaderContainer;
    private ScanLoginNestedScrollLayout mNestedScrollLayout;
    private TextView mRecommendTitle;
    private View mFragmentContainer;
    /**
     * Non-null once trySetupRecommendList has passed every check, so a later game-info update does
     * not add a second fragment.
     */
    private ScanRecommendFeedFragment mRecommendFragment;
    /**
     * Kept as a field so onPause can cancel the running exit animation.
     */
    private AnimatorSet mTransitionAnimatorSet;
    private MobileGameLoginViewModel mViewModel;

    /**
     * Built on the first error code 1322 with a callback that captures that first result, then
     * reused for later checks.
     */
    private IMyInfoHelper myInfoHelper;
    /**
     * Becomes true only in onTransitionCompleted. While it is false, back and toolbar navigation
     * leave without setting RESULT_OK.
     */
    private boolean mIsTransitionCompleted = false;
    /**
     * True from the start of playExitTransition until its end callback, so repeated login results
     * cannot start a second animation.
     */
    private boolean mIsAnimating = false;
    /**
     * Set when onPause cancels the animation. The end callback then skips completion, and onResume
     * runs it instead.
     */
    private boolean mIsTransitionCancelled = false;

    /**
     * Builds the per-user settings key under which the one-time remember-account animation is
     * recorded, by formatting RepoHelper.getUid() into a format string.
     */
    private String getRememberSvgaKey() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118766, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : String.format(Util.d(""), RepoHelper.getUid());
    }


    /**
     * Launches this screen for a result, so the caller's onActivityResult receives the RESULT_OK
     * set after a successful login or after a completed transition.
     */
    public static void start(Activity activity, String locationTag, MobileGame.QrCodeInfo codeInfo, int requestCode) {

        if (PatchProxy.proxy(new Object[]{activity, locationTag, codeInfo, new Integer(requestCode)}, null, changeQuickRedirect, true, 118759, new Class[]{Activity.class, String.class, MobileGame.QrCodeInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(activity, QrCodeMobileGameLoginActivity.class);
        intent.putExtra(Util.d(""), locationTag);
        intent.putExtra(Util.d(""), codeInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 118760, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_mobile_game_login);
        // initExtra must run before initView, because initView reads mCodeInfo to decide whether
        // the remember-account row is shown.
        initExtra();
        initView();
        // Views are already bound at this point, and initView tolerates a null mCodeInfo. The
        // ViewModel is only created for a usable QR payload, so it stays null on this path.
        // onConfirmLoginClick checks for that null.
        if (mCodeInfo == null || mCodeInfo.game == null || mCodeInfo.game.id == null) {
            ToastUtil.showToast(this, R.string.load_system_busy);
            finish();
            return;
        }
        initViewModel();
    }

    /**
     * Binds the views and wires the toolbar, remember-account toggle, confirm and switch-account
     * clicks. It only reads mCodeInfo, so it works even when onCreate is about to finish.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118762, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        /**
         * toolbar header title
         */
        mTitleTv = findViewById(R.id.tv_title);
        mTitleTv.getPaint().setFakeBoldText(true);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 118824, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // 过渡动画完成后才setResult
                if (mIsTransitionCompleted) {
                    // Without this, finishing leaves Activity's default RESULT_CANCELED, so the
                    // caller learns of success only when the login ended in the recommendation
                    // transition.
                    setResult(RESULT_OK);
                }
                finish();
            }
        });

        /**
         * header views
         */
        mTvGameName = findViewById(R.id.tv_game);
        mIvGameIcon = findViewById(R.id.iv_game);
        mIvUserIcon = findViewById(R.id.iv_user);
        mTvAccount = findViewById(R.id.tv_account);
        mRememberAccountTipSvga = findViewById(R.id.svga_remember_account_tip);
        mTvAccount.getPaint().setFakeBoldText(true);

        /**
         * nested scroll layout
         */
        mNestedScrollLayout = findViewById(R.id.nested_scroll_layout);
        mHeaderContainer = findViewById(R.id.header_container);

        mRecommendTitle = findViewById(R.id.tv_recommend_title);
        mFragmentContainer = findViewById(R.id.fragment_recommend_container);

        // Tells the nested scroll layout which view is the collapsible header. playExitTransition
        // and onTransitionCompleted later ask it to pin and collapse that header.
        if (mNestedScrollLayout != null && mHeaderContainer != null) {
            mNestedScrollLayout.setHeaderView(mHeaderContainer);
        }

        /**
         * remember account tip layout
         */
        mRememberLayout = findViewById(R.id.layout_remember_account);
        mRememberTipLayout = findViewById(R.id.layout_remember_account_tip);
        mRememberIv = findViewById(R.id.iv_remember_account);
        mTipTv = findViewById(R.id.tv_tips);

        // The row appears only when web_token_persist is 1 or 2. For example, 0 hides it, so
        // isRememberAccount stays false because mRememberIv is never selected.
        if (mCodeInfo == null || mCodeInfo.game == null || ((mCodeInfo.game.web_token_persist != 1) && (mCodeInfo.game.web_token_persist != 2))) {
            mRememberLayout.setVisibility(View.GONE);
        } else {
            mRememberLayout.setVisibility(View.VISIBLE);
            mRememberLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 118825, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Any tap on the row permanently dismisses the hint animation before the
                    // checkbox state flips.
                    if (mRememberAccountTipSvga.isAnimating()) {
                        mRememberAccountTipSvga.stopAnimation(true);
                    }
                    mRememberAccountTipSvga.setVisibility(View.GONE);
                    // The selected flag of mRememberIv is the single source of the remember choice
                    // that isRememberAccount reads when logging in.
                    boolean newStatus = !mRememberIv.isSelected();
                    updateRememberAccountView(newStatus, true);
                }
            });
            // Posted so it runs after layout, when getLocationOnScreen returns real coordinates
            // for positioning the tip bubble and the animation.
            mRememberLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118826, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    int[] location = new int[2];
                    mRememberLayout.getLocationOnScreen(location);
                    int parentLeft = location[0];
                    int parentTop = location[1];
                    ViewGroup.LayoutParams layoutParams = mRememberTipLayout.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) layoutParams;
                        // Places the tip relative to the row's screen position. With the row at x
                        // = 300 px and dip2px(70.5f) returning 212, leftMargin becomes 88, and the
                        // top sits 24 dp below the row's top.
                        margin.leftMargin = parentLeft - DisplayUtil.dip2px(AppProfile.getContext(), 70.5f);
                        margin.topMargin = parentTop + DisplayUtil.dip2px(AppProfile.getContext(), 24);
                        mRememberTipLayout.setLayoutParams(layoutParams);

                        // A missing channel name formats the tip text with an empty string instead
                        // of the literal "null".
                        String channelName = !TextUtils.isEmpty(mCodeInfo.game.qrcode_channel_name) ? mCodeInfo.game.qrcode_channel_name : "";
                        mTipTv.setText(String.format(AppProfile.getContext().getString(R.string.qrcode_remember_account_tip), channelName));
                    }

                    ViewGroup.LayoutParams svgaLayoutParams = mRememberAccountTipSvga.getLayoutParams();
                    if (svgaLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) svgaLayoutParams;
                        margin.leftMargin = parentLeft - DisplayUtil.dip2px(AppProfile.getContext(), 12);
                        margin.topMargin = parentTop + DisplayUtil.dip2px(AppProfile.getContext(), 22);
                        mRememberAccountTipSvga.setLayoutParams(svgaLayoutParams);
                    }

                    // Value 2 means the checkbox starts checked. Passing showTip = false keeps the
                    // tip bubble hidden for this initial state.
                    boolean isDefaultSelect = mCodeInfo.game.web_token_persist == 2;
                    updateRememberAccountView(isDefaultSelect, false);
                    // The hint animation plays only when the box starts unchecked and the per-user
                    // record shows it has never played.
                    if (!isDefaultSelect && !isRememberSvgaShowEver()) {
                        showRememberAccountTipSvga();
                    }
                }
            });
        }

        /**
         * 登录
         */
        TextView btnConfirmLogin = findViewById(R.id.btn_login);
        btnConfirmLogin.getPaint().setFakeBoldText(true);
        btnConfirmLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 118827, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                onConfirmLoginClick();
            }
        });

        /**
         * 账号列表
         */
        TextView tvOtherAccount = findViewById(R.id.tv_other_account);
        tvOtherAccount.getPaint().setFakeBoldText(true);
        tvOtherAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 118809, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Opens the account picker. Its result arrives under REQ_SELECT_ACCOUNT.
                startSelectAccount();
            }
        });
    }

    private void initExtra() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118774, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        // Both fields stay null when there is no intent, which onCreate then treats as a busy
        // error.
        if (intent != null) {
            mCodeInfo = intent.getParcelableExtra(Util.d(""));
            mVisitLocation = intent.getStringExtra(Util.d(""));
        }
    }

    private void initViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118761, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The ViewModel is scoped to this activity. Each observer is bound to the activity
        // lifecycle, so callbacks stop after destroy.
        mViewModel = ViewModelProviders.of(this).get(MobileGameLoginViewModel.class);
        mViewModel.getAccount().observe(this, mAccountObserver);
        mViewModel.getGameInfo().observe(this, mGameInfoObserver);
        mViewModel.getLoginState().observe(this, mLoginStateObserver);
        mViewModel.getTokenVerifyLd().observe(this, mTokenVerifyObserver);
        mViewModel.getMkeyErrorLd().observe(this, mMkeyErrorObserver);
        // Called after every observer is attached, so the account, game info and error results it
        // produces reach this screen.
        mViewModel.loadData(mVisitLocation, mCodeInfo);
    }

    private Observer<AuthEntity> mAccountObserver = new Observer<AuthEntity>() {
        public void onChanged(@Nullable AuthEntity account) {
            // A null account leaves the header untouched.
            if (PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 118807, new Class[]{AuthEntity.class}, Void.TYPE).isSupported || account == null) {
                return;
            }
            // Accounts using mobile password login are treated as expired here. The user is sent
            // to re-add the account instead of seeing it in the header.
            if (Sdks.serviceAccountSdk.phoneLoginHelper().isMobilePwdLogin(account.getPhoneLoginType())) {
                ToastUtil.showToast(AppProfile.getContext(), AppProfile.getContext().getString(R.string.qrcode_mobile_game_login_activity_account_information_has_expired__please_re_verify_it_));
                addAccountByOtherWay();
            } else {
                mTvAccount.setText(account.getAccount());

                // The avatar is loaded only when an icon URL exists. Otherwise the layout's
                // default image stays.
                if (!TextUtils.isEmpty(account.getIcon())) {
                    GLImageLoader.build(QrCodeMobileGameLoginActivity.this).displayAvatar(account.getIcon()).into(mIvUserIcon);
                }
            }
        }
    };

    /**
     * Opens an add-account screen for the current account. onActivityResult finishes this screen
     * unless that screen returns RESULT_OK.
     */
    private void addAccountByOtherWay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118772, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AuthEntity account = mViewModel.getAccount().getValue();
        Intent addAccount = new Intent();
        addAccount.setComponent(new ComponentName(this, Util.d("")));
        addAccount.putExtra(Util.d(""), account);
        addAccount.putExtra(Util.d(""), false);
        startActivityForResult(addAccount, REQ_ADD_ACCOUNT_BY_OTHER_WAY);
    }

    private Observer<AppInfoEntity> mGameInfoObserver = new Observer<AppInfoEntity>() {
        @Override
        public void onChanged(@Nullable AppInfoEntity gameInfo) {
            if (PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 118816, new Class[]{AppInfoEntity.class}, Void.TYPE).isSupported) {
                return;
            }
            // The game name always comes from the QR payload, not from gameInfo, so it shows even
            // when gameInfo is null.
            if (mCodeInfo != null && mCodeInfo.game != null && mCodeInfo.game.name != null) {
                mTvGameName.setText(mCodeInfo.game.name);
            }
            // Only a non-null gameInfo can enable the recommendation list. Without it the icon
            // falls back to the ViewModel's resource, or to the default drawable when that
            // resource id is 0.
            if (gameInfo != null) {
                GLImageLoader.build(QrCodeMobileGameLoginActivity.this).displaySmallRoundImage(gameInfo.getIcon(), 12).setPlaceHolder(R.drawable.ic_mobile_game_login_default).into(mIvGameIcon);

                // 加载推荐列表
                trySetupRecommendList(gameInfo);
            } else {
                int iconResId = mViewModel.getGameIconResId();
                if (iconResId != 0) {
                    mIvGameIcon.setImageResource(iconResId);
                } else {
                    mIvGameIcon.setImageResource(R.drawable.ic_mobile_game_login_default);
                }
            }
        }
    };

    /**
     * 尝试加载推荐列表
     */
    private void trySetupRecommendList(@Nullable AppInfoEntity gameInfo) {
        // Returns at once when a fragment already exists. Every failed condition below simply
        // returns without showing anything, leaving the list hidden.
        if (PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 118785, new Class[]{AppInfoEntity.class}, Void.TYPE).isSupported || mRecommendFragment != null) {
            return;
        }

        // Any exception during setup is logged and swallowed, so a config or cache problem cannot
        // break the login screen.
        try {
            // 特定来源不展示推荐
            if (TextUtils.equals(Util.d(""), mVisitLocation)
                    || TextUtils.equals(Util.d(""), mVisitLocation)
                    || TextUtils.equals(Util.d(""), mVisitLocation)) {
                return;
            }

            // 判断广场id是否在配置列表中
            AppConfigEntity appConfigEntity = Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 290);
            if (appConfigEntity == null) {
                return;
            }
            AppConfigEntity.Ext ext = appConfigEntity.getExt();
            if (ext == null) {
                return;
            }
            List<String> gameIdList = ext.squareIdList;
            if (gameIdList == null || gameIdList.isEmpty()) {
                return;
            }
            // 最近一次的游戏广场id
            String gameSquareId = Sdks.serviceFeedSdk.squareCache().getLastGameSquareId();
            // The user's most recently visited square must be in the allowed list.
            if (!gameIdList.contains(gameSquareId)) {
                return;
            }

            String gameId = null;
            if (gameInfo.getGameConfig() != null) {
                gameId = gameInfo.getGameConfig().getSquareId();
            }
            // The game's own square id must also equal that last square. For example, allowed ids
            // ["a","b"], last square "b" and game square "b" pass, while a game square of "a"
            // returns.
            if (TextUtils.isEmpty(gameId) || !TextUtils.equals(gameId, gameSquareId)) {
                return;
            }

            mRecommendFragment = ScanRecommendFeedFragment.Companion.newInstance(gameId);
            mRecommendFragment.setDataStateListener(new ScanRecommendFeedFragment.DataStateListener() {
                @Override
                public void onDataStateChanged(boolean hasData) {
                    // Ignores callbacks arriving after the activity is finishing or destroyed.
                    if (PatchProxy.proxy(new Object[]{new Byte(hasData ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 118815, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported || isFinishing() || isDestroyed()) {
                        return;
                    }
                    if (hasData) {
                        // The title's visibility doubles as the "feed has data" flag that
                        // shouldPlayTransition reads.
                        mRecommendTitle.setVisibility(View.VISIBLE);
                        mFragmentContainer.setVisibility(View.VISIBLE);
                    } else {
                        mRecommendTitle.setVisibility(View.GONE);
                        mFragmentContainer.setVisibility(View.GONE);
                    }
                }
            });
            // The container is shown before any data arrives. The listener hides it again if the
            // feed turns out empty.
            mFragmentContainer.setVisibility(View.VISIBLE);
            // Commits allowing state loss, so adding the fragment cannot throw if the game info
            // arrives after the activity state was saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_recommend_container, mRecommendFragment).commitAllowingStateLoss();
            // 布局完成后再获取内部RecyclerView
            mHeaderContainer.post(() -> {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118786, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The fragment may have been removed, or not yet attached, by the time this runs.
                // In that case inner scrolling is simply not linked.
                if (mRecommendFragment == null || !mRecommendFragment.isAdded() || mNestedScrollLayout == null) {
                    return;
                }
                RecyclerView recyclerView = mRecommendFragment.getAttachedFeedList();
                if (recyclerView != null) {
                    // Links the feed's list with the outer layout so scrolling the feed can drive
                    // collapsing the header.
                    mNestedScrollLayout.setInnerRecyclerView(recyclerView);
                }
            });
        } catch (Exception e) {
            LogUtil.w(Util.d(""), Util.d("") + e.getMessage());
        }
    }

    /**
     * 登录成功回调，并根据条件决定是否需要退出时状态转换
     */
    private Observer<Pair<Boolean, String>> mLoginStateObserver = new Observer<Pair<Boolean, String>>() {
        @Override
        public void onChanged(@Nullable Pair<Boolean, String> pair) {
            if (PatchProxy.proxy(new Object[]{pair}, this, changeQuickRedirect, false, 118820, new Class[]{Pair.class}, Void.TYPE).isSupported) {
                return;
            }
            // Hides the loading dialog shown by every login entry point, whatever the outcome.
            DialogMaker.dismissProgressDialog();
            // A null result is shown as a generic busy-retry error, and the screen stays open.
            if (pair == null) {
                ToastUtil.showToast(AppProfile.getContext(), R.string.load_system_busy_retry);
                return;
            }

            if (pair.first) {
                // On success the screen either animates into the recommendation feed, keeping the
                // activity open, or toasts success and finishes at once with RESULT_OK.
                if (shouldPlayTransition()) {
                    // 播放过渡动画
                    playExitTransition();
                } else {
                    ToastUtil.showToast(QrCodeMobileGameLoginActivity.this, AppProfile.getContext().getString(R.string.qrcode_mobile_game_login_activity_sweeping_logon_success));
                    setResult(RESULT_OK);
                    finish();
                }
            } else {
                // On failure the second element is shown as the error message, and the user can
                // retry.
                ToastUtil.showToast(QrCodeMobileGameLoginActivity.this, pair.second);
            }
        }
    };

    /**
     * 播放退出动画
     */
    private void playExitTransition() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118778, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Re-entry guard: a second success while the animation runs is ignored.
        if (mIsAnimating) {
            return;
        }
        mIsAnimating = true;
        // Resets any earlier cancellation so the end callback of this run can complete the
        // transition.
        mIsTransitionCancelled = false;

        DialogMaker.dismissProgressDialog();
        // header动画
        ObjectAnimator headerAlpha = ObjectAnimator.ofFloat(mHeaderContainer, Util.d(""), 1f, 0f);

        // Looks up the tip views by id and fades them together with the header, so no floating tip
        // stays above the feed.
        ObjectAnimator rememberAccountTipAlpha = ObjectAnimator.ofFloat(findViewById(R.id.layout_remember_account_tip), Util.d(""), 1f, 0f);
        ObjectAnimator rememberAccountTipAnimatorSvgaAlpha = ObjectAnimator.ofFloat(findViewById(R.id.svga_remember_account_tip), Util.d(""), 1f, 0f);

        // 组合动画：同时播放
        mTransitionAnimatorSet = new AnimatorSet();
        // The duration and interpolator set on the AnimatorSet apply to every child animator,
        // including the pinned-header one.
        mTransitionAnimatorSet.setDuration(350);
        mTransitionAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

        // The layout may return no pinned animator. The set then plays only the three fades.
        Animator pinnedAnimator = null;
        if (mNestedScrollLayout != null) {
            pinnedAnimator = mNestedScrollLayout.createHeaderPinnedAnimator();
        }

        if (pinnedAnimator != null) {
            mTransitionAnimatorSet.playTogether(headerAlpha, rememberAccountTipAlpha, rememberAccountTipAnimatorSvgaAlpha, pinnedAnimator);
        } else {
            mTransitionAnimatorSet.playTogether(headerAlpha, rememberAccountTipAlpha, rememberAccountTipAnimatorSvgaAlpha);
        }

        mTransitionAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 118814, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                mIsAnimating = false;
                // AnimatorSet.cancel also delivers onAnimationEnd. The cancelled flag stops
                // completion here so onResume can perform it when the page returns.
                if (!mIsTransitionCancelled && !isFinishing() && !isDestroyed()) {
                    onTransitionCompleted();
                }
            }
        });
        mTransitionAnimatorSet.start();
    }

    /**
     * 确定是否需要播放过渡动画
     */
    private boolean shouldPlayTransition() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118776, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Transition plays only when isNaraka is true and the recommendation title is visible,
        // meaning the feed reported data. Every other case finishes right after login.
        if (isNaraka()) {
            // 需要推荐列表有数据
            return mRecommendTitle != null && mRecommendTitle.getVisibility() == View.VISIBLE;
        }
        return false;
    }

    /**
     * 动画结束回调
     */
    private void onTransitionCompleted() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118779, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Marks success, so later back or toolbar navigation returns RESULT_OK.
        mIsTransitionCompleted = true;
        // 隐藏header
        mHeaderContainer.setVisibility(View.GONE);
        View rememberTipLayout = findViewById(R.id.layout_remember_account_tip);
        if (rememberTipLayout != null) {
            rememberTipLayout.setVisibility(View.GONE);
        }

        View rememberSvga = findViewById(R.id.svga_remember_account_tip);
        if (rememberSvga != null) {
            rememberSvga.setVisibility(View.GONE);
        }
        if (mNestedScrollLayout != null) {
            // Scrolling is disabled before collapsing, so the user cannot drag the hidden header
            // back.
            mNestedScrollLayout.setScrollEnabled(false);
            mNestedScrollLayout.collapseHeader();
        }

        // 强制更新布局
        if (mNestedScrollLayout != null) {
            mNestedScrollLayout.requestLayout();
        }

        // The toolbar title switches to the recommendation heading, and a toast confirms the
        // login.
        mTitleTv.setText(R.string.qrcode_mobile_game_login_activity_recommend_for_you);
        ToastUtil.showToast(this, getString(R.string.qrcode_mobile_game_login_activity_login_success_recommend));
    }

    @Override
    public PageViewInfo buildPageInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118780, new Class[0], PageViewInfo.class);
        if (result.isSupported) {
            return (PageViewInfo) result.result;
        }
        // Page info for this screen's page-view logging.
        return new PageViewInfo(new Param(Util.d("")));
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118782, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        PageViewInfo pageViewInfo = getSinglePageInfo();
        if (pageViewInfo != null) {
            // Supplies a placeholder parent when this page was opened without one.
            if (pageViewInfo.parent == null) {
                pageViewInfo.parent = new PageViewInfo(new NullParams(Util.d("")));
            }
        }
        // 恢复页面时，如果动画已被取消但未完成，重新执行动画完成逻辑
        if (mIsTransitionCancelled && !mIsTransitionCompleted) {
            // Cleared first so completion runs once, even if onResume is called again.
            mIsTransitionCancelled = false;
            onTransitionCompleted();
        }
    }


    /**
     * Receives the result of verifyDefaultAuth. True logs in the default account with the current
     * remember choice, which then reaches mLoginStateObserver.
     */
    private Observer<Boolean> mTokenObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean verifyTokenSuc) {
            if (PatchProxy.proxy(new Object[]{verifyTokenSuc}, this, changeQuickRedirect, false, 118818, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            // A null or false result counts as failure. The branches below tell a network outage,
            // an unknown result and a rejected token apart.
            if (verifyTokenSuc != null && verifyTokenSuc) {
                mViewModel.loginDefaultAccount(QrCodeMobileGameLoginActivity.this, isRememberAccount());
            } else {
                DialogMaker.dismissProgressDialog();
                // With no network, only a connection error is shown, and the account is not
                // treated as expired.
                if (!NetworkUtil.isNetAvailable(AppProfile.getContext())) {
                    ToastUtil.showToast(AppProfile.getContext(), AppProfile.getContext().getString(R.string.qrcode_mobile_game_login_activity_network_connection_failed__please_check_your_network_settings));
                    return;
                }
                // Null means the check produced no answer, so a retry message is shown instead of
                // forcing a re-login.
                if (verifyTokenSuc == null) {
                    ToastUtil.showToast(AppProfile.getContext(), R.string.load_system_busy_retry);
                    return;
                }

                ToastUtil.showToast(AppProfile.getContext(), AppProfile.getContext().getString(R.string.qrcode_mobile_game_login_activity_account_information_has_expired__please_re_verify_it_));
                // A false result sends the user to re-add the account. Success there returns
                // through REQ_LOGIN_TOKEN.
                startAddAccount();
            }
        }
    };

    private void onConfirmLoginClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118769, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Null when onCreate finished early before initViewModel.
        if (mViewModel == null) {
            return;
        }

        ScanRecommendDmLog.clkLoginConfirm(PageUtils.findPageId(this));

        DialogMaker.showLoadingDialog(this);
        // Shows the loading dialog first. Every path of mTokenObserver except the default-account
        // login dismisses it, and that path ends in mLoginStateObserver, which dismisses it.
        mViewModel.verifyDefaultAuth().observe(this, mTokenObserver);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118781, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // 页面不可见，取消动画
        if (mIsAnimating) {
            // Pausing mid-animation marks it cancelled, so its end callback skips completion and
            // onResume finishes the transition instead.
            mIsTransitionCancelled = true;
            if (mTransitionAnimatorSet != null) {
                mTransitionAnimatorSet.cancel();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118784, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stops the hint animation before the views go away.
        if (mRememberAccountTipSvga.isAnimating()) {
            mRememberAccountTipSvga.stopAnimation(true);
        }
        // Resets the shared recommendation preloader when this screen is destroyed.
        ScanRecommendPreloader.INSTANCE.reset();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118783, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same rule as the toolbar: RESULT_OK only after the transition completed.
        if (mIsTransitionCompleted) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    private boolean isNaraka() {
        boolean naraka = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118777, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // False until the ViewModel has published game info. The check compares that info's app
        // key with a fixed value.
        if (mViewModel != null) {
            AppInfoEntity appInfoEntity = mViewModel.getGameInfo().getValue();
            if (appInfoEntity != null) {
                naraka = Util.d("").equals(appInfoEntity.getAppKey());
            }
        }
        return naraka;
    }

    private boolean isRememberAccount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118768, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Unchecked or hidden row means false. Each login call in this class passes this value.
        return mRememberIv != null && mRememberIv.isSelected();
    }

    /**
     * Dialog for error code 1412 while the SDK's key is not activated. Confirm dismisses it and
     * starts activation; cancel only dismisses it.
     */
    private void showMkeyActivateDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118757, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CommonDialog dialog = new CommonDialog(this);
        dialog.setContent(R.string.qrcode_urs_login_failed_mkey_not_activate);
        dialog.setLeftAction(R.string.cancel, v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{dialog, v}, null, changeQuickRedirect, true, 118790, new Class[]{CommonDialog.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            dialog.dismiss();
        });
        dialog.setRightAction(R.string.qrcode_urs_login_activate_mkey, R.color.themeColorPrimary, v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{dialog, v}, this, changeQuickRedirect, false, 118789, new Class[]{CommonDialog.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            dialog.dismiss();
            Sdks.compMKeySdk.startToActivation(this);
        });
        dialog.show();
    }

    /**
     * Dialog for error code 1412 when the key is already activated. Confirm starts binding through
     * the SDK.
     */
    private void showMkeyBindDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118758, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CommonDialog dialog = new CommonDialog(this);
        dialog.setContent(R.string.qrcode_urs_login_failed_mkey_not_bind_account);
        dialog.setLeftAction(R.string.cancel, v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{dialog, v}, null, changeQuickRedirect, true, 118788, new Class[]{CommonDialog.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            dialog.dismiss();
        });
        dialog.setRightAction(R.string.qrcode_urs_login_bind_mkey_account, R.color.themeColorPrimary, v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{dialog, v}, this, changeQuickRedirect, false, 118787, new Class[]{CommonDialog.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            dialog.dismiss();
            Sdks.compMKeySdk.startToBind(this);
        });
        dialog.show();
    }

    private Observer<Pair<Integer, String>> mMkeyErrorObserver = new Observer<Pair<Integer, String>>() {
        public void onChanged(Pair<Integer, String> result) {
            if (PatchProxy.proxy(new Object[]{result}, QrCodeMobileGameLoginActivity.this, changeQuickRedirect, false, 118791, new Class[]{Pair.class}, Void.TYPE).isSupported) {
                return;
            }
            // Dismisses the loading dialog before handling the code. A null pair or a null code
            // ends handling there.
            DialogMaker.dismissProgressDialog();
            if (result == null) {
                return;
            }

            if (result.first == null) {
                return;
            }
            // Code 1412 opens the bind dialog if the key is activated, otherwise the activation
            // dialog.
            if (result.first == 1412) {
                if (Sdks.compMKeySdk.isKeyActivation()) {
                    showMkeyBindDialog();
                } else {
                    showMkeyActivateDialog();
                }
            } else if (result.first == 1322) {
                // Code 1322 runs a MyInfoHelper check. The helper and its callback are created
                // once, so later toasts show the message of the first 1322 result.
                if (myInfoHelper == null) {
                    myInfoHelper = Sdks.compMKeySdk.newMyInfoHelper();
                    myInfoHelper.setCallback(new IMyInfoHelper.Callback() {
                        @Override
                        public void onCompleted() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118822, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            ToastUtil.showToast(AppProfile.getContext(), result.second);
                        }

                        @Override
                        public void onError(long mkeyErrorCode, String mkeyErrorMsg) {
                            if (PatchProxy.proxy(new Object[]{new Long(mkeyErrorCode), mkeyErrorMsg}, this, changeQuickRedirect, false, 118823, new Class[]{Long.TYPE, String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Error code 65537 additionally prompts reactivation with the message
                            // as URL. Every error still toasts the original message.
                            if (mkeyErrorCode == 65537L) {
                                showReactivation(mkeyErrorMsg);
                            }
                            ToastUtil.showToast(AppProfile.getContext(), result.second);
                        }
                    });
                }
                myInfoHelper.check(QrCodeMobileGameLoginActivity.this, true);
            } else if (result.first == 1325) {
                // Code 1325 refreshes the one-time password using the manager's server time
                // offset, then toasts the message. Other codes are ignored.
                long serverTimeOffset = Sdks.compMKeySdk.mkeyManager().getServerTimeOffset();
                Sdks.compMKeySdk.otpLib().refreshOtp(serverTimeOffset);
                ToastUtil.showToast(AppProfile.getContext(), result.second);
            }
        }
    };

    /**
     * 引导用户重新激活
     */
    public void showReactivation(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 118756, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Skips the prompt when the activity is going away.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Sdks.compMKeySdk.reactivationShowPrompt(false, this, 4097, url);
    }

    /**
     * Receives a URL for extra token verification. It opens the URL in the web component and
     * finishes with RESULT_OK, so the caller treats this screen as done.
     */
    private Observer<String> mTokenVerifyObserver = (url) -> {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 118792, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            DialogMaker.dismissProgressDialog();
            WebComponentLaunchUtil.launch(this, url, "", true, false, false, false);
            setResult(RESULT_OK);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    };


    /**
     * Decodes the hint animation from assets. It plays only after a successful decode; a decode
     * error is printed and nothing is shown.
     */
    private void showRememberAccountTipSvga() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118763, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null == parser) {
            parser = new SVGAParser(this);
        }
        parser.decodeFromAssets(Util.d(""), new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                if (PatchProxy.proxy(new Object[]{videoItem}, this, changeQuickRedirect, false, 118810, new Class[]{SVGAVideoEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                mRememberAccountTipSvga.setImageDrawable(new SVGADrawable(videoItem, new SVGADynamicEntity()));
                mRememberAccountTipSvga.setClearsAfterStop(true);
                // Loops -1 keeps the hint repeating until a tap or onDestroy stops it.
                mRememberAccountTipSvga.setLoops(-1);
                mRememberAccountTipSvga.setVisibility(View.VISIBLE);
                mRememberAccountTipSvga.startAnimation();
                // Records the showing as soon as playback starts, so isRememberSvgaShowEver keeps
                // it from playing again for this user.
                updateRememberSvgaRecord();
            }

            @Override
            public void onError(Exception e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 118811, new Class[]{Exception.class}, Void.TYPE).isSupported) {
                    return;
                }
                e.printStackTrace();
            }
        });
    }

    /**
     * Applies a remember state to the icon and bubble. The tip bubble shows only when checking
     * comes from a user tap; unchecking always hides it.
     */
    private void updateRememberAccountView(boolean isSelected, boolean showTip) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSelected ? (byte) 1 : (byte) 0), new Byte(showTip ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 118767, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mRememberIv.setSelected(isSelected);
        if (isSelected) {
            mRememberIv.setImageResource(R.drawable.ic_qrcode_remember_account_selected);
            if (showTip) {
                mRememberTipLayout.setVisibility(View.VISIBLE);
            } else {
                mRememberTipLayout.setVisibility(View.GONE);
            }
        } else {
            mRememberTipLayout.setVisibility(View.GONE);
            mRememberIv.setImageResource(R.drawable.ic_qrcode_remember_account_unselected);
        }
    }

    /**
     * True once any non-empty value is stored under the per-user key. Without a home repo it
     * returns false, so the hint may play again.
     */
    private boolean isRememberSvgaShowEver() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118764, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        HomeRepo helper = RepoHelper.getHomeRepo();
        if (helper != null) {
            String answer = helper.querySettingBlock(getRememberSvgaKey());
            return !TextUtils.isEmpty(answer);
        }
        return false;
    }

    private void updateRememberSvgaRecord() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118765, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Writes a value under the key. With no home repo, nothing is recorded.
        HomeRepo helper = RepoHelper.getHomeRepo();
        if (helper != null) {
            helper.updateSettingBlock(getRememberSvgaKey(), Util.d(""));
        }
    }

    /**
     * Re-adds the current default account after its token was rejected. The result arrives as
     * REQ_LOGIN_TOKEN.
     */
    private void startAddAccount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118770, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AuthEntity account = mViewModel.getAccount().getValue();
        Intent addAccount = new Intent();
        addAccount.setComponent(new ComponentName(this, Util.d("")));
        addAccount.putExtra(Util.d(""), account);
        addAccount.putExtra(Util.d(""), false);
        startActivityForResult(addAccount, REQ_LOGIN_TOKEN);
    }

    /**
     * Same as startAddAccount() but for an account looked up by name after picking from the
     * account list.
     */
    private void startAddAccount(AuthEntity auth) {
        if (PatchProxy.proxy(new Object[]{auth}, this, changeQuickRedirect, false, 118771, new Class[]{AuthEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(this, Util.d("")));
        intent.putExtra(Util.d(""), auth);
        intent.putExtra(Util.d(""), false);
        startActivityForResult(intent, REQ_LOGIN_TOKEN);
    }

    private void startSelectAccount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118773, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Logs the switch click before opening the picker.
        ScanRecommendDmLog.clkAccountSwitch(PageUtils.findPageId(this));
        Intent intent = new Intent(this, Sdks.serviceAccountSdk.ui().getSelectAccountActivityClass());
        intent.putExtra(Util.d(""), false);
        startActivityForResult(intent, REQ_SELECT_ACCOUNT);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 118775, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picker or add-account results do nothing for the first two request codes, and
        // the screen stays as it was.
        if (requestCode == REQ_SELECT_ACCOUNT && resultCode != RESULT_CANCELED) {
            AuthEntity auth = data.getParcelableExtra(Util.d(""));
            if (auth != null) {
                // A picked account using mobile password login is first looked up by name in the
                // auth repository. If it is found, it must be re-added; if not, the login proceeds
                // by account name.
                if (Sdks.serviceAccountSdk.phoneLoginHelper().isMobilePwdLogin(auth.getPhoneLoginType())) {
                    mViewModel.getAuthRepo().getAccountByAccountName(auth.getAccount()).observe(QrCodeMobileGameLoginActivity.this, new Observer<AuthEntity>() {
                                public void onChanged(AuthEntity anEntity) {
                                    if (PatchProxy.proxy(new Object[]{anEntity}, this, changeQuickRedirect, false, 118812, new Class[]{AuthEntity.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    if (anEntity != null) {
                                        ToastUtil.showToast(AppProfile.getContext(), AppProfile.getContext().getString(R.string.qrcode_mobile_game_login_activity_account_information_has_expired__please_re_verify_it_));
                                        startAddAccount(anEntity);
                                    } else {
                                        DialogMaker.showLoadingDialog(QrCodeMobileGameLoginActivity.this);
                                        mViewModel.loginSelectedAccount(auth.getAccount(), QrCodeMobileGameLoginActivity.this, isRememberAccount());
                                    }
                                }
                            }
                    );
                } else {
                    // Other picked accounts log in straight away, with the loading dialog that
                    // mLoginStateObserver later dismisses.
                    DialogMaker.showLoadingDialog(QrCodeMobileGameLoginActivity.this);
                    mViewModel.loginSelectedAccount(auth.getAccount(), QrCodeMobileGameLoginActivity.this, isRememberAccount());
                }
            }
        } else if (requestCode == REQ_LOGIN_TOKEN && resultCode != RESULT_CANCELED) {
            DialogMaker.showLoadingDialog(this);
            // A newly added account logs in with the current remember choice. The outcome arrives
            // in mLoginStateObserver.
            mViewModel.loginNewAddAccount(QrCodeMobileGameLoginActivity.this, isRememberAccount());
        } else if (requestCode == REQ_ADD_ACCOUNT_BY_OTHER_WAY) {
            // For the expired-account flow any result other than RESULT_OK closes this screen,
            // since the shown account cannot be used.
            if (resultCode != Activity.RESULT_OK) {
                finish();
            } else {
                DialogMaker.showLoadingDialog(this);
                mViewModel.loginNewAddAccount(QrCodeMobileGameLoginActivity.this, isRememberAccount());
            }
        }

    }
}
