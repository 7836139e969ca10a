/*
 * Shows a centered verification dialog that splits the ppcPos string into three code pieces, shows
 * them, and lets the user type a code into an input field. On confirm, the typed text goes into
 * the caller's MutableLiveData. onCreate binds the layout, sizes the window and then runs
 * initView. updatePPC runs initView again with a new string, and clear empties the input. An empty
 * or too-short string shows an error toast and dismisses the dialog. show opens the soft keyboard
 * on the input field after a short delay.
 */
package com.netease.gl.serviceaccount.role.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

import com.netease.gl.glbase.dialog.SafeAppCompatDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.databinding.DialogPpcBinding;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class DialogPPC extends SafeAppCompatDialog {

    private DialogPpcBinding mBinding;

    /**
     * Shared with the caller, who observes it. Each confirm tap sets the current input text, even
     * when it is empty.
     */
    private MutableLiveData<String> ret;
    private String ppcPos;

    public DialogPPC(Context context, MutableLiveData<String> ret, String ppcPos) {
        super(context, R.style.GlDialog);
        this.ret = ret;
        this.ppcPos = ppcPos;
    }

    private void initView() {
        if (TextUtils.isEmpty(ppcPos)) {
            goFail();
        } else {
            // Needs at least three parts. Any parts after the third are ignored, so a four-part
            // split shows only the first three.
            String[] pos = ppcPos.split(Util.d(""));
            if (pos.length < 3) {
                goFail();
            } else {
                mBinding.tvCode1.setText(pos[0]);
                mBinding.tvCode2.setText(pos[1]);
                mBinding.tvCode3.setText(pos[2]);
                // setOnClickListener replaces the earlier listener, so calling initView again
                // through updatePPC does not stack listeners.
                mBinding.tvConfirm.setOnClickListener(view -> {
                    ViewClickTracker.trackClick(view);
                    ret.setValue(mBinding.etCode.getText().toString());
                });

                mBinding.ivClose.setOnClickListener(view -> {
                    ViewClickTracker.trackClick(view);
                    this.dismiss();
                });
            }
        }
    }

    public void clear() {
        mBinding.etCode.setText("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_ppc);
        // mBinding is only set here, so clear, show and updatePPC depend on onCreate having run
        // first.
        mBinding = DataBindingUtil.bind(this.findViewById(R.id.root));

        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = window.getAttributes();

            window.setWindowAnimations(R.style.bottomDialogStyle);
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initView();
    }

    @Override
    public void show() {
        super.show();
        // The 200 ms delay gives the newly shown window time to attach before focus is requested
        // and the keyboard is asked for.
        mBinding.etCode.postDelayed(() -> {
            mBinding.etCode.requestFocus();
            InputMethodManager imm = (InputMethodManager) mBinding.etCode.getContext().getSystemService(Util.d(""));
            imm.showSoftInput(mBinding.etCode, 0);
        }, 200L);
    }

    private void goFail() {
        ToastUtil.showToast(getOwnerActivity(), ContextProvider.getGlobalContext().getString(R.string.main_dialog_p_p_c_server_error__unable_to_verify));
        this.dismiss();
    }

    public void updatePPC(String ppcPos) {
        this.ppcPos = ppcPos;
        initView();
    }
}
