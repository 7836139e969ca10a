package com.netease.mkey.core;

import com.netease.mkey.component.Sdks;

/**
 * API endpoint configuration: the debug/release mode switch, the cached endpoint URLs and
 * the accessors that build each URL from the shared prefix.
 */
public class ApiDef {

	public enum ApiMode {
		RELEASE,
		DEBUG,
		PREVIEW
	}

	private static final boolean DEBUG_MODE = Sdks.serviceBaseSdk.buildConfigHelper().isTest();
	private static ApiMode API_MODE = DEBUG_MODE ? ApiMode.DEBUG : ApiMode.RELEASE;
	public static final boolean ENABLE_API_SWITCHER = DEBUG_MODE;

	public static ApiMode getApiMode() {
		return API_MODE;
	}

	private static String prefix = null;
	private static String host = null;
	private static String ServerKey = null;
	private static String ClaimAppSN = null;
	private static String RequestForActivationSMSCode = null;
	private static String RequestForActivationSMSCodeDS = null;
	private static String VerifyCode = null;
	private static String QueryAppState = null;
	private static String QueryRiskReleaseState = null;
	private static String ClaimEkeySN = null;
	private static String Recover = null;
	private static String CheckPasswordAndNotifyOwnerForBinding = null;
	private static String RequestSmsCode4NakedBinding = null;
	private static String Bind2 = null;
	private static String Unbind = null;
	private static String Unbind2otp = null;
	private static String ServerTime = null;
	private static String MyInfo = null;
	private static String MyInfoDs = null;
	private static String KickRoles = null;
	private static String LockUrs = null;
	private static String Feedback = null;
	private static String CheckForClientUpdate = null;
	private static String CheckProactiveForClientUpdate = null;
	private static String RequestSMSCode4PasswordChanging = null;
	private static String ChangePassword = null;
	private static String GetUrsMobile = null;
	private static String SafetyCheck = null;
	private static String GenDsToken = null;
	private static String FetchMessages = null;
	private static String Products = null;
	private static String GMFeatures = null;
	private static String GMFeaturesDs = null;
	private static String GMWebUnreadCount = null;
	private static String GMWebUrl = null;
	private static String GMWebUrlDs = null;
	private static String RequestCallBack = null;
	private static String GetQrCodeLoginInfo = null;
	private static String QrCodeLoginConfirm = null;
	private static String GetQrCodeLoginInfoDat = null;
	private static String QrCodeLoginConfirmDat = null;
	private static String CheckQrcodeCircleUrs = null;
	private static String QrcodeFreqAddress = null;
	private static String SetNpnsPush = null;
	private static String SetNgPush = null;
	private static String RequestSMSCode4MobileNumChanging = null;
	private static String RegisterChangeMobileNum = null;
	private static String CancelChangeMobileNum = null;
	private static String ChangeMobileNum = null;
	private static String GetAppSnSign = null;
	private static String DsUserScale = null;
	private static String VerifyQrCodeLoginMulti = null;
	private static String ConfirmQrCodeLoginMulti = null;
	private static String ReportDebugInfo = null;
	private static String BalanceQuery = null;
	private static String EcardOrder = null;
	private static String EcardOrderByQrCode = null;
	private static String GetEcardProList = null;
	private static String GetEcardTradeList = null;
	private static String GetGiftCdk = null;
	private static String CheckGiftCdk = null;
	private static String GetUserGiftCdk = null;
	private static String GameLockQuery = null;
	private static String GameLockAction = null;
	private static String GameLockSmsCode = null;
	private static String WalletWeb = null;
	private static String Wallet = null;
	private static String EpayOrderSign = null;
	private static String GetOtpBindTime = null;
	private static String GetPigeonToken = null;
	private static String UploadOtp = null;
	private static String CheckOtpClient = null;
	private static String CheckEkeyOtp = null;
	private static String GetBalanceNotify = null;
	private static String SetBalanceNotify = null;
	private static String CheckSeed = null;
	private static String UpdateSeed = null;
	private static String OpenEcardProtection = null;
	private static String CloseEcardProtection = null;
	private static String QueryEcardProtection = null;
	private static String SendSmsForEcardForProtection = null;
	private static String GetMigrateData = null;
	private static String SetMigrateStatus = null;
	private static String SetCoexistData = null;
	private static String GetCoexistData = null;
	private static String SetCoexistStatus = null;
	private static String GetCoexistStatus = null;
	private static String SendSmsAuthCodeForCoexist = null;
	private static String BioDetectToken = null;
	private static String BioDetectCheck = null;
	private static String GetNosToken = null;
	private static String StatsCollector = null;
	private static String ReleaseConfig = null;
	private static String DebugConfig = null;
	private static String PreviewConfig = null;
	private static String GodMkeyQrcodeDebugConfig = null;
	private static String GodMkeyQrcodeReleaseConfig = null;
	private static String GLUpdatePrivacyDebugConfig = null;
	private static String GLUpdatePrivacyReleaseConfig = null;
	private static String GLFaqDebugConfig = null;
	private static String GLFaqReleaseConfig = null;

	public static String getBalanceQuery() {
		String result = BalanceQuery;
		if (result == null || DEBUG_MODE) {
			BalanceQuery = result = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
		}
		return result;
	}

	public static String getBind2() {
		String result = Bind2;
		if (result == null || DEBUG_MODE) {
			Bind2 = result = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
		}
		return result;
	}

	public static String getBioDetectCheck() {
		String result = BioDetectCheck;
		if (result == null || DEBUG_MODE) {
			BioDetectCheck = result = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
		}
		return result;
	}

	public static String getBioDetectToken() {
		String result = BioDetectToken;
		if (result == null || DEBUG_MODE) {
			BioDetectToken = result = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
		}
		return result;
	}

	public static String getCancelChangeMobileNum() {
		String result = CancelChangeMobileNum;
		if (result == null || DEBUG_MODE) {
			CancelChangeMobileNum = result = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
		}
		return result;
	}

	public static String getChangeMobileNum() {
		String result = ChangeMobileNum;
		if (result == null || DEBUG_MODE) {
			ChangeMobileNum = result = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
		}
		return result;
	}

	public static String getChangePassword() {
		String result = ChangePassword;
		if (result == null || DEBUG_MODE) {
			ChangePassword = result = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
		}
		return result;
	}

	public static String getCheckEkeyOtp() {
		String result = CheckEkeyOtp;
		if (result == null || DEBUG_MODE) {
			CheckEkeyOtp = result = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
		}
		return result;
	}

	public static String getCheckForClientUpdate() {
		String result = CheckForClientUpdate;
		if (result == null || DEBUG_MODE) {
			CheckForClientUpdate = result = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
		}
		return result;
	}

	public static String getCheckGiftCdk() {
		String result = CheckGiftCdk;
		if (result == null || DEBUG_MODE) {
			CheckGiftCdk = result = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
		}
		return result;
	}

	public static String getCheckOtpClient() {
		String result = CheckOtpClient;
		if (result == null || DEBUG_MODE) {
			CheckOtpClient = result = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
		}
		return result;
	}

	public static String getCheckPasswordAndNotifyOwnerForBinding() {
		String result = CheckPasswordAndNotifyOwnerForBinding;
		if (result == null || DEBUG_MODE) {
			CheckPasswordAndNotifyOwnerForBinding = result = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
		}
		return result;
	}

	public static String getCheckProactiveForClientUpdate() {
		String result = CheckProactiveForClientUpdate;
		if (result == null || DEBUG_MODE) {
			CheckProactiveForClientUpdate = result = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
		}
		return result;
	}

	public static String getCheckQrcodeCircleUrs() {
		String result = CheckQrcodeCircleUrs;
		if (result == null || DEBUG_MODE) {
			CheckQrcodeCircleUrs = result = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
		}
		return result;
	}

	public static String getCheckSeed() {
		String result = CheckSeed;
		if (result == null || DEBUG_MODE) {
			CheckSeed = result = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
		}
		return result;
	}

	public static String getClaimAppSN() {
		String result = ClaimAppSN;
		if (result == null || DEBUG_MODE) {
			ClaimAppSN = result = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
		}
		return result;
	}

	public static String getClaimEkeySN() {
		String result = ClaimEkeySN;
		if (result == null || DEBUG_MODE) {
			ClaimEkeySN = result = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
		}
		return result;
	}

}
