/*
 * Binds an account to this authenticator: the user enters or is given an account name, a password
 * and an optional alias, and the input is validated before any network work. preBind logs in
 * through LoginManager, then BindTask builds a one-time password from the stored serial, seed and
 * server time offset and sends the bind request. The reply either finishes with RESULT_OK, opens
 * BindSupplementActivity for extra parameters, or shows a dialog, and a CheckUrsMobileTask may run
 * after success. The calls go in order: mOnBindClick, then preBind, then BindTask. mUrsRemark,
 * mFirstBind and the OTP switch state are read across these steps, and the dialog listeners
 * dismiss mAlerterDialog.
 */
package com.netease.mkey.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.core.view.MenuItemCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.mkey.core.BoundUrsInfo;
import com.netease.gl.mkey.core.EkeyApiException;
import com.netease.gl.mkey.core.Logging;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.mkey.util.AnimUtil;
import com.netease.gl.mkey.util.SharedPrefStorage;
import com.netease.gl.serviceaccount.event.LoginActionEvent;
import com.netease.mkey.R;
import com.netease.mkey.core.DataStructure;
import com.netease.mkey.core.EkeyApi;
import com.netease.mkey.core.EkeyApi.BindInfo2;
import com.netease.mkey.core.MyInfoStore;
import com.netease.mkey.core.OtpLib;
import com.netease.mkey.databinding.ActivityBindBinding;
import com.netease.mkey.util.LoginManager;
import com.netease.mkey.widget.Checker;
import com.netease.mkey.widget.TextActionProvider;
import com.netease.ps.widget.UrsEditText;
import com.netease.ps.widget.ViewUtils;

import tracking.ViewClickTracker;

public class BindActivity extends EkeyBaseWithActionBarActivity {
    /**
     * Keys of the launch intent extras read in onCreate; callers must put values of the listed
     * types under these exact short keys.
     */
    public static final class IntentArgs {
        /**
         * boolean, default: false
         */
        public static final String FIRST_BIND = "1";

        /**
         * (Optional) {@link BoundUrsInfo}
         */
        public static final String URS_INFO = "2";

        /**
         * boolean
         */
        public static final String ALLOW_OTPLESS = "3";

        /**
         * String
         */
        public static final String TITLE = "4";

        /**
         * boolean
         */
        public static final String BLUR_URS = "5";
    }

    /**
     * Request codes for startActivityForResult; onActivityResult handles the first two the same
     * way and the third as an alias-edit result, so the values must stay distinct.
     */
    private static final int ACTIVITY_EXTRA_BINDS = 0;
    private static final int ACTIVITY_NAKED_BINDS = 1;
    private static final int ACTIVITY_URS_REMARK = 2;

    /**
     * Runs after a successful bind and compares the mobile number the server holds for the bound
     * account with the one in MyInfoStore; on a mismatch it sets a shared preference flag.
     */
    public class CheckUrsMobileTask extends AsyncTask<String, Void, Boolean> {
        private CheckUrsMobileTask() {
        }

        @Override
        protected Boolean doInBackground(String... urses) {
            // With no local number there is nothing to compare, so the task reports no change
            // without making a network call.
            if (MyInfoStore.myInfo == null || MyInfoStore.myInfo.blurredMobileNumber == null)
                return false;
            // Only the first argument is used; BindTask passes the bound account name here.
            String urs = urses[0];

            EkeyApi ekeyApi = new EkeyApi(getApplicationContext(), mEkeyDb.getServerTimeOffset());
            try {
                StInfo<String> res = ekeyApi.getUrsMobile(mEkeyDb.getAppSn(), urs);
                // A change is flagged only when the request succeeds and the returned string
                // differs from the stored blurred number; equal values or a failed request give
                // false.
                if (res.success && !res.data.equals(MyInfoStore.myInfo.blurredMobileNumber)) {
                    return true;
                }
            } catch (EkeyApiException e) {
                // API errors are swallowed, so a failed lookup leaves the flag untouched.
                e.printStackTrace();
            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean alertMobileChanged) {
            super.onPostExecute(alertMobileChanged);
            if (alertMobileChanged) {
                // This task only ever writes true; nothing here resets the key.
                SharedPrefStorage sharedPrefStorage = new SharedPrefStorage(getApplicationContext());
                sharedPrefStorage.putBoolean("show_change_mobile_hint", true);
            }
        }
    }

    /**
     * Sends the bind request off the main thread and turns the reply into the next screen or
     * dialog; thrown exceptions are caught and turned into BindInfo2 failures, so they never reach
     * onPostExecute.
     */
    public class BindTask extends AsyncTask<Void, Void, BindInfo2> {
        private EkeyApi mEkeyApi;
        private String mUrs;
        private String mEncodedPassword;
        private DataStructure.LoginCredential mLoginCredential;
        private boolean mOtpEnabled;
        /**
         * Read once at construction; null when the store holds no offset yet.
         */
        private Long mServerTimeOffset;

        public BindTask(String urs, String encodedPassword,
                        DataStructure.LoginCredential loginCredential,
                        boolean otpEnabled) {
            mUrs = urs;
            mEncodedPassword = encodedPassword;
            mOtpEnabled = otpEnabled;
            mLoginCredential = loginCredential;
            mEkeyApi = new EkeyApi(BindActivity.this);
            mServerTimeOffset = mEkeyDb.getServerTimeOffset();
            // Only a known offset is applied here; a missing one is fetched in doInBackground.
            if (mServerTimeOffset != null) mEkeyApi.setServerTimeOffset(mServerTimeOffset);
        }

        @Override
        protected BindInfo2 doInBackground(Void... v) {
            BindInfo2 bindInfo = null;
            // already has a server time offset set in the constructor
            Long offset = mEkeyDb.getServerTimeOffset();
            // 第一次请求服务器
            if (offset == null) {
                try {
                    long serverTimestamp = mEkeyApi.getServerTimestamp(
                            mEkeyDb.getAppSn());
                    offset = OtpLib.getInstance().getServerTimeOffset(serverTimestamp);
                    mEkeyApi.setServerTimeOffset(offset);
                } catch (EkeyApiException e) {
                    Logging.logStackTrace(e);
                    // The OTP below needs the offset, so a failed time request ends the task with
                    // the API's error message.
                    return new BindInfo2().failure(e.getErrorMsg());
                }
            }
            try {
                // The one-time password comes from the offset and the stored serial and seed. It
                // is sent with the credential's master account, device id and token, the encoded
                // password and the OTP switch state; the last three arguments are null.
                String otp = OtpLib.getInstance().getOtpAndUse(
                        offset,
                        mEkeyDb.getEkeySn(),
                        mEkeyDb.getEkeySeed());
                bindInfo = mEkeyApi.bind2(mEkeyDb.getAppSn(),
                        mLoginCredential.masterUrs,
                        mLoginCredential.devId, mLoginCredential.token,
                        mEncodedPassword, mOtpEnabled, otp,
                        null, null, null);
            } catch (EkeyApiException e) {
                Logging.logStackTrace(e);
                bindInfo = new BindInfo2().failure(e.getErrorMsg());
            } catch (Exception e) {
                Logging.logStackTrace(e);
                bindInfo = new BindInfo2().failure("数据解析失败，请稍后再试！");
            }
            return bindInfo;
        }

        @Override
        protected void onPreExecute() {
            showInProgressDialog(AppProfile.getContext().getString(R.string.compmkey_bind_activity_trying_to_bind_accounts___));
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(BindInfo2 bindInfo) {
            super.onPostExecute(bindInfo);
            // If the activity is closing, the result is dropped and the progress dialog is left as
            // it is.
            if (isFinishing())
                return;
            dismissInProgressDialog();
            // The credential is saved on success and in both follow-up cases, while plain failures
            // keep nothing. paramsRequired is checked before mobileRegisterRequired, so when both
            // are set the supplement screen wins.
            if (bindInfo.success
                    || bindInfo.paramsRequired
                    || bindInfo.mobileRegisterRequired) {
                LoginManager.saveLoginCredential(mLoginCredential);
                if (!bindInfo.success) {
                    if (bindInfo.paramsRequired) {
                        // BindSupplementActivity must read these same keys: "1" first-bind flag,
                        // "2" supplement data, "3" master account, "9" remark, "4" encoded
                        // password, "5" OTP switch, "6" device id, "7" token.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("1", mFirstBind);
                        bundle.putSerializable("2", bindInfo.bindSupplement);
                        bundle.putString("3", mLoginCredential.masterUrs);
                        bundle.putParcelable("9", mUrsRemark);
                        bundle.putString("4", mEncodedPassword);
                        bundle.putBoolean("5", mOtpEnabled);
                        bundle.putString("6", mLoginCredential.devId);
                        bundle.putString("7", mLoginCredential.token);
                        Intent intent = new Intent(BindActivity.this, BindSupplementActivity.class);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, ACTIVITY_EXTRA_BINDS);
                    } else if (bindInfo.mobileRegisterRequired) {
                        // The dialog's button sends the user to account settings through
                        // clickToAccountSafety, and this activity stays open.
                        showAlerter(
                                AppProfile.getContext().getString(R.string.compmkey_bind_activity_the_account_information_is_not_set_up__please_go_to_security_center_and_rebind_),
                                AppProfile.getContext().getString(R.string.compmkey_bind_activity_entry_settings),
                                false, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ViewClickTracker.track(v);
                                        clickToAccountSafety();
                                        mAlerterDialog.dismiss();
                                    }
                                });
                    }
                } else {
                    // The mobile check runs on the thread pool and does not hold up the
                    // confirmation dialog.
                    if (MyInfoStore.myInfo != null && MyInfoStore.myInfo.checkBindMobile) {
                        CheckUrsMobileTask task = new CheckUrsMobileTask();
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mUrs);
                    }
                    // Marks the bindings as changed and stores the remark for the account; when no
                    // primary signature exists yet, this account becomes the primary one.
                    mEkeyDb.setBindingChanged(true);
                    mEkeyDb.setUrsRemark(mUrs, mUrsRemark);
                    if (mEkeyDb.getPrimaryUrsSignature() == null) {
                        mEkeyDb.setPrimaryUrsSignature(BoundUrsInfo.getSignature(mUrs));
                    }
                    // bindInfo.data is shown as the success message; confirming it is what sets
                    // RESULT_OK and finishes the screen.
                    showAlerter(bindInfo.data,
                            AppProfile.getContext().getString(R.string.compmkey_bind_activity_determine), false, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ViewClickTracker.track(v);
                                    mAlerterDialog.dismiss();
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            });
                }
            } else {
                // Plain failures show the error text and leave the form open for another try.
                showAlerter(bindInfo.err_msg,
                        AppProfile.getContext().getString(R.string.compmkey_bind_activity_determine));
            }
        }
    }

    /**
     * Passes mFirstBind as canUncommit, so on a first bind the dialog also offers a button to skip
     * binding.
     */
    private void alert(String message, String title) {
        alert(message, title, null, mFirstBind);
    }

    private void alert(String message, String title,
                       DialogInterface.OnClickListener onConfirmPositiveButtonClickListener,
                       boolean canUncommit) {
        // The extra button cancels the dialog and still finishes with RESULT_OK, so the caller
        // sees the flow as completed without a bind.
        if (canUncommit) {
            mAlerter.alert(message,
                    title,
                    onConfirmPositiveButtonClickListener,
                    AppProfile.getContext().getString(R.string.compmkey_bind_activity_temporarily_unbound),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                            setResult(RESULT_OK);
                            finish();
                        }
                    }, false);
        } else {
            // Without the skip option, only a prompt with the given confirm listener is shown.
            mAlerter.prompt(message, title, onConfirmPositiveButtonClickListener);
        }
    }

    private ActivityBindBinding mBinding;
    /**
     * Enables the skip option in alert and is forwarded to the supplement screen.
     */
    private boolean mFirstBind = false;
    /**
     * Set from ALLOW_OTPLESS in onCreate, where a missing extra gives true.
     */
    private boolean mAllowOtplessBinding = false;
    /**
     * When true and an account is passed in, the name field shows display_name instead of the raw
     * name.
     */
    private boolean mBlurUrs = true;

    /**
     * Account passed in by the caller; when set, the name field is locked and its urs is the one
     * that gets bound.
     */
    private BoundUrsInfo mUrsInfo = null;

    /**
     * Alias record for the account: loaded from the store or created empty in onCreate, replaced
     * by an alias-edit result, saved after a successful bind and passed to the supplement screen.
     */
    private DataStructure.UrsRemark mUrsRemark;

    /**
     * Logs in with the raw password first, because BindTask needs the resulting credential; the
     * encoded password is carried on to BindTask.
     */
    private void preBind(final String urs, final String encodedPassword,
            final String rawPassword) {
        showInProgressDialog(AppProfile.getContext().getString(R.string.compmkey_bind_activity_trying_to_bind_accounts___));
        final LiveData<StInfo<DataStructure.LoginCredential>> liveData
                = LoginManager.loginUrs(this, urs, rawPassword);
        // observeForever ignores the lifecycle, so the observer removes itself on the first value
        // and acts only once per login.
        liveData.observeForever(new Observer<StInfo<DataStructure.LoginCredential>>() {
            @Override
            public void onChanged(@Nullable StInfo<DataStructure.LoginCredential> loginCredentialStInfo) {
                liveData.removeObserver(this);
                if (loginCredentialStInfo.success) {
                    // On success the progress dialog stays up and BindTask takes over; the OTP
                    // switch is read at this moment.
                    new BindTask(urs, encodedPassword, loginCredentialStInfo.data,
                            mBinding.enableOtp.isChecked()).executeOnExecutor(
                            AsyncTask.THREAD_POOL_EXECUTOR);
                } else if (!isFinishing()) {
                    dismissInProgressDialog();
                    // Status 412 gets a two-button dialog that can open LoginManager.toVerify for
                    // this account, status -76 shows nothing, and every other failure shows the
                    // server's message.
                    if (loginCredentialStInfo.st == 412L) {
                        showAlerter(getString(R.string.compmkey_risks_involved_in_this_login_please_go_to_verify),
                                getString(R.string.compmkey_close),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ViewClickTracker.track(v);
                                        mAlerterDialog.dismiss();
                                    }
                                }, getString(R.string.compmkey_go_to_verify),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ViewClickTracker.track(v);
                                        mAlerterDialog.dismiss();
                                        LoginManager.toVerify(BindActivity.this, urs);
                                    }
                                }, false);

                    } else if (loginCredentialStInfo.st != -76L) {
                        showAlerter(loginCredentialStInfo.err_msg,
                            AppProfile.getContext().getString(R.string.compmkey_bind_activity_determine));
                    }
                }
            }
        });
    }

    /**
     * Posts a LoginActionEvent on the event bus with action code 2 and a fixed web address; this
     * method opens nothing itself.
     */
    public void clickToAccountSafety() {
        EventbusUtil.post(new LoginActionEvent(2, null, "https://m.reg.example/?from=godlike#/email"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case ACTIVITY_EXTRA_BINDS:
            case ACTIVITY_NAKED_BINDS:
                // A successful supplement or bind screen closes this one with RESULT_OK, so the
                // caller gets a single result.
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    super.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case ACTIVITY_URS_REMARK:
                if (resultCode == RESULT_OK) {
                    // The returned remark replaces mUrsRemark; an empty remark shows placeholder
                    // text in the alias field instead of a blank.
                    mUrsRemark = data.getParcelableExtra("remark");
                    mBinding.ursAlias.setText(mUrsRemark.isEmpty() ?
                            AppProfile.getContext().getString(R.string.compmkey_bind_activity_no_time) : mUrsRemark.alias);
                }
                // falls through to the default handling
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Turning the OTP switch off shows an explanation dialog whose listener turns it back on. That
     * setChecked(true) calls this listener again with isChecked true, which only tracks the click.
     */
    private CompoundButton.OnCheckedChangeListener mOnOtpEnableChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            ViewClickTracker.track(buttonView);
            if (!isChecked){
                showAlerter(Html.fromHtml(AppProfile.getContext().getString(R.string.enable_dynamic_password_authentication)),
                        AppProfile.getContext().getString(R.string.compmkey_bind_activity_i_got_it_), AppProfile.getContext().getString(R.string.compmkey_bind_activity_reconsider),
                    false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewClickTracker.track(v);
                            mBinding.enableOtp.setChecked(true);
                            mAlerterDialog.dismiss();
                        }
                    });
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_bind);

        Intent intent = getIntent();
        mFirstBind = intent.getBooleanExtra(IntentArgs.FIRST_BIND, false);
        mUrsInfo = (BoundUrsInfo) intent.getSerializableExtra(IntentArgs.URS_INFO);
        // A missing extra gives true here, not the field's initial false.
        mAllowOtplessBinding = intent.getBooleanExtra(IntentArgs.ALLOW_OTPLESS, true);
        mBlurUrs = intent.getBooleanExtra(IntentArgs.BLUR_URS, true);
        String title = intent.getStringExtra(IntentArgs.TITLE);
        if (title == null)
            populateActionBar(mBinding.toolbar, AppProfile.getContext().getString(R.string.compmkey_bind_activity_bind_account));
        else
            populateActionBar(mBinding.toolbar, title);
        // Locked-account mode: the name cannot be edited, focus moves to the password, and any
        // stored alias is shown.
        if (mUrsInfo != null) {
            if (mBlurUrs)
                mBinding.urs.setText(mUrsInfo.display_name);
            else
                mBinding.urs.setText(mUrsInfo.urs);
            mBinding.urs.setEnabled(false);
            mBinding.password.requestFocus();
            mUrsRemark = mEkeyDb.getUrsRemark(mUrsInfo.urs);
            if (!mUrsRemark.isEmpty()) {
                mBinding.ursAlias.setText(mUrsRemark.alias);
            }
        } else {
            // Free-entry mode starts with an empty remark. The autocomplete dropdown is the screen
            // width minus 40dp, shifted 47dp left and 2dp down.
            mUrsRemark = new DataStructure.UrsRemark(null, null, null);
            mBinding.urs.setEnabled(true);
            mBinding.urs.setDropDownWidth(ScreenUtil.getDisplayWidth(this)
                    - ScreenUtil.dip2px(40));
            mBinding.urs.setDropDownBackgroundResource(R.drawable.sh_dropdown_bg);
            mBinding.urs.setDropDownHorizontalOffset(-ScreenUtil.dip2px(47));
            mBinding.urs.setDropDownVerticalOffset(ScreenUtil.dip2px(2));
            UrsEditText.setAutoComplete(this, mBinding.urs,
                    R.layout.dropdown_item,
                    R.id.urs,
                    null, null);
        }
        mBinding.enableOtp.setOnCheckedChangeListener(mOnOtpEnableChangeListener);

        mBinding.bindHelpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
                BindHelpActivity.start(BindActivity.this);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.bind, menu);
        // The cast assumes R.menu.bind declares a TextActionProvider for action_next; its click
        // starts validation in mOnBindClick.
        TextActionProvider provider = (TextActionProvider) MenuItemCompat.getActionProvider(
                menu.findItem(R.id.action_next));
        provider.setText(AppProfile.getContext().getString(R.string.compmkey_bind_activity_next_step));
        provider.setOnClickListener(mOnBindClick);
        return true;
    }

    /**
     * Checks the form in order: name, then password, then alias. The first field that fails gets a
     * toast and a shake, and the fields after it are not checked.
     */
    private ViewUtils.OnUnShiveringClickListener mOnBindClick
            = new ViewUtils.OnUnShiveringClickListener() {
        @Override
        protected void onUnShiveringClick(View v) {
            String urs;
            // A passed-in account uses its raw urs even when the field shows display_name.
            if (mUrsInfo != null)
                urs = mUrsInfo.urs;
            else
                urs = mBinding.urs.getText().toString();
            Checker.StringChecker ursChecker = new Checker.UrsChecker();
            if (!ursChecker.check(urs)) {
                toast(ursChecker.getErrorMsg());
                AnimUtil.shakeView(mBinding.urs);
                return;
            }

            String rawPassword = mBinding.password.getText().toString(); // 原始密码
            Checker.PasswordChecker passwordChecker = new Checker.PasswordChecker(AppProfile.getContext().getString(R.string.compmkey_bind_activity_pass_code));
            if (!passwordChecker.check(rawPassword)) {
                toast(passwordChecker.getErrorMsg());
                AnimUtil.shakeView(mBinding.password);
                return;
            }

            String ursAlias = mBinding.ursAlias.getText().toString();
            Checker.StringChecker ursAliasChecker = new Checker.UrsAliasChecker();
            if (!ursAliasChecker.check(ursAlias)) {
                toast(ursAliasChecker.getErrorMsg());
                AnimUtil.shakeView(mBinding.ursAlias);
                return;
            }

            // Names containing "@corp.example" get an explanatory dialog and are never passed to
            // preBind.
            if (urs!=null && urs.indexOf("@corp.example")!=-1) {
                showAlerter(AppProfile.getContext().getString(R.string.compmkey_bind_activity_corp_mailbox_is_different_from_netease_s_passport__binding_military_order_account_can_only_access_netease_s_internal_authentication_system_background_for_operation_), AppProfile.getContext().getString(R.string.compmkey_bind_activity_determine),
                        false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ViewClickTracker.track(v);
                                mAlerterDialog.dismiss();
                            }
                        });
            } else {
                // The checkers' getData values are passed as the account and the encoded password,
                // and the raw text is kept for the login. The typed alias is only validated;
                // mUrsRemark is what gets saved.
                preBind(ursChecker.getData(), passwordChecker.getData(), rawPassword);
            }

        }
    };
}
