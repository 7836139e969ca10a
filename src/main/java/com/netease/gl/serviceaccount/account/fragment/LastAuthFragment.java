/*
 * Shows the most recently authorized account as a one-tap login card and lets the user authorize
 * with it, switch to another account, or dismiss the card. onViewCreated reads the visit location
 * from the arguments, then init fills the name, email prefix, avatar and tag from the account data
 * inherited from LastAuthFragmentVM and wires the click listeners. Tapping authorize calls doAuth
 * and locks the button into a progress state, which onFail releases. The square ID, origin page
 * and game-auth flag come from the host when it is a LoginActivity, with fixed fallbacks
 * otherwise.
 */
package com.netease.gl.serviceaccount.account.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.widget.lightdialog.LightDialogDragHelper;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.account.activity.LoginActivity;
import com.netease.gl.serviceaccount.account.intent.AccountManagerIntentBuilder;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceaccount.account.viewmodel.LoginViewModel;
import com.netease.gl.serviceaccount.component.Sdks;
import com.netease.gl.serviceaccount.databinding.FragmentLastAuthBinding;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceaccount.helper.GameAuthLoginHelper;
import com.netease.gl.serviceaccount.proto.auth.GLAuth;
import com.netease.xcrash.Util;

public class LastAuthFragment extends LastAuthFragmentVM {
    private static final String KEY_VISIT_LOCATION = "key_visit_location";
    /**
     * Request code passed to startLoginForResult when no other account exists; onActivityResult
     * matches on it to close the host after a successful login.
     */
    private static final int GO_ADD_ACCOUNT = 7;
    /**
     * Filled by init and read by clickAuth, so a tap sends whatever account init found.
     */
    private GLAuth auth;
    private String mVisitLocation;
    private FragmentLastAuthBinding mBinding;
    private LoginViewModel mLoginViewModel;


    /**
     * Disables and selects the button and shows the progress bar so repeated taps cannot start a
     * second authorization while one is running.
     */
    private void clickAuth() {
        ToastUtil.showToast(ContextProvider.getGlobalContext(), this.getString(R.string.now_loging));
        doAuth(auth);
        // 点击授权后按钮状态
        mBinding.btnAuth.setEnabled(false);
        mBinding.btnAuth.setSelected(true);
        mBinding.authProgress.setVisibility(View.VISIBLE);
    }

    private void clkLog(String clk) {

    }

    /**
     * 获取最初来源Activity
     */
    private Class<?> getOriginPageClass() {
        if (getActivity() instanceof LoginActivity) {
            return ((LoginActivity) getActivity()).getOriginPageClass();
        }
        return null;
    }

    @Override
    public boolean allowGameAuth() {
        // True only when the host has not asked to ignore game auth and a config exists for the
        // square ID; outside LoginActivity the lookup uses the empty square ID.
        return !isIgnoreGameAuth()
                && GameAuthLoginHelper.INSTANCE.getConfig(getSquareId()) != null;
    }

    /**
     * 获取广场ID
     */
    private String getSquareId() {
        if (getActivity() instanceof LoginActivity) {
            return ((LoginActivity) getActivity()).getSquareId();
        }
        return "";
    }

    /**
     * 是否忽略游戏授权
     */
    private Boolean isIgnoreGameAuth() {
        if (getActivity() instanceof LoginActivity) {
            return ((LoginActivity) getActivity()).isIgnoreGameAuth();
        }
        // Returns a non-null default, because callers such as setIgnoreGameAuth receive this value
        // directly and a null would fail if unboxed.
        return Boolean.FALSE;
    }

    private void parseIntent() {
        if (getArguments() != null) {
            // The key must be the same one newInstance writes, otherwise mVisitLocation stays
            // null.
            mVisitLocation = getArguments().getString(Util.d(""));
        }
    }

    public static LastAuthFragment newInstance(String visitLocation) {
        LastAuthFragment fragment = new LastAuthFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Util.d(""), visitLocation);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_last_auth, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        parseIntent();
        init();
        // Assigned after init, so nothing init runs synchronously can read mLoginViewModel yet.
        mLoginViewModel = getSharedViewModel(LoginViewModel.class);
    }

    @Override
    public void fragmentVisibleChange(boolean isVisible) {
        super.fragmentVisibleChange(isVisible);
    }



    public void init() {
        auth = getAccount();
        AuthEntity authEntity = getRecentAuthEntity();
        if (auth != null) {
            // The cast requires getAuthed to return a GLAuth.Authed; any other type throws
            // ClassCastException here.
            GLAuth.Authed authed = (GLAuth.Authed) auth.getAuthed();
            mBinding.tvName.setText(authed.getNick());
            // 非URS账号不显示邮箱
            if (authEntity != null && authEntity.isNotUrsAccount()) {
                mBinding.tvEmail.setVisibility(View.GONE);
            } else {
                String emailText = auth.getAccount();
                // Keeps only the text before the first match of the separator; when there is no
                // match, or the account is null, indexOf yields -1 and the whole value is shown.
                int i = emailText != null ? emailText.indexOf(Util.d("")) : -1;
                if (i >= 0) {
                    emailText = emailText.substring(0, i);
                }
                mBinding.tvEmail.setText(emailText);
                mBinding.tvEmail.setVisibility(View.VISIBLE);
            }

            GLImageLoader.build(this)
                    .displayAvatar(authed.getIcon())
                    .into(mBinding.ivAvatar);
        }

        // Set independently of whether an account was found, so the tag reflects only the recent
        // auth entity.
        if (ShareAuthHelper.getInstance().isShareAuthFromCC(authEntity)) {
            mBinding.ivCcTag.setVisibility(View.VISIBLE);
        } else {
            mBinding.ivCcTag.setVisibility(View.GONE);
        }
        mBinding.btnAuth.setOnClickListener(v -> {
            clickAuth();
            clkLog(Util.d(""));
        });

        mBinding.toolbar.setNavigationOnClickListener(view -> {
            back();
            clkLog(Util.d(""));
        });

        mBinding.tvSwitch.setOnClickListener(view -> {
            // 存在其他账号就进入账号管理，不存在进入登录页面
            LiveData<Boolean> liveData = isExistOtherAccount();
            // The observer removes itself on the first value, so each tap acts once, and it is
            // tied to the view lifecycle so it is dropped if the view is destroyed first.
            liveData.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    liveData.removeObserver(this);
                    Class<?> originPageClass = getOriginPageClass();
                    // Unboxed directly, so the LiveData is expected to emit a non-null value.
                    if (aBoolean) {
                        Sdks.serviceAccountSdk.ui()
                                .startAccountManager(AccountManagerIntentBuilder.with(getActivity())
                                        .setReturnOriginPageClass(originPageClass)
                                        .setVisitLocation(mVisitLocation)
                                        .setNewUserBindFlag(Sdks.serviceAccountSdk.authHelper().getsNewUserBindRoleFlag()) // 切换账号，绑定标志信息带上
                                        .setSquareId(getSquareId())
                                        .setIgnoreGameAuth(isIgnoreGameAuth()));
                    } else {
                        // The login page opens for a result with history disallowed, so the
                        // outcome returns to onActivityResult under GO_ADD_ACCOUNT.
                        LoginIntentBuilder builder = LoginIntentBuilder.with(getActivity())
                                .setDisallowHistory(true)
                                .setNewUserNeedBindRole(Sdks.serviceAccountSdk.authHelper().getsNewUserBindRoleFlag())
                                .setAnimation(2)
                                .setSquareId(getSquareId())
                                .setIgnoreGameAuth(isIgnoreGameAuth());
                        Sdks.serviceAccountSdk.ui().startLoginForResult(builder, GO_ADD_ACCOUNT);
                    }
                    clkLog(Util.d(""));
                }
            });
        });

        // Dragging the dialog-style root away finishes the whole activity rather than just
        // removing this fragment.
        new LightDialogDragHelper(mBinding.toolbar, mBinding.getRoot())
                .setOnDismissListener(() -> {
                    finishActivity();
                    clkLog(Util.d(""));
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful login from the switch flow closes the host activity; a cancelled or failed
        // result leaves this card on screen.
        if (requestCode == GO_ADD_ACCOUNT && resultCode == Activity.RESULT_OK) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    /**
     * Reverses the three state changes made by clickAuth so the user can tap authorize again.
     */
    @Override
    public void onFail() {
        // 授权按钮状态
        mBinding.btnAuth.setEnabled(true);
        mBinding.btnAuth.setSelected(false);
        mBinding.authProgress.setVisibility(View.GONE);
    }
}
