package com.netease.mkey.auth;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.annotations.SerializedName;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.Param;
import com.netease.gl.mkey.core.BoundUrsInfo;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.mkey.util.Utils;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.mkey.Const;
import com.netease.mkey.EKeyBaseInitActivity;
import com.netease.mkey.R;
import com.netease.mkey.activity.ActivationActivity;
import com.netease.mkey.activity.BindActivity;
import com.netease.mkey.component.Sdks;
import com.netease.mkey.core.EkeyApi;
import com.netease.mkey.core.OtpLib;
import com.netease.mkey.databinding.ActivityLoginAuthBinding;
import com.netease.mkey.util.ImageLoaderWrapper;
import com.netease.mkey.viewmodel.MkeyDefaultViewModel;

import tracking.ViewClickTracker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Uses mEkeyDb, mAlerterDialog and the progress and alert helpers inherited from
 * EKeyBaseInitActivity.
 */
public class LoginAuthActivity extends EKeyBaseInitActivity {
    /**
     * Request codes for startActivityForResult; onActivityResult acts only on ACTIVITY_ACTIVATE.
     */
    public static final int ACTIVITY_ACTIVATE = 0x1001;
    public static final int ACTIVITY_BIND = 0x1002;

    /**
     * The four request parameters taken from the launching URI must all be non-null for the screen
     * to stay open.
     */
    protected String mUrs;
    protected String mProductId;
    protected String mUuid;
    protected String mSign;
    /**
     * Signature digest of the calling app, filled on a worker thread by CheckApkSignTask and sent
     * again with the OTP upload.
     */
    protected String mApkSign;
    /**
     * Filled lazily by getAppName, then replaced by the name the server returns after a successful
     * signature check.
     */
    protected String mAppName;

    /**
     * Compared with < in onLoginClicked and onPostResume, so the State constants must stay in
     * ascending order.
     */
    protected int mState = LoginAuthActivity.State.UN_VALIDATED;
    /**
     * Set just before launching activation so the next onPostResume skips its checks once.
     */
    protected boolean mIsActivating;
    protected Extra mExtra;
    protected ActivityLoginAuthBinding mBinding;

    private MkeyDefaultViewModel mDefaultViewModel;

    @Override
    public PageViewInfo buildPageInfo() {
        // Page id "66" starts with empty game fields, which updatePageInfo fills once the request
        // is parsed.
        MkeyAuthLoginParam param = new MkeyAuthLoginParam("66", "", "", "");
        return new PageViewInfo(param);
    }

    /**
     * Changes nothing when the current page param is not a MkeyAuthLoginParam.
     */
    public void updatePageInfo(String gameId, String gameName, String account) {
        Param param = getSinglePageInfo().param;

        if (param instanceof  MkeyAuthLoginParam) {
            MkeyAuthLoginParam authParam = (MkeyAuthLoginParam) param;
            authParam.gameId = gameId;
            authParam.gameName = gameName;
            authParam.account = account;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initPageManager();
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_login_auth);
        populateActionBar(mBinding.toolbar, AppProfile.getContext().getString(R.string.compmkey_login_auth_activity_authorization_confirmation));

        // A cancelled result carries no code or info extras, unlike every outcome sent through
        // response.
        if (!parseNecessaryData()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        mDefaultViewModel = new ViewModelProvider(this).get(MkeyDefaultViewModel.class);

        pareExtraData();
        // Runs after URI parsing, so saved values win, including mState and mApkSign, letting a
        // recreated screen skip a signature check already passed; a missing state key reads as 0,
        // UN_VALIDATED.
        restoreInstanceState(savedInstanceState);
        initView();
        updatePageInfo(mProductId, getAppName(), mUrs);

        // The result arrives through the LiveData observed in subscribeToViewModel, which shows
        // the sync tip only when it is true.
        initData();
        subscribeToViewModel();
    }

    private void initPageManager(){
        Sdks.serviceLogSdk.serviceHelper().initPageManager();
    }

    private void initData(){
        mDefaultViewModel.queryCoexistStatus();
    }

    @Override
    protected boolean launchPatternShowForget() {
        return false;
    }

    private void subscribeToViewModel(){
        mDefaultViewModel.getCoexistStatusLd().observe(this, val -> {mBinding.tvMkeySyncTip.setVisibility(val ? View.VISIBLE: View.GONE);});
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBack();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("SimpleDateFormat")
    protected void initView() {
        mBinding.login.setOnClickListener(view -> {
            ViewClickTracker.trackClick(view);
            onLoginClicked();
        });

        // The time shown is when the screen was built, formatted with the localized pattern
        // resource.
        Date date = new Date();
        DateFormat format = new SimpleDateFormat(AppProfile.getContext().getString(R.string.compmkey_login_auth_activity_mm_month_dd_day_hh_mm));
        setConfirmItem(R.id.urs, mUrs, false);
        setConfirmItem(R.id.time, format.format(date).toString(), false);
        setConfirmItem(R.id.product, getAppName(), false);

        // The operation block appears only when the op extra is present; other absent extras just
        // leave their views empty.
        if (mExtra == null || mExtra.op == null) {
            mBinding.opContainer.setVisibility(View.GONE);
        } else {
            mBinding.opContainer.setVisibility(View.VISIBLE);

            mBinding.op.setText(mExtra.op);
            mBinding.opTargetTitle.setText(mExtra.opTargetTitle);

            String titleRemark = null;
            // The "| " separator is added only when a remark exists.
            if (mExtra.opTargetTitleRemark != null) {
                titleRemark = "| " + mExtra.opTargetTitleRemark;
            }
            mBinding.opTargetTitleRemark.setText(titleRemark);

            mBinding.opTargetSubtitle.setText(mExtra.opTargetSubtitle);
            mBinding.opHighlight.setText(mExtra.opHighlight);

            String imgUrl = mExtra.opImgUrl;
            if (imgUrl != null) {
                ImageLoaderWrapper.loadImage(mBinding.opImg, imgUrl);
            }
        }
    }

    /**
     * htmlEncode escapes the content before Html.fromHtml, so characters such as < in an account
     * or app name show literally instead of being read as markup.
     */
    private void setConfirmItem(int id, String content, boolean isRed) {
        TextView view = (TextView) findViewById(id);
        if (content != null) {
            content = TextUtils.htmlEncode(content);
        }
        // Example: a highlight color 0xFFFF5500 masked to 0xFF5500 formats as "ff5500"; %06x
        // zero-pads, so 0xFF0000FF gives "0000ff".
        if (isRed) {
            // Wrap in bold text using the highlight color (RGB part only)
            content = "<font color=\"#" + String.format("%06x", getResources().getColor(R.color.fg_highlight) & 0x00FFFFFF) + "\"><b>" + content + "</b></font>";
        }
        view.setText(Html.fromHtml(content));
    }

    private void onBack() {
        response(8, Const.LoginAuthInfo.CANCELED);
    }

    /**
     * Example: activated with mState at ACTIVATION_VALID (1), which is below 2, so a tap runs the
     * signature check only and a second tap after it succeeds uploads the OTP.
     */
    public void onLoginClicked() {
        if (!checkIfActivate()) {
            promptActivate(false);
        } else if (mState < State.APK_SIGN_VALID) {
            new CheckApkSignTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            new UploadOtpTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // onActivityResult runs before onPostResume, where mIsActivating is still true, so the
        // signature check after activation waits for the next tap or resume.
        if (requestCode == ACTIVITY_ACTIVATE) {
            if (resultCode == RESULT_OK) {
                mState = State.ACTIVATION_VALID;
            }
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // A resume after returning from binding, or any normal resume, re-runs the activation
        // check and a pending signature check.
        if (mIsActivating) {
            mIsActivating = false;
        } else if (!checkIfActivate()) {
            promptActivate(false);
        } else if (mState < State.APK_SIGN_VALID) {
            new CheckApkSignTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // mExtra is not saved because pareExtraData reads it again from the intent on recreation.
        super.onSaveInstanceState(outState);

        outState.putString(SaveKeys.URS, mUrs);
        outState.putString(SaveKeys.PRODUCT_ID, mProductId);
        outState.putString(SaveKeys.UUID, mUuid);
        outState.putString(SaveKeys.SIGN, mSign);
        outState.putString(SaveKeys.APK_SIGN, mApkSign);
        outState.putString(SaveKeys.APP_NAME, mAppName);
        outState.putInt(SaveKeys.STATE, mState);
    }

    /**
     * mExtra is always created, even without an intent, so it is non-null afterwards and its
     * fields stay null when extras are absent.
     */
    protected void pareExtraData() {
        try {
            mExtra = new Extra();
            Intent intent = getIntent();
            if (intent != null) {
                mExtra.op = intent.getStringExtra(Args.OP);
                mExtra.opTargetTitle = intent.getStringExtra(Args.OP_TARGET_TITLE);
                mExtra.opTargetTitleRemark = intent.getStringExtra(Args.OP_TARGET_TITLE_REMARK);
                mExtra.opTargetSubtitle = intent.getStringExtra(Args.OP_TARGET_SUBTITLE);
                mExtra.opHighlight = intent.getStringExtra(Args.OP_HIGHLIGHT);
                mExtra.opImgUrl = intent.getStringExtra(Args.OP_IMG_URL);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected boolean parseNecessaryData() {
        boolean result = false;

        try {
            Intent intent = getIntent();
            if (intent != null) {
                Uri uri = intent.getData();
                if (uri != null && TextUtils.equals(uri.getScheme(), "mkey") && TextUtils.equals(uri.getHost(), "login")) {
                    mUrs = uri.getQueryParameter("urs");
                    mProductId = uri.getQueryParameter("pid");
                    mUuid = uri.getQueryParameter("uuid");
                    mSign = uri.getQueryParameter("sign");

                    if (mUrs != null && mProductId != null && mUuid != null && mSign != null) {
                        result = true;
                    }
                }
            }
        } catch (Exception ex) {
            // Any exception while parsing leaves the result false.
            ex.printStackTrace();
        }

        return result;
    }

    private void restoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mUrs = savedInstanceState.getString(SaveKeys.URS);
            mProductId = savedInstanceState.getString(SaveKeys.PRODUCT_ID);
            mUuid = savedInstanceState.getString(SaveKeys.UUID);
            mSign = savedInstanceState.getString(SaveKeys.SIGN);
            mApkSign = savedInstanceState.getString(SaveKeys.APK_SIGN);
            mAppName = savedInstanceState.getString(SaveKeys.APP_NAME);
            mState = savedInstanceState.getInt(SaveKeys.STATE);
        }
    }

    /**
     * Not activated and OTP disabled both count as inactive, and either one drops mState back to
     * UN_VALIDATED, so the signature must be checked again after reactivation.
     */
    protected boolean checkIfActivate() {
        boolean result = true;

        if (!mEkeyDb.isActivated() || mEkeyDb.isOtpDisabled()) {
            result = false;
            mState = State.UN_VALIDATED;
        }

        return result;
    }

    /**
     * expired only picks the message; cancelling answers with code 1, and the other button starts
     * activation while this screen stays open.
     */
    protected void promptActivate(boolean expired) {
        String activate = AppProfile.getContext().getString(R.string.compmkey_login_auth_activity_please_activate_general_s_order_first);
        if (expired) {
            activate = AppProfile.getContext().getString(R.string.compmkey_login_auth_activity_general_s_order_has_expired__please_reactivate_it_);
        }

        showAlerter(activate, AppProfile.getContext().getString(R.string.compmkey_login_auth_activity_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                mAlerterDialog.dismiss();
                response(1, Const.LoginAuthInfo.DE_ACTIVATE);
            }
        }, AppProfile.getContext().getString(R.string.compmkey_login_auth_activity_activation_of_general_s_order), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                mAlerterDialog.dismiss();
                startActivate();
            }
        }, false);
    }

    protected void promptBind() {
        // The message is formatted with mUrs; returning answers with code 2, and the other button
        // opens binding.
        showAlerter(String.format(getString(R.string.quickly_validate), mUrs), AppProfile.getContext().getString(R.string.compmkey_login_auth_activity_return), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                mAlerterDialog.dismiss();
                response(2, Const.LoginAuthInfo.URS_NOT_BOUND);
            }
        }, AppProfile.getContext().getString(R.string.compmkey_login_auth_activity_de_binding), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                mAlerterDialog.dismiss();
                startBindUrs();
            }
        }, false);
    }

    // Returns the result code and message to the calling app and closes this screen
    protected void response(int code, String info) {
        // Every outcome, including cancel, is RESULT_OK; the caller reads the code extra: 0
        // success, 1 DE_ACTIVATE, 2 URS_NOT_BOUND, 3 INVALID_SIGN, 8 CANCELED, 9 with the server's
        // error message.
        Intent intent = new Intent();
        intent.putExtra("code", code);
        intent.putExtra("info", info);
        intent.putExtra("salt", "SALT_PLACEHOLDER");
        setResult(RESULT_OK, intent);
        finish();
    }

    protected void startActivate() {
        // Set before starting activation so onPostResume on return does not prompt again before
        // onActivityResult is acted on.
        mIsActivating = true;
        Intent intent = new Intent(this, ActivationActivity.class);
        startActivityForResult(intent, ACTIVITY_ACTIVATE);
    }

    private void startBindUrs() {
        BoundUrsInfo urs = new BoundUrsInfo(mUrs, Utils.blurUrs(mUrs), 3);
        Intent intent = new Intent(this, BindActivity.class);
        intent.putExtra("2", urs);
        intent.putExtra("3", false);
        intent.putExtra("4", AppProfile.getContext().getString(R.string.compmkey_login_auth_activity_bind_account));
        intent.putExtra("5", false);
        // onActivityResult takes no action for ACTIVITY_BIND; the onPostResume that follows
        // re-runs the checks.
        startActivityForResult(intent, ACTIVITY_BIND);
    }

    protected String getAppName() {
        // The name is cached once found, including "" when there is no calling package, so the
        // lookup is not repeated.
        if (mAppName == null) {
            String callerPackageName = getCallingPackage();
            // getCallingPackage is null unless the screen was started for a result.
            if (callerPackageName == null) {
                mAppName = "";
            } else {
                PackageManager packageManager = this.getApplicationContext().getPackageManager();
                ApplicationInfo info = null;

                try {
                    // A package that cannot be found leaves info null, which yields an empty
                    // label.
                    info = packageManager.getApplicationInfo(getCallingPackage(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                }

                CharSequence appLabel;
                if (info == null) {
                    appLabel = "";
                } else {
                    appLabel = packageManager.getApplicationLabel(info);
                }
                mAppName = (String) appLabel;
            }
        }

        return mAppName;
    }

    /**
     * Runs on the CheckApkSignTask worker thread; it returns the cached digest first, otherwise
     * the calling activity's signature MD5, and "" when there is no calling activity or the lookup
     * throws.
     */
    protected String getApkSign() {
        String result = "";

        try {
            if (!TextUtils.isEmpty(mApkSign)) {
                result = mApkSign;
            } else {
                ComponentName callingActivity = getCallingActivity();
                if (callingActivity != null) {
                    String packageName = callingActivity.getPackageName();
                    if (!TextUtils.isEmpty(packageName)) {
                        result = Utils.getAppSignatureMD5(this, packageName);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * Any other failure ends the screen with code 9 and the server's message.
     */
    protected void onCheckAppError(StInfo<String> rst) {
        // These status codes mean the calling app's signature was rejected
        if (rst.st == 11002L
                || rst.st == 11006L
                || rst.st == 4112L) {
            response(3, Const.LoginAuthInfo.INVALID_SIGN);
        } else {
            response(9, rst.err_msg);
        }
    }

    protected void onUploadOtpError(StInfo<String> rst) {
        // The failed attempt is logged before deciding, so prompts that keep the screen open are
        // counted too.
        logAuthLogin(mProductId, getAppName(), mUrs, false);
        // 65537/65542: activation no longer valid, 600: account not bound
        if (rst.st == 65537L || rst.st == 65542L) {
            promptActivate(true);
        } else if (rst.st == 600L) {
            promptBind();
        } else {
            response(9, rst.err_msg);
        }
    }

    protected void logAuthLogin(String productId, String productName, String urs, boolean success) {
        // Sends event clk_mkey_otp_login with the page id, game fields, account and result "1" for
        // success or "0" for failure.
        IEventTracker.MapBuilder eventMapBuilder = new IEventTracker.MapBuilder();
        eventMapBuilder.put("page_id", PageUtils.findPageId(this));
        eventMapBuilder.put("game_id", productId);
        eventMapBuilder.put("game_name", productName);
        eventMapBuilder.put("account", urs);
        eventMapBuilder.put("result", success?"1":"0");
        Sdks.serviceLogSdk.eventTracker().trackEvent("clk_mkey_otp_login",
                eventMapBuilder.build());
    }

    /**
     * Ordered progress levels held in mState.
     */
    public static final class State {
        public static final int UN_VALIDATED = 0;
        public static final int ACTIVATION_VALID = 1;
        public static final int APK_SIGN_VALID = 2;

        protected State() {}
    }

    /**
     * Bundle keys used by onSaveInstanceState and restoreInstanceState; they must match in both.
     */
    public static final class SaveKeys {
        public static final String URS = "urs";
        public static final String PRODUCT_ID = "product_id";
        public static final String UUID = "uuid";
        public static final String SIGN = "sign";
        public static final String APK_SIGN = "apk_sign";
        public static final String APP_NAME = "app_name";

        public static final String STATE = "state";

        protected SaveKeys() {}
    }

    /**
     * Optional display texts read by pareExtraData; initView shows the block only when op is set.
     */
    public static final class Extra {
        public String op;
        public String opTargetTitle;
        public String opTargetTitleRemark;
        public String opTargetSubtitle;
        public String opHighlight;
        public String opImgUrl;

        protected Extra() {}
    }

    /**
     * Intent extra names that pareExtraData reads into Extra.
     */
    public final static class Args {
        public final static String OP = "op";
        public final static String OP_TARGET_TITLE = "op_target_title";
        public final static String OP_TARGET_TITLE_REMARK = "op_target_title_remark";
        public final static String OP_TARGET_SUBTITLE = "op_target_subtitle";
        public final static String OP_HIGHLIGHT = "op_highlight";
        public final static String OP_IMG_URL = "op_img_url";

        protected Args() {}
    }

    /**
     * An inner task that writes the activity's fields; its result is dropped when the activity is
     * not resumed, leaving mState unchanged so the next onPostResume checks again.
     */
    public class CheckApkSignTask extends AsyncTask<Void, Void, StInfo<String>> {
        private EkeyApi mEkeyApi;

        protected CheckApkSignTask() {}

        @Override
        protected StInfo<String> doInBackground(Void... voids) {
            // Kept in mApkSign so UploadOtpTask sends the same digest.
            mApkSign = getApkSign();

            mEkeyApi = new EkeyApi(LoginAuthActivity.this, mEkeyDb.getServerTimeOffset());
            return mEkeyApi.checkOtpClient(mProductId, mApkSign);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            showInProgressDialog(AppProfile.getContext().getString(R.string.compmkey_login_auth_activity_in_verification__please_wait_minute______________));
        }

        @Override
        protected void onPostExecute(StInfo<String> rst) {
            super.onPostExecute(rst);

            dismissInProgressDialog();
            if (checkIfResumed()) {
                if (!rst.success) {
                    onCheckAppError(rst);
                } else {
                    // APK_SIGN_VALID lets the next login tap upload the OTP; the server's rst.data
                    // replaces the shown and cached app name, so updatePageInfo logs that name.
                    mState = State.APK_SIGN_VALID;
                    mAppName = rst.data;
                    setConfirmItem(R.id.product, rst.data, false);
                    updatePageInfo(mProductId, getAppName(), mUrs);
                }
            }
        }
    }

    /**
     * Runs only after the signature check has passed; like CheckApkSignTask, it ignores a result
     * that arrives while the activity is not resumed.
     */
    public class UploadOtpTask extends AsyncTask<Void, Void, StInfo<String>> {
        private EkeyApi mEkeyApi;

        private UploadOtpTask() {}

        @Override
        protected StInfo<String> doInBackground(Void... voids) {
            // The OTP comes from the stored key serial number and seed, adjusted by the same
            // server time offset used for the timestamp.
            String otp = OtpLib.getInstance().getOtpString(mEkeyDb.getServerTimeOffset(), mEkeyDb.getEkeySn(), mEkeyDb.getEkeySeed());
            // Seconds, not milliseconds, minus the offset: 5,000,000 ms with an offset of 20 gives
            // 5000 − 20 = 4980.
            long timestamp = System.currentTimeMillis() / 1000 - mEkeyDb.getServerTimeOffset();

            mEkeyApi = new EkeyApi(LoginAuthActivity.this, mEkeyDb.getServerTimeOffset());
            // mApkSign comes from the earlier signature check or from restored state.
            return mEkeyApi.uploadOtp(mEkeyDb.getAppSn(),
                    mUrs, mUuid, mProductId, mSign, otp, timestamp, mApkSign);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            showInProgressDialog(AppProfile.getContext().getString(R.string.compmkey_login_auth_activity_authorization_request_is_being_sent_));
        }

        @Override
        protected void onPostExecute(StInfo<String> rst) {
            super.onPostExecute(rst);

            dismissInProgressDialog();
            if (checkIfResumed()) {
                if (!rst.success) {
                    onUploadOtpError(rst);
                } else {
                    // Success is logged before response finishes the screen with code 0.
                    logAuthLogin(mProductId, getAppName(), mUrs, true);
                    response(0, Const.LoginAuthInfo.SUCCESS);
                }
            }
        }
    }

    /**
     * Page-log parameters whose fields serialize as game_id, game_name and account; page_id goes
     * to the Param constructor.
     */
    public static class MkeyAuthLoginParam extends Param {
        @SerializedName("game_id")
        public String gameId;

        @SerializedName("game_name")
        public String gameName;

        @SerializedName("account")
        public String account;

        public MkeyAuthLoginParam(String page_id, String gameId, String gameName, String account) {
            super(page_id);
            this.gameId = gameId;
            this.gameName = gameName;
            this.account = account;
        }
    }
}
