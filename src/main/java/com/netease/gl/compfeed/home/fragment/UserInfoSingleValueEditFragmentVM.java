/*
 * Base for screens that edit one user-profile field and submit it through HomePageEditViewModel.
 * onViewCreated gets the view model, keeps the latest non-null UserInfo in prevUserInfo through
 * onUserInfoChanged, and sends every change of editTextContentLD to onCheckResult(isChanged()).
 * Text reaches that LiveData only after a subclass calls bindEdittext. commit shows a loading
 * dialog and observes the result: on success it toasts, hides the keyboard and finishes the
 * activity, and otherwise it passes a code and message to onErrorMessageShow.
 */
package com.netease.gl.compfeed.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.home.viewmodel.HomePageEditViewModel;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.widget.binding.GLTextWatchBinding;
import com.netease.gl.servicenet.proto.result.GLCommError;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.serviceuser.bean.UserInfoUpdate;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

public abstract class UserInfoSingleValueEditFragmentVM extends GLFragment {

    /**
     * commit treats this result code as success, the same as isSuccess, and passes it on to
     * toastOnSuccess.
     */
    protected static final int NICK_NAME_ON_REVIEW_CODE = 5020;
    protected EditText editText;
    protected UserInfo prevUserInfo;
    protected HomePageEditViewModel vm;
    /**
     * Filled by the GLTextWatchBinding added in bindEdittext and observed with this fragment as
     * owner, so onInputChanged only gets updates while the fragment is active.
     */
    protected MutableLiveData<String> editTextContentLD = new MutableLiveData<>();
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // commit relies on vm assigned here, so it must run after onViewCreated.
        vm = getViewModel(HomePageEditViewModel.class);
        vm.getUserInfo().observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(@Nullable UserInfo userInfo) {
                onUserInfoChanged(userInfo);
            }
        });

        Observer<String> listenNickName = new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                onInputChanged();
            }
        };

        editTextContentLD.observe(this, listenNickName);
    }

    /**
     * Connecting the field to editTextContentLD is what lets typing drive onCheckResult.
     */
    public void bindEdittext(EditText editText){
        this.editText = editText;
        this.editText.addTextChangedListener(new GLTextWatchBinding(editTextContentLD));
    }

    public void onTipsMessage(String content){

    }

    public abstract void onErrorMessageShow(int errorCode, String message);

    public abstract void onCheckResult(boolean isNeedCommit);

    /**
     * Null updates are ignored, so prevUserInfo keeps the last known profile.
     */
    public void onUserInfoChanged(UserInfo userInfo) {
        if (userInfo != null) {
            prevUserInfo = userInfo;
        }
    }

    private void onInputChanged(){
        onCheckResult(isChanged());
    }


    public abstract boolean isChanged();

    public abstract EditText getHideKeyboardEditText();


    public void commit(UserInfoUpdate userInfoUpdate, boolean isNeedRevoke) {
        DialogMaker.showLoadingDialog(getActivity());
        // Each call observes the LiveData returned by vm.commit with this fragment as owner.
        vm.commit(userInfoUpdate).observe(UserInfoSingleValueEditFragmentVM.this, new Observer<GLProtoResult>() {
            @Override
            public void onChanged(@Nullable GLProtoResult glProtoResult) {
                DialogMaker.dismissProgressDialog();
                // A null result counts as a network failure: a toast plus onErrorMessageShow with
                // code 400 and the same text.
                if (glProtoResult == null) {
                    ToastUtil.showToast(getContext(), R.string.network_unavailable);
                    onErrorMessageShow(400, getResources().getString(R.string.network_unavailable));
                } else if (glProtoResult.isSuccess() || glProtoResult.getCode() == NICK_NAME_ON_REVIEW_CODE) {
                    toastOnSuccess(glProtoResult.getCode());

                    // Subclasses can return null here to skip hiding the keyboard.
                    if (getHideKeyboardEditText() != null) {
                        hideKeyboard(getActivity(), getHideKeyboardEditText());
                    }
                    getActivity().finish();
                } else {
                    String message = glProtoResult.getMessage();
                    // The server message is replaced only when it is empty and the comm error
                    // reason is network; for example, an empty message with reason network shows
                    // the network_unavailable text, while an empty message with any other reason
                    // is passed on empty.
                    if (TextUtils.isEmpty(message) && glProtoResult.getCommError() != null
                            && glProtoResult.getCommError().getReason() != null
                            && glProtoResult.getCommError().getReason() == GLCommError.Reason.network) {
                        message = getString(R.string.network_unavailable);
                    }
                    onErrorMessageShow(glProtoResult.getCode(), message);
                }
            }
        });
    }

    /**
     * Receives the result code, so an override can show a different toast for
     * NICK_NAME_ON_REVIEW_CODE than for plain success.
     */
    public void toastOnSuccess(int code) {
        ToastUtil.showLongToast(getContext(), R.string.save_success);
    }

    /**
     * Any exception from the service lookup, cast or call is printed and swallowed, which leaves
     * the keyboard state unchanged.
     */
    public void showKeyboard(@NonNull Context context, @NonNull EditText editText) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Util.decode(""));
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the keyboard through the field's window token with flags 0; failures are printed and
     * swallowed, as in showKeyboard.
     */
    public void hideKeyboard(@NonNull Context context, @NonNull EditText editText) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Util.decode(""));
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
