/*
 * Lets the user choose one of their bound accounts to approve a scanned QR-code login. On creation
 * the activity reads the scanned code string from the intent and pulls a product value out of its
 * nested JSON. Picking an account starts an asynchronous mkey login. When that login succeeds,
 * getLoginInfo queries the server for the QR login details on a background thread. Back on the
 * main thread the result either opens the confirmation screen, shows an expiry dialog that returns
 * to scanning, starts a re-login, or shows an error.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.mkey.core.BoundUrsInfo;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.mkey.entity.QrCodeLoginInfoResult;
import com.netease.gl.mkey.helper.IMkeyLoginHelper;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceqrcode.R;
import com.netease.gl.serviceqrcode.component.Sdks;
import com.netease.gl.serviceqrcode.qrcode.scan.QrCodeScanRouter;
import com.netease.xcrash.Util;

import io.reactivex.functions.Consumer;

import java.util.concurrent.Callable;

public class QrCodeLoginPickUrsActivity extends QrCodeUrsActivity {
    /**
     * Stays null if the extra is absent, is not a JSON object, or lacks the nested field; it is
     * passed as-is to the confirmation screen.
     */
    private String mProduct;
    /**
     * The raw scanned string, sent unchanged to both the server query and the confirmation screen.
     */
    private String mQrCode;

    @Override
    public void onUrsPicked(BoundUrsInfo ursInfo) {
        // The login result arrives later through LoginHandler, not as a return value.
        Sdks.compMKeySdk.newMkeyLoginHelper().login(this, ursInfo.urs, ursInfo.display_name, new LoginHandler(this, ursInfo));
    }

    /**
     * Connects the login flow to the info query. It is also passed to reLogin, so a successful
     * re-login runs getLoginInfo again for the same account.
     */
    public class LoginHandler extends IMkeyLoginHelper.SimpleCallback {
        private final BoundUrsInfo mUrsInfo;

        public LoginHandler(Object context, BoundUrsInfo ursInfo) {
            super(context);
            mUrsInfo = ursInfo;
        }

        @Override
        public void onLoginSuccess(String loginDevId, String urs, String service, boolean bp2pShield) {
            // Replaces the picked account's urs with the value the login returned, so the query
            // and the confirmation screen use that value.
            mUrsInfo.urs = urs;
            getLoginInfo(loginDevId, mUrsInfo, service);
        }

        @Override
        public void onLoginCancel() {
            // Resets the pick state inherited from the parent activity, so the choice is no longer
            // held as picked.
            mUrsPicked = false;
            mPickedUrs = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Lookup keys are computed before super.onCreate runs.
        String keyQrCode = Util.d("");
        String keyQrCodeContent = Util.d("");

        String keyQrCodeContentProduct = Util.d("");

        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A missing extra skips parsing entirely, leaving mProduct null.
        mQrCode = intent.getStringExtra(keyQrCode);

        if (mQrCode != null) {
            JsonParser parser = new JsonParser();
            try {
                // getAsJsonObject throws on non-object JSON; the catch below swallows any parse
                // failure so the screen still opens without a product.
                JsonObject qrCodeObject = parser.parse(mQrCode).getAsJsonObject();
                if (qrCodeObject != null && qrCodeObject.has(keyQrCodeContent)) {
                    JsonObject data = qrCodeObject.get(keyQrCodeContent).getAsJsonObject();

                    if (data != null && data.has(keyQrCodeContentProduct)) {
                        mProduct = data.get(keyQrCodeContentProduct).getAsString();
                    }

                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }

    private void getLoginInfo(final String devId, final BoundUrsInfo ursInfo, final String service) {
        // The loading dialog is dismissed in both the success and the error consumer.
        DialogMaker.showLoadingDialog(QrCodeLoginPickUrsActivity.this);

        addDisposable(Rx2Creator.createObservable(new Callable<StInfo<QrCodeLoginInfoResult>>() {
            @Override
            public StInfo<QrCodeLoginInfoResult> call() throws Exception {
                // Runs off the main thread because of observableNewThreadToMain; the results are
                // delivered back on the main thread.
                return Sdks.compMKeySdk.newMkeyAPIHelper().getQrCodeLoginInfo(QrCodeLoginPickUrsActivity.this, mQrCode, devId, ursInfo.urs, ursInfo.type, service, "");
            }
        }).compose(Rx2Schedulers.observableNewThreadToMain())
                .subscribe(new Consumer<StInfo<QrCodeLoginInfoResult>>() {
                    @Override
                    public void accept(StInfo<QrCodeLoginInfoResult> loginInfo) throws Exception {
                        DialogMaker.dismissProgressDialog();

                        if (loginInfo.success) {
                            // The confirmation screen receives the account, service, device id and
                            // the server-returned data.
                            QrCodeLoginConfirmActivity.start(QrCodeLoginPickUrsActivity.this, mQrCode, mProduct, ursInfo.urs, ursInfo.display_name, service, devId, loginInfo.data, false);
                        } else {
                            // Status 2: the QR code has expired, ask the user to scan again
                            if (loginInfo.st == 2L) {
                                CommonDialog dialog = new CommonDialog(QrCodeLoginPickUrsActivity.this);
                                dialog.buildAsAlerter(AppProfile.getContext().getString(R.string.qrcode_login_confirm_activity_error_prompt), AppProfile.getContext().getString(R.string.qrcode_login_confirm_activity_two_dimensional_code_expired__please_re_scan), AppProfile.getContext().getString(R.string.qrcode_login_confirm_activity_determine), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Dismissing the expiry dialog sends the user back to the
                                        // scanner.
                                        QrCodeScanRouter.getInstance().backToScan(QrCodeLoginPickUrsActivity.this);
                                    }
                                }, false);
                                dialog.show();
                            // Status 1: the account has to log in again
                            } else if (loginInfo.st == 1L) {
                                // A new LoginHandler is used, so a successful re-login repeats the
                                // whole query.
                                Sdks.compMKeySdk.newMkeyLoginHelper().reLogin(QrCodeLoginPickUrsActivity.this, ursInfo.urs, ursInfo.display_name, new LoginHandler(QrCodeLoginPickUrsActivity.this, ursInfo));
                            } else {
                                // For any other status, the server's own error message is shown.
                                showError(loginInfo.err_msg);
                            }

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DialogMaker.dismissProgressDialog();
                        // Thrown exceptions, such as network failures, fall through to a generic
                        // error.
                        showError();
                    }
                }));
    }
}
