package com.netease.mkey.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.SystemServiceUtils;
import com.netease.gl.mkey.core.EkeyApiException;
import com.netease.gl.mkey.core.Logging;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.mkey.util.Utils;
import com.netease.mkey.Const;
import com.netease.mkey.R;
import com.netease.mkey.util.InternationalPhoneData;
import java.security.Key;
import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EkeyApi {
    private Context mContext;

    private Integer mNetworkType = null;
    private Integer mNetworkSubType = null;

    public static class ServerKey {
        private ServerKey() {

        }

        public String der_file_content; // base64 encoded der file raw content;
        public Key key;
    }

    private static ServerKey sServerKey = null;

    public static ServerKey setServerKeySpec(String spec) {
        ServerKey server_key = new ServerKey();
        server_key.der_file_content = spec;
        Key k = Utils.getPubKeyFromDer(Utils.base64decode(spec));
        if (k != null) {
            server_key.key = k;
            sServerKey = server_key;
            return server_key;
        } else {
            // A failed parse clears the cached key, so the next syncServerKey fetches it again.
            sServerKey = null;
            return null;
        }
    }

    private ServerKey syncServerKey() throws EkeyApiException {
        // The key is cached in a static field and shared by every instance. It is fetched only
        // while that field is null.
        if (sServerKey != null) {
            return sServerKey;
        } else {
            ArrayList<DataStructure.NameValuePair> params = new ArrayList<DataStructure.NameValuePair>();
            String result = _do_call(ApiDef.getServerKey(), params, false, false, false);
            // The response must be exactly two lines, or the call throws. Only the first line is
            // used, as the base64 DER key.
            String spec[] = result.split("\n");
            if (spec.length != 2) {
                throw new EkeyApiException("无法安全连接网络，请稍后再试！");
            }
            // This returns null if the key cannot be parsed, so callers may receive null here.
            return setServerKeySpec(spec[0]);
        }
    }

    /**
     * Renders the params for display. For a=1 and b=2 this gives "{a: 1, b: 2, }", keeping the
     * trailing separator. Null or empty params give "{}".
     */
    private String urlParamsToString(ArrayList<DataStructure.NameValuePair> params) {
        if (params == null || params.size() == 0) {
            return "{}";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            for (final DataStructure.NameValuePair np : params) {
                sb.append(np.getName());
                sb.append(": ");
                sb.append(np.getValue());
                sb.append(", ");
            }
            sb.append("}");
            return sb.toString();
        }
    }

    private void validateNetwork() throws EkeyApiException {
        Context cxt = mContext;
        // With no context, the network check is skipped completely.
        if (cxt != null) {
            ConnectivityManager cm = SystemServiceUtils.getConnectivityManager(cxt);
            if (cm != null) {
                try {
                    final NetworkInfo info = cm.getActiveNetworkInfo();
                    if (info != null) {
                        mNetworkType = info.getType();
                        mNetworkSubType = info.getSubtype();
                    }
                } catch (SecurityException ignore) {
                    // If reading network info is refused, the method returns without throwing, so
                    // the call goes ahead unchecked.
                    return;
                }
            }
            // Throws only when no network type has been recorded on this instance.
            if (mNetworkType == null) {
                throw new EkeyApiException("网络不可用，请检查网络设置！");
            }
        }
    }

    protected JSONObject _call(String url, ArrayList<DataStructure.NameValuePair> params) throws EkeyApiException {
        // This is the same as _call_without_nep, except that the last flag is true.
        return _do_call_for_json(url, params, true, true, true);
    }

    protected JSONObject _call_without_nep(String url, ArrayList<DataStructure.NameValuePair> params) throws EkeyApiException {
        return _do_call_for_json(url, params, true, true, false);
    }

    public StInfo<DataStructure.BalanceQueryResult> balanceQuery(String appSn, String urs) {
        StInfo<DataStructure.BalanceQueryResult> st = new StInfo<>();
        try {
            ArrayList<DataStructure.NameValuePair> params = new ArrayList<DataStructure.NameValuePair>();
            params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appSn));
            params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrs(), urs));
            JSONObject tmp = _call(ApiDef.getBalanceQuery(), params);
            long code = tmp.getLong(ApiDef.Rets.getCode());
            if (code != 0) {
                st.failure(code, tmp.getString(ApiDef.Rets.getInfo()));
            } else {
                DataStructure.BalanceQueryResult tmp2 = Utils.jsonLoads(tmp.toString(), DataStructure.BalanceQueryResult.class);
                if (tmp2 != null) {
                    // getCompat may itself return null, and that is treated like a parse failure.
                    tmp2 = tmp2.getCompat();
                }
                if (tmp2 == null) {
                    st.failure("数据解析失败，请稍后再试！");
                } else {
                    st.success(tmp2);
                }
            }
        } catch (EkeyApiException e) {
            Logging.logStackTrace(e);
            // Request-level errors are reported with code 65536, which keeps them apart from
            // server codes.
            st.failure(65536L, e.getErrorMsg());
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            st.failure("数据解析失败，请稍后再试！");
        }
        return st;
    }

    public StInfo<String> checkEkeyOtp(String appSn, String otp) {
        StInfo<String> st = new StInfo<>();
        try {
            ArrayList<DataStructure.NameValuePair> params = new ArrayList<DataStructure.NameValuePair>();
            params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getEkeyOtp(), otp));
            params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appSn));
            // The verification is reported before the request, so it is counted even when the call
            // fails.
            reportOtpVerify();
            JSONObject tmp = _call(ApiDef.getCheckEkeyOtp(), params);
            long code = tmp.getLong(ApiDef.Rets.getCode());
            if (code != 0) {
                st.failure(code, tmp.getString(ApiDef.Rets.getInfo()));
            } else {
                st.success(AppProfile.getContext().getString(R.string.compmkey_ekey_api_verify_success));
            }
        } catch (EkeyApiException e) {
            Logging.logStackTrace(e);
            st.failure(65536L, e.getErrorMsg());
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            st.failure("数据解析失败，请稍后再试！");
        }
        return st;
    }

    /**
     * This is an inner class that is not static, so creating one requires an EkeyApi instance.
     */
    public class ClientUpdateInfo {
        public long code;
        public String info;
        public Long serverTimeOffset;
        public int versionCode;
        public String updateUrl;
        public String updateButtonText;
        public String downloadUrl;
        public String downloadButtonText;
    }

    /*
      code为1时，表示有更新。
     */
    public ClientUpdateInfo checkForClientUpdate(String appSn) throws EkeyApiException {
        ArrayList<DataStructure.NameValuePair> params = new ArrayList<DataStructure.NameValuePair>();
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appSn));
        JSONObject tmp = _call(ApiDef.getCheckForClientUpdate(), params);
        ClientUpdateInfo ret = new ClientUpdateInfo();
        try {
            ret.code = tmp.getLong(ApiDef.Rets.getCode());
            ret.info = tmp.getString(ApiDef.Rets.getInfo());

            try {
                // A missing server time leaves the offset null instead of failing the whole check.
                ret.serverTimeOffset = OtpLib.getInstance().getServerTimeOffset(tmp.getLong(ApiDef.Rets.getServerTime()));
            } catch (JSONException ignored) {
                ret.serverTimeOffset = null;
            }

            // The code is compared after narrowing to int. The update fields are required only
            // when it is 1.
            if ((int)ret.code == 1) {
                ret.versionCode = tmp.getInt(ApiDef.Rets.getUpdateVersionCode());
                ret.updateUrl = tmp.getString(ApiDef.Rets.getUpdateUrl());
                ret.updateButtonText = tmp.getString(ApiDef.Rets.getUpdateButtonText());

                try {
                    ret.downloadUrl = tmp.getString(ApiDef.Rets.getDownloadUrl());
                    ret.downloadButtonText = tmp.getString(ApiDef.Rets.getDownloadText());
                }catch (JSONException emptyValue) {
                    ret.downloadUrl = null;
                    ret.downloadButtonText = null;
                }
            }
            return ret;
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            throw new EkeyApiException("数据解析失败，请稍后再试！");
        }
    }

    public static class CheckSeedInfo {
        public boolean needUpdate;
        public long serverTime;
    }

    public StInfo<CheckSeedInfo> checkEkeySeed(String appSn) {
        StInfo<CheckSeedInfo> st = new StInfo<>();
        try {
            ArrayList<DataStructure.NameValuePair> params = new ArrayList<DataStructure.NameValuePair>();
            params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appSn));
            JSONObject tmp = _call(ApiDef.getCheckSeed(), params);
            long code = tmp.getLong(ApiDef.Rets.getCode());
            if (code != 0) {
                st.failure(code, tmp.getString(ApiDef.Rets.getInfo()));
            } else {
                CheckSeedInfo info = new CheckSeedInfo();
                info.needUpdate = tmp.getBoolean(ApiDef.Rets.getNeedUpdate());
                info.serverTime = tmp.getLong(ApiDef.Rets.getServerTime());
                st.success(info);
            }
        } catch (EkeyApiException e) {
            Logging.logStackTrace(e);
            st.failure(65536L, e.getErrorMsg());
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            st.failure("数据解析失败，请稍后再试！");
        }
        return st;
    }

    /**
     * Request errors propagate as exceptions. Only parse errors become a failed StInfo.
     */
    public StInfo<String> cancelChangeMobileNum(String appSn) throws EkeyApiException {
        StInfo<String> st = new StInfo<>();
        ArrayList<DataStructure.NameValuePair> params = new ArrayList<DataStructure.NameValuePair>();
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appSn));
        JSONObject tmp = null;
        tmp = _call(ApiDef.getCancelChangeMobileNum(), params);
        long code = 0;
        try {
            code = tmp.getLong(ApiDef.Rets.getCode());
            // info is read before the code is checked, so a success response without info still
            // counts as a parse failure.
            String info = tmp.getString(ApiDef.Rets.getInfo());
            if (code != 0) {
                st.failure(code, info);
            } else {
                st.success(info);
            }
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            st.failure("数据解析失败，请稍后再试！");
        }
        return st;
    }

    public StInfo<Bundle> changeMobileNum(String appSn, String otp) throws EkeyApiException {
        StInfo<Bundle> st = new StInfo<>();
        ArrayList<DataStructure.NameValuePair> params = new ArrayList<DataStructure.NameValuePair>();
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appSn));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getEkeyOtp(), otp));
        reportOtpVerify();
        JSONObject tmp = _call(ApiDef.getChangeMobileNum(), params);
        long code;
        try {
            code = tmp.getLong(ApiDef.Rets.getCode());
            String info = tmp.getString(ApiDef.Rets.getInfo());
            if (code != 0) {
                st.failure(code, info);
            } else {
                Bundle result = new Bundle();
                // All six fields are required. If any is missing, the whole call reports a parse
                // failure, even when the code is 0. The Bundle keys match the response keys.
                result.putLong(ApiDef.Rets.getServerTime(), tmp.getLong(ApiDef.Rets.getServerTime()));
                result.putString(ApiDef.Rets.getInfo(), tmp.getString(ApiDef.Rets.getInfo()));
                result.putString(ApiDef.Rets.getNewAppSn(), tmp.getString(ApiDef.Rets.getNewAppSn()));
                result.putString(ApiDef.Rets.getNewEkeySn(), tmp.getString(ApiDef.Rets.getNewEkeySn()));
                result.putString(ApiDef.Rets.getNewEkeySeed(), tmp.getString(ApiDef.Rets.getNewEkeySeed()));
                result.putString(ApiDef.Rets.getNewMobileNum(), tmp.getString(ApiDef.Rets.getNewMobileNum()));
                st.success(result);
            }
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            st.failure("数据解析失败，请稍后再试！");
        }
        return st;
    }

    /**
     * Never throws. Every failure is turned into a message, but the server code from an
     * EkeyApiException is not kept.
     */
    public StInfo<Bundle> changeMobileNumCompat(String appSn, String otp){
        StInfo<Bundle> st = new StInfo<>();
        try { 
            st = changeMobileNum(appSn, otp);
        }catch (EkeyApiException e) {
            st.failure(e.getErrorMsg());
        }catch (Exception e) {
            st.failure("系统繁忙，请稍后再试");
        }
        return st;
    }

    public StInfo<String> changePassword(String appSn, String urs, String smsCode, String newPassword, Integer newPasswordLevel, String ekeyOtp) throws EkeyApiException {
        ArrayList<DataStructure.NameValuePair> params = new ArrayList<DataStructure.NameValuePair>();
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appSn));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrs(), urs));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getChangePswSMSCode(), smsCode));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getChangePswNewPassword(), newPassword));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getChangePswNewPasswordLevel(),
                newPasswordLevel == null ? new String("") : newPasswordLevel.toString()));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getEkeyOtp(), ekeyOtp));
        reportOtpVerify();
        JSONObject tmp = _call(ApiDef.getChangePassword(), params);
        StInfo<String> ret = new StInfo<String>();
        long code = 0;
        try {
            code = tmp.getLong(ApiDef.Rets.getCode());
            String info = tmp.getString(ApiDef.Rets.getInfo());
            if (code != 0) {
                // A server failure here carries only the message, not the code.
                ret.failure(info);
            } else {
                ret.success(info);
            }
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            ret.failure("数据解析失败，请稍后再试！");
        }
        return ret;
    }

    public StInfo<Boolean> bioDetectCheck(String countryCode, String mobileNum, String bioToken, String videoNosKey, String zipNosKey) {
        StInfo<Boolean> st = new StInfo<>();
        ArrayList<DataStructure.NameValuePair> params = new ArrayList<>();
        // countryCode must not be null, because it is dereferenced outside the try block. The
        // country code is sent only for non-China numbers.
        if (!countryCode.equals(InternationalPhoneData.CHINA.code)) {
            if (countryCode.startsWith("+")) {
                // This removes every '+', so "+852" becomes "852".
                countryCode = countryCode.replace("+", "");
            }
            params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getCountryCode(), countryCode));
        }
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getMobileNum(), mobileNum));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getBioToken(), bioToken));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getVideoNosKey(), videoNosKey));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getZipNosKey(), zipNosKey));
        try {
            JSONObject tmp = _call(ApiDef.getBioDetectCheck(), params);
            long code = tmp.getLong(ApiDef.Rets.getCode());
            if (code != 0) {
                st.failure(code, tmp.getString(ApiDef.Rets.getInfo()));
            } else {
                st.success(tmp.getBoolean(ApiDef.Rets.getBioIsOk()));
            }
        } catch (EkeyApiException e) {
            Logging.logStackTrace(e);
            st.failure(65536L, e.getErrorMsg());
        }catch (Exception e){
            Logging.logStackTrace(e);
            st.failure(Const.GLOBAL_ERROR_INFO.SERVER_DATA_PARSE_ERROR);
        }
        return st;
    }

    /**
     * StInfo<String> extended with flags for bind follow-ups. The failure methods return this so
     * that results can be chained.
     */
    public static final class BindInfo2 extends StInfo<String> {
        public boolean paramsRequired = false;
        public boolean mobileRegisterRequired = false;
        public BindSupplement bindSupplement = null;
        public long code;

        @Override
        public BindInfo2 failure(String info) {
            super.failure(info);
            return this;
        }

        /**
         * For a 404, the server needs extra bind parameters, described by the supplement.
         */
        public BindInfo2 failure404(BindSupplement bindSupplement, String info) {
            this.bindSupplement = bindSupplement;
            this.paramsRequired = true;
            super.failure(info);
            return this;
        }

        /**
         * For a 409, the mobile number has to be registered first.
         */
        public BindInfo2 failure409(String info) {
            mobileRegisterRequired = true;
            failure(info);
            return this;
        }

        /**
         * This is the only path that sets code.
         */
        public BindInfo2 failureCode(long code, String errMsg){
            this.code = code;
            failure(errMsg);
            return this;

        }
        @Override
        public BindInfo2 success(String info) {
            super.success(info);
            return this;
        }
    }

    public BindInfo2 bind2(String appSn,
                           String urs,
                           String ursLoginDeviceId,
                           String ursLoginToken,
                           String ursPassword,
                           boolean isFirstEkeyBind,
                           String boundEkeyAppSn,
                           String boundEkeySn,
                           String boundEkeyOtp,
                           String bindSmsCode) throws EkeyApiException {
        ArrayList<DataStructure.NameValuePair> params = new ArrayList<DataStructure.NameValuePair>();
        // A null argument leaves its parameter out of the request entirely, rather than sending it
        // empty.
        addNameValueIfNotNull(params, ApiDef.Params.getAppSn(), appSn);
        addNameValueIfNotNull(params, ApiDef.Params.getUrs(), urs);
        addNameValueIfNotNull(params, ApiDef.Params.getUrsLoginDeviceId(), ursLoginDeviceId);
        addNameValueIfNotNull(params, ApiDef.Params.getUrsLoginToken(), ursLoginToken);
        addNameValueIfNotNull(params, ApiDef.Params.getUrsPassword(), ursPassword);
        // The bind type is "1" for a first bind and "2" otherwise.
        addNameValueIfNotNull(params, ApiDef.Params.getBindType(), isFirstEkeyBind ? "1" : "2");
        addNameValueIfNotNull(params, ApiDef.Params.getEkeyOtp(), boundEkeyAppSn);
        addNameValueIfNotNull(params, ApiDef.Params.getBoundEkeySn(), boundEkeySn);
        addNameValueIfNotNull(params, ApiDef.Params.getBoundEkeyOtp(), boundEkeyOtp);
        addNameValueIfNotNull(params, ApiDef.Params.getBindSMSCode(), bindSmsCode);

        reportOtpVerify();

        JSONObject tmp = _call(ApiDef.getBind2(), params);
        // The code field of BindInfo2 is never filled here, so it stays 0 for every result.
        BindInfo2 rst = null;
        try {
            int code = tmp.getInt(ApiDef.Rets.getCode());
            switch (code) {
                case 0:
                    rst = new BindInfo2().success(tmp.getString(ApiDef.Rets.getInfo()));
                    break;
                case 404:
                case 409:
                    // Code 404 and code 409 share this case, but each branch breaks on its own.
                    // The default below is reached only for codes other than 0, 404 and 409.
                    if (code == 409) {
                        rst = new BindInfo2().failure409(tmp.getString(ApiDef.Rets.getInfo()));
                        break;
                    }
                    if (code == 404) {
                        // A 404 needs a bind_params array. Repeated names collapse in the set, and
                        // a missing array turns into the parse-failure exception.
                        JSONArray jsonParams = tmp.getJSONArray(ApiDef.Rets.getBindParams());
                        HashSet<String> bindParams = new HashSet<String>();
                        for (int i = 0; i < jsonParams.length(); i += 1) {
                            bindParams.add(jsonParams.getString(i));
                        }
                        BindSupplement supp = new BindSupplement();
                        supp.params = bindParams;
                        // The blurred mobile number is optional and stays null when absent. Every
                        // other field read here is required.
                        supp.blurredUrsMobileNum = getJsonStringOrNull(tmp, ApiDef.Rets.getBlurredBoundUrsMobile());
                        rst = new BindInfo2().failure404(supp, tmp.getString(ApiDef.Rets.getInfo()));
                        break;
                    }
                default:
                    rst = new BindInfo2().failure(tmp.getString(ApiDef.Rets.getInfo()));
                    break;
            }
        } catch (JSONException e) {
            throw new EkeyApiException("数据解析失败，请稍后再试！");
        }
        return rst;
    }

    public StInfo<Boolean> checkLoginFreqAddress(String appSn,
                                                 String urs,
                                                 String qrcodeIp,
                                                 String product) {
        JSONObject tmp;
        ArrayList<DataStructure.NameValuePair> params = new ArrayList<DataStructure.NameValuePair>();
        addNameValueIfNotNull(params, ApiDef.Params.getAppSn(), appSn);
        addNameValueIfNotNull(params, ApiDef.Params.getUrs(), urs);
        addNameValueIfNotNull(params, ApiDef.Params.getQrcodeIp(), qrcodeIp);
        addNameValueIfNotNull(params, ApiDef.Params.getProduct(), product);
        try {
            tmp = _call(ApiDef.getQrcodeFreqAddress(), params);
        } catch (EkeyApiException e) {
            Logging.logStackTrace(e);
            StInfo<Boolean> st = new StInfo<>();
            // Request errors use code -1 here, not 65536 as in the other calls.
            st.failure(-1, e.getErrorMsg());
            return st;
        }

        StInfo<Boolean> rst = null;
        try {
            long errCode = tmp.getLong(ApiDef.Rets.getCode());
            if (errCode != 0) {
                rst = new StInfo<Boolean>().failure(errCode, tmp.getString(ApiDef.Rets.getInfo()));
            } else {
                int result = tmp.getInt(ApiDef.Rets.getResult());
                // Only a result of exactly 1 counts as true. Any other number gives false.
                rst = new StInfo<Boolean>().success(result == 1);
            }
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            rst = new StInfo<Boolean>().failure(-1, "数据解析失败，请稍后再试！");
        }
        return rst;
    }
}
