/*
 * Runs an email-and-password login screen as a fragment in the login flow, building on a parent
 * whose fireAuth, bindAccount, bindPassword and onVerifyResult it extends. Arguments packed by
 * newInstance are read back in onCreate (a login flag) and onViewCreated (prefilled account,
 * phone-link visibility, tip text). Login taps go through fireAuth, and third-party taps go
 * through onClickThirdLogin; both need the agreement checkbox checked or hidden, and otherwise
 * show a protocol dialog first. Results return through onVerifyResult and updateAuthUiState, while
 * LoginViewModel switches between email, phone and one-key login. Most methods first ask the
 * Robust PatchProxy whether a hot patch handles the call, and return its result early if so.
 */
package com.netease.gl.serviceaccount.account.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.KeyboardUtils;
import com.netease.gl.glbase.util.RegexUtils;
import com.netease.gl.service.base.event.GodLikeRefreshEvent;
import com.netease.gl.service.base.event.LoginFinishWhenInvalidEvent;
import com.netease.gl.service.base.widget.lightdialog.LightDialogDragHelper;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.account.activity.LoginActivity;
import com.netease.gl.serviceaccount.account.activity.URSWebActivity;
import com.netease.gl.serviceaccount.account.view.AutoCompleteTextViewAdapter;
import com.netease.gl.serviceaccount.account.viewmodel.LoginViewModel;
import com.netease.gl.serviceaccount.component.LoginRouter;
import com.netease.gl.serviceaccount.component.Sdks;
import com.netease.gl.serviceaccount.constant.UserAgreementUrls;
import com.netease.gl.serviceaccount.databinding.FragmentAuthEmailBinding;
import com.netease.gl.serviceaccount.dialog.AuthLoginProtocolDialog;
import com.netease.gl.serviceaccount.helper.LoginLogHelper;
import com.netease.gl.serviceaccount.model.AuthResult;
import com.netease.gl.serviceaccount.model.ThirdAuthType;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EmailAuthFragment extends EmailAuthFragmentVM {
    /**
     * Hot-patch hook read by every PatchProxy.proxy call in this class; while no patch assigns it,
     * the proxy reports unsupported and the normal method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in onCreateView, so every method that touches views assumes onCreateView has already
     * run.
     */
    protected FragmentAuthEmailBinding mBinding;
    private LoginViewModel mLoginViewModel;
    /**
     * Refreshed from the view model each time the fragment becomes visible; it picks both the
     * navigation icon and what the navigation click does.
     */
    private boolean mReturnOneKeyAuth;
    /**
     * Copied from the view model only when the page type changes, so a new page param with an
     * unchanged type is not picked up.
     */
    private String mReferPageType;
    private String mReferPageParam;
    /**
     * When false, neither onAccountChanged nor the account focus listener shows the account clear
     * button.
     */
    private boolean mIsAccountCanEdit = true;
    private AutoCompleteTextViewAdapter mAutoAdapter;
    /**
     * Timestamp of the last show, subtracted on hide to get the exposure time that is logged.
     */
    private long mLastShowTime;

    /**
     * Puts the four values into the arguments bundle rather than fields, so the fragment framework
     * restores them when it recreates the fragment.
     */
    public static EmailAuthFragment newInstance(String emailAddress,
                                                boolean showPhoneBox,
                                                boolean isNeedLogin,
                                                String tipContent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{emailAddress, new Byte(showPhoneBox ? (byte) 1 : (byte) 0), new Byte(isNeedLogin ? (byte) 1 : (byte) 0), tipContent}, null, changeQuickRedirect, true, 95584, new Class[]{String.class, boolean.class, boolean.class, String.class}, EmailAuthFragment.class);
        if (result.isSupported) {
            return (EmailAuthFragment) result.result;
        }
        EmailAuthFragment fragment = new EmailAuthFragment();
        Bundle args = new Bundle();
        args.putString(Util.d(""), emailAddress);
        args.putBoolean(Util.d(""), showPhoneBox);
        args.putBoolean(Util.d(""), isNeedLogin);
        args.putString(Util.d(""), tipContent);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 95585, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The view model must be set before anything reads it; onCreateAnimation and
        // fragmentVisibleChange both dereference it.
        mLoginViewModel = getSharedViewModel(LoginViewModel.class);

        initExtra();
    }

    @Nullable
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{transit, new Byte(enter ? (byte) 1 : (byte) 0), nextAnim}, this, changeQuickRedirect, false, 95587, new Class[]{int.class, boolean.class, int.class}, Animation.class);
        if (result.isSupported) {
            return (Animation) result.result;
        }
        // Stays null unless one of the cases below applies; a null return lets the fragment
        // manager use its default transition.
        Animation animation = null;
        if (getActivity() instanceof LoginActivity) {
            // Entering while a one-key fragment is still visible means this screen is replacing
            // it; if the view model says there is no one-key screen to go back to, no slide is
            // played.
            if (isSwitchFromOneKey() && enter) {
                if (!mLoginViewModel.isNeedReturnOneKey()) {
                    return null;
                }
                animation = AnimationUtils.loadAnimation(getContext(), R.anim.fragment_slide_right_in);
            }
            // Exiting while the activity's stage is already OneKey slides this screen out to the
            // right, which matches the slide-in used when coming from one-key.
            if (((LoginActivity)getActivity()).getStage().getValue() == LoginViewModel.Stage.OneKey && !enter) {
                animation = AnimationUtils.loadAnimation(getContext(), R.anim.fragment_slide_right_out);
            }
        }
        return animation;
    }

    /**
     * Returns true only if a visible OneKeyAuthFragment sits in the same fragment manager; a
     * missing manager or an empty fragment list gives false.
     */
    private boolean isSwitchFromOneKey() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95588, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (getFragmentManager() == null || !CollectionUtil.isNoEmpty(getFragmentManager().getFragments())) {
            return false;
        }
        for (Fragment fragment : getFragmentManager().getFragments()) {
            if (fragment instanceof OneKeyAuthFragment && fragment.isVisible()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, viewGroup, savedInstanceState}, this, changeQuickRedirect, false, 95589, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_auth_email, viewGroup, false);
        return mBinding.getRoot();
    }

    @Override
    @SuppressLint("FragmentLiveDataObserve")
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 95590, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Registration is tied to the view's lifetime and is undone in onDestroyView, so events
        // only arrive while mBinding holds a live view.
        EventbusUtil.register(this);
        initToolbar();
        mAutoAdapter = new AutoCompleteTextViewAdapter(getContext());
        mBinding.account.setAdapter(mAutoAdapter);

        // Picking a suggestion completes the account, so focus jumps straight to the password
        // field.
        mBinding.account.setOnItemClickListener((adapterView, v, i, l) -> {
            if (PatchProxy.proxy(new Object[]{adapterView, v, i, l}, this, changeQuickRedirect, false, 95631, new Class[]{AdapterView.class, View.class, int.class, long.class}, Void.TYPE).isSupported) {
                return;
            }
            mBinding.password.requestFocus();
        });

        mBinding.accountClear.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 95630, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            mBinding.account.setText("");
        });

        mBinding.passwordClear.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 95629, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            mBinding.password.setText("");
        });

        // A tap on the background container dismisses the soft keyboard.
        mBinding.llContainer.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 95628, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            KeyboardUtils.hideKeyboard(mBinding.account);
        });

        // Tapping anywhere on the bottom row toggles the agreement; that change also fires the
        // checkbox listener, which logs it.
        mBinding.llBottom.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 95627, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            mBinding.cbAgree.setChecked(!mBinding.cbAgree.isChecked());
        });


        // Hands the inputs and the login button to the parent, which then calls back
        // onAccountChanged, onPasswordChanged and fireAuth.
        bindAccount(mBinding.account);
        bindPassword(mBinding.password);
        bindAuthClicked(mBinding.ursAuth);

        // Focusing the account hides any email error and shows the clear button only for
        // non-empty, editable text; losing focus only clears the row's selected state.
        mBinding.account.setOnFocusChangedListener(isFocused -> {
            if (PatchProxy.proxy(new Object[]{new Byte(isFocused ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 95626, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (isFocused) {
                mBinding.tvEmailErrorTips.setVisibility(View.INVISIBLE);
                if (mBinding.account.getText().toString().length() > 0 && mIsAccountCanEdit) {
                    mBinding.accountClear.setVisibility(View.VISIBLE);
                }
            }
            mBinding.rlAccount.setSelected(isFocused);
        });
        mBinding.password.setOnFocusChangeListener((v, hasFocus) -> {
            if (PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 95625, new Class[]{View.class, boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            // Only one clear button is shown at a time: leaving the password hides its own button,
            // and entering it hides the account one.
            if (!hasFocus) {
                mBinding.passwordClear.setVisibility(View.GONE);
            } else {

                mBinding.accountClear.setVisibility(View.GONE);

                // 邮箱格式错误提示
                updateTvEmailErrorTips(
                        mBinding.account.getText() == null
                                || RegexUtils.isEmail(mBinding.account.getText().toString())
                                ? null
                                : getString(R.string.email_name_error));

                if (mBinding.password.getText().toString().length() > 0) {
                    mBinding.passwordClear.setVisibility(View.VISIBLE);
                }

            }
            mBinding.rlPwd.setSelected(hasFocus);
        });

        // Arguments are optional; without them, the account stays empty and the phone link and tip
        // keep their layout defaults.
        Bundle data = getArguments();
        if (data != null) {
            if (data.getString(Util.d("")) != null) {
                mBinding.account.setText(data.getString(Util.d("")));
            }

            if (data.getBoolean(Util.d(""))) {
                mBinding.tvPhone.setVisibility(View.VISIBLE);
                mBinding.tvPhone.setOnClickListener(v -> {
                    ViewClickTracker.trackClick(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 95624, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    onClickPhone();
                });
            } else {
                mBinding.tvPhone.setVisibility(View.GONE);
            }

            // An empty or missing tip hides the tip view entirely instead of showing blank text.
            String tip = data.getString(Util.d(""));
            if (TextUtils.isEmpty(tip)) {
                mBinding.tvTip.setVisibility(View.GONE);
            } else {
                mBinding.tvTip.setText(tip);
                mBinding.tvTip.setVisibility(View.VISIBLE);
            }
        }

        mBinding.tvUserAgent.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 95623, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            userAgent();
        });

        mBinding.tvPrivacy.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 95622, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            privacy();
        });

        // Installs the phone click handler unconditionally, replacing the one set above; whether
        // the link can be tapped still depends on the visibility set from the arguments.
        mBinding.tvPhone.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 95621, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            onClickPhone();
        });

        // The toolbar's right text opens the help page through hasProblem.
        mBinding.tvToolbarRight.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 95620, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            hasProblem();
        });

        // Fires on every actual state change, including the programmatic ones from the bottom row,
        // showProtocolDialog and onVerifyResult, so each of those is logged as a click.
        mBinding.cbAgree.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ViewClickTracker.trackClick(buttonView);
            if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 95619, new Class[]{CompoundButton.class, boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            clkLog(Util.d(""));
        });

        // Dragging the dialog-style page away through its toolbar finishes the whole activity, not
        // just this fragment.
        new LightDialogDragHelper(mBinding.toolbar, mBinding.getRoot()).setOnDismissListener(() -> {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95618, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            finishActivity();
            clkLog(Util.d(""));
        });
        initAgreeTip();
        // Third-party login buttons report the chosen type back to onClickThirdLogin.
        mBinding.thirdLoginLayout.setCallback(this::onClickThirdLogin);
    }

    private void initToolbar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95591, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBinding.toolbar.setNavigationOnClickListener(view -> {
            ViewClickTracker.trackClick(view);
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 95617, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // When a one-key screen can be returned to, navigation switches back to it and the
            // activity stays open.
            if (mReturnOneKeyAuth) {
                switchOneKeyAuth();
            } else {
                FragmentActivity activity = getActivity();
                if (activity instanceof LoginActivity) {
                    // A login started by another app gets a callback with code 0 and no data
                    // before closing; a login reopened after invalidation starts the welcome
                    // screen and posts LoginFinishWhenInvalidEvent.
                    if (((LoginActivity) activity).isFromOpenSdk()) {
                        Sdks.serviceOAuthSdk.openSdkShareHandler().callbackToRequestApp(activity, 0, null);
                    } else if (((LoginActivity) activity).isFromLoginInvalid()) {
                        LoginRouter.router.startWelcomeActivity(activity);
                        EventbusUtil.post(new LoginFinishWhenInvalidEvent());
                    }
                }
                // Reached in every case where navigation does not return to one-key, including
                // activities that are not LoginActivity.
                finishActivity();
                clkLog(Util.d(""));
            }
        });
    }

    public void initAgreeTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95592, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Makes the checkbox visible, so fireAuth and onClickThirdLogin really require it to be
        // checked.
        mBinding.cbAgree.setVisibility(View.VISIBLE);
        mBinding.tvAgreeTip.setText(R.string.main_fragment_auth_email_the_login_representative_agrees);
    }

    public void initExtra() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95586, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing flag counts as true.
            setNeedLogin(bundle.getBoolean(Util.d(""), true));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GodLikeRefreshEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 95593, new Class[]{GodLikeRefreshEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Calls the parent's fireAuth directly, so the agreement check in this class's fireAuth
        // override does not run for this event.
        if (event != null && event.notifyEmailReLogin) {
            super.fireAuth();
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95594, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        EventbusUtil.unregister(this);
    }

    @Override
    public void onAccountChanged(String account) {
        // A non-editable account never shows the clear button, whatever its text.
        if (PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 95595, new Class[]{String.class}, Void.TYPE).isSupported || !mIsAccountCanEdit) {
            return;
        }
        mBinding.accountClear.setVisibility(TextUtils.isEmpty(account) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPasswordChanged(String password) {
        if (PatchProxy.proxy(new Object[]{password}, this, changeQuickRedirect, false, 95596, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        mBinding.passwordClear.setVisibility(TextUtils.isEmpty(password) ? View.GONE : View.VISIBLE);
    }

    public void privacy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95598, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Opens the legal page in the in-app web view, titled with the user_legal string.
        Sdks.serviceH5Sdk.webLaunchUtil().launch(getActivity(), UserAgreementUrls.getUserLegalUrl(), getString(R.string.user_legal));
    }

    public void userAgent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95597, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.webLaunchUtil().launch(getActivity(), UserAgreementUrls.getUserAgreementUrl(), getString(R.string.user_agreement));
    }

    public void hasProblem() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95599, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The URL is built from three pieces; the middle piece is added only when
        // buildConfigHelper reports a test build, otherwise it is empty.
        String url =
                Util.d("") + (Sdks.serviceBaseSdk.buildConfigHelper().isTest() ? Util.d("") : "")
                + Util.d("");
        Sdks.serviceH5Sdk.webLaunchUtil().launch(getActivity(), url, false);
        clkLog(Util.d(""));
    }

    public void onClickPhone() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95600, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Navigation to phone login is left to the view model; this fragment only asks for it and
        // logs the click.
        mLoginViewModel.authAsMobile();
        clkLog(Util.d(""));
    }

    private void switchOneKeyAuth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95601, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Called from the navigation click when mReturnOneKeyAuth is set; the view model performs
        // the switch.
        mLoginViewModel.authAsOneKey();
    }

    public void onClickToolbarRight() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95602, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Opens the registration page in URSWebActivity, with its title taken from the application
        // context.
        URSWebActivity.launch(getActivity(),
                Util.d(""),
                AppProfile.getContext().getString(R.string.main_email_auth_fragment_mailbox_registration));
    }

    @Override
    public void onClickThirdLogin(@NonNull ThirdAuthType type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 95614, new Class[]{ThirdAuthType.class}, Void.TYPE).isSupported) {
            return;
        }
        // The click is logged before the agreement check, so it is recorded even if the user then
        // declines the dialog.
        clkLog(Util.d(""), getThirdLogName(type));
        // A hidden checkbox counts as agreed, so only a visible, unchecked box blocks the login.
        boolean isCheck = mBinding.cbAgree.getVisibility() == View.GONE || mBinding.cbAgree.isChecked();
        if (isCheck) {
            prepareThirdAuth(type);
            return;
        }
        AuthLoginProtocolDialog protocolDialog = new AuthLoginProtocolDialog(getContext());
        // Unlike showProtocolDialog, agreeing here starts the third-party login without ticking
        // the checkbox, so the next attempt asks again.
        protocolDialog.setAgreeCallback(agree -> {
            if (PatchProxy.proxy(new Object[]{type, new Byte(agree ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 95615, new Class[]{ThirdAuthType.class, boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (agree) {
                prepareThirdAuth(type);
            }
            // Both the user's choice and the dialog's display are logged, whether the user agrees
            // or declines.
            LoginLogHelper.getInstance().clkProtocolPop(Util.d(""), Util.d(""), agree);
        });
        protocolDialog.show();
        LoginLogHelper.getInstance().exposeProtocolPop(Util.d(""), Util.d(""));
    }

    private void clkLog(String action) {
        if (PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 95608, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Delegates with an empty name, so the name branch in the two-argument version never adds
        // an entry for these calls.
        clkLog(action, "");
    }

    private void clkLog(String action, String name) {
        if (PatchProxy.proxy(new Object[]{action, name}, this, changeQuickRedirect, false, 95609, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Logging failures are caught and printed so that a bad log call cannot break a click
        // handler.
        try {
            String loginProgress = PageUtils.findPageId(getContext());
            Map<String, String> logMap = getPopLogMap();
            String value = "";
            // For one action, the typed account text is sent as the log value; for another, a
            // non-empty third-party name is added to the map. All other actions send an empty
            // value.
            if (TextUtils.equals(action, Util.d(""))) {
                value = mBinding.account.getText().toString();
            } else if (TextUtils.equals(action, Util.d("")) && !TextUtils.isEmpty(name)) {
                logMap.put(Util.d(""), name);
            }
            LoginLogHelper.getInstance().clkLoginPop(loginProgress, logMap, action, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Supplies the type entry that getPopLogMap puts first in every click and exposure log.
     */
    public String getLogType() {
        return Util.d("");
    }

    private Map<String, String> getPopLogMap() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95607, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map<String, String>) result.result;
        }
        // A new map on every call, so entries that clkLog adds for one event never carry over to
        // the next.
        Map<String, String> map = new HashMap<>();
        map.put(Util.d(""), getLogType());
        map.put(Util.d(""), Util.d(""));
        String value = Util.d("");
        map.put(Util.d(""), value);
        // Refer type and param fall back to the same default value when empty, e.g. before the
        // view model has given a page type.
        String type = TextUtils.isEmpty(mReferPageType) ? value : mReferPageType;
        map.put(Util.d(""), type);
        String param = !TextUtils.isEmpty(mReferPageParam) ? mReferPageParam : value;
        map.put(Util.d(""), param);
        // Chooses between two values according to fromGuideDialog().
        String guide = fromGuideDialog() ? Util.d("") : Util.d("");
        map.put(Util.d(""), guide);
        return map;
    }

    @Override
    public void checkHasAccount(String account) {
        if (PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 95610, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The account field is overwritten only when the given account contains the marker string;
        // a null account or one without it leaves the field unchanged.
        if (account != null && account.indexOf(Util.d("")) != -1) {
            mBinding.account.setText(account);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 95605, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onHiddenChanged(hidden);
        // Keyboard changes apply only while the fragment is resumed; showing the fragment opens
        // the keyboard on the account field and hiding it closes the keyboard.
        if (!hidden && isResumed()) {
            KeyboardUtils.showKeyboard(mBinding.account);
        } else if (hidden && isResumed()) {
            KeyboardUtils.hideKeyboard(mBinding.account);
        }
    }

    @Override
    public void fireAuth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95611, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The keyboard is closed first so that the protocol dialog or the progress state is not
        // hidden behind it.
        KeyboardUtils.hideKeyboard(mBinding.account);
        boolean isCheck = mBinding.cbAgree.getVisibility() == View.GONE || mBinding.cbAgree.isChecked();
        // With the box visible and unchecked, the attempt is tracked and the protocol dialog
        // opens; nothing reaches the parent until the user agrees.
        if (!isCheck) {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                    Util.d(""), PageUtils.findPageId(getActivity()));
            showProtocolDialog();
        } else {
            super.fireAuth();
            // Moves focus off the inputs, so their focus listeners hide the clear buttons while
            // the login runs.
            mBinding.passwordClear.requestFocus();
            clkLog(Util.d(""));
        }
    }

    private void showProtocolDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95612, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AuthLoginProtocolDialog protocolDialog = new AuthLoginProtocolDialog(getContext());
        protocolDialog.setAgreeCallback(agree -> {
            if (PatchProxy.proxy(new Object[]{new Byte(agree ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 95616, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            // The box is checked before calling fireAuth again, so the second pass sees isCheck
            // true and goes straight to the parent instead of showing the dialog again.
            if (agree) {
                mBinding.cbAgree.setChecked(true);
                fireAuth();
            }
            LoginLogHelper.getInstance().clkProtocolPop(Util.d(""), Util.d(""), agree);
        });
        protocolDialog.show();
        LoginLogHelper.getInstance().exposeProtocolPop(Util.d(""), Util.d(""));
    }

    @Override
    public void onVerifyResult(AuthResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 95604, new Class[]{AuthResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onVerifyResult(result);
        // On failure, the code and message are joined into one log string; for example, code 460
        // with message "x" is logged as "460x".
        if (!result.isSuccess()) {
            LoginLogHelper.getInstance().logUrsLogin(Util.d(""), Util.d(""),
                    Util.d(""), result.getCode() + result.getMsg(), getAccount());
            // The password is cleared and refocused only for non-network errors whose code
            // needClearPwd accepts; network errors keep it so the user can simply retry.
            if (!Sdks.serviceAccountSdk.authHelper().isNetworkError(result.getCode())
                    && needClearPwd(result.getCode())) {
                mBinding.password.setText("");
                mBinding.password.requestFocus();
            }
            // Unticking the agreement after a failure means the next fireAuth shows the protocol
            // dialog again.
            mBinding.cbAgree.setChecked(false);
            handleAuthResult(result);
        } else {
            LoginLogHelper.getInstance().logUrsLogin(Util.d(""), Util.d(""),
                    Util.d(""), "", getAccount());
        }
    }

    // The typed password is kept for these two result codes
    private boolean needClearPwd(int code) {
        // For example, 5751 returns false and the password stays, while any other code, such as
        // 4000, returns true.
        return code != 5751 && code != 5051;
    }

    @Override
    public void updateAuthUiState(AuthUiState authUiState) {
        if (PatchProxy.proxy(new Object[]{authUiState}, this, changeQuickRedirect, false, 95603, new Class[]{AuthUiState.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only LOGGING marks the button selected and shows the progress spinner; ENABLED and
        // DISABLE differ only in whether the button can be tapped.
        switch (authUiState) {
            case ENABLED:
                mBinding.ursAuth.setEnabled(true);
                mBinding.ursAuth.setSelected(false);
                mBinding.authProgress.setVisibility(View.GONE);
                break;
            case DISABLE:
                mBinding.ursAuth.setEnabled(false);
                mBinding.ursAuth.setSelected(false);
                mBinding.authProgress.setVisibility(View.GONE);
                break;
            case LOGGING:
                mBinding.ursAuth.setEnabled(false);
                mBinding.ursAuth.setSelected(true);
                mBinding.authProgress.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void fragmentVisibleChange(boolean isVisableToUser) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisableToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 95606, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        super.fragmentVisibleChange(isVisableToUser);
        if (isVisableToUser) {
            // Read again on every show, because the one-key option in the view model can change
            // while this fragment is hidden.
            mReturnOneKeyAuth = mLoginViewModel.isNeedReturnOneKey();
            mBinding.toolbar.setNavigationIcon(mReturnOneKeyAuth ? R.drawable.ic_back : R.drawable.ic_close);
            if (!TextUtils.equals(mReferPageType, mLoginViewModel.getPageType())) {
                mReferPageType = mLoginViewModel.getPageType();
                mReferPageParam = mLoginViewModel.getPageParam();
            }
            // Marks the start of this exposure; the hide branch below subtracts it.
            mLastShowTime = System.currentTimeMillis();
            mLoginViewModel.updatePopInfo(Util.d(""), Util.d(""));
            // Lets the hosting LoginActivity rebuild its page info after the view model's pop info
            // has been updated.
            if (getActivity() instanceof LoginActivity) {
                ((LoginActivity) getActivity()).buildPageInfoAfterInit();
            }
        } else {
            // On hide, logs the exposure with its duration; for example, shown at 10000 ms and
            // hidden at 13500 ms gives a viewTime of 3500.
            String pageId = PageUtils.findPageId(getContext());
            Map<String, String> logMap = getPopLogMap();
            long viewTime = System.currentTimeMillis() - mLastShowTime;
            LoginLogHelper.getInstance().exposeLoginPop(pageId, logMap, viewTime);
        }
    }

    private void updateTvEmailErrorTips(String tips) {
        if (PatchProxy.proxy(new Object[]{tips}, this, changeQuickRedirect, false, 95613, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // INVISIBLE rather than GONE keeps the tip's space, so the layout does not shift when the
        // error appears or disappears.
        if (TextUtils.isEmpty(tips)) {
            mBinding.tvEmailErrorTips.setVisibility(View.INVISIBLE);
        } else {
            mBinding.tvEmailErrorTips.setVisibility(View.VISIBLE);
            mBinding.tvEmailErrorTips.setText(tips);
        }
    }

    /**
     * Only affects later focus and text events; a clear button that is already showing stays until
     * one of those events hides it.
     */
    public void setIsAccountCanEdit(boolean isAccountCanEdit) {
        mIsAccountCanEdit = isAccountCanEdit;
    }
}
