/*
 * Builds the app's settings screen and routes each row to its sub-screen, web page or logout flow.
 * onCreate inflates the data-bound layout, init wires every row to one click listener and sets
 * each row's first visibility from login state, channel, admin role and auth type, and
 * subscribeToViewModel reacts to SettingViewModel LiveData for the card, address-manager and
 * personal-info rows. Every row click funnels into onClickStrict, which dispatches by view id.
 * Login changes arrive through onAuth and onUnAuth and re-apply visibility through updateView.
 * EventBus events drive the cache-clear spinner, logout and personal-info refresh, and
 * onActivityResult handles returns from teen mode, the feedback login and request code 1.
 */
package com.netease.gl.compsetting.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.blankj.utilcode.util.AppUtils;
import com.netease.gl.compsetting.Sdks;
import com.netease.gl.compsetting.adapter.SandboxGameInfo;
import com.netease.gl.compsetting.log.TeenModeLogHelper;
import com.netease.gl.compsetting.utils.TeenModeInterceptor;
import com.netease.gl.compsetting.viewmodel.SettingViewModel;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.ActionSheetDialog;
import com.netease.gl.glbase.storage.GLCacheCleaner;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.glbase.util.file.FileUtils;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.event.GodLikeRefreshEvent;
import com.netease.gl.service.base.helper.MarketChannelHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.helper.WebComponentLaunchUtil;
import com.netease.gl.service.base.helper.minor.MinorHelper;
import com.netease.gl.service.sandbox.model.VirtualAppInfo;
import com.netease.gl.serviceaccount.account.intent.AccountManagerIntentBuilder;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceaccount.constant.UserAgreementUrls;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceaccount.event.SettingLogoutEvent;
import com.netease.gl.serviceaccount.model.AuthType;
import com.netease.gl.serviceaccount.repo.AuthRepo;
import com.netease.gl.serviceadmin.admin.model.AppAdmin;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicegamecenter.event.ClearCacheEvent;
import com.netease.gl.servicenet.constant.AppCode;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.setting.R;
import com.netease.gl.setting.databinding.ActivitySettingsBinding;
import com.netease.ps.widget.ViewUtils;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingsActivity extends GLActivity {

    private static final String TAG = "";
    /**
     * Static, so it is shared by all instances; observeFeedbackConfig sets it when the server
     * entry's content matches a fixed marker, and openFeedbackPage reads it to decide whether
     * login comes first.
     */
    private static boolean isNeedLoginBeforeFeedback = false;
    public static final String BJK_URL = "";
    private ActivitySettingsBinding mBinding;
    private SettingViewModel settingVM;
    /**
     * Drives the cache spinner: true shows the loading animation and hides the size text, false
     * reverses that and recomputes the size through the observer set up in init.
     */
    private MutableLiveData<Boolean> isClearing = new MutableLiveData<>();
    private Animation animation;
    /**
     * Request code passed to TeenModeActivity and matched again in onActivityResult.
     */
    public static final int REQUEST_CODE_TEEM_MODE = 10011;
    /**
     * Snapshot of minor mode taken just before the teen mode screen opens, so onActivityResult can
     * tell a switch from off to on apart from other outcomes.
     */
    private boolean isEnabledTeenMode = false;

    private static final String FEEDBACK_URL_TEST = "";
    private static final String FEEDBACK_URL = "";
    /**
     * Default chosen once at class load from the build config's test flag; observeFeedbackConfig
     * can replace it, and because the field is static the replacement outlives this activity
     * instance.
     */
    private static String sFeedbackUrl = Sdks.getServiceBaseSdk().buildConfigHelper().isTest() ? StringDecrept.de("") : StringDecrept.de("");

    /**
     * One listener instance shared by every clickable row; it forwards to onClickStrict, which
     * picks the action from the view id.
     */
    private final ViewUtils.OnUnShiveringClickListener onUnShiveringClickListener = new ViewUtils.OnUnShiveringClickListener() {
        @Override
        public void onUnShiveringClick(View v) {
            onClickStrict(v);
        }
    };

    /**
     * Resolved once at class load and opened as-is by the third-party share row.
     */
    private static final String sPersonalInfoThirdShareUrl = UserAgreementUrls.getThirdSdkIntroUrl();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the three @Subscribe onEvent handlers; the matching unregister in onDestroy
        // keeps EventBus from calling into a destroyed activity.
        EventbusUtil.register(this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_settings);
        mBinding.toolbar.setNavigationIcon(R.drawable.ic_back);
        mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow reports RESULT_CANCELED to whoever started this screen for a
                // result.
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });
        // init must run first: it assigns settingVM, which subscribeToViewModel dereferences right
        // away.
        init();
        subscribeToViewModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventbusUtil.unregister(this);
    }

    private void init() {
        animation = AnimationUtils.loadAnimation(this, R.anim.an_feed_following);
        updateAdminChargeEntry();
        checkCache();
        // Message and blacklist rows are shown to logged-in users only; updateView applies the
        // same rule again after login state changes.
        this.mBinding.rlMessage.setVisibility(isAuth ? View.VISIBLE : View.GONE);
        this.mBinding.rlBlacklist.setVisibility(isAuth ? View.VISIBLE : View.GONE);
        this.mBinding.rlMessage.setOnClickListener(onUnShiveringClickListener);
        this.mBinding.rlCommon.setOnClickListener(onUnShiveringClickListener);
        this.mBinding.about.setOnClickListener(onUnShiveringClickListener);
        this.mBinding.unauth.setOnClickListener(onUnShiveringClickListener);
        this.mBinding.rlChatSetting.setOnClickListener(onUnShiveringClickListener);
        this.mBinding.rlCache.setOnClickListener(onUnShiveringClickListener);
        this.mBinding.rlPrivacy.setOnClickListener(onUnShiveringClickListener);
        this.mBinding.rlGameCardManage.setOnClickListener(onUnShiveringClickListener);
        this.mBinding.rlQuestion.setOnClickListener(onUnShiveringClickListener);
        this.mBinding.rlBlacklist.setOnClickListener(onUnShiveringClickListener);
        this.mBinding.rlAcountManage.setOnClickListener(onUnShiveringClickListener);
        this.mBinding.rlPunishCharge.setOnClickListener(onUnShiveringClickListener);
        this.mBinding.rlRegisteredRoleManage.setOnClickListener(onUnShiveringClickListener);
        this.mBinding.rlTeenMode.setOnClickListener(onUnShiveringClickListener);
        this.mBinding.rlCustomCard.setOnClickListener(onUnShiveringClickListener);
        this.mBinding.rlPersonalInfoCollectUse.setOnClickListener(onUnShiveringClickListener);
        this.mBinding.rlPersonalInfoThirdShare.setOnClickListener(onUnShiveringClickListener);
        this.mBinding.rlAddressManager.setOnClickListener(onUnShiveringClickListener);
        this.mBinding.rlRechargeSetting.setOnClickListener(onUnShiveringClickListener);
        this.mBinding.rlGameDownloadManage.setOnClickListener(onUnShiveringClickListener);

        // The game download row is hidden whenever MarketChannelHelper reports that this channel
        // hides the game center.
        if(!MarketChannelHelper.hideGameCenter(Util.d(""))){
            this.mBinding.rlGameDownloadManage.setVisibility(View.VISIBLE);
        }else {
            this.mBinding.rlGameDownloadManage.setVisibility(View.GONE);
        }

        // Bound to the activity lifecycle; when clearing ends (false) it calls checkCache again so
        // the label shows the size after clearing.
        isClearing.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean) {
                    mBinding.clearLoading.setVisibility(View.VISIBLE);
                    mBinding.tvCache.setVisibility(View.GONE);
                    mBinding.clearLoading.startAnimation(animation);
                } else {
                    mBinding.clearLoading.clearAnimation();
                    mBinding.clearLoading.setVisibility(View.GONE);
                    mBinding.tvCache.setVisibility(View.VISIBLE);
                    checkCache();
                }
            }

        });

        // The "new version" label appears only when the update SDK says its red dot should show
        // for the current update config.
        if (Sdks.getServiceUpdateSdk().checkShowRedDot(this, Sdks.getServiceUpdateSdk().getUpdateConfig())) {
            this.mBinding.tvNewVersion.setVisibility(View.VISIBLE);
        } else {
            this.mBinding.tvNewVersion.setVisibility(View.GONE);
        }
        this.mBinding.tvAbout.setText(getString(R.string.about, Sdks.getServiceBaseSdk().productHelper().getAppNameShort()));
        // observeFeedbackConfig on the next line needs settingVM, so it has to follow this
        // assignment.
        settingVM = getViewModel(SettingViewModel.class);
        observeFeedbackConfig();

        // Teen mode label reflects MinorHelper at creation; onActivityResult refreshes it after
        // the teen mode screen returns.
        boolean minorMode = MinorHelper.isMinorMode();
        mBinding.tvTeenModeStatus.setText(minorMode ? R.string.enabled : R.string.not_enabled);
        mBinding.tvTeenModeStatus.setVisibility(View.VISIBLE);

        initMobileEmailEntry();
    }

    /**
     * The do/while(false) works as a block that can be left with break: any failed check (not
     * logged in, no repo, no entity, not a mobile login) falls through to hide the row, and only
     * the success path returns early. Called from init and updateView, so the row follows login
     * changes.
     */
    private void initMobileEmailEntry() {
        do {
            if (!isAuth) {
                break;
            }
            AuthRepo authRepo = RepoHelper.getAuthRepo();
            if (authRepo == null) {
                break;
            }
            AuthEntity authEntity = authRepo.getLoggedInEntity();
            if (authEntity == null || authEntity.getAuthType() != AuthType.Mobile.getRaw()) {
                break;
            }
            // 手机号登录用户才显示
            mBinding.rlMobileEmail.setVisibility(View.VISIBLE);
            mBinding.rlMobileEmail.setOnClickListener(onUnShiveringClickListener);
            // The helper may return no observable; then, or if the query errors, the red dot stays
            // hidden. The subscription is passed to addDispose.
            Observable<Boolean> observable = Sdks.getServiceUserSdk().mobileEmailRedDotHelper().query();
            if (observable != null) {
                addDispose(observable
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean show) throws Exception {
                                mBinding.viewMobileEmailRedDot.setVisibility(show ? View.VISIBLE : View.GONE);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                mBinding.viewMobileEmailRedDot.setVisibility(View.GONE);
                            }
                        }));
            } else {
                mBinding.viewMobileEmailRedDot.setVisibility(View.GONE);
            }
            return;
        } while (false);
        mBinding.rlMobileEmail.setVisibility(View.GONE);
    }

    /**
     * The red dot is hidden and cleared in the helper before any checks, so a tap clears it even
     * when no page opens because the repo or logged-in entity is missing.
     */
    private void jumpMobileEmailH5() {
        mBinding.viewMobileEmailRedDot.setVisibility(View.GONE);
        Sdks.getServiceUserSdk().mobileEmailRedDotHelper().clean();

        AuthRepo authRepo = RepoHelper.getAuthRepo();
        if (authRepo == null) {
            return;
        }
        AuthEntity authEntity = authRepo.getLoggedInEntity();
        if (authEntity != null) {
            String ursToken = authEntity.getUrsAuthedToken();
            String appId = Sdks.getServiceAccountSdk().URS().getAppId();
            // The URL is assembled from fixed segments with the URS token and app id inserted
            // as-is between them.
            String url = Util.d("") + ursToken + Util.d("") + appId + Util.d("");
            Sdks.getServiceH5().webLaunchUtil().launch(this, url);
        }
    }

    /**
     * Takes the first config item whose name equals the localized main_settings_activity_page_v2
     * string; only a match with a non-empty value overrides the feedback URL and login flag. A
     * null entity, an empty list or no match leaves the previous values in place.
     */
    private void observeFeedbackConfig() {
        settingVM.getAndUpdateFeedbackConfigFromNet().observe(this, new Observer<AppConfigEntity>() {
            @Override
            public void onChanged(@Nullable AppConfigEntity appConfigEntity) {
                if (appConfigEntity == null || appConfigEntity.getItemList() == null || appConfigEntity.getItemList().isEmpty()) {
                    return;
                }
                AppConfigEntity feedbackConfig = null;
                for (AppConfigEntity differentPage : appConfigEntity.getItemList()) {
                    if (TextUtils.equals(differentPage.name, ContextProvider.getGlobalContext().getString(R.string.main_settings_activity_page_v2))) {
                        feedbackConfig = differentPage;
                        break;
                    }
                }
                if (feedbackConfig != null && !TextUtils.isEmpty(feedbackConfig.value)) {
                    sFeedbackUrl = feedbackConfig.value;
                    isNeedLoginBeforeFeedback = TextUtils.equals(feedbackConfig.content, Util.d(""));
                }
            }
        });
    }

    /**
     * A logged-out user is sent to login; a logged-in user opens the account manager with mkey
     * enabled and the light dialog style turned off.
     */
    public void rlAccountManager() {
        if (!isAuth) {
            Sdks.getServiceAccountSdk().ui().startLogin(LoginIntentBuilder.with(this));
        } else {
            Sdks.getServiceAccountSdk().ui().startAccountManager(
                    AccountManagerIntentBuilder.with(this)
                            .setMkeyEnable(true)
                            .setLightDialog(false)
            );

        }
    }

    /**
     * Each branch matches one row id; several branches go ahead only when checkAuthState(false)
     * returns true.
     */
    public void onClickStrict(View v) {
        int id = v.getId();
        if (id == R.id.rl_message) {
            PushSettingActivity.start(this);
        } else if (id == R.id.about) {
            AboutActivity.start(this);
        } else if (id == R.id.unauth) {
            // The teen mode interceptor can take over the logout tap; when it returns true the
            // confirmation dialog is not shown.
            if (TeenModeInterceptor.INSTANCE.processLogoutIntercept(this)) {
                return;
            }
            unauth();
        } else if (id == R.id.rl_cache) {
            StorageManageActivity.start(this);
        } else if (id == R.id.rl_chat_setting) {
            ChatSettingActivityKt.Companion.startChatSettingActivity(this);
        } else if (id == R.id.rl_privacy) {
            Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""));
            PrivacySettingActivity.start(this);
        } else if (id == R.id.rl_common) {
            CommonSettingActivity.start(this);
        } else if (id == R.id.rl_question) {
            openFeedbackPage();
        } else if (id == R.id.rl_blacklist) {
            BlacklistActivity.start(this);
            Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""));
        } else if (id == R.id.rl_acount_manage) {
            rlAccountManager();
        } else if (id == R.id.rl_teen_mode) {
            TeenModeLogHelper.clk_settings_teenager_mode();
            // The state is captured before leaving so the result handler can compare old and new
            // minor mode.
            isEnabledTeenMode = MinorHelper.isMinorMode();
            TeenModeActivity.startForResult(this, REQUEST_CODE_TEEM_MODE);
        } else if (id == R.id.rl_punish_charge) {
            Sdks.getCompFeedSdk().startAdminActivity(this);
        } else if (id == R.id.rl_registered_role_manage) {
            RegisteredRoleManageActivity.launch(this);
        } else if (id == R.id.rl_custom_card) {
            // The red dot is cleared and recorded as clicked before the auth check, so the tap
            // clears it even when the card center does not open.
            if (mBinding.viewCardRedDot.getVisibility() == View.VISIBLE) {
                settingVM.setRedDotClicked();
                mBinding.viewCardRedDot.setVisibility(View.GONE);
            }
            if (checkAuthState(false)) {
                Sdks.getCompFeedSdk().logClkPersonalDecoration();
                Sdks.getCompFeedSdk().launchCardCenter(this);
            }
        } else if (id == R.id.rl_game_card_manage) {
            if (checkAuthState(false)) {
                GameCardManageActivity.Companion.start(this);
                //打点
                Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""));
            }
        } else if (id == R.id.rl_personal_info_collect_use) {
            if (checkAuthState(false)) {
                // The URL arrives later through the getPersonalInfoCollectUseUrl observer in
                // subscribeToViewModel, which opens the page.
                settingVM.checkPersonalInfoWithAuth();
            }
        } else if (id == R.id.rl_personal_info_third_share) {
            Sdks.getServiceH5().webLaunchUtil().launch(this, sPersonalInfoThirdShareUrl, "", true, true, false);
        } else if (id == R.id.rl_address_manager) {
            if (checkAuthState(false)) {
                try {
                    // The tag holds the URL stored by the address-manager observer; if no tag was
                    // set, toString throws and the catch turns the tap into a no-op.
                    WebComponentLaunchUtil.launch(this, v.getTag().toString());
                } catch (Exception e) {

                }
            }
        } else if (id == R.id.rl_recharge_setting) {
            if (checkAuthState(false)) {
                Sdks.getCompMkeySdk().getRechargeHelper().openRechargeSettingPage(this);
            }
        } else if (id == R.id.rl_game_download_manage) {
            GameDownloadUpdateSettingActivity.start(this);
            Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""));
        } else if (id == R.id.rl_mobile_email) {
            jumpMobileEmailH5();
            Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""));
        }
    }

    /**
     * Shows the confirm sheet and logs out only on confirmation. Minor mode is read before and
     * after unAuth: if logout changed it, the whole app relaunches; otherwise a named component is
     * started with CLEAR_TOP and SINGLE_TOP to bring an existing instance forward. Also reached
     * through SettingLogoutEvent.
     */
    private void unauth() {
        showUnauthDialog(this).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean agreed) {
                if (agreed) {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.see_you_again));
                    // Must be read before unAuth runs, or the comparison could never detect a
                    // change.
                    boolean oldMode = MinorHelper.isMinorMode();
                    getDefaultViewModel().getAuthRepo().unAuth();
                    boolean newMode = MinorHelper.isMinorMode();
                    if (oldMode != newMode) {
                        //青少年模式变化
                        AppUtils.relaunchApp(true);
                    } else {
                        try {
                            Intent intent = new Intent();
                            ComponentName name = new ComponentName(SettingsActivity.this, Util.d(""));
                            intent.setComponent(name);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns LiveData that gets true for action 1 (confirm) and false for action 0 (cancel), both
     * sent with postValue, so delivery happens asynchronously on the main thread. If the sheet is
     * closed without picking an action, nothing is posted and the observer never fires.
     */
    private static LiveData<Boolean> showUnauthDialog(final Context context) {
        final MutableLiveData<Boolean> result = new MutableLiveData<>();
        ActionSheetDialog dialog = new ActionSheetDialog(context);
        dialog.addAction(1, context.getString(R.string.sure_unauth), R.color.themeColorPrimary);
        dialog.addAction(0, context.getString(R.string.cancel));
        dialog.setOnItemClickListener(new OnItemClickListener<ActionSheetDialog.ActionItem>() {
            @Override
            public boolean onLongClick(View view, int idx, ActionSheetDialog.ActionItem item) {
                return false;
            }

            @Override
            public void onClick(View view, int idx, ActionSheetDialog.ActionItem item) {
                switch (item.action) {
                    case 1:
                        dialog.dismiss();
                        result.postValue(true);
                        break;
                    case 0:
                        dialog.dismiss();
                        result.postValue(false);
                        break;
                }
            }
        });
        dialog.show();
        return result;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    /**
     * Starts the card and address config checks, then observes the results. For the custom card, a
     * null entity hides both tip and red dot; a non-null one shows the tip only for a non-empty
     * value and the dot only when the view model asks for it, and never hides either.
     */
    private void subscribeToViewModel() {
        settingVM.checkCustomCardConfig();
        settingVM.checkAddressManagerConfig();
        settingVM.getCustomCardConfig().observe(this, entity -> {
            if (entity == null) {
                mBinding.tvCardBgTip.setVisibility(View.GONE);
                mBinding.viewCardRedDot.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(entity.value)) {
                    mBinding.tvCardBgTip.setVisibility(View.VISIBLE);
                    mBinding.tvCardBgTip.setText(entity.value);
                }
                if (settingVM.isShowCustomCardRedDot()) {
                    mBinding.viewCardRedDot.setVisibility(View.VISIBLE);
                }
            }
        });

        // Any non-empty URL posted here, from either the tap path or checkPersonalInfoSimply,
        // opens the web page at once.
        settingVM.getPersonalInfoCollectUseUrl().observe(this, url -> {
            if (!TextUtils.isEmpty(url)) {
                Sdks.getServiceH5().webLaunchUtil().launch(this, url, "", true, true, false);
            }
        });

        // The address row is visible only for a non-empty value; that value becomes the row's tag
        // for the click handler, and a non-empty content replaces the row label.
        settingVM.getAddressManagerConfig().observe(this, entity -> {
            if (entity != null && !TextUtils.isEmpty(entity.value)) {
                mBinding.rlAddressManager.setVisibility(View.VISIBLE);
                mBinding.rlAddressManager.setTag(entity.value);
                if (!TextUtils.isEmpty(entity.content)) {
                    mBinding.tvAddressManager.setText(entity.content);
                }
            } else {
                mBinding.rlAddressManager.setVisibility(View.GONE);
            }
        });
    }

    /**
     * When the server config requires login and nobody is logged in, login starts with request
     * code 0x5b, and onActivityResult calls this method again on RESULT_OK. Otherwise the event is
     * tracked and the current sFeedbackUrl opens.
     */
    private void openFeedbackPage() {
        if (isNeedLoginBeforeFeedback && !RepoHelper.isLogined()) {
            LoginIntentBuilder intentBuilder = LoginIntentBuilder.with(this);
            Sdks.getServiceAccountSdk().ui().startLoginForResult(intentBuilder, 0x5b);
            return;
        }
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""));
        Sdks.getServiceH5().webLaunchUtil().launch(this, sFeedbackUrl, "", true, true, false);
    }

    @Override
    public void onAuth() {
        super.onAuth();
        updateView();
    }

    @Override
    public void onUnAuth() {
        super.onUnAuth();
        // Only logout hides the logout row; onAuth does not show it again here.
        this.mBinding.unauth.setVisibility(View.GONE);
        updateView();
    }

    /**
     * Re-applies login-dependent visibility. Custom card and game card rows are always shown, and
     * the recharge row appears only for a logged-in entity whose auth type is AuthType.URS.
     */
    private void updateView() {
        this.mBinding.rlMessage.setVisibility(isAuth ? View.VISIBLE : View.GONE);
        this.mBinding.rlBlacklist.setVisibility(isAuth ? View.VISIBLE : View.GONE);
        this.mBinding.rlChatSetting.setVisibility(isAuth ? View.VISIBLE : View.GONE);
        this.mBinding.rlRegisteredRoleManage.setVisibility(isAuth ? View.VISIBLE : View.GONE);
        this.mBinding.rlPrivacy.setVisibility(isAuth ? View.VISIBLE : View.GONE);
        this.mBinding.rlCustomCard.setVisibility(View.VISIBLE);
        this.mBinding.rlGameCardManage.setVisibility(View.VISIBLE);
        updateAdminChargeEntry();
        if (isAuth) {
            AuthEntity loggedInEntity = getDefaultViewModel().getAuthRepo().getLoggedInEntity();
            if (loggedInEntity != null && loggedInEntity.getAuthType() == AuthType.URS.getRaw()) {
                this.mBinding.rlRechargeSetting.setVisibility(View.VISIBLE);
            } else {
                this.mBinding.rlRechargeSetting.setVisibility(View.GONE);
            }
        } else {
            this.mBinding.rlRechargeSetting.setVisibility(View.GONE);
        }
        initMobileEmailEntry();
    }

    /**
     * The punish-charge row needs a logged-in user whose AppAdmin is an official or square admin;
     * every other case, including a null admin, hides it.
     */
    private void updateAdminChargeEntry() {
        if (isAuth) {
            AppAdmin appAdmin = settingVM.getAppAdmin();
            if (appAdmin != null && (appAdmin.isOfficialAdmin() || appAdmin.isSquareAdmin())) {
                this.mBinding.rlPunishCharge.setVisibility(View.VISIBLE);
                return;
            }
        }
        this.mBinding.rlPunishCharge.setVisibility(View.GONE);
    }

    /**
     * Adds up bytes on an IO thread and shows the formatted total on the main thread. The cleaner
     * reports megabytes, so multiplying by 1024 twice gives bytes, for example 1.5 MB becomes
     * 1,572,864. The game directory size and each installed sandbox app's file size go into the
     * same total, and null entries in the app list are skipped.
     */
    public void checkCache() {
        addDispose(Observable.create(new ObservableOnSubscribe<Double>() {
            @Override
            public void subscribe(ObservableEmitter<Double> emitter) throws Exception {
                double cache = GLCacheCleaner.instant().cacheSizeMb() * 1024.0 * 1024;
                File dir = new File(GodLikeTargetDirCreatorHelper.INSTANCE.getGameDir(AppProfile.getContext()));
                cache += FileUtil.getFolderSizeBit(dir);
                List<VirtualAppInfo> apps = Sdks.getServiceSandboxSdk().getAllInstalledPackage(SettingsActivity.this);
                if (!CollectionUtil.isEmpty(apps)) {
                    for (VirtualAppInfo app : apps) {
                        if (app != null) {
                            cache += FileUtils.getFileSize(app.getPath());
                        }
                    }
                }
                emitter.onNext(cache);
                emitter.onComplete();
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Double>() {
                    @Override
                    public void accept(Double size) throws Exception {
                        if (size != null) {
                            // SandboxGameInfo.formatFileSize turns the raw total into the text
                            // shown in the cache row.
                            mBinding.tvCache.setText(SandboxGameInfo.formatFileSize(size));
                        }
                    }
                }));
    }

    /**
     * Deletes nothing itself; it shows the spinner for 2500 ms, then sets isClearing to false, and
     * the observer in init then recomputes the size. Triggered by ClearCacheEvent.
     */
    public void clearCache() {
        isClearing.setValue(true);
        mBinding.clearLoading.postDelayed(new Runnable() {
            @Override
            public void run() {
                isClearing.setValue(false);
            }
        }, 2500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClearCacheEvent event) {
        clearCache();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SettingLogoutEvent event) {
        unauth();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GodLikeRefreshEvent event) {
        // Personal info is refreshed only when the event asks for that list and the user is logged
        // in.
        if (event != null && event.updatePersonalInfoList && isAuth) {
            settingVM.checkPersonalInfoSimply();
        }
    }

    /**
     * Only an INVALID_TOKEN result is handed to the login-invalid helper; null results and all
     * other codes are ignored.
     */
    private void checkGodlikeToken() {
        settingVM.checkGodlikeAuthToken().observe(this, new Observer<GLProtoResult>() {
            @Override
            public void onChanged(@Nullable GLProtoResult result) {
                if (result != null) {
                    if (result.getCode() == AppCode.INVALID_TOKEN.getCode()) {
                        Sdks.getServiceAccountSdk().loginInvalidHelper().handle();
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 leads to a token check whose result is handled by checkGodlikeToken.
        if (requestCode == 1) {
            checkGodlikeToken();
        } else if (requestCode == REQUEST_CODE_TEEM_MODE) {
            boolean minorMode = MinorHelper.isMinorMode();
            // Only a switch from off (snapshot) to on (now) starts the named component with the
            // extra; turning teen mode off or leaving it unchanged does not. The status label is
            // refreshed in every case.
            if (minorMode && !isEnabledTeenMode) {
                try {
                    Intent intent = new Intent();
                    ComponentName name = new ComponentName(this, Util.d(""));
                    intent.setComponent(name);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra(Util.d(""), Util.d(""));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mBinding.tvTeenModeStatus.setText(MinorHelper.isMinorMode() ? R.string.enabled : R.string.not_enabled);
        } else if (requestCode == 0x5b && resultCode == Activity.RESULT_OK) {
            openFeedbackPage();
        }
    }

}
