/*
 * Shows one game's safe-mode lock for a chosen account and lets the user turn it on or off. If the
 * shared auth state is not authenticated at creation, the login screen opens first. onAuth then
 * runs a one-time chain: restore the account saved for this game id, wire the views and LiveData
 * observers, and verify. verify checks the account type and key activation, then asks whether the
 * account is bound; a bound account leads to a lock status query that sets the switch. Moving the
 * switch stores the wanted action in mLockAction and checks the secure phone; phone verification
 * then triggers lockGame or unLockGame, whose observer updates mCurrentLockStatus.
 */
package com.netease.mkey.gl.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.widget.load.ILoadWidget;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.RegexUtils;
import com.netease.gl.glbase.util.ToolbarHelper;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.mkey.util.SharedPrefStorage;
import com.netease.gl.mkey.util.Utils;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceaccount.event.LoginActionEvent;
import com.netease.gl.serviceaccount.model.AuthType;
import com.netease.gl.serviceaccount.proto.auth.GLAuthState;
import com.netease.gl.servicenet.constant.AppCode;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicewallet.model.GameLockQueryResult;
import com.netease.gl.servicewallet.model.VerifyBindPhoneResult;
import com.netease.mkey.MkeyManager;
import com.netease.mkey.R;
import com.netease.mkey.activity.StarterForGLActivity;
import com.netease.mkey.component.Sdks;
import com.netease.mkey.core.DataStructure;
import com.netease.mkey.core.MyInfoStore;
import com.netease.mkey.databinding.ActivityGameSafeModelBinding;
import com.netease.mkey.gl.activity.vm.GameSafeModelActivityVM;

import tracking.ViewClickTracker;

/**
 * 游戏安全模式页
 *
 */

public class GameSafeModelActivity extends GameSafeModelActivityVM {

    /**
     * Log tag, used when reading the logged-in account throws.
     */
    public static final String TAG = "GameSafeModelActivity";

    /**
     * Intent extra keys filled by start and read in initData; the game id also becomes the suffix
     * of the per-game storage keys.
     */
    public static final String EXTRA_GAME_ID = "extraGameId";
    public static final String EXTRA_GAME_NAME = "extraGameName";

    /**
     * Request codes for startActivityForResult, matched in onActivityResult; the two other codes
     * handled there, 4097 and 4102, are written inline in the dialog handlers.
     */
    private static final int ACTIVITY_SELECT_ACCOUNT = 0;
    private static final int ACTIVITY_VERIFY_URS = 10;
    private static final int ACTIVITY_VERIFY_MOBILE = 11;
    private static final int ACTIVITY_LOGIN = 12;

    /**
     * Created in onCreate; every view access below goes through it.
     */
    private ActivityGameSafeModelBinding mBinding;
    /**
     * Account the page works on; set by updateUrs and reloaded after URS re-verification, and its
     * account, id and token feed every request.
     */
    private AuthEntity authEntity;

    private String gameId;
    private String gameName;

    /**
     * Last lock state confirmed by the server, 1 on and 0 off; the switch listener compares
     * against it, and resetSwitch redraws the switch from it after a failed or cancelled step.
     */
    private int mCurrentLockStatus;
    /**
     * Action waiting for phone verification, 1 lock and 0 unlock; -1 means none, and it returns to
     * -1 only after a successful verification has sent the request.
     */
    private int mLockAction = -1;

    /**
     * Set when the user leaves to set up a secure phone, so that onResume repeats the phone check
     * once on return.
     */
    private boolean isFromAccountSafetyCenter = false;

    private SharedPrefStorage storage;

    //是否已经初始化完成
    private boolean isInitialized = false;

    /**
     * Marks a pending URS re-verification: true when opened from a switch action, false when
     * opened from the lock status query, null when none is pending, in which case that request
     * code's result is ignored.
     */
    private Boolean isFromOperation = null;

    /**
     * One dialog reused by all three alert builders; each builder fills its content again before
     * showing it.
     */
    private CommonDialog mTipDialog;

    /**
     * Opens the page for one game; gameName is also used as the prefix of the toolbar title.
     */
    public static void start(Context context, String gameId, String gameName) {
        Intent intent = new Intent(context, GameSafeModelActivity.class);
        intent.putExtra(EXTRA_GAME_ID, gameId);
        intent.putExtra(EXTRA_GAME_NAME, gameName);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is bound first because the click listener below and all later view updates
        // need mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_game_safe_model);

        // Tapping the account row opens the account picker, even before initialization has
        // finished.
        mBinding.layoutUrs.setOnClickListener((view) -> {
                ViewClickTracker.trackClick(view);
                clickToSelectUrs();
        });

        // Reads the auth state synchronously; when it is missing or not Auth, login starts under
        // ACTIVITY_LOGIN, and any result other than RESULT_OK closes the page. Initialization
        // itself waits for onAuth.
        GLAuthState authState = RepoHelper.getAuthRepo().getAuthState().getValue();
        if (authState == null || authState.getState() != GLAuthState.State.Auth) {
            Sdks.serviceAccountSdk.ui().startLoginForResult(
                    LoginIntentBuilder.with(this),
                    ACTIVITY_LOGIN
            );
        }
    }

    @Override
    public void onBackPressed() {
        // Dismisses any loading dialog before finishing; the toolbar, the dialogs' cancel buttons,
        // a null bind status and cancelled steps all leave the page through here.
        DialogMaker.dismissProgressDialog();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the request so that later resumes do not repeat the phone
        // check.
        if (isFromAccountSafetyCenter) {
            isFromAccountSafetyCenter = false;
            verifySafeMobile();
        }
    }

    @Override
    public void onAuth() {
        // init guards itself with isInitialized, so repeated auth callbacks neither rebuild the
        // page nor register the observers twice.
        init();
    }

    /**
     * Returns the logged-in account or null; an exception from the repository is logged and
     * swallowed, and callers treat null as having no account.
     */
    private AuthEntity getCurrentLoginEntity() {
        AuthEntity entity = null;
        try {
            entity = viewModel.getGlobalRepos().getAuthRepo().getLoggedInEntity();
        } catch (Exception e) {
            LogUtil.e(TAG, "when get logged in entity get a error : " + e.getMessage());
        }
        return entity;
    }

    private void init() {
        // Order matters: initData sets gameId and authEntity, initView needs gameName for the
        // title, and the observers must be registered before verify sends the first request.
        if (!isInitialized) {
            isInitialized = true;
            initData();
            initView();
            initObserver();
            verify();
        }
    }

    private void initData() {
        // Storage must exist before updateUrs, which reads or clears the per-game keys through it.
        storage = new SharedPrefStorage(this);

        String mainAccount = "";
        String account = "";
        // Saved choices are stored per game; for game id 123 the keys are
        // safe_mode_main_account_123 and safe_mode_account_123. When either value is empty,
        // updateUrs falls back to the logged-in account.
        if (getIntent() != null) {
            Intent intent = getIntent();
            gameId = intent.getStringExtra(EXTRA_GAME_ID);
            gameName = intent.getStringExtra(EXTRA_GAME_NAME);
            mainAccount = storage.getString("safe_mode_main_account_" + gameId);
            account = storage.getString("safe_mode_account_" + gameId);
        }

        // false, so restoring the saved choice does not write it back to storage.
        updateUrs(mainAccount, account, false);

    }

    private void initObserver() {
        // Each observer handles one step: bind status, secure phone check, lock status query, and
        // the lock or unlock result.
        viewModel.observeIsUrsBound().observe(this, mUrsBindStatusObserver);
        viewModel.observeSafeMobileResult().observe(this, mSafeMobileObserver);
        viewModel.observeLockStatusResult().observe(this, mLockStatusResultObserver);
        viewModel.observeLockActionResult().observe(this, mLockActionResultObserver);
    }

    private void initView() {
        mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                onBackPressed();
            }
        });

        //标题居中并设置标题内容
        ToolbarHelper.layoutTitleCenter(this, mBinding.toolbar, gameName + ContextProvider.getGlobalContext().getString(R.string.main_game_safe_model_activity_safe_mode));

        // Fires for user drags and also for setChecked in updateSwitchView; those programmatic
        // calls always match mCurrentLockStatus, so the comparisons ignore them. Example: status 0
        // and the user slides on, so isChecked is true and 0 != 1; mLockAction becomes 1 and the
        // phone check starts.
        mBinding.switcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ViewClickTracker.trackClick(buttonView);
                if (isChecked && mCurrentLockStatus != 1) {
                    mLockAction = 1;
                    verifySafeMobile();
                } else if (!isChecked && mCurrentLockStatus != 0) {
                    mLockAction = 0;
                    verifySafeMobile();
                }
            }
        });

        // State ids follow the table above showResultView: 16 is no network and 8 is system busy,
        // and both offer a refresh action. verify replaces the empty text according to the account
        // type.
        mBinding.layoutDefault.putStateText(16, ContextProvider.getGlobalContext().getString(R.string.main_game_safe_model_activity_no_network__please_open_network_connection));
        mBinding.layoutDefault.putStateText(8, ContextProvider.getGlobalContext().getString(R.string.main_game_safe_model_activity_the_system_is_busy__please_try_again_));
        mBinding.layoutDefault.putActionText(16, ContextProvider.getGlobalContext().getString(R.string.main_game_safe_model_activity_refresh));
        mBinding.layoutDefault.putActionText(8, ContextProvider.getGlobalContext().getString(R.string.main_game_safe_model_activity_refresh));
        mBinding.layoutDefault.setEmptyText(ContextProvider.getGlobalContext().getString(R.string.main_game_safe_model_activity_this_game_does_not_support_mobile_account__please_switch_to_email_account_));
        // Refresh restarts the whole chain from verify, not only the request that failed.
        mBinding.layoutDefault.setOnActionClickedListener(new ILoadWidget.OnActionClickedListener() {
            @Override
            public void onActionClicked(int actionId) {
                verify();
            }
        });

        // Starts in the content state with the switch hidden; the switch appears only after a
        // successful lock status query.
        showResultView(1);
    }

    /**
     * Resolves authEntity from an account name, falling back to the logged-in account. If the name
     * is no longer known, this game's saved keys are blanked; with no account at all the page
     * finishes. Only a user choice is written to storage.
     */
    private void updateUrs(String mainAccount, String accountName, boolean isUserSelected) {
        if (TextUtils.isEmpty(mainAccount) || TextUtils.isEmpty(accountName)) {
            authEntity = getCurrentLoginEntity();
        } else {
            // Blocking lookup by account name on the calling thread.
            authEntity = viewModel.getGlobalRepos().getAuthRepo().getAccountByAccountNameBlock(accountName);
            if (authEntity == null) {
                authEntity = getCurrentLoginEntity();
                storage.putString("safe_mode_main_account_" + gameId, "");
                storage.putString("safe_mode_account_" + gameId, "");
            }
        }

        if (authEntity == null) {
            // Without any account there is nothing to protect, so the page closes.
            finish();
        } else {
            if (isUserSelected) {
                // Creates storage here in case this user-selected path runs before initData has
                // set it.
                if (storage == null) {
                    storage = new SharedPrefStorage(this);
                }
                storage.putString("safe_mode_main_account_" + gameId, authEntity.getMainAccount());
                storage.putString("safe_mode_account_" + gameId, authEntity.getAccount());
            }

            String text;
            text = authEntity.getMainAccount().replace("@mobile.account.example", "");
            text = ContextProvider.getGlobalContext().getString(R.string.main_game_safe_model_activity_account_number_) + text;

            mBinding.tvUrs.setText(text);
        }
    }

    /**
     * Sets the page state for authEntity: non-URS or mobile accounts show the empty state with a
     * matching message, an inactive key shows the activation dialog, and otherwise loading is
     * shown while the bind check starts. Does nothing when authEntity is null.
     */
    private void verify() {
        if (authEntity != null) {
            // The outer test groups both unsupported kinds; the inner test only picks which text
            // the empty state shows.
            if (authEntity.isNotUrsAccount() || isMobileAccount(authEntity.getMainAccount())) {
                if (authEntity.isNotUrsAccount()) {
                    mBinding.layoutDefault.setEmptyText(ContextProvider.getGlobalContext().getString(R.string.main_game_safe_model_activity_this_game_does_not_support_game_auth_account__please_switch_to_email_account_));
                } else {
                    mBinding.layoutDefault.setEmptyText(ContextProvider.getGlobalContext().getString(R.string.main_game_safe_model_activity_this_game_does_not_support_mobile_account__please_switch_to_email_account_));
                }

                showResultView(4);
            } else if (!MkeyManager.instance().isKeyActivation()) {
                // The dialog leads either out of the page or to activation, whose return re-runs
                // verify.
                showMkeyNotActiveDialog();
            } else {
                showResultView(2);
                // The answer arrives in mUrsBindStatusObserver.
                viewModel.checkUrsBindStatus(this, authEntity.getMainAccount());
            }
        }
    }

    /**
     * 验证手机绑定情况
     */
    private void verifySafeMobile() {
        // Shows the loading dialog that mSafeMobileObserver dismisses; the constant 2 is also what
        // VerifyPhoneActivity receives below.
        if (authEntity != null) {
            DialogMaker.showLoadingDialog(this);
            viewModel.verifySafeMobile(authEntity.getAccount(), authEntity.getUrsAuhtedId(), authEntity.getUrsAuthedToken(), 2);
        } else {
            DialogMaker.dismissProgressDialog();
        }
    }

    /**
     * null closes the page; false hides the switch and offers binding; true continues with the
     * lock status query.
     */
    Observer<Boolean> mUrsBindStatusObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean aBoolean) {
            if (aBoolean == null) {
                onBackPressed();
            } else {
                if (!aBoolean) {
                    showResultView(1);
                    showUrsNotBoundDialog();
                } else {
                    queryGameLockStatus();
                }
            }
        }
    };

    /**
     * Result of the secure-phone check. An invalid token or URS code opens re-verification with
     * isFromOperation true, so success repeats this check. A network failure or any other
     * unsuccessful result puts the switch back to the confirmed state and shows a toast.
     */
    Observer<GLResult<VerifyBindPhoneResult>> mSafeMobileObserver = new Observer<GLResult<VerifyBindPhoneResult>>() {
        @Override
        public void onChanged(@Nullable GLResult<VerifyBindPhoneResult> data) {
            // Dismissed first, because every branch below ends the loading started in
            // verifySafeMobile.
            DialogMaker.dismissProgressDialog();
            if (data != null
                    && data.getResult() != null
                    && (data.getResult().getCode() == AppCode.INVALID_TOKEN.getCode()
                    || data.getResult().getCode() == AppCode.URS_INVALID.getCode())) {
                isFromOperation = true;
                // Re-verification uses the blurred account for display and tells the screen
                // whether it is the logged-in account.
                VerifyUrsActivity.start(
                        GameSafeModelActivity.this,
                        authEntity.getAccount(),
                        Utils.blurUrs(authEntity.getAccount()),
                        isCurrentLogin(authEntity.getAccount()),
                        ACTIVITY_VERIFY_URS
                );
            } else if (data != null && data.isNerWorkFail()) {
                resetSwitch();
                ToastUtil.showToast(GameSafeModelActivity.this, getString(R.string.network_fail));
            } else if (data != null && data.getResult() != null && data.getResult().isSuccess()) {
                VerifyBindPhoneResult result = data.getSpecific();
                // flag -1 means no secure phone and offers setup; flag 1 opens phone verification
                // with the returned phone, and its result drives lock or unlock in
                // onActivityResult. Other flags take no action here.
                if (result.flag == -1) {
                    showSafePhoneNotSetDialog();
                } else if (result.flag == 1) {

                    VerifyPhoneActivity.startForResult(
                            GameSafeModelActivity.this,
                            authEntity.getAccount(),
                            result.phone,
                            2,
                            ACTIVITY_VERIFY_MOBILE
                    );
                }
            } else {
                resetSwitch();
                ToastUtil.showToast(GameSafeModelActivity.this, getString(R.string.server_busy));
            }
        }
    };

    /**
     * 查询游戏当前锁定状态
     */
    private void queryGameLockStatus() {
        // The answer arrives in mLockStatusResultObserver; with no account, the busy state is
        // shown instead.
        if (authEntity != null) {
            viewModel.queryGameLockStatus(
                    authEntity.getAccount(),
                    authEntity.getUrsAuhtedId(),
                    authEntity.getUrsAuthedToken(),
                    gameId
            );
        } else {
            showResultView(8);
        }
    }

    /**
     * On success, status 1 or 0 sets mCurrentLockStatus and the switch, and status 2 shows
     * statusInfo as a toast. The second chain handles failures: an invalid token or URS opens
     * re-verification with isFromOperation false, a network failure shows state 16, and any other
     * unsuccessful or null result shows state 8.
     */
    Observer<GLResult<GameLockQueryResult>> mLockStatusResultObserver = new Observer<GLResult<GameLockQueryResult>>() {
        @Override
        public void onChanged(@Nullable GLResult<GameLockQueryResult> data) {
            if (data != null && data.getResult() != null && data.getResult().isSuccess()) {
                int status = data.getSpecific().status;
                if (status == 1 || status == 0) {
                    mCurrentLockStatus = status;
                    updateSwitchView(status == 1);
                } else if (status == 2) {
                    ToastUtil.showToast(GameSafeModelActivity.this, data.getSpecific().statusInfo);
                }

                // Reached for every successful answer, so for status 2 or any other value the
                // switch area appears without its state being updated.
                showResultView(1, true);
            }

            if (data != null && data.getResult() != null
                    && (data.getResult().getCode() == AppCode.INVALID_TOKEN.getCode()
                    || data.getResult().getCode() == AppCode.URS_INVALID.getCode())) {
                // The switch stays hidden while re-verifying; on return, cancelling closes the
                // page and success re-runs verify.
                showResultView(1);
                isFromOperation = false;
                VerifyUrsActivity.start(
                        GameSafeModelActivity.this,
                        authEntity.getAccount(),
                        Utils.blurUrs(authEntity.getAccount()),
                        isCurrentLogin(authEntity.getAccount()),
                        ACTIVITY_VERIFY_URS
                );
            } else if (data != null && data.isNerWorkFail()) {
                showResultView(16);
            } else if (data == null || data.getResult() == null || !data.getResult().isSuccess()) {
                showResultView(8);
            }
        }
    };

    /**
     * data.second is the requested action, 1 lock and 0 unlock. On success the confirmed status
     * and the switch move to it; on failure resetSwitch restores the previous state. A toast names
     * the outcome in both cases. Example: second 0 with success sets mCurrentLockStatus to 0 and
     * shows the shutdown-success text.
     */
    Observer<Pair<GLResult, Integer>> mLockActionResultObserver = new Observer<Pair<GLResult, Integer>>() {
        @Override
        public void onChanged(Pair<GLResult, Integer> data) {
            DialogMaker.dismissProgressDialog();
            String text = "";
            // The outcome text is chosen from the requested action, not from a status returned by
            // the server.
            boolean isLock = data.second == 1;
            if (data.first != null && data.first.getResult() != null && data.first.getResult().isSuccess()) {
                text = isLock ?
                        ContextProvider.getGlobalContext().getString(R.string.main_game_safe_model_activity_successful_opening)
                        :
                        ContextProvider.getGlobalContext().getString(R.string.main_game_safe_model_activity_shut_down_successfully);

                mCurrentLockStatus = isLock ? 1 : 0;
                updateSwitchView(isLock);
            } else {
                text = isLock ?
                        ContextProvider.getGlobalContext().getString(R.string.main_game_safe_model_activity_open_failure)
                        :
                        ContextProvider.getGlobalContext().getString(R.string.main_game_safe_model_activity_shutdown_failure);

                resetSwitch();
            }
            ToastUtil.showToast(GameSafeModelActivity.this, text);
        }
    };

    private boolean isMobileAccount(String account) {
        // The suffix is stripped before the regex, so a bare number and a number with the mobile
        // suffix both count as mobile.
        return RegexUtils.isMobile(account.replace("@mobile.account.example", ""));
    }

    /**
     * Compares account names with TextUtils.equals; returns false when nobody is logged in.
     */
    private boolean isCurrentLogin(String account) {
        AuthEntity entity = getCurrentLoginEntity();
        if (entity != null) {
            return TextUtils.equals(entity.getAccount(), account);
        }
        return false;
    }

    /**
     * Redraws the switch from the last confirmed status; the listener sees a value equal to
     * mCurrentLockStatus and sends nothing.
     */
    private void resetSwitch() {
        updateSwitchView(mCurrentLockStatus == 1);
    }

    /**
     * Sets the tip text, the track label and the checked state together so they always agree.
     */
    private void updateSwitchView(boolean isChecked) {
        if (isChecked) {
            mBinding.tvTipSwitch.setText(ContextProvider.getGlobalContext().getString(R.string.main_game_safe_model_activity_drag_button_slides_left_to_close));
            mBinding.switcher.setTrackText(ContextProvider.getGlobalContext().getString(R.string.main_game_safe_model_activity_already_opened));
            mBinding.switcher.setChecked(true);
        } else {
            mBinding.tvTipSwitch.setText(ContextProvider.getGlobalContext().getString(R.string.main_game_safe_model_activity_drag_button_and_slide_to_right_to_open_it));
            mBinding.switcher.setTrackText(ContextProvider.getGlobalContext().getString(R.string.main_game_safe_model_activity_not_opened));
            mBinding.switcher.setChecked(false);
        }
    }

    /**
     * Cancel leaves the page. The other button opens the activation flow with request code 4097,
     * and any return from it re-runs verify.
     */
    private void showMkeyNotActiveDialog() {
        if (mTipDialog == null) {
            mTipDialog = new CommonDialog(this);
        }
        mTipDialog.buildAsAlerter(
                ContextProvider.getGlobalContext().getString(R.string.main_game_safe_model_activity_general_s_order_not_activated),
                ContextProvider.getGlobalContext().getString(R.string.main_game_safe_model_activity_before_using_this_function__please_activate_general_order_on_god_and_bind_this_account_to_general_order_),
                ContextProvider.getGlobalContext().getString(R.string.main_game_safe_model_activity_cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewClickTracker.trackClick(v);
                        mTipDialog.dismiss();
                        onBackPressed();
                    }
                },
                ContextProvider.getGlobalContext().getString(R.string.main_game_safe_model_activity_deactivation),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewClickTracker.trackClick(v);
                        mTipDialog.dismiss();

                        Intent intent = new Intent(GameSafeModelActivity.this, StarterForGLActivity.class);
                        intent.setAction("StarterForGLActivity.ACTION_TO_ACTIVATE");
                        // 4097 is handled together with 4102 in onActivityResult.
                        startActivityForResult(intent, 4097);
                    }
                },
                false
        );
        mTipDialog.show();
    }

    /**
     * The bind button opens bind management with request code 4102; any return from it re-runs
     * verify.
     */
    private void showUrsNotBoundDialog() {
        if (mTipDialog == null) {
            mTipDialog = new CommonDialog(this);
        }
        mTipDialog.buildAsAlerter(
                ContextProvider.getGlobalContext().getString(R.string.main_game_safe_model_activity_account_no_binding_general_order),
                ContextProvider.getGlobalContext().getString(R.string.main_game_safe_model_activity_before_using_this_function__please_bind_account_number_to_general_order_),
                ContextProvider.getGlobalContext().getString(R.string.main_game_safe_model_activity_cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewClickTracker.trackClick(v);
                        mTipDialog.dismiss();
                        onBackPressed();
                    }
                },
                ContextProvider.getGlobalContext().getString(R.string.main_game_safe_model_activity_de_binding),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewClickTracker.trackClick(v);
                        mTipDialog.dismiss();
                        Intent intent = new Intent(GameSafeModelActivity.this, StarterForGLActivity.class);
                        intent.setAction("StarterForGLActivity.ACTION_TO_BIND_MANAGEMENT");

                        Bundle bundle = new Bundle();
                        DataStructure.MyInfo myInfo = MyInfoStore.myInfo;
                        if (myInfo != null) {
                            // Only when MyInfoStore holds info is the primary entry, picked by the
                            // stored primary URS signature, passed under key "2"; otherwise the
                            // bundle stays empty.
                            bundle.putSerializable("2", myInfo.pickPrimary(MkeyManager.instance().getEkeyDb().getPrimaryUrsSignature()));
                        }
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 4102);
                    }
                },
                false
        );
        mTipDialog.show();
    }

    /**
     * The setup button picks an account-center address by auth type, sets
     * isFromAccountSafetyCenter and posts a LoginActionEvent with the account token, so onResume
     * repeats the phone check on return.
     */
    private void showSafePhoneNotSetDialog() {
        if (mTipDialog == null) {
            mTipDialog = new CommonDialog(this);
        }

        mTipDialog.buildAsAlerter(
                ContextProvider.getGlobalContext().getString(R.string.main_game_safe_model_activity_no_safe_mobile_phone),
                ContextProvider.getGlobalContext().getString(R.string.main_game_safe_model_activity_you_can_use_this_function_only_after_you_have_set_up_secure_mobile_phone_),
                ContextProvider.getGlobalContext().getString(R.string.main_game_safe_model_activity_cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewClickTracker.trackClick(v);
                        mTipDialog.dismiss();
                        onBackPressed();
                    }
                },
                ContextProvider.getGlobalContext().getString(R.string.main_game_safe_model_activity_to_set_up),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewClickTracker.trackClick(v);
                        mTipDialog.dismiss();
                        if (authEntity != null) {
                            // URS accounts get one fixed address and every other auth type gets
                            // the other.
                            String url = AuthType.URS.getRaw() == authEntity.getAuthType() ?
                                    "https://reg.account.example/?from=godlike#/email"
                                    :
                                    String.format("https://id.account.example/yd/welcome?module=%s", "index");

                            isFromAccountSafetyCenter = true;
                            EventbusUtil.post(new LoginActionEvent(
                                    1, authEntity.getUrsAuthedToken(), url));
                        }
                    }
                },
                false
        );
        mTipDialog.show();
    }

    /**
     * Shorthand that always hides the switch area.
     */
    private void showResultView(int state) {
        showResultView(state, false);
    }

    // 状态：1 显示内容，2 加载中，4 空，8 系统繁忙，16 无网络
    private void showResultView(int state, boolean hasContentAdd) {
        // The switch and safe-mode tip appear only for state 1 with hasContentAdd; every other
        // call hides them, e.g. showResultView(1) after an unbound result keeps them hidden.
        mBinding.layoutDefault.onStateChanged(state);

        if (1 == state && hasContentAdd) {
            mBinding.layoutSwitch.setVisibility(View.VISIBLE);
            mBinding.tvTipSafeMode.setVisibility(View.VISIBLE);
        } else {
            mBinding.layoutSwitch.setVisibility(View.GONE);
            mBinding.tvTipSafeMode.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the account picker from the account SDK; the picked account comes back under the key
     * selectedAccount in onActivityResult.
     */
    public void clickToSelectUrs() {
        startActivityForResult(
                new Intent(
                        this,
                        Sdks.serviceAccountSdk.ui().getSelectAccountActivityClass()
                ),
                ACTIVITY_SELECT_ACCOUNT
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches by request code; after login, any result other than RESULT_OK closes the
        // page.
        if (ACTIVITY_LOGIN == requestCode) {
            if (resultCode != RESULT_OK) {
                onBackPressed();
            }
        } else if (requestCode == ACTIVITY_SELECT_ACCOUNT) {
            if (resultCode == RESULT_OK) {
                // A picked account is saved for this game before verify re-runs; if no account
                // came back, verify re-checks the current one.
                AuthEntity entity = data.getParcelableExtra("selectedAccount");
                if (entity != null) {
                    updateUrs(entity.getMainAccount(), entity.getAccount(), true);
                }
                verify();
            }
        } else if (requestCode == 4097 ||
                requestCode == 4102) {
            // Runs for any result code, so even a cancelled activation or binding refreshes the
            // page state.
            verify();
        } else if (ACTIVITY_VERIFY_URS == requestCode && isFromOperation != null) {
            if (resultCode != RESULT_OK) {
                if (isFromOperation) {
                    resetSwitch();
                } else {
                    onBackPressed();
                }
            } else {
                // Reloads the account by name so later requests use the refreshed id and token.
                authEntity = viewModel.getGlobalRepos().getAuthRepo().getAccountByAccountNameBlock(authEntity.getAccount());
                if (isFromOperation) {
                    verifySafeMobile();
                } else {
                    verify();
                }
            }
            isFromOperation = null;
        } else if (ACTIVITY_VERIFY_MOBILE == requestCode) {
            if (resultCode != RESULT_OK) {
                resetSwitch();
            } else {
                if (mLockAction == 1) {
                    DialogMaker.showLoadingDialog(this);
                    viewModel.lockGame(
                            authEntity.getAccount(),
                            authEntity.getUrsAuhtedId(),
                            authEntity.getUrsAuthedToken(),
                            gameId
                    );
                } else if (mLockAction == 0) {
                    DialogMaker.showLoadingDialog(this);
                    viewModel.unLockGame(
                            authEntity.getAccount(),
                            authEntity.getUrsAuhtedId(),
                            authEntity.getUrsAuthedToken(),
                            gameId
                    );
                }
                // Cleared once the request is sent, so a later verification result does not repeat
                // it.
                mLockAction = -1;
            }
        }
    }
}
