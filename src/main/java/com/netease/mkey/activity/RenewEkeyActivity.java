/*
 * Claims a new token for the app sn in the extras after the user confirms a warning, stores it,
 * and then opens BindActivity. The renew button shows a confirmation dialog guarded by
 * isDialogShow. Continue starts RenewTask with a fresh random id if isCouldRenew allows it. The
 * task calls claimEkey on a worker thread and turns the server time into an offset. onPostExecute
 * stores the result whenever it succeeded and is the latest task. Only if the activity is resumed
 * does it then show an error, or toast and open BindActivity after a second. Any bind result
 * finishes with RESULT_OK, which RecoverEkeyActivity treats as completion.
 */
package com.netease.mkey.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.mkey.core.EkeyApiException;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.mkey.util.Utils;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.mkey.R;
import com.netease.mkey.core.ApiDef;
import com.netease.mkey.core.EkeyApi;
import com.netease.mkey.core.OtpLib;
import com.netease.mkey.databinding.ActivityRenewEkeyBinding;
import com.netease.ps.widget.ViewUtils;

import tracking.ViewClickTracker;

import java.util.concurrent.atomic.AtomicBoolean;

public class RenewEkeyActivity extends EkeyBaseWithActionBarActivity {

    /**
     * Request code for BindActivity, the only one this activity handles itself.
     */
    private final int ACTIVITY_BIND = 0;
    private String mAppSn;
    private long mServerTimeOffset;
    /**
     * Cleared when Continue starts a task, and set back on failure or on an ignored result, so at
     * most one claim runs at a time.
     */
    private AtomicBoolean isCouldRenew = new AtomicBoolean(true);
    /**
     * Set while the confirmation dialog is showing; cancel, continue and dialog cancellation each
     * clear it so the button can show it again.
     */
    private AtomicBoolean isDialogShow = new AtomicBoolean(false);

    private ActivityRenewEkeyBinding mBinding;

    /**
     * Returns the StInfo directly, so onPostExecute reads success, data and err_msg from its
     * argument.
     */
    public class RenewTask extends AsyncTask<Integer, Integer, StInfo<RenewTask.RenewResult>> {
        public class RenewResult {
            public String ekey_sn;
            public String ekey_seed;
            public long server_time_offset;
        }

        private String mAppSn;
        private EkeyApi mEkeyApi;

        private String mUUID;
        public RenewTask(String uuid, String app_sn, long serverTimeOffset) {
            mAppSn = app_sn;
            mUUID = uuid;
            mEkeyApi = new EkeyApi(RenewEkeyActivity.this);
            mEkeyApi.setServerTimeOffset(serverTimeOffset);
        }

        @Override
        protected StInfo<RenewResult> doInBackground(Integer... params) {
            // A claim failure becomes a failure StInfo carrying the API message.
            try {
                EkeyApi.ClaimedEkeyInfo ekeyInfo = mEkeyApi.claimEkey(mAppSn);
                RenewResult result = new RenewResult();
                result.ekey_seed = ekeyInfo.ekeySeed;
                result.ekey_sn = ekeyInfo.ekeySn;
                // Only the claimed serial, seed and converted server offset are kept.
                result.server_time_offset = OtpLib.getInstance().getServerTimeOffset(ekeyInfo.serverTime);
                return new StInfo<RenewResult>().success(result);
            } catch (EkeyApiException e) {
                return new StInfo<RenewResult>().failure(e.getErrorMsg());
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DialogMaker.showLoadingDialog(RenewEkeyActivity.this);
        }

        @Override
        protected void onPostExecute(StInfo<RenewResult> stInfo) {
            super.onPostExecute(stInfo);
            // The server has already replaced the token, so the new one is stored even when the
            // result is not shown. Activated tracks are purged before the claimed serial, seed and
            // offset are stored under this app sn.
            if (stInfo.success && mRenewThreadUUID.equals(mUUID)) {
                mEkeyDb.purgeActivatedTracks();
                mEkeyDb.setAppSn(mAppSn);
                mEkeyDb.setEkeySn(stInfo.data.ekey_sn);
                mEkeyDb.setEkeySeed(stInfo.data.ekey_seed);
                mEkeyDb.setServerTimeOffset(stInfo.data.server_time_offset);
            }
            // Stale or background results only reset the guard; the progress dialog is left to
            // onPause.
            if (!checkIfResumed()) {
                isCouldRenew.set(true);
                return;
            } else if (!mRenewThreadUUID.equals(mUUID)){
                isCouldRenew.set(true);
                return;
            }
            DialogMaker.dismissProgressDialog();
            // On failure the guard is reset so Continue can retry, and the error is shown.
            if (!stInfo.success) {
                isCouldRenew.set(true);
                showAlerter(stInfo.err_msg, AppProfile.getContext().getString(R.string.compmkey_renew_ekey_activity_determine));
                return;
            }

            toast(AppProfile.getContext().getString(R.string.compmkey_renew_ekey_activity_you_have_successfully_obtained_new_general_s_order_));
            // The button is disabled after success so the new token cannot be replaced by another
            // claim.
            findViewById(R.id.renew_ekey_button).setEnabled(false);

            // After 1000 ms BindActivity opens with extra "1" set to true; its result finishes
            // this activity.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(RenewEkeyActivity.this, BindActivity.class);
                    intent.putExtra("1", true);
                    startActivityForResult(intent, ACTIVITY_BIND);
                }
            }, 1000);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case ACTIVITY_BIND:
                setResult(RESULT_OK);
                finish();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, intent);
                break;
        }
    }

    /**
     * Hex id of the latest RenewTask; onPostExecute compares it with its own id so results from
     * older tasks are neither shown nor stored.
     */
    private String mRenewThreadUUID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_renew_ekey);
        populateActionBar(mBinding.toolbar, AppProfile.getContext().getString(R.string.compmkey_renew_ekey_activity_get_new_general_s_order));
        Bundle bundle = getIntent().getExtras();
        mAppSn = bundle.getString(ApiDef.Rets.getAppSn());
        mServerTimeOffset = bundle.getLong(ApiDef.Rets.getServerTimeOffset());
        if (mAppSn == null) {
            setResult(RESULT_CANCELED);
            finish();
        }

        mBinding.renewEkeyButton.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
            @Override
            protected void onUnShiveringClick(View v) {
                // The dialog opens only if it is not already showing, so double taps do not stack
                // dialogs.
                if (!isDialogShow.get()) {
                    isDialogShow.set(true);
                    showAlerter(AppProfile.getContext().getString(R.string.compmkey_renew_ekey_activity_the_original_military_order_is_invalid_immediately_and_cannot_be_retrieved__the_original_bound_account_will_be_automatically_released__are_you_sure_you_want_to_continue_),
                            AppProfile.getContext().getString(R.string.compmkey_renew_ekey_activity_cancel),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ViewClickTracker.trackClick(view);
                                    isDialogShow.set(false);
                                    mAlerterDialog.dismiss();
                                }
                            },
                            AppProfile.getContext().getString(R.string.compmkey_renew_ekey_activity_continue),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ViewClickTracker.trackClick(view);
                                    isDialogShow.set(false);
                                    mAlerterDialog.dismiss();
                                    // Continue starts a task only when none is pending; the id is
                                    // stored before the task runs.
                                    if (isCouldRenew.get()) {
                                        isCouldRenew.set(false);
                                        mRenewThreadUUID = Utils.hexlify(Utils.random(16));
                                        new RenewTask(mRenewThreadUUID, mAppSn, mServerTimeOffset).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    }
                                }
                            }, false, new DialogInterface.OnCancelListener() {
                                // Cancelling the dialog, not just pressing its buttons, resets the
                                // flag so the button works again.
                                @Override
                                public void onCancel(DialogInterface dialogInterface) {
                                    isDialogShow.set(false);
                                }
                            });
                }
            }
        });
    }

    /**
     * Dismissing here pairs with onPostExecute's resumed check, which then skips UI updates.
     */
    @Override
    public void onPause() {
        DialogMaker.dismissProgressDialog();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
