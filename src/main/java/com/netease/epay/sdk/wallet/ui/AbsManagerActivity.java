package com.netease.epay.sdk.wallet.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.netease.epay.sdk.base.ui.SdkActivity;
import com.netease.epay.sdk.wallet.R;

import tracking.ViewClickTracker;

/**
 * The pay-manager screen: shows whether the pay password is set, the fingerprint pay state, the
 * protecting phone and the self-help entrance. Subclasses hand in the account's state and fetch
 * it in refresh, then call refreshViewState.
 */
public abstract class AbsManagerActivity extends SdkActivity {

    private TextView tvShortPwd;
    private View llFingerprint;
    private TextView tvFingerprint;
    private View llProtectPhone;
    private TextView tvProtectPhone;
    private View tvSelfHelp;

    public abstract String getMaskProtectPhone();

    public abstract String getSelfHelperUrl();

    public abstract boolean hasProtect();

    public abstract boolean hasShortPwd();

    public abstract boolean isCanSetFingerprintPay();

    public abstract boolean isFreePassProtect();

    public abstract boolean isOpenFingerprintPay();

    public abstract void setMaskProtectPhone(String maskProtectPhone);

    public abstract boolean showModifyPhoneEntrence();

    public abstract boolean showSelfHelpEntrence();

    public abstract void updateHasShortPwd(boolean isSet);

    public abstract void updateIsOpenFingerprintPay(boolean isOpen);

    /** Fetches the account's state; calls refreshViewState when it arrives. */
    protected abstract void refresh();

    @Override
    protected void onCreateSdkActivity(Bundle savedInstanceState) {
        setContentView(R.layout.epaysdk_actv_pay_manager);
        tvShortPwd = findViewById(R.id.tv_manager_short_pwd);
        llFingerprint = findViewById(R.id.ll_manager_fingerprint);
        tvFingerprint = findViewById(R.id.tv_manager_fingerprint);
        llProtectPhone = findViewById(R.id.ll_manager_protect_phone);
        tvProtectPhone = findViewById(R.id.tv_manager_protect_phone);
        tvSelfHelp = findViewById(R.id.tv_manager_self_help);
        tvSelfHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.onViewClick(v);
                String url = getSelfHelperUrl();
                if (!TextUtils.isEmpty(url)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });
        refreshViewState();
        refresh();
    }

    /** Shows the state the subclass holds now. */
    protected void refreshViewState() {
        tvShortPwd.setText(hasShortPwd() ? R.string.epaysdk_manager_set : R.string.epaysdk_manager_not_set);
        llFingerprint.setVisibility(isCanSetFingerprintPay() ? View.VISIBLE : View.GONE);
        tvFingerprint.setText(isOpenFingerprintPay() ? R.string.epaysdk_manager_set : R.string.epaysdk_manager_not_set);
        llProtectPhone.setVisibility(hasProtect() ? View.VISIBLE : View.GONE);
        tvProtectPhone.setText(getMaskProtectPhone());
        tvSelfHelp.setVisibility(showSelfHelpEntrence() && !TextUtils.isEmpty(getSelfHelperUrl())
                ? View.VISIBLE : View.GONE);
    }
}
