/*
 * Runs a payment for one order through the Epay SDK. onCreate reads the order id, account and QR
 * code extras, clears SDK data and starts GetMyInfoTask. That task loads the account info or
 * reuses the cached copy, then calls init, deferring it to onPostResume through mInitPending if
 * the activity is not resumed. init uses the stored device info and token, or runs the login flow,
 * to start GetSignTask. GetSignTask fetches an order signature, configures EpayHelper and calls
 * pay, and mEpayCallback then handles the result.
 */
package com.netease.mkey.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.netease.epay.sdk.base.event.EpayEvent;
import com.netease.epay.sdk.core.EpayCallBack;
import com.netease.epay.sdk.core.EpayHelper;
import com.netease.epay.sdk.core.UserCredentials;
import com.netease.epay.sdk.risk.util.mkey.GeneralMkeyEpayCalledListener;
import com.netease.epay.sdk.risk.util.mkey.OnlyForMkey;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.mkey.core.BoundUrsInfo;
import com.netease.gl.mkey.core.EkeyApiException;
import com.netease.gl.mkey.core.Logging;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.mkey.util.Utils;
import com.netease.mkey.R;
import com.netease.mkey.core.DataStructure;
import com.netease.mkey.core.EkeyApi;
import com.netease.mkey.core.EkeyDb;
import com.netease.mkey.core.MyInfoStore;
import com.netease.mkey.core.OtpLib;
import com.netease.mkey.util.EpayUtil;
import com.netease.mkey.util.LoginManager;
import com.netease.mkey.util.Reactivation;

public class EpayRechargeActivity extends EkeyBaseWithActionBarActivity {

	/**
	 * Intent extra keys; start writes them and onCreate reads them back, and onCreate finishes at
	 * once if any one is missing.
	 */
	public static final class Args {
		public static final String ORDER_ID = "order_id";
		public static final String URS = "urs";
		public static final String QR_CODE = "qr_code";
	}

	/**
	 * Used by init when no stored device info or token exists; a successful login feeds its device
	 * id and ticket into GetSignTask just as stored credentials would, while cancelling ends the
	 * activity with RESULT_CANCELED.
	 */
	private LoginManager.SimpleCallback mLoginCallback = new LoginManager.SimpleCallback(this) {

		@Override
		public void onLoginCancel() {
			setResult(RESULT_CANCELED);
			finish();
		}

		@Override
		public void onLoginSuccess(EkeyDb.UrsLoginDevInfo info, String urs, String tgt, boolean shouldRefreshUrsBoundInfos) {
			new GetSignTask(info.devId, tgt).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	};

	/**
	 * Fetches the order signature on a pool thread, then on the main thread hands credentials and
	 * signature to the SDK and starts the payment.
	 */
	public class GetSignTask extends AsyncTask<Void, Void, StInfo<DataStructure.EpayOrderSignResult>> {

		private String mDevId;
		private String mToken;

		public GetSignTask(String devId, String token) {
			mDevId = devId;
			mToken = token;
		}

		@Override
		protected StInfo<DataStructure.EpayOrderSignResult> doInBackground(Void... voids) {
			EkeyApi api = new EkeyApi(EpayRechargeActivity.this);
			// Sends app serial, account, device id, token and QR code; failures come back inside
			// StInfo rather than as exceptions.
			return api.epayOrderSign(mEkeyDb.getAppSn(), mUrs, mDevId, mToken, mQrCode);
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			showInProgressDialog(AppProfile.getContext().getString(R.string.compmkey_epay_recharge_activity_loading_in_progress__please_wait_minute_____________));
		}

		@Override
		public void onPostExecute(StInfo<DataStructure.EpayOrderSignResult> info) {
			super.onPostExecute(info);
			// A result arriving while the activity is finishing is dropped: no dialog is dismissed
			// and no payment starts.
			if (isFinishing()) {
				return;
			}
			dismissInProgressDialog();
			// On failure the server message is shown and the flow stops here, leaving the activity
			// open.
			if (!info.success) {
				mAlerter.alert(info.err_msg, AppProfile.getContext().getString(R.string.compmkey_epay_recharge_activity_determine));
				return;
			}
			EpayUtil.initEpayUi(EpayRechargeActivity.this);
			// The OTP listener is registered only when the account's bound entry has type 1; each
			// call computes a fresh code from the stored offset, serial and seed, so the code
			// matches the time the SDK asks for it.
			if (isUrsEnableOtp()) {
				OnlyForMkey.getInstance().registMkeyCalledListener(new GeneralMkeyEpayCalledListener() {
					@Override
					public String called() {
						String otp = OtpLib.getInstance().getOtpString(
								mEkeyDb.getServerTimeOffset(),
								mEkeyDb.getEkeySn(),
								mEkeyDb.getEkeySeed()
						);
						return otp;
					}
				});
			}
			// User, platform and session are all set from the same token, device id and sign
			// result before the helper is built and pay is called.
			EpayHelper.initUser(UserCredentials.initWithToken(mToken, mDevId, "DefaultLoginKey"));
			EpayHelper.initPlatform(info.data.appPlatformSign, info.data.appPlatformSignExpireTime, info.data.appPlatformId);
			EpayHelper.initSession(info.data.appPlatformId, info.data.appPlatformTime);
			EpayHelper epayHelper = new EpayHelper(mEpayCallback);
			epayHelper.pay(EpayRechargeActivity.this, mOrderId);
		}
	}

	private EpayCallBack mEpayCallback = new EpayCallBack() {
		@Override
		public void result(EpayEvent epayEvent) {
			// Events with any biztype other than 1 are ignored entirely.
			if (epayEvent.biztype != 1) {
				return;
			}
			Logging.d("epay event:" + epayEvent.code + "desp:" + epayEvent.desp);
			if (epayEvent.isSucc) {
				// Navigation on success is posted through mHandler rather than started directly
				// inside the callback.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent(EpayRechargeActivity.this, StarterForGLActivity.class);
						// CLEAR_TOP closes activities above an existing StarterForGLActivity in
						// the task and the action string tells it how to react.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.setAction("StarterForGLActivity.ACTION_FINISH");
						startActivity(intent);
					}
				});
			} else {
				final String failMsg = AppProfile.getContext().getString(R.string.compmkey_epay_recharge_activity_failure_to_pay);
				// A null code becomes the text "null" so the comparison below cannot throw, and a
				// null description falls back to the generic failure text.
				String code = epayEvent.code != null ? epayEvent.code : "null";
				String desp = epayEvent.desp != null ? epayEvent.desp : failMsg;
				// Code "-100" closes the activity silently; any other code shows the description
				// and closes once the user confirms.
				if (code.equals("-100")) {
					finish();
				} else {
					mAlerter.alert(desp,
							AppProfile.getContext().getString(R.string.compmkey_epay_recharge_activity_determine),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									finish();
								}
							});
				}
			}
		}
	};

	private String mOrderId;
	private String mUrs;
	private String mQrCode;
	private Toolbar mToolbar;
	/**
	 * Set when account info arrives while the activity is not resumed; onPostResume consumes it.
	 */
	private boolean mInitPending = false;

	@Override
	protected void onPostResume() {
		super.onPostResume();
		if (mInitPending && checkIfResumed()) {
			// Cleared before init so a later resume cannot start the flow a second time.
			mInitPending = false;
			init();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_epay_recharge);
		mToolbar = findViewById(R.id.toolbar);
		populateActionBar(mToolbar, AppProfile.getContext().getString(R.string.compmkey_epay_recharge_activity_netease_payment));
		mOrderId = getIntent().getStringExtra(Args.ORDER_ID);
		mUrs = getIntent().getStringExtra(Args.URS);
		mQrCode = getIntent().getStringExtra(Args.QR_CODE);
		// All three extras are required; a missing one ends the activity before any SDK or network
		// work.
		if (mOrderId == null || mUrs == null || mQrCode == null) {
			finish();
			return;
		}
		EpayHelper.clearData();  // clear previous important data.
		new GetMyInfoTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Launches this activity with the three extras it requires.
	 */
	public static void start(Context context, String orderId, String urs, String qrCode) {
		Intent intent = new Intent(context, EpayRechargeActivity.class);
		intent.putExtra(Args.ORDER_ID, orderId);
		intent.putExtra(Args.URS, urs);
		intent.putExtra(Args.QR_CODE, qrCode);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	/**
	 * Loads account info; a cached MyInfoStore.myInfo is returned without a network call.
	 */
	public class GetMyInfoTask extends AsyncTask<Void, Void, StInfo<DataStructure.MyInfo>> {
		private EkeyApi mEkeyApi;

		private GetMyInfoTask() {
		}

		@Override
		protected StInfo<DataStructure.MyInfo> doInBackground(Void... voids) {
			StInfo<DataStructure.MyInfo> info;
			if (MyInfoStore.myInfo != null) {
				return new StInfo<DataStructure.MyInfo>().success(MyInfoStore.myInfo);
			}
			mEkeyApi = new EkeyApi(EpayRechargeActivity.this, mEkeyDb.getServerTimeOffset());
			try {
				DataStructure.MyInfo myInfo;
				myInfo = mEkeyApi.getMyInfo(mEkeyDb.getAppSn());
				info = new StInfo<DataStructure.MyInfo>().success(myInfo);
			} catch (EkeyApiException e) {
				// The exception is turned into a failure StInfo carrying its code and message, so
				// onPostExecute can branch on the status.
				info = new StInfo<DataStructure.MyInfo>().failure(e.getCode(), e.getErrorMsg());
			}
			return info;
		}

		@Override
		protected void onPostExecute(StInfo<DataStructure.MyInfo> info) {
			super.onPostExecute(info);
			if (info.success) {
				// Caching here lets isUrsBound and isUrsEnableOtp read the same info later.
				MyInfoStore.myInfo = info.data;
				// The flow continues only if the activity is resumed. Otherwise the info is
				// cached and init runs when the activity resumes.
				if (checkIfResumed()) {
					init();
				} else {
					mInitPending = true;
				}
			} else if (info.st == 65537L) {
				Reactivation.showPrompt(true, EpayRechargeActivity.this, info.err_msg);
			} else {
				mAlerter.alert(info.err_msg, AppProfile.getContext().getString(R.string.compmkey_epay_recharge_activity_determine));
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters the OTP listener set in GetSignTask, even when none was registered.
		OnlyForMkey.getInstance().unregistMkeyCalledListener();
	}

	private void init() {
		EkeyDb.UrsLoginDevInfo info = mEkeyDb.getLoginDeviceInfo();
		String token = mEkeyDb.getLoginToken(mUrs);
		// Both device info and token are needed to skip login; if either is null the login flow
		// runs with the masked account name and its bound state.
		if (info == null || token == null) {
			LoginManager.login(EpayRechargeActivity.this, mUrs, Utils.blurUrs(mUrs), isUrsBound(), mLoginCallback);
			return;
		}
		new GetSignTask(info.devId, token).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * True when mUrs matches any bound account in the cached info, false when no info is cached;
	 * mUrs is non-null after onCreate's check.
	 */
	private boolean isUrsBound() {
		DataStructure.MyInfo myInfo = MyInfoStore.myInfo;
		if (myInfo == null) {
			return false;
		}
		for (BoundUrsInfo ursInfo : myInfo.ursInfos) {
			if (mUrs.equals(ursInfo.urs)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Same scan but also requires type 1, e.g. a matching entry with type 0 gives false unless
	 * another matching entry has type 1.
	 */
	private boolean isUrsEnableOtp() {
		DataStructure.MyInfo myInfo = MyInfoStore.myInfo;
		if (myInfo == null) {
			return false;
		}
		for (BoundUrsInfo ursInfo : myInfo.ursInfos) {
			if (mUrs.equals(ursInfo.urs) && ursInfo.type == 1) {
				return true;
			}
		}
		return false;
	}
}
