/*
 * Asks for a six-digit verification code and reports the user's choice through a MutableLiveData
 * supplied by the caller. A complete six-character code is posted to that LiveData and the dialog
 * stays open. Tapping the alternative option writes one of two fixed values chosen by
 * isMkeyActive, then closes the dialog. The close icon only records an event and dismisses. Each
 * action, and each show(), is also sent to the event tracker.
 */
package com.netease.gl.serviceaccount.role.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

import com.netease.gl.glbase.dialog.SafeAppCompatDialog;
import com.netease.gl.service.base.widget.InputCodeLayout;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.databinding.DialogNKeyBinding;
import com.netease.gl.servicelog.Sdks;
import com.netease.xcrash.Util;

public class DialogNKey extends SafeAppCompatDialog {
    /**
     * Shared with the caller, who observes it; the dialog only writes codes or option values into
     * it.
     */
    private MutableLiveData<String> ret;
    private DialogNKeyBinding mBinding;

    public final static String OPT_APP_ACTIVE = "opt_app_active";
    public final static String OPT_APP_INACTIVE = "opt_app_inactive";
    /**
     * Chooses which value NKey() writes and which label tvNKey shows; false until setMkeyActive
     * changes it.
     */
    private boolean isMkeyActive = false;

    public DialogNKey(@NonNull Context context, MutableLiveData<String> result) {
        super(context, R.style.GlDialog);
        ret = result;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_n_key);
        mBinding = DataBindingUtil.bind(findViewById(R.id.root));

        Window window = getWindow();
        if (window != null) {

            window.setGravity(Gravity.CENTER);//使dialog居中显示

            WindowManager.LayoutParams lp = window.getAttributes();
            window.setWindowAnimations(R.style.bottomDialogStyle);
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        initView();
    }

    @Override
    public void show() {
        super.show();

        // Delayed 200 ms so the input is attached and laid out before it takes focus.
        mBinding.verifyInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinding.verifyInput.requestFocu();
            }
        }, 200);
        Sdks.INSTANCE.getServiceLogSdk().eventTracker().trackEvent(Util.d(""));
    }

    /**
     * Lets the caller reset the entry; mBinding is set in onCreate, so the dialog must have been
     * shown first.
     */
    public void clear() {
        mBinding.verifyInput.clear();
    }

    public void close() {
        Sdks.INSTANCE.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), Util.d(""));
        dismiss();
    }

    /**
     * Uses setValue, so it must run on the main thread; here it is called from a click listener.
     */
    public void NKey() {
        if (isMkeyActive) {
            Sdks.INSTANCE.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), Util.d(""));
            ret.setValue(Util.d(""));
        } else {
            Sdks.INSTANCE.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), Util.d(""));
            ret.setValue(Util.d(""));
        }
    }

    private void initView() {

        // Applies the current flag to the label now that the binding exists; earlier calls to
        // setMkeyActive only stored the flag.
        setMkeyActive(isMkeyActive);
        mBinding.verifyInput.setOnInputCompleteListener(new InputCodeLayout.OnInputCompleteCallback() {
            @Override
            public void onInputCompleteListener(String code) {
                // A null code or one of any other length is ignored; postValue allows delivery
                // from any thread.
                if (code != null && code.length() == 6) {
                    Sdks.INSTANCE.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), Util.d(""));
                    ret.postValue(code);
                }
            }
        });
        mBinding.ivClose.setOnClickListener(v -> close());
        mBinding.tvNKey.setOnClickListener(v -> {
            NKey();
            // The value is written before the dialog closes.
            dismiss();
        });
    }

    /**
     * Can be called before onCreate: the flag is kept and the label is updated later in initView.
     */
    public void setMkeyActive(boolean isMkeyActive) {
        this.isMkeyActive = isMkeyActive;
        if (mBinding != null && mBinding.tvNKey != null) {
            mBinding.tvNKey.setText(isMkeyActive ? Util.d("") : Util.d(""));
        }
    }
}
