/*
 * Handles a scanned QR-code login in an abstract activity whose subclass supplies the extras,
 * views, QR code and stored account. onCreate asks the account SDK to verify the code: a 200 reply
 * waits for the user, 404 goes to the subclass's expiry hook, and any other reply shows a toast
 * and closes the page. authQrCode first checks the stored account token and, only when that check
 * returns 0, sends the QR code with the token for authorisation. Each SDK reply arrives as
 * LiveData whose observer detaches on its first value, so each request handles one reply.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui;

import android.os.Bundle;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceaccount.model.AuthType;
import com.netease.gl.serviceaccount.model.URSAuth;
import com.netease.gl.serviceqrcode.R;
import com.netease.gl.serviceqrcode.component.Sdks;
import com.netease.xcrash.Util;

public abstract class QrCodeUrsLoginVM extends QrCodeBaseActivity {

    public static final String TAG = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_urs_login);

        // Returning here keeps later setup and loading from running after finish when the extras
        // are unusable.
        if (!initExtras()) {
            showDefaultTip();
            finish();
            return;
        }

        // loadQrCode reads getQrCode, so initExtras must have succeeded before this sequence runs.
        updatePageInfo();
        initView();
        loadQrCode();
    }

    public void loadQrCode() {
        LiveData<Pair<Integer, String>> liveData = Sdks.serviceAccountSdk.URS().qrCodeVerify(getQrCode());
        // observeForever is not bound to the activity lifecycle, so the observer removes itself in
        // onChanged to stop later values from firing again.
        liveData.observeForever(new Observer<Pair<Integer, String>>() {
            @Override
            public void onChanged(Pair<Integer, String> integerStringPair) {
                liveData.removeObserver(this);
                // A null pair or null code falls through to the failure branch, as does any other
                // code; for example a 500 reply closes the page.
                if (integerStringPair != null && integerStringPair.first != null && integerStringPair.first == 200) {
                    onLoadQrCodeSuccess();
                } else if (integerStringPair != null && integerStringPair.first != null && integerStringPair.first == 404) {
                    onQrCodeExpire(integerStringPair.first, integerStringPair.second);
                } else {
                    onLoadQrCodeFailed();
                }
            }
        });
    }

    /**
     * Success only logs, and the page stays open until authQrCode is triggered.
     */
    public void onLoadQrCodeSuccess() {
        LogUtil.d(Util.d(""), Util.d(""));
    }

    public abstract void onQrCodeExpire(int code, String msg);

    public void onLoadQrCodeFailed() {
        showDefaultTip();
        finish();
    }

    public void authQrCode() {
        AuthEntity authEntity = getAuthEntity();
        // Unlike a load failure, a missing account only shows the tip and leaves the page open.
        if (authEntity == null) {
            showDefaultTip();
            return;
        }

        //第一重校验，有效期校验
        DialogMaker.showLoadingDialog(this);
        // The check uses the stored account name, auth type, id and token, with an empty string as
        // the second argument.
        URSAuth.Auth auth = URSAuth.Auth.build(authEntity.getAccount(), "", AuthType.getAuthType(authEntity.getAuthType()));
        URSAuth.Authed authed = URSAuth.Authed.build(authEntity.getUrsAuhtedId(), authEntity.getUrsAuthedToken());
        URSAuth ursAuth = URSAuth.build(auth, authed);
        LiveData<Integer> checkTokenLiveData = Sdks.serviceAccountSdk.URS().checkToken(ursAuth);
        checkTokenLiveData.observeForever(new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                checkTokenLiveData.removeObserver(this);
                // The loading dialog is left showing on success because qrAuthVerify dismisses it
                // when its own reply arrives.
                if (integer != null && integer == 0) {
                    qrAuthVerify(authEntity);
                } else {
                    DialogMaker.dismissProgressDialog();
                    onTokenInvalid();
                }
            }
        });
    }

    private void qrAuthVerify(AuthEntity authEntity) {
        LiveData<Pair<Integer, String>> liveData = Sdks.serviceAccountSdk.URS().qrAuthVerify(getQrCode(), authEntity.getUrsAuthedToken());
        liveData.observeForever(new Observer<Pair<Integer, String>>() {
            @Override
            public void onChanged(Pair<Integer, String> integerStringPair) {
                liveData.removeObserver(this);
                // Dismissing before branching closes the dialog on every outcome.
                DialogMaker.dismissProgressDialog();
                if (integerStringPair != null && integerStringPair.first != null && integerStringPair.first == 200) {
                    onAuthSuccess();
                } else if (integerStringPair != null && integerStringPair.first != null && integerStringPair.first == 404) {
                    onQrCodeExpire(integerStringPair.first, integerStringPair.second);
                } else if (integerStringPair != null && integerStringPair.first != null) {
                    onAuthFailed(integerStringPair.first);
                } else {
                    onAuthFailed(-1);
                }
            }
        });
    }

    public abstract void onTokenInvalid();

    public void onAuthSuccess() {
        // Setting RESULT_OK before finish lets the caller see the login succeeded.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The default failure handling only shows a toast, so the user can retry from the same page.
     */
    public void onAuthFailed(int code) {
        showDefaultTip();
    }

    public void showDefaultTip() {
        ToastUtil.showToast(AppProfile.getContext(), AppProfile.getContext().getString(R.string.qrcode_error_please_retry));
    }

    public abstract void updatePageInfo();

    public abstract void initView();

    public abstract boolean initExtras();

    public abstract String getQrCode();

    public abstract AuthEntity getAuthEntity();

}
