package com.netease.mkey.core;
import com.netease.gl.mkey.core.EkeyApiException;
import com.netease.gl.mkey.core.Logging;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.mkey.util.Utils;
import com.netease.mkey.util.InternationalPhoneData;
import java.io.Serializable;
import java.security.Key;
import java.util.ArrayList;
import java.util.HashSet;
import org.json.JSONException;
import org.json.JSONObject;

public class EkeyApi {
  
	/**
	 * Carries which extra inputs the server asks for before a bind can go ahead. It is
	 * Serializable, so keep serialVersionUID fixed or previously serialized instances will no
	 * longer load. The params set must be non-null before any of the *Required checks run.
	 */
	public static final class BindSupplement implements Serializable  {
		private static final long serialVersionUID = 4718437644216389753L;
		public HashSet<String> params;
		public String blurredUrsMobileNum;
		
		public boolean passwordRequired() {
			return params.contains(ApiDef.Params.getUrsPassword());
		}
		
		public boolean boundEkeySnRequired() {
			return params.contains(ApiDef.Params.getBoundEkeySn());
		}
		
		public boolean boundEkeyOtpRequired() {
			return params.contains(ApiDef.Params.getBoundEkeyOtp());
		}

		public boolean smsCodeRequired() {
			return params.contains(ApiDef.Params.getBindSMSCode());
		}
		
		/**
		 * True only if every entry in params is one of the four known parameters, and an SMS code
		 * is never required without a blurred mobile number to show. For example, params
		 * {password, smsCode} with a number present gives n = 2 = size, so true. One unknown extra
		 * entry makes n < size, so false.
		 */
		public boolean checkCompatibility() {
			int n = 0;
			if (passwordRequired()) n++;
			if (smsCodeRequired()) n++;
			if (boundEkeySnRequired()) n++;
			if (boundEkeyOtpRequired()) n++;
			return n == params.size() && 
				(!(smsCodeRequired() && blurredUrsMobileNum == null));
		}
	}

	/**
	 * Result of a bind attempt. The failure variants mark which follow-up the caller must handle,
	 * and each returns this so it can be chained.
	 */
	public static final class BindInfo2 extends StInfo<String> {
		public boolean paramsRequired = false;
		public boolean mobileRegisterRequired = false;		
		public BindSupplement bindSupplement;
		
		public long code;
		
		@Override
		public BindInfo2 failure(String errorMsg) {
			super.failure(errorMsg);
			return this;
		}
		
		/**
		 * Stores the error code before recording the message; the message-only failure leaves code
		 * unchanged.
		 */
		public BindInfo2 failureCode(long errorCode, String errorMsg) {
			code = errorCode;
			return failure(errorMsg);
		}
		
		/**
		 * Marks that the mobile number has to be registered first; paramsRequired stays false.
		 */
		public BindInfo2 failure409(String errorMsg) {
			mobileRegisterRequired = true;	
			return failure(errorMsg);
		}
		
		/**
		 * Marks that more bind inputs are needed and which ones, through supplement.
		 */
		public BindInfo2 failure404(BindSupplement supplement,
				String errorMsg) {
			paramsRequired = true;	
			bindSupplement = supplement;
			super.failure(errorMsg);
			return this;
		}

		@Override
		public BindInfo2 success(String info) {
			super.success(info);
			return this;
		}
	}
	
	public static class MsgInfo {
		public ArrayList<DataStructure.Msg> msgList;
		public ArrayList<DataStructure.MsgTag> tags;
		public String nextMsgPos;
	}
	
	public static final class GMWebUrlDesc {
		public String url;
		public long timeout;
	}
	
	public static final class GMWebCode {
		public static final int INFO = 65536;
		public static final int NOT_BOUND = 2;
		public static final int TOKEN_BAD = 3;
	}
	
	public static final class QrCodeLoginInfoErrorCodes {
		public static final int ERROR_OTHER = -1;
		public static final int TOKEN_EXPIRED = 1;
		public static final int QRCODE_EXPIRED = 2;
		public static final int OTP_INVALID = 3;
	}
	
	public static final class QrCodeLoginErrorCodes {
		public static final int ERROR_OTHER = -1;
		public static final int TOKEN_EXPIRED = 1;
		public static final int QRCODE_EXPIRED = 2;
	}
	
	public static final class QrCodeLoginInfo implements Serializable {
		private static final long serialVersionUID = -6697808891669066588L;
		public long qrcodeTimestamp;
		public String product;
		public String ip;
		public String location;
		
	}
	
	public static final class GMFeatureType {
		public static final int WEB = 1;
		public static final int NATIVE = 2;
	}
	
	public static class GMFeaturesDesc {
		public ArrayList<DataStructure.GameAssistFeature> features;
		public long timeout;
	}
	
	static public class GameLockStatus {
		static final public int STATUS_LOCKED = 1;
		static final public int STATUS_UNLOCKED = 0;
		static final public int STATUS_DISABLED = 2;
		
		public boolean related;
		public int status;
		public String statusInfo;
	}
	
	static public class MigrateEntrance {
		static final public String SCAN_SUCCESS = "(scan success) confirm update";
		static final public String LINK_JUMP = "(link jump) confirm update";
		static final public String GL_REQUEST = "(ds awake) confirm update";
		static final public String HOME_PAGE_BUTTON = "(homepage button) confirm update";
		static final public String HOME_PAGE_BANNER = "(homepage banner) confirm update";
	}
	
	static public class UsageType {
		static final public String RECHARGE_ACCOUNT_AUTHENTICATED = "RECHARGE_ACCOUNT_AUTHENTICATED";
		static final public String ACTIVATE_OVERSEA = "ACTIVATE_OVERSEA";
	}
	
	/**
	 * Non-static inner class, so it can only be created through an EkeyApi instance.
	 */
	public class ClientUpdateInfo {
		public long code;
		public String info;
		public String updateUrl;
		public String downloadUrl;
		public String updateButtonText;
		public String downloadButtonText;
		public Long serverTimeOffset;
		public int versionCode;
	}
	
	public static class ServerKey{
		public Key key;
		public String der_file_content;	

		/**
		 * Private constructor: only code inside EkeyApi can create a ServerKey.
		 */
		private ServerKey() {}
	}
	
	public static class ClaimedAppInfo {
		public String appSn;
		public String smsNum;
		public String smsContent;
	}
	
	public static class VCodeRequestedInfo {
		public String appSn;
		public String info;
	}
	
	public static class QueriedAppState {
		static public class Codes {
			public static final long DATA_FORMAT_ERROR = -1;
			public static final long NO_EKEY = 0;
			public static final long EKEY_NOT_BOUND = 1;
			public static final long EKEY_BOUND = 2;
			public static final long SMS_NOT_RECEIVED = 3;
			
		}
		
		public long code;
		public String info;
	}
	
	public static class QueriedRiskReleaseState {
		static public class Codes {
			public static final long DATA_FORMAT_ERROR = -1;
			public static final long SUCCESS = 0;
			public static final long SMS_NOT_RECEIVED = 1;
		}
		
		public long state;
		public String info;
	}
	
	public static final class BindTimeInfo {
		public int bindDays;
		public String bindDate;
	}
	
	public static class CheckSeedInfo {
		public boolean needUpdate;
		public long serverTime;
	}
	
	public static class ClaimedEkeyInfo {
		public String ekeySn;
		public String ekeySeed;
		public long serverTime;
	}
	
	public static class ChangeMobileErrorCode {
		public static final int MOBILE_NUM_INVALID = 720;
		public static final int CT_CODE_ERROR = 722;
		public static final int MOBILE_NUM_USED = 723;
	}
	
	public static class CodeVerifiedState {
		/**
		 * urs尚未开启手机keys
		 */
		public static final long NO_EKEY = 0;
		/**
		 * ekeySn与手机号未绑定
		 */
		public static final long NOT_BOUND = 1;
		/**
		 * ekeySn与手机号已绑定
		 */
		public static final long BOUND = 2;
	}
	
	/**
	 * 服务器时间快慢
	 */
	private long mServerTimeOffset;

	/**
	 * Transport errors from _call become a failure with code 65536, the same value as
	 * GMWebCode.INFO. A malformed response is rethrown as EkeyApiException instead of being
	 * returned.
	 */
	public StInfo<String> setCoexistData(String ekeySn,
			String coexistData, String otp) throws EkeyApiException {
	
		ArrayList<DataStructure.NameValuePair> params = new ArrayList<DataStructure.NameValuePair>();
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), ekeySn));
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getCoexistData(), coexistData));
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getSmsCode(), otp));
		
		StInfo<String> st = new StInfo<String>();
		try {
			JSONObject jobj = _call(ApiDef.getSetCoexistData(), params);
			long code = jobj.getLong(ApiDef.Rets.getCode());
			if (code == 0) {
				// On success the payload is the coexist token field, not the info field.
				String token = jobj.getString(ApiDef.Rets.getCoexistToken());
				st.success(token);
				return st;
			}
			return st.failure(code, jobj.getString(ApiDef.Rets.getInfo()));
		} catch (EkeyApiException e) {
			Logging.logStackTrace(e);
			return st.failure(65536L, e.getErrorMsg());
		} catch (JSONException e) {
			Logging.logStackTrace(e);
			throw new EkeyApiException("数据解析失败，请稍后再试！");
		}
	}
	
	public StInfo<String> setCoexistStatus(String ekeySn,
			int coexistStatus) throws EkeyApiException {
	
		ArrayList<DataStructure.NameValuePair> params = new ArrayList<DataStructure.NameValuePair>();
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), ekeySn));
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getStatus(), coexistStatus + ""));
		
		StInfo<String> st = new StInfo<String>();
		try {
			JSONObject jobj = _call(ApiDef.getSetCoexistStatus(), params);
			long code = jobj.getLong(ApiDef.Rets.getCode());
			if (code == 0) {
				// On success the payload is the info field.
				String token = jobj.getString(ApiDef.Rets.getInfo());
				st.success(token);
				return st;
			}
			return st.failure(code, jobj.getString(ApiDef.Rets.getInfo()));
		} catch (EkeyApiException e) {
			Logging.logStackTrace(e);
			return st.failure(65536L, e.getErrorMsg());
		} catch (JSONException e) {
			Logging.logStackTrace(e);
			throw new EkeyApiException("数据解析失败，请稍后再试！");
		}
	}
	
	public StInfo<String> setMigrateStatus(String ekeySn, 
			String usageType) throws EkeyApiException {

		ArrayList<DataStructure.NameValuePair> params = new ArrayList<DataStructure.NameValuePair>();
		// Null arguments are left out of the request rather than sent empty.
		addNameValueIfNotNull(params, ApiDef.Params.getAppSn(), ekeySn);
		// usageType is sent under the game parameter name.
		addNameValueIfNotNull(params, ApiDef.Params.getGame(), usageType);
		// Version is always "2" for this call.
		addNameValueIfNotNull(params, ApiDef.Params.getVersion(), "2");
		
		StInfo<String> st = new StInfo<String>();
		try {
			JSONObject jobj = _call(ApiDef.getSetMigrateStatus(), params);
			long code = jobj.getLong(ApiDef.Rets.getCode());
			if (code == 0) {
				String info = jobj.getString(ApiDef.Rets.getInfo());
				st.success(info);
				return st;
			}
			return st.failure(code, jobj.getString(ApiDef.Rets.getInfo()));
		} catch (EkeyApiException e) {
			Logging.logStackTrace(e);
			return st.failure(65536L, e.getErrorMsg());
		} catch (JSONException e) {
			Logging.logStackTrace(e);
			throw new EkeyApiException("数据解析失败，请稍后再试！");
		}
	}
	
	public StInfo<String> setNgPush(String appSn, String cliVersion, 
			String deviceToken, String ngDeviceId) throws EkeyApiException {
		// _call sits outside the try block, so its EkeyApiException reaches the caller. Only JSON
		// parse errors become a failure result, and that failure carries no code.
		final String apiName = ApiDef.getSetNgPush();
		
		ArrayList<DataStructure.NameValuePair> params = new ArrayList<DataStructure.NameValuePair>();
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appSn));
		// Client type is fixed to "2".
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getCliType(), "2"));
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getCliVersion(), cliVersion));
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getNgPushDeviceId(), deviceToken));
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getDsDeviceId(), ngDeviceId));
		
		JSONObject jobj = _call(apiName, params);
		try {
			long code = jobj.getLong(ApiDef.Rets.getCode());
			// info is read before code is checked, so a response without info fails to parse even
			// when code is 0.
			String info = jobj.getString(ApiDef.Rets.getInfo());
			if (code == 0) {
				return new StInfo<String>().success(info);
			} 
			return new StInfo<String>().failure(code, info);
		} catch (JSONException e) {
			Logging.logStackTrace(e);
			return new StInfo<String>().failure("数据解析失败，请稍后再试！");
		}
		
	}
	
	public StInfo<String> setNpnsPush(String appSN, String deviceToken, boolean enablePush)
			throws EkeyApiException {
		final String apiName = ApiDef.getSetNpnsPush();
		
		ArrayList<DataStructure.NameValuePair> params = new ArrayList<DataStructure.NameValuePair>();
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appSN));
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getDeviceToken(), deviceToken));
		// The server expects the flag as "1" or "0".
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getEnable(), enablePush?"1":"0"));
		
		JSONObject jobj = _call(apiName, params);
		try {
			long code = jobj.getLong(ApiDef.Rets.getCode());
			String info = jobj.getString(ApiDef.Rets.getInfo());
			if (code == 0) {
				return new StInfo<String>().success(info);
			} 
			return new StInfo<String>().failure(code, info);
		} catch (JSONException e) {
			Logging.logStackTrace(e);
			return new StInfo<String>().failure("数据解析失败，请稍后再试！");
		}
	}

	/**
	 * Only this setter writes the offset.
	 */
	public void setServerTimeOffset(long serverTimeOffset) {
		this.mServerTimeOffset = serverTimeOffset;
	}
	
	public StInfo<String> unbind(String ekeySn, String urs, String ursPassword,
			String dynamicPassword) throws EkeyApiException {
		final String apiName = ApiDef.getUnbind();
		
		ArrayList<DataStructure.NameValuePair> params = new DataStructure.NameValueListBuilder()
				.add(ApiDef.Params.getAppSn(), ekeySn)
				.add(ApiDef.Params.getUrs(), urs)
				.add(ApiDef.Params.getUrsPassword(), ursPassword)
				.add(ApiDef.Params.getEkeyOtp(), dynamicPassword)
				.build();
		
		// reportOtpVerify runs before the request, so it happens even if the unbind call then
		// fails.
		reportOtpVerify();
		return fetchStInfo(apiName, params);
	}
	
	public StInfo<String> unbind2Opt(String ekeySn, String urs,
			String dynamicPassword) throws EkeyApiException {
		final String apiName = ApiDef.getUnbind2otp();
		
		ArrayList<DataStructure.NameValuePair> params = new DataStructure.NameValueListBuilder()
				.add(ApiDef.Params.getAppSn(), ekeySn)
				.add(ApiDef.Params.getUrs(), urs)
				.add(ApiDef.Params.getEkeyOtp(), dynamicPassword)
				.build();
		reportOtpVerify();
		return fetchStInfo(apiName, params);
	}
	
	/**
	 * Transport errors become code 65536, parse errors a code-less failure; nothing is thrown.
	 * Only ekeySn and ekeySeed are filled in on success.
	 */
	public StInfo<ClaimedEkeyInfo> updateEkeySeed(String appSn, String ekeySn, String otp, String arg) {
		final String apiName = ApiDef.getUpdateSeed();
		
		ArrayList<DataStructure.NameValuePair> params = new ArrayList<DataStructure.NameValuePair>();
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appSn));
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getEkeySn(), ekeySn));
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getEkeyOtp(), otp));
		// arg is sent under the timestamp parameter.
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getTimestamp(), arg));
		
		StInfo<ClaimedEkeyInfo> st = new StInfo<ClaimedEkeyInfo>();
		try {
			// Called before _call, so it runs even when the request fails.
			reportOtpVerify();
			JSONObject jobj = _call(apiName, params);
			long code = jobj.getLong(ApiDef.Rets.getCode());
			if (code == 0) {
				ClaimedEkeyInfo info = new ClaimedEkeyInfo();
				info.ekeySn = jobj.getString(ApiDef.Rets.getEkeySn());
				info.ekeySeed = jobj.getString(ApiDef.Rets.getSeed());
				st.success(info);
				return st;
			}
			return st.failure(code, jobj.getString(ApiDef.Rets.getInfo()));
		} catch (EkeyApiException e) {
			Logging.logStackTrace(e);
			return st.failure(65536L, e.getErrorMsg());
		} catch (JSONException e) {
			Logging.logStackTrace(e);
			return st.failure("数据解析失败，请稍后再试！");
		}
	}
	
	public StInfo<String> uploadOtp(String appSn, String ursId,
			String uuid, String productId, String opt, String dynamicPassword,
			long timestamp, String apkInfo) {
		final String apiName = ApiDef.getUploadOtp();
		
		ArrayList<DataStructure.NameValuePair> params = new ArrayList<DataStructure.NameValuePair>();
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appSn));
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrs(), ursId));
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getLoginAuthUuid(), uuid));
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getProductId(), productId));
		// opt is sent under the login auth sign parameter.
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getLoginAuthSign(), opt));
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getEkeyOtp(), dynamicPassword));
		// Sent as a decimal string of the long value.
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getOtpGenTime(), String.valueOf(timestamp)));
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getApkSign(), apkInfo));
		
		StInfo<String> st = new StInfo<String>();
		try {
			reportOtpVerify();
			JSONObject jobj = _call(apiName, params);
			long code = jobj.getLong(ApiDef.Rets.getCode());
			if (code == 0) {
				// Success carries an empty string; the server response body is not used.
				return st.success("");
			}
			return st.failure(code, jobj.getString(ApiDef.Rets.getInfo()));
		} catch (EkeyApiException e) {
			Logging.logStackTrace(e);
			return st.failure(65536L, e.getErrorMsg());
		} catch (JSONException e) {
			Logging.logStackTrace(e);
			return st.failure("数据解析失败，请稍后再试！");
		}
	}

	/**
	 * Maps the server code to a CodeVerifiedState value. Codes 0, 1 and 2 map to the constants of
	 * the same value; any other code throws with the server's info text. verifyType must be
	 * non-null.
	 */
	public long verifyCode(String ekeySn, String verifyCode, String verifyType, String phoneNum) throws EkeyApiException {
		
		ArrayList<DataStructure.NameValuePair> params = new ArrayList<DataStructure.NameValuePair>();
		
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), ekeySn));
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getVCode(), verifyCode));
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getMobileNum(), phoneNum));
		
		// The country code is sent only for numbers outside the CHINA entry.
		if (!verifyType.equals(InternationalPhoneData.CHINA.code)) {
			if (verifyType.startsWith("+")){
				// replace removes every "+" in the string, not just the leading one. For example,
				// "+852" becomes "852".
				verifyType = verifyType.replace("+","");
			}
			params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getCountryCode(), verifyType));
		}
		
		JSONObject jobj = _call(ApiDef.getVerifyCode(), params);
		try {
			long code = jobj.getLong(ApiDef.Rets.getCode());
			if (code == 0) {
				return CodeVerifiedState.NO_EKEY;
			} else if (code == 1) {
				return CodeVerifiedState.NOT_BOUND;
			} else if (code == 2) {
				return CodeVerifiedState.BOUND;
			}
			// Unknown codes are reported through the exception, not returned.
			throw new EkeyApiException(jobj.getString(ApiDef.Rets.getInfo()));
		} catch (JSONException e) {
			Logging.logStackTrace(e);
			throw new EkeyApiException("数据解析失败，请稍后再试！");
		}
	}

	/**
	 * Transport errors become code 65536, parse errors a code-less failure; nothing is thrown.
	 */
	public StInfo<DataStructure.EpaySdkWalletResult> wallet(String appSn, String urs, String ursLoginDeviceId, String ursLoginToken) {
		final String apiName = ApiDef.getWallet();
		
		ArrayList<DataStructure.NameValuePair> params = new ArrayList<DataStructure.NameValuePair>();
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appSn));
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrs(), urs));
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrsLoginDeviceId(), ursLoginDeviceId));
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrsLoginToken(), ursLoginToken));
		
		StInfo<DataStructure.EpaySdkWalletResult> st = new StInfo<DataStructure.EpaySdkWalletResult>();
		try {
			JSONObject jobj = _call(apiName, params);
			long code = jobj.getLong(ApiDef.Rets.getCode());
			if (code == 0) {
				// The whole response object, including code and info, is deserialized into the
				// result type.
				DataStructure.EpaySdkWalletResult info = Utils.jsonLoads(jobj.toString(), DataStructure.EpaySdkWalletResult.class);
				// getCompat may replace the parsed object, so its return value is what gets
				// stored.
				if (info != null)
					info = info.getCompat();
			
				// A null result, from either jsonLoads or getCompat, is reported as a parse
				// failure even though the server code was 0.
				if (info == null)
					st.failure("数据解析失败，请稍后再试！");
				else 
					st.success(info);
				
				return st;
			}
			return st.failure(code, jobj.getString(ApiDef.Rets.getInfo()));
		} catch (EkeyApiException e) {
			Logging.logStackTrace(e);
			return st.failure(65536L, e.getErrorMsg());
		} catch (JSONException e) {
			Logging.logStackTrace(e);
			return st.failure("数据解析失败，请稍后再试！");
		}
	}
	
}
