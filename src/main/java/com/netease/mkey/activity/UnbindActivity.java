/*
 * Lets the user detach a bound account from this e-key by entering the account name and password.
 * onCreate builds the form and loads account info through MyInfoHelper behind a loading dialog,
 * and closes the screen if loading fails. The Next action runs mOnUnbindClick, which validates the
 * input against the cached MyInfo and starts UnbindTask or OtplessUnbindTask depending on how the
 * account was bound. Both tasks call the unbind API off the main thread. On success they mark the
 * local binding as changed, delete that account's login token, and return RESULT_OK once the user
 * confirms.
 */
package com.netease.mkey.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.view.MenuItemCompat;
import androidx.databinding.DataBindingUtil;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.mkey.core.BoundUrsInfo;
import com.netease.gl.mkey.core.EkeyApiException;
import com.netease.gl.mkey.core.Logging;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.mkey.helper.IMyInfoHelper;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.mkey.MkeyManager;
import com.netease.mkey.MyInfoHelper;
import com.netease.mkey.R;
import com.netease.mkey.component.Sdks;
import com.netease.mkey.core.DataStructure;
import com.netease.mkey.core.EkeyApi;
import com.netease.mkey.core.MyInfoStore;
import com.netease.mkey.core.OtpLib;
import com.netease.mkey.databinding.ActivityUnbindBinding;
import com.netease.mkey.widget.Checker;
import com.netease.mkey.widget.TextActionProvider;
import com.netease.ps.widget.UrsEditText;
import com.netease.ps.widget.ViewUtils;

import tracking.ViewClickTracker;

public class UnbindActivity extends EkeyBaseWithActionBarActivity {

    /**
     * Account taken from the URS intent extra. It is sent to the help screen and logged by finish,
     * while the unbind request itself uses the account typed into the form.
     */
    private String mUrs;
    private MyInfoHelper myInfoHelper;
    private ActivityUnbindBinding mBinding;
    private boolean mUnbindSuccess = false;

    /**
     * Any close while mUnbindSuccess is false logs a status "0" event, including back presses and
     * load errors. Only the unbind tasks set the flag, and they do so before calling finish().
     */
    @Override
    public void finish() {
        super.finish();
        if (!mUnbindSuccess) {
            // The account logged here is the intent's URS, not the typed one, so the two can
            // differ when the user enters a different account.
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes("clk_mkey_account_manage_unbind",
                    "account", mUrs,
                    "unbind_status", "0",
                    "unbind_type", "-1");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_unbind);
        populateActionBar(mBinding.toolbar, AppProfile.getContext().getString(R.string.compmkey_unbind_activity_untying_accounts));

        // May be null when the launcher omits the extra; it is then passed as-is to the help
        // screen and to the tracking event.
        mUrs = getIntent().getStringExtra(Args.URS);

        mBinding.unbindHelpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                Intent intent = new Intent(UnbindActivity.this, UnbindHelpActivity.class);
                intent.putExtra("urs", mUrs);
                startActivity(intent);
            }
        });

        // The dropdown is narrower than the display by dip2px(40), shifted left by dip2px(47) and
        // down by dip2px(2). For example, on a 1080-pixel-wide display where dip2px(40) returns
        // 120, it is 960 pixels wide.
        mBinding.urs.setDropDownWidth(ScreenUtil.getDisplayWidth(this)-ScreenUtil.dip2px(40));
        mBinding.urs.setDropDownBackgroundResource(R.drawable.sh_dropdown_bg);
        mBinding.urs.setDropDownHorizontalOffset(-ScreenUtil.dip2px(47));
        mBinding.urs.setDropDownVerticalOffset(ScreenUtil.dip2px(2));
        UrsEditText.setAutoComplete(this,mBinding.urs,R.layout.dropdown_item,R.id.urs,null,null);

        // The helper is built on the shared e-key database. Its callback is the only place the
        // loading dialog shown below is dismissed, on both completion and error.
        myInfoHelper = new MyInfoHelper(MkeyManager.instance().getEkeyDb());
        myInfoHelper.setCallback(new IMyInfoHelper.SimpleCallback() {

            @Override
            public void onCompleted() {
                DialogMaker.dismissProgressDialog();
            }

            @Override
            public void onError(long code, String msg) {
                DialogMaker.dismissProgressDialog();
                ToastUtil.showToast(UnbindActivity.this, msg);
                UnbindActivity.this.finish();
            }
        });
        DialogMaker.showLoadingDialog(this);
        myInfoHelper.check(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.unbind, menu);
        MenuItem nextMenuItem = menu.findItem(R.id.action_next);
        // The cast requires the action_next item in R.menu.unbind to declare a TextActionProvider;
        // any other provider type would throw here.
        TextActionProvider nextActionProvider = (TextActionProvider) MenuItemCompat.getActionProvider(nextMenuItem);
        nextActionProvider.setText(AppProfile.getContext().getString(R.string.compmkey_unbind_activity_next_step));
        nextActionProvider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                // Routes the click through mOnUnbindClick, so the same validation and the
                // listener's own click filtering apply to the Next action.
                mOnUnbindClick.onClick(view);
            }
        });
        nextActionProvider.setExtraListener(new TextActionProvider.Listener() {
            @Override
            public void onCreateView(final View actionView) {
                // Posting delays the getMeasuredWidth read until after the view has been laid out;
                // read directly in onCreateView, the width is typically still 0.
                actionView.post(new Runnable() {
                    @Override
                    public void run() {
                        setActionbarCenter(actionView.getMeasuredWidth());
                    }
                });
            }
        });
        return true;
    }

    public static final class Args {
        public static final String URS = "urs";
    }

    /**
     * Unbinds an account that was bound with an OTP. The request carries the checked account, the
     * encoded password and an OTP generated from the stored e-key data.
     */
    public class UnbindTask extends AsyncTask<Void, Void, StInfo<String>> {
        private String mUrs;
        private String mEncodedPassword;
        private EkeyApi mEkeyApi;

        /**
         * The API object and its server time offset are set up on the thread that creates the
         * task. The database reads for the OTP happen later, in doInBackground.
         */
        public UnbindTask(String urs, String encodedPassword) {
            mUrs = urs;
            mEncodedPassword = encodedPassword;
            mEkeyApi = new EkeyApi(UnbindActivity.this);
            mEkeyApi.setServerTimeOffset(mEkeyDb.getServerTimeOffset());
        }

        @Override
        protected void onPreExecute() {
            showInProgressDialog(AppProfile
                    .getContext().getString(R.string.compmkey_unbind_activity_attempting_to_unbind_account___));
            super.onPreExecute();
        }

        @Override
        protected StInfo<String> doInBackground(Void... voids) {
            // The OTP is produced on the background thread just before the request, from the
            // stored time offset, serial and seed.
            String otp = OtpLib.getInstance().getOtpAndUse(mEkeyDb.getServerTimeOffset(), mEkeyDb.getEkeySn(),
                    mEkeyDb.getEkeySeed());
            StInfo<String> stInfo;
            try {
                stInfo = mEkeyApi.unbind(mEkeyDb.getAppSn(), mUrs, mEncodedPassword, otp);
            } catch (EkeyApiException e) {
                Logging.logStackTrace(e);
                stInfo = new StInfo<String>().failure(e.getErrorMsg());
            }
            return stInfo;
        }

        @Override
        protected void onPostExecute(StInfo<String> stInfo) {
            super.onPostExecute(stInfo);
            // If the screen is already closing, the dialogs are skipped. A successful unbind still
            // sets the binding-changed flag and deletes the token, so the local database matches
            // the server's result.
            if (isFinishing()) {
                if (stInfo.success) {
                    mEkeyDb.setBindingChanged(true);
                    mEkeyDb.delLoginToken(mUrs);
                }
                return;
            }
            dismissInProgressDialog();
            // On failure only an alert is shown and the screen stays open, so the user can correct
            // the input and press Next again.
            if (!stInfo.success) {
                showAlerter(AppProfile
                                .getContext().getString(R.string.compmkey_unbind_activity_error_prompt),
                        stInfo.err_msg, AppProfile
                                .getContext().getString(R.string.compmkey_unbind_activity_determine), true);
            } else {
                mEkeyDb.setBindingChanged(true);
                mEkeyDb.delLoginToken(mUrs);
                // Set before the alert so that the finish triggered by its button does not also
                // log a status "0" event after this status "1" one.
                mUnbindSuccess = true;
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes("clk_mkey_account_manage_unbind",
                        "account", mUrs,
                        "unbind_status", "1",
                        "unbind_type", "1");
                showAlerter(stInfo.data, AppProfile
                        .getContext().getString(R.string.compmkey_unbind_activity_determine), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ViewClickTracker.trackClick(view);
                        mAlerterDialog.dismiss();
                        // The result is set and the screen closed only when the user confirms the
                        // alert, not as soon as the response arrives.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }
        }
    }

    /**
     * Unbinds an account that was bound without an OTP, sending only the account and passing null
     * for both password and OTP.
     */
    public class OtplessUnbindTask extends AsyncTask<Void, Void, StInfo<String>> {

        private String mUrs;

        public OtplessUnbindTask(String urs) {
            mUrs = urs;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showInProgressDialog(AppProfile
                    .getContext().getString(R.string.compmkey_unbind_activity_the_binding_is_being_unbound_____________));
        }

        @Override
        protected StInfo<String> doInBackground(Void... voids) {
            // Unlike UnbindTask, the API and its time offset are created here on the background
            // thread.
            EkeyApi api = new EkeyApi(UnbindActivity.this, mEkeyDb.getServerTimeOffset());
            StInfo<String> stInfo = null;
            try {
                stInfo = api.unbind(mEkeyDb.getAppSn(), mUrs, null, null);
            } catch (EkeyApiException e) {
                Logging.logStackTrace(e);
                stInfo = new StInfo<String>().failure(e.getErrorMsg());
            }
            return stInfo;
        }

        @Override
        protected void onPostExecute(StInfo<String> stInfo) {
            super.onPostExecute(stInfo);
            // Same closing-screen handling as UnbindTask: the local binding flag and token are
            // still updated, and the dialogs are skipped.
            if (isFinishing()) {
                if (stInfo.success) {
                    mEkeyDb.setBindingChanged(true);
                    mEkeyDb.delLoginToken(mUrs);
                }
                return;
            }
            dismissInProgressDialog();
            if (!stInfo.success) {
                showAlerter(stInfo.err_msg, AppProfile
                        .getContext().getString(R.string.compmkey_unbind_activity_determine));
            } else {
                // Same local cleanup as UnbindTask.
                mEkeyDb.setBindingChanged(true);
                mEkeyDb.delLoginToken(mUrs);
                mUnbindSuccess = true;
                // Unlike UnbindTask, this path logs no status "1" event. mUnbindSuccess still
                // stops finish from logging status "0".
                showAlerter(stInfo.data, AppProfile
                        .getContext().getString(R.string.compmkey_unbind_activity_determine), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ViewClickTracker.trackClick(view);
                        mAlerterDialog.dismiss();
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }
        }
    }

    /**
     * Validates in a fixed order: account format, password, cached MyInfo, then whether the
     * account is among the bound ones. It stops at the first failure with an error alert, and only
     * after all four checks pass does it start a task on the thread pool.
     */
    private ViewUtils.OnUnShiveringClickListener mOnUnbindClick = new ViewUtils.OnUnShiveringClickListener() {
        @Override
        protected void onUnShiveringClick(View view) {
            // check urs
            String ursStr = mBinding.urs.getText().toString();
            Checker.StringChecker ursChecker = new Checker.UrsChecker();
            // Later steps use ursChecker.getData() rather than the raw text, so both the
            // bound-account lookup and the request get the checker's form of the account.
            if (!ursChecker.check(ursStr)) {
                showAlerter(AppProfile
                                .getContext().getString(R.string.compmkey_unbind_activity_error_prompt),
                        ursChecker.getErrorMsg(), AppProfile
                                .getContext().getString(R.string.compmkey_unbind_activity_determine), true);
                return;
            }
            // check password
            String passwordStr = mBinding.password.getText().toString();
            Checker.PasswordChecker passwordChecker = new Checker.PasswordChecker(AppProfile
                    .getContext().getString(R.string.compmkey_unbind_activity_pass_code));
            if (!passwordChecker.check(passwordStr)) {
                showAlerter(AppProfile
                                .getContext().getString(R.string.compmkey_unbind_activity_error_prompt),
                        passwordChecker.getErrorMsg(), AppProfile
                                .getContext().getString(R.string.compmkey_unbind_activity_determine), true);
                return;
            }
            // A null MyInfo is reported with the server-busy message rather than as a
            // missing-account error.
            DataStructure.MyInfo myInfo = MyInfoStore.myInfo;
            if (myInfo == null) {
                showAlerter(AppProfile
                                .getContext().getString(R.string.compmkey_unbind_activity_error_prompt),
                        AppProfile
                                .getContext().getString(R.string.server_busy),
                        AppProfile
                                .getContext().getString(R.string.compmkey_unbind_activity_determine), true);
                return;
            }
            BoundUrsInfo boundUrsInfo = myInfo.findUrs(ursChecker.getData());
            if (boundUrsInfo == null) {
                showAlerter(AppProfile
                                .getContext().getString(R.string.compmkey_unbind_activity_error_prompt),
                        AppProfile
                                .getContext().getString(R.string.compmkey_unbind_activity_you_have_not_bound_passport_account__please_return_and_re_enter_it_),
                        AppProfile
                                .getContext().getString(R.string.compmkey_unbind_activity_determine), true);
                return;
            }
            // type 1: bound with OTP, type 2: bound without OTP
            if (boundUrsInfo.type == 1) {
                new UnbindActivity.UnbindTask(ursChecker.getData(), passwordChecker.getData()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else if (boundUrsInfo.type == 2) {
                new UnbindActivity.OtplessUnbindTask(ursChecker.getData()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    };
}
