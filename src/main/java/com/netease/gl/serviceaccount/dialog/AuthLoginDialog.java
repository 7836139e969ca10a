/*
 * Shows a bottom-sheet dialog that asks the user to confirm login with a ticket handed in from
 * another app, and reports the outcome. The caller gets the dialog through instance(); onCreate
 * inflates the binding, wires the click handlers, builds the result observer and fills in the app
 * icon and account text. Tapping the auth button while the agreement box is ticked starts
 * ticketLogin, whose LiveData is observed by mAuthObserver. That observer disables the button
 * while the login runs, then dismisses the dialog and either fires the callback or shows a failure
 * dialog.
 */
package com.netease.gl.serviceaccount.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.glbase.app.BaseApplication;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.dialog.SafeAppCompatDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.account.intent.AccountManagerIntentBuilder;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceaccount.component.Sdks;
import com.netease.gl.serviceaccount.constant.UserAgreementUrls;
import com.netease.gl.serviceaccount.databinding.DialogAuthLoginBinding;
import com.netease.gl.serviceaccount.model.AuthResult;
import com.netease.gl.serviceaccount.ui.AuthLoginDialogCallback;
import com.netease.xcrash.Util;

import java.util.List;

public class AuthLoginDialog extends SafeAppCompatDialog {

    /**
     * Holds the one dialog handed out by instance(); the dismiss listener sets it back to null so
     * the next request builds a fresh dialog.
     */
    private static volatile AuthLoginDialog mInstance;

    private Context mContext;
    private AuthLoginDialogCallback mCallback;
    private String mTicket;
    private String mAppFrom;
    private String mAccount;
    private String mAppType;
    private DialogAuthLoginBinding mBinding;
    /**
     * Set in ticketLogin and cleared when a final result arrives, so repeated taps during a login
     * do not start a second request.
     */
    private boolean isLogining;
    private String mRouteInfo;
    /**
     * The LiveData from the current ticket login; null until ticketLogin runs, which is why the
     * dismiss listener checks it first.
     */
    private LiveData<AuthResult> mLoginLD;

    /**
     * Returns the existing dialog while it is still showing, and in that case the new arguments
     * are ignored; otherwise it builds a new dialog with them.
     */
    public static AuthLoginDialog instance(Context context, String ticket, String appFrom, String account, String appType, String routeInfo, AuthLoginDialogCallback callback) {
        if (mInstance == null || !mInstance.isShowing()) {
            mInstance = new AuthLoginDialog(context, ticket, appFrom, account, appType, routeInfo, callback);
        }
        return mInstance;
    }

    private AuthLoginDialog(Context context, String ticket, String appFrom, String account, String appType, String routeInfo, AuthLoginDialogCallback callback) {
        super(context, R.style.GlDialog);
        this.mContext = context;
        this.mTicket = ticket;
        this.mAppFrom = appFrom;
        this.mAccount = account;
        this.mAppType = appType;
        this.mCallback = callback;
        this.mRouteInfo = routeInfo;
    }

    /**
     * Replaces all inputs and redraws the icon and text, so it needs mBinding, which exists only
     * after onCreate has run.
     */
    private void resetData(Context context, String ticket, String appFrom, String account, String appType, String routeInfo, AuthLoginDialogCallback callback) {
        this.mContext = context;
        this.mTicket = ticket;
        this.mAppFrom = appFrom;
        this.mAccount = account;
        this.mAppType = appType;
        this.mRouteInfo = routeInfo;
        this.mCallback = callback;
        initData();
    }

    private void initViews() {
        mBinding.ivClose.setOnClickListener(view -> dismiss());
        mBinding.tvUserAgent.setOnClickListener(view -> userAgent());
        mBinding.tvPrivacy.setOnClickListener(view -> privacy());
        // Tapping anywhere in the bottom row flips the agreement checkbox, not just tapping the
        // box itself.
        mBinding.llBottom.setOnClickListener(v -> {
            mBinding.cbAgree.setChecked(!mBinding.cbAgree.isChecked());
        });
        // Login starts only when the agreement box is ticked; otherwise a toast asks the user to
        // accept the terms first.
        mBinding.ursAuth.setOnClickListener(view -> {
            if (!mBinding.cbAgree.isChecked()) {
                ToastUtil.showToast(getContext(), ContextProvider.getGlobalContext().getString(R.string.main_auth_fragment_v_m_read_and_agree_to_underlying_protocol_before_logging_in));
            } else {
                if (!isLogining)
                    ticketLogin();
                // The tracking event is sent on every accepted tap, even when a login is already
                // running and no new one starts.
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), getPageId(mContext));
            }
        });
        mBinding.tvSelectOtherAccount.setOnClickListener(view -> {
            selectOtherAccountLogin();
            dismiss();
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), getPageId(mContext));
        });
        // Clearing the singleton and detaching the observer here means a result that arrives after
        // the dialog is closed no longer updates this dialog's views.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mInstance = null;
                if (mLoginLD != null && mAuthObserver != null) {
                    mLoginLD.removeObserver(mAuthObserver);
                }
            }
        });
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                        Util.d(""), Util.d(""), AuthLoginDialog.this.getPageId(mContext));
            }
        });
    }

    /**
     * Created in initObserver only when the auth repository exists; ticketLogin makes the same
     * check, so it never observes with a null observer.
     */
    private Observer<AuthResult> mAuthObserver;

    private void initObserver() {
        if (RepoHelper.getAuthRepo() == null) {
            return;
        }
        mAuthObserver = new Observer<AuthResult>() {
            @Override
            public void onChanged(AuthResult authResult) {
                if (authResult == null) {
                    return;
                }
                // A start result locks the button and shows the progress bar; any other result is
                // treated as final.
                if (authResult.isStart()) {
                    mBinding.ursAuth.setEnabled(false);
                    mBinding.ursAuth.setSelected(true);
                    mBinding.authProgress.setVisibility(View.VISIBLE);
                } else {
                    // The observer detaches itself on the first final result, so later emissions
                    // from the same LiveData are ignored.
                    mLoginLD.removeObserver(mAuthObserver);
                    isLogining = false;
                    dismiss();
                    if (authResult.isSuccess()) {
                        // On success the callback waits for the new-user flag, which ticketLogin
                        // reset before logging in.
                        LiveData<Boolean> liveData = RepoHelper.getHomeRepo().getIsNewUserLd();
                        liveData.observeForever(new Observer<Boolean>() {
                            @Override
                            public void onChanged(Boolean isNewUser) {
                                liveData.removeObserver(this);
                                // The one-shot observer is removed on its first emission whatever
                                // the value, so a null first value means the callback is never
                                // called; it is called only for a user known not to be new.
                                if (mCallback != null && isNewUser != null && !isNewUser)
                                    mCallback.onHandle();
                            }
                        });
                        ToastUtil.showToast(BaseApplication.getApplication(), R.string.login_suc);
                        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), Util.d(""), Util.d(""), "");
                    } else {
                        CommonDialog dialog = new CommonDialog(mContext);
                        dialog.setTitle(R.string.main_auth_fragment_v_m_login_failed);
                        // The failure text depends on the network state at the time the result
                        // arrives: one message when there is no network, a generic one otherwise.
                        if (!NetworkUtil.isNetAvailable(mContext)) {
                            dialog.setContent(ContextProvider.getGlobalContext().getString(R.string.urs_ticket_req_network_error));
                        } else {
                            dialog.setContent(ContextProvider.getGlobalContext().getString(R.string.urs_ticket_unknown_error));
                        }
                        dialog.setLeftAction(R.string.not_login, (View view) -> {
                            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), Util.d(""), Util.d(""), getPageId(mContext));
                            dialog.dismiss();
                        });
                        // Login again sends the user to account selection or the full login
                        // screen, as selectOtherAccountLogin decides.
                        dialog.setRightAction(R.string.login_again, R.color.auth_login_dialog_confirm_text, (View view) -> {
                            selectOtherAccountLogin();
                            dialog.dismiss();
                            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), Util.d(""), Util.d(""), getPageId(mContext));
                        });
                        dialog.show();
                        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), getPageId(mContext));
                        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""),
                                Util.d(""), Util.d(""), authResult.getCode() + authResult.getMsg());
                    }
                }
            }
        };
    }


    /**
     * Picks the icon and description from mAppFrom, and for the second source also from mAppType,
     * falling back to a general icon; when mAppFrom matches neither source the layout's default
     * image and text stay.
     */
    private void initData() {
        if (TextUtils.equals(Util.d(""), mAppFrom)) {
            mBinding.ivAuthApp.setImageResource(R.drawable.ic_cc_app);
            mBinding.tvAuthDesc.setText(String.format(Util.d(""), mAccount));
        } else if (TextUtils.equals(Util.d(""), mAppFrom)) {
            if (TextUtils.equals(mAppType, Util.d(""))) {
                mBinding.ivAuthApp.setImageResource(R.drawable.ic_xyq_cbg);
            } else if (TextUtils.equals(mAppType, Util.d(""))) {
                mBinding.ivAuthApp.setImageResource(R.drawable.ic_xy2_cbg);
            } else {
                mBinding.ivAuthApp.setImageResource(R.drawable.ic_cbg_app);
            }
            mBinding.tvAuthDesc.setText(String.format(Util.d(""), mAccount));
        }

    }

    /**
     * Opens the account manager when at least one saved authorisation exists and the plain login
     * screen when none do; it does nothing if the auth repository is missing.
     */
    private void selectOtherAccountLogin() {
        if (RepoHelper.getAuthRepo() == null) {
            return;
        }
        if (CollectionUtil.isNoEmpty(RepoHelper.getAuthRepo().getAllAuthSync())) {
            Sdks.serviceAccountSdk.ui().startAccountManager(AccountManagerIntentBuilder.with(getContext())
                    .setRouteInfo(mRouteInfo));
        } else {
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(getContext()).setRouteInfo(mRouteInfo));
        }
    }

    public void userAgent() {
        Sdks.serviceH5Sdk.webLaunchUtil().launch(getContext(), UserAgreementUrls.getUserAgreementUrl(), ContextProvider.getGlobalContext().getString(R.string.user_agreement));

    }

    public void privacy() {
        Sdks.serviceH5Sdk.webLaunchUtil().launch(getContext(), UserAgreementUrls.getUserLegalUrl(), ContextProvider.getGlobalContext().getString(R.string.user_legal));
    }

    /**
     * The new-user flag is reset before the auth repository check, so it is cleared even when no
     * login can start.
     */
    private void ticketLogin() {
        if (RepoHelper.getHomeRepo() != null)
            RepoHelper.getHomeRepo().resetIsNewUserLd();
        if (RepoHelper.getAuthRepo() == null) {
            return;
        }
        isLogining = true;
        mLoginLD = RepoHelper.getAuthRepo().authWithURSTicket(mAppFrom, mTicket, mAccount);
        // observeForever is not tied to a lifecycle, so the observer must be removed on a final
        // result or on dismiss, as both paths do.
        mLoginLD.observeForever(mAuthObserver);
    }

    /**
     * Uses the page id of the first visible fragment in the hosting activity, or of the activity
     * itself when no fragment is visible.
     */
    public String getPageId(Context context) {
        GLActivity activity = ActivityUtils.scanForGlActivity(context);
        List<Fragment> lists = ActivityUtils.getCurrentVisibleFragment(activity);
        return CollectionUtil.isEmpty(lists) ? PageUtils.findPageId(activity) : PageUtils.findPageId(lists.get(0));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.dialog_auth_login,
                null,
                false);
        // The click and dismiss listeners are wired before super.onCreate, which the binding
        // allows because it was inflated just above.
        initViews();
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.bottomDialogStyle);
            window.setContentView(mBinding.getRoot());
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The back key closes the dialog, but a tap outside it does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        // The observer is built before any tap can call ticketLogin, because the click handlers
        // only run once the dialog is showing.
        initObserver();
        initData();

    }
}
