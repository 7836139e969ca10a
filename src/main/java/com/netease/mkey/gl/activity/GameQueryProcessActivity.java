/*
 * Gate that opens a web page only for a logged-in account that is either a mobile-number account
 * or has a verified safe mobile number. start stores the url, and onCreate reads it and runs
 * checkLoginState. That method sends unauthenticated users to login and opens mobile-number
 * accounts' pages directly. Other accounts have their safe mobile checked with the server through
 * checkSafeMobile. Depending on the answer, the page opens, phone or account verification starts,
 * or a setup dialog appears. Successful returns from login or verification re-enter
 * checkLoginState, and any other result finishes the screen.
 */
package com.netease.mkey.gl.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.glbase.app.BaseApplication;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.RegexUtils;
import com.netease.gl.mkey.util.Utils;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceaccount.event.LoginActionEvent;
import com.netease.gl.serviceaccount.model.AuthType;
import com.netease.gl.serviceaccount.proto.auth.GLAuthState;
import com.netease.gl.serviceaccount.repo.AuthRepo;
import com.netease.gl.servicenet.constant.AppCode;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicewallet.model.VerifyBindPhoneResult;
import com.netease.mkey.R;
import com.netease.mkey.component.Sdks;
import com.netease.mkey.gl.viewmodel.MkeyViewModel;

import tracking.ViewClickTracker;

public class GameQueryProcessActivity extends GLActivity {
    public static final String EXTRA_URL = "extra_url";
    /**
     * Request codes for login, phone verification and account re-verification; onActivityResult
     * handles all three the same way.
     */
    public static final int REQUEST_CODE_LOGIN = 16;
    public static final int REQUEST_CODE_VERIFY = 17;
    public static final int REQUEST_CODE_VERIFY_TOKEN = 18;
    private String mUrl;

    private void checkLoginState() {
        final AuthRepo authRepo = getDefaultViewModel().getAuthRepo();
        GLAuthState value = authRepo.getAuthState().getValue();
        // A missing or non-Auth state starts login before getLoggedInEntity is read.
        if (value == null || value.getState() != GLAuthState.State.Auth) {
            Sdks.serviceAccountSdk.ui().startLoginForResult(LoginIntentBuilder.with(GameQueryProcessActivity.this), REQUEST_CODE_LOGIN);
            return;
        }
        AuthEntity current = authRepo.getLoggedInEntity();
        if (current != null && isMobileAccount(current.getMainAccount())) {
            // Mobile-number accounts skip the safe-mobile check, open the url at once, and close
            // this screen.
            Sdks.serviceH5Sdk.webLaunchUtil().launch(this, mUrl, null, true, true, false);
            finish();
            return;
        }
        // Authenticated but with no logged-in entity is treated like not logged in.
        if (current == null) {
            Sdks.serviceAccountSdk.ui().startLoginForResult(LoginIntentBuilder.with(GameQueryProcessActivity.this), REQUEST_CODE_LOGIN);
            return;
        }

        checkSafeMobile(this, current, mUrl);
    }

    /**
     * Shows loading and registers a self-removing observer on a fresh view model. Only then does
     * it start the request with the argument 3, so the observer is in place before the request
     * begins.
     */
    private void checkSafeMobile(Context context, final AuthEntity account, final String url) {
        DialogMaker.showLoadingDialog(context);
        final MkeyViewModel model = new MkeyViewModel(BaseApplication.getApplication());
        final LiveData<GLResult<VerifyBindPhoneResult>> liveData = model.observeSafeMobileResult();
        liveData.observeForever(new Observer<GLResult<VerifyBindPhoneResult>>() {
            @Override
            public void onChanged(@Nullable GLResult<VerifyBindPhoneResult> result) {
                liveData.removeObserver(this);
                DialogMaker.dismissProgressDialog();
                // 因为可以在这里发现是否是账号过期
                if (result != null && result.getResult() != null && (result.getResult().getCode() == (AppCode.INVALID_TOKEN.getCode()) || result.getResult().getCode() == (AppCode.URS_INVALID.getCode()))) {
                    VerifyUrsActivity.start((Activity) context, account.getAccount(), Utils.blurUrs(account.getAccount()), true, REQUEST_CODE_VERIFY_TOKEN);
                } else if (result != null && result.isNerWorkFail()) {
                    ToastUtil.showToast(context, R.string.network_fail);
                    finish();
                } else if (result != null && result.getResult() != null && result.getResult().isSuccess()) {
                    VerifyBindPhoneResult verifyBindPhoneResult = result.getSpecific();
                    // flag -1 means no safe number, so setup is offered. flag 1 verifies the
                    // returned phone, and a successful result re-enters checkLoginState. flag 0
                    // opens the url and finishes.
                    if (verifyBindPhoneResult.flag == -1) {
                        showSafePhoneNotSetDialog(context, account);
                    } else if (verifyBindPhoneResult.flag == 1) {
                        VerifyPhoneActivity.startForResult((Activity) context, account.getAccount(), verifyBindPhoneResult.phone, 3, REQUEST_CODE_VERIFY);
                    } else if (verifyBindPhoneResult.flag == 0) {
                        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url, null, true, true, false);
                        finish();
                    }
                } else {
                    // Any other answer, including null, toasts server busy and closes.
                    ToastUtil.showToast(context, R.string.server_busy);
                    finish();
                }
            }
        });
        model.verifySafeMobile(account.getAccount(), account.getUrsAuhtedId(), account.getUrsAuthedToken(), 3);
    }

    private void initExtra() {
        Intent intent = getIntent();
        if (intent != null) {
            mUrl = intent.getStringExtra(EXTRA_URL);
        }
    }

    private boolean isMobileAccount(String account) {
        // Strips the mobile mail suffix so that an address made of a phone number plus that suffix
        // is reduced to the bare number and passes the mobile check.
        account = account.replace("@mobile.example", "");
        return RegexUtils.isMobile(account);
    }

    private void showSafePhoneNotSetDialog(Context context, final AuthEntity entity) {
        // Cancel closes the dialog and this screen. Setup posts a login action event carrying the
        // account token and a setup page, then closes this screen.
        final CommonDialog dialog = new CommonDialog(context);
        String title = ContextProvider.getGlobalContext().getString(R.string.main_game_query_process_activity_no_safe_mobile_phone);
        String content = ContextProvider.getGlobalContext().getString(R.string.main_game_query_process_activity_you_can_use_this_function_only_after_you_have_set_up_secure_mobile_phone_);
        String cancel = ContextProvider.getGlobalContext().getString(R.string.main_game_query_process_activity_cancel);
        String setup = ContextProvider.getGlobalContext().getString(R.string.main_game_query_process_activity_to_set_up);
        dialog.buildAsAlerter(title, content, cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                dialog.dismiss();
                finish();
            }
        }, setup, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                dialog.dismiss();
                if (entity != null) {
                    // URS accounts get the email registration page; other auth types get the
                    // welcome page with module "index".
                    String startShowUrl = AuthType.URS.getRaw() == entity.getAuthType() ?
                            "https://reg.example/?from=app#/email"
                            : String.format("https://id.example/yd/welcome?module=%s", "index");
                    EventbusUtil.post(new LoginActionEvent(1, entity.getUrsAuthedToken(), startShowUrl));
                }
                finish();
            }
        }, false);
        dialog.show();
    }

    public static void start(Context context, String url) {
        // The launch may be intercepted with key "5"; when the helper returns true, nothing starts
        // here.
        if (Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(context, "5")) {
            return;
        }

        Intent intent = new Intent(context, GameQueryProcessActivity.class);
        intent.putExtra(EXTRA_URL, url);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, such as a cancelled login, ends the flow without retrying.
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        // A successful login or verification reruns the whole check from the start, which can lead
        // to another verification if the server still asks for one.
        switch (requestCode) {
            case REQUEST_CODE_LOGIN:
                checkLoginState();
                break;
            case REQUEST_CODE_VERIFY:
                checkLoginState();
                break;
            case REQUEST_CODE_VERIFY_TOKEN:
                checkLoginState();
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initExtra();
        // With no url there is nothing to open, so the screen closes at once.
        if (TextUtils.isEmpty(mUrl)) {
            finish();
            return;
        }
        checkLoginState();
    }
}
