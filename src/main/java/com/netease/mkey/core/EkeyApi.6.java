package com.netease.mkey.core;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.glbase.http.upload.UploadInfo;
import com.netease.gl.glbase.http.upload.nos.NosTokenInfo;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.file.FileUtils;
import com.netease.gl.mkey.core.DebugInfoStore;
import com.netease.gl.mkey.core.EkeyApiException;
import com.netease.gl.mkey.core.Logging;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.mkey.util.FetchUrlException;
import com.netease.gl.mkey.util.Utils;
import com.netease.mkey.Const;
import com.netease.mkey.core.ApiDef.Params;
import com.netease.mkey.core.ApiDef.Rets;
import com.netease.mkey.core.DataStructure.BasicNameValuePair;
import com.netease.mkey.core.DataStructure.NameValuePair;
import com.netease.mkey.util.FetchUrl;
import com.netease.mkey.util.InternationalPhoneData;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EkeyApi
{
    /**
     * Holds the bind date string and day count exactly as the server returns them.
     */
    public static final class BindTimeInfo {
        public String bindDate;
        public int bindDays;
    }

    /**
     * Filled in by both QR code login lookups from the same response fields.
     */
    public static final class QrCodeLoginInfo implements Serializable {
        /**
         * Keep this fixed so that instances serialized earlier can still be deserialized.
         */
        private static final long serialVersionUID = -6697808891669066588L;

        public String product, ip, location;
        public long qrcodeTimestamp;
    }

    public StInfo<List<NosTokenInfo>> getNosToken(String countryCode, String mobileNum, List<UploadInfo> uploadInfos,
                                                  String usageType) {
        ArrayList<NameValuePair> nvPairs = new ArrayList<NameValuePair>();

        // Any country code other than China's is sent with every "+" removed, so "+852" goes out
        // as "852"; China's code is never sent. A null countryCode throws here, before any request
        // is made.
        if (!countryCode.equals(InternationalPhoneData.CHINA.code)) {
            String cleanCode = countryCode.startsWith("+") ?
                    countryCode.replace("+", "") : countryCode;
            nvPairs.add(new BasicNameValuePair(Params.getCountryCode(), cleanCode));
        }
        nvPairs.add(new BasicNameValuePair(Params.getMobileNum(), mobileNum));
        nvPairs.add(new BasicNameValuePair(Params.getUsageType(), usageType));

        // one entry per file to upload: size, content type and optional suffix
        JsonArray dataList = new JsonArray();
        if (uploadInfos != null && uploadInfos.size() > 0) {
            for (UploadInfo uploadInfo : uploadInfos) {
                JsonObject item = new JsonObject();
                item.addProperty(Params.getFileSize(), Long.valueOf(FileUtils.getFileSize(uploadInfo.getFilePath())));
                item.addProperty(Params.getNosContentType(), uploadInfo.getMimeType());
                String suffix = getSuffix(uploadInfo.getMimeType());
                if (!TextUtils.isEmpty(suffix)) {
                    item.addProperty(Params.getSuffix(), suffix);
                }
                dataList.add(item);
            }
        }
        // The list is always sent, even when there are no files; in that case it is the empty JSON
        // array "[]".
        nvPairs.add(new BasicNameValuePair(Params.getDataList(), dataList.toString()));

        try {
            JSONObject jobj = this._call(ApiDef.getGetNosToken(), nvPairs);
            long code = jobj.getLong(Rets.getCode());
            if (code != 0) {
                return new StInfo<List<NosTokenInfo>>().failure(code, jobj.getString(Rets.getInfo()));
            }
            // The result list is read as a string and parsed again, so it works whether the server
            // sends an array or its JSON text.
            JSONArray results = new JSONArray(jobj.getString(Rets.getResultList()));
            List<NosTokenInfo> tokens = new LinkedList<NosTokenInfo>();
            for (int i = 0; i < results.length(); i++) {
                DataStructure.NosTokenResult result = JsonUtil.fromJson(results.getJSONObject(i).toString(),
                        DataStructure.NosTokenResult.class);
                NosTokenInfo tokenInfo = new NosTokenInfo();
                tokenInfo.setBucket(result.bucket);
                tokenInfo.setExpireAt(result.expireTime);
                tokenInfo.setToken(result.token);
                tokenInfo.setName(result.nosKey);
                tokens.add(tokenInfo);
            }
            return new StInfo<List<NosTokenInfo>>().success(tokens);
        } catch (final EkeyApiException e) {
            Logging.logStackTrace(e);
            // 65536 marks a failed call, as distinct from a code the server returned.
            return new StInfo<List<NosTokenInfo>>().failure(65536L, e.getErrorMsg());
        } catch (final Exception e) {
            Logging.logStackTrace(e);
            // Any other failure, including a malformed or null token entry, is reported as a
            // server data parse error.
            return new StInfo<List<NosTokenInfo>>().failure(Const.GLOBAL_ERROR_INFO.SERVER_DATA_PARSE_ERROR);
        }
    }

    public StInfo<QrCodeLoginInfo> getQrCodeLoginInfo(String appSn,
                                                      String qrCode, String deviceID, String token, String ekeyOtp,
                                                      String ursList, String loginWay) {

        ArrayList<NameValuePair> nvPairs = new ArrayList<NameValuePair>();

        this.addNameValueIfNotNull(nvPairs, Params.getAppSn(), appSn);
        this.addNameValueIfNotNull(nvPairs, Params.getQrCode(), qrCode);
        this.addNameValueIfNotNull(nvPairs, Params.getUrsLoginDeviceId(), deviceID);
        this.addNameValueIfNotNull(nvPairs, Params.getUrsLoginToken(), token);
        this.addNameValueIfNotNull(nvPairs, Params.getUrs(), ursList);
        // An empty loginWay is left out rather than sent as an empty value.
        if(!TextUtils.isEmpty(loginWay)) {
            this.addNameValueIfNotNull(nvPairs, Params.getQueryType(), loginWay);
        }
        // The OTP verification is reported before the request is sent, so it is reported even when
        // the call then fails.
        if (ekeyOtp != null) {
            nvPairs.add(new BasicNameValuePair(Params.getEkeyOtp(), ekeyOtp));
            this.reportOtpVerify();
        }

        JSONObject jobj = null;
        try {
            jobj = this._call(ApiDef.getGetQrCodeLoginInfoDat(), nvPairs);
        } catch (final EkeyApiException e) {
            Logging.logStackTrace(e);
            // A failed call returns -1 here, not the 65536 that most other methods in this class
            // use.
            return new StInfo<QrCodeLoginInfo>().failure(-1, e.getErrorMsg());
        }

        try {
            long code = jobj.getLong(Rets.getCode());
            if (code != 0) {
                return new StInfo<QrCodeLoginInfo>().failure(code,
                        jobj.getString(Rets.getInfo()));
            } else {
                QrCodeLoginInfo loginInfo = new QrCodeLoginInfo();
                loginInfo.product = jobj.getString(Rets.getUrsLoginProduct());
                loginInfo.ip = jobj.getString(Rets.getUrsLoginIp());
                loginInfo.location = jobj.getString(Rets.getUrsLoginLocation());
                loginInfo.qrcodeTimestamp = jobj.getLong(Rets.getUrsLoginQrCodeTime());

                return new StInfo<QrCodeLoginInfo>().success(loginInfo);
            }
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            return new StInfo<QrCodeLoginInfo>().failure(-1, "数据解析失败，请稍后再试！");
        }
    }

    /**
     * The parameters are sent as they are mapped below: aid goes out as the app serial and appSn
     * as the login device id.
     */
    public StInfo<QrCodeLoginInfo> getQrCodeLoginInfoMulti(String aid, String uuid, String pid, String appSn, String pigeonToken, String urs, String otp) {
        ArrayList<NameValuePair> nvPairs = new ArrayList<NameValuePair>();
        addNameValueIfNotNull(nvPairs, Params.getAppSn(), aid);
        addNameValueIfNotNull(nvPairs, Params.getQrUUID(), uuid);
        addNameValueIfNotNull(nvPairs, Params.getQrPID(), pid);
        addNameValueIfNotNull(nvPairs, Params.getUrsLoginDeviceId(), appSn);
        addNameValueIfNotNull(nvPairs, Params.getUrsTokens(), pigeonToken);
        addNameValueIfNotNull(nvPairs, Params.getUrsList(), urs);
        // As in getQrCodeLoginInfo, the OTP is reported before the call, whatever the result.
        if (otp != null) {
            nvPairs.add(new BasicNameValuePair(Params.getEkeyOtp(), otp));
            this.reportOtpVerify();
        }

        JSONObject jobj = null;
        try {
            jobj = this._call(ApiDef.getVerifyQrCodeLoginMulti(), nvPairs);
        } catch (final EkeyApiException e) {
            Logging.logStackTrace(e);
            return new StInfo<QrCodeLoginInfo>().failure(-1, e.getErrorMsg());
        }

        try {
            long code = jobj.getLong(Rets.getCode());
            if (code != 0) {
                return new StInfo<QrCodeLoginInfo>().failure(code, jobj.getString(Rets.getInfo()));
            } else {
                QrCodeLoginInfo info = new QrCodeLoginInfo();
                info.product = jobj.getString(Rets.getUrsLoginProduct());
                info.ip = jobj.getString(Rets.getUrsLoginIp());
                info.location = jobj.getString(Rets.getUrsLoginLocation());
                info.qrcodeTimestamp = jobj.getLong(Rets.getUrsLoginQrCodeTime());
                return new StInfo<QrCodeLoginInfo>().success(info);
            }

        } catch (JSONException e) {
            Logging.logStackTrace(e);
            return new StInfo<QrCodeLoginInfo>().failure(-1, "数据解析失败，请稍后再试！");
        }
    }

    public StInfo<String> getSMSCode4MobileNumChanging(String appSN, String mobileNum, String countryCode) throws EkeyApiException {

        ArrayList<NameValuePair> nvPairs = new ArrayList<NameValuePair>();

        this.addNameValueIfNotNull(nvPairs, Params.getAppSn(), appSN);
        this.addNameValueIfNotNull(nvPairs, Params.getMobileNum(), mobileNum);

        if (!countryCode.equals(InternationalPhoneData.CHINA.code)) {
            String cleanCode = countryCode.startsWith("+") ?
                    countryCode.replace("+", "") : countryCode;
            nvPairs.add(new BasicNameValuePair(Params.getCountryCode(), cleanCode));
        }

        JSONObject jobj = null;
        // A failed call is not caught here; EkeyApiException reaches the caller.
        jobj = this._call(ApiDef.getRequestSMSCode4MobileNumChanging(), nvPairs);

        try {
            long code = jobj.getLong(Rets.getCode());
            // The info field is read before the code is checked, so a response without it counts
            // as a parse failure even when the code is 0.
            String info = jobj.getString(Rets.getInfo());
            if (code != 0) {
                return new StInfo<String>().failure(info);
            } else {
                return new StInfo<String>().success(info);
            }

        } catch (JSONException e) {
            Logging.logStackTrace(e);
            return new StInfo<String>().failure("数据解析失败，请稍后再试！");
        }
    }

    public StInfo<String> getSMSCode4PasswordChanging(String appSN, String urs)
            throws EkeyApiException {

        ArrayList<NameValuePair> nvPairs = new ArrayList<NameValuePair>();

        nvPairs.add(new BasicNameValuePair(Params.getAppSn(), appSN));
        nvPairs.add(new BasicNameValuePair(Params.getUrs(), urs));

        JSONObject jobj = null;
        jobj = this._call(ApiDef.getRequestSMSCode4PasswordChanging(), nvPairs);

        try {
            long code = jobj.getLong(Rets.getCode());
            // The info field is required even on success, because it becomes the success value.
            String info = jobj.getString(Rets.getInfo());

            if (code != 0) {
                return new StInfo<String>().failure(info);
            } else {
                return new StInfo<String>().success(info);
            }

        } catch (JSONException e) {
            Logging.logStackTrace(e);
            return new StInfo<String>().failure("数据解析失败，请稍后再试！");
        }
    }

    public String getSafetyPageConfig() throws FetchUrlException {
        // Uses the same fetch arguments as getSysNotification and getUpdatePrivacyConfig.
        return FetchUrl.fetchUrl200(0, Const.ConfigSites.SAFETY_PAGE_CONFIG, null, null,
                7000, 12000);
    }

    public String getSysNotification() throws FetchUrlException {
        return FetchUrl.fetchUrl200(0, Const.ConfigSites.SYSTEM_BANNER, null, null,
                7000, 12000);
    }

    /**
     * The request is sent without a signature. Besides returning the server time, this updates the
     * DebugInfoStore flags.
     */
    public long getServerTimestamp(String appSn) throws EkeyApiException {
        ArrayList<NameValuePair> nvPairs = new ArrayList<NameValuePair>();

        if (appSn != null) {
            nvPairs.add(new BasicNameValuePair(Params.getAppSn(), appSn));
        }

        JSONObject jobj = this._call_without_sign_nep(ApiDef.getServerTime(),
                nvPairs);

        try {
            // Unlike most methods here, a non-zero code is thrown as EkeyApiException instead of
            // being returned in a StInfo.
            int code = jobj.getInt(Rets.getCode());
            if (code != 0) {
                String info = jobj.getString(Rets.getInfo());
                throw new EkeyApiException(code, info);
            }

            // needDebug is required. If it is missing, the whole call fails as a parse error and
            // gotServerConfig stays unchanged.
            DebugInfoStore.needDebug = jobj.getBoolean(Rets.getNeedDebug());
            // Set only after needDebug was read successfully.
            DebugInfoStore.gotServerConfig = true;

            return jobj.getLong(Rets.getServerTime());
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            throw new EkeyApiException("数据解析失败，请稍后再试！");
        }
    }

    public StInfo<String> getSignForDs(String appSN)
            throws EkeyApiException {

        ArrayList<NameValuePair> nvPairs = new ArrayList<NameValuePair>();

        nvPairs.add(new BasicNameValuePair(Params.getAppSn(), appSN));

        JSONObject jobj = null;
        try {
            jobj = this._call(ApiDef.getGetAppSnSign(), nvPairs);
        } catch (final EkeyApiException e) {
            Logging.logStackTrace(e);
            return new StInfo<String>().failure(65536L,
                    e.getErrorMsg());
        }

        try {
            long code = jobj.getLong(Rets.getCode());
            if (code != 0) {
                return new StInfo<String>().failure(code,
                        jobj.getString(Rets.getInfo()));
            } else {
                String info = jobj.getString(Rets.getSignature());
                return new StInfo<String>().success(info);
            }

        } catch (JSONException e) {
            Logging.logStackTrace(e);
            throw new EkeyApiException("数据解析失败，请稍后再试！");
        }
    }

    public String getUpdatePrivacyConfig() throws FetchUrlException {
        return FetchUrl.fetchUrl200(0, ApiDef.getUpdatePrivacyConfig(), null, null,
                7000, 12000);
    }

    public StInfo<String> getUrsMobile(String appSN, String urs)
            throws EkeyApiException {
        ArrayList<NameValuePair> nvPairs = new ArrayList<NameValuePair>();
        this.addNameValueIfNotNull(nvPairs, Params.getAppSn(), appSN);
        this.addNameValueIfNotNull(nvPairs, Params.getUrs(), urs);
        // fetchStInfo builds the result from the blurred mobile number field of the response.
        return this.fetchStInfo(ApiDef.getGetUrsMobile(), nvPairs,
                Rets.getBlurredMobileNum());
    }

    public StInfo<BindTimeInfo> getOtpBindTime(String appSN, String urs) {
        ArrayList<NameValuePair> nvPairs = new ArrayList<NameValuePair>();

        nvPairs.add(new BasicNameValuePair(Params.getAppSn(), appSN));
        nvPairs.add(new BasicNameValuePair(Params.getUrs(), urs));

        JSONObject jobj;
        try {
            // A failed call returns 65536. A malformed response returns a failure without a code.
            jobj = this._call(ApiDef.getGetOtpBindTime(), nvPairs);
            long code = jobj.getLong(Rets.getCode());
            if (code != 0) {
                return new StInfo<BindTimeInfo>().failure(code,
                        jobj.getString(Rets.getInfo()));
            } else {
                BindTimeInfo info = new BindTimeInfo();
                info.bindDate = jobj.getString(Rets.getBindDate());
                info.bindDays = jobj.getInt(Rets.getBindDays());
                return new StInfo<BindTimeInfo>().success(info);
            }
        } catch (final EkeyApiException e) {
            Logging.logStackTrace(e);
            return new StInfo<BindTimeInfo>().failure(65536L,
                    e.getErrorMsg());
        } catch (final JSONException je) {
            Logging.logStackTrace(je);
            return new StInfo<BindTimeInfo>().failure("数据解析失败，请稍后再试！");
        }
    }

    public StInfo<String> getWalletWebUrl(String appid, String aid, String deviceID, String token) {
        ArrayList<NameValuePair> nvPairs = new ArrayList<NameValuePair>();

        nvPairs.add(new BasicNameValuePair(Params.getAppSn(), appid));
        // aid is sent as the account (urs) parameter.
        nvPairs.add(new BasicNameValuePair(Params.getUrs(), aid));
        nvPairs.add(new BasicNameValuePair(Params.getUrsLoginDeviceId(), deviceID));
        nvPairs.add(new BasicNameValuePair(Params.getUrsLoginToken(), token));

        JSONObject jobj;
        try {
            jobj = this._call(ApiDef.getWalletWeb(), nvPairs);
            long code = jobj.getLong(Rets.getCode());
            if (code != 0) {
                return new StInfo<String>().failure(code, jobj.getString(Rets.getInfo()));
            }
            String info = jobj.getString(Rets.getWalletWebUrl());
            return new StInfo<String>().success(info);

        } catch (EkeyApiException e) {
            Logging.logStackTrace(e);
            return new StInfo<String>().failure(65536L, e.getErrorMsg());
        } catch (JSONException je) {
            Logging.logStackTrace(je);
            return new StInfo<String>().failure("数据解析失败，请稍后再试！");
        }
    }

    public StInfo<String> openEcardProtection(String appSn, String urs, String smsAuthCode) {
        ArrayList<NameValuePair> nvPairs = new ArrayList<NameValuePair>();
        nvPairs.add(new BasicNameValuePair(Params.getAppSn(), appSn));
        nvPairs.add(new BasicNameValuePair(Params.getUrs(), urs));
        nvPairs.add(new BasicNameValuePair(Params.getEcardProtectSmsAuthCode(), smsAuthCode));

        try {
            JSONObject jobj = this._call(ApiDef.getOpenEcardProtection(), nvPairs);
            long code = jobj.getLong(Rets.getCode());
            if (code != 0) {
                return new StInfo<String>().failure(code, jobj.getString(Rets.getInfo()));
            }
            // On success the value is the server's info message; no other field is read.
            final String info = jobj.getString(Rets.getInfo());
            return new StInfo<String>().success(info);
        } catch (final EkeyApiException e) {
            Logging.logStackTrace(e);
            return new StInfo<String>().failure(65536L, e.getErrorMsg());
        } catch (final JSONException je) {
            Logging.logStackTrace(je);
            return new StInfo<String>().failure("数据解析失败，请稍后再试！");
        }
    }

    public StInfo<DataStructure.ProPointConfig> getProPointList(String appSN) {

        ArrayList<NameValuePair> nvPairs = new ArrayList<NameValuePair>();
        nvPairs.add(new BasicNameValuePair(Params.getAppSn(), appSN));

        JSONObject jobj = null;
        try {
            jobj = this._call(ApiDef.getGetEcardProList(), nvPairs);
            long code = jobj.getLong(Rets.getCode());
            if (code != 0) {
                return new StInfo<DataStructure.ProPointConfig>().failure(code, jobj.getString(Rets.getInfo()));
            } else {
                // The whole response object, including its code and info fields, is mapped onto
                // ProPointConfig.
                DataStructure.ProPointConfig data = Utils.jsonLoads(jobj.toString(), DataStructure.ProPointConfig.class);
                // getCompat may return null. Both that and a failed mapping are reported as a
                // parse failure.
                data = data != null ? data.getCompat() : null;
                if (data != null) {
                    return new StInfo<DataStructure.ProPointConfig>().success(data);
                } else {
                    return new StInfo<DataStructure.ProPointConfig>().failure("数据解析失败，请稍后再试！");
                }
            }
        } catch (final EkeyApiException e) {
            Logging.logStackTrace(e);
            return new StInfo<DataStructure.ProPointConfig>().failure(65536L,
                    e.getErrorMsg());
        } catch (final JSONException je) {
            Logging.logStackTrace(je);
            return new StInfo<DataStructure.ProPointConfig>().failure("数据解析失败，请稍后再试！");
        }
    }
}
