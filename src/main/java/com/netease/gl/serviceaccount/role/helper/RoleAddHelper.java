/*
 * Runs the role-list request for the selected game account inside an activity, choosing whichever
 * secondary check the server's auth info asks for. onPrepareDone fetches a RoleAuthInfo, and
 * doCheckAuthInfo sends it to one of three paths: a one-time code (made by the MKey SDK or typed
 * into DialogNKey), a PPC coordinate entry in DialogPPC, or no extra check. These paths lead to
 * readyToGet, whose observer calls doGetRoleList. The dialogs hand their input back through the
 * optRet and ppcRet LiveData they receive when built. Failed responses branch into phone-code
 * verification, retry dialogs or toasts, and onActivityResult resumes the flow after the
 * activation, binding and verification screens.
 */
package com.netease.gl.serviceaccount.role.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.glbase.dialog.CommDialogWithCloseBtn;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.lifecycle.TransformationsEx;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.ViewUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.mkey.helper.IMyInfoHelper;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.log.UtmSchemeEvent;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.component.Sdks;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceaccount.event.LoginActionEvent;
import com.netease.gl.serviceaccount.helper.LoginInvalidHelper;
import com.netease.gl.serviceaccount.model.AuthType;
import com.netease.gl.serviceaccount.role.viewmodel.GameRoleViewModel;
import com.netease.gl.serviceaccount.role.widget.DialogNKey;
import com.netease.gl.serviceaccount.role.widget.DialogPPC;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.servicelog.doublelist.IUsedLogRepo;
import com.netease.gl.servicenet.constant.AppCode;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.proto.GetRoleListProto;
import com.netease.gl.serviceuser.proto.model.RoleAuthInfo;
import com.netease.xcrash.Util;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@SuppressWarnings("unchecked")
public class RoleAddHelper {

    /**
     * Wires the SDK helper callbacks and the LiveData observers. Every observe call here is bound
     * to the activity's lifecycle, so the observers only receive values while it is started and
     * are removed when it is destroyed.
     */
    public RoleAddHelper(GLActivity activity) {
        this.mActivity = activity;
        this.mViewModel = mActivity.getViewModel(GameRoleViewModel.class);

        // mMyInfoHelper1 serves the automatic code path started from doCheckAuthInfo. Completion
        // sets autoOptRet, and that observer then produces the code.
        this.mMyInfoHelper1 = Sdks.compMKeySdk.newMyInfoHelper();
        mMyInfoHelper1.setCallback(new IMyInfoHelper.SimpleCallback() {

            @Override
            public void onCompleted() {
                autoOptRet.setValue(true);
            }

            @Override
            public void onError(long errorCode, String errorMsg) {
                // Error code 65537 goes to the SDK's reactivation prompt with the server message.
                // Any other error falls back to the manual code dialog with the MKey flag forced
                // to false.
                if (errorCode == 65537L) {
                    showPrompt(errorMsg);
                } else {
                    doGetOpt(false);
                }
            }
        });

        // mMyInfoHelper2 is checked only from doGetOptByMKeyApp. On completion it opens the bind
        // screen for the selected account, or passes an empty string when no account is selected,
        // which startBindActivity ignores.
        this.mMyInfoHelper2 = Sdks.compMKeySdk.newMyInfoHelper();
        mMyInfoHelper2.setCallback(new IMyInfoHelper.SimpleCallback() {
            @Override
            public void onCompleted() {
                String urs = "";
                if (mViewModel.getSelectAccount().getValue() != null) {
                    urs = mViewModel.getSelectAccount().getValue().getAccount();
                }

                startBindActivity(urs);
            }

            @Override
            public void onError(long errorCode, String errorMsg) {
                // Only error code 65537 gets a response here; other errors end the flow with no
                // message.
                if (errorCode == 65537L) {
                    showPrompt(errorMsg);
                }
            }
        });

        // readyToGet is the single trigger for the role-list request. A null value, such as a
        // GO_MKEY_APP success arriving before any auth info was stored, shows the server-error
        // toast instead of sending a request.
        this.readyToGet.observe(mActivity, new Observer<RoleAuthInfo>() {
            @Override
            public void onChanged(@Nullable RoleAuthInfo roleAuthInfo) {
                if (roleAuthInfo == null) {
                    ToastUtil.showToast(mActivity, ContextProvider.getGlobalContext().getString(R.string.main_role_add_helper_server_error__unable_to_verify));
                } else {
                    doGetRoleList(roleAuthInfo);
                }
            }
        });

        this.optRet.observe(mActivity, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // Empty values are skipped because doGetRoleList writes "" into optRet after every
                // response, and that reset must not start another request.
                if (TextUtils.isEmpty(s)) {
                    return;
                }

                // Values equal to either decoded constant are not codes. They send the user to the
                // MKey app path, and the boolean says whether that jump is allowed.
                if (TextUtils.equals(s, Util.d(""))) {
                    doGetOptByMKeyApp(true);
                    return;
                } else if (TextUtils.equals(s, Util.d(""))) {
                    doGetOptByMKeyApp(false);
                    return;
                }

                // Only real codes reach this point. Each one opens the loading dialog and sends a
                // usage report before the cipher is built.
                DialogMaker.showLoadingDialog(mActivity, ContextProvider.getGlobalContext().getString(R.string.main_role_add_helper_general_order_verification));

                reportOtpVerify();

                // Cipher type 1 marks a one-time code. mAuthInfo must already have been set by
                // doCheckAuthInfo, since it is used directly.
                mAuthInfo.generateCipher(1, s);
                readyToGet.setValue(mAuthInfo);
            }
        });

        // Card input follows the same route as codes but builds a type 3 cipher and sends no usage
        // report.
        this.ppcRet.observe(mActivity, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (TextUtils.isEmpty(s)) {
                    return;
                }

                DialogMaker.showLoadingDialog(mActivity, ContextProvider.getGlobalContext().getString(R.string.main_role_add_helper_secret_card_verification));

                mAuthInfo.generateCipher(3, s);
                readyToGet.setValue(mAuthInfo);
            }
        });

        // The Boolean value itself is ignored; isMKeyActive is checked again when the value
        // arrives, so the outcome depends on the config and the account list at that moment.
        this.autoOptRet.observe(mActivity, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bAuto) {
                if (isMKeyActive()) {
                    // 直接生成动态码
                    long timeOffset = Sdks.compMKeySdk.mkeyManager().getServerTimeOffset();
                    String keySn = Sdks.compMKeySdk.mkeyManager().getEkeySn();
                    String keySeed = Sdks.compMKeySdk.mkeyManager().getEkeySeed();
                    String ret = Sdks.compMKeySdk.otpLib().getOtpString(timeOffset, keySn, keySeed);
                    LogUtil.d(ContextProvider.getGlobalContext().getString(R.string.main_role_add_helper_automatic_acquisition_of_general_orders), ret + "");
                    // The generated code is posted to optRet rather than sent directly. It then
                    // takes exactly the path of a typed code, including the sentinel checks, the
                    // loading dialog and the report.
                    optRet.setValue(ret + "");
                } else {
                    // 弹密码框
                    doGetOpt();
                }
            }
        });
    }

    //----------------------------------------------------------------------------------------------

    private GLActivity mActivity;
    private GameRoleViewModel mViewModel;

    private IMyInfoHelper mMyInfoHelper1;
    private IMyInfoHelper mMyInfoHelper2;

    private CommonDialog retryDialog;

    /**
     * readyToGet is protected, unlike the other LiveData fields, so a subclass can post auth info
     * straight into the role-list request.
     */
    protected MutableLiveData<RoleAuthInfo> readyToGet = new MutableLiveData<>();
    /**
     * optRet and ppcRet are passed to DialogNKey and DialogPPC, which write the user's input into
     * them. doGetRoleList resets both to "" after each response.
     */
    private MutableLiveData<String> optRet = TransformationsEx.getFilterLiveData(new MutableLiveData<>());
    private MutableLiveData<String> ppcRet = TransformationsEx.getFilterLiveData(new MutableLiveData<>());
    /**
     * autoOptRet is set only by mMyInfoHelper1's completion callback.
     */
    private MutableLiveData<Boolean> autoOptRet = new MutableLiveData<>();

    private DialogNKey mDialogNKey;
    private DialogPPC mDialogPPC;

    /**
     * mAuthInfo holds the auth info from the last doCheckAuthInfo. The cipher observers,
     * doGetPpc's coordinates and a GO_MKEY_APP success all reuse it.
     */
    private RoleAuthInfo mAuthInfo;

    private static final String TAG = RoleAddHelper.class.getSimpleName();

    //----------------------------------------------------------------------------------------------

    public static final int ACTIVITY_ACTIVATE = 4097;
    public static final int ACTIVITY_BIND = 4098;
    public static final int ACTIVITY_VERIFY = 4099;
    /**
     * GO_MKEY_APP results carry an int status extra that onActivityResult reads.
     */
    private static final int GO_MKEY_APP = 273;

    /**
     * 60000 ms gives the verification-code resend button a 60-second lockout.
     */
    private static final long COUNT_DOWN_CODE_TIME = 60000L;

    // 计时器
    private CountDownTimer mVerificationCountDownTimer;

    //----------------------------------------------------------------------------------------------
    private void doCheckAuthInfo(RoleAuthInfo authInfo) {
        // Checks the auth info and the selected game, then picks the verification path. A missing
        // auth info or an unselected game shows a toast and stops the flow.
        if (authInfo == null) {
            ToastUtil.showToast(mActivity, ContextProvider.getGlobalContext().getString(R.string.main_role_add_helper_server_error__unable_to_verify));
            return;
        }

        AppInfoEntity appInfoEntity = mViewModel.getSelectGame().getValue();
        if (appInfoEntity == null) {
            ToastUtil.showToast(mActivity, ContextProvider.getGlobalContext().getString(R.string.main_role_add_helper_the_game_selection_is_wrong__please_choose_again));
            return;
        }

        // The selected game's appKey is written onto the auth info before it is stored, so every
        // later request built from mAuthInfo carries it.
        authInfo.appKey = appInfoEntity.getAppKey();
        this.mAuthInfo = authInfo;
        // Games that need no auth skip verification entirely. When both the code flag and the card
        // flag are set, the code check wins because it is tested first.
        if (appInfoEntity.needAuth()) {
            if (mAuthInfo.needOpt()) {
                // 校验是否可以获取动态密码
                boolean ens = Sdks.compMKeySdk.mkeyManager().isKeyActivation();
                if (!ens) {
                    doGetOpt();
                } else {
                    mMyInfoHelper1.check(mActivity, true);
                }
            } else if (mAuthInfo.needPpc()) {
                doGetPpc();
            } else {
                readyToGet.setValue(authInfo);
            }
        } else {
            readyToGet.setValue(authInfo);
        }
    }

    /**
     * Sends the role-list request and handles its single answer. The observer removes itself on
     * the first value, so a LiveData that emits again cannot repeat the handling.
     */
    private void doGetRoleList(RoleAuthInfo authInfo) {
        DialogMaker.showLoadingDialog(mActivity);
        String serverType = mViewModel.getServerType();

        LiveData liveData = mViewModel.getRoleListProto(authInfo, null, null, serverType);
        liveData.observe(mActivity, new Observer<GLResult<GetRoleListProto>>() {
            @Override
            public void onChanged(@Nullable GLResult<GetRoleListProto> rs) {
                liveData.removeObserver(this);

                DialogMaker.dismissProgressDialog();
                // Both input LiveData are reset to "" before the dialogs close, so stale input is
                // not kept. Their observers ignore empty strings, which keeps this reset from
                // looping.
                optRet.setValue("");
                ppcRet.setValue("");

                dismissDialog();

                // On failure, code 869 starts phone verification. Otherwise the error goes to the
                // code or card handler depending on the auth flags, and any remaining case shows
                // the server message or server_busy when the message is empty.
                if (!rs.getResult().isSuccess()) {
                    if (authInfo != null && rs.getResult().getCode() == 869) {
                        // 去绑定
                        handleAccountError(authInfo);
                    } else if (null != authInfo && authInfo.needOpt()) {
                        handleOptError(rs.getResult().getMessage());
                    } else if (null != authInfo && authInfo.needPpc()) {
                        handlePpcError(rs.getResult().getMessage());
                    } else {
                        if (TextUtils.isEmpty(rs.getResult().getMessage())) {
                            ToastUtil.showToast(mActivity, R.string.server_busy);
                        } else {
                            ToastUtil.showToast(mActivity, rs.getResult().getMessage());
                        }
                    }
                } else {
                    // The success toast appears only on the card path and only when a cipher was
                    // actually generated. The role list, the filter-tip flag and the add-role
                    // state then go to the view model.
                    if (null != authInfo && authInfo.needPpc() && !TextUtils.isEmpty(authInfo.cipher)) {
                        ToastUtil.showToast(mActivity, ContextProvider.getGlobalContext().getString(R.string.main_role_add_helper_verify_success));
                    }
                    mViewModel.setRoleList(rs.getSpecific().getUserRoleInfo());
                    mViewModel.setShowFilterTips(rs.getSpecific().isShowFilterTips());
                    mViewModel.setShowAddGameRole();
                }

                // 创建一个新的动态码
                if (isMKeyActive()) {
                    long timeOffset = Sdks.compMKeySdk.mkeyManager().getServerTimeOffset();
                    Sdks.compMKeySdk.otpLib().refreshOtp(timeOffset);
                }
            }
        });
    }

    /******************* 打开手机验证码界面 *******************/
    private void handleAccountError(RoleAuthInfo authInfo) {
        // Looks up the bound phone for the account cipher. observeForever is used, so the callback
        // runs even while the activity is stopped, and it removes itself after the first value.
        if (authInfo == null) {
            return;
        }
        Context context = mActivity;
        LiveData liveData = mViewModel.getUrsPhone(authInfo.accountCipher);
        liveData.observeForever(new Observer<GLResult<String>>() {
            @Override
            public void onChanged(@Nullable GLResult<String> rs) {
                liveData.removeObserver(this);
                if (null != rs) {
                    // A successful lookup opens the code dialog. Code 808 on an account whose auth
                    // type is URS sends the user to phone binding, and other codes show the server
                    // message.
                    if (rs.getResult().isSuccess()) {
                        showInputDialog(context, authInfo, rs, authInfo.accountCipher);
                    } else if (rs.getResult().getCode() == 808) {
                        AuthEntity auth = mViewModel.getSelectAccount().getValue();
                        if (auth != null && AuthType.URS.getRaw() == auth.getAuthType()) {
                            goBindPhone();
                        } else {
                            ToastUtil.showToast(context, rs.getResult().getMessage());
                        }
                    } else {
                        ToastUtil.showToast(context, rs.getResult().getMessage());
                    }
                } else {
                    // A null result produces a connectivity-based message: network_fail_retry when
                    // offline, otherwise load_system_busy_retry.
                    if (!NetworkUtil.isNetAvailable(context)) {
                        ToastUtil.showToast(context, context.getResources().getString(R.string.network_fail_retry));
                    } else {
                        ToastUtil.showToast(context, context.getResources().getString(R.string.load_system_busy_retry));
                    }
                }
            }
        });
    }

    /**
     * Shows a dialog whose only action button is the negative one, which leads to
     * clickToAccountSafety. The close button just dismisses it, and nothing happens once destroy
     * has cleared mActivity.
     */
    private void goBindPhone() {
        if (mActivity == null) {
            return;
        }

        CommDialogWithCloseBtn btn = new CommDialogWithCloseBtn(mActivity);
        btn.setTitle(ContextProvider.getGlobalContext().getString(R.string.main_role_add_helper_mobile_phone_number_verification));
        btn.setContent(mActivity.getString(R.string.no_bind_phone));
        btn.setNegativeBtnText(mActivity.getString(R.string.go_to_bind));
        btn.setPositiveBtnVisibility(View.GONE);
        btn.setmDividerMiddleBtnVisibility(View.GONE);
        btn.setmNegativeBtnOnClickListener(v -> {
            btn.dismiss();
            clickToAccountSafety();
        });
        btn.setCloseBtnOnClickListener(v -> btn.dismiss());
        btn.show();
    }

    /**
     * Builds the phone-code dialog. rs reaches here only after a successful lookup, so getSpecific
     * is expected to hold the phone string.
     */
    private void showInputDialog(Context context, RoleAuthInfo authInfo, @Nullable GLResult<String> rs, String accountCipher) {
        if (authInfo == null) {
            return;
        }
        final Resources resources = context.getResources();

        final CommDialogWithCloseBtn btn = new CommDialogWithCloseBtn(context);
        btn.setTitle(resources.getString(R.string.check_phone_title));
        btn.setNegativeBtnVisibility(View.GONE);
        btn.setmDividerMiddleBtnVisibility(View.GONE);
        btn.setPositiveBtnText(resources.getString(R.string.sure));
        btn.setmChangePhoneTvVisibility(View.VISIBLE);
        btn.setInputRlVisibility(View.VISIBLE);

        StringBuilder sb = new StringBuilder();

        AuthEntity ae = mViewModel.getSelectAccount().getValue();
        String s1 = Util.d("");
        String s2 = Util.d("");

        // Mobile-type accounts see the phone string after a decoded replaceAll. Other accounts
        // also see the account name. In both cases the phone sits between the decoded fragments s2
        // and s1.
        if (ae != null && ae.getAuthType() == AuthType.Mobile.getRaw()) {
            sb.append(ContextProvider.getGlobalContext().getString(R.string.main_role_add_helper_please_bind_cell_phone_number));
            sb.append(s2);
            sb.append(rs.getSpecific().toString().replaceAll(Util.d(""), Util.d("")));
            sb.append(s1);
            sb.append(ContextProvider.getGlobalContext().getString(R.string.main_role_add_helper_to_verify_));
        } else {
            sb.append(ContextProvider.getGlobalContext().getString(R.string.main_role_add_helper_please_check_account_number_));
            sb.append(authInfo.account);
            sb.append(ContextProvider.getGlobalContext().getString(R.string.main_role_add_helper_binding_mobile_phone_number_of______________));
            sb.append(s2);
            sb.append(rs.getSpecific());
            sb.append(s1);
            sb.append(ContextProvider.getGlobalContext().getString(R.string.main_role_add_helper_to_verify_));
        }

        // The text is assembled as one string and rendered through Html.fromHtml, so the fragments
        // and the server-supplied phone text are parsed as HTML.
        btn.setContent(Html.fromHtml(sb.toString()));

        btn.setmChangePhoneTvClickListener(v -> {
            btn.dismiss();
            clickToAccountSafety();
        });

        btn.setCloseBtnOnClickListener(v -> btn.dismiss());
        // An empty input shows the inline empty-code error and sends nothing. Otherwise the role
        // list is requested again with the typed code plus a decoded extra argument.
        btn.setPositiveBtnClickListener(v -> {
            String code = btn.getInputEt().getText().toString();

            if (TextUtils.isEmpty(code)) {
                btn.setErrorTipsVisibility(View.VISIBLE);
                btn.getmErrorTipsTv().setText(resources.getString(R.string.verify_code_empty));
                return;
            }

            DialogMaker.showLoadingDialog(mActivity);

            btn.setErrorTipsVisibility(View.INVISIBLE);
            String serverType = mViewModel.getServerType();
            LiveData liveData = mViewModel.getRoleListProto(authInfo, code, Util.d(""), serverType);
            liveData.observe(mActivity, new Observer<GLResult<GetRoleListProto>>() {
                @Override
                public void onChanged(@Nullable GLResult<GetRoleListProto> rs) {
                    DialogMaker.dismissProgressDialog();
                    liveData.removeObserver(this);
                    // On failure showErrorTips shows a toast and the message is also shown inline,
                    // while the dialog stays open for another try. On success the dialog closes
                    // and the role list is published exactly as in doGetRoleList.
                    if (!showErrorTips(rs)) {
                        btn.dismiss();
                        if (null != authInfo && authInfo.needPpc() && !TextUtils.isEmpty(authInfo.cipher)) {
                            ToastUtil.showToast(mActivity, ContextProvider.getGlobalContext().getString(R.string.main_role_add_helper_verify_success));
                        }
                        mViewModel.setRoleList(rs.getSpecific().getUserRoleInfo());
                        mViewModel.setShowFilterTips(rs.getSpecific().isShowFilterTips());
                        mViewModel.setShowAddGameRole();
                    } else {
                        ViewUtil.setVisibility(btn.getmErrorTipsTv(), View.VISIBLE);
                        btn.getmErrorTipsTv().setText(rs.getResult().getMessage());
                    }

                    // 创建一个新的动态码
                    if (isMKeyActive()) {
                        long timeOffset = Sdks.compMKeySdk.mkeyManager().getServerTimeOffset();
                        Sdks.compMKeySdk.otpLib().refreshOtp(timeOffset);
                    }

                }
            });

        });
        // The resend control requests a new code for the same account cipher. The 60-second
        // countdown starts only after the server reports success, so a failed send leaves the
        // control enabled.
        btn.setInputRightTvOnClickListener(v -> {
            LiveData liveData = mViewModel.getVerifyCode(accountCipher, Util.d(""));
            liveData.observeForever(new androidx.lifecycle.Observer<GLResult<Boolean>>() {
                @Override
                public void onChanged(@Nullable GLResult<Boolean> rs) {
                    liveData.removeObserver(this);
                    if (rs.getResult().isSuccess()) {
                        ToastUtil.showToast(context, ContextProvider.getGlobalContext().getString(R.string.main_role_add_helper_verification_code_has_been_sent__please_check_it_carefully_));
                        //验证码发送成功后触发计时
                        initCountDownTimer(btn);
                    } else {
                        ToastUtil.showToast(context, TextUtils.isEmpty(rs.getResult().getMessage()) ? ContextProvider.getGlobalContext().getString(R.string.main_role_add_helper_failed_to_get_authentication_code__please_try_again_later_) : rs.getResult().getMessage());
                    }
                }
            });
        });
        btn.show();
    }

    /**
     * Returns true for any error and shows a toast for it. A null result also counts as an error
     * and gets the connectivity-based message, so a false return means rs is non-null and
     * successful.
     */
    private boolean showErrorTips(GLResult rs) {
        Context context = mActivity;
        boolean error = false;
        if (rs != null) {
            if (!rs.getResult().isSuccess()) {
                error = true;
                // The network-failure flag takes priority over the server's own message.
                if (rs.isNerWorkFail()) {
                    ToastUtil.showToast(context, context.getResources().getString(R.string.network_fail_retry));
                } else {
                    ToastUtil.showToast(context, rs.getResult().getMessage());
                }
            }
        } else {
            error = true;
            if (!NetworkUtil.isNetAvailable(context)) {
                ToastUtil.showToast(context, context.getResources().getString(R.string.network_fail_retry));
            } else {
                ToastUtil.showToast(context, context.getResources().getString(R.string.load_system_busy_retry));
            }
        }
        return error;
    }

    /**
     * Passes the SDK the reason text and a callback that opens activation for the selected
     * account. If no account is selected the account string is empty, and the callback does
     * nothing.
     */
    private void showPrompt(String reason) {
        // 解除禁用
        final String urs = mViewModel.getSelectAccount().getValue() != null
                ? mViewModel.getSelectAccount().getValue().getAccount() : "";
        Function0<Unit> act = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                startActivationActivity(urs);
                return null;
            }
        };

        String authKey = Util.d("");
        Sdks.compMKeySdk.reactivationShowPrompt(false, mActivity, reason, act, authKey);
    }

    // NKey激活
    private void startActivationActivity(String urs) {
        // Empty account strings are ignored, so no activation screen opens without an account.
        if (!TextUtils.isEmpty(urs)) {
            Sdks.compMKeySdk.startActivationActivity(mActivity, urs);
        }
    }

    // 绑定NKey
    private void startBindActivity(String urs) {
        // As with activation, an empty account string opens nothing.
        if (!TextUtils.isEmpty(urs)) {
            Sdks.compMKeySdk.startBindActivity(mActivity, urs);
        }
    }

    /**
     * Every Throwable from the log SDK is caught and printed, so a reporting failure can never
     * stop the code request that follows it in the optRet observer.
     */
    public void reportOtpVerify() {
        try{
            IUsedLogRepo usedLogRepo = Sdks.serviceLogSdk.usedLogRepoHelper().getUsedLogRepo();
            if (usedLogRepo != null) {
                usedLogRepo.pushOtpVerify();
            }
        } catch (Throwable t){
            t.printStackTrace();
        }
    }

    /**
     * A null message shows server_busy. A message equal to one of six app strings opens a modal
     * with a single confirm button, and anything else becomes a toast. The match is exact text
     * against the strings resolved in the current locale.
     */
    public void handleOptError(String message) {
        if (null == message) {
            ToastUtil.showToast(mActivity, R.string.server_busy);
        } else if (ContextProvider.getGlobalContext().getString(R.string.main_role_add_helper_password_error__please_fill_in_again).equals(message)
                || ContextProvider.getGlobalContext().getString(R.string.main_role_add_helper_you_verify_too_often__please_try_again_later_).equals(message)
                || ContextProvider.getGlobalContext().getString(R.string.main_role_add_helper_no_binding_general_order__please_bind_first_and_try_again).equals(message)
                || ContextProvider.getGlobalContext().getString(R.string.main_role_add_helper_you_didn_t_bind_general_s_order_).equals(message)
                || ContextProvider.getGlobalContext().getString(R.string.main_role_add_helper_user_name_does_not_exist).equals(message)
                || ContextProvider.getGlobalContext().getString(R.string.main_role_add_helper_validation_failed__please_try_again).equals(message)) {
            retryDialog = new CommonDialog(mActivity);
            retryDialog.setSingleAction(R.string.sure, R.color.textColorPrimary, (v) -> {
                retryDialog.dismiss();
            });
            retryDialog.setContent(message);
            retryDialog.show();
        } else {
            ToastUtil.showToast(mActivity, message);
        }
    }

    /**
     * Only two messages get dialogs. The too-frequent one just confirms, while the
     * wrong-coordinates-or-timeout one offers retry, which reopens the card dialog with
     * mAuthInfo's current coordinates.
     */
    public void handlePpcError(String message) {
        if (null == message) {
            ToastUtil.showToast(mActivity, R.string.server_busy);
            return;
        }

        if (ContextProvider.getGlobalContext().getString(R.string.main_role_add_helper_you_verify_too_often__please_try_again_later_).equals(message)) {
            retryDialog = new CommonDialog(mActivity);
            retryDialog.setLeftAction(R.string.sure, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    retryDialog.dismiss();
                }
            });
        } else if (ContextProvider.getGlobalContext().getString(R.string.main_role_add_helper_error_coordinates_or_expiration_of_timeout__please_try_again).equals(message)) {
            retryDialog = new CommonDialog(mActivity);
            retryDialog.setLeftAction(R.string.retry, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    retryDialog.dismiss();
                    doGetPpc();
                }
            });
        }

        // The toast branch runs only while retryDialog has never been assigned.
        if (retryDialog != null) {
            retryDialog.setContent(message);
            retryDialog.show();
        } else {
            ToastUtil.showToast(mActivity, message);
        }
    }

    // 点击账户安全获取验证码
    public void initCountDownTimer(CommDialogWithCloseBtn btn) {
        // Runs the standard 60-second lockout on the dialog's resend label.
        startCountDownTimer(COUNT_DOWN_CODE_TIME, btn);
    }

    public void startCountDownTimer(long millisInFuture, CommDialogWithCloseBtn btn) {
        // The label captured here is the one that shows the remaining seconds and is disabled
        // while counting.
        final TextView countDownTv = btn.getInputEtRightTv();
        final Context mContext = mActivity;
        // The extra 50 ms keeps the first label on whole seconds. CountDownTimer ticks right away,
        // so 60050 / 1000 shows 60, whereas a bare 60000 minus a few elapsed milliseconds would
        // show 59. Ticks then arrive each second until finish re-enables the label.
        mVerificationCountDownTimer = new CountDownTimer(millisInFuture + 50, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //间隔1S回调一次
                countDownTv.setEnabled(false);
                countDownTv.setText((millisUntilFinished / 1000) + Util.d(""));
                countDownTv.setTextColor(mContext.getResources().getColor(R.color.game_booking_num_color));
            }

            @Override
            public void onFinish() {
                // At the end the label is re-enabled, recoloured with the theme colour and reset
                // to the get_code text.
                countDownTv.setEnabled(true);
                countDownTv.setTextColor(mContext.getResources().getColor(R.color.themeColorPrimary));
                countDownTv.setText(mContext.getResources().getString(R.string.get_code));
            }
        };
        mVerificationCountDownTimer.start();
    }

    /**
     * Returns false when config entry 5 holds the decoded switch value. Otherwise it returns true
     * only when the SDK's account list contains the selected account's main account, which
     * onPrepareDone fills in from the auth info response.
     */
    public boolean isMKeyActive() {
        // 配置项关闭时不使用；否则需当前账号在已激活账号列表中
        final String switchType = Util.d("");
        AppConfigEntity appConf = Sdks.serviceConfigSdk.configManager().getConfigEntity(mActivity, 5);
        if (appConf != null && switchType.equals(appConf.getValue())) {
            return false;
        }

        List<String> urslist = Sdks.compMKeySdk.getMyInfoUrsStrings();
        // A null list or no selected account also yields false.
        return urslist != null && mViewModel.getSelectAccount().getValue() != null
            && urslist.contains(mViewModel.getSelectAccount().getValue().getMainAccount());
    }

    /**
     * Reads the logged-in auth entity and returns null when the repository throws. The exception
     * is only logged.
     */
    private AuthEntity getCurrentLoginEntity() {

        AuthEntity auth = null;

        try {
            auth = RepoHelper.getAuthRepo().getLoggedInEntity();

        } catch (Exception ex) {
            LogUtil.e(TAG,Util.d("") + ex.getMessage());
        }

        return auth;
    }

    /**
     * Compares the logged-in account with the given string using TextUtils.equals. No logged-in
     * entity means false.
     */
    private boolean isCurrentLogin(String account) {
        boolean ret = false;

        AuthEntity auth = getCurrentLoginEntity();
        if (auth != null) {
            ret = TextUtils.equals(auth.getAccount(), account);
        }

        return ret;
    }

    //----------------------------------------------------------------------------------------------

    public void doGetOpt() {
        // Reads the key's activation state fresh on each call and passes it on.
        doGetOpt(Sdks.compMKeySdk.mkeyManager().isKeyActivation());
    }

    /**
     * The code dialog is created once, bound to optRet, and reused. Later calls only update the
     * MKey flag before showing it.
     */
    public void doGetOpt(Boolean mkeyActive) {
        if (mDialogNKey == null) {
            mDialogNKey = new DialogNKey(mActivity, optRet);
        }

        mDialogNKey.setMkeyActive(mkeyActive);
        mDialogNKey.show();
    }

    /**
     * Needs mAuthInfo to be set. The first call builds the dialog, and later calls, including
     * retries from handlePpcError, replace its coordinates with those in the current mAuthInfo.
     */
    public void doGetPpc() {

        if (mDialogPPC == null) {
            mDialogPPC = new DialogPPC(mActivity, ppcRet, mAuthInfo.ppcCoordinate);
        } else {
            mDialogPPC.updatePPC(mAuthInfo.ppcCoordinate);
        }

        mDialogPPC.show();
    }

    /**
     * 获取手机NKey提供的动态码
     */
    public void doGetOptByMKeyApp(boolean bNkeyMBrowserSupported) {
        // The account is read before branching, but only the activation branch uses it.
        String urs = "";
        if (mViewModel.getSelectAccount().getValue() != null) {
            urs = mViewModel.getSelectAccount().getValue().getAccount();
        }
        // 可以跳转
        if (bNkeyMBrowserSupported) {
            // When jumping is supported, the helper check runs, and its completion opens the bind
            // screen.
            mMyInfoHelper2.check(mActivity, true);
        } else {
            // 不可跳转，去激活
            startActivationActivity(urs);
        }
    }

    /**
     * Resumes the flow after external screens return. For GO_MKEY_APP the status extra defaults to
     * 9 when absent, so a result without it ends up in the unknown-error toast.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == GO_MKEY_APP && resultCode == Activity.RESULT_OK) {
            int result = data.getIntExtra(Util.d(""), 9);
            String ec_result = "";
            // Status 0 is reported on the event bus with the decoded success label. Every other
            // status, including unlisted ones, is reported with the other label.
            if (result == 0) {
                ec_result = Util.d("");
            } else {
                ec_result = Util.d("");
            }

            EventbusUtil.post(new UtmSchemeEvent(Util.d(""), ec_result));

            switch (result) {
                case 0:
                    // Status 0 retries the role-list request with the stored mAuthInfo. Statuses
                    // 2, 3, 7 and 9 show toasts, and case 3 also logs.
                    readyToGet.setValue(mAuthInfo);
                    break;
                case 3:
                    Log.e(ContextProvider.getGlobalContext().getString(R.string.main_role_add_helper_automatic_verification_of_general_order), ContextProvider.getGlobalContext().getString(R.string.main_role_add_helper_application_signature_verification_failed));
                    ToastUtil.showToast(mActivity, R.string.server_busy);
                    break;
                case 2:
                    ToastUtil.showToast(mActivity, ContextProvider.getGlobalContext().getString(R.string.main_role_add_helper_this_account_is_not_bound_to_this_general_s_order));
                    break;
                case 7:
                    ToastUtil.showToast(mActivity, ContextProvider.getGlobalContext().getString(R.string.main_role_add_helper_verification_is_too_frequent));
                    break;
                case 9:
                    ToastUtil.showToast(mActivity, ContextProvider.getGlobalContext().getString(R.string.main_role_add_helper_unknown_error));
                    break;
                default:
                    break;
            }
        } else if (requestCode == 1) {

            if (this.mViewModel.getSelectAccount() != null && this.mViewModel.getSelectAccount().getValue() != null) {
                if (isCurrentLogin(this.mViewModel.getSelectAccount().getValue().getAccount())) {
                    checkToken();
                }
            }

        } else if ((requestCode == ACTIVITY_BIND) && resultCode == Activity.RESULT_OK) {
            // Successful bind and activate results take the same follow-up through prepareMkey.
            prepareMkey();
        } else if ((requestCode == ACTIVITY_ACTIVATE) && resultCode == Activity.RESULT_OK) {
            prepareMkey();
        } else if ((requestCode == ACTIVITY_VERIFY) && resultCode != Activity.RESULT_CANCELED) {
            // This observer is never removed, so later changes to the recent account also reselect
            // it and call mViewModel.onPrepareDone for as long as the activity lives.
            this.mViewModel.getRecentAccount().observe(mActivity, new Observer<AuthEntity>() {
                @Override
                public void onChanged(AuthEntity authEntity) {
                    if (authEntity != null) {
                        mViewModel.setSelectAccount(authEntity);
                        mViewModel.onPrepareDone();
                    }
                }
            });

        }
    }

    /**
     * Checks the auth token once with a self-removing observeForever observer. Only an
     * INVALID_TOKEN code calls LoginInvalidHelper, and null or other results are ignored.
     */
    private void checkToken() {
        LiveData liveData = RepoHelper.getAuthRepo().checkGodlikeAuthToken();
        liveData.observeForever(new Observer<GLProtoResult>() {
            @Override
            public void onChanged(GLProtoResult rs) {
                liveData.removeObserver(this);

                if (rs != null) {
                    if (rs.getCode() == AppCode.INVALID_TOKEN.getCode()) {
                        // 处理失效
                        LoginInvalidHelper.INSTANCE.handle(Util.d(""));
                    }
                }

            }
        });
    }

    /**
     * Requests auth info for the selected account. When the response carries it, the main account
     * is saved on the entity before anything else, because isMKeyActive matches on that field.
     */
    public void onPrepareDone() {
        LiveData liveData = mViewModel.getAuthInfo(mViewModel.getSelectAccount().getValue());
        liveData.observe(mActivity, new Observer<GLResult<RoleAuthInfo>>() {
            @Override
            public void onChanged(@Nullable GLResult<RoleAuthInfo> rs) {
                liveData.removeObserver(this);

                AuthEntity authEntity = mViewModel.getSelectAccount().getValue();
                if (null != rs && null != rs.getSpecific() && null != authEntity) {
                    authEntity.setMainAccount(rs.getSpecific().getAccount());
                    mViewModel.updateAuthEntity(authEntity);
                }
                // getSpecific is only read here after showErrorTips returned false, which
                // guarantees a non-null, successful result. Failures with INVALID_TOKEN go to
                // re-verification, and any other failure is reported to the view model as a failed
                // auth info fetch.
                if (!showErrorTips(rs)) {
                    doCheckAuthInfo(rs.getSpecific());
                } else {
                    if (rs != null && rs.getResult() != null && rs.getResult().getCode() == AppCode.INVALID_TOKEN.getCode()) {
                        mViewModel.postToVerifyAuth(mViewModel.getSelectAccount().getValue());
                    } else {
                        mViewModel.postGetAuthInfoFailed(true);
                    }
                }
            }
        });
    }

    /**
     * Starts the SDK's messenger service, refreshes the code after a delay, then calls the view
     * model's onPrepareDone, not the method of the same name in this class.
     */
    private void prepareMkey() {
        Sdks.compMKeySdk.requestLaunchMessengerService(mActivity);

        // 500ms 以上之后再请求动态码
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getMyInfoOtp();
                // 游戏角色界面启动准备
                mViewModel.onPrepareDone();
            }
        }, 500);

    }

    private void getMyInfoOtp() {
        // Refreshes the local code with the server time offset; doGetRoleList and showInputDialog
        // repeat this same step inline.
        long timeOffset = Sdks.compMKeySdk.mkeyManager().getServerTimeOffset();
        Sdks.compMKeySdk.otpLib().refreshOtp(timeOffset);
    }

    /**
     * Posts a LoginActionEvent of type 1 with the account's authed token and a prompt string.
     * Mobile-type accounts get a formatted prompt, and other accounts get a plain decoded one.
     * Without a selected account nothing is posted.
     */
    public void clickToAccountSafety() {
        AuthEntity account = mViewModel.getSelectAccount().getValue();
        if (account == null) {
            return;
        }

        final String promptStr = (account.getAuthType() == AuthType.Mobile.getRaw()) ?
            String.format(Util.d(""), Util.d("")) : Util.d("");

        EventbusUtil.post(new LoginActionEvent(1, account.getUrsAuthedToken(), promptStr));
    }

    /**
     * Clears each dialog's input before hiding it but keeps both instances, so doGetOpt and
     * doGetPpc reuse them.
     */
    public void dismissDialog() {
        if (mDialogPPC != null) {
            mDialogPPC.clear();
            mDialogPPC.dismiss();
        }

        if (mDialogNKey != null) {
            mDialogNKey.clear();
            mDialogNKey.dismiss();
        }

    }

    /**
     * Hides both dialogs and drops the activity reference. Afterwards goBindPhone returns early,
     * and the lifecycle-bound observers have already stopped with the activity.
     */
    public void destroy() {
        dismissDialog();
        mActivity = null;
    }
}
