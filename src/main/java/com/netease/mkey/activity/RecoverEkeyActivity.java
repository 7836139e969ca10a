/*
 * Restores the account's token from the server under the app sn passed in the extras, using an
 * account name the user types. onCreate reads the app sn, time offset, blurred mobile number and
 * an optional account to bind, then shows a warning dialog. The next button validates the account,
 * records a fresh random task id and starts RecoverTask. The task's result is applied only if it
 * still matches the latest id and the activity is resumed; it is then written into mEkeyDb.
 * Afterwards the activity either goes through a binding check or finishes. The renew button
 * instead hands off to RenewEkeyActivity, and an OK result from it finishes this activity too.
 */
package com.netease.mkey.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.mkey.core.BoundUrsInfo;
import com.netease.gl.mkey.core.EkeyApiException;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.mkey.helper.IMyInfoHelper;
import com.netease.gl.mkey.util.AnimUtil;
import com.netease.gl.mkey.util.Utils;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.sdk.Sdks;
import com.netease.mkey.MkeyManager;
import com.netease.mkey.MyInfoHelper;
import com.netease.mkey.R;
import com.netease.mkey.core.ApiDef;
import com.netease.mkey.core.DataStructure;
import com.netease.mkey.core.EkeyApi;
import com.netease.mkey.core.MyInfoStore;
import com.netease.mkey.core.OtpLib;
import com.netease.mkey.widget.Checker;
import com.netease.ps.widget.UrsEditText;
import com.netease.ps.widget.ViewUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class RecoverEkeyActivity extends EkeyBaseWithActionBarActivity {

    /**
     * Cleared when a recovery starts from the next button, and set back on every path where
     * validation fails, the task fails or its result is ignored, so only one request runs at a
     * time.
     */
    private AtomicBoolean isCouldRecover = new AtomicBoolean(true);
    /**
     * Request codes for onActivityResult; ACTIVITY_RENEW (0) and ACTIVITY_BIND (1) must stay
     * distinct.
     */
    private static final int ACTIVITY_RENEW = 0;
    private String mMobileNum;
    private final int ACTIVITY_BIND = 1;
    private View mRenewButton, mNextButton;
    private AutoCompleteTextView mUrsView;
    private String mAppSn;
    /**
     * Offset from the extras; each RecoverTask's EkeyApi gets it, and it is forwarded to
     * RenewEkeyActivity.
     */
    private long mServerTimeOffset;
    /**
     * Read from the "extra_bind_user_info" extra; when null, a successful recovery finishes after
     * a delay instead of running the binding check.
     */
    private BoundUrsInfo mUrsInfoToBind = null;
    /**
     * Hex id of the most recently started task; onPostExecute compares it with the task's own id
     * so results of older clicks are dropped.
     */
    private String mRecoverThreadUUID;
    private Toolbar mToolbar;

    /**
     * Returns false when service config entity 5 holds "-1". Otherwise it returns true only when
     * MyInfoStore.myInfo is loaded and its URS list contains this account's urs; a null info, null
     * list, null account or empty urs all give false.
     */
    public boolean isMKeyActive(BoundUrsInfo ursInfoToBind) {
        AppConfigEntity productConfig = Sdks.getServiceConfigSdk().configManager().getConfigEntity(this, 5);
        if (productConfig != null && "-1".equals(productConfig.getValue())) return false;
        DataStructure.MyInfo myInfo = MyInfoStore.myInfo;
        if (myInfo != null) {
            List<String> ursStrings = myInfo.getUrsStrings();
            if (ursStrings != null && ursInfoToBind != null && !TextUtils.isEmpty(ursInfoToBind.urs)) {
                if (ursStrings.contains(ursInfoToBind.urs)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Calls the recover API on a worker thread, keeps the outcome in mResult and applies it on the
     * main thread.
     */
    public class RecoverTask extends AsyncTask<Integer, Integer, Boolean> {

        public class RecoverResult {
            String ekey_sn;
            String ekey_seed;
            long server_time_offset;

            private RecoverResult() {}
        }

        private String mUUID;
        private String mAppSn;
        private String mUrs;
        private EkeyApi mEkeyApi;
        private StInfo<RecoverResult> mResult;

        /**
         * The offset is set on this task's own EkeyApi before any request is made.
         */
        public RecoverTask(String uuid, String app_sn, String urs, long serverTimeOffset) {
            mUUID = uuid;
            mUrs = urs;
            mAppSn = app_sn;
            mEkeyApi = new EkeyApi(RecoverEkeyActivity.this);
            mEkeyApi.setServerTimeOffset(serverTimeOffset);
        }

        @Override
        protected void onPreExecute() {
            DialogMaker.showLoadingDialog(RecoverEkeyActivity.this);
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            // Any ExceptionWithCode from recover() becomes a failure StInfo carrying its message;
            // returning false makes onPostExecute show that message.
            try {
                RecoverResult result = recover();
                mResult = new StInfo<RecoverTask.RecoverResult>().success(0L, result);
                return true;
            } catch (DataStructure.ExceptionWithCode e) {
                mResult = new StInfo<RecoverTask.RecoverResult>().failure(1L, e.err_msg);
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // When the activity is not resumed the result is discarded without storing anything;
            // onPause has already dismissed the progress dialog.
            if (!checkIfResumed()) {
                isCouldRecover.set(true);
                return;
            }
            DialogMaker.dismissProgressDialog();
            // A result whose id differs from mRecoverThreadUUID belongs to an earlier click and is
            // ignored.
            if (!TextUtils.equals(mRecoverThreadUUID, mUUID)) {
                isCouldRecover.set(true);
                return;
            }
            if (!result) {
                isCouldRecover.set(true);
                showAlerter(mResult.err_msg, AppProfile.getContext().getString(R.string.compmkey_recover_ekey_activity_determine));
                return;
            }

            // Clearing the cached info means isMKeyActive returns false until MyInfoStore.myInfo
            // is set again.
            MyInfoStore.myInfo = null;//清除
            // Activated tracks are purged first, then the app sn, recovered serial, seed and
            // offset are stored, along with the signature of the recovered account as primary.
            mEkeyDb.purgeActivatedTracks();
            mEkeyDb.setAppSn(mAppSn);
            mEkeyDb.setEkeySn(mResult.data.ekey_sn);
            mEkeyDb.setEkeySeed(mResult.data.ekey_seed);
            mEkeyDb.setServerTimeOffset(mResult.data.server_time_offset);
            mEkeyDb.setPrimaryUrsSignature(BoundUrsInfo.getSignature(mUrs));
            toast(AppProfile.getContext().getString(R.string.compmkey_recover_ekey_activity_you_have_successfully_retrieved_general_s_order));
            // The renew option is disabled once a token has been recovered here.
            mRenewButton.setEnabled(false);
            //添加mkey绑定检测，如果已绑定，不弹绑定界面
            if (mUrsInfoToBind != null) {
                // The helper check runs with its callback. When it completes, an account already
                // in the URS list finishes with RESULT_OK; otherwise BindActivity opens for that
                // account, and any result from it finishes this activity through onActivityResult.
                MyInfoHelper helper = new MyInfoHelper(MkeyManager.instance().getEkeyDb());
                helper.setCallback(new IMyInfoHelper.SimpleCallback() {
                    @Override
                    public void onCompleted() {
                        if (isMKeyActive(mUrsInfoToBind)) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            Intent intent = new Intent(RecoverEkeyActivity.this, BindActivity.class);
                            intent.putExtra("2", mUrsInfoToBind);
                            intent.putExtra("3", false);
                            intent.putExtra("4", AppProfile.getContext().getString(R.string.compmkey_login_auth_activity_bind_account));
                            intent.putExtra("5", false);
                            startActivityForResult(intent, ACTIVITY_BIND);
                        }
                    }
                });
                helper.check(RecoverEkeyActivity.this, true);
            } else {
                // With no account to bind, the activity sets RESULT_OK and finishes 1000 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setResult(RESULT_OK);
                        finish();
                    }
                }, 1000);
            }
        }

        /**
         * Maps every failure to ExceptionWithCode. An API exception becomes 500 with its message,
         * a non-zero return code becomes 400 with the server's info text, and a missing or
         * mistyped JSON field becomes 500 with a fixed message.
         */
        public RecoverResult recover() throws DataStructure.ExceptionWithCode {
            JSONObject rst = null;
            try {
                rst = mEkeyApi.recover(mAppSn, mUrs);
            } catch (EkeyApiException e) {
                throw new DataStructure.ExceptionWithCode(500, e.getErrorMsg());
            }

            try {
                long api_code = rst.getLong(ApiDef.Rets.getCode());
                // For example, a code of 0 goes on to parse the token, while a code of 3 throws
                // 400.
                if (api_code != 0L) {
                    throw new DataStructure.ExceptionWithCode(400, rst.getString(ApiDef.Rets.getInfo()));
                }

                RecoverResult result = new RecoverResult();
                result.ekey_sn = rst.getString(ApiDef.Rets.getEkeySn());
                result.ekey_seed = rst.getString(ApiDef.Rets.getEkeySeed());
                // The server time is turned into a local offset by OtpLib before it is stored.
                result.server_time_offset = OtpLib.getInstance().getServerTimeOffset(rst.getLong(ApiDef.Rets.getServerTime()));
                return result;
            } catch (JSONException e) {
                throw new DataStructure.ExceptionWithCode(500, "数据解析失败，请稍后再试！");
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A renew that returns OK finishes this activity with OK, and a cancelled renew leaves the
        // user here. Any return from binding counts as OK.
        switch (requestCode) {
            case ACTIVITY_RENEW:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case ACTIVITY_BIND:
                setResult(RESULT_OK);
                finish();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, intent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private long mLastBackPressedTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recover_ekey);

        mToolbar = findViewById(R.id.toolbar);
        populateActionBar(mToolbar, AppProfile.getContext().getString(R.string.compmkey_recover_ekey_activity_return_general_s_order));
        // App sn, offset and blurred mobile number are read with the ApiDef keys that the renew
        // button also uses when passing them on.
        Bundle bundle = getIntent().getExtras();
        mAppSn = bundle.getString(ApiDef.Rets.getAppSn());
        mServerTimeOffset = bundle.getLong(ApiDef.Rets.getServerTimeOffset());
        mMobileNum = bundle.getString(ApiDef.Rets.getBlurredMobileNum());
        mUrsInfoToBind = (BoundUrsInfo) bundle.getSerializable("extra_bind_user_info");
        if (mAppSn == null) {
            setResult(RESULT_CANCELED);
            finish();
        }
        mNextButton = findViewById(R.id.next);
        mUrsView = (AutoCompleteTextView) findViewById(R.id.urs);

        mRenewButton = findViewById(R.id.renew_ekey_button);
        // Passes the same offset and app sn to RenewEkeyActivity under the keys this activity
        // reads.
        mRenewButton.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
            @Override
            protected void onUnShiveringClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putLong(ApiDef.Rets.getServerTimeOffset(), mServerTimeOffset);
                bundle.putString(ApiDef.Rets.getAppSn(), mAppSn);

                Intent intent = new Intent(RecoverEkeyActivity.this, RenewEkeyActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, ACTIVITY_RENEW);
            }
        });

        mNextButton.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
            @Override
            protected void onUnShiveringClick(View v) {
                if (isCouldRecover.get()) {
                    // The flag is cleared before validation so repeated clicks cannot start a
                    // second task, and it is restored if validation fails.
                    isCouldRecover.set(false);
                    Checker.StringChecker c = new Checker.UrsChecker();
                    EditText ursEditText = (EditText) findViewById(R.id.urs);

                    // An invalid account shows the checker's message and shakes the field;
                    // c.getData() is only used after check passes.
                    if (!c.check(ursEditText.getText().toString())) {
                        toast(c.getErrorMsg());
                        AnimUtil.shakeView(mUrsView);
                        isCouldRecover.set(true);
                        return;
                    }
                    // The id is stored before the task starts, so the task's comparison matches
                    // unless a later click overwrites it.
                    mRecoverThreadUUID = Utils.hexlify(Utils.random(16));
                    // Runs on the thread pool rather than AsyncTask's default serial executor.
                    new RecoverTask(mRecoverThreadUUID, mAppSn, c.getData(), mServerTimeOffset).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        });
        // The dropdown is the display width minus 40dp, shifted 4dp left and 2dp down.
        mUrsView.setDropDownWidth(ScreenUtil.getDisplayWidth(this) - ScreenUtil.dip2px(40));
        mUrsView.setDropDownBackgroundResource(R.drawable.sh_dropdown_bg);
        mUrsView.setDropDownHorizontalOffset(-ScreenUtil.dip2px(4));
        mUrsView.setDropDownVerticalOffset(ScreenUtil.dip2px(2));
        UrsEditText.setAutoComplete(this, mUrsView, R.layout.dropdown_item, R.id.urs, null, null);

        // The warning names the blurred mobile number when one was passed, otherwise a generic
        // phone phrase. It then adds the text saying that continuing disables the token on the
        // original device.
        StringBuilder stringBuilder = new StringBuilder();
        if (TextUtils.isEmpty(mMobileNum)) {
            stringBuilder.append(AppProfile.getContext().getString(R.string.compmkey_recover_ekey_activity_the_mobile_phone_number));
        } else {
            stringBuilder.append(AppProfile.getContext().getString(R.string.compmkey_recover_ekey_activity_your_mobile_number));
            stringBuilder.append(mMobileNum);
        }
        stringBuilder.append(AppProfile.getContext().getString(R.string.compmkey_recover_ekey_activity_netease_general_order_has_been_activated_on_mobile_phone__continuing_to_retrieve_it_will_cause_original_device_general_order_function_to_fail__please_confirm_));

        showAlerter(AppProfile.getContext().getString(R.string.compmkey_recover_ekey_activity_system_hint), stringBuilder.toString(), AppProfile.getContext().getString(R.string.compmkey_recover_ekey_activity_determine), false);
    }

    /**
     * Dismissing here pairs with onPostExecute's resumed check, which skips the dismissal when the
     * activity is paused.
     */
    @Override
    public void onPause() {
        DialogMaker.dismissProgressDialog();
        super.onPause();
    }
}
