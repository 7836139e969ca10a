/*
 * Activates an ekey on this device by checking a mobile number with an SMS code. The user picks a
 * country, enters a number and requests a code: RequestVCodeTask fetches a server time offset,
 * gets an app SN, starts a 60-second countdown and stores the app SN, number, country and offset
 * in fields and in TempStorage. Server error codes send the user through a safety-verify screen, a
 * captcha, face detection or an appeal dialog, and each of these replays the get-code click once
 * it succeeds. Tapping next checks the code and runs VerifyCodeTask. That task either claims the
 * ekey into mEkeyDb and opens BindActivity, or opens RecoverEkeyActivity, and either result
 * finishes this activity. A second entry point offers account sync from the companion app when
 * MkeyHelper finds it installed.
 */
package com.netease.mkey.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.gson.annotations.SerializedName;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.Param;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.KeyboardUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.mkey.core.BoundUrsInfo;
import com.netease.gl.mkey.core.EkeyApiException;
import com.netease.gl.mkey.core.Logging;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.mkey.util.AnimUtil;
import com.netease.gl.mkey.util.CountryCode;
import com.netease.gl.mkey.util.Utils;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.servicefeed.sdk.Sdks;
import com.netease.mkey.Const;
import com.netease.mkey.R;
import com.netease.mkey.core.ApiDef;
import com.netease.mkey.core.EkeyApi;
import com.netease.mkey.core.MyInfoStore;
import com.netease.mkey.core.OtpLib;
import com.netease.mkey.log.SyncLogHelper;
import com.netease.mkey.migrate.MkeyHelper;
import com.netease.mkey.sync.JumpHelper;
import com.netease.mkey.sync.MkeySyncSwitcher;
import com.netease.mkey.util.FaceDetectConfigManager;
import com.netease.mkey.util.InternationalPhoneData;
import com.netease.mkey.util.TempStorage;
import com.netease.mkey.widget.Checker;
import com.netease.mkey.widget.CustomAlertDialog;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;
import com.netease.ps.widget.TimeUtils;
import com.netease.ps.widget.ViewUtils;

import tracking.ViewClickTracker;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivationActivity extends EkeyBaseWithActionBarActivity {

    public static final class IntentArgs {
        public static final String URS_INFO = "1";
    }

    /**
     * Page-view log parameter: Gson serializes source under the key "source" next to the event id
     * held by Param.
     */
    public static class ActivationParam extends Param {
        @SerializedName("source")
        public String source;

        public ActivationParam(@NonNull String eventId, String source) {
            super(eventId);
            this.source = source;
        }
    }


    @Override
    public PageViewInfo buildPageInfo() {
        // Source is "1" when a BoundUrsInfo arrived through the intent extra read in parseIntent,
        // and "0" otherwise.
        return new PageViewInfo(new ActivationParam("155", mUrsInfo == null ? "0" : "1"));
    }

    /**
     * Request codes for startActivityForResult, dispatched in onActivityResult.
     */
    private static final int ACTIVITY_RECOVER = 0;
    private static final int ACTIVITY_BIND = 1;
    private static final int ACTIVITY_PICK_COUNTRY_CODE = 2;
    private static final int REQUEST_FACE_DETECT = 4;
    /**
     * Face-detect result code that leads to the appeal dialog instead of a toast; also returned by
     * getFaceDetectResultCode.
     */
    private static final int SERVER_LIMIT_CODE = 30000;
    /**
     * Server error codes compared with StInfo.st in RequestVCodeTask.onPostExecute, each routing
     * to a different extra verification step.
     */
    private static final long ERROR_12008 = 12008L;
    private static final long ERROR_12009 = 12009L;
    private static final long ERROR_12016 = 12016L;
    private static final long ERROR_12017 = 12017L;
    private static final int REQUEST_SAFETY_VERIFY_CODE = 3;
    private boolean mActivateShowSubTitle;
    private String mActivateTitle;
    private View mSubTitleView;

    private BoundUrsInfo mUrsInfo = null;

    private TextView mCountryNameView;
    private TextView mCountryCodeView;

    private Toolbar mToolbar;


    private EditText mMobileNumView;
    private EditText mVCodeView;
    private TextView mMkeyActiveTv;
    private TextView mHasProblemTv;
    private View mCountryCodeContainer;
    private View mNextView;

    private TextView mGetVCodeButton;

    private TimeUtils.CountDownCtl mCountDownCtl;
    /**
     * Values from the most recent successful code request. The next button refuses to verify while
     * mValidatedAppSn is null.
     */
    private String mValidatedAppSn = null;
    private String mValidatedMobileNum = null;
    private CountryCode mValidatedCountry = null;
    private Long mValidatedServerTimeOffset;

    /**
     * Defaults to China until the country picker returns a different entry.
     */
    private CountryCode mCountry = InternationalPhoneData.CHINA;

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Rebuilt by initSafetyVerification after every successful captcha close.
     */
    private Captcha captcha;
    private final String CAPTURE_ID = "YOUR_CAPTCHA_ID";
    /**
     * One-shot captcha validate token sent with the next code request and cleared when that
     * request finishes.
     */
    private String mYdCode = null;
    /**
     * One-shot face-detect token, cleared after each request. mTempBioToken keeps the last token
     * so it can be put into the appeal URL later.
     */
    private String mBioToken = null;
    private String mTempBioToken = null;

    public static int getFaceDetectResultCode(){
        return SERVER_LIMIT_CODE;
    }

    // 可以用来取激活过程中添加的参数
    private void parseIntent() {
        // Without extras, the title stays null, the subtitle flag stays false and mUrsInfo stays
        // null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mActivateTitle = getIntent().getExtras().getString("extra_activate_title");
            mActivateShowSubTitle = getIntent().getExtras().getBoolean("extra_activate_show_sub_title");
            mUrsInfo = (BoundUrsInfo) getIntent().getSerializableExtra("extra_bind_user_info");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation);

        // Must run before the title is built, because the title reads mActivateTitle.
        parseIntent();
        mToolbar = findViewById(R.id.toolbar);
        // An empty or missing title extra falls back to the phone-verification string resource.
        String title = !TextUtils.isEmpty(mActivateTitle) ? mActivateTitle : AppProfile.getContext().getString(R.string.compmkey_activation_activity_verification_of_mobile_phone_number);
        populateActionBar(mToolbar, title);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                onBackPressed();
            }
        });
        mSubTitleView = findViewById(R.id.tv_sub_title);
        if (mActivateShowSubTitle) {
            mSubTitleView.setVisibility(View.VISIBLE);
        } else {
            mSubTitleView.setVisibility(View.GONE);
        }
        // The captcha and any restored countdown are set up here, before the help and sync views.
        initVcodeActivation();
        initHelp();
        initMkeyAppActive();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only an initialized captcha is told to re-lay out its dialog after rotation or other
        // config changes.
        if (captcha != null) {
            captcha.changeDialogLayout();
        }
    }

    /**
     * Removes the four keys written by saveActivation, so the next-button handler can no longer
     * restore a validated number.
     */
    private void cleanActivation() {
        TempStorage.remove("validated_app_sn");
        TempStorage.remove("validated_country_code");
        TempStorage.remove("validated_mobile_num");
        TempStorage.remove("validated_server_time_offset");
    }

    private void initHelp() {
        mHasProblemTv = findViewById(R.id.has_problem);
        mHasProblemTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                Intent intent = new Intent(ActivationActivity.this, HelpActivity.class);
                intent.putExtra("title", AppProfile.getContext().getString(R.string.compmkey_activation_activity_common_problem));
                intent.putExtra("url", Const.ConfigSites.ACTIVATION_HELP);
                startActivity(intent);
            }
        });
    }

    private void initMkeyAppActive(){
        mMkeyActiveTv = findViewById(R.id.tv_active_by_mkey_app);
        // When the companion app is installed, a confirmation dialog is shown and confirming hands
        // off to JumpHelper.jumpForUpload. Otherwise only a toast appears. Each click, cancel and
        // confirm is logged with the page id.
        mMkeyActiveTv.setOnClickListener(view -> {
            ViewClickTracker.trackClick(view);
            SyncLogHelper.clk_jjl_sync_act(PageUtils.findPageId(this));
            if(MkeyHelper.isMkeyInstalled(getPackageManager())){
                new CustomAlertDialog.Builder()
                        .setContent("是否同步手机将军令APP的\n账号信息至大神APP")
                        .setSubContent("手机将军令APP v5.0.8及以上版本支持同步")
                        .setNegativeButton("取消", () -> {
                            SyncLogHelper.clk_ncf_jjl_sync(PageUtils.findPageId(this));
                        })
                        .setPositiveButton("确定", () -> {
                            SyncLogHelper.clk_cf_jjl_sync(PageUtils.findPageId(this));
                            JumpHelper.jumpForUpload(this);
                        })
                        .setCanTouchOutSide(false)
                        .build()
                        .show(getSupportFragmentManager(), "mkeyInfoAlertDialog");
            } else {
                ToastUtil.showToast(this, "未安装手机将军令APP 无法激活哦～");
            }
        });
        // Whether to show the sync entry is computed on an IO thread and needs both the remote
        // switch and the A/B check to be true. The result is applied on the main thread, and the
        // subscription is kept in compositeDisposable so onDestroy disposes it.
        Disposable disposable = Rx2Creator.createObservable(() -> {
            return MkeySyncSwitcher.get().isShowSyncInactiveEntry() && Sdks.getServiceConfigSdk().abtestHelper().isSupportMkeySync();
        }).compose(Rx2Schedulers.observableIoToMain()).subscribe(b -> {
            if(b != null){
                updateMkeyActiveBtnState(b);
            }
        });
        compositeDisposable.add(disposable);
    }

    /**
     * Moves the help link: it aligns to the parent's start when the sync entry is visible and is
     * centered when it is hidden. Only the visible case logs an exposure.
     */
    private void updateMkeyActiveBtnState(boolean b){
        mMkeyActiveTv.setVisibility(b ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams layoutParams = mHasProblemTv.getLayoutParams();

        if(layoutParams instanceof RelativeLayout.LayoutParams){
            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) layoutParams;
            if(b){
                relativeLayoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            }else {
                relativeLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
                relativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            }
            // Setting the params again is needed so the changed rules take effect in layout.
            mHasProblemTv.setLayoutParams(relativeLayoutParams);
        }
        if(b){
            SyncLogHelper.exp_jjl_sync_act(PageUtils.findPageId(this));
        }
    }

    private void initVcodeActivation() {
        mNextView = findViewById(R.id.next);
        mGetVCodeButton = findViewById(R.id.request_for_vcode_button);
        mMobileNumView = findViewById(R.id.mobile_num);
        mVCodeView = findViewById(R.id.vcode);
        mCountryCodeContainer = findViewById(R.id.country_code_container);
        mCountryNameView = mCountryCodeContainer.findViewById(R.id.country_name);

        mCountryCodeView = mCountryCodeContainer.findViewById(R.id.country_code);
        mGetVCodeButton.setOnClickListener(mOnVCodeRequestClick);
        mCountryCodeContainer.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
            @Override
            protected void onUnShiveringClick(View v) {
                startCountryPicker();
            }
        });
        mNextView.setOnClickListener(mOnVCodeActivateClick);

        // The captcha has to exist before any code request, because the server error handled
        // through captcha.validate() may come back on the first request.
        initSafetyVerification();

        // Restores a running countdown after the activity is recreated. TempStorage holds the
        // elapsedRealtime of the last full 60 s start and the remaining time saved on the latest
        // tick. For example, if the request was made 20 s ago and the last saved remainder is
        // 40500 ms, the countdown resumes from 40500. If more than 60 s have passed, nothing is
        // restored and the button stays enabled.
        synchronized (this) {
            Long lastTime = (Long) TempStorage.get("vcode_last_time");
            if (lastTime != null && SystemClock.elapsedRealtime() - lastTime < 60 * 1000) {
                Long remainTime = (Long) TempStorage.get("vcode_remain_time");
                if (remainTime != null && remainTime > 0 && remainTime < 60 * 1000) {
                    startCountDown(remainTime);
                }
            }
        }
    }

    private void initSafetyVerification() {
        CaptchaListener captchaListener = new CaptchaListener() {

            @Override
            public void onClose(Captcha.CloseType closeType) {
                // A user close leaves state unchanged. After a successful verification the captcha
                // is destroyed and rebuilt, so the next challenge starts from a fresh instance.
                if (closeType == Captcha.CloseType.USER_CLOSE){

                }else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE){
                    captcha.destroy();
                    initSafetyVerification();
                }
            }


            @Override
            public void onValidate(String result, String validate, String msg) {
                // A non-empty validate value is stored and the get-code click is replayed, so the
                // retried request carries it as mYdCode.
                if (!TextUtils.isEmpty(validate)) {
                    mYdCode = validate;
                    mGetVCodeButton.performClick();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onReady() {
            }
        };

        CaptchaConfiguration config = new CaptchaConfiguration.Builder()
                .captchaId(CAPTURE_ID)
                .languageType(CaptchaConfiguration.LangType.LANG_ZH_CN)
                .listener(captchaListener)
                .loadingTextId(R.string.account_bind_loading_tip)
                .build(this);

        captcha = Captcha.getInstance().init(config);
    }

    private View.OnClickListener mOnVCodeRequestClick = new ViewUtils.OnUnShiveringClickListener() {
        @Override
        public void onUnShiveringClick(View v) {
            Checker.MobileNumChecker checker = new Checker.MobileNumChecker(AppProfile.getContext().getString(R.string.compmkey_activation_activity_phone_number), true);
            // An invalid number aborts with a toast and a shake. The keyboard is hidden first so
            // the toast is visible.
            if (!checker.check(mMobileNumView.getText().toString())) {
                hideSoftKeyboard(mMobileNumView);
                toast(checker.getErrorMsg());
                AnimUtil.shakeView(mMobileNumView);
                return;
            }
            // The remaining time is rounded to the nearest second for the message: 12400 ms
            // becomes (12400 + 500) / 1000 = 12.
            if (mCountDownCtl != null && mCountDownCtl.isCounting()) {
                toast((mCountDownCtl.getRemainingTime() + 500) / 1000 + getString(R.string.seconds_later_can_get_again));
                return;
            }

            String mobileNum = checker.getData();
            // App SN and offset are passed as null, so every tap fetches a fresh server time
            // offset and requests a new app SN.
            RequestVCodeTask task = new RequestVCodeTask(mCountry, mobileNum, MyInfoStore.getMyDeviceInfo(ActivationActivity.this), null, null);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    };

    /**
     * Only non-null values are written, so an earlier saved value for a key stays until
     * cleanActivation removes it. The next-button handler reads these back after the activity is
     * recreated.
     */
    private void saveActivation() {
        if (mValidatedAppSn != null) {
            TempStorage.set("validated_app_sn", mValidatedAppSn);
        }
        if (mValidatedCountry != null) {
            TempStorage.set("validated_country_code", getCountryCode(mValidatedCountry));
        }
        if (mValidatedMobileNum != null) {
            TempStorage.set("validated_mobile_num", mValidatedMobileNum);
        }
        if (mValidatedServerTimeOffset != null) {
            TempStorage.set("validated_server_time_offset", mValidatedServerTimeOffset);
        }
    }

    /**
     * Disables the button and ticks every 1000 ms. Each tick shows the rounded seconds and saves
     * remaining+500 ms, the value initVcodeActivation restores later.
     */
    private void startCountDown(long duration) {
        mGetVCodeButton.setEnabled(false);
        mCountDownCtl = new TimeUtils.CountDownCtl() {
            @Override
            public void onTick() {
                mGetVCodeButton.setTextColor(getResources().getColor(R.color.textColorSecondary));
                mGetVCodeButton.setText((mCountDownCtl.getRemainingTime() + 500) / 1000 + "s");
                TempStorage.set("vcode_remain_time", mCountDownCtl.getRemainingTime() + 500);
            }

            @Override
            public void onStopped() {
            }

            @Override
            public void onComplete() {
                mGetVCodeButton.setEnabled(true);
                mGetVCodeButton.setTextColor(getResources().getColor(R.color.special_text_color));
                mGetVCodeButton.setText(AppProfile.getContext().getString(R.string.compmkey_activation_activity_get_authentication_code));
                // Clearing the controller lets the next code request pass the isCounting guard and
                // makes onResume and onStop skip it.
                mCountDownCtl = null;
            }
        }.start(duration, 1000);
        // Only a full 60 s start records the start time, so a restored, shorter countdown keeps
        // the original start as the reference for the 60 s window.
        if (duration == 60 * 1000) {
            TempStorage.set("vcode_last_time", SystemClock.elapsedRealtime());
        }
    }

    private View.OnClickListener mOnVCodeActivateClick = new ViewUtils.OnUnShiveringClickListener() {

        @Override
        public void onUnShiveringClick(View v) {
            hideSoftKeyboard(mVCodeView);
            Checker.MobileNumChecker mobileNumChecker = new Checker.MobileNumChecker(AppProfile.getContext().getString(R.string.compmkey_activation_activity_phone_number), true);
            if (!mobileNumChecker.check(mMobileNumView.getText().toString())) {
                toast(mobileNumChecker.getErrorMsg());
                AnimUtil.shakeView(mMobileNumView);
                return;
            }
            String mobileNum = mobileNumChecker.getData();
            String savedValidatedCc = (String) TempStorage.get("validated_country_code");
            String savedValidatedMobileNum = (String) TempStorage.get("validated_mobile_num");

            // When TempStorage holds a validated number equal to the current country and number,
            // the fields are restored from it. Verification can then proceed even if this instance
            // never requested a code itself.
            if (!TextUtils.isEmpty(savedValidatedCc) && !TextUtils.isEmpty(savedValidatedMobileNum)
                    && getCountryCode(mCountry).equals(savedValidatedCc) && mobileNum.equals(savedValidatedMobileNum)) {
                mValidatedMobileNum = savedValidatedMobileNum;
                mValidatedCountry = mCountry;
                mValidatedAppSn = (String) TempStorage.get("validated_app_sn");
                mValidatedServerTimeOffset = (Long) TempStorage.get("validated_server_time_offset");
            }
            // A null app SN means no code was ever requested for this number, so the user is
            // pointed to the get-code button.
            if (mValidatedAppSn == null) {
                toast(AppProfile.getContext().getString(R.string.compmkey_activation_activity_please_click_to_get_sms_verification_code_first_));
                AnimUtil.shakeView(mGetVCodeButton);
                return;
            }

            String vcode = ((EditText) findViewById(R.id.vcode)).getText().toString();
            Checker.StringChecker vCodeChecker = new Checker.StringChecker(AppProfile.getContext().getString(R.string.compmkey_activation_activity_verification_code));
            // The code must be 6 to 20 digits. For example, "12345" fails the minimum length and
            // "1234567a" fails the format pattern.
            vCodeChecker.min(6, AppProfile.getContext().getString(R.string.compmkey_activation_activity_verification_code_is_not_less_than_6_bits_))
                    .max(20, AppProfile.getContext().getString(R.string.compmkey_activation_activity_verification_code_cannot_be_longer_than_20_bits_))
                    .allowEmpty(false, null)
                    .format("^[0-9]{6,20}$", AppProfile.getContext().getString(R.string.compmkey_activation_activity_verification_code_must_be_integer__please_check_what_you_fill_in_));
            if (!vCodeChecker.check(vcode)) {
                toast(vCodeChecker.getErrorMsg());
                AnimUtil.shakeView(mVCodeView);
                return;
            }

            // Rejects a number or country edited after the code was requested. getCountryCode maps
            // null to China, so a null country compares as China.
            if (!(getCountryCode(mValidatedCountry).equals(getCountryCode(mCountry))
                    && mobileNum.equals(mValidatedMobileNum))) {
                toast(AppProfile.getContext().getString(R.string.compmkey_activation_activity_the_phone_number_you_filled_in_has_been_modified__please_retrieve_verification_code_and_try_again_));
                AnimUtil.shakeView(mMobileNumView);
                return;
            }
            VerifyCodeTask task = new VerifyCodeTask(mValidatedAppSn, vcode, mValidatedCountry, mobileNum, mValidatedServerTimeOffset);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    };

    /**
     * A null country is treated as China.
     */
    private String getCountryCode(CountryCode country) {
        if (country == null) {
            return InternationalPhoneData.CHINA.code;
        }
        return country.code;
    }

    /**
     * Verifies the SMS code, then claims the ekey when the server's status calls for it.
     * onPostExecute stores the claimed ekey and routes the user to the next screen.
     */
    public class VerifyCodeTask extends AsyncTask<Void, Integer, StInfo<EkeyApi.ClaimedEkeyInfo>> {
        /**
         * These match the st values that doInBackground puts into StInfo.success.
         */
        private final int CODE_BOUND = 2;
        private final int CODE_GOT_EKEY = 0;

        private String mAppSn;
        private String mMobileNum;
        private CountryCode mCountry;
        private String mVCode;
        private long mServerTimeOffset;
        private EkeyApi mEkeyApi;

        public VerifyCodeTask(String appSn, String vCode, CountryCode country, String mobileNum, long serverTimeOffset) {
            mAppSn = appSn;
            mVCode = vCode;
            mMobileNum = mobileNum;
            mCountry = country == null ? InternationalPhoneData.CHINA : country;
            mServerTimeOffset = serverTimeOffset;
        }

        @Override
        protected void onPreExecute() {
            // The EkeyApi is created with the server time offset obtained during the code request,
            // so the verify and claim calls use the same offset.
            mEkeyApi = new EkeyApi(ActivationActivity.this);
            mEkeyApi.setServerTimeOffset(mServerTimeOffset);
            DialogMaker.showLoadingDialog(ActivationActivity.this);
        }

        @Override
        protected StInfo<EkeyApi.ClaimedEkeyInfo> doInBackground(Void... arg0) {
            try {
                long st = mEkeyApi.verifyCode(mAppSn, mVCode, mCountry.code, mMobileNum);
                // Status 2 returns success with no data, and onPostExecute sends it to
                // RecoverEkeyActivity.
                if (st == 2L) {
                    return new StInfo<EkeyApi.ClaimedEkeyInfo>().success(2L, null);
                } else {
                    // Any other status claims the ekey in the same background call. A failure in
                    // either call ends in the catch below with only the error message.
                    EkeyApi.ClaimedEkeyInfo data = mEkeyApi.claimEkey(mAppSn);
                    return new StInfo<EkeyApi.ClaimedEkeyInfo>().success(0L, data);
                }
            } catch (EkeyApiException e) {
                Logging.logStackTrace(e);
                return new StInfo<EkeyApi.ClaimedEkeyInfo>().failure(e.getErrorMsg());
            }
        }

        @Override
        protected void onPostExecute(StInfo<EkeyApi.ClaimedEkeyInfo> info) {
            super.onPostExecute(info);
            // The old activated tracks are purged before the new app SN, offset, ekey SN and seed
            // are written, so the stored ekey replaces any earlier one.
            if (info.success && info.st == CODE_GOT_EKEY) {
                mEkeyDb.purgeActivatedTracks();
                mEkeyDb.setAppSn(mAppSn);
                mEkeyDb.setServerTimeOffset(mServerTimeOffset);
                mEkeyDb.setEkeySn(info.data.ekeySn);
                mEkeyDb.setEkeySeed(info.data.ekeySeed);
            }
            // Only a resumed activity shows the result, but a claimed ekey is stored in any case.
            // onPause already dismisses the progress dialog, so returning early here leaves no
            // loading dialog on screen.
            if (!checkIfResumed()) {
                return;
            }

            DialogMaker.dismissProgressDialog();

            if (!info.success) {
                showAlerter(info.err_msg, AppProfile.getContext().getString(R.string.compmkey_activation_activity_determine));
                return;
            } else if (info.st == 2L) {
                // Passes the app SN, the offset and the entered number under ApiDef return keys,
                // plus the URS info when present, and waits for the recovery result.
                Intent intent = new Intent(ActivationActivity.this, RecoverEkeyActivity.class);
                Bundle data = new Bundle();
                data.putString(ApiDef.Rets.getAppSn(), mAppSn);
                data.putLong(ApiDef.Rets.getServerTimeOffset(), mServerTimeOffset);
                data.putString(ApiDef.Rets.getBlurredMobileNum(), mMobileNum);
                if(mUrsInfo != null) {
                    data.putSerializable("extra_bind_user_info", mUrsInfo);
                }
                intent.putExtras(data);
                startActivityForResult(intent, ACTIVITY_RECOVER);
                return;
            } else if (info.st == CODE_GOT_EKEY) {
                // The URS info and its companion flag are added only when the activity was opened
                // with a bound account.
                Intent intent = new Intent(ActivationActivity.this, BindActivity.class);
                if(mUrsInfo != null){
                    intent.putExtra("2", mUrsInfo);
                    intent.putExtra("5", false);
                }
                intent.putExtra("1", true);
                startActivityForResult(intent, ACTIVITY_BIND);
            }
        }
    }

    private void startCountryPicker() {
        Intent intent = new Intent(ActivationActivity.this, PickCountryCodeActivity.class);
        // The current country's cname is passed only when a country is set.
        intent.putExtra("1", true);
        if (mCountry != null) {
            intent.putExtra("2", mCountry.cname);
        }
        startActivityForResult(intent, ACTIVITY_PICK_COUNTRY_CODE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending sync-entry check from touching views after destroy.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void onPause() {
        // Dismissing here is what lets tasks that finish while the activity is in the background
        // skip the dialog.
        DialogMaker.dismissProgressDialog();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The countdown is paused in onStop and resumed here, so it only advances while the
        // activity is visible.
        if (mCountDownCtl != null) {
            mCountDownCtl.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (mCountDownCtl != null) {
            mCountDownCtl.pause();
        }
    }

    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {
        super.onAttachFragment(fragment);
        // Matched by the tag used when the sync confirmation dialog is shown, so only that dialog
        // logs this exposure.
        if(fragment instanceof CustomAlertDialog && "mkeyInfoAlertDialog".equals(fragment.getTag())){
            // 曝光
            SyncLogHelper.exp_cf_jjl_sync(PageUtils.findPageId(this));
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case ACTIVITY_BIND:
                // The bind screen's result code is ignored: this activity always reports RESULT_OK
                // and closes.
                setResult(RESULT_OK);
                finish();
                break;
            case ACTIVITY_RECOVER:
                // The recovery screen's result is passed through unchanged to this activity's
                // caller.
                setResult(resultCode);
                finish();
                return;
            case ACTIVITY_PICK_COUNTRY_CODE:
                // A cancelled pick keeps the current country.
                if (RESULT_CANCELED == resultCode) {
                    return;
                }

                mCountry = (CountryCode) data.getSerializableExtra("1");
                mCountryNameView.setText(mCountry.cname);
                // The country code is padded to width 5 by Utils.padString before it is displayed.
                mCountryCodeView.setText(Utils.padString(mCountry.code,5,true));
                break;
            case REQUEST_SAFETY_VERIFY_CODE:
                // After a successful SMS safety verification the code request is sent again.
                if(resultCode == RESULT_OK){
                    mGetVCodeButton.performClick();

                }
                break;
            case REQUEST_FACE_DETECT:
                if(resultCode == RESULT_OK){
                    // The token goes into mBioToken for the replayed request and into
                    // mTempBioToken so it survives for an appeal URL. An empty token does not
                    // replay the request.
                    mBioToken = data.getStringExtra("token");
                    mTempBioToken = mBioToken;
                    if(!TextUtils.isEmpty(mBioToken)) {
                        mGetVCodeButton.performClick();
                    }
                }else if(resultCode == 40024) {
                    ToastUtil.showToast(this, "访问超时，请重试！");
                }else if(resultCode == 40001 || resultCode == SERVER_LIMIT_CODE){
                    String msg = getString(R.string.server_busy);
                    String title = "";
                    if(data != null) {
                        if (!TextUtils.isEmpty(data.getStringExtra("msg"))) {
                            msg = data.getStringExtra("msg");
                        }
                        if (!TextUtils.isEmpty(data.getStringExtra("title"))) {
                            title = data.getStringExtra("title");
                        }
                        if(!TextUtils.isEmpty(data.getStringExtra("token"))){
                            mTempBioToken = data.getStringExtra("token");
                        }
                    }
                    if(resultCode == SERVER_LIMIT_CODE){
                        showAppealDialog(title, msg);
                    }else {
                        ToastUtil.showToast(this, msg);
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Requests an SMS code. It first obtains a server time offset when none is given, then asks
     * for a code with the current captcha and face-detect tokens.
     */
    public class RequestVCodeTask extends AsyncTask<Void, Integer, StInfo<String>> {
        private CountryCode mCountry;
        private String mMobileNum;
        private MyInfoStore.DeviceInfo mDevInfo;
        private String mAppSn;
        private EkeyApi mEkeyApi;
        private Long mServerTimeOffset;

        public RequestVCodeTask(CountryCode country, String mobileNum, MyInfoStore.DeviceInfo devInfo, String appSn, Long serverTimeOffset) {
            // A null country falls back to China, and the EkeyApi is built at construction on the
            // calling thread.
            mCountry = country == null ? InternationalPhoneData.CHINA : country;
            mMobileNum = mobileNum;
            mDevInfo = devInfo;
            mAppSn = appSn;
            mServerTimeOffset = serverTimeOffset;
            mEkeyApi = new EkeyApi(ActivationActivity.this);
        }

        @Override
        protected void onPreExecute() {
            DialogMaker.showLoadingDialog(ActivationActivity.this);
        }

        @Override
        protected StInfo<String> doInBackground(Void... v) {
            // 没有服务器时间偏移时，先取服务器时间并计算偏移
            if (mServerTimeOffset == null) {
                try {
                    // The server timestamp goes through OtpLib to derive the offset, and the
                    // offset is set on the API so the code request uses it.
                    long timeOffset = mEkeyApi.getServerTimestamp(null);
                    mServerTimeOffset = OtpLib.getInstance().getServerTimeOffset(timeOffset);
                    mEkeyApi.setServerTimeOffset(mServerTimeOffset);
                } catch (EkeyApiException e) {
                    Logging.logStackTrace(e);
                    return new StInfo<String>().failure(e.getErrorMsg());
                }
            }

            // With no app SN, the one returned by the server is kept in mAppSn. onPostExecute
            // copies it into mValidatedAppSn on success.
            if (mAppSn == null) {
                try {
                    EkeyApi.VCodeRequestedInfo requestInfo = mEkeyApi.requestForVCode(mCountry.code, mMobileNum, null, mDevInfo,
                            mYdCode, mBioToken);
                    mAppSn = requestInfo.appSn;
                    return new StInfo<String>().success(requestInfo.info);
                } catch (EkeyApiException e) {
                    // The server's error code is kept in st so onPostExecute can branch on it.
                    StInfo<String > rs = new StInfo<String>().failure(e.getCode(), e.getErrorMsg());
                    return rs;
                }
            } else {
                try {
                    EkeyApi.VCodeRequestedInfo requestInfo = mEkeyApi.requestForVCode(mCountry.code, mMobileNum, mAppSn, mDevInfo,
                            mYdCode, mBioToken);

                    StInfo<String > rs = new StInfo<String>().success(requestInfo.info);
                    return rs;
                } catch (EkeyApiException e) {
                    StInfo<String > rs = new StInfo<String>().failure(e.getCode(), e.getErrorMsg());
                    return rs;
                }
            }
        }

        @Override
        protected void onPostExecute(StInfo<String> info) {
            super.onPostExecute(info);
            // Unlike VerifyCodeTask, which checks that the activity is resumed, this task only
            // skips its work when the activity is finishing.
            if (isFinishing()) {
                return;
            }

            DialogMaker.dismissProgressDialog();

            //  获取ydcode之前，一定要清空validate
            mYdCode = null;
            // The face-detect token is one-shot as well, and a replayed request needs a new token.
            mBioToken = null;

            if (!info.success) {
                // The error message is parsed as JSON holding the SMS content and number. On a
                // parse error, empty strings are passed to SafetyVerifyActivity, whose RESULT_OK
                // replays the request.
                if (info.st == ERROR_12008) {
                    String smsContent = "";
                    String smsNum = "";
                    try {
                        JSONObject jsonObject = new JSONObject(info.err_msg);
                        smsContent = jsonObject.getString(ApiDef.Rets.getSMSContent());
                        smsNum = jsonObject.getString(ApiDef.Rets.getSMSNum());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SafetyVerifyActivity.start(ActivationActivity.this, mCountry.code, mMobileNum, smsContent, smsNum, REQUEST_SAFETY_VERIFY_CODE);
                } else if(info.st == ERROR_12009){
                    // Opens the captcha, and its onValidate replays the request with the new
                    // validate token.
                    captcha.validate();
                }else if(info.st == ERROR_12016){
                    KeyboardUtils.hideKeyboard(mMobileNumView);
                    // The keyboard is hidden before face detection starts. Its result comes back
                    // to onActivityResult under REQUEST_FACE_DETECT.
                    com.netease.mkey.component.Sdks.serviceShortVideoSdk.launchFaceDetectActivityForResult(ActivationActivity.this, mCountry.code, mMobileNum, "ACTIVATE_OVERSEA", REQUEST_FACE_DETECT);
                }else if(info.st == ERROR_12017){
                    // The server's message is shown in an appeal dialog with no title.
                    showAppealDialog("", info.err_msg);
                }else {
                    showAlerter(info.err_msg, AppProfile.getContext().getString(R.string.compmkey_activation_activity_determine));
                }

            } else {
                // A full 60 s start also records the start time used to restore the countdown
                // later.
                startCountDown(60 * 1000);

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = getCurrentFocus();
                if (view != null) {
                    IBinder binder = view.getWindowToken();
                    if (binder != null) {
                        imm.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }

                toast(info.data);

                // The validated fields are copied from this task before saveActivation, so both
                // memory and TempStorage describe the same request.
                mValidatedAppSn = mAppSn;
                mValidatedMobileNum = mMobileNum;
                mValidatedCountry = mCountry;
                mValidatedServerTimeOffset = mServerTimeOffset;

                saveActivation();
            }
        }
    }

    /**
     * Fetches the appeal URL template on a new thread and fills in the app source, plus the bio
     * token when one is kept. On error, the dialog is shown with an empty URL, which gives it only
     * a confirm button. Without mTempBioToken the bio_token placeholder stays in the URL.
     */
    private void showAppealDialog(String title, String msg){
        addDisposable(FaceDetectConfigManager.Companion.getInstance().queryConfig(this).
                compose(Rx2Schedulers.observableNewThreadToMain()).subscribe((t) -> {
                    t = t.replace("{app_source}", "ds");
                    if(!TextUtils.isEmpty(mTempBioToken)) {
                        t = t.replace("{bio_token}", mTempBioToken);
                    }
                    showAppealDialogInner(title, msg, t);
                }, (throwable) -> {
                    showAppealDialogInner(title, msg, "");
                }));

    }

    /**
     * An empty URL gives a single confirm button. Otherwise the left button opens the URL in
     * WebViewActivity and the right button just dismisses.
     */
    private void showAppealDialogInner(String title, String msg, String url){
        CommonDialog dialog = new CommonDialog(this);
        if(!TextUtils.isEmpty(title)){
            dialog.setTitle(title);
        }
        dialog.setContent(msg);
        if(TextUtils.isEmpty(url)){
            dialog.setSingleAction("确认", R.color.mkey_4C97F0, (v) -> {
                ViewClickTracker.trackClick(v);
                dialog.dismiss();
            });
        }else {
            dialog.setLeftTextColor(R.color.mkey_ADB0C0);
            dialog.setLeftAction("前往申诉", (v) -> {
                ViewClickTracker.trackClick(v);
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("white_background", true);
                intent.putExtra("url", url);
                intent.putExtra("need_refresh", false);
                intent.putExtra("auto_title", true);
                startActivity(intent);
                dialog.dismiss();
            });
            dialog.setRightTextColor(R.color.mkey_4C97F0);
            dialog.setRightAction("确认", (v) -> {
                ViewClickTracker.trackClick(v);
                dialog.dismiss();
            });
        }
        dialog.show();
    }
}
