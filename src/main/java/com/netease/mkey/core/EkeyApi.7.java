package com.netease.mkey.core;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.build.YXFDeviceInfo;
import com.netease.gl.mkey.core.EkeyApiException;
import com.netease.gl.mkey.core.Logging;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.mkey.util.Utils;
import com.netease.gl.servicelog.doublelist.IUsedLogRepo;
import com.netease.mkey.R;
import com.netease.mkey.component.Sdks;
import com.netease.mkey.util.InternationalPhoneData;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

public class EkeyApi {

    public QueriedAppState queryAppState(String app_sn) throws EkeyApiException {
        ArrayList<DataStructure.NameValuePair> data = new ArrayList<>();
        data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), app_sn));

        JSONObject json = _call(ApiDef.getQueryAppState(), data);
        QueriedAppState st = new QueriedAppState();
        try {
            st.code = json.getLong(ApiDef.Rets.getCode());
            // For these four codes the info text is never read, so the server may omit it. Any
            // other code must carry info; otherwise the parse-error branch replaces the server's
            // code with DATA_FORMAT_ERROR.
            if (st.code == QueriedAppState.Codes.NO_EKEY ||
                    st.code == QueriedAppState.Codes.EKEY_BOUND ||
                    st.code == QueriedAppState.Codes.EKEY_NOT_BOUND ||
                    st.code == QueriedAppState.Codes.SMS_NOT_RECEIVED) {
                st.info = "ok";
            } else {
                st.info = json.getString(ApiDef.Rets.getInfo());
            }
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            // DATA_FORMAT_ERROR is set only on the client and marks a reply that could not be
            // parsed.
            st.code = QueriedAppState.Codes.DATA_FORMAT_ERROR;
            st.info = "数据解析失败，请稍后再试！";
        }
        return st;
    }

    public StInfo<Boolean> queryEcardProtection(String app_sn, String urs) {
        ArrayList<DataStructure.NameValuePair> data = new ArrayList<>();
        data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), app_sn));
        data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrs(), urs));

        StInfo<Boolean> ret;
        try {
            JSONObject json = _call(ApiDef.getQueryEcardProtection(), data);
            long code = json.getLong(ApiDef.Rets.getCode());
            if (code != 0) {
                ret = new StInfo<Boolean>().failure(code, json.getString(ApiDef.Rets.getInfo()));
            } else {
                Boolean protected_ = json.getBoolean(ApiDef.Rets.getProtected());
                ret = new StInfo<Boolean>().success(protected_);
            }
        } catch (EkeyApiException e) {
            Logging.logStackTrace(e);
            // Transport or call errors are reported with the code 65536, keeping them apart from
            // server codes. JSON errors get a failure with no code.
            ret = new StInfo<Boolean>().failure(65536L, e.getErrorMsg());
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            ret = new StInfo<Boolean>().failure("数据解析失败，请稍后再试！");
        }

        return ret;
    }

    public QueriedRiskReleaseState queryRiskReleaseState(String country_code, String phone_number, String app_sn) throws EkeyApiException {
        ArrayList<DataStructure.NameValuePair> params = new ArrayList<>();

        // Same country-code rule as in requestForVCode: the China code is omitted, and all '+'
        // characters are removed from any other code.
        if (!country_code.equals(InternationalPhoneData.CHINA.code)) {
            if (country_code.startsWith("+")) {
                country_code = country_code.replace("+", "");
            }
            params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getCountryCode(), country_code));
        }
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getMobileNum(), phone_number));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getNative(), app_sn));

        JSONObject json = _call(ApiDef.getQueryRiskReleaseState(), params);
        QueriedRiskReleaseState st = new QueriedRiskReleaseState();
        try {
            // The raw response code is stored as the state. It is compared against
            // QueriedRiskReleaseState.Codes.
            st.state = json.getLong(ApiDef.Rets.getCode());
            // info is optional here, so a response carrying only a code still succeeds with info
            // left null.
            if (json.has(ApiDef.Rets.getInfo())) {
                st.info = json.getString(ApiDef.Rets.getInfo());
            }
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            // Unlike most methods here, a parse error is thrown rather than returned as a failed
            // StInfo.
            throw new EkeyApiException("数据解析失败，请稍后再试！");
        }
        return st;
    }

    public static class QueriedAppState {
        public long code;
        public String info;

        /**
         * These are the server's state codes for queryAppState, plus DATA_FORMAT_ERROR, which only
         * the client sets. Note that EKEY_BOUND is 2 and EKEY_NOT_BOUND is 1.
         */
        public static class Codes {
            static final public long NO_EKEY = 0;
            static final public long EKEY_BOUND = 2;
            static final public long EKEY_NOT_BOUND = 1;
            static final public long SMS_NOT_RECEIVED = 3;
            static final public long DATA_FORMAT_ERROR = -1;
        }
    }

    /**
     * Returns the raw response without checking the code or any field, so the caller has to
     * interpret the result itself. Failures from _call propagate as EkeyApiException.
     */
    public JSONObject recover(String appId, String ursText) throws EkeyApiException {
        ArrayList<DataStructure.NameValuePair> params = new ArrayList<>();
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appId));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrs(), ursText));

        JSONObject json = _call(ApiDef.getRecover(), params);
        return json;
    }


    public StInfo<Long> registerChangeMobileNum(String appId, String newMobileNum, String newCountryCode, String vCode) throws EkeyApiException {
        ArrayList<DataStructure.NameValuePair> params = new ArrayList<>();
        addNameValueIfNotNull(params, ApiDef.Params.getAppSn(), appId);
        addNameValueIfNotNull(params, ApiDef.Params.getMobileNum(), newMobileNum);
        addNameValueIfNotNull(params, ApiDef.Params.getVCode(), vCode);
        // A null newCountryCode throws NullPointerException here. The other three values go
        // through addNameValueIfNotNull.
        if (!newCountryCode.equals(InternationalPhoneData.CHINA.code)) {
            if (newCountryCode.startsWith("+")) {
                newCountryCode = newCountryCode.replace("+", "");
            }
            params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getCountryCode(), newCountryCode));
        }

        JSONObject json = _call(ApiDef.getRegisterChangeMobileNum(), params);
        StInfo<Long> ret = null;
        try {
            long code = json.getLong(ApiDef.Rets.getCode());
            // info is read before the code is checked, so a successful reply without info still
            // becomes a parse failure.
            String info = json.getString(ApiDef.Rets.getInfo());
            if (code != 0) {
                ret = new StInfo<Long>().failure(code, info);
            } else {
                // On success the payload is the finish time returned by the server.
                long finishTime = json.getLong(ApiDef.Rets.getChangeMobileNumFinishTime());
                ret = new StInfo<Long>().success(finishTime);
            }
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            ret = new StInfo<Long>().failure("数据解析失败，请稍后再试！");
        }

        return ret;
    }

    public StInfo<String> reportDebugInfo(String app_sn, String ekey_sn, String sn_server, long timeDiff, String dump) {

        String udid = MyInfoStore.getDeviceId();
        // Client time is sent in whole seconds, e.g. 1700000000123 ms becomes 1700000000.
        long now = System.currentTimeMillis() / 1000;
        // The server time is derived by OtpLib from the supplied offset rather than taken from the
        // clock directly.
        long serverTime = OtpLib.getInstance().getServerTime(timeDiff);
        String model = android.os.Build.MODEL;
        String version = android.os.Build.VERSION.RELEASE;
        String osName = "Android";
        String cliVersion = MyInfoStore.getVersionName();
        String cliType = "2";
        String jailbreak = "0";

        ArrayList<DataStructure.NameValuePair> params = new ArrayList<>();
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUDId(), udid));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), app_sn));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getClientTime(), String.valueOf(now)));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getServerTime(), String.valueOf(serverTime)));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getEkeySn(), ekey_sn));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getSeedMd5(), sn_server));

        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getModel(), model));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getOsName(), osName));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getOsVersion(), version));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getJailbreak(), jailbreak));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getCliVersion(), cliVersion));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getCliType(), cliType));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getDump(), dump));

        StInfo<String> ret;
        try {
            JSONObject json = _call(ApiDef.getReportDebugInfo(), params);
            long code = json.getLong(ApiDef.Rets.getCode());
            if (code != 0) {
                ret = new StInfo<String>().failure(code, json.getString(ApiDef.Rets.getInfo()));
            } else {
                // Success carries an empty string; only the code matters to callers.
                ret = new StInfo<String>().success("");
            }
        } catch (EkeyApiException e) {
            Logging.logStackTrace(e);
            ret = new StInfo<String>().failure(65536L, e.getErrorMsg());
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            ret = new StInfo<String>().failure("数据解析失败，请稍后再试！");
        }

        return ret;
    }

    // 上报一次OTP校验
    public void reportOtpVerify() {
        // Throwable is caught so that a failure in usage logging never reaches the OTP flow that
        // calls this. A missing repository is skipped without error.
        try {
            IUsedLogRepo usedLogRepo = Sdks.serviceLogSdk.usedLogRepoHelper().getUsedLogRepo();
            if (usedLogRepo != null) {
                usedLogRepo.pushOtpVerify();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public StInfo<String> requestBindSmsCode(String app_sn, String urs, String password) throws EkeyApiException {
        ArrayList<DataStructure.NameValuePair> data = new ArrayList<>();
        addNameValueIfNotNull(data, ApiDef.Params.getAppSn(), app_sn);
        addNameValueIfNotNull(data, ApiDef.Params.getUrs(), urs);
        addNameValueIfNotNull(data, ApiDef.Params.getUrsPassword(), password);

        // fetchStInfo sends the request and builds the StInfo; exceptions it raises reach the
        // caller.
        return fetchStInfo(ApiDef.getCheckPasswordAndNotifyOwnerForBinding(), data);
    }

    public VCodeRequestedInfo requestForVCode(String countryCode,
                                              String mobileNum,
                                              String appId,
                                              MyInfoStore.DeviceInfo deviceInfo,
                                              String captchaValidate, String bioToken) throws EkeyApiException {

        ArrayList<DataStructure.NameValuePair> data = gatherDeviceSpec(deviceInfo);
        if (appId != null) {
            data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appId));
        }
        data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getMobileNum(), mobileNum));
        data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUdid3(), YXFDeviceInfo.getDeviceId()));
        if (captchaValidate != null) {
            data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getCaptchaValidate(), captchaValidate));
        }
        if (bioToken != null) {
            data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getBioToken(), bioToken));
        }

        // The check against the China code runs before any '+' is stripped, so it only matches the
        // exact form the caller passed. The China code is never sent. A null countryCode throws
        // NullPointerException here.
        if (!countryCode.equals(InternationalPhoneData.CHINA.code)) {
            if (countryCode.startsWith("+")) {
                // replace removes every '+', not only a leading one.
                countryCode = countryCode.replace("+", "");
            }
            data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getCountryCode(), countryCode));
        }

        // Only a zero code yields a result. 12008, 12009 and 12016 throw with the whole response
        // JSON as the message, so the caller can read any extra fields. 12017 throws with only the
        // info text. Every other nonzero code throws with no numeric code at all.
        JSONObject json = _call(ApiDef.getRequestForActivationSMSCodeDS(), data);
        try {
            if (json.getLong(ApiDef.Rets.getCode()) == 12008 ||
                    json.getLong(ApiDef.Rets.getCode()) == 12009 ||
                    json.getLong(ApiDef.Rets.getCode()) == 12016) {
                // The long code is narrowed to int. This is lossless for the fixed values above.
                throw new EkeyApiException((int) json.getLong(ApiDef.Rets.getCode()), json.toString());
            } else if (json.getLong(ApiDef.Rets.getCode()) == 12017) {
                throw new EkeyApiException((int) json.getLong(ApiDef.Rets.getCode()), json.getString(ApiDef.Rets.getInfo()));
            } else if (json.getLong(ApiDef.Rets.getCode()) != 0) {
                throw new EkeyApiException(json.getString(ApiDef.Rets.getInfo()));
            } else {
                VCodeRequestedInfo ret = new VCodeRequestedInfo();
                // The app serial is required on success; if it is missing, the outer catch turns
                // the response into a parse-failure exception.
                ret.appSn = json.getString(ApiDef.Rets.getAppSn());
                // The info text is optional on success. Without it, a local resource message is
                // used instead of failing the whole request.
                try {
                    ret.info = json.getString(ApiDef.Rets.getInfo());
                } catch (JSONException e) {
                    ret.info = AppProfile.getContext().getString(R.string.compmkey_ekey_api_verification_code_has_been_sent__please_pay_attention_to_sms);
                }
                return ret;
            }
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            throw new EkeyApiException("数据解析失败，请稍后再试！");
        }
    }

    // 请求游戏锁短信验证码
    public StInfo<String> requestGameLockSmsCode(String app_sn, String urs) {
        ArrayList<DataStructure.NameValuePair> data = new ArrayList<>();
        data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), app_sn));
        data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrs(), urs));

        StInfo<String> ret;
        try {
            JSONObject json = _call(ApiDef.getGameLockSmsCode(), data);
            // info is read before the code is checked. A reply without info therefore ends as a
            // parse failure even when the code is nonzero.
            String message = json.getString(ApiDef.Rets.getInfo());
            long code = json.getLong(ApiDef.Rets.getCode());
            if (code != 0) {
                ret = new StInfo<String>().failure(code, json.getString(ApiDef.Rets.getInfo()));
            } else {
                ret = new StInfo<String>().success(message);
            }
        } catch (EkeyApiException e) {
            Logging.logStackTrace(e);
            ret = new StInfo<String>().failure(65536L, e.getErrorMsg());
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            ret = new StInfo<String>().failure("数据解析失败，请稍后再试！");
        }

        return ret;
    }

    public StInfo<String> requestNakedBindSmsCode(String appSn, String urs, String password) throws EkeyApiException {

        ArrayList<DataStructure.NameValuePair> data = new ArrayList<>();
        addNameValueIfNotNull(data, ApiDef.Params.getAppSn(), appSn);
        addNameValueIfNotNull(data, ApiDef.Params.getUrs(), urs);
        addNameValueIfNotNull(data, ApiDef.Params.getUrsPassword(), password);

        return fetchStInfo(ApiDef.getRequestSmsCode4NakedBinding(), data);
    }

    // 安全检测
    public StInfo<DataStructure.SafetyCheckResult> safetyCheck(String app_sn, String urs) {
        ArrayList<DataStructure.NameValuePair> data = new ArrayList<>();
        data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), app_sn));
        data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrs(), urs));

        StInfo<DataStructure.SafetyCheckResult> ret;
        try {
            JSONObject json = _call(ApiDef.getSafetyCheck(), data);
            long code = json.getLong(ApiDef.Rets.getCode());
            if (code != 0) {
                ret = new StInfo<DataStructure.SafetyCheckResult>().failure(code, json.getString(ApiDef.Rets.getInfo()));
            } else {

                // On success the whole response is mapped onto SafetyCheckResult. A null from
                // either the mapping or getCompat is reported as a parse failure.
                DataStructure.SafetyCheckResult result = Utils.jsonLoads(json.toString(), DataStructure.SafetyCheckResult.class);
                if (result != null) {
                    result = result.getCompat();
                }

                if (result != null) {
                    ret = new StInfo<DataStructure.SafetyCheckResult>().success(result);
                } else {
                    ret = new StInfo<DataStructure.SafetyCheckResult>().failure("数据解析失败，请稍后再试！");
                }
            }
        } catch (EkeyApiException e) {
            Logging.logStackTrace(e);
            ret = new StInfo<DataStructure.SafetyCheckResult>().failure(65536L, e.getErrorMsg());
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            ret = new StInfo<DataStructure.SafetyCheckResult>().failure("数据解析失败，请稍后再试！");
        }

        return ret;
    }

    // 请求发送共存鉴权码
    public StInfo<String> sendSmsAuthCodeForCoexist(String app_sn) throws EkeyApiException {
        ArrayList<DataStructure.NameValuePair> data = new ArrayList<>();
        data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), app_sn));

        StInfo<String> ret;
        try {
            // Call errors become a failed StInfo with the code 65536, while parse errors are
            // thrown as EkeyApiException. That is why this method declares the exception.
            JSONObject json = _call(ApiDef.getSendSmsAuthCodeForCoexist(), data);
            long code = json.getLong(ApiDef.Rets.getCode());
            if (code != 0) {
                ret = new StInfo<String>().failure(code, json.getString(ApiDef.Rets.getInfo()));
            } else {
                String info = json.getString(ApiDef.Rets.getInfo());
                ret = new StInfo<String>().success(info);
            }
        } catch (EkeyApiException e) {
            Logging.logStackTrace(e);
            ret = new StInfo<String>().failure(65536L, e.getErrorMsg());
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            throw new EkeyApiException("数据解析失败，请稍后再试！");
        }

        return ret;
    }


    // 发送ecard保护短信
    public StInfo<String> sendSmsForEcardProtection(String app_sn, String urs, boolean enable_disable) {
        ArrayList<DataStructure.NameValuePair> data = new ArrayList<>();
        data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), app_sn));
        data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrs(), urs));
        // true is sent as "0" and false as "1".
        data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getEcardProtectAction(), enable_disable ? "0" : "1"));

        StInfo<String> ret;
        try {
            JSONObject json = _call(ApiDef.getSendSmsForEcardForProtection(), data);
            long code = json.getLong(ApiDef.Rets.getCode());
            if (code != 0) {
                ret = new StInfo<String>().failure(code, json.getString(ApiDef.Rets.getInfo()));
            } else {
                String info = json.getString(ApiDef.Rets.getInfo());
                ret = new StInfo<String>().success(info);
            }
        } catch (EkeyApiException e) {
            Logging.logStackTrace(e);
            ret = new StInfo<String>().failure(65536L, e.getErrorMsg());
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            ret = new StInfo<String>().failure("数据解析失败，请稍后再试！");
        }

        return ret;
    }

    public StInfo<String> setBalanceNotify(String app_sn, String urs,
                                           int notify_type, boolean on_off,
                                           int threshold, String game) {
        ArrayList<DataStructure.NameValuePair> data = new ArrayList<>();
        data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), app_sn));
        data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrs(), urs));
        data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getBalanceType(), String.valueOf(notify_type)));
        // Unlike the protection action above, true is sent as "1" here.
        data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getNotify(), on_off ? "1" : "0"));
        data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getThreshold(), String.valueOf(threshold)));
        // The game is sent only for notify type 4 and is ignored for every other type.
        if (notify_type == 4) {
            data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getGame(), game));
        }

        StInfo<String> ret;
        try {
            JSONObject json = _call(ApiDef.getSetBalanceNotify(), data);
            long code = json.getLong(ApiDef.Rets.getCode());
            if (code != 0) {
                ret = new StInfo<String>().failure(code, json.getString(ApiDef.Rets.getInfo()));
            } else {
                ret = new StInfo<String>().success(json.getString(ApiDef.Rets.getInfo()));
            }
        } catch (EkeyApiException e) {
            // This method does not log either exception before mapping it. Call errors still use
            // the code 65536.
            ret = new StInfo<String>().failure(65536L, e.getErrorMsg());
        } catch (JSONException e) {
            ret = new StInfo<String>().failure("数据解析失败，请稍后再试！");
        }

        return ret;
    }

    /**
     * Result of a successful verification-code request. info always holds the server text or the
     * local fallback message.
     */
    public static class VCodeRequestedInfo {
        public String appSn;
        public String info;
    }

    public static class QueriedRiskReleaseState {
        public long state;
        public String info;

        /**
         * SUCCESS and SMS_NOT_RECEIVED are compared against the raw server code stored in state.
         * DATA_FORMAT_ERROR is not set by queryRiskReleaseState, which throws on parse errors
         * instead.
         */
        public static class Codes {
            static final public long SUCCESS = 0;
            static final public long SMS_NOT_RECEIVED = 1;
            static final public long DATA_FORMAT_ERROR = -1;
        }
    }

}
