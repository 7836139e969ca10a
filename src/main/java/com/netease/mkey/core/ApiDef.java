/*
 * Supplies the URL strings, config values, request parameter names and response field names the
 * client uses. Each value comes from a Krypto.decryptString call and is kept in a static field
 * after it is built. Endpoint URLs are getPrefix() plus a per-endpoint tail; getPrefix joins
 * getHost() with a path part, and both choose their pieces from the build flag DEBUG_MODE and the
 * switchable API_MODE. In test builds every endpoint URL getter and config-variant getter rebuilds
 * its value on each call, so a prefix rebuilt by setApiMode through resetPrefix reaches URLs built
 * afterwards; in other builds each value is built once. The nested classes hold mode-independent
 * names that are cached on first use only.
 */
package com.netease.mkey.core;

import com.netease.mkey.component.Sdks;

/**
 * API endpoint configuration: the debug/release mode switch, the cached endpoint URLs and
 * the accessors that build each URL from the shared prefix.
 */
public class ApiDef {

	/**
	 * Server targets used only in test builds: every mode-dependent choice in this class checks
	 * DEBUG_MODE first and falls back to release values when it is false.
	 */
	public enum ApiMode {
		RELEASE,
		DEBUG,
		/**
		 * PREVIEW shares the DEBUG path part in getPrefix but has its own host pair in getHost and
		 * its own value in getConfig; the FAQ, privacy and QR code selectors give it the debug
		 * variant.
		 */
		PREVIEW
	}

	/**
	 * Read once, when ApiDef is initialised, from the isTest result of the build config helper
	 * reached through Sdks.serviceBaseSdk. That object must be usable before any ApiDef member is
	 * touched: an exception here fails class initialisation with ExceptionInInitializerError, and
	 * later uses of ApiDef then fail with NoClassDefFoundError.
	 */
	private static final boolean DEBUG_MODE = Sdks.serviceBaseSdk.buildConfigHelper().isTest();
	/**
	 * Not final, because setApiMode replaces it at runtime. Test builds start in DEBUG and other
	 * builds in RELEASE; in other builds the selectors ignore it anyway, since each tests
	 * DEBUG_MODE before reading it.
	 */
	private static ApiMode API_MODE = DEBUG_MODE ? ApiMode.DEBUG : ApiMode.RELEASE;
	/**
	 * Public copy of DEBUG_MODE for code outside this class; nothing in this class reads it.
	 */
	public static final boolean ENABLE_API_SWITCHER = DEBUG_MODE;

	/**
	 * Returns the raw stored mode, even in a non-test build where setApiMode may have stored a
	 * mode that no selector acts on; isDebugMode combines it with DEBUG_MODE.
	 */
	public static ApiMode getApiMode() {
		return API_MODE;
	}

	/**
	 * Cached result of getPrefix: host followed by a path part. Built on the first getPrefix call
	 * while null and cleared only by resetPrefix, which acts only in test builds; every prefixed
	 * endpoint getter reads it through getPrefix, never directly.
	 */
	private static String prefix = null;
	/**
	 * Cached result of getHost. No method shown sets it back to null, so it keeps the head and
	 * tail chosen for the API_MODE that was active on the first getHost call.
	 */
	private static String host = null;
	/**
	 * Endpoint URL caches start here. In a non-test build each field is written once by its
	 * getter; in a test build the getter overwrites it on every call, so the field only records
	 * the URL built by the last call.
	 */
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
	/**
	 * The config fields from here down hold values without the prefix; getConfig,
	 * getGodMkeyQrcodeConfig, getMkeyFaqConfig and getUpdatePrivacyConfig choose among them.
	 */
	private static String ReleaseConfig = null;
	private static String DebugConfig = null;
	private static String PreviewConfig = null;
	private static String GodMkeyQrcodeDebugConfig = null;
	private static String GodMkeyQrcodeReleaseConfig = null;
	private static String GLUpdatePrivacyDebugConfig = null;
	private static String GLUpdatePrivacyReleaseConfig = null;
	private static String GLFaqDebugConfig = null;
	private static String GLFaqReleaseConfig = null;

	/**
	 * Pattern shared by the endpoint getters: copy the cache into result, rebuild when it is null
	 * or when DEBUG_MODE is true, store and return. Trace: release build, first call builds
	 * getPrefix() plus the tail and stores it; a second call finds the field set and DEBUG_MODE
	 * false and returns the same String object. In a test build both calls build a new String from
	 * the prefix current at that moment.
	 */
	public static String getBalanceQuery() {
		String result = BalanceQuery;
		// The DEBUG_MODE term forces a rebuild so that the URL follows a prefix reset by
		// setApiMode; without it a test build would keep the URL of whatever mode was active at
		// the first call.
		if (result == null || DEBUG_MODE) {
			// The chained assignment stores the new URL in the field and in the local at once, and
			// the local is what is returned. getPrefix is the left operand and runs first, so the
			// first endpoint call of the run also builds prefix and host.
			BalanceQuery = result = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
		}
		return result;
	}

	/**
	 * Same rebuild rule as getBalanceQuery; the result is getPrefix() followed by this endpoint's
	 * own tail, so it changes host and path part together with every other prefixed URL.
	 */
	public static String getBind2() {
		String result = Bind2;
		if (result == null || DEBUG_MODE) {
			Bind2 = result = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
		}
		return result;
	}

	/**
	 * Prefixed endpoint built like getBalanceQuery. It shares the prefix with getBioDetectToken,
	 * so at any moment the two URLs differ only in their tails.
	 */
	public static String getBioDetectCheck() {
		String result = BioDetectCheck;
		if (result == null || DEBUG_MODE) {
			BioDetectCheck = result = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
		}
		return result;
	}

	/**
	 * In a test build two calls to this getter can return different URLs when setApiMode ran
	 * between them, because each call reads getPrefix() afresh; in a non-test build the first
	 * result is returned for the rest of the run.
	 */
	public static String getBioDetectToken() {
		String result = BioDetectToken;
		if (result == null || DEBUG_MODE) {
			BioDetectToken = result = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
		}
		return result;
	}

	/**
	 * Prefixed URL, rebuilt per call in test builds. It shares its prefix with the other
	 * mobile-number endpoints (register, request SMS code, change), so a mode switch moves all of
	 * them together.
	 */
	public static String getCancelChangeMobileNum() {
		String result = CancelChangeMobileNum;
		if (result == null || DEBUG_MODE) {
			CancelChangeMobileNum = result = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
		}
		return result;
	}

	/**
	 * Same cache rule as the other result-local getters: the field is read once into result, and
	 * the stored and returned value is the one built in this call whenever a rebuild happens.
	 */
	public static String getChangeMobileNum() {
		String result = ChangeMobileNum;
		if (result == null || DEBUG_MODE) {
			ChangeMobileNum = result = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
		}
		return result;
	}

	/**
	 * Built as getPrefix() plus tail; a non-test build computes it only on the first call, so the
	 * tail decryption cost is paid once per run there.
	 */
	public static String getChangePassword() {
		String result = ChangePassword;
		if (result == null || DEBUG_MODE) {
			ChangePassword = result = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
		}
		return result;
	}

	/**
	 * Prefixed endpoint; like every getter of this form it never returns a value without the
	 * prefix, because the rebuild always concatenates getPrefix() first.
	 */
	public static String getCheckEkeyOtp() {
		String result = CheckEkeyOtp;
		if (result == null || DEBUG_MODE) {
			CheckEkeyOtp = result = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
		}
		return result;
	}

	/**
	 * Prefixed URL with the standard rebuild rule; getCheckProactiveForClientUpdate below builds a
	 * separate URL with the same prefix and its own tail.
	 */
	public static String getCheckForClientUpdate() {
		String result = CheckForClientUpdate;
		if (result == null || DEBUG_MODE) {
			CheckForClientUpdate = result = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
		}
		return result;
	}

	/**
	 * Same rule as getBalanceQuery. Trace: test build in DEBUG, call returns debug prefix plus
	 * tail; after setApiMode(RELEASE) the next call returns the rebuilt release path part on the
	 * cached host plus the same tail.
	 */
	public static String getCheckGiftCdk() {
		String result = CheckGiftCdk;
		if (result == null || DEBUG_MODE) {
			CheckGiftCdk = result = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
		}
		return result;
	}

	/**
	 * Prefixed endpoint; the null-or-DEBUG_MODE test means a non-test build decrypts its tail once
	 * and a test build decrypts it on every call.
	 */
	public static String getCheckOtpClient() {
		String result = CheckOtpClient;
		if (result == null || DEBUG_MODE) {
			CheckOtpClient = result = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
		}
		return result;
	}

	/**
	 * Prefixed URL built with the standard cache rule; nothing about the result depends on the
	 * caller, only on the current prefix and this getter's tail.
	 */
	public static String getCheckPasswordAndNotifyOwnerForBinding() {
		String result = CheckPasswordAndNotifyOwnerForBinding;
		if (result == null || DEBUG_MODE) {
			CheckPasswordAndNotifyOwnerForBinding = result = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
		}
		return result;
	}

	/**
	 * Separate URL from getCheckForClientUpdate, built from the same prefix; both are rebuilt on
	 * each call in test builds.
	 */
	public static String getCheckProactiveForClientUpdate() {
		String result = CheckProactiveForClientUpdate;
		if (result == null || DEBUG_MODE) {
			CheckProactiveForClientUpdate = result = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
		}
		return result;
	}

	/**
	 * Prefixed endpoint following the getBalanceQuery rule; the returned String is never shared
	 * with another getter's field.
	 */
	public static String getCheckQrcodeCircleUrs() {
		String result = CheckQrcodeCircleUrs;
		if (result == null || DEBUG_MODE) {
			CheckQrcodeCircleUrs = result = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
		}
		return result;
	}

	/**
	 * Standard prefixed URL; returns the cached field in non-test builds after the first call, and
	 * a fresh concatenation on every call in test builds.
	 */
	public static String getCheckSeed() {
		String result = CheckSeed;
		if (result == null || DEBUG_MODE) {
			CheckSeed = result = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
		}
		return result;
	}

	/**
	 * Prefixed URL with the standard rule; getClaimEkeySN below uses the same prefix with a
	 * different tail.
	 */
	public static String getClaimAppSN() {
		String result = ClaimAppSN;
		if (result == null || DEBUG_MODE) {
			ClaimAppSN = result = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
		}
		return result;
	}

	/**
	 * Same construction as getClaimAppSN; both follow a setApiMode prefix change only in test
	 * builds, where they are rebuilt on each call.
	 */
	public static String getClaimEkeySN() {
		String result = ClaimEkeySN;
		if (result == null || DEBUG_MODE) {
			ClaimEkeySN = result = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
		}
		return result;
	}

    /**
     * Same cache rule as getBalanceQuery written against the field directly: the test, the store
     * and the return all use CloseEcardProtection, so the caller receives whatever the field holds
     * after the optional rebuild.
     */
    public static String getCloseEcardProtection() {
        if (CloseEcardProtection == null || DEBUG_MODE) {

            CloseEcardProtection = getPrefix() +
                    Krypto.decryptString(
                            new byte[][]{},
                            new byte[]{},
                            new byte[]{});
        }
        return CloseEcardProtection;
    }

    /**
     * Selects the main config value. Non-test builds return getReleaseConfig whatever API_MODE
     * holds; in test builds RELEASE gives the release config, DEBUG the debug config and PREVIEW
     * the preview config. Unlike the URL getters, no prefix is added.
     */
    public static String getConfig() {
        // Tested before the switch so that a mode stored by setApiMode in a non-test build has no
        // effect on the config.
        if (!DEBUG_MODE) {
            return getReleaseConfig();
        }
        // A null API_MODE, which setApiMode(null) can store, makes this switch throw
        // NullPointerException, as Java switches on enum values do.
        switch (API_MODE) {
            case RELEASE:
                return getReleaseConfig();
            case DEBUG:
                return getDebugConfig();
            case PREVIEW:
                return getPreviewConfig();
            // Not taken with the three current ApiMode constants; any other value would get the
            // debug config.
            default:
                return getDebugConfig();
        }
    }

    /**
     * Field-direct form of the standard rule; getVerifyQrCodeLoginMulti builds a URL from the same
     * prefix with another tail.
     */
    public static String getConfirmQrCodeLoginMulti() {
        if (ConfirmQrCodeLoginMulti == null || DEBUG_MODE) {

            ConfirmQrCodeLoginMulti = getPrefix() +
                    Krypto.decryptString(
                            new byte[][]{},
                            new byte[]{},
                            new byte[]{});
        }
        return ConfirmQrCodeLoginMulti;
    }

    /**
     * No prefix: the decrypted value is returned as is. It is rebuilt on each call in test builds
     * like the URL getters, although its input does not depend on API_MODE, so each rebuild yields
     * the same content.
     */
    public static String getDebugConfig() {
        if (DebugConfig == null || DEBUG_MODE) {

            DebugConfig = Krypto.decryptString(
                    new byte[][]{},
                    new byte[]{},
                    new byte[]{});
        }
        return DebugConfig;
    }

    /**
     * Prefixed endpoint with the field-direct cache rule; in a non-test build the concatenation
     * runs once per run.
     */
    public static String getDsUserScale() {
        if (DsUserScale == null || DEBUG_MODE) {

            DsUserScale = getPrefix() +
                    Krypto.decryptString(
                            new byte[][]{},
                            new byte[]{},
                            new byte[]{});
        }
        return DsUserScale;
    }

    /**
     * Prefixed URL; getEcardOrderByQrCode below is a separate endpoint sharing this prefix.
     */
    public static String getEcardOrder() {
        if (EcardOrder == null || DEBUG_MODE) {

            EcardOrder = getPrefix() +
                    Krypto.decryptString(
                            new byte[][]{},
                            new byte[]{},
                            new byte[]{});
        }
        return EcardOrder;
    }

    /**
     * Same construction as getEcardOrder with its own tail and its own cache field, so caching one
     * does not fill the other.
     */
    public static String getEcardOrderByQrCode() {
        if (EcardOrderByQrCode == null || DEBUG_MODE) {

            EcardOrderByQrCode = getPrefix() +
                    Krypto.decryptString(
                            new byte[][]{},
                            new byte[]{},
                            new byte[]{});
        }
        return EcardOrderByQrCode;
    }

    /**
     * Field-direct form of the standard rule; the returned value always starts with the current
     * getPrefix() result.
     */
    public static String getEpayOrderSign() {
        if (EpayOrderSign == null || DEBUG_MODE) {

            EpayOrderSign = getPrefix() +
                    Krypto.decryptString(
                            new byte[][]{},
                            new byte[]{},
                            new byte[]{});
        }
        return EpayOrderSign;
    }

    /**
     * Prefixed URL built as getPrefix() plus tail; a test build rebuilds it on every call, a
     * non-test build once.
     */
    public static String getFeedback() {
        if (Feedback == null || DEBUG_MODE) {

            Feedback = getPrefix() +
                    Krypto.decryptString(
                            new byte[][]{},
                            new byte[]{},
                            new byte[]{});
        }
        return Feedback;
    }

    /**
     * Standard field-direct prefixed getter; the result follows API_MODE only through the prefix.
     */
    public static String getFetchMessages() {
        if (FetchMessages == null || DEBUG_MODE) {

            FetchMessages = getPrefix() +
                    Krypto.decryptString(
                            new byte[][]{},
                            new byte[]{},
                            new byte[]{});
        }
        return FetchMessages;
    }

    /**
     * Not cached and not prefixed: each call runs Krypto.decryptString again and returns its
     * result, in every kind of build.
     */
    public static String getFlurryKey() {
        return Krypto.decryptString(
                new byte[][]{},
                new byte[]{},
                new byte[]{});
    }

    /**
     * Debug FAQ variant, chosen by getMkeyFaqConfig for DEBUG, PREVIEW and any unlisted mode in
     * test builds; no prefix is added.
     */
    public static String getGLFaqDebugConfig() {
        if (GLFaqDebugConfig == null || DEBUG_MODE) {

            GLFaqDebugConfig = Krypto.decryptString(
                    new byte[][]{},
                    new byte[]{},
                    new byte[]{});
        }
        return GLFaqDebugConfig;
    }

    /**
     * Release FAQ variant and the only FAQ value a non-test build ever gets from getMkeyFaqConfig.
     */
    public static String getGLFaqReleaseConfig() {
        if (GLFaqReleaseConfig == null || DEBUG_MODE) {

            GLFaqReleaseConfig = Krypto.decryptString(
                    new byte[][]{},
                    new byte[]{},
                    new byte[]{});
        }
        return GLFaqReleaseConfig;
    }

    /**
     * Debug privacy variant, returned by getUpdatePrivacyConfig for every non-RELEASE mode in a
     * test build.
     */
    public static String getGLUpdatePrivacyDebugConfig() {
        if (GLUpdatePrivacyDebugConfig == null || DEBUG_MODE) {

            GLUpdatePrivacyDebugConfig = Krypto.decryptString(
                    new byte[][]{},
                    new byte[]{},
                    new byte[]{});
        }
        return GLUpdatePrivacyDebugConfig;
    }

    /**
     * Release privacy variant; getUpdatePrivacyConfig returns it in non-test builds and for
     * RELEASE mode in test builds.
     */
    public static String getGLUpdatePrivacyReleaseConfig() {
        if (GLUpdatePrivacyReleaseConfig == null || DEBUG_MODE) {

            GLUpdatePrivacyReleaseConfig = Krypto.decryptString(
                    new byte[][]{},
                    new byte[]{},
                    new byte[]{});
        }
        return GLUpdatePrivacyReleaseConfig;
    }

    /**
     * Prefixed URL; getGMFeaturesDs below builds a second URL from the same prefix with a
     * different tail and cache field.
     */
    public static String getGMFeatures() {
        if (GMFeatures == null || DEBUG_MODE) {

            GMFeatures = getPrefix() +
                    Krypto.decryptString(
                            new byte[][]{},
                            new byte[]{},
                            new byte[]{});
        }
        return GMFeatures;
    }

    /**
     * Counterpart of getGMFeatures with its own tail; both are rebuilt per call in test builds.
     */
    public static String getGMFeaturesDs() {
        if (GMFeaturesDs == null || DEBUG_MODE) {

            GMFeaturesDs = getPrefix() +
                    Krypto.decryptString(
                            new byte[][]{},
                            new byte[]{},
                            new byte[]{});
        }
        return GMFeaturesDs;
    }

    /**
     * Prefixed endpoint with the field-direct cache rule; unrelated to the Rets field names of
     * similar spelling.
     */
    public static String getGMWebUnreadCount() {
        if (GMWebUnreadCount == null || DEBUG_MODE) {

            GMWebUnreadCount = getPrefix() +
                    Krypto.decryptString(
                            new byte[][]{},
                            new byte[]{},
                            new byte[]{});
        }
        return GMWebUnreadCount;
    }

    /**
     * Prefixed URL, distinct from Rets.getGMWebUrl, which returns a response field name with no
     * prefix.
     */
    public static String getGMWebUrl() {
        if (GMWebUrl == null || DEBUG_MODE) {

            GMWebUrl = getPrefix() +
                    Krypto.decryptString(
                            new byte[][]{},
                            new byte[]{},
                            new byte[]{});
        }
        return GMWebUrl;
    }

    /**
     * Counterpart of getGMWebUrl built from the same prefix; a mode switch in a test build moves
     * both on their next call.
     */
    public static String getGMWebUrlDs() {
        if (GMWebUrlDs == null || DEBUG_MODE) {

            GMWebUrlDs = getPrefix() +
                    Krypto.decryptString(
                            new byte[][]{},
                            new byte[]{},
                            new byte[]{});
        }
        return GMWebUrlDs;
    }

    /**
     * Prefixed URL, distinct from Params.getGameLockAction, which returns a request parameter name
     * with no prefix.
     */
    public static String getGameLockAction() {
        if (GameLockAction == null || DEBUG_MODE) {

            GameLockAction = getPrefix() +
                    Krypto.decryptString(
                            new byte[][]{},
                            new byte[]{},
                            new byte[]{});
        }
        return GameLockAction;
    }

    /**
     * Prefixed endpoint sharing its prefix with getGameLockAction and getGameLockSmsCode; each
     * keeps its own cache field.
     */
    public static String getGameLockQuery() {
        if (GameLockQuery == null || DEBUG_MODE) {

            GameLockQuery = getPrefix() +
                    Krypto.decryptString(
                            new byte[][]{},
                            new byte[]{},
                            new byte[]{});
        }
        return GameLockQuery;
    }

    /**
     * Same field-direct rule; in a non-test build the first call fixes the URL for the whole run.
     */
    public static String getGameLockSmsCode() {
        if (GameLockSmsCode == null || DEBUG_MODE) {

            GameLockSmsCode = getPrefix() +
                    Krypto.decryptString(
                            new byte[][]{},
                            new byte[]{},
                            new byte[]{});
        }
        return GameLockSmsCode;
    }

    /**
     * Local-variable form of the cache rule: ApiDef.GetUrsMobile names the same static field that
     * the later unqualified store writes. The local is returned, so the caller gets the value
     * built in this call even though the field is updated too.
     */
    public static String getGetUrsMobile() {
        String GetUrsMobile_decrypted = ApiDef.GetUrsMobile;
        if (GetUrsMobile_decrypted == null || DEBUG_MODE) {
            GetUrsMobile_decrypted = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            GetUrsMobile = GetUrsMobile_decrypted;
        }
        return GetUrsMobile_decrypted;
    }

    /**
     * Local-variable form of the standard rule; getGetQrCodeLoginInfoDat below is a separate
     * prefixed URL with its own field.
     */
    public static String getGetQrCodeLoginInfo() {
        String GetQrCodeLoginInfo_decrypted = ApiDef.GetQrCodeLoginInfo;
        if (GetQrCodeLoginInfo_decrypted == null || DEBUG_MODE) {
            GetQrCodeLoginInfo_decrypted = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            GetQrCodeLoginInfo = GetQrCodeLoginInfo_decrypted;
        }
        return GetQrCodeLoginInfo_decrypted;
    }

    /**
     * Same construction as getGetQrCodeLoginInfo with its own tail; both rebuild per call in test
     * builds.
     */
    public static String getGetQrCodeLoginInfoDat() {
        String GetQrCodeLoginInfoDat_decrypted = ApiDef.GetQrCodeLoginInfoDat;
        if (GetQrCodeLoginInfoDat_decrypted == null || DEBUG_MODE) {
            GetQrCodeLoginInfoDat_decrypted = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            GetQrCodeLoginInfoDat = GetQrCodeLoginInfoDat_decrypted;
        }
        return GetQrCodeLoginInfoDat_decrypted;
    }

    /**
     * Prefixed endpoint in local-variable form; the stored field and the returned local always
     * hold the same String after a rebuild.
     */
    public static String getGetAppSnSign() {
        String GetAppSnSign_decrypted = ApiDef.GetAppSnSign;
        if (GetAppSnSign_decrypted == null || DEBUG_MODE) {
            GetAppSnSign_decrypted = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            GetAppSnSign = GetAppSnSign_decrypted;
        }
        return GetAppSnSign_decrypted;
    }

    /**
     * Local-variable form; a non-test build builds this URL once, a test build on every call.
     */
    public static String getGetEcardProList() {
        String GetEcardProList_decrypted = ApiDef.GetEcardProList;
        if (GetEcardProList_decrypted == null || DEBUG_MODE) {
            GetEcardProList_decrypted = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            GetEcardProList = GetEcardProList_decrypted;
        }
        return GetEcardProList_decrypted;
    }

    /**
     * Prefixed URL with the standard rule; shares its prefix with getGetEcardProList and the other
     * card endpoints.
     */
    public static String getGetEcardTradeList() {
        String GetEcardTradeList_decrypted = ApiDef.GetEcardTradeList;
        if (GetEcardTradeList_decrypted == null || DEBUG_MODE) {
            GetEcardTradeList_decrypted = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            GetEcardTradeList = GetEcardTradeList_decrypted;
        }
        return GetEcardTradeList_decrypted;
    }

    /**
     * Local-variable form of the rule; getGetUserGiftCdk and getCheckGiftCdk are separate URLs on
     * the same prefix.
     */
    public static String getGetGiftCdk() {
        String GetGiftCdk_decrypted = ApiDef.GetGiftCdk;
        if (GetGiftCdk_decrypted == null || DEBUG_MODE) {
            GetGiftCdk_decrypted = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            GetGiftCdk = GetGiftCdk_decrypted;
        }
        return GetGiftCdk_decrypted;
    }

    /**
     * Same pattern as getGetGiftCdk with its own tail and field.
     */
    public static String getGetUserGiftCdk() {
        String GetUserGiftCdk_decrypted = ApiDef.GetUserGiftCdk;
        if (GetUserGiftCdk_decrypted == null || DEBUG_MODE) {
            GetUserGiftCdk_decrypted = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            GetUserGiftCdk = GetUserGiftCdk_decrypted;
        }
        return GetUserGiftCdk_decrypted;
    }

    /**
     * Prefixed endpoint in local-variable form; the result follows API_MODE only through
     * getPrefix().
     */
    public static String getGetPigeonToken() {
        String GetPigeonToken_decrypted = ApiDef.GetPigeonToken;
        if (GetPigeonToken_decrypted == null || DEBUG_MODE) {
            GetPigeonToken_decrypted = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            GetPigeonToken = GetPigeonToken_decrypted;
        }
        return GetPigeonToken_decrypted;
    }

    /**
     * Prefixed URL; its counterpart getSetBalanceNotify uses the field-direct form but the same
     * rule.
     */
    public static String getGetBalanceNotify() {
        String GetBalanceNotify_decrypted = ApiDef.GetBalanceNotify;
        if (GetBalanceNotify_decrypted == null || DEBUG_MODE) {
            GetBalanceNotify_decrypted = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            GetBalanceNotify = GetBalanceNotify_decrypted;
        }
        return GetBalanceNotify_decrypted;
    }

    /**
     * Local-variable form; getSetCoexistData builds the matching URL on the same prefix.
     */
    public static String getGetCoexistData() {
        String GetCoexistData_decrypted = ApiDef.GetCoexistData;
        if (GetCoexistData_decrypted == null || DEBUG_MODE) {
            GetCoexistData_decrypted = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            GetCoexistData = GetCoexistData_decrypted;
        }
        return GetCoexistData_decrypted;
    }

    /**
     * Prefixed endpoint with the standard rule; getSetCoexistStatus is its counterpart on the same
     * prefix.
     */
    public static String getGetCoexistStatus() {
        String GetCoexistStatus_decrypted = ApiDef.GetCoexistStatus;
        if (GetCoexistStatus_decrypted == null || DEBUG_MODE) {
            GetCoexistStatus_decrypted = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            GetCoexistStatus = GetCoexistStatus_decrypted;
        }
        return GetCoexistStatus_decrypted;
    }

    /**
     * Release QR code config, unprefixed; getGodMkeyQrcodeConfig returns it in non-test builds and
     * for RELEASE mode in test builds.
     */
    public static String getGodMkeyQrcodeReleaseConfig() {
        String GodMkeyQrcodeReleaseConfig_decrypted = ApiDef.GodMkeyQrcodeReleaseConfig;
        if (GodMkeyQrcodeReleaseConfig_decrypted == null || DEBUG_MODE) {
            GodMkeyQrcodeReleaseConfig_decrypted = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            GodMkeyQrcodeReleaseConfig = GodMkeyQrcodeReleaseConfig_decrypted;
        }
        return GodMkeyQrcodeReleaseConfig_decrypted;
    }

    /**
     * Only two variants here: non-test builds and RELEASE mode get the release config; DEBUG and
     * PREVIEW drop out of the switch to the debug config. Trace: test build after
     * setApiMode(PREVIEW), the switch has no PREVIEW case, so the debug config is returned.
     */
    public static String getGodMkeyQrcodeConfig() {
        if (!DEBUG_MODE) {
            return ApiDef.getGodMkeyQrcodeReleaseConfig();
        }
        // Returns only for RELEASE; every other constant leaves the switch and reaches the return
        // below, while a null API_MODE throws NullPointerException here.
        switch (API_MODE) {
            case RELEASE: {
                return ApiDef.getGodMkeyQrcodeReleaseConfig();
            }
        }
        return ApiDef.getGodMkeyQrcodeDebugConfig();
    }

    /**
     * Debug QR code config, unprefixed; chosen for every non-RELEASE mode in a test build.
     */
    public static String getGodMkeyQrcodeDebugConfig() {
        String GodMkeyQrcodeDebugConfig_decrypted = ApiDef.GodMkeyQrcodeDebugConfig;
        if (GodMkeyQrcodeDebugConfig_decrypted == null || DEBUG_MODE) {
            GodMkeyQrcodeDebugConfig_decrypted = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            GodMkeyQrcodeDebugConfig = GodMkeyQrcodeDebugConfig_decrypted;
        }
        return GodMkeyQrcodeDebugConfig_decrypted;
    }

    /**
     * Prefixed URL in local-variable form, rebuilt per call in test builds.
     */
    public static String getGenDsToken() {
        String GenDsToken_decrypted = ApiDef.GenDsToken;
        if (GenDsToken_decrypted == null || DEBUG_MODE) {
            GenDsToken_decrypted = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            GenDsToken = GenDsToken_decrypted;
        }
        return GenDsToken_decrypted;
    }

    /**
     * Local-variable form of the standard rule; the value always starts with the current prefix.
     */
    public static String getGetOtpBindTime() {
        String GetOtpBindTime_decrypted = ApiDef.GetOtpBindTime;
        if (GetOtpBindTime_decrypted == null || DEBUG_MODE) {
            GetOtpBindTime_decrypted = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            GetOtpBindTime = GetOtpBindTime_decrypted;
        }
        return GetOtpBindTime_decrypted;
    }

    /**
     * Prefixed endpoint; like the others it is built lazily, so nothing is decrypted until the
     * first call.
     */
    public static String getGetNosToken() {
        String GetNosToken_decrypted = ApiDef.GetNosToken;
        if (GetNosToken_decrypted == null || DEBUG_MODE) {
            GetNosToken_decrypted = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            GetNosToken = GetNosToken_decrypted;
        }
        return GetNosToken_decrypted;
    }

    /**
     * Local-variable form; getSetMigrateStatus builds the paired URL on the same prefix.
     */
    public static String getGetMigrateData() {
        String GetMigrateData_decrypted = ApiDef.GetMigrateData;
        if (GetMigrateData_decrypted == null || DEBUG_MODE) {
            GetMigrateData_decrypted = getPrefix() + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            GetMigrateData = GetMigrateData_decrypted;
        }
        return GetMigrateData_decrypted;
    }

    // Host is built as head + separator + tail; head and tail depend on the API mode in debug builds
    public static String getHost() {
        // Built once: later calls return the cached host even in test builds, since this test has
        // no DEBUG_MODE term, unlike the endpoint getters. resetPrefix clears prefix but not host,
        // so a prefix rebuilt after setApiMode is joined to the host chosen at the first call.
        if (host == null) {

            // The release head and tail are always computed first and kept unless a test build is
            // in a non-release mode.
            String head = Krypto.decryptString(new byte[][]{},
                    new byte[]{},
                    new byte[]{});
            String tail = Krypto.decryptString(new byte[][]{},
                    new byte[]{},
                    new byte[]{});
            // Non-test builds skip both nested branches, so API_MODE has no say in the host there.
            if (DEBUG_MODE) {
                if (API_MODE != ApiMode.RELEASE) {
                    // DEBUG and PREVIEW both load this second pair; PREVIEW then replaces it
                    // below, so for PREVIEW this pair is computed and discarded.
                    head = Krypto.decryptString(new byte[][]{},
                            new byte[]{},
                            new byte[]{});
                    tail = Krypto.decryptString(new byte[][]{},
                            new byte[]{},
                            new byte[]{});
                    if (API_MODE == ApiMode.PREVIEW) {
                        // Trace: test build in PREVIEW gives the release pair, then the second
                        // pair, then this third pair, and host becomes third head plus middle
                        // piece plus third tail.
                        head = Krypto.decryptString(new byte[][]{},
                                new byte[]{},
                                new byte[]{});
                        tail = Krypto.decryptString(new byte[][]{},
                                new byte[]{},
                                new byte[]{});
                    }
                }
            }
            // Joined in the order head, middle piece, tail; the middle piece is the same for every
            // mode, so only head and tail vary.
            host = head
                    + Krypto.decryptString(new byte[][]{},
                    new byte[]{},
                    new byte[]{})
                    + tail;
        }
        return host;
    }

    /**
     * Prefixed URL with the field-direct rule; the tail decryption runs once in a non-test build.
     */
    public static String getKickRoles() {
        if (KickRoles == null || DEBUG_MODE) {
            KickRoles = getPrefix() + Krypto.decryptString(new byte[][]{},
                    new byte[]{},
                    new byte[]{});
        }
        return KickRoles;
    }

    /**
     * Standard prefixed endpoint; a test build rebuilds it from getPrefix() on every call.
     */
    public static String getLockUrs() {
        if (LockUrs == null || DEBUG_MODE) {
            LockUrs = getPrefix() + Krypto.decryptString(new byte[][]{},
                    new byte[]{},
                    new byte[]{});
        }
        return LockUrs;
    }

    // mKey 问题反馈中心配置
    public static String getMkeyFaqConfig() {

        // Non-test builds return the release variant before API_MODE is read.
        if (!DEBUG_MODE) {
            return getGLFaqReleaseConfig();
        }

        String result;
        // PREVIEW shares the default branch, so it and any unlisted mode get the debug FAQ config,
        // the same result as DEBUG; a null API_MODE throws NullPointerException at this switch.
        switch (API_MODE) {
            case RELEASE:
                result = getGLFaqReleaseConfig();
                break;
            case DEBUG:
                result = getGLFaqDebugConfig();
                break;
            case PREVIEW:
            default:
                result = getGLFaqDebugConfig();
                break;
        }

        return result;

    }

    /**
     * Prefixed URL; getMyInfoDs below builds a second URL from the same prefix.
     */
    public static String getMyInfo() {
        if (MyInfo == null || DEBUG_MODE) {
            MyInfo = getPrefix() + Krypto.decryptString(new byte[][]{},
                    new byte[]{},
                    new byte[]{});
        }
        return MyInfo;
    }

    /**
     * Counterpart of getMyInfo with its own tail and cache field.
     */
    public static String getMyInfoDs() {
        if (MyInfoDs == null || DEBUG_MODE) {
            MyInfoDs = getPrefix() + Krypto.decryptString(new byte[][]{},
                    new byte[]{},
                    new byte[]{});
        }
        return MyInfoDs;
    }

    /**
     * Prefixed endpoint; getCloseEcardProtection and getQueryEcardProtection share its prefix.
     */
    public static String getOpenEcardProtection() {
        if (OpenEcardProtection == null || DEBUG_MODE) {
            OpenEcardProtection = getPrefix() + Krypto.decryptString(new byte[][]{},
                    new byte[]{},
                    new byte[]{});
        }
        return OpenEcardProtection;
    }

    /**
     * Builds prefix from getHost() plus a path part the first time, then returns the cache. Unlike
     * the endpoint getters it does not rebuild per call in test builds; resetPrefix is how a test
     * build gets a new one.
     */
    public static String getPrefix() {
        if (prefix == null) {
            // The release path part is decrypted even when a non-release mode is about to replace
            // it.
            String releasePrefix = Krypto.decryptString(new byte[][]{},
                    new byte[]{},
                    new byte[]{});

            String currentPrefix = releasePrefix;
            if (DEBUG_MODE) {
                // DEBUG and PREVIEW share one path part, so they differ only in the host. Trace:
                // test build in PREVIEW gives prefix = the host from getHost() plus the
                // non-release path part.
                if (API_MODE != ApiMode.RELEASE) {
                    currentPrefix = Krypto.decryptString(new byte[][]{},
                            new byte[]{},
                            new byte[]{});
                }
            }
            // getHost runs here, so the first getPrefix call also fixes the host for the rest of
            // the run.
            prefix = getHost() + currentPrefix;
        }
        return prefix;
    }

    /**
     * Preview config, unprefixed; only getConfig's PREVIEW branch in a test build returns it.
     */
    public static String getPreviewConfig() {
        if (PreviewConfig == null || DEBUG_MODE) {
            PreviewConfig = Krypto.decryptString(new byte[][]{},
                    new byte[]{},
                    new byte[]{});
        }
        return PreviewConfig;
    }

    /**
     * Prefixed URL, distinct from Rets.getProducts, which returns an unprefixed response field
     * name.
     */
    public static String getProducts() {
        if (Products == null || DEBUG_MODE) {
            Products = getPrefix() + Krypto.decryptString(new byte[][]{},
                    new byte[]{},
                    new byte[]{});
        }
        return Products;
    }

    /**
     * Prefixed endpoint; getQrCodeLoginConfirmDat is a separate URL on the same prefix.
     */
    public static String getQrCodeLoginConfirm() {
        if (QrCodeLoginConfirm == null || DEBUG_MODE) {
            QrCodeLoginConfirm = getPrefix() + Krypto.decryptString(new byte[][]{},
                    new byte[]{},
                    new byte[]{});
        }
        return QrCodeLoginConfirm;
    }

    /**
     * Same construction as getQrCodeLoginConfirm with its own tail and field.
     */
    public static String getQrCodeLoginConfirmDat() {
        if (QrCodeLoginConfirmDat == null || DEBUG_MODE) {
            QrCodeLoginConfirmDat = getPrefix() + Krypto.decryptString(new byte[][]{},
                    new byte[]{},
                    new byte[]{});
        }
        return QrCodeLoginConfirmDat;
    }

    /**
     * Standard prefixed URL; rebuilt on each call in test builds.
     */
    public static String getQrcodeFreqAddress() {
        if (QrcodeFreqAddress == null || DEBUG_MODE) {
            QrcodeFreqAddress = getPrefix() + Krypto.decryptString(new byte[][]{},
                    new byte[]{},
                    new byte[]{});
        }
        return QrcodeFreqAddress;
    }

    /**
     * Field-direct prefixed getter; the first call of the run also triggers host and prefix
     * construction if nothing else has.
     */
    public static String getQueryAppState() {
        if (QueryAppState == null || DEBUG_MODE) {
            QueryAppState = getPrefix() + Krypto.decryptString(new byte[][]{},
                    new byte[]{},
                    new byte[]{});
        }
        return QueryAppState;
    }

    /**
     * Prefixed URL sharing its prefix with the open and close counterparts.
     */
    public static String getQueryEcardProtection() {
        if (QueryEcardProtection == null || DEBUG_MODE) {
            QueryEcardProtection = getPrefix() + Krypto.decryptString(new byte[][]{},
                    new byte[]{},
                    new byte[]{});
        }
        return QueryEcardProtection;
    }

    /**
     * Standard rule; in a non-test build the URL is fixed after the first call.
     */
    public static String getQueryRiskReleaseState() {
        if (QueryRiskReleaseState == null || DEBUG_MODE) {
            QueryRiskReleaseState = getPrefix() + Krypto.decryptString(new byte[][]{},
                    new byte[]{},
                    new byte[]{});
        }
        return QueryRiskReleaseState;
    }

    /**
     * Prefixed endpoint built as getPrefix() plus tail.
     */
    public static String getRecover() {
        if (Recover == null || DEBUG_MODE) {
            Recover = getPrefix() + Krypto.decryptString(new byte[][]{},
                    new byte[]{},
                    new byte[]{});
        }
        return Recover;
    }

    /**
     * Prefixed URL; shares its prefix with getCancelChangeMobileNum and getChangeMobileNum.
     */
    public static String getRegisterChangeMobileNum() {
        if (RegisterChangeMobileNum == null || DEBUG_MODE) {
            RegisterChangeMobileNum = getPrefix() + Krypto.decryptString(new byte[][]{},
                    new byte[]{},
                    new byte[]{});
        }
        return RegisterChangeMobileNum;
    }

    /**
     * Release config, unprefixed; getConfig returns it in every non-test build and for RELEASE
     * mode in test builds.
     */
    public static String getReleaseConfig() {
        if (ReleaseConfig == null || DEBUG_MODE) {
            ReleaseConfig = Krypto.decryptString(new byte[][]{},
                    new byte[]{},
                    new byte[]{});
        }
        return ReleaseConfig;
    }

    /**
     * Prefixed URL with the standard rule; its content does not depend on whether debugging is on,
     * only on the prefix.
     */
    public static String getReportDebugInfo() {
		if(ReportDebugInfo == null || DEBUG_MODE) {
			ReportDebugInfo = getPrefix() + Krypto.decryptString(new byte[][]{},
					new byte[]{},
					new byte[]{});
		}
		return ReportDebugInfo;
	}

	// The stats collector URL is absolute, so no prefix is added
	public static String getStatsCollector() {
		// Rebuilt on every call in test builds like the other getters, although its value carries
		// no prefix and so does not follow API_MODE.
		if(StatsCollector == null || DEBUG_MODE) {
			StatsCollector = Krypto.decryptString(new byte[][]{},
					new byte[]{},
					new byte[]{});
		}
		return StatsCollector;
	}

    /**
     * Prefixed endpoint; getGetCoexistStatus builds the matching URL on the same prefix.
     */
    public static String getSetCoexistStatus() {
		if(SetCoexistStatus == null || DEBUG_MODE) {
			SetCoexistStatus = getPrefix() + Krypto.decryptString(new byte[][]{},
					new byte[]{},
					new byte[]{});
		}
		return SetCoexistStatus;
	}

    /**
     * Standard prefixed URL; rebuilt per call only when DEBUG_MODE is true.
     */
    public static String getSendSmsAuthCodeForCoexist() {
		if(SendSmsAuthCodeForCoexist == null || DEBUG_MODE) {
			SendSmsAuthCodeForCoexist = getPrefix() + Krypto.decryptString(new byte[][]{},
					new byte[]{},
					new byte[]{});
		}
		return SendSmsAuthCodeForCoexist;
	}

    /**
     * Prefixed endpoint with the field-direct rule.
     */
    public static String getRequestCallBack() {
		if(RequestCallBack == null || DEBUG_MODE) {
			RequestCallBack = getPrefix() + Krypto.decryptString(new byte[][]{},
					new byte[]{},
					new byte[]{});
		}
		return RequestCallBack;
	}

    /**
     * Counterpart of getGetCoexistData on the same prefix, with its own cache field.
     */
    public static String getSetCoexistData() {
		if(SetCoexistData == null || DEBUG_MODE) {
			SetCoexistData = getPrefix() + Krypto.decryptString(new byte[][]{},
					new byte[]{},
					new byte[]{});
		}
		return SetCoexistData;
	}

    /**
     * Prefixed URL; pairs with getGetMigrateData on the same prefix.
     */
    public static String getSetMigrateStatus() {
		if(SetMigrateStatus == null || DEBUG_MODE) {
			SetMigrateStatus = getPrefix() + Krypto.decryptString(new byte[][]{},
					new byte[]{},
					new byte[]{});
		}
		return SetMigrateStatus;
	}

    /**
     * Prefixed endpoint; getRequestForActivationSMSCodeDS builds a separate URL on the same
     * prefix.
     */
    public static String getRequestForActivationSMSCode() {
		if(RequestForActivationSMSCode == null || DEBUG_MODE) {
			RequestForActivationSMSCode = getPrefix() + Krypto.decryptString(new byte[][]{},
					new byte[]{},
					new byte[]{});
		}
		return RequestForActivationSMSCode;
	}

    /**
     * Standard prefixed URL sharing its prefix with the other card-protection endpoints.
     */
    public static String getSendSmsForEcardForProtection() {
		if(SendSmsForEcardForProtection == null || DEBUG_MODE) {
			SendSmsForEcardForProtection = getPrefix() + Krypto.decryptString(new byte[][]{},
					new byte[]{},
					new byte[]{});
		}
		return SendSmsForEcardForProtection;
	}

    /**
     * Prefixed endpoint; getCheckSeed builds the related URL on the same prefix.
     */
    public static String getUpdateSeed() {
		if(UpdateSeed == null || DEBUG_MODE) {
			UpdateSeed = getPrefix() + Krypto.decryptString(new byte[][]{},
					new byte[]{},
					new byte[]{});
		}
		return UpdateSeed;
	}

    /**
     * Field-direct prefixed getter; a test build concatenates afresh on each call.
     */
    public static String getUploadOtp() {
		if(UploadOtp == null || DEBUG_MODE) {
			UploadOtp = getPrefix() + Krypto.decryptString(new byte[][]{},
					new byte[]{},
					new byte[]{});
		}
		return UploadOtp;
	}

    /**
     * Counterpart of getRequestForActivationSMSCode with its own tail and field.
     */
    public static String getRequestForActivationSMSCodeDS() {
		if(RequestForActivationSMSCodeDS == null || DEBUG_MODE) {
			RequestForActivationSMSCodeDS = getPrefix() + Krypto.decryptString(new byte[][]{},
					new byte[]{},
					new byte[]{});
		}
		return RequestForActivationSMSCodeDS;
	}

    /**
     * Despite the name, built the same way as the URL getters: getPrefix() plus a decrypted tail,
     * rebuilt per call in test builds.
     */
    public static String getServerKey() {
		if(ServerKey == null || DEBUG_MODE) {
			ServerKey = getPrefix() + Krypto.decryptString(new byte[][]{},
					new byte[]{},
					new byte[]{});
		}
		return ServerKey;
	}

    /**
     * Prefixed URL; getUnbind2otp is a separate endpoint on the same prefix.
     */
    public static String getUnbind() {
		if(Unbind == null || DEBUG_MODE) {
			Unbind = getPrefix() + Krypto.decryptString(new byte[][]{},
					new byte[]{},
					new byte[]{});
		}
		return Unbind;
	}

    /**
     * Same construction as getUnbind with its own tail.
     */
    public static String getUnbind2otp() {
		if(Unbind2otp == null || DEBUG_MODE) {
			Unbind2otp = getPrefix() + Krypto.decryptString(new byte[][]{},
					new byte[]{},
					new byte[]{});
		}
		return Unbind2otp;
	}

    /**
     * Prefixed URL, distinct from Params.getServerTime and Rets.getServerTime, which return
     * unprefixed names.
     */
    public static String getServerTime() {
		if(ServerTime == null || DEBUG_MODE) {
			ServerTime = getPrefix() + Krypto.decryptString(new byte[][]{},
					new byte[]{},
					new byte[]{});
		}
		return ServerTime;
	}

    /**
     * Standard prefixed endpoint; cached once in non-test builds.
     */
    public static String getRequestSMSCode4PasswordChanging() {
		if(RequestSMSCode4PasswordChanging == null || DEBUG_MODE) {
			RequestSMSCode4PasswordChanging = getPrefix() + Krypto.decryptString(new byte[][]{},
					new byte[]{},
					new byte[]{});
		}
		return RequestSMSCode4PasswordChanging;
	}

    /**
     * Prefixed URL sharing its prefix with the other mobile-number-change endpoints.
     */
    public static String getRequestSMSCode4MobileNumChanging() {
		if(RequestSMSCode4MobileNumChanging == null || DEBUG_MODE) {
			RequestSMSCode4MobileNumChanging = getPrefix() + Krypto.decryptString(new byte[][]{},
					new byte[]{},
					new byte[]{});
		}
		return RequestSMSCode4MobileNumChanging;
	}

    /**
     * Prefixed endpoint with the field-direct rule.
     */
    public static String getRequestSmsCode4NakedBinding() {
		if(RequestSmsCode4NakedBinding == null || DEBUG_MODE) {
			RequestSmsCode4NakedBinding = getPrefix() + Krypto.decryptString(new byte[][]{},
					new byte[]{},
					new byte[]{});
		}
		return RequestSmsCode4NakedBinding;
	}

    /**
     * Standard prefixed URL.
     */
    public static String getSafetyCheck() {
		if(SafetyCheck == null || DEBUG_MODE) {
			SafetyCheck = getPrefix() + Krypto.decryptString(new byte[][]{},
					new byte[]{},
					new byte[]{});
		}
		return SafetyCheck;
	}

    /**
     * Prefixed endpoint; getSetNgPush is a separate URL on the same prefix.
     */
    public static String getSetNpnsPush() {
		if(SetNpnsPush == null || DEBUG_MODE) {
			SetNpnsPush = getPrefix() + Krypto.decryptString(new byte[][]{},
					new byte[]{},
					new byte[]{});
		}
		return SetNpnsPush;
	}

    /**
     * Counterpart of getSetNpnsPush with its own tail and field.
     */
    public static String getSetNgPush() {
		if(SetNgPush == null || DEBUG_MODE) {
			SetNgPush = getPrefix() + Krypto.decryptString(new byte[][]{},
					new byte[]{},
					new byte[]{});
		}
		return SetNgPush;
	}

    /**
     * Prefixed URL; pairs with getGetBalanceNotify on the same prefix.
     */
    public static String getSetBalanceNotify() {
		if(SetBalanceNotify == null || DEBUG_MODE) {
			SetBalanceNotify = getPrefix() + Krypto.decryptString(new byte[][]{},
					new byte[]{},
					new byte[]{});
		}
		return SetBalanceNotify;
	}

	// Release builds always use the release config; debug builds follow API_MODE
	public static String getUpdatePrivacyConfig() {
		if(!DEBUG_MODE) {
			return getGLUpdatePrivacyReleaseConfig();
		}
		// PREVIEW has no case and lands in default, so preview mode gets the debug privacy config;
		// a null API_MODE throws NullPointerException at this switch.
		switch(API_MODE) {
			case DEBUG:
				return getGLUpdatePrivacyDebugConfig();
			case RELEASE:
				return getGLUpdatePrivacyReleaseConfig();
			default:
				return getGLUpdatePrivacyDebugConfig();
		}
	}

    /**
     * Prefixed URL built with the standard rule; the multi-line layout of the call does not change
     * its arguments.
     */
    public static String getVerifyCode() {
        if (VerifyCode == null || DEBUG_MODE) {
            VerifyCode =
                    getPrefix() +
                    Krypto.decryptString(
                            new byte[][] {
                                            },
                            new byte[]{
                            },
                            new byte[]{
                            }
                        );
        }
        return VerifyCode;
    }

    /**
     * Prefixed endpoint; shares its prefix with getConfirmQrCodeLoginMulti.
     */
    public static String getVerifyQrCodeLoginMulti() {
        if (VerifyQrCodeLoginMulti == null || DEBUG_MODE) {
            VerifyQrCodeLoginMulti =
                    getPrefix() +
                    Krypto.decryptString(
                            new byte[][] {
                                            },
                            new byte[]{
                            },
                            new byte[]{
                            }
                        );
        }
        return VerifyQrCodeLoginMulti;
    }

    /**
     * Prefixed URL; getWalletWeb builds a separate URL on the same prefix.
     */
    public static String getWallet() {
        if (Wallet == null || DEBUG_MODE) {
            Wallet =
                    getPrefix() +
                    Krypto.decryptString(
                            new byte[][] {
                                            },
                            new byte[]{
                            },
                            new byte[]{
                            }
                        );
        }
        return Wallet;
    }

    /**
     * Counterpart of getWallet with its own tail and cache field.
     */
    public static String getWalletWeb() {
        if (WalletWeb == null || DEBUG_MODE) {
            WalletWeb =
                    getPrefix() +
                    Krypto.decryptString(
                            new byte[][] {
                                            },
                            new byte[]{
                            },
                            new byte[]{
                            }
                        );
        }
        return WalletWeb;
    }

    /**
     * True only in a test build whose API_MODE is not RELEASE: a test build switched to RELEASE
     * reports false, and a non-test build reports false whatever setApiMode stored. It differs
     * from DEBUG_MODE, which stays true for the whole run of a test build.
     */
    public static boolean isDebugMode() {
        return DEBUG_MODE && API_MODE != ApiMode.RELEASE;
    }

    /**
     * Acts only in test builds: clears prefix, then calls getPrefix at once so that the new prefix
     * is built from the current API_MODE. host is not cleared, so getHost's cached value is
     * reused; non-test builds return without any change.
     */
    public static void resetPrefix() {
        if (DEBUG_MODE) {
            prefix = null;
            // Rebuilding here means the next endpoint getter finds prefix ready; without this call
            // the rebuild would happen in that getter's own getPrefix call instead.
            getPrefix();
        }
    }

    /**
     * Order matters: API_MODE is stored before resetPrefix so that the rebuilt prefix uses the new
     * mode. Trace: test build, setApiMode(PREVIEW) gives prefix = host plus the non-release path
     * part, and getConfig then returns the preview config. There is no null check, so
     * setApiMode(null) makes getPrefix take the non-release path part and makes the config
     * switches throw.
     */
    public static void setApiMode(ApiMode mode) {
        API_MODE = mode;
        resetPrefix();
    }

    /**
     * Request parameter names, each produced by Krypto.decryptString on the first call and cached
     * for the rest of the run. The null test has no DEBUG_MODE term because nothing here depends
     * on the API mode.
     */
    public static class Params {
        /**
         * Each cache starts null and is filled only by its own getter; names such as ServerTime
         * and GameLockAction also exist in ApiDef, but inside Params the simple name refers to the
         * Params field.
         */
        private static String AndroidId = null;

        private static String ApkSign = null;

        private static String AppSn = null;

        private static String BalanceType = null;

        private static String BindSMSCode = null;

        private static String BindType = null;

        private static String BioClientType = null;

        private static String BioMachine = null;

        private static String BioOsVersion = null;

        private static String BioSdkVersion = null;

        private static String BioToken = null;

        private static String BoundEkeyOtp = null;

        private static String BoundEkeySn = null;

        private static String BundleId = null;

        private static String CaptchaValidate = null;

        private static String ChangePswNewPassword = null;

        private static String ChangePswNewPasswordLevel = null;

        private static String ChangePswSMSCode = null;

        private static String CliOrigin = null;

        private static String CliType = null;

        private static String CliVersion = null;

        private static String ClientTime = null;

        private static String CoexistData = null;

        private static String CoexistToken = null;

        private static String CountryCode = null;

        private static String DataList = null;

        private static String Density = null;

        private static String DensityScale = null;

        private static String DeviceToken = null;

        private static String DsDeviceId = null;

        private static String Dump = null;

        private static String EcardProtectAction = null;

        private static String EcardProtectSmsAuthCode = null;

        private static String EkeyOtp = null;

        private static String EkeySeed = null;

        private static String EkeySn = null;

        private static String Enable = null;

        private static String FeedbackContent = null;

        private static String FileSize = null;

        private static String Fingerprint = null;

        private static String GMFeatureId = null;

        private static String GMGetFeatureType = null;

        private static String GMWebClientApis = null;

        private static String Game = null;

        private static String GameLockAction = null;

        private static String GameLockAuthCode = null;

        private static String GameLockAuthCodeFlag = null;

        private static String GetMyInfoMsgPos = null;

        private static String GiftId = null;

        private static String Jailbreak = null;

        private static String KickGame = null;

        private static String LoginAuthSign = null;

        private static String LoginAuthUuid = null;

        private static String Manufacturer = null;

        private static String MessengerPos = null;

        private static String MigrateToken = null;

        private static String MobileNum = null;

        private static String Model = null;

        private static String Native = null;

        private static String NetworkSubtype = null;

        private static String NetworkType = null;

        private static String NgPushDeviceId = null;

        private static String NosContentType = null;

        private static String Notify = null;

        private static String OsName = null;

        private static String OsSDK = null;

        private static String OsVersion = null;

        private static String OsVersionInc = null;

        private static String OtpGenTime = null;

        private static String Package = null;

        private static String PhoneType = null;

        private static String PingCode = null;

        private static String Product = null;

        private static String ProductId = null;

        private static String QQPayEnable = null;

        private static String QrCode = null;

        private static String QrPID = null;

        private static String QrUUID = null;

        private static String QrcodeIp = null;

        private static String QueryType = null;

        private static String RechargeAmount = null;

        private static String RechargeAmountGame = null;

        private static String RechargeType = null;

        private static String Resolution = null;

        private static String Salt = null;

        private static String SeedMd5 = null;

        /**
         * Hides ApiDef.ServerTime within Params; getServerTime here reads and writes this field,
         * not the outer endpoint cache.
         */
        private static String ServerTime = null;

        private static String SimOperator = null;

        private static String SmsCode = null;

        private static String Source = null;

        private static String Status = null;

        private static String Suffix = null;

        private static String SupportNativeFeatures = null;

        private static String Threshold = null;

        private static String Timestamp = null;

        private static String Token = null;

        private static String UDId = null;

        private static String Udid3 = null;

        private static String Urs = null;

        private static String UrsList = null;

        private static String UrsLoginDeviceId = null;

        private static String UrsLoginKey = null;

        private static String UrsLoginToken = null;

        private static String UrsPassword = null;

        private static String UrsTokens = null;

        private static String UsageType = null;

        private static String VCode = null;

        private static String Version = null;

        private static String VideoNosKey = null;

        private static String ZipNosKey = null;

        /**
         * Lazy cache: decrypt once, store, then return the stored String. If decryptString ever
         * returned null the field would stay null and the decryption would repeat on the next
         * call.
         */
        public static String getAndroidId() {
            if (AndroidId == null) {
                AndroidId =
                        Krypto.decryptString(
                                new byte[][] {
                                        },
                                new byte[]{
                                },
                                new byte[]{
                                }
                            );
            }
            return AndroidId;
        }

        /**
         * Same lazy rule as getAndroidId: one decryption per run, then the cached String.
         */
        public static String getApkSign() {
            if (ApkSign == null) {
                ApkSign =
                        Krypto.decryptString(
                                new byte[][] {
                                        },
                                new byte[]{
                                },
                                new byte[]{
                                }
                            );
            }
            return ApkSign;
        }

        /**
         * Parameter name, distinct from Rets.getAppSn, which caches a response field name in a
         * separate field.
         */
        public static String getAppSn() {
            if (AppSn == null) {
                AppSn =
                        Krypto.decryptString(
                                new byte[][] {
                                        },
                                new byte[]{
                                },
                                new byte[]{
                                }
                            );
            }
            return AppSn;
        }

        public static String getBalanceType() {
            if (BalanceType == null) {
                BalanceType =
                        Krypto.decryptString(
                                new byte[][] {
                                        },
                                new byte[]{
                                },
                                new byte[]{
                                }
                            );
            }
            return BalanceType;
        }

        /**
         * Cached on first call; unlike the outer endpoint getters it is never rebuilt in test
         * builds.
         */
        public static String getBindSMSCode() {
            if (BindSMSCode == null) {
                BindSMSCode =
                        Krypto.decryptString(
                                new byte[][] {
                                        },
                                new byte[]{
                                },
                                new byte[]{
                                }
                            );
            }
            return BindSMSCode;
        }

        public static String getBindType() {
            if (BindType == null) {
                BindType =
                        Krypto.decryptString(
                                new byte[][] {
                                        },
                                new byte[]{
                                },
                                new byte[]{
                                }
                            );
            }
            return BindType;
        }

        /**
         * First of the Bio parameter names; each has its own field, so calling one does not fill
         * another.
         */
        public static String getBioClientType() {
            if (BioClientType == null) {
                BioClientType =
                        Krypto.decryptString(
                                new byte[][] {
                                        },
                                new byte[]{
                                },
                                new byte[]{
                                }
                            );
            }
            return BioClientType;
        }

        public static String getBioMachine() {
            if (BioMachine == null) {
                BioMachine =
                        Krypto.decryptString(
                                new byte[][] {
                                        },
                                new byte[]{
                                },
                                new byte[]{
                                }
                            );
            }
            return BioMachine;
        }

        public static String getBioOsVersion() {
            if (BioOsVersion == null) {
                BioOsVersion =
                        Krypto.decryptString(
                                new byte[][] {
                                        },
                                new byte[]{
                                },
                                new byte[]{
                                }
                            );
            }
            return BioOsVersion;
        }

        public static String getBioSdkVersion() {
            if (BioSdkVersion == null) {
                BioSdkVersion =
                        Krypto.decryptString(
                                new byte[][] {
                                        },
                                new byte[]{
                                },
                                new byte[]{
                                }
                            );
            }
            return BioSdkVersion;
        }

        /**
         * Parameter name, distinct from Rets.getBioToken with its own cache.
         */
        public static String getBioToken() {
            if (BioToken == null) {
                BioToken =
                        Krypto.decryptString(
                                new byte[][] {
                                        },
                                new byte[]{
                                },
                                new byte[]{
                                }
                            );
            }
            return BioToken;
        }

        public static String getBoundEkeyOtp() {
            if (BoundEkeyOtp == null) {
                BoundEkeyOtp =
                        Krypto.decryptString(
                                new byte[][] {
                                        },
                                new byte[]{
                                },
                                new byte[]{
                                }
                            );
            }
            return BoundEkeyOtp;
        }

        public static String getBoundEkeySn() {
            if (BoundEkeySn == null) {
                BoundEkeySn =
                        Krypto.decryptString(
                                new byte[][] {
                                        },
                                new byte[]{
                                },
                                new byte[]{
                                }
                            );
            }
            return BoundEkeySn;
        }

        public static String getBundleId() {
            if (BundleId == null) {
                BundleId =
                        Krypto.decryptString(
                                new byte[][] {
                                        },
                                new byte[]{
                                },
                                new byte[]{
                                }
                            );
            }
            return BundleId;
        }

        public static String getCaptchaValidate() {
            if (CaptchaValidate == null) {
                CaptchaValidate =
                        Krypto.decryptString(
                                new byte[][] {
                                        },
                                new byte[]{
                                },
                                new byte[]{
                                }
                            );
            }
            return CaptchaValidate;
        }

        /**
         * Cached parameter name; the value is a name only, not a password, and holds nothing about
         * the user.
         */
        public static String getChangePswNewPassword() {
            if (ChangePswNewPassword == null) {
                ChangePswNewPassword =
                        Krypto.decryptString(
                                new byte[][] {
                                        },
                                new byte[]{
                                },
                                new byte[]{
                                }
                            );
            }
            return ChangePswNewPassword;
        }

        public static String getChangePswNewPasswordLevel() {
            if (ChangePswNewPasswordLevel == null) {
                ChangePswNewPasswordLevel =
                        Krypto.decryptString(
                                new byte[][] {
                                        },
                                new byte[]{
                                },
                                new byte[]{
                                }
                            );
            }
            return ChangePswNewPasswordLevel;
        }

        public static String getChangePswSMSCode() {
            if (ChangePswSMSCode == null) {
                ChangePswSMSCode =
                        Krypto.decryptString(
                                new byte[][] {
                                        },
                                new byte[]{
                                },
                                new byte[]{
                                }
                            );
            }
            return ChangePswSMSCode;
        }

        public static String getCliOrigin() {
            if (CliOrigin == null) {
                CliOrigin =
                        Krypto.decryptString(
                                new byte[][] {
                                        },
                                new byte[]{
                                },
                                new byte[]{
                                }
                            );
            }
            return CliOrigin;
        }

        public static String getCliType() {
            if (CliType == null) {
                CliType =
                        Krypto.decryptString(
                                new byte[][] {
                                        },
                                new byte[]{
                                },
                                new byte[]{
                                }
                            );
            }
            return CliType;
        }

        /**
         * The null-first comparison behaves the same as the field-first form used above.
         */
        public static String getClientTime() {
            if (null == ClientTime) {
                ClientTime = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return ClientTime;
        }

        public static String getCliVersion() {
            if (null == CliVersion) {
                CliVersion = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return CliVersion;
        }

        public static String getDensity() {
            if (null == Density) {
                Density = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return Density;
        }

        public static String getFingerprint() {
            if (null == Fingerprint) {
                Fingerprint = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return Fingerprint;
        }

        public static String getFileSize() {
            if (null == FileSize) {
                FileSize = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return FileSize;
        }

        /**
         * Parameter name, distinct from Rets.getCoexistToken despite the same field name in the
         * two classes.
         */
        public static String getCoexistToken() {
            if (null == CoexistToken) {
                CoexistToken = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return CoexistToken;
        }

        public static String getGetMyInfoMsgPos() {
            if (null == GetMyInfoMsgPos) {
                GetMyInfoMsgPos = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return GetMyInfoMsgPos;
        }

        /**
         * Cached parameter name, distinct from Rets.getEkeySeed.
         */
        public static String getEkeySeed() {
            if (null == EkeySeed) {
                EkeySeed = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return EkeySeed;
        }

        public static String getDeviceToken() {
            if (null == DeviceToken) {
                DeviceToken = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return DeviceToken;
        }

        public static String getCoexistData() {
            if (null == CoexistData) {
                CoexistData = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return CoexistData;
        }

        public static String getEcardProtectSmsAuthCode() {
            if (null == EcardProtectSmsAuthCode) {
                EcardProtectSmsAuthCode = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return EcardProtectSmsAuthCode;
        }

        public static String getDensityScale() {
            if (null == DensityScale) {
                DensityScale = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return DensityScale;
        }

        public static String getEcardProtectAction() {
            if (null == EcardProtectAction) {
                EcardProtectAction = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return EcardProtectAction;
        }

        public static String getGMGetFeatureType() {
            if (null == GMGetFeatureType) {
                GMGetFeatureType = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return GMGetFeatureType;
        }

        /**
         * Parameter name: the simple name GameLockAction here is the Params field, not the outer
         * cache behind ApiDef.getGameLockAction, which is a prefixed URL.
         */
        public static String getGameLockAction() {
            if (null == GameLockAction) {
                GameLockAction = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return GameLockAction;
        }

        public static String getGiftId() {
            if (null == GiftId) {
                GiftId = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return GiftId;
        }

        public static String getDataList() {
            if (null == DataList) {
                DataList = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return DataList;
        }

        public static String getGameLockAuthCodeFlag() {
            if (null == GameLockAuthCodeFlag) {
                GameLockAuthCodeFlag = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return GameLockAuthCodeFlag;
        }

        public static String getGameLockAuthCode() {
            if (null == GameLockAuthCode) {
                GameLockAuthCode = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return GameLockAuthCode;
        }

        public static String getFeedbackContent() {
            if (null == FeedbackContent) {
                FeedbackContent = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return FeedbackContent;
        }

        public static String getGMWebClientApis() {
            if (null == GMWebClientApis) {
                GMWebClientApis = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return GMWebClientApis;
        }

        public static String getCountryCode() {
            if (null == CountryCode) {
                CountryCode = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return CountryCode;
        }

        /**
         * Cached parameter name, separate from Rets.getGMFeatureId.
         */
        public static String getGMFeatureId() {
            if (null == GMFeatureId) {
                GMFeatureId = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return GMFeatureId;
        }

        public static String getEkeyOtp() {
            if (null == EkeyOtp) {
                EkeyOtp = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return EkeyOtp;
        }

        /**
         * Parameter name with its own cache, distinct from Rets.getEkeySn.
         */
        public static String getEkeySn() {
            if (null == EkeySn) {
                EkeySn = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return EkeySn;
        }

        public static String getGame() {
            if (null == Game) {
                Game = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return Game;
        }

        public static String getDsDeviceId() {
            if (null == DsDeviceId) {
                DsDeviceId = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return DsDeviceId;
        }

        public static String getDump() {
            if (null == Dump) {
                Dump = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return Dump;
        }

        public static String getEnable() {
            if (null == Enable) {
                Enable = Krypto.decryptString(new byte[][]{},
                        new byte[]{},
                        new byte[]{});
            }
            return Enable;
        }

        /**
         * The static public modifier order is equivalent to public static; behavior matches the
         * other lazy getters.
         */
        static public String getKickGame() {
			if (KickGame == null) {
				KickGame = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return KickGame;
		}

        static public String getPackage() {
			if (Package == null) {
				Package = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return Package;
		}

        static public String getJailbreak() {
			if (Jailbreak == null) {
				Jailbreak = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return Jailbreak;
		}

        static public String getLoginAuthUuid() {
			if (LoginAuthUuid == null) {
				LoginAuthUuid = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return LoginAuthUuid;
		}

        static public String getLoginAuthSign() {
			if (LoginAuthSign == null) {
				LoginAuthSign = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return LoginAuthSign;
		}

        /**
         * Cached on first call like its neighbours; the different indentation has no effect.
         */
        static public String getPingCode() {
        	if (PingCode == null) {
        		PingCode = Krypto.decryptString(new byte[][]{},
        				new byte[]{},
        				new byte[]{});
        	}
            return PingCode;
        }

        static public String getModel() {
			if (Model == null) {
				Model = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return Model;
		}

        static public String getManufacturer() {
			if (Manufacturer == null) {
				Manufacturer = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return Manufacturer;
		}

        static public String getProduct() {
			if (Product == null) {
				Product = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return Product;
		}

        static public String getOsName() {
			if (OsName == null) {
				OsName = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return OsName;
		}

        static public String getOsVersion() {
			if (OsVersion == null) {
				OsVersion = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return OsVersion;
		}

        static public String getOsVersionInc() {
			if (OsVersionInc == null) {
				OsVersionInc = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return OsVersionInc;
		}

        static public String getOsSDK() {
			if (OsSDK == null) {
				OsSDK = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return OsSDK;
		}

        static public String getNetworkType() {
			if (NetworkType == null) {
				NetworkType = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return NetworkType;
		}

        static public String getNetworkSubtype() {
			if (NetworkSubtype == null) {
				NetworkSubtype = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return NetworkSubtype;
		}

        static public String getPhoneType() {
			if (PhoneType == null) {
				PhoneType = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return PhoneType;
		}

        static public String getMobileNum() {
			if (MobileNum == null) {
				MobileNum = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return MobileNum;
		}

        static public String getNotify() {
			if (Notify == null) {
				Notify = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return Notify;
		}

        static public String getNosContentType() {
			if (NosContentType == null) {
				NosContentType = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return NosContentType;
		}

        static public String getMigrateToken() {
			if (MigrateToken == null) {
				MigrateToken = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return MigrateToken;
		}

        /**
         * Parameter name, distinct from Rets.getProductId.
         */
        static public String getProductId() {
			if (ProductId == null) {
				ProductId = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return ProductId;
		}

        static public String getQrCode() {
			if (QrCode == null) {
				QrCode = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return QrCode;
		}

        static public String getQrPID() {
			if (QrPID == null) {
				QrPID = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return QrPID;
		}

        static public String getQrUUID() {
			if (QrUUID == null) {
				QrUUID = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return QrUUID;
		}

        static public String getMessengerPos() {
			if (MessengerPos == null) {
				MessengerPos = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return MessengerPos;
		}

        static public String getNgPushDeviceId() {
			if (NgPushDeviceId == null) {
				NgPushDeviceId = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return NgPushDeviceId;
		}

        static public String getNative() {
			if (Native == null) {
				Native = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return Native;
		}

        static public String getQQPayEnable() {
			if (QQPayEnable == null) {
				QQPayEnable = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return QQPayEnable;
		}

        static public String getOtpGenTime() {
			if (OtpGenTime == null) {
				OtpGenTime = Krypto.decryptString(new byte[][]{},
						new byte[]{},
						new byte[]{});
			}
			return OtpGenTime;
		}

        /**
         * Lazy getter in expanded layout; same once-per-run decryption as the compact ones.
         */
        public static String getQrcodeIp() {
            if (QrcodeIp == null) {
                QrcodeIp = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return QrcodeIp;
        }

        public static String getQueryType() {
            if (QueryType == null) {
                QueryType = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return QueryType;
        }

        public static String getRechargeAmount() {
            if (RechargeAmount == null) {
                RechargeAmount = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return RechargeAmount;
        }

        public static String getRechargeAmountGame() {
            if (RechargeAmountGame == null) {
                RechargeAmountGame = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return RechargeAmountGame;
        }

        public static String getRechargeType() {
            if (RechargeType == null) {
                RechargeType = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return RechargeType;
        }

        public static String getResolution() {
            if (Resolution == null) {
                Resolution = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return Resolution;
        }

        public static String getSalt() {
            if (Salt == null) {
                Salt = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return Salt;
        }

        public static String getSeedMd5() {
            if (SeedMd5 == null) {
                SeedMd5 = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return SeedMd5;
        }

        /**
         * Reads and writes Params.ServerTime, which hides the outer field of the same name;
         * ApiDef.getServerTime returns a prefixed URL instead.
         */
        public static String getServerTime() {
            if (ServerTime == null) {
                ServerTime = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return ServerTime;
        }

        public static String getSimOperator() {
            if (SimOperator == null) {
                SimOperator = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return SimOperator;
        }

        public static String getSmsCode() {
            if (SmsCode == null) {
                SmsCode = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return SmsCode;
        }

        public static String getSource() {
            if (Source == null) {
                Source = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return Source;
        }

        public static String getStatus() {
            if (Status == null) {
                Status = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return Status;
        }

        public static String getSuffix() {
            if (Suffix == null) {
                Suffix = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return Suffix;
        }

        public static String getSupportNativeFeatures() {
            if (SupportNativeFeatures == null) {
                SupportNativeFeatures = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return SupportNativeFeatures;
        }

        public static String getThreshold() {
            if (Threshold == null) {
                Threshold = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return Threshold;
        }

        public static String getTimestamp() {
            if (Timestamp == null) {
                Timestamp = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return Timestamp;
        }

        /**
         * Cached parameter name, distinct from Rets.getToken and UrsParams.getToken, each with its
         * own field.
         */
        public static String getToken() {
            if (Token == null) {
                Token = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return Token;
        }

        public static String getUDId() {
            if (UDId == null) {
                UDId = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return UDId;
        }

        public static String getUdid3() {
            if (Udid3 == null) {
                Udid3 = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return Udid3;
        }

        /**
         * Parameter name with its own cache; Rets.getUrs and UrsParams.getUrs hold separate
         * values.
         */
        public static String getUrs() {
            if (Urs == null) {
                Urs = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return Urs;
        }

        public static String getUrsList() {
            if (UrsList == null) {
                UrsList = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return UrsList;
        }

        public static String getUrsLoginDeviceId() {
            if (UrsLoginDeviceId == null) {
                UrsLoginDeviceId = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return UrsLoginDeviceId;
        }

        public static String getUrsLoginKey() {
            if (UrsLoginKey == null) {
                UrsLoginKey = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return UrsLoginKey;
        }

        public static String getUrsLoginToken() {
            if (UrsLoginToken == null) {
                UrsLoginToken = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return UrsLoginToken;
        }

        public static String getUrsPassword() {
            if (UrsPassword == null) {
                UrsPassword = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return UrsPassword;
        }

        public static String getUrsTokens() {
            if (UrsTokens == null) {
                UrsTokens = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return UrsTokens;
        }

        public static String getUsageType() {
            if (UsageType == null) {
                UsageType = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return UsageType;
        }

        public static String getVCode() {
            if (VCode == null) {
                VCode = Krypto.decryptString(
                    new byte[][] { 
                    },
                    new byte[] { 
                    },
                    new byte[] { 
                    });
            }
            return VCode;
        }

        /**
         * Lazy getter; the call split over several lines is the same Krypto.decryptString call
         * used elsewhere.
         */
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

    /**
     * Response field names, cached on first call like Params. The getters below use three code
     * forms (an if block, a local val, a conditional expression) that all follow the same rule:
     * decrypt when the field is null, store, return.
     */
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

		/**
		 * If-block form: the field is tested, filled if null, then returned.
		 */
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

		/**
		 * Cached response field name, separate from UrsRets.getCode.
		 */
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

        /**
         * Local-val form: the field is read once into val, filled on a miss, and val is returned,
         * so a miss returns the value just built.
         */
        public static String getExPointsName() {
            String val = ExPointsName;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                ExPointsName = val;
            }
            return val;
        }

        public static String getExPointsValue() {
            String val = ExPointsValue;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                ExPointsValue = val;
            }
            return val;
        }

        public static String getExclusivePointsList() {
            String val = ExclusivePointsList;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                ExclusivePointsList = val;
            }
            return val;
        }

        public static String getMobileProducts() {
            String val = MobileProducts;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                MobileProducts = val;
            }
            return val;
        }

        public static String getMobileRelated() {
            String val = MobileRelated;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                MobileRelated = val;
            }
            return val;
        }

        public static String getGMFeatureId() {
            String val = GMFeatureId;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                GMFeatureId = val;
            }
            return val;
        }

        public static String getGMFeatureType() {
            String val = GMFeatureType;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                GMFeatureType = val;
            }
            return val;
        }

        public static String getGMFeatureToolBar() {
            String val = GMFeatureToolBar;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                GMFeatureToolBar = val;
            }
            return val;
        }

        public static String getGMFeatureName() {
            String val = GMFeatureName;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                GMFeatureName = val;
            }
            return val;
        }

        public static String getGMFeatureTitle() {
            String val = GMFeatureTitle;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                GMFeatureTitle = val;
            }
            return val;
        }

        /**
         * Response field name, distinct from ApiDef.getGMFeatures, which returns a prefixed URL.
         */
        public static String getGMFeatures() {
            String val = GMFeatures;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                GMFeatures = val;
            }
            return val;
        }

        public static String getDownloadUrl() {
            String val = DownloadUrl;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                DownloadUrl = val;
            }
            return val;
        }

        public static String getEcardOrderUrl() {
            String val = EcardOrderUrl;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                EcardOrderUrl = val;
            }
            return val;
        }

        public static String getEkeySeed() {
            String val = EkeySeed;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                EkeySeed = val;
            }
            return val;
        }

        public static String getEkeySn() {
            String val = EkeySn;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                EkeySn = val;
            }
            return val;
        }

        public static String getErrMsgs() {
            String val = ErrMsgs;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                ErrMsgs = val;
            }
            return val;
        }

        public static String getFunctions() {
            String val = Functions;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                Functions = val;
            }
            return val;
        }

        public static String getGMFeaturesTimeout() {
            String val = GMFeaturesTimeout;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                GMFeaturesTimeout = val;
            }
            return val;
        }

        public static String getGMWebTimeout() {
            String val = GMWebTimeout;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                GMWebTimeout = val;
            }
            return val;
        }

        /**
         * Response field name with no prefix, unlike ApiDef.getGMWebUrl.
         */
        public static String getGMWebUrl() {
            String val = GMWebUrl;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                GMWebUrl = val;
            }
            return val;
        }

        public static String getGameLockStatus() {
            String val = GameLockStatus;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                GameLockStatus = val;
            }
            return val;
        }

        public static String getGameLockStatusInfo() {
            String val = GameLockStatusInfo;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                GameLockStatusInfo = val;
            }
            return val;
        }

        public static String getIcon() {
            String val = Icon;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                Icon = val;
            }
            return val;
        }

        public static String getInfo() {
            String val = Info;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                Info = val;
            }
            return val;
        }

        public static String getMibaoType() {
            String val = MibaoType;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                MibaoType = val;
            }
            return val;
        }

        public static String getMibaoVersion() {
            String val = MibaoVersion;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                MibaoVersion = val;
            }
            return val;
        }

        public static String getMsgContent() {
            String val = MsgContent;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                MsgContent = val;
            }
            return val;
        }

        public static String getMsgContentType() {
            String val = MsgContentType;
            if (val == null) {
                val = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
                MsgContentType = val;
            }
            return val;
        }

        /**
         * Conditional-expression form: the assignment inside the parentheses stores the new value
         * and is itself the value returned, so first and later calls both return the field's
         * content.
         */
        public static String getMsgIconUrl() {
			return MsgIconUrl == null ? (MsgIconUrl = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {}))
					: MsgIconUrl;
		}

        public static String getMsgIntro() {
			return MsgIntro == null ? (MsgIntro = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : MsgIntro;
		}

        public static String getMsgList() {
			return MsgList == null ? (MsgList = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : MsgList;
		}

        public static String getMsgNextPos() {
			return MsgNextPos == null ? (MsgNextPos = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : MsgNextPos;
		}

        public static String getMsgShareable() {
			return MsgShareable == null ? (MsgShareable = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : MsgShareable;
		}

        public static String getMsgTag() {
			return MsgTag == null ? (MsgTag = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : MsgTag;
		}

        public static String getMsgTagIconUrl() {
			return MsgTagIconUrl == null ? (MsgTagIconUrl = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : MsgTagIconUrl;
		}

        public static String getMsgTagName() {
			return MsgTagName == null ? (MsgTagName = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : MsgTagName;
		}

        public static String getMsgTags() {
			return MsgTags == null ? (MsgTags = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : MsgTags;
		}

        public static String getMsgTarget() {
			return MsgTarget == null ? (MsgTarget = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : MsgTarget;
		}

        public static String getMsgTime() {
			return MsgTime == null ? (MsgTime = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : MsgTime;
		}

        public static String getMsgTitle() {
			return MsgTitle == null ? (MsgTitle = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : MsgTitle;
		}

        public static String getMsgType() {
			return MsgType == null ? (MsgType = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : MsgType;
		}

        public static String getMsgUrl() {
			return MsgUrl == null ? (MsgUrl = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : MsgUrl;
		}

        public static String getMsgUserKey() {
			return MsgUserKey == null ? (MsgUserKey = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : MsgUserKey;
		}

        public static String getMsgWarningType() {
			return MsgWarningType == null ? (MsgWarningType = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : MsgWarningType;
		}

        public static String getNeedDebug() {
			return NeedDebug == null ? (NeedDebug = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : NeedDebug;
		}

        public static String getNeedUpdate() {
			return NeedUpdate == null ? (NeedUpdate = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : NeedUpdate;
		}

        public static String getNewAppSn() {
			return NewAppSn == null ? (NewAppSn = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : NewAppSn;
		}

        public static String getNewEkeySeed() {
			return NewEkeySeed == null ? (NewEkeySeed = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : NewEkeySeed;
		}

        public static String getNewEkeySn() {
			return NewEkeySn == null ? (NewEkeySn = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : NewEkeySn;
		}

        public static String getNewMobileNum() {
			return NewMobileNum == null ? (NewMobileNum = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : NewMobileNum;
		}

        public static String getNewMsgCount() {
			return NewMsgCount == null ? (NewMsgCount = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : NewMsgCount;
		}

        public static String getProductId() {
			return ProductId == null ? (ProductId = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : ProductId;
		}

        public static String getProductName() {
			return ProductName == null ? (ProductName = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : ProductName;
		}

        public static String getProductType() {
			return ProductType == null ? (ProductType = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : ProductType;
		}

        /**
         * Cached response field name, distinct from the ApiDef.getProducts URL.
         */
        public static String getProducts() {
			return Products == null ? (Products = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : Products;
		}

        public static String getProtected() {
			return Protected == null ? (Protected = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : Protected;
		}

        public static String getRelated() {
			return Related == null ? (Related = Krypto.decryptString(
				new byte[][] {}, new byte[] {}, new byte[] {})) : Related;
		}

        /**
         * If-block form in expanded layout; same once-per-run decryption.
         */
        public static String getRelatedToMobile() {
            if (RelatedToMobile == null) {
                RelatedToMobile = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return RelatedToMobile;
        }

        public static String getResult() {
            if (Result == null) {
                Result = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return Result;
        }

        public static String getResultList() {
            if (ResultList == null) {
                ResultList = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return ResultList;
        }

        public static String getSCAccountType() {
            if (SCAccountType == null) {
                SCAccountType = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return SCAccountType;
        }

        public static String getSCBaomiMailSet() {
            if (SCBaomiMailSet == null) {
                SCBaomiMailSet = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return SCBaomiMailSet;
        }

        public static String getSCExceptionFlag() {
            if (SCExceptionFlag == null) {
                SCExceptionFlag = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return SCExceptionFlag;
        }

        public static String getSCIdnumSet() {
            if (SCIdnumSet == null) {
                SCIdnumSet = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return SCIdnumSet;
        }

        public static String getSCLastModify() {
            if (SCLastModify == null) {
                SCLastModify = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return SCLastModify;
        }

        public static String getSCMobileSet() {
            if (SCMobileSet == null) {
                SCMobileSet = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return SCMobileSet;
        }

        public static String getSCPassLevel() {
            if (SCPassLevel == null) {
                SCPassLevel = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return SCPassLevel;
        }

        public static String getSCPinmaSet() {
            if (SCPinmaSet == null) {
                SCPinmaSet = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return SCPinmaSet;
        }

        public static String getSCQQSet() {
            if (SCQQSet == null) {
                SCQQSet = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return SCQQSet;
        }

        public static String getSCQaSet() {
            if (SCQaSet == null) {
                SCQaSet = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return SCQaSet;
        }

        public static String getSCTotalMark() {
            if (SCTotalMark == null) {
                SCTotalMark = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return SCTotalMark;
        }

        public static String getSMSContent() {
            if (SMSContent == null) {
                SMSContent = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return SMSContent;
        }

        public static String getSMSNum() {
            if (SMSNum == null) {
                SMSNum = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return SMSNum;
        }

        public static String getSeed() {
            if (Seed == null) {
                Seed = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return Seed;
        }

        /**
         * Rets' own ServerTime field, separate from both ApiDef.ServerTime and Params.ServerTime.
         */
        public static String getServerTime() {
            if (ServerTime == null) {
                ServerTime = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return ServerTime;
        }

        public static String getServerTimeOffset() {
            if (ServerTimeOffset == null) {
                ServerTimeOffset = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return ServerTimeOffset;
        }

        public static String getSignature() {
            if (Signature == null) {
                Signature = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return Signature;
        }

        public static String getToken() {
            if (Token == null) {
                Token = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return Token;
        }

        public static String getUpdateButtonText() {
            if (UpdateButtonText == null) {
                UpdateButtonText = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return UpdateButtonText;
        }

        public static String getUpdateErrMsg() {
            if (UpdateErrMsg == null) {
                UpdateErrMsg = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return UpdateErrMsg;
        }

        public static String getUpdateUrl() {
            if (UpdateUrl == null) {
                UpdateUrl = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return UpdateUrl;
        }

        public static String getUpdateVersionCode() {
            if (UpdateVersionCode == null) {
                UpdateVersionCode = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return UpdateVersionCode;
        }

        public static String getUrs() {
            if (Urs == null) {
                Urs = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return Urs;
        }

        public static String getUrsList() {
            if (UrsList == null) {
                UrsList = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return UrsList;
        }

        public static String getUrsLoginIp() {
            if (UrsLoginIp == null) {
                UrsLoginIp = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return UrsLoginIp;
        }

        public static String getUrsLoginLocation() {
            if (UrsLoginLocation == null) {
                UrsLoginLocation = Krypto.decryptString(
                        new byte[][]{

                        },
                        new byte[]{

                        },
                        new byte[]{

                        });
            }
            return UrsLoginLocation;
        }

        /**
         * Single-line if form; the stored field is returned on every call.
         */
        public static String getUrsLoginProduct() {
            if (UrsLoginProduct == null) UrsLoginProduct = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            return UrsLoginProduct;
        }

        public static String getUrsLoginQrCodeTime() {
            if (UrsLoginQrCodeTime == null) UrsLoginQrCodeTime = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            return UrsLoginQrCodeTime;
        }

        public static String getUrsType() {
            if (UrsType == null) UrsType = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            return UrsType;
        }

        public static String getVipInfo() {
            if (VipInfo == null) VipInfo = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            return VipInfo;
        }

        public static String getWalletWebUrl() {
            if (WalletWebUrl == null) WalletWebUrl = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            return WalletWebUrl;
        }
	}

    /**
     * Cached on first call like Params, but these values are returned without getPrefix, so they
     * do not follow API_MODE or the test-build rebuild rule of the outer endpoint getters.
     */
    public static class UrsApi {
        private static String CheckToken;
        private static String GetLock;
        private static String Locker;
        private static String Login;
        private static String LoginInit;
        private static String QueryMibao;
        private static String RemoveToken;
        private static String SendSms;
        private static String VerifySms;

        /**
         * Lazy cache with no DEBUG_MODE term: a test build keeps the first value even after
         * setApiMode.
         */
        public static String getCheckToken() {
            if (CheckToken == null) CheckToken = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            return CheckToken;
        }

        public static String getGetLock() {
            if (GetLock == null) GetLock = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            return GetLock;
        }

        public static String getLocker() {
            if (Locker == null) Locker = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            return Locker;
        }

        /**
         * Same single-line lazy rule; the value stays fixed for the run.
         */
        public static String getLogin() {
            if (Login == null) Login = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            return Login;
        }

        public static String getLoginInit() {
            if (LoginInit == null) LoginInit = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            return LoginInit;
        }

        public static String getQueryMibao() {
            if (QueryMibao == null) QueryMibao = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            return QueryMibao;
        }

        public static String getRemoveToken() {
            if (RemoveToken == null) RemoveToken = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            return RemoveToken;
        }

        public static String getSendSms() {
            if (SendSms == null) SendSms = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            return SendSms;
        }

        public static String getVerifySms() {
            if (VerifySms == null) VerifySms = Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            return VerifySms;
        }

    }

    // Response field names, decrypted on first access and cached.
    public static class UrsRets {
        /**
         * Response field names for this group; each field is filled by its own getter on first
         * use.
         */
        private static String Result;
        private static String Desc;
        private static String DeviceId;
        private static String Token;
        private static String SmsUpContent;
        private static String SmsUpNumber;
        private static String Key;
        private static String Code;
        private static String MibaoMobile;
        private static String MibaoNeedUpdate;
        private static String MibaoVersion2;
        private static String MibaoBoundMobile;
        private static String LockStatus;
        private static String LockTimeRemaining;
        private static String MasterUrs;

        /**
         * The locals Key, Encoded and ContentType only name the three arguments. Inside this
         * method the local Key hides the static field Key, which is harmless here because the
         * method writes Code.
         */
        public static String getCode() {
            if (Code == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                Code = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return Code;
        }

        public static String getDesc() {
            if (Desc == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                Desc = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return Desc;
        }

        public static String getDeviceId() {
            if (DeviceId == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                DeviceId = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return DeviceId;
        }

        /**
         * The local is named KeyParts rather than Key so that the assignment below reaches the
         * static field Key; a local called Key would hide the field and the String assignment
         * would not compile.
         */
        public static String getKey() {
            if (Key == null) {
                byte[][] KeyParts = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                Key = Krypto.decryptString(KeyParts, Encoded, ContentType);
            }
            return Key;
        }

        public static String getLockStatus() {
            if (LockStatus == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                LockStatus = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return LockStatus;
        }

        public static String getLockTimeRemaining() {
            if (LockTimeRemaining == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                LockTimeRemaining = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return LockTimeRemaining;
        }

        public static String getMasterUrs() {
            if (MasterUrs == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                MasterUrs = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return MasterUrs;
        }

        public static String getMibaoBoundMobile() {
            if (MibaoBoundMobile == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                MibaoBoundMobile = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return MibaoBoundMobile;
        }

        public static String getMibaoMobile() {
            if (MibaoMobile == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                MibaoMobile = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return MibaoMobile;
        }

        public static String getMibaoNeedUpdate() {
            if (MibaoNeedUpdate == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                MibaoNeedUpdate = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return MibaoNeedUpdate;
        }

        public static String getMibaoVersion2() {
            if (MibaoVersion2 == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                MibaoVersion2 = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return MibaoVersion2;
        }

        /**
         * Same local-argument form as getCode; the local Key hides the field Key but only Result
         * is written.
         */
        public static String getResult() {
            if (Result == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                Result = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return Result;
        }

        public static String getSmsUpContent() {
            if (SmsUpContent == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                SmsUpContent = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return SmsUpContent;
        }

        public static String getSmsUpNumber() {
            if (SmsUpNumber == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                SmsUpNumber = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return SmsUpNumber;
        }

        /**
         * Cached response field name, separate from Rets.getToken and UrsParams.getToken.
         */
        public static String getToken() {
            if (Token == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                Token = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return Token;
        }
    }

    // Request parameter names, decrypted on first access and cached.
    public static class UrsParams {
        /**
         * Request parameter names for this group, cached per field on first use like UrsRets.
         */
        private static String Token;
        private static String EncryptedParams;
        private static String Urs;
        private static String Password;
        private static String SmsCode;
        private static String SmsChannel;
        private static String GameId;
        private static String DeviceType;
        private static String DeviceId;
        private static String Resolution;
        private static String Mac;
        private static String OsName;
        private static String OsVersion;
        private static String LockType;
        private static String GameVersion;

        /**
         * Same local-argument form as UrsRets.getCode; the value is decrypted once and then
         * reused.
         */
        public static String getDeviceId() {
            if (DeviceId == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                DeviceId = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return DeviceId;
        }

        public static String getDeviceType() {
            if (DeviceType == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                DeviceType = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return DeviceType;
        }

        public static String getEncryptedParams() {
            if (EncryptedParams == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                EncryptedParams = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return EncryptedParams;
        }

        public static String getGameId() {
            if (GameId == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                GameId = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return GameId;
        }

        public static String getGameVersion() {
            if (GameVersion == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                GameVersion = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return GameVersion;
        }

        public static String getLockType() {
            if (LockType == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                LockType = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return LockType;
        }

        public static String getMac() {
            if (Mac == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                Mac = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return Mac;
        }

        public static String getOsName() {
            if (OsName == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                OsName = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return OsName;
        }

        public static String getOsVersion() {
            if (OsVersion == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                OsVersion = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return OsVersion;
        }

        /**
         * Returns a cached parameter name, not a password; the field is filled on the first call
         * only.
         */
        public static String getPassword() {
            if (Password == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                Password = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return Password;
        }

        public static String getResolution() {
            if (Resolution == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                Resolution = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return Resolution;
        }

        public static String getSmsChannel() {
            if (SmsChannel == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                SmsChannel = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return SmsChannel;
        }

        public static String getSmsCode() {
            if (SmsCode == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                SmsCode = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return SmsCode;
        }

        public static String getToken() {
            if (Token == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                Token = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return Token;
        }

        /**
         * Cached parameter name with its own field, distinct from Params.getUrs and Rets.getUrs.
         */
        public static String getUrs() {
            if (Urs == null) {
                byte[][] Key = {};
                byte[] Encoded = {};
                byte[] ContentType = {};
                Urs = Krypto.decryptString(Key, Encoded, ContentType);
            }
            return Urs;
        }
    }

}
