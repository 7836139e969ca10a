package com.netease.mkey.core;
import android.os.Build;
import android.text.TextUtils;
import com.netease.gl.mkey.core.EkeyApiException;
import com.netease.gl.mkey.core.Logging;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.mkey.util.Utils;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;
import org.json.JSONException;
import org.json.JSONObject;

public class EkeyApi {
    
    public static class ClaimedAppInfo {
        public String appSn;
        public String smsNum;
        public String smsContent;
    }
    
    public static class ClaimedEkeyInfo {
        public String ekeySn;
        public String ekeySeed;
        public long serverTime;
    }
    
    public StInfo<String> checkOtpClient(String productId, String package_) {
        // the package name doubles as the query type
        return checkOtpClient(productId, package_, package_);
    }
    
    /**
     * When differentPks is null or empty, the query type parameter is left out.
     */
    public StInfo<String> checkOtpClient(String productId, String package_, String differentPks) {
        ArrayList<DataStructure.NameValuePair> params = new ArrayList<DataStructure.NameValuePair>();
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getProductId(), productId));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getPackage(), package_));
        if (!TextUtils.isEmpty(differentPks))
            params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getQueryType(), differentPks));
        
        StInfo<String> st;
        try {
            JSONObject result = _call(ApiDef.getCheckOtpClient(), params);
            long code = result.getLong(ApiDef.Rets.getCode());
            if (code != 0) {
                // 11002 and 11006 are passed through, every other code is reported as 4112
                if (code == 11002L || code == 11006L) {
                    st = new StInfo<String>().failure(code, result.getString(ApiDef.Rets.getInfo()));
                } else {
                    st = new StInfo<String>().failure(4112L, result.getString(ApiDef.Rets.getInfo()));
                }
            } else {
                // product_name is optional; an empty string is returned instead of null, so a
                // success result always holds a string.
                String productName = result.has("product_name") ? result.getString("product_name") : "";
                st = new StInfo<String>().success(productName);
            }
        } catch (EkeyApiException e) {
            Logging.logStackTrace(e);
            // Errors from the call itself get the fixed code 65536. Server codes keep their own
            // values, so callers can tell the two cases apart.
            st = new StInfo<String>().failure(65536L, e.getErrorMsg());
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            // This failure carries no code, only the message, unlike the 65536 branch above.
            st = new StInfo<String>().failure("数据解析失败，请稍后再试！");
        }
        return st;
    }
    
    /**
     * This class is not static, so each instance holds a reference to the EkeyApi that created it.
     */
    public class ClientUpdateInfo {
        public long code;
        public int versionCode;
        public String info;
        public String updateUrl;
        public String updateButtonText;
        public Long serverTimeOffset;
        public String downloadUrl;
        public String downloadButtonText;
    }
    
    public ClientUpdateInfo checkProactiveProClientUpdate(String appSn) throws EkeyApiException {
        ArrayList<DataStructure.NameValuePair> params = new ArrayList<DataStructure.NameValuePair>();
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appSn));
        JSONObject result = _call(ApiDef.getCheckProactiveForClientUpdate(), params);
        ClientUpdateInfo info = new ClientUpdateInfo();
        try {
            info.code = result.getLong(ApiDef.Rets.getCode());
            info.info = result.getString(ApiDef.Rets.getInfo());
            // Server time is optional; leaving the offset null lets callers tell "unknown" apart
            // from an offset of zero, which is why the field is a boxed Long.
            try {
                long serverTime = result.getLong(ApiDef.Rets.getServerTime());
                info.serverTimeOffset = OtpLib.getInstance().getServerTimeOffset(serverTime);
            } catch (JSONException e) {
                info.serverTimeOffset = null;
            }
            // Only code 1 fills the update fields; for any other code versionCode stays 0 and the
            // URL and text fields stay null.
            if ((int) info.code == 1) {
                info.versionCode = result.getInt(ApiDef.Rets.getUpdateVersionCode());
                info.updateUrl = result.getString(ApiDef.Rets.getUpdateUrl());
                info.updateButtonText = result.getString(ApiDef.Rets.getUpdateButtonText());
                // The download URL and its button text are kept only as a pair: if either is
                // missing, both end up null.
                try {
                    info.downloadUrl = result.getString(ApiDef.Rets.getDownloadUrl());
                    info.downloadButtonText = result.getString(ApiDef.Rets.getDownloadText());
                } catch (JSONException e) {
                    info.downloadUrl = null;
                    info.downloadButtonText = null;
                }
            }
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            throw new EkeyApiException("数据解析失败，请稍后再试！");
        }
        return info;
    }
    
    public StInfo<Integer> checkQrcodeCircleUrs(String appSn, String circleUrs, String productId) {
        ArrayList<DataStructure.NameValuePair> params = new ArrayList<DataStructure.NameValuePair>();
        addNameValueIfNotNull(params, ApiDef.Params.getAppSn(), appSn);
        addNameValueIfNotNull(params, ApiDef.Params.getProductId(), productId);
        addNameValueIfNotNull(params, ApiDef.Params.getUrs(), circleUrs);

        JSONObject result;
        try {
            result = _call(ApiDef.getCheckQrcodeCircleUrs(), params);
        } catch (EkeyApiException e) {
            Logging.logStackTrace(e);
            // This method reports call errors as -1, not the 65536 used by the other StInfo
            // methods.
            return new StInfo<Integer>().failure(-1L, e.getErrorMsg());
        }
        StInfo<Integer> st;
        try {
            long code = result.getLong(ApiDef.Rets.getCode());
            // The result field is read before the code is checked, so a non-zero code without that
            // field ends as a -1 parse failure instead of carrying the server's code.
            int count = result.getInt(ApiDef.Rets.getResult());
            if (code == 0L) {
                st = new StInfo<Integer>().success(count);
            } else {
                // The server's info text is not read on this path; every non-zero code gets the
                // fixed message "code != 0".
                st = new StInfo<Integer>().failure(code, "code != 0");
            }
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            st = new StInfo<Integer>().failure(-1L, "数据解析失败，请稍后再试！");
        }
        return st;
    }

    /**
     * A non-zero code is raised as an exception carrying the server's info text. On success all
     * three fields are required.
     */
    public ClaimedAppInfo claimApp(MyInfoStore.DeviceInfo di) throws EkeyApiException {
        JSONObject result = _call(ApiDef.getClaimAppSN(), gatherDeviceSpec(di));
        
        try {
            long code = result.getLong(ApiDef.Rets.getCode());
            if (code != 0L) {
                throw new EkeyApiException(result.getString(ApiDef.Rets.getInfo()));
            } else {
                ClaimedAppInfo ai = new ClaimedAppInfo();
                ai.appSn = result.getString(ApiDef.Rets.getAppSn());
                ai.smsNum = result.getString(ApiDef.Rets.getSMSNum());
                ai.smsContent = result.getString(ApiDef.Rets.getSMSContent());
                return ai;
            }
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            throw new EkeyApiException("数据解析失败，请稍后再试！");
        }
    }

    /**
     * The server time is returned unchanged here; checkProactiveProClientUpdate converts it to an
     * offset instead.
     */
    public ClaimedEkeyInfo claimEkey(String appSn) throws EkeyApiException {
        ArrayList<DataStructure.NameValuePair> params = new ArrayList<DataStructure.NameValuePair>();
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appSn));
        JSONObject result = _call(ApiDef.getClaimEkeySN(), params);

        try {
            long code = result.getLong(ApiDef.Rets.getCode());
            if (code != 0L) {
                throw new EkeyApiException(result.getString(ApiDef.Rets.getInfo()));
            } else {
                ClaimedEkeyInfo ei = new ClaimedEkeyInfo();
                ei.ekeySn = result.getString(ApiDef.Rets.getEkeySn());
                ei.ekeySeed = result.getString(ApiDef.Rets.getEkeySeed());
                // Required here, unlike in checkProactiveProClientUpdate; a missing value fails
                // the whole claim.
                ei.serverTime = result.getLong(ApiDef.Rets.getServerTime());
                return ei;
            }
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            throw new EkeyApiException("数据解析失败，请稍后再试！");
        }
    }

    public StInfo<String> closeEcardProtection(String appSN, String urs, String ecardProtectSmsAuthCode) {
        ArrayList<DataStructure.NameValuePair> params = new ArrayList<DataStructure.NameValuePair>();
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appSN));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrs(), urs));
        // Only null leaves the auth code out; an empty string is still sent.
        if (ecardProtectSmsAuthCode != null)
            params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getEcardProtectSmsAuthCode(), ecardProtectSmsAuthCode));

        StInfo<String> st;
        try {
            JSONObject result = _call(ApiDef.getCloseEcardProtection(), params);
            long code = result.getLong(ApiDef.Rets.getCode());
            if (code != 0L) {
                st = new StInfo<String>().failure(code, result.getString(ApiDef.Rets.getInfo()));
            } else {
                // On success the server's info text is returned as the value.
                String info = result.getString(ApiDef.Rets.getInfo());
                st = new StInfo<String>().success(info);
            }
        } catch (EkeyApiException e) {
            Logging.logStackTrace(e);
            st = new StInfo<String>().failure(65536L, e.getErrorMsg());
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            st = new StInfo<String>().failure("数据解析失败，请稍后再试！");
        }
        return st;
    }

    public StInfo<String> confirmQrCodeLogin(String appSn, String qrCode, String ursDeviceId, String ursToken, String ursName) throws EkeyApiException {
        // Passing "" makes TextUtils.isEmpty true, so no query type is sent; the checkOtpClient
        // overload sends the package name instead.
        return confirmQrCodeLogin(appSn, qrCode, ursDeviceId, ursToken, ursName, "");
    }

    public StInfo<String> confirmQrCodeLogin(String appSn, String qrCode, String ursDeviceId, String ursToken, String ursName, String differentPks) throws EkeyApiException {
        ArrayList<DataStructure.NameValuePair> params = new ArrayList<DataStructure.NameValuePair>();
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appSn));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getQrCode(), qrCode));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrsLoginDeviceId(), ursDeviceId));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrsLoginToken(), ursToken));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrs(), ursName));
        if (!TextUtils.isEmpty(differentPks))
            params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getQueryType(), differentPks));
        // _call sits outside the try, so transport errors propagate to the caller as
        // EkeyApiException; only JSON errors turn into a -1 failure here.
        JSONObject result = _call(ApiDef.getQrCodeLoginConfirmDat(), params);

        StInfo<String> st;
        try {
            long code = result.getLong(ApiDef.Rets.getCode());
            // info is read before the code is checked and is required on both paths. If it is
            // missing, even a code-0 response becomes a parse failure.
            String info = result.getString(ApiDef.Rets.getInfo());
            if (code == 0L) {
                st = new StInfo<String>().success(info);
            } else {
                st = new StInfo<String>().failure(code, info);
            }
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            st = new StInfo<String>().failure(-1L, "数据解析失败，请稍后再试！");
        }
        return st;
    }
    
    /**
     * The QR code is sent under the QR UUID parameter here, not the QR code parameter used by
     * confirmQrCodeLogin.
     */
    public StInfo<String> confirmQrCodeMultiLogin(String appSn, String qrCode, String qrPid/*nullable*/, String ursDeviceId,
            String ursTokens, String ursList) 
            throws EkeyApiException {
        ArrayList<DataStructure.NameValuePair> params = new ArrayList<DataStructure.NameValuePair>();
        addNameValueIfNotNull(params, ApiDef.Params.getAppSn(), appSn);
        addNameValueIfNotNull(params, ApiDef.Params.getQrUUID(), qrCode);
        addNameValueIfNotNull(params, ApiDef.Params.getQrPID(), qrPid);
        addNameValueIfNotNull(params, ApiDef.Params.getUrsLoginDeviceId(), ursDeviceId);
        addNameValueIfNotNull(params, ApiDef.Params.getUrsTokens(), ursTokens);
        addNameValueIfNotNull(params, ApiDef.Params.getUrsList(), ursList);
        JSONObject result = _call(ApiDef.getConfirmQrCodeLoginMulti(), params);
        
        StInfo<String> st;
        try {
            long code = result.getLong(ApiDef.Rets.getCode());
            String info = result.getString(ApiDef.Rets.getInfo());
            if (code == 0L) {
                st = new StInfo<String>().success(info);
            } else {
                st = new StInfo<String>().failure(code, info);
            }
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            st = new StInfo<String>().failure(-1L, "数据解析失败，请稍后再试！");
        }
        return st;
    }

    public StInfo<URL> ecardOrder(String appsn, String ursName, String ursDeviceId, String ursToken, byte[] ursLoginKey, int rechargeType, int rechargeAmount, String rechargeAmountGame, String productId, boolean qqpayEnable) {
        // A null product id is sent as "default".
        String realProductId = (productId == null) ? "default" : productId;

        ArrayList<DataStructure.NameValuePair> params = new ArrayList<DataStructure.NameValuePair>();
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appsn));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrs(), ursName));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrsLoginKey(), Utils.hexlify(ursLoginKey)));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrsLoginToken(), ursToken));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrsLoginDeviceId(), ursDeviceId));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getRechargeType(), String.valueOf(rechargeType)));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getRechargeAmount(), String.valueOf(rechargeAmount)));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getProductId(), realProductId));
                // The flag is sent as "1" or "0".
                params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getQQPayEnable(), qqpayEnable ? "1" : "0"));
        // recharge type 4 carries a separate game amount
        if (rechargeType == 4 && rechargeAmountGame != null)
            params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getRechargeAmountGame(), rechargeAmountGame));

        StInfo<URL> st;
        try {
            JSONObject result = _call(ApiDef.getEcardOrder(), params);
            long code = result.getLong(ApiDef.Rets.getCode());
            if (code != 0L) {
                st = new StInfo<URL>().failure(code, result.getString(ApiDef.Rets.getInfo()));
            } else {
                // A malformed order URL gets the same generic parse-failure message as a JSON
                // error.
                URL info = new URL(result.getString(ApiDef.Rets.getEcardOrderUrl()));
                st = new StInfo<URL>().success(info);
            }
        } catch (EkeyApiException e) {
            Logging.logStackTrace(e);
            st = new StInfo<URL>().failure(65536L, e.getErrorMsg());
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            st = new StInfo<URL>().failure("数据解析失败，请稍后再试！");
        } catch (MalformedURLException e) {
            Logging.logStackTrace(e);
            st = new StInfo<URL>().failure("数据解析失败，请稍后再试！");
        }
        return st;
    }

    public StInfo<URL> ecardOrderByQrcode(String ursName, String appsn, String qrcode, String ursDeviceId, String ursToken, byte[] ursLoginKey, boolean qqpayEnable) {
        ArrayList<DataStructure.NameValuePair> params = new ArrayList<DataStructure.NameValuePair>();
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrs(), ursName));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appsn));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getQrCode(), qrcode));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrsLoginDeviceId(), ursDeviceId));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrsLoginToken(), ursToken));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrsLoginKey(), Utils.hexlify(ursLoginKey)));
                params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getQQPayEnable(), qqpayEnable ? "1" : "0"));

        StInfo<URL> st;
        try {
            JSONObject result = _call(ApiDef.getEcardOrderByQrCode(), params);
            long code = result.getLong(ApiDef.Rets.getCode());
            if (code != 0L) {
                st = new StInfo<URL>().failure(code, result.getString(ApiDef.Rets.getInfo()));
            } else {
                URL info = new URL(result.getString(ApiDef.Rets.getEcardOrderUrl()));
                st = new StInfo<URL>().success(info);
            }
        } catch (EkeyApiException e) {
            Logging.logStackTrace(e);
            st = new StInfo<URL>().failure(65536L, e.getErrorMsg());
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            st = new StInfo<URL>().failure("数据解析失败，请稍后再试！");
        } catch (MalformedURLException e) {
            Logging.logStackTrace(e);
            st = new StInfo<URL>().failure("数据解析失败，请稍后再试！");
        }
        return st;
    }

    public StInfo<DataStructure.EpayOrderSignResult> epayOrderSign(String appsn, String ursName, String ursDeviceId, String ursToken, String qrcode) {
        ArrayList<DataStructure.NameValuePair> params = new ArrayList<DataStructure.NameValuePair>();
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appsn));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrs(), ursName));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrsLoginDeviceId(), ursDeviceId));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrsLoginToken(), ursToken));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getQrCode(), qrcode));

        StInfo<DataStructure.EpayOrderSignResult> st;
        try {
            JSONObject result = _call(ApiDef.getEpayOrderSign(), params);
            long code = result.getLong(ApiDef.Rets.getCode());
            if (code != 0L) {
                st = new StInfo<DataStructure.EpayOrderSignResult>().failure(code, result.getString(ApiDef.Rets.getInfo()));
            } else {
                // The whole response is mapped into EpayOrderSignResult. A null from the mapping
                // or from getCompat is reported the same way as a JSON error.
                String json = result.toString();
                DataStructure.EpayOrderSignResult ret = Utils.jsonLoads(json, DataStructure.EpayOrderSignResult.class);
                if (ret != null)
                    ret = ret.getCompat();
                if (ret == null) {
                    st = new StInfo<DataStructure.EpayOrderSignResult>().failure("数据解析失败，请稍后再试！");
                } else {
                    st = new StInfo<DataStructure.EpayOrderSignResult>().success(ret);
                }
            }
        } catch (EkeyApiException e) {
            Logging.logStackTrace(e);
            st = new StInfo<DataStructure.EpayOrderSignResult>().failure(65536L, e.getErrorMsg());
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            st = new StInfo<DataStructure.EpayOrderSignResult>().failure("数据解析失败，请稍后再试！");
        }
        return st;
    }

    /**
     * Returns the raw response without checking its code. Errors from _call propagate to the
     * caller.
     */
    public JSONObject feedback(String appSn, String feedbackContent, MyInfoStore.DeviceInfo di) throws EkeyApiException {
        String android_build_version = Build.VERSION.RELEASE;
        String android_build_id = Build.VERSION.INCREMENTAL;
        int android_sdk_version = Build.VERSION.SDK_INT;

        String phone_model = Build.MODEL;
        String phone_product = Build.PRODUCT;
        String phone_manufacturer = Build.MANUFACTURER;
        String phone_resolution = String.format(Locale.ENGLISH, "%dx%d", di.display_metrics.widthPixels, di.display_metrics.heightPixels);
        // Locale.ENGLISH keeps ASCII digits whatever the device locale is. %.0f drops the fraction
        // with half-up rounding, e.g. xdpi 403.41 and ydpi 402.5 give "403x403".
        String phone_density = String.format(Locale.ENGLISH, "%.0fx%.0f", di.display_metrics.xdpi, di.display_metrics.ydpi);
        
        // Stays empty if building the JSON fails, so feedback is still sent without device
        // details.
        String details = "";
        JSONObject detailsJson = new JSONObject();
        try {
            detailsJson.put(ApiDef.Params.getOsVersion(), android_build_version);
            detailsJson.put(ApiDef.Params.getOsVersionInc(), android_build_id);
            detailsJson.put(ApiDef.Params.getOsSDK(), android_sdk_version);
            detailsJson.put(ApiDef.Params.getModel(), phone_model);
            detailsJson.put(ApiDef.Params.getProduct(), phone_product);
            detailsJson.put(ApiDef.Params.getManufacturer(), phone_manufacturer);
            detailsJson.put(ApiDef.Params.getResolution(), phone_resolution);
            detailsJson.put(ApiDef.Params.getDensity(), phone_density);
            detailsJson.put(ApiDef.Params.getCliVersion(), MyInfoStore.getVersionName());
            details = detailsJson.toString();
        } catch (JSONException e) {
            Logging.logStackTrace(e);
        }
        
        ArrayList<DataStructure.NameValuePair> params = new ArrayList<DataStructure.NameValuePair>();
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appSn));
        // The details JSON is appended straight after the user text with no separator, e.g. "hi"
        // becomes "hi{...}". If building it failed, only the text is sent.
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getFeedbackContent(), feedbackContent + details));
        
        JSONObject result = _call(ApiDef.getFeedback(), params);
        return result;
    }

}
