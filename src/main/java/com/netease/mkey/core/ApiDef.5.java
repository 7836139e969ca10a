package com.netease.mkey.core;

/**
 * API endpoint definitions. Endpoint URLs are decrypted on first use and
 * cached; in debug mode they are rebuilt on every call.
 */
public class ApiDef {
	private static final boolean DEBUG_MODE;
	private static ApiMode API_MODE;

	public static String getReportDebugInfo() {
		if(ReportDebugInfo == null || DEBUG_MODE) {
			ReportDebugInfo = getPrefix() + Krypto.decryptString(new byte[][]{},
					new byte[]{},
					new byte[]{});
		}
		return ReportDebugInfo;
	}

	private static String ReportDebugInfo;

	// The stats collector URL is absolute, so no prefix is added
	public static String getStatsCollector() {
		if(StatsCollector == null || DEBUG_MODE) {
			StatsCollector = Krypto.decryptString(new byte[][]{},
					new byte[]{},
					new byte[]{});
		}
		return StatsCollector;
	}

	private static String StatsCollector;

	public static String getSetCoexistStatus() {
		if(SetCoexistStatus == null || DEBUG_MODE) {
			SetCoexistStatus = getPrefix() + Krypto.decryptString(new byte[][]{},
					new byte[]{},
					new byte[]{});
		}
		return SetCoexistStatus;
	}

	private static String SetCoexistStatus;

	public static String getSendSmsAuthCodeForCoexist() {
		if(SendSmsAuthCodeForCoexist == null || DEBUG_MODE) {
			SendSmsAuthCodeForCoexist = getPrefix() + Krypto.decryptString(new byte[][]{},
					new byte[]{},
					new byte[]{});
		}
		return SendSmsAuthCodeForCoexist;
	}

	private static String SendSmsAuthCodeForCoexist;

	public static String getRequestCallBack() {
		if(RequestCallBack == null || DEBUG_MODE) {
			RequestCallBack = getPrefix() + Krypto.decryptString(new byte[][]{},
					new byte[]{},
					new byte[]{});
		}
		return RequestCallBack;
	}

	private static String RequestCallBack;

	public static String getSetCoexistData() {
		if(SetCoexistData == null || DEBUG_MODE) {
			SetCoexistData = getPrefix() + Krypto.decryptString(new byte[][]{},
					new byte[]{},
					new byte[]{});
		}
		return SetCoexistData;
	}

	private static String SetCoexistData;

	public static String getSetMigrateStatus() {
		if(SetMigrateStatus == null || DEBUG_MODE) {
			SetMigrateStatus = getPrefix() + Krypto.decryptString(new byte[][]{},
					new byte[]{},
					new byte[]{});
		}
		return SetMigrateStatus;
	}

	private static String SetMigrateStatus;

	public static String getRequestForActivationSMSCode() {
		if(RequestForActivationSMSCode == null || DEBUG_MODE) {
			RequestForActivationSMSCode = getPrefix() + Krypto.decryptString(new byte[][]{},
					new byte[]{},
					new byte[]{});
		}
		return RequestForActivationSMSCode;
	}

	private static String RequestForActivationSMSCode;

	public static String getSendSmsForEcardForProtection() {
		if(SendSmsForEcardForProtection == null || DEBUG_MODE) {
			SendSmsForEcardForProtection = getPrefix() + Krypto.decryptString(new byte[][]{},
					new byte[]{},
					new byte[]{});
		}
		return SendSmsForEcardForProtection;
	}

	private static String SendSmsForEcardForProtection;

	public static String getUpdateSeed() {
		if(UpdateSeed == null || DEBUG_MODE) {
			UpdateSeed = getPrefix() + Krypto.decryptString(new byte[][]{},
					new byte[]{},
					new byte[]{});
		}
		return UpdateSeed;
	}

	private static String UpdateSeed;

	public static String getUploadOtp() {
		if(UploadOtp == null || DEBUG_MODE) {
			UploadOtp = getPrefix() + Krypto.decryptString(new byte[][]{},
					new byte[]{},
					new byte[]{});
		}
		return UploadOtp;
	}

	private static String UploadOtp;

	public static String getRequestForActivationSMSCodeDS() {
		if(RequestForActivationSMSCodeDS == null || DEBUG_MODE) {
			RequestForActivationSMSCodeDS = getPrefix() + Krypto.decryptString(new byte[][]{},
					new byte[]{},
					new byte[]{});
		}
		return RequestForActivationSMSCodeDS;
	}

	private static String RequestForActivationSMSCodeDS;

	public static String getServerKey() {
		if(ServerKey == null || DEBUG_MODE) {
			ServerKey = getPrefix() + Krypto.decryptString(new byte[][]{},
					new byte[]{},
					new byte[]{});
		}
		return ServerKey;
	}

	private static String ServerKey;

	public static String getUnbind() {
		if(Unbind == null || DEBUG_MODE) {
			Unbind = getPrefix() + Krypto.decryptString(new byte[][]{},
					new byte[]{},
					new byte[]{});
		}
		return Unbind;
	}

	private static String Unbind;

	public static String getUnbind2otp() {
		if(Unbind2otp == null || DEBUG_MODE) {
			Unbind2otp = getPrefix() + Krypto.decryptString(new byte[][]{},
					new byte[]{},
					new byte[]{});
		}
		return Unbind2otp;
	}

	private static String Unbind2otp;

	public static String getServerTime() {
		if(ServerTime == null || DEBUG_MODE) {
			ServerTime = getPrefix() + Krypto.decryptString(new byte[][]{},
					new byte[]{},
					new byte[]{});
		}
		return ServerTime;
	}

	private static String ServerTime;

	public static String getRequestSMSCode4PasswordChanging() {
		if(RequestSMSCode4PasswordChanging == null || DEBUG_MODE) {
			RequestSMSCode4PasswordChanging = getPrefix() + Krypto.decryptString(new byte[][]{},
					new byte[]{},
					new byte[]{});
		}
		return RequestSMSCode4PasswordChanging;
	}

	private static String RequestSMSCode4PasswordChanging;

	public static String getRequestSMSCode4MobileNumChanging() {
		if(RequestSMSCode4MobileNumChanging == null || DEBUG_MODE) {
			RequestSMSCode4MobileNumChanging = getPrefix() + Krypto.decryptString(new byte[][]{},
					new byte[]{},
					new byte[]{});
		}
		return RequestSMSCode4MobileNumChanging;
	}

	private static String RequestSMSCode4MobileNumChanging;

	public static String getRequestSmsCode4NakedBinding() {
		if(RequestSmsCode4NakedBinding == null || DEBUG_MODE) {
			RequestSmsCode4NakedBinding = getPrefix() + Krypto.decryptString(new byte[][]{},
					new byte[]{},
					new byte[]{});
		}
		return RequestSmsCode4NakedBinding;
	}

	private static String RequestSmsCode4NakedBinding;

	public static String getSafetyCheck() {
		if(SafetyCheck == null || DEBUG_MODE) {
			SafetyCheck = getPrefix() + Krypto.decryptString(new byte[][]{},
					new byte[]{},
					new byte[]{});
		}
		return SafetyCheck;
	}

	private static String SafetyCheck;

	public static String getSetNpnsPush() {
		if(SetNpnsPush == null || DEBUG_MODE) {
			SetNpnsPush = getPrefix() + Krypto.decryptString(new byte[][]{},
					new byte[]{},
					new byte[]{});
		}
		return SetNpnsPush;
	}

	private static String SetNpnsPush;

	public static String getSetNgPush() {
		if(SetNgPush == null || DEBUG_MODE) {
			SetNgPush = getPrefix() + Krypto.decryptString(new byte[][]{},
					new byte[]{},
					new byte[]{});
		}
		return SetNgPush;
	}

	private static String SetNgPush;

	public static String getSetBalanceNotify() {
		if(SetBalanceNotify == null || DEBUG_MODE) {
			SetBalanceNotify = getPrefix() + Krypto.decryptString(new byte[][]{},
					new byte[]{},
					new byte[]{});
		}
		return SetBalanceNotify;
	}

	private static String SetBalanceNotify;

	// Release builds always use the release config; debug builds follow API_MODE
	public static String getUpdatePrivacyConfig() {
		if(!DEBUG_MODE) {
			return getGLUpdatePrivacyReleaseConfig();
		}
		switch(API_MODE) {
			case DEBUG:
				return getGLUpdatePrivacyDebugConfig();
			case RELEASE:
				return getGLUpdatePrivacyReleaseConfig();
			default:
				return getGLUpdatePrivacyDebugConfig();
		}
	}
}
