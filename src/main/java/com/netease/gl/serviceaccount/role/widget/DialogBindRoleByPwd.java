/*
 * Shows a non-cancelable, centered dialog that takes a role password and sends it to the user-info
 * repository to bind a role, along with the app key, role id and server given to the constructor.
 * Typing enables the bind button only while the field has text. A tap shows a loading dialog and
 * waits for one result from the returned LiveData. On success the optional callback fires and the
 * dialog closes; on failure a toast appears and the dialog stays open for another try.
 */
package com.netease.gl.serviceaccount.role.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.glbase.dialog.SafeAppCompatDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.databinding.DialogBindRoleByPwdBinding;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

public class DialogBindRoleByPwd extends SafeAppCompatDialog {

    /**
     * Notified only after a successful bind; may be null, so every call is guarded.
     */
    private Callback mCallback;
    private DialogBindRoleByPwdBinding mBinding;

    private String roleId;
    private String server;
    private String appKey;


    public DialogBindRoleByPwd(@NonNull Context context, String appKey, String roleId, String server, Callback callback) {
        super(context, R.style.GlDialog);

        this.appKey = appKey;
        this.roleId = roleId;
        this.server = server;
        this.mCallback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_role_by_pwd);
        // The binding comes from the inflated root view, so it stays null until onCreate runs;
        // show() and initViews() both depend on it.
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

        // Neither the back key nor an outside tap closes it, so the close icon and a successful
        // bind are the only ways out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        initViews();
    }

    @Override
    public void show() {
        super.show();
        // super.show() has already run onCreate, so mBinding is set here; the 200 ms delay lets
        // the window attach before focus and the soft keyboard are requested.
        mBinding.editRolePwd.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinding.editRolePwd.requestFocus();
                InputMethodManager imm = (InputMethodManager) mBinding.editRolePwd.getContext().getSystemService(Util.d(""));
                imm.showSoftInput(mBinding.editRolePwd, 0);
            }
        }, 200);
    }

    private void initViews() {
        mBinding.editRolePwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A null or empty text disables the button, so an empty password is never
                // submitted.
                mBinding.btnBind.setEnabled(s != null && s.length() > 0);
            }
        });
        mBinding.ivClose.setOnClickListener(view -> {
            dismiss();
        });

        mBinding.btnBind.setOnClickListener(view -> {


            // The loading dialog is dismissed first thing in the observer, whatever the outcome.
            DialogMaker.showLoadingDialog(getContext());
            String pwd = mBinding.editRolePwd.getText().toString();
            LiveData<GLResult<RoleEntity>> liveData = RepoHelper.getUInfoRepo().bindRoleByRolePwd(appKey, pwd, roleId, server);
            // observeForever needs no lifecycle owner, so the observer removes itself on the first
            // value; each click then handles exactly one result and does not stay registered.
            liveData.observeForever(new Observer<GLResult<RoleEntity>>() {
                @Override
                public void onChanged(GLResult<RoleEntity> result) {
                    liveData.removeObserver(this);
                    DialogMaker.dismissProgressDialog();
                    // A null result, a missing inner result, or code 444 or 400 gets a fixed toast
                    // instead of the server message, and the dialog stays open.
                    if (result == null || result.getResult() == null || result.getResult().getCode() == 444 || result.getResult().getCode() == 400) {
                        ToastUtil.showToast(getContext(), 3);
                        return;
                    }
                    if (result.isSuccess()) {
                        if (mCallback != null) {
                            mCallback.onBindSuccess();
                        }
                        dismiss();
                    } else {

                        // Any other failure shows the message the server returned.
                        ToastUtil.showToast(getContext(), result.getResult().getMessage());
                    }

                }
            });

        });
    }

    /**
     * Implemented by the caller to react once a bind has succeeded.
     */
    public interface Callback {
        void onBindSuccess();
    }
}
