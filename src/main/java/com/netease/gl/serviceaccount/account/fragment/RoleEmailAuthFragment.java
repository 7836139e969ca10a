/*
 * Email sign-in fragment for the role add-account flow, built on EmailAuthFragment and sharing
 * state with the other steps through RoleAddAccountViewModel. newInstance packs its settings into
 * arguments, initExtra reads back the login and bind-mode flags, and onViewCreated fetches the
 * shared view model, pre-fills or locks the account field and swaps texts in bind mode.
 * onViewCreated has to run before onClickPhone or onVerifyResult, because both use the view model
 * it assigns. A successful verification marks the main account for syncing before the parent
 * handles the result.
 */
package com.netease.gl.serviceaccount.account.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.util.FakeBoldUtils;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.account.viewmodel.RoleAddAccountViewModel;
import com.netease.gl.serviceaccount.model.AuthResult;
import com.netease.xcrash.Util;

public class RoleEmailAuthFragment extends EmailAuthFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared with the other add-account steps; null until onViewCreated assigns it.
     */
    private RoleAddAccountViewModel mAddAccountViewModel;
    /**
     * Set from arguments in initExtra; switches the log type and the title texts.
     */
    private boolean isBindAccountMode = false;

    public RoleEmailAuthFragment() {
    }

    public String getLogType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95999, new Class[0], String.class);
        // Bind mode reports its own fixed log type; otherwise the parent's is used.
        return result.isSupported ? (String) result.result : (this.isBindAccountMode ? Util.d("") : super.getLogType());
    }

    public static RoleEmailAuthFragment newInstance(String mainAccount, boolean needLogin, boolean isBindAccountMode, String title, boolean isAccountCanEdit) {
        // The booleans are boxed as Byte only for the proxy argument array; the Bundle below
        // stores the original booleans.
        Byte needLoginParam = needLogin ? (byte) 1 : (byte) 0;
        Byte isBindAccountModeParam = isBindAccountMode ? (byte) 1 : (byte) 0;
        Byte isAccountCanEditParam = isAccountCanEdit ? (byte) 1 : (byte) 0;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mainAccount, needLoginParam, isBindAccountModeParam, title, isAccountCanEditParam}, (Object) null, changeQuickRedirect, true, 95993, new Class[]{String.class, Boolean.TYPE, Boolean.TYPE, String.class, Boolean.TYPE}, RoleEmailAuthFragment.class);
        if (result.isSupported) {
            return (RoleEmailAuthFragment) result.result;
        } else {
            RoleEmailAuthFragment fragment = new RoleEmailAuthFragment();
            Bundle arguments = new Bundle();
            arguments.putString(Util.d(""), mainAccount);
            arguments.putBoolean(Util.d(""), needLogin);
            arguments.putBoolean(Util.d(""), isBindAccountMode);
            arguments.putString(Util.d(""), title);
            arguments.putBoolean(Util.d(""), isAccountCanEdit);
            // initExtra reads back only the needLogin and bind-mode entries; account editability
            // is taken from the shared view model in onViewCreated.
            fragment.setArguments(arguments);
            return fragment;
        }
    }

    public void initExtra() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95994, new Class[0], Void.TYPE).isSupported) {
            Bundle arguments = this.getArguments();
            if (arguments != null) {
                this.setNeedLogin(arguments.getBoolean(Util.d(""), false));
                this.isBindAccountMode = arguments.getBoolean(Util.d(""), false);
            } else {
                this.setNeedLogin(false);
            }

        }
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 95995, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            super.onViewCreated(view, savedInstanceState);
            this.mAddAccountViewModel = this.getSharedViewModel(RoleAddAccountViewModel.class);
            String account = this.mAddAccountViewModel.getAccount().getValue();
            // The shared account is copied in only when it contains the marker string, and focus
            // then moves to the password so the user can type it straight away.
            if (account != null && account.contains(Util.d(""))) {
                this.mBinding.account.setText(account);
                this.mBinding.password.requestFocus();
            }

            // A non-editable account disables the field, hides its clear button and sends focus to
            // the password.
            if (!this.mAddAccountViewModel.isAccountCanEdit()) {
                this.setIsAccountCanEdit(false);
                this.mBinding.account.setEnabled(false);
                this.mBinding.password.requestFocus();
                this.mBinding.accountClear.setVisibility(View.GONE);
            }

            if (this.isBindAccountMode) {
                // Bind mode replaces the title, the ursAuth label and the phone link text with
                // fixed strings, drawing the first two fake-bold.
                FakeBoldUtils.setFakeBold(this.mBinding.tvTitle, this.mBinding.ursAuth);
                this.mBinding.tvTitle.setText(Util.d(""));
                this.mBinding.ursAuth.setText(Util.d(""));
                this.mBinding.tvPhone.setText(Util.d(""));
            }
        }

    }

    public void onClickPhone() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95996, new Class[0], Void.TYPE).isSupported) {
            this.mAddAccountViewModel.setShowPhone();
        }
    }

    public void onVerifyResult(AuthResult authResult) {
        if (!PatchProxy.proxy(new Object[]{authResult}, this, changeQuickRedirect, false, 95997, new Class[]{AuthResult.class}, Void.TYPE).isSupported) {
            // The sync flag is set before super.onVerifyResult so it is already in place when the
            // parent reacts to the result.
            if (authResult.isSuccess()) {
                this.mAddAccountViewModel.setNeedSyncMainAccount(true);
            }

            super.onVerifyResult(authResult);
        }
    }

    public void initAgreeTip() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95998, new Class[0], Void.TYPE).isSupported) {
            super.initAgreeTip();
            // Both agreement links are recoloured after the parent's setup, so these colours
            // replace any set there.
            this.mBinding.tvUserAgent.setTextColor(this.getResources().getColor(R.color.new_link));
            this.mBinding.tvPrivacy.setTextColor(this.getResources().getColor(R.color.new_link));
        }
    }
}
