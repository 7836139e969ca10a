/*
 * Signs the user in again with the most recently used account and reacts to the result. After the
 * view is created, it fetches the AuthViewModel shared with the host and exposes that model's
 * recent account, entity and other-account flag. doAuth observes the history-account auth result:
 * success closes the host or posts a dismiss event, and failure calls the subclass's onFail, then
 * shows a toast or a dialog. For invalid-token codes it switches the shared LoginViewModel to a
 * fresh login mode. mAuthViewModel is set only in onViewCreated, so every accessor and doAuth must
 * run after it.
 */
package com.netease.gl.serviceaccount.account.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.event.LoginFinishWhenInvalidEvent;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.account.activity.LoginActivity;
import com.netease.gl.serviceaccount.account.viewmodel.AuthViewModel;
import com.netease.gl.serviceaccount.account.viewmodel.LoginViewModel;
import com.netease.gl.serviceaccount.auth.event.AuthLoginDialogFragmentDismissEvent;
import com.netease.gl.serviceaccount.component.LoginRouter;
import com.netease.gl.serviceaccount.component.Sdks;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceaccount.helper.LogOffHelper;
import com.netease.gl.serviceaccount.model.AuthResult;
import com.netease.gl.serviceaccount.model.AuthType;
import com.netease.gl.serviceaccount.model.GameAuth;
import com.netease.gl.serviceaccount.model.URSAuth;
import com.netease.gl.serviceaccount.proto.auth.AbsAuth;
import com.netease.gl.serviceaccount.proto.auth.GLAuth;
import com.netease.gl.servicenet.constant.AppCode;
import com.netease.xcrash.Util;

public abstract class LastAuthFragmentVM extends GLFragment {
    /**
     * When true, a successful auth finishes the host activity with RESULT_OK. When false, the
     * activity stays open and an AuthLoginDialogFragmentDismissEvent is posted instead.
     */
    protected boolean finishActivity = true;
    private AuthViewModel mAuthViewModel;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Taken from the shared scope, so setAccount below changes state that other fragments
        // using the same AuthViewModel can read.
        mAuthViewModel = getSharedViewModel(AuthViewModel.class);
    }

    public GLAuth getAccount(){
        return mAuthViewModel.getRecentAccount();
    }

    public AuthEntity getRecentAuthEntity() {
        return mAuthViewModel.getRecentAuthEntity();
    }

    public LiveData<Boolean> isExistOtherAccount() {
        return mAuthViewModel.isExistOtherAccount();
    }

    public void doAuth(GLAuth pAuth) {
        // The observer is bound to this fragment's lifecycle, so the result is delivered only
        // while the fragment is active. pAuth is captured for the failure paths below.
        mAuthViewModel.authByHistoryAccount(pAuth).observe(this, new Observer<AuthResult>() {
            /**
             * Called when the data is changed.
             *
             * @param pAuthResult The new data
             */
            @Override
            public void onChanged(@Nullable AuthResult pAuthResult) {
                // A null result is reported as server busy, not as a network problem.
                if (pAuthResult == null) {
                    onFail();
                    ToastUtil.showToast(getContext(), ContextProvider.getGlobalContext().getString(R.string.server_busy));
                } else if (pAuthResult.isSuccess()) {
                    if (finishActivity) {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    } else {
                        AuthLoginDialogFragmentDismissEvent pEvent = new AuthLoginDialogFragmentDismissEvent();
                        EventbusUtil.post(pEvent);
                    }
                } else {
                    onFail();
                    // For this result, onFail has already run and no message is shown.
                    if (pAuthResult.isNotSupportTip()) {
                        return;
                    }
                    // A missing message is treated the same as being offline, so the
                    // forbidden-account dialog appears only when the network is up and a message
                    // exists.
                    if (!NetworkUtil.isNetAvailable(getActivity()) || TextUtils.isEmpty(pAuthResult.getMsg())) {
                        ToastUtil.showToast(getActivity(), R.string.network_unavailable);
                    } else {
                        if (pAuthResult.getCode() == AppCode.URS_FORBIDDEN.getCode()) {
                            showErrorCodeDialog(pAuthResult, pAuth);
                        } else {
                            // Code 5751 shows the out-of-date toast here and then also matches the
                            // re-login condition below.
                            if (pAuthResult.getCode() == 5751) {
                                ToastUtil.showToast(getActivity(), R.string.login_out_of_date);
                            }else if (pAuthResult.getCode() == 5051) {
                                ToastUtil.showToast(getContext(), ContextProvider.getGlobalContext().getString(R.string.mail_urs_login_new_device_tips));
                            } else if (pAuthResult.getCode() == 5050) {
                                LogOffHelper.showLogOffDialog(getContext(), pAuthResult.getMsg());
                            } else {
                                ToastUtil.showToast(getActivity(), pAuthResult.getMsg());
                            }
                            // On these codes the user is sent back to a login mode matching the
                            // kind of account that failed.
                            if (pAuthResult.getCode() == AppCode.INVALID_TOKEN.getCode() || pAuthResult.getCode()
                                    == AppCode.URS_INVALID.getCode() || pAuthResult.getCode() == 5751) {
                                AbsAuth.Auth pAuth1 = pAuth.getAuth();
                                if (pAuth1 instanceof GameAuth) {
                                    // allowGameAuth returns false unless a subclass overrides it,
                                    // so a game account falls back to mobile login by default.
                                    if (allowGameAuth()) {
                                        getSharedViewModel(LoginViewModel.class).authAsOneKey();
                                    } else {
                                        getSharedViewModel(LoginViewModel.class).authAsMobile();
                                    }
                                } else {
                                    // Any auth that is not a GameAuth is cast to URSAuth, and its
                                    // inner AuthType picks mobile or email login.
                                    URSAuth.Auth pAuth2 = (URSAuth.Auth) ((URSAuth) pAuth1).getAuth();
                                    if (pAuth2.getAuthType() == AuthType.Mobile) {
                                        getSharedViewModel(LoginViewModel.class).authAsMobile();
                                    } else {
                                        getSharedViewModel(LoginViewModel.class).authAsEmail();
                                    }
                                    String pName = pAuth2.getAccount();
                                    // Keeps only the part of the account before the first
                                    // occurrence of the string from Util.d. If that string is
                                    // absent the name is kept whole, and a null name stays null.
                                    int index = pName != null ? pName.indexOf(Util.d("")) : -1;
                                    if (index >= 0) {
                                        pName = pName.substring(0, index);
                                    }
                                    mAuthViewModel.setAccount(pName);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Subclasses override this to let game accounts use one-key login on re-auth.
     */
    public boolean allowGameAuth() {
        return false;
    }

    /**
     * When LoginActivity was opened because the login became invalid, the welcome screen is
     * started and LoginFinishWhenInvalidEvent posted before finishing. Otherwise back only
     * finishes the activity.
     */
    public void back() {
        FragmentActivity pActivity = getActivity();
        if (pActivity instanceof LoginActivity) {
            if (((LoginActivity) pActivity).isFromLoginInvalid()) {
                LoginRouter.router.startWelcomeActivity(pActivity);
                EventbusUtil.post(new LoginFinishWhenInvalidEvent());
            }
        }
        getActivity().finish();
    }

    /**
     * Runs before any message on every failure path, including a null result, so subclasses can
     * reset their UI.
     */
    public abstract void onFail();

    /**
     * Builds a two-button dialog whose body is the server message.
     */
    private void showErrorCodeDialog(AuthResult pAuthResult, GLAuth pGlAuth) {
        final CommonDialog commonDialog = new CommonDialog(getActivity());
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(pAuthResult.getMsg());
        commonDialog.setContent(ssb);
        String leftButtonString = getContext().getString(R.string.cancel);
        String rightButtonString = "";
        int rightButtonColor = R.color.textColorPrimary;
        // Only for URS_FORBIDDEN do the buttons become switch-account and appeal, with a title and
        // an emphasized right button. Otherwise the left button is cancel and the right label
        // stays empty.
        if (pAuthResult.getCode() == AppCode.URS_FORBIDDEN.getCode()) {
            // 根据code展示按钮
            leftButtonString = ContextProvider.getGlobalContext()
                    .getString(R.string.main_account_manager_activity_v_m_switch_account);
            rightButtonString = ContextProvider.getGlobalContext()
                    .getString(R.string.main_last_auth_fragment_v_m_immediate_appeal);
            rightButtonColor = R.color.textColorEmphasize;
            commonDialog.setTitle(ContextProvider.getGlobalContext()
                    .getString(R.string.main_last_auth_fragment_v_m_login_failed));
        }
        commonDialog.setLeftAction(leftButtonString, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        // The dialog is dismissed whichever button is pressed.
        commonDialog.setRightAction(rightButtonString, rightButtonColor, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pAuthResult != null) {
                    if (pAuthResult.getCode() == AppCode.URS_FORBIDDEN.getCode()) {
                        String account = pGlAuth.getAccount();
                        // Opens the customer-service web page with the account of the original
                        // auth attempt, for the appeal.
                        Sdks.serviceH5Sdk.webLaunchUtil().launchKeFu(getContext(), account, true);
                    }
                }
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }
}
