/*
 * Runs the SMS verification step for game lock actions on top of MkeyVerifyPhoneActivity.
 * onGetExtraData checks the product id and action type, getSMSCode requests a code for mUrs, and
 * verifySMSCode sends that code together with the lock or unlock request in a single
 * gameLockAction call. Action type 1 carries the login token and device id and marks the account
 * as having used the game lock; the short startForResult overload uses type 2 with no credentials.
 * A token failure during verification is passed to onTokenInvalid, and refresh stores new
 * credentials and continues with clickToNext.
 */
package com.netease.mkey.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.mkey.MkeyManager;
import com.netease.mkey.R;
import com.netease.mkey.core.EkeyApi;
import com.netease.mkey.core.EkeyDb;

import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.Callable;

public class GameSafeLockVerifyPhoneActivity extends MkeyVerifyPhoneActivity {

    public static final String EXTRA_ACTION_TYPE = "actionType";

    public static final String EXTRA_PRODUCT_ID = "productId";

    public static final String EXTRA_URS_DEVICE_ID = "ursDeviceId";

    public static final String EXTRA_URS_TOKEN = "ursToken";

    /**
     * -1 means unset; onGetExtraData closes the screen when the extra is missing.
     */
    private int mActionType = -1;

    private String mProductId;

    private String mUrsDeviceId;

    private String mUrsToken;

    /**
     * Unlock entry point: action type 2 with empty token and device id, which never reach the
     * intent because only type 1 writes them.
     */
    public static void startForResult(Activity activity, final String urs, final String displayUrs, final String productId, final int requestCode) {
        startForResult(activity, urs, displayUrs, productId, 2, "", "", requestCode);
    }

    public static void startForResult(Activity activity, final String urs, final String displayUrs, final String productId, @VerifyMobileType int actionType, final String ursToken, final String ursDeviceId, final int requestCode) {
        Intent intent = new Intent(activity, GameSafeLockVerifyPhoneActivity.class);
        intent.putExtra("urs", urs);
        intent.putExtra("displayUrs", displayUrs);
        intent.putExtra(EXTRA_PRODUCT_ID, productId);
        intent.putExtra(EXTRA_ACTION_TYPE, actionType);
        // Only type 1 carries credentials; for other types, mUrsToken and mUrsDeviceId stay null
        // unless refresh sets them.
        if (actionType == 1) {
            intent.putExtra(EXTRA_URS_TOKEN, ursToken);
            intent.putExtra(EXTRA_URS_DEVICE_ID, ursDeviceId);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void getSMSCode() {
        // This EkeyApi is created with the stored server time offset, unlike the one in
        // verifySMSCode.
        final EkeyApi api = new EkeyApi(this, MkeyManager.instance().getEkeyDb().getServerTimeOffset());
        Rx2Creator.createObservable(new Callable<StInfo<String>>() {
            @Override
            public StInfo<String> call() throws Exception {
                return api.requestGameLockSmsCode(MkeyManager.instance().getEkeyDb().getAppSn(), mUrs);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<StInfo<String>>() {
            @Override
            public void onComplete() {
                dispose();
            }

            @Override
            public void onError(Throwable e) {
                DialogMaker.dismissProgressDialog();
                onGetSMSCodeFailed(getString(R.string.compmkey_the_system_is_busy__please_try_again_));
                dispose();

            }

            @Override
            public void onNext(StInfo<String> response) {
                if (response.success) {
                    GameSafeLockVerifyPhoneActivity.this.onGetSMSCodeSuccess();
                } else {
                    GameSafeLockVerifyPhoneActivity.this.onGetSMSCodeFailed(response.err_msg);
                }

            }
        });
    }

    @Override
    protected void onGetExtraData(Intent intent) {
        mProductId = intent.getStringExtra(EXTRA_PRODUCT_ID);
        // Closes the screen if the product id is empty or the action type is missing; for type 1,
        // both the device id and the token must also be non-empty.
        if (TextUtils.isEmpty(mProductId)) {
            onBackPressed();
        } else {
            mActionType = intent.getIntExtra(EXTRA_ACTION_TYPE, -1);
            if (mActionType == -1) {
                onBackPressed();
            } else if (mActionType == 1) {
                mUrsDeviceId = intent.getStringExtra(EXTRA_URS_DEVICE_ID);
                mUrsToken = intent.getStringExtra(EXTRA_URS_TOKEN);
                if (TextUtils.isEmpty(mUrsDeviceId) || TextUtils.isEmpty(mUrsToken)){
                    onBackPressed();
                }
            }
        }
    }

    @Override
    protected void refresh(EkeyDb.UrsLoginDevInfo devInfo, String loginUrs, String token, boolean urs) {
        // Replaces the stored token and device id with the ones passed in, so the type 1 request
        // sent after clickToNext uses them.
        mUrsToken = token;
        mUrsDeviceId = devInfo.devId;
        this.clickToNext();
    }

    @Override
    protected void verifySMSCode(final String code) {
        final EkeyApi api = new EkeyApi(this);
        Rx2Creator.createObservable(new Callable<StInfo<String>>() {
            @Override
            public StInfo<String> call() throws Exception {
                // Type 1 sends a lock request with the SMS code and credentials; every other type
                // sends an unlock request with the code and no credentials.
                if (mActionType == 1) {
                    return api.gameLockAction(MkeyManager.instance().getEkeyDb().getAppSn(), mUrs, mProductId, true, true, code, mUrsDeviceId, mUrsToken);
                } else {
                    return api.gameLockAction(MkeyManager.instance().getEkeyDb().getAppSn(), mUrs, mProductId, false, true, code, null, null);
                }
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<StInfo<String>>() {
            @Override
            public void onComplete() {
                DialogMaker.dismissProgressDialog();
                dispose();
            }

            @Override
            public void onError(Throwable e) {
                DialogMaker.dismissProgressDialog();
                onGetSMSCodeFailed(getString(R.string.compmkey_the_system_is_busy__please_try_again_));
                dispose();
            }

            @Override
            public void onNext(StInfo<String> response) {
                if (response.success) {
                    // Only a successful lock sets the ever-used flag, as lockGameInternal does, so
                    // later locks on this account skip this screen.
                    if (mActionType == 1) {
                        //ever active
                        MkeyManager.instance().getEkeyDb().setGameLockEverUsed(mUrs, true);
                    }
                    GameSafeLockVerifyPhoneActivity.this.onVerifySMSCodeSuccess();
                } else {
                    // st 65540 is passed to onTokenInvalid with both account names instead of
                    // being shown as a verification error.
                    if (response.st == 65540L) {
                        onTokenInvalid(mUrs, mDisplayUrs);
                    } else {
                        onVerifySMSCodeFailed(response.err_msg);
                    }
                }

            }
        });
    }

}
