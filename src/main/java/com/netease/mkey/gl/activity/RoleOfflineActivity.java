/*
 * Runs the screen that kicks every game role of one account offline for the game whose id and name
 * arrive as intent extras. onCreate binds the layout and starts login when not authenticated, and
 * onAuth runs init once to pick the account, wire the views and observers, and decide whether the
 * offline button may show. A confirmed click calls verifySafeMobile, whose result in
 * mSafeMobileObserver leads to a URS re-check, a phone check, a setup prompt or straight to
 * viewModel.offlineRole. Sub-screens report back through onActivityResult, keyed by the request
 * codes, and rejoin that same chain; mOfflineRoleObserver shows the final toast.
 */
package com.netease.mkey.gl.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.netease.gl.glbase.dialog.ActionSheetDialog;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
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
import com.netease.gl.servicewallet.model.VerifyBindPhoneResult;
import com.netease.mkey.R;
import com.netease.mkey.component.Sdks;
import com.netease.mkey.databinding.ActivityRoleOffLineBinding;
import com.netease.mkey.gl.activity.vm.RoleOfflineActivityVM;

import tracking.ViewClickTracker;

// 游戏角色下线
public class RoleOfflineActivity extends RoleOfflineActivityVM {
    /**
     * Request codes for startActivityForResult; onActivityResult tells the four sub-screens apart
     * only by these values, so they must stay distinct.
     */
    private static final int ACTIVITY_SELECT_ACCOUNT = 1;
    private static final int ACTIVITY_VERIFY_URS = 10;
    private static final int ACTIVITY_VERIFY_MOBILE = 11;
    private static final int ACTIVITY_LOGIN = 12;
    public static final String TAG = "RoleOfflineActivity";
    private ActivityRoleOffLineBinding mBinding;
    /**
     * Set just before leaving for the safety setup page, so onResume reruns verifySafeMobile once
     * on return and then clears it.
     */
    private boolean isFromAccountSafetyCenter = false;
    //gameId
    public static final String EXTRA_GAME_ID = "extraGameId";
    //gameName
    public static final String EXTRA_GAME_NAME = "extraGameName";
    //游戏ID
    private String gameId = null;

    /**
     * Saved account keys are a fixed prefix plus gameId, so each game remembers its own chosen
     * account; for gameId "g1" the key is "role_offline_accountg1".
     */
    private SharedPrefStorage storage;
    //游戏名称
    private String gameName = null;
    //当前选中的账号
    private AuthEntity authEntity;
    /**
     * Both dialogs are built on first use and reused on later calls.
     */
    private CommonDialog mTipDialog;
    private ActionSheetDialog mConfirmDialog;

    /**
     * Guards init so repeated onAuth calls set up data, views and observers only once.
     */
    private boolean isInitialized = false;

    /**
     * Order matters: initData sets authEntity, which verify reads, and observers are attached
     * before verify or any click can start a request.
     */
    private void init() {
        if (!isInitialized) {
            isInitialized = true;
            initData();
            initView();
            initObserver();
            verify();
        }
    }

    /**
     * Falls back to empty strings when there is no intent, which makes updateUrs use the logged-in
     * account.
     */
    private void initData() {
        String mainAccount = "";
        String account = "";
        storage = new SharedPrefStorage(this);
        if (getIntent() != null) {
            Intent intent = getIntent();
            gameId = intent.getStringExtra(EXTRA_GAME_ID);
            gameName = intent.getStringExtra(EXTRA_GAME_NAME);
            //设置的登入账号
            String mainAccount1 = storage.getString("role_offline_main_account" + gameId);
            String account1 = storage.getString("role_offline_account" + gameId);
            mainAccount = mainAccount1;
            account = account1;
        }
        // Passes false because these values were just read from storage and need no rewrite.
        updateUrs(mainAccount, account, false);
    }

    private void initObserver() {
        // Both LiveData observers are tied to this activity's lifecycle, so results are delivered
        // only while it is active.
        viewModel.observeSafeMobileResult().observe(this, mSafeMobileObserver);
        viewModel.observeKickRoleResult().observe(this, mOfflineRoleObserver);
    }

    private void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                onBackPressed();
            }
        });
        // The title is the game name followed by the role-offline text.
        String title = gameName + getString(R.string.role_off_line);
        ToolbarHelper.layoutTitleCenter(this, toolbar, title);

        mBinding.layoutUrs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                clickToSelectUrs();
            }
        });

        mBinding.tvOffLineAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                clickToOfflineRole();
            }
        });
        // Texts for state codes 16 and 8 both come with a refresh action, whose click reruns
        // verify.
        mBinding.layoutDefault.putStateText(16, ContextProvider.getGlobalContext().getString(R.string.main_role_offline_activity_no_network__please_open_network_connection));
        mBinding.layoutDefault.putStateText(8, ContextProvider.getGlobalContext().getString(R.string.main_role_offline_activity_the_system_is_busy__please_try_again_));
        mBinding.layoutDefault.putActionText(16, ContextProvider.getGlobalContext().getString(R.string.main_role_offline_activity_refresh));
        mBinding.layoutDefault.putActionText(8, ContextProvider.getGlobalContext().getString(R.string.main_role_offline_activity_refresh));
        mBinding.layoutDefault.setEmptyText(ContextProvider.getGlobalContext().getString(R.string.main_role_offline_activity_this_game_does_not_support_mobile_account__please_switch_to_email_account_));
        mBinding.layoutDefault.setOnActionClickedListener(new ILoadWidget.OnActionClickedListener() {
            @Override
            public void onActionClicked(int i) {
                verify();
            }
        });
        // Starts in state 1 with the offline button hidden; verify decides later whether to show
        // it.
        showResultView(1);
    }

    /**
     * Entry point for callers; the two extras are read back in initData.
     */
    public static void start(Context context, String gameId, String gameName) {
        final Intent intent = new Intent(context, RoleOfflineActivity.class);
        intent.putExtra(EXTRA_GAME_ID, gameId);
        intent.putExtra(EXTRA_GAME_NAME, gameName);
        context.startActivity(intent);
    }

    //点击选择账号
    public void clickToSelectUrs() {
        // The chosen account comes back as the "selectedAccount" parcelable in onActivityResult
        // under ACTIVITY_SELECT_ACCOUNT.
        Intent intent = new Intent(this, Sdks.serviceAccountSdk.ui().getSelectAccountActivityClass());
        startActivityForResult(intent, ACTIVITY_SELECT_ACCOUNT);
    }

    //点击一键下线所有账号角色
    public void clickToOfflineRole() {
        showSureOfflineRoleDialog();
    }

    /**
     * Returns null instead of throwing when the repository lookup fails; the error is only logged.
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

    /**
     * Uses the logged-in account when either stored name is empty; otherwise it looks the account
     * up by name. When that lookup finds nothing, it clears both saved keys and falls back to the
     * logged-in account.
     */
    private void updateUrs(String mainAccount, String account, boolean isStoreAccount) {
        if (TextUtils.isEmpty(mainAccount) || TextUtils.isEmpty(account)) {
            authEntity = getCurrentLoginEntity();
        } else {
            authEntity = viewModel.getGlobalRepos().getAuthRepo().getAccountByAccountNameBlock(account);
            if (authEntity == null) {
                authEntity = getCurrentLoginEntity();
                storage.putString("role_offline_account" + gameId, "");
                storage.putString("role_offline_main_account" + gameId, "");
            }
        }
        // With no account at all the screen cannot act, so it closes.
        if (authEntity == null) {
            finish();
        } else {
            // Only a fresh user choice is stored; storage is recreated in case initData has not
            // run.
            if (isStoreAccount) {
                if (storage == null) {
                    storage = new SharedPrefStorage(this);
                }
                //记录账号
                storage.putString("role_offline_main_account" + gameId, authEntity.getMainAccount());
                storage.putString("role_offline_account" + gameId, authEntity.getAccount());
            }
            String mainAccount1 = authEntity.getMainAccount();
            // The mobile-mail domain suffix is removed so a mobile account shows as its bare
            // number.
            mainAccount1 = mainAccount1.replace("@mobile.163.com", "");
            String mainAccountText = ContextProvider.getGlobalContext().getString(R.string.main_role_offline_activity_account_number_) + mainAccount1;
            mBinding.urs.setText(mainAccountText);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A login that does not end with RESULT_OK closes the screen, since nothing can be done
        // without an account.
        if (ACTIVITY_LOGIN == requestCode) { //登入
            if (resultCode != RESULT_OK) {
                onBackPressed();
            }
        } else if (ACTIVITY_SELECT_ACCOUNT == requestCode) { //选择账号
            if (resultCode == RESULT_OK) {
                // On RESULT_OK the select screen is expected to return an intent; a null entity
                // keeps the current account.
                AuthEntity entity = data.getParcelableExtra("selectedAccount");
                if (entity != null) {
                    updateUrs(entity.getMainAccount(), entity.getAccount(), true);
                }
                // Runs verify even when no entity came back, rechecking whether the current
                // account may use the feature.
                verify();
            }
        } else if (ACTIVITY_VERIFY_URS == requestCode) {//通行证验证
            if (resultCode == RESULT_OK) {
                // Reloads the account after URS verification so the refreshed id and token are
                // used, then restarts the safe-mobile check.
                authEntity = viewModel.getGlobalRepos().getAuthRepo().getAccountByAccountNameBlock(authEntity.getAccount());
                verifySafeMobile();
            }
        } else if (ACTIVITY_VERIFY_MOBILE == requestCode) {//安全验证
            if (resultCode == RESULT_OK) {
                // The loading dialog stays until mOfflineRoleObserver dismisses it.
                DialogMaker.showLoadingDialog(this);
                viewModel.offlineRole(authEntity.getAccount(), authEntity.getUrsAuhtedId(), authEntity.getUrsAuthedToken(),
                        gameId);
            }
        }
    }

    /**
     * Compares account names with the logged-in entity; returns false when nobody is logged in.
     */
    private boolean isCurrentLogin(String account) {
        AuthEntity loggedInEntity = getCurrentLoginEntity();
        if (loggedInEntity != null) {
            return TextUtils.equals(loggedInEntity.getAccount(), account);
        }
        return false;
    }

    Observer<GLResult<VerifyBindPhoneResult>> mSafeMobileObserver = new Observer<GLResult<VerifyBindPhoneResult>>() {
        @Override
        public void onChanged(@Nullable GLResult<VerifyBindPhoneResult> result) {
            // INVALID_TOKEN and URS_INVALID codes skip to the else branch, which re-verifies the
            // account; every other result, including null, is handled here.
            if (result == null || result.getResult() == null || (result.getResult().getCode() != AppCode.INVALID_TOKEN.getCode() && result.getResult().getCode() != AppCode.URS_INVALID.getCode())) {

                // A network failure is checked before success, so it gets its own toast rather
                // than the server-busy one.
                if (result != null && result.isNerWorkFail()) {
                    DialogMaker.dismissProgressDialog();
                    ToastUtil.showToast(RoleOfflineActivity.this, R.string.network_fail);
                } else if (result == null || result.getResult() == null || !result.getResult().isSuccess()) {
                    DialogMaker.dismissProgressDialog();
                    ToastUtil.showToast(RoleOfflineActivity.this, R.string.server_busy);
                } else {
                    VerifyBindPhoneResult phoneResult = result.getSpecific();
                    // Flag -1 shows the setup prompt, 1 sends the user to verify the returned
                    // phone, and 0 kicks roles right away.
                    if (phoneResult.flag == -1) {
                        DialogMaker.dismissProgressDialog();
                        showSafePhoneNotSetDialog();
                    } else if (phoneResult.flag == 1) {
                        DialogMaker.dismissProgressDialog();
                        // The phone check reports back under ACTIVITY_VERIFY_MOBILE, where a
                        // RESULT_OK starts offlineRole.
                        VerifyPhoneActivity.startForResult(RoleOfflineActivity.this, authEntity.getAccount(), phoneResult.phone, 1,
                                ACTIVITY_VERIFY_MOBILE);
                    } else if (phoneResult.flag == 0) {
                        // The loading dialog is left open here; mOfflineRoleObserver dismisses it
                        // when the kick result arrives.
                        viewModel.offlineRole(authEntity.getAccount(), authEntity.getUrsAuhtedId(), authEntity.getUrsAuthedToken(),
                                gameId);
                    }
                }

            } else {
                DialogMaker.dismissProgressDialog();
                // Passes the blurred account for display and whether it is the logged-in one;
                // success returns under ACTIVITY_VERIFY_URS, which reloads the account and
                // restarts the safe-mobile check.
                VerifyUrsActivity.start(RoleOfflineActivity.this, authEntity.getAccount(), Utils.blurUrs(authEntity.getAccount()), isCurrentLogin(authEntity.getAccount()),
                        ACTIVITY_VERIFY_URS);
            }
        }
    };

    Observer<GLResult> mOfflineRoleObserver = new Observer<GLResult>() {
        @Override
        public void onChanged(@Nullable GLResult glResult) {

            // Dismisses first so every outcome below, including the re-verify path, starts without
            // the loading dialog.
            DialogMaker.dismissProgressDialog();
            // An expired token or URS error sends the user through account verification again
            // instead of showing a toast.
            if (glResult != null && glResult.getResult() != null && (glResult.getResult().getCode() == AppCode.INVALID_TOKEN.getCode() || glResult.getResult().getCode() == AppCode.URS_INVALID.getCode())) {
                VerifyUrsActivity.start(RoleOfflineActivity.this, authEntity.getAccount(), Utils.blurUrs(authEntity.getAccount()), isCurrentLogin(authEntity.getAccount()),
                        ACTIVITY_VERIFY_URS);
            } else {
                // The toast is picked in order: success, network failure, the server's own message
                // for KICK_ROLES_FAILED, otherwise server busy.
                String message = "";
                if (glResult != null && glResult.getResult() != null && glResult.getResult().isSuccess()) {
                    message = ContextProvider.getGlobalContext().getString(R.string.main_role_offline_activity_role_offline_success);
                } else if (glResult != null && glResult.isNerWorkFail()) {
                    message = getString(R.string.network_fail);
                } else if (glResult != null && glResult.getResult() != null && glResult.getResult().getCode() == AppCode.KICK_ROLES_FAILED.getCode()) {
                    message = glResult.getResult().getMessage();
                } else {
                    message = getString(R.string.server_busy);
                }
                ToastUtil.showToast(RoleOfflineActivity.this, message);
            }
        }
    };

    /**
     * Accounts that are not URS, or whose main account is a mobile number, cannot use the feature.
     * They get the matching empty text and state 4, and the offline button stays hidden. Other
     * accounts show state 1 with the button. A null account changes nothing.
     */
    private void verify() {
        if (authEntity != null) {
            if (authEntity.isNotUrsAccount() || isMobileAccount(authEntity.getMainAccount())) {
                if (authEntity.isNotUrsAccount()) {
                    mBinding.layoutDefault.setEmptyText(ContextProvider.getGlobalContext().getString(R.string.main_game_safe_model_activity_this_game_does_not_support_game_auth_account__please_switch_to_email_account_));
                } else {
                    mBinding.layoutDefault.setEmptyText(ContextProvider.getGlobalContext().getString(R.string.main_role_offline_activity_this_game_does_not_support_mobile_account__please_switch_to_email_account_));
                }
                showResultView(4);
            } else {
                showResultView(1, true);
            }
        }
    }

    /**
     * Strips the mobile-mail suffix, then checks the rest with the mobile-number regex.
     */
    private boolean isMobileAccount(String mainAccount) {
        String phoneNumber = mainAccount.replace("@mobile.163.com", "");
        return RegexUtils.isMobile(phoneNumber);
    }

    private void showResultView(int visible) {
        showResultView(visible, false);
    }

    /**
     * Passes the state to the load layout; the offline button shows only for state 1 with the flag
     * set, so showResultView(1) keeps it hidden.
     */
    private void showResultView(int visible, boolean isShowOfflineButton) {
        mBinding.layoutDefault.onStateChanged(visible);
        if (1 == visible && isShowOfflineButton) {
            mBinding.tvOffLineAll.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvOffLineAll.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the loading dialog and asks the view model to check the safe phone; the answer arrives
     * in mSafeMobileObserver.
     */
    private void verifySafeMobile() {
        if (authEntity != null) {
            DialogMaker.showLoadingDialog(this);
            viewModel.verifySafeMobile(authEntity.getAccount(), authEntity.getUrsAuhtedId(), authEntity.getUrsAuthedToken(), 1);
        } else {
            DialogMaker.dismissProgressDialog();
        }
    }

    private void showSafePhoneNotSetDialog() {
        if (mTipDialog == null) {
            mTipDialog = new CommonDialog(this);
        }
        // Cancel closes the screen; the setup action opens the account's safety page through an
        // event.
        mTipDialog.buildAsAlerter(ContextProvider.getGlobalContext().getString(R.string.main_role_offline_activity_no_safe_mobile_phone),
                ContextProvider.getGlobalContext().getString(R.string.main_role_offline_activity_you_can_use_this_function_only_after_you_have_set_up_secure_mobile_phone_),
                ContextProvider.getGlobalContext().getString(R.string.main_role_offline_activity_cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewClickTracker.trackClick(v);
                        mTipDialog.dismiss();
                        onBackPressed();
                    }
                },
                ContextProvider.getGlobalContext().getString(R.string.main_role_offline_activity_to_set_up),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewClickTracker.trackClick(v);
                        mTipDialog.dismiss();
                        if (authEntity != null) {
                            String safeSetUrl = null;
                            // URS-type accounts go to one setup page, all others to a second one.
                            if (AuthType.URS.getRaw() == authEntity.getAuthType()) {
                                safeSetUrl = "https://m.reg.163.com/?from=godlike#/email";
                            } else {
                                safeSetUrl = String.format("https://id.163.com/yd/welcome?module=%s", "index");
                            }
                            // Set before posting the event so that returning to this screen
                            // triggers the safe-mobile recheck in onResume.
                            isFromAccountSafetyCenter = true;
                            EventbusUtil.post(new LoginActionEvent(1, authEntity.getUrsAuthedToken(), safeSetUrl));
                        }
                    }
                }, false);
        mTipDialog.show();
    }

    private void showSureOfflineRoleDialog() {
        if (mConfirmDialog == null) {
            mConfirmDialog = new ActionSheetDialog(this);
        }
        // Actions are cleared each time because the dialog is reused; without this, reopening it
        // would stack duplicate rows.
        mConfirmDialog.clearActions();
        String tip = ContextProvider.getGlobalContext().getString(R.string.main_role_offline_activity_pass_pass);
        // The tip shows the blurred account and the game name so the user can confirm which roles
        // will be kicked.
        tip += Utils.blurUrs(authEntity.getAccount()) + ContextProvider.getGlobalContext().getString(R.string.main_role_offline_activity_stay) + gameName + ContextProvider.getGlobalContext().getString(R.string.main_role_offline_activity_does_character_kick_off_line_);
        mConfirmDialog.addAction(123, tip, R.color.role_offline_dialog_tip, 14.0F);
        mConfirmDialog.addAction(1, getString(R.string.sure), R.color.color_red_E74742);
        mConfirmDialog.addAction(0, getString(R.string.cancel));

        mConfirmDialog.setOnItemClickListener(new OnItemClickListener<ActionSheetDialog.ActionItem>() {
            @Override
            public boolean onLongClick(View clickView, int pos, ActionSheetDialog.ActionItem item) {
                return false;
            }

            @Override
            public void onClick(View clickView, int pos, ActionSheetDialog.ActionItem item) {
                // Only the action with id 1, the confirm row, starts verification; any click
                // closes the sheet.
                if (item.action == 1) {
                    verifySafeMobile();
                }
                mConfirmDialog.dismiss();
            }
        });
        mConfirmDialog.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before init runs, since every view step goes through mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_role_off_line);
        GLAuthState authState = RepoHelper.getAuthRepo().getAuthState().getValue();
        // Starts login only when the auth state is missing or not Auth; the result comes back
        // under ACTIVITY_LOGIN.
        if (authState == null || authState.getState() != GLAuthState.State.Auth) {
            Sdks.serviceAccountSdk.ui().startLoginForResult(LoginIntentBuilder.with(this), ACTIVITY_LOGIN);
        }
    }

    @Override
    public void onAuth() {
        // init's own guard keeps repeated auth callbacks from running setup twice.
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reruns the safe-mobile check once after returning from the setup page.
        if (isFromAccountSafetyCenter) {
            isFromAccountSafetyCenter = false;
            verifySafeMobile();
        }
    }

    @Override
    public void onBackPressed() {
        // Back simply closes the screen; the login-cancel path and the setup-prompt cancel path
        // also end here.
        finish();
    }
}
