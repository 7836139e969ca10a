package com.netease.gl.serviceaccount.account.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.account.activity.LoginActivity;
import com.netease.gl.serviceaccount.account.viewmodel.AuthViewModel;
import com.netease.gl.serviceaccount.component.LoginRouter;
import com.netease.gl.serviceaccount.component.Sdks;
import com.netease.gl.serviceaccount.helper.LogOffHelper;
import com.netease.gl.serviceaccount.model.AuthResult;
import com.netease.gl.serviceaccount.model.AuthType;
import com.netease.gl.serviceaccount.model.URSAuth;
import com.netease.gl.serviceaccount.model.ThirdAuthType;

/**
 * Base of the sign-in screens that take an account and a code or password: the input fields feed
 * {@link #addSource}, each change recomputes the button state, and auth/verify hand the input to the
 * shared AuthViewModel and report back through onVerifyResult.
 */
public abstract class AuthFragmentVM extends AbThirdAuthFragment {

    public enum AuthUiState {
        ENABLED,
        LOGGING,
        DISABLE
    }

    protected final MutableLiveData<AuthUiState> authUiStateLiveData = new MutableLiveData<>();
    protected AuthViewModel authViewModel;
    /** False when the page only adds an account (a role's), so the sign-in does not log into the app now. */
    private boolean needLogin = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authViewModel = getSharedViewModel(AuthViewModel.class);
    }

    /** The button state for the current input. */
    public abstract AuthUiState onAuthInputChanged();

    public abstract void fireAuth();

    public abstract void updateAuthUiState(AuthUiState uiState);

    /** The sign-in button starts the page's sign-in. */
    public final void bindAuthClicked(View authButton) {
        authButton.setOnClickListener(v -> fireAuth());
    }

    /** Recomputes the button state whenever the given input changes. */
    public void addSource(LiveData<?> source) {
        source.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object value) {
                if (authUiStateLiveData.getValue() != AuthUiState.LOGGING) {
                    authUiStateLiveData.setValue(onAuthInputChanged());
                }
            }
        });
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    /** Whether the login page was opened from the guide dialog. */
    public boolean fromGuideDialog() {
        Activity activity = getActivity();
        return activity instanceof LoginActivity && ((LoginActivity) activity).isFromGuide();
    }

    /** The account the page is signing in with, as the shared view model holds it. */
    public String getAccount() {
        return authViewModel != null ? authViewModel.getAccount().getValue() : null;
    }

    /** Signs in with an account and its password; isMobile picks a mobile number over a mail account. */
    public void auth(String account, String password, boolean isMobile) {
        URSAuth.Auth authMethod = URSAuth.Auth.build(account, password, isMobile ? AuthType.MobilePwd : AuthType.URS);
        observeAuth(authViewModel.auth(getActivity(), authMethod, !needLogin));
    }

    /** Signs in with a mobile number and the SMS code sent to it. */
    public void verify(String account, String smsCode, ThirdAuthType thirdAuthType) {
        URSAuth.Auth authMethod = URSAuth.Auth.build(account, smsCode, AuthType.Mobile);
        observeAuth(authViewModel.verify(authMethod, !needLogin, thirdAuthType));
    }

    /** Signs in with the number the carrier's one-key login gives. */
    public void mobileOneKeyPass() {
        mobileOneKeyPass(null);
    }

    /** The one-key sign-in of a third-party authorisation, which passes its type on. */
    public void mobileOneKeyPass(ThirdAuthType thirdAuthType) {
        observeAuth(authViewModel.mobileOneKeyPass(!needLogin, thirdAuthType));
    }

    /** Signs in with the URS ticket another app of the maker shared, shown under its masked account. */
    public void shareTokenOneKeyPass(String ursTicket, String desensitizedAccount) {
        observeAuth(authViewModel.shareTokenOneKeyPass(ursTicket, desensitizedAccount, !needLogin));
    }

    public LiveData<AuthResult> reqSmsCode(String account) {
        return authViewModel.reqSmsCode(getActivity(), account);
    }

    private void observeAuth(LiveData<AuthResult> resultLD) {
        resultLD.observe(this, new Observer<AuthResult>() {
            @Override
            public void onChanged(@Nullable AuthResult authResult) {
                if (authResult != null && authResult.isStart()) {
                    authUiStateLiveData.setValue(AuthUiState.LOGGING);
                    return;
                }
                resultLD.removeObserver(this);
                if (authResult != null && authResult.isSuccess()) {
                    checkNewUser();
                }
                onVerifyResult(authResult);
            }
        });
    }

    /** Success ends the screen; a failure gives the button back. */
    public void onVerifyResult(AuthResult authResult) {
        if (authResult != null && authResult.isSuccess()) {
            handleFinish();
        } else {
            authUiStateLiveData.setValue(onAuthInputChanged());
        }
    }

    /** Tells the user why signing in failed. */
    public void handleAuthResult(AuthResult authResult) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (authResult == null) {
            ToastUtil.showToast(activity, ContextProvider.getGlobalContext().getString(R.string.server_busy));
            return;
        }
        if (authResult.isSuccess() || authResult.isNotSupportTip()) {
            return;
        }
        if (!NetworkUtil.isNetAvailable(activity) || TextUtils.isEmpty(authResult.getMsg())) {
            ToastUtil.showToast(activity, R.string.network_unavailable);
        } else if (authResult.getCode() == 5050) {
            LogOffHelper.showLogOffDialog(activity, authResult.getMsg());
        } else if (authResult.getCode() == 5051) {
            ToastUtil.showToast(activity, ContextProvider.getGlobalContext().getString(R.string.mail_urs_login_new_device_tips));
        } else {
            ToastUtil.showToast(activity, authResult.getMsg());
        }
    }

    /** Called once the input names an account. */
    public void checkHasAccount(String account) {
    }

    /** Whether a new user goes on to the guidance page after signing in. */
    public boolean isNeedJumpGuidancePage() {
        return true;
    }

    /** Sends a user who has just signed up to the guidance page. */
    public void checkNewUser() {
        if (!isNeedJumpGuidancePage()) {
            return;
        }
        LiveData<Boolean> isNewUserLd = RepoHelper.getHomeRepo().getIsNewUserLd();
        isNewUserLd.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isNewUser) {
                isNewUserLd.removeObserver(this);
                if (Boolean.TRUE.equals(isNewUser)) {
                    LoginRouter.router.startGuidanceActivity(getActivity(),
                            Sdks.serviceAccountSdk.authHelper().getSRouteInfo(),
                            Sdks.serviceAccountSdk.authHelper().getsNewUserBindRoleFlag());
                }
            }
        });
    }

    /** Leaves the sign-in screen once signed in. */
    public void handleFinish() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    /** The view's lifecycle while the view exists, else the fragment's own. */
    public LifecycleOwner tryGetLifecycleOwner() {
        return getView() != null ? getViewLifecycleOwner() : this;
    }
}
