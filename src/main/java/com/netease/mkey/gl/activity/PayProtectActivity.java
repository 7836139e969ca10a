package com.netease.mkey.gl.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.mkey.core.BoundUrsInfo;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.mkey.MkeyManager;
import com.netease.mkey.R;
import com.netease.mkey.core.EkeyApi;
import com.netease.mkey.core.MyInfoStore;
import com.netease.mkey.databinding.ActivityPayProtectedBinding;

import io.reactivex.Observable;

/**
 * Point protection of the primary bound account: while it is on, the account's ecard payments
 * need this key. Turning it on or off is confirmed with an SMS code; a change ends with RESULT_OK.
 */
public class PayProtectActivity extends GLActivity {
    private ActivityPayProtectedBinding mBinding;
    private BoundUrsInfo mUrs;
    private String mAppSn;

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PayProtectActivity.class), requestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_pay_protected);
        mBinding.toolbar.setNavigationOnClickListener(v -> finish());
        mAppSn = MkeyManager.instance().getEkeyDb().getAppSn();
        mUrs = MyInfoStore.myInfo == null ? null
                : MyInfoStore.myInfo.pickPrimary(MkeyManager.instance().getEkeyDb().getPrimaryUrsSignature());
        if (mUrs == null) {
            finish();
            return;
        }
        mBinding.tvAccount.setText(mUrs.display_name);
        mBinding.cbSetting.setEnabled(false);
        call(Observable.fromCallable(() -> new EkeyApi(this).queryEcardProtection(mAppSn, mUrs.urs)), si -> {
            mBinding.cbSetting.setChecked(si.data);
            mBinding.cbSetting.setEnabled(true);
        });
        mBinding.cbSetting.setOnClickListener(v -> {
            boolean enable = mBinding.cbSetting.isChecked();
            // The box shows the server's state until the change is confirmed.
            mBinding.cbSetting.setChecked(!enable);
            call(Observable.fromCallable(() -> new EkeyApi(this).sendSmsForEcardProtection(mAppSn, mUrs.urs, enable)),
                    si -> askSmsCode(enable));
        });
    }

    private void askSmsCode(boolean enable) {
        EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        new AlertDialog.Builder(this)
                .setTitle(R.string.mkey_pay_protect_sms_code)
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    String code = input.getText().toString().trim();
                    call(Observable.fromCallable(() -> enable
                            ? new EkeyApi(this).openEcardProtection(mAppSn, mUrs.urs, code)
                            : new EkeyApi(this).closeEcardProtection(mAppSn, mUrs.urs, code)), si -> {
                        mBinding.cbSetting.setChecked(enable);
                        setResult(RESULT_OK);
                    });
                })
                .show();
    }

    /** Runs the request off the main thread; a failure is shown as a toast. */
    private <T> void call(Observable<StInfo<T>> request, io.reactivex.functions.Consumer<StInfo<T>> onSuccess) {
        DialogMaker.showLoadingDialog(this);
        addDispose(request.compose(Rx2Schedulers.observableIoToMain()).subscribe(si -> {
            DialogMaker.dismissProgressDialog();
            if (isFinishing()) {
                return;
            }
            if (si.success) {
                onSuccess.accept(si);
            } else {
                ToastUtil.showToast(this, si.err_msg);
            }
        }, e -> {
            DialogMaker.dismissProgressDialog();
            if (!isFinishing()) {
                ToastUtil.showToast(this, e.getMessage() != null ? e.getMessage() : e.toString());
            }
        }));
    }
}
