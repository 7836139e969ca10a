/*
 * Dialog fragment that asks for the password of one fixed account, checks it locally, signs in
 * through the account SDK and reports the outcome through LoginResultCallback. newInstance puts
 * the account, its display name and the cancelable flag into the fragment arguments, and stores
 * the callback directly in a field. onCreate reads the arguments back and applies the dialog
 * style. onCreateView builds the prompt and wires the two buttons. A failed login leaves the
 * dialog open so the user can retry, while a successful login dismisses it.
 */
package com.netease.mkey.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.serviceaccount.model.AuthResult;
import com.netease.gl.serviceaccount.model.AuthType;
import com.netease.gl.serviceaccount.model.URSAuth;
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment;
import com.netease.mkey.R;
import com.netease.mkey.component.Sdks;
import com.netease.mkey.databinding.DialogLoginBinding;
import com.netease.mkey.widget.Checker;

import tracking.ViewClickTracker;

public class RechargeLoginDialogFragment extends DiskLogDialogFragment {


    private DialogLoginBinding mBinding;
    /**
     * Set only by newInstance and never saved in the arguments. Every use checks it for null
     * first.
     */
    private LoginResultCallback mCallback;

    private String mUrs;
    private String mUrsDisplayName;
    /**
     * When false, back and outside-touch dismissal are disabled in onCreate and the cancel button
     * is hidden in onCreateView.
     */
    private boolean mCancelable;

    public static RechargeLoginDialogFragment newInstance(String urs, String ursDisplayName,
                                                          boolean cancelable,
                                                          LoginResultCallback callback) {
        RechargeLoginDialogFragment rechargeLoginDialogFragment = new RechargeLoginDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Args.URS, urs);
        bundle.putString(Args.URS_DISPLAY_NAME, ursDisplayName);
        bundle.putBoolean(Args.CANCELABLE, cancelable);
        rechargeLoginDialogFragment.setArguments(bundle);
        // The callback is assigned directly because a listener object cannot be stored in the
        // argument Bundle.
        rechargeLoginDialogFragment.mCallback = callback;
        return rechargeLoginDialogFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments and style are applied whenever arguments are present. A recreated instance
        // reads them again from its saved arguments.
        if (getArguments() != null) {
            final Bundle args = getArguments();
            mUrs = args.getString(Args.URS);
            mUrsDisplayName = args.getString(Args.URS_DISPLAY_NAME);
            mCancelable = args.getBoolean(Args.CANCELABLE, false);
            setCancelable(mCancelable);
            // STYLE_NO_TITLE removes the dialog's title bar, leaving only the inflated login
            // layout.
            setStyle(STYLE_NO_TITLE, R.style.EasyDialogTheme);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_login, container, false);
        final View root = mBinding.getRoot();
        mBinding.prompt.setText(AppProfile.getContext().getString(R.string.compmkey_recharge_login_dialog_fragment_sign_in) + mUrsDisplayName);
        // Hides the cancel button together with its separator, so only the login button remains.
        if (!mCancelable) {
            mBinding.cancel.setVisibility(View.GONE);
            mBinding.buttonSep.setVisibility(View.GONE);
        }
        mBinding.login.setOnClickListener(this::onOkClick);
        mBinding.cancel.setOnClickListener(this::onCancelClick);
        return root;
    }


    /**
     * Dismisses before notifying, so the dialog is already closing when onCancel runs.
     */
    void onCancelClick(View v) {
        ViewClickTracker.track(v);
        dismiss();
        if (mCallback != null) {
            mCallback.onCancel();
        }
    }

    void onOkClick(View v) {
        ViewClickTracker.track(v);
        // Validation happens locally. On failure the checker's error message is toasted, and no
        // login request is sent.
        final Checker.StringChecker checker = new Checker.PasswordChecker(AppProfile.getContext().getString(R.string.compmkey_recharge_login_dialog_fragment_pass_code));
        if (!checker.check(mBinding.password.getText().toString())) {
            ToastUtil.showToast(getContext(), checker.getErrorMsg());
            return;
        }
        // The account comes from the arguments and the password from the text field, as a URS-type
        // credential.
        final URSAuth.Auth auth = URSAuth.Auth.build(mUrs, mBinding.password.getText().toString(), AuthType.URS);
        Sdks.serviceAccountSdk.URS()
                .login(getActivity(), auth)
                .observe(this, new Observer<URSAuth.Authed>() {
                    @Override
                    public void onChanged(@Nullable URSAuth.Authed authed) {
                        // Turns the code, sub-code and error text into an AuthResult message for
                        // onFail. The dialog is not dismissed, so the password can be entered
                        // again.
                        if (!authed.isSuccess()) {
                            AuthResult authResult = Sdks.serviceAccountSdk.authResult().ursAuth(auth,
                                    authed.getCode(), authed.getSubCode(), authed.getErrorMsg());
                            if (mCallback != null) {
                                mCallback.onFail(authResult.getMsg());
                            }
                        } else {
                            if (mCallback != null) {
                                // Passes the account name from auth along with the returned id and
                                // token. The dialog is then dismissed.
                                mCallback.onSuccess(auth.getAccount(), authed.getId(), authed.getToken());
                            }
                            dismiss();
                        }
                    }
                });
    }


    /**
     * onSuccess and onFail come from the login result, and onCancel comes from the cancel button.
     */
    public interface LoginResultCallback {
        void onSuccess(String username, String id, String token);

        void onFail(String msg);

        void onCancel();
    }


    /**
     * Keys into the argument Bundle. Their values only need to differ from one another within this
     * bundle.
     */
    public static final class Args {

        public static final String URS = "0";
        public static final String URS_DISPLAY_NAME = "1";

        public static final String CANCELABLE = "2";

        private Args() {

        }
    }

}
