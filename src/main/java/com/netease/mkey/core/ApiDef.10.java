package com.netease.mkey.core;

/*
 * Lazily initialised static string accessors for the Params and Rets nested
 * classes. Each getter decrypts its value on first use through
 * Krypto.decryptString and caches it in a static field.
 */
public class ApiDef {
	public static class Params {
		private static String Version;
		private static String VideoNosKey;
		private static String ZipNosKey;

		public static String getVersion() {
			if (Version == null) {
				Version = Krypto
                        .decryptString(
								new byte[][]{},
								new byte[]{},
								new byte[]{});
			}
			return Version;
		}

		public static String getVideoNosKey() {
			if (VideoNosKey == null) {
				VideoNosKey = Krypto
                        .decryptString(
								new byte[][]{},
								new byte[]{},
								new byte[]{});
			}
			return VideoNosKey;
		}

		public static String getZipNosKey() {
			if (ZipNosKey == null) {
				ZipNosKey = Krypto
                        .decryptString(
								new byte[][]{},
								new byte[]{},
								new byte[]{});
			}
			return ZipNosKey;
		}
	}

	public static class Rets {
		private static String AppSn;
		private static String AutoLoginDsUser;
		private static String BindDate;
		private static String BindDays;
		private static String BindParams;
		private static String BindType;
		private static String BioActionInfo;
		private static String BioIsOk;
		private static String BioToken;
		private static String BlurredBoundUrsMobile;
		private static String BlurredMobileNum;
		private static String CDK;
		private static String ChangeMobileNumFinishTime;
		private static String CheckBindMobile;
		private static String Code;
		private static String CoexistToken;
		private static String CommonPoints;
		private static String ConsignmentPoints;
		private static String Data;
		private static String DisableOtp;
		private static String DisplayName;
		private static String DownloadText;
		private static String DownloadUrl;
		private static String EcardOrderUrl;
		private static String EkeySeed;
		private static String EkeySn;
		private static String ErrMsgs;
		private static String ExPointsName;
		private static String ExPointsValue;
		private static String ExclusivePointsList;
		private static String Functions;
		private static String GMFeatureId;
		private static String GMFeatureName;
		private static String GMFeatureTitle;
		private static String GMFeatureToolBar;
		private static String GMFeatureType;
		private static String GMFeatures;
		private static String GMFeaturesTimeout;
		private static String GMWebTimeout;
		private static String GMWebUrl;
		private static String GameLockStatus;
		private static String GameLockStatusInfo;
		private static String Icon;
		private static String Info;
		private static String MibaoType;
		private static String MibaoVersion;
		private static String MobileProducts;
		private static String MobileRelated;
		private static String MsgContent;
		private static String MsgContentType;
		private static String MsgIconUrl;
		private static String MsgIntro;
		private static String MsgList;
		private static String MsgNextPos;
		private static String MsgShareable;
		private static String MsgTag;
		private static String MsgTagIconUrl;
		private static String MsgTagName;
		private static String MsgTags;
		private static String MsgTarget;
		private static String MsgTime;
		private static String MsgTitle;
		private static String MsgType;
		private static String MsgUrl;
		private static String MsgUserKey;
		private static String MsgWarningType;
		private static String NeedDebug;
		private static String NeedUpdate;
		private static String NewAppSn;
		private static String NewEkeySeed;
		private static String NewEkeySn;
		private static String NewMobileNum;
		private static String NewMsgCount;
		private static String ProductId;
		private static String ProductName;
		private static String ProductType;
		private static String Products;
		private static String Protected;
		private static String Related;
		private static String RelatedToMobile;
		private static String Result;
		private static String ResultList;
		private static String SCAccountType;
		private static String SCBaomiMailSet;
		private static String SCExceptionFlag;
		private static String SCIdnumSet;
		private static String SCLastModify;
		private static String SCMobileSet;
		private static String SCPassLevel;
		private static String SCPinmaSet;
		private static String SCQQSet;
		private static String SCQaSet;
		private static String SCTotalMark;
		private static String SMSContent;
		private static String SMSNum;
		private static String Seed;
		private static String ServerTime;
		private static String ServerTimeOffset;
		private static String Signature;
		private static String Token;
		private static String UpdateButtonText;
		private static String UpdateErrMsg;
		private static String UpdateUrl;
		private static String UpdateVersionCode;
		private static String Urs;
		private static String UrsList;
		private static String UrsLoginIp;
		private static String UrsLoginLocation;
		private static String UrsLoginProduct;
		private static String UrsLoginQrCodeTime;
		private static String UrsType;
		private static String VipInfo;
		private static String WalletWebUrl;

		public static String getAppSn() {
			if (AppSn == null) {
				AppSn = Krypto
                        .decryptString(
								new byte[][]{},
								new byte[]{},
								new byte[]{});
			}
			return AppSn;
		}

		public static String getAutoLoginDsUser() {
			if (AutoLoginDsUser == null) {
				AutoLoginDsUser = Krypto
                        .decryptString(
								new byte[][]{},
								new byte[]{},
								new byte[]{});
			}
			return AutoLoginDsUser;
		}

		public static String getBindDate() {
			if (BindDate == null) {
				BindDate = Krypto
                        .decryptString(
								new byte[][]{},
								new byte[]{},
								new byte[]{});
			}
			return BindDate;
		}

		public static String getBindDays() {
			if (BindDays == null) {
				BindDays = Krypto
                        .decryptString(
								new byte[][]{},
								new byte[]{},
								new byte[]{});
			}
			return BindDays;
		}

		public static String getBindParams() {
			if (BindParams == null) {
				BindParams = Krypto
                        .decryptString(
								new byte[][]{},
								new byte[]{},
								new byte[]{});
			}
			return BindParams;
		}

		public static String getBindType() {
			if (BindType == null) {
				BindType = Krypto
                        .decryptString(
								new byte[][]{},
								new byte[]{},
								new byte[]{});
			}
			return BindType;
		}

		public static String getBioActionInfo() {
			if (BioActionInfo == null) {
				BioActionInfo = Krypto
                        .decryptString(
								new byte[][]{},
								new byte[]{},
								new byte[]{});
			}
			return BioActionInfo;
		}

		public static String getBioIsOk() {
			if (BioIsOk == null) {
				BioIsOk = Krypto
                        .decryptString(
								new byte[][]{},
								new byte[]{},
								new byte[]{});
			}
			return BioIsOk;
		}

		public static String getBioToken() {
			if (BioToken == null) {
				BioToken = Krypto
                        .decryptString(
								new byte[][]{},
								new byte[]{},
								new byte[]{});
			}
			return BioToken;
		}

		public static String getBlurredBoundUrsMobile() {
			if (BlurredBoundUrsMobile == null) {
				BlurredBoundUrsMobile = Krypto
                        .decryptString(
								new byte[][]{},
								new byte[]{},
								new byte[]{});
			}
			return BlurredBoundUrsMobile;
		}

		public static String getBlurredMobileNum() {
			if (BlurredMobileNum == null) {
				BlurredMobileNum = Krypto
                        .decryptString(
								new byte[][]{},
								new byte[]{},
								new byte[]{});
			}
			return BlurredMobileNum;
		}

		public static String getCDK() {
			if (CDK == null) {
				CDK = Krypto
                        .decryptString(
								new byte[][]{},
								new byte[]{},
								new byte[]{});
			}
			return CDK;
		}

		public static String getChangeMobileNumFinishTime() {
			if (ChangeMobileNumFinishTime == null) {
				ChangeMobileNumFinishTime = Krypto
                        .decryptString(
								new byte[][]{},
								new byte[]{},
								new byte[]{});
			}
			return ChangeMobileNumFinishTime;
		}

		public static String getCheckBindMobile() {
			if (CheckBindMobile == null) {
				CheckBindMobile = Krypto
                        .decryptString(
								new byte[][]{},
								new byte[]{},
								new byte[]{});
			}
			return CheckBindMobile;
		}

		public static String getCode() {
			if (Code == null) {
				Code = Krypto
                        .decryptString(
								new byte[][]{},
								new byte[]{},
								new byte[]{});
			}
			return Code;
		}

		public static String getCoexistToken() {
			if (CoexistToken == null) {
				CoexistToken = Krypto
                        .decryptString(
								new byte[][]{},
								new byte[]{},
								new byte[]{});
			}
			return CoexistToken;
		}

		public static String getCommonPoints() {
			if (CommonPoints == null) {
				CommonPoints = Krypto
                        .decryptString(
								new byte[][]{},
								new byte[]{},
								new byte[]{});
			}
			return CommonPoints;
		}

		public static String getConsignmentPoints() {
			if (ConsignmentPoints == null) {
				ConsignmentPoints = Krypto
                        .decryptString(
								new byte[][]{},
								new byte[]{},
								new byte[]{});
			}
			return ConsignmentPoints;
		}

		public static String getData() {
			if (Data == null) {
				Data = Krypto
                        .decryptString(
								new byte[][]{},
								new byte[]{},
								new byte[]{});
			}
			return Data;
		}

		public static String getDisableOtp() {
			if (DisableOtp == null) {
				DisableOtp = Krypto
                        .decryptString(
								new byte[][]{},
								new byte[]{},
								new byte[]{});
			}
			return DisableOtp;
		}

		public static String getDisplayName() {
			if (DisplayName == null) {
				DisplayName = Krypto
                        .decryptString(
								new byte[][]{},
								new byte[]{},
								new byte[]{});
			}
			return DisplayName;
		}

		public static String getDownloadText() {
			if (DownloadText == null) {
				DownloadText = Krypto
                        .decryptString(
								new byte[][]{},
								new byte[]{},
								new byte[]{});
			}
			return DownloadText;
		}
	}
}
