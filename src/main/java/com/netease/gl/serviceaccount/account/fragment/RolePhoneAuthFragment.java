/*
 * Adapts a mobile-number verification screen for adding a role account, sharing state with a
 * RoleAddAccountViewModel taken from the host scope. The static factory packs the account, flags
 * and country code into arguments. initExtra reads back the bind-mode and need-login flags, and
 * the overrides use them to relabel views, prefill the number and choose the log type.
 * mAddAccountViewModel is assigned only in onViewCreated, so the overrides that read it depend on
 * running after that. Each method first offers its call to the Robust PatchProxy and returns the
 * patched result when the proxy reports it supported.
 */
package com.netease.gl.serviceaccount.account.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.util.FakeBoldUtils;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.account.viewmodel.RoleAddAccountViewModel;
import com.netease.gl.serviceaccount.component.Sdks;
import com.netease.gl.serviceaccount.model.AuthResult;
import com.netease.xcrash.Util;

public class RolePhoneAuthFragment extends MobileAuthFragment {
    /**
     * Booleans are boxed as Byte 1 or 0 for the proxy argument array. The Bundle keys written here
     * must match the keys read back in initExtra, or a flag silently falls back to its false
     * default.
     */
    public static RolePhoneAuthFragment newInstance(String account, boolean showBack, boolean needLogin, String countryCode, boolean isBindAccountMode) {
        RolePhoneAuthFragment fragment;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account, new Byte(showBack ? (byte) 1 : (byte) 0), new Byte(needLogin ? (byte) 1 : (byte) 0), countryCode, new Byte(isBindAccountMode ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 96000, new Class[]{String.class, Boolean.TYPE, Boolean.TYPE, String.class, Boolean.TYPE}, RolePhoneAuthFragment.class);
        if (proxyResult.isSupported) {
            return (RolePhoneAuthFragment) proxyResult.result;
        }
        fragment = new RolePhoneAuthFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Util.d(""), account);
        bundle.putBoolean(Util.d(""), showBack);
        bundle.putBoolean(Util.d(""), needLogin);
        bundle.putString(Util.d(""),
                countryCode);
        bundle.putBoolean(Util.d(""), isBindAccountMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    private RoleAddAccountViewModel mAddAccountViewModel;

    /**
     * Defaults to true and caps password-login visibility in onMobilePswVisibilityChanged; the
     * setter can turn it off.
     */
    private boolean mNeedMobilePwdLogin = true;
    /**
     * Set only in initExtra from the arguments, and stays false when there are no arguments.
     */
    private boolean isBindAccountMode = false;

    /**
     * Static redirect handle passed to every PatchProxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void switchMode(int type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 96005, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.switchMode(type);
        // Applied after the superclass switch, so a locked account gets no clear button in either
        // mode.
        if (!mAddAccountViewModel.isAccountCanEdit()) {
            mBinding.accountClear.setVisibility(View.GONE);
        }
        if (isBindAccountMode) {
            mBinding.tvSmsTitle.setText(Util.d(""));
            mBinding.tvMail.setText(Util.d(""));
            // Only types 0 and 1 get bind-mode labels; any other type keeps the superclass text.
            if (currentType == 0) {
                mBinding.tvLoginByPsw.setText(Util.d(""));
            } else if (currentType == 1) {
                mBinding.ursAuth.setText(Util.d(""));
                mBinding.tvPswTitle.setText(Util.d(""));
            }
        }
    }

    @Override
    public void initCountryCode() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96004, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String accountPhone = mAddAccountViewModel.getAccount().getValue();
        // A null account, or one containing this marker, takes the superclass country-code
        // handling.
        if (accountPhone == null || accountPhone.contains(Util.d(""))) {
            super.initCountryCode();
        } else {
            // The account may carry its country code before the separator
            int index = accountPhone.indexOf(Util.d(""));
            // With a separator at index 2 in a 13-character value, characters 0–1 become the
            // prefixed country code, and characters 3–12 become the number, because exactly one
            // character after the index is skipped.
            if (index != -1) {
                mCountryCode = Util.d("") + accountPhone.substring(0, index);
                accountPhone = accountPhone.substring(index + 1);
                mBinding.countryCode.setText(mCountryCode);
            } else {
                // With no separator, the whole value is the number and the country code comes from
                // the SDK's China code.
                mCountryCode = Sdks.compMKeySdk.getChinaCountryCode();
            }
            mBinding.countryCode.setText(mCountryCode);
            mBinding.account.setText(accountPhone);
            // The number is already filled in, so focus moves straight to the SMS code.
            mBinding.smsCode.requestFocus();
            // A locked account can't be edited: the number, its clear button and the country code
            // are all disabled.
            if (!mAddAccountViewModel.isAccountCanEdit()) {
                mBinding.account.setEnabled(false);
                mBinding.accountClear.setVisibility(View.GONE);
                mBinding.countryCode.setEnabled(false);
            }
        }
    }

    @Override
    public void initExtra() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96002, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys read as false. With no arguments at all, need-login is false and bind
            // mode keeps its default.
            isBindAccountMode = bundle.getBoolean(Util.d(""), false);
            setNeedLogin(bundle.getBoolean(Util.d(""), false));
        } else {
            setNeedLogin(false);
        }
    }

    @Override
    public void initMobileInputLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96003, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initMobileInputLayout();
        if (isBindAccountMode) {
            // Uses the same bind-mode labels as switchMode, so the first layout and later mode
            // switches show the same text.
            FakeBoldUtils.setFakeBold(new TextView[]{mBinding.tvSmsTitle, mBinding.reqSmsCode, mBinding.ursAuth});
            mBinding.tvSmsTitle.setText(Util.d(""));
            mBinding.tvMail.setText(Util.d(""));
            if (currentType == 0) {
                mBinding.tvLoginByPsw.setText(Util.d(""));
            } else if (currentType == 1) {
                mBinding.ursAuth.setText(Util.d(""));
                mBinding.tvPswTitle.setText(Util.d(""));
            }
        }
    }


    @Override
    public void onClickEmail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96006, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Replaces the superclass behaviour with no super call, and lets the shared view model
        // decide to show the mail flow.
        mAddAccountViewModel.setShowMail();
    }

    @Override
    public void onVerifyResult(AuthResult authResult) {
        if (PatchProxy.proxy(new Object[]{authResult}, this, changeQuickRedirect, false, 96007, new Class[]{AuthResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // The sync flag is set before the superclass handles the result, so it is already in place
        // during that handling; a failed result leaves it unchanged.
        if (authResult.isSuccess()) {
            mAddAccountViewModel.setNeedSyncMainAccount(true);
        }
        super.onVerifyResult(authResult);
    }

    @Override
    public void initAgreeTip() {
        if (
                PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96008, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initAgreeTip();
        // Both agreement links get the same link color after the superclass builds the tip.
        mBinding.tvUserAgent.setTextColor(getResources().getColor(R.color.new_link));
        mBinding.tvPrivacy.setTextColor(getResources().getColor(R.color.new_link));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (
                PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 96001, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Fetched after the superclass setup from the shared scope, so sibling screens see the
        // same account state.
        mAddAccountViewModel = getSharedViewModel(RoleAddAccountViewModel.class);
    }

    @Override
    public void onMobilePswVisibilityChanged(boolean canLogin) {
        if (PatchProxy.proxy(new Object[]{new Byte(canLogin ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 96010, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Password login is shown only when the caller allows it and mNeedMobilePwdLogin is true;
        // false for either hides it.
        if (canLogin) {
            super.onMobilePswVisibilityChanged(mNeedMobilePwdLogin);
        } else {
            super.onMobilePswVisibilityChanged(false);
        }
    }

    /**
     * Not routed through PatchProxy, and takes effect on the next visibility change.
     */
    public void setNeedMobilePwdLogin(boolean needMobilePwdLogin) {
        mNeedMobilePwdLogin = needMobilePwdLogin;
    }

    @Override
    public String getLogType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96009, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Bind mode reports its own log type; otherwise the superclass decides.
        if (isBindAccountMode) {
            return Util.d("");
        }
        return super.getLogType();
    }
}
