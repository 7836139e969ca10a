package com.netease.mkey.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.build.YXFDeviceInfo;
import com.netease.gl.glbase.util.AppUtils;
import com.netease.gl.glbase.util.network.NetSignatureUtils;
import com.netease.gl.mkey.core.EkeyApiException;
import com.netease.gl.mkey.core.Logging;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.mkey.util.FetchUrlException;
import com.netease.gl.mkey.util.Utils;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.servicenet.GLClient;
import com.netease.mkey.MkeyManager;
import com.netease.mkey.util.FetchUrl;
import com.netease.mkey.widget.Checker;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class EkeyApi {

    public EkeyApi(Context ctx) {
        mContext = ctx;
    }

    public EkeyApi(Context ctx, Long serverTimeOffset) {
        mContext = ctx;
        if (serverTimeOffset != null)
            mServerTimeOffset = serverTimeOffset;
        else
            mServerTimeOffset = 0;
    }

    private ArrayList<DataStructure.NameValuePair> _assemble_data(ArrayList<DataStructure.NameValuePair> data, boolean add_token) {
        ArrayList<DataStructure.NameValuePair> result = new ArrayList<>();
        if (data != null) {
            for (DataStructure.NameValuePair entry : data) {
                addNameValueIfNotNull(result, entry.getName(), entry.getValue());
            }
        }

        try {
            JSONObject obj = new JSONObject();
            final AuthEntity authEntity = RepoHelper.getAuthRepo().getLoggedInEntity();
            obj.put("uid", authEntity != null ? authEntity.getUid() : "");
            obj.put("urs", authEntity != null ? authEntity.getAccount() : "");
            obj.put("app_ver", AppUtils.getAppVersionName(AppProfile.getContext()) + "." + AppUtils.getAppVersionCode(AppProfile.getContext()));
            obj.put("deviceid", YXFDeviceInfo.getDeviceId());
            addNameValueIfNotNull(result, "ds_ext", obj.toString());
        } catch (Exception ignore) {
        }

        addNameValueIfNotNull(result, ApiDef.Params.getCliVersion(), MyInfoStore.getVersionName());
        addNameValueIfNotNull(result, ApiDef.Params.getCliType(), "2");
        addNameValueIfNotNull(result, ApiDef.Params.getCliOrigin(), "0");

        addNameValueIfNotNull(result, ApiDef.Params.getUDId(), MyInfoStore.getDeviceId());
        addNameValueIfNotNull(result, ApiDef.Params.getAndroidId(), MyInfoStore.getExternalDeviceId());
        addNameValueIfNotNull(result, ApiDef.Params.getServerTime(), "" + OtpLib.getInstance().getServerTime(mServerTimeOffset));
        addNameValueIfNotNull(result, ApiDef.Params.getSource(), "ds");
        addNameValueIfNotNull(result, ApiDef.Params.getSalt(), Utils.hexlify(Utils.random(16)));

        if (mNetworkType != null)
            addNameValueIfNotNull(result, ApiDef.Params.getNetworkType(), "" + mNetworkType);
        if (mNetworkSubType != null)
            addNameValueIfNotNull(result, ApiDef.Params.getNetworkSubtype(), "" + mNetworkSubType);

        if (add_token)
            addNameValueIfNotNull(result, ApiDef.Params.getToken(), _sign(result));

        return result;
    }

    private JSONObject _call_without_sign_nep(String m, ArrayList<DataStructure.NameValuePair> data) throws EkeyApiException {
        return _do_call_for_json(m, data,
                false, true, false);
    }


    private String _do_call(String m, ArrayList<DataStructure.NameValuePair> data, boolean add_token, boolean encrpty_protocol, boolean sign_nep_url) throws EkeyApiException {
        validateNetwork();

        data = _assemble_data(data, add_token);
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("User-Agent", "Netease MKey " + MyInfoStore.getVersionName());

        String result = null;
        if (!encrpty_protocol) {
            result = fetchUrl200(1, m, headers, data, CONNECTION_TIMEOUT, SOCKET_TIMEOUT);
        } else {
            String body = null;
            try {
                body = FetchUrl.getQuery(data);
                if(body == null) {
                    throw new EkeyApiException("无法连接网络，请稍候重试！");
                }
            } catch (UnsupportedEncodingException e) {
                Logging.logStackTrace(e);
                throw new EkeyApiException("无法连接网络，请检查网络连接！");
            }

            byte[] req_body = null;
            byte[] action_key = Utils.random(16);
            ServerKey server_key = syncServerKey();
            if (server_key == null) {
                throw new EkeyApiException("无法安全访问网络，请稍后再试！");
            }

            req_body = encryptBody(action_key, server_key.key, body);
            if (req_body == null) {
                throw new EkeyApiException("无法安全访问网络，请稍后再试！");
            }

            if (sign_nep_url) {
                String tmp_url = null;
                try {
                    tmp_url = m.split(ApiDef.getHost(), 2)[1];
                } catch (Exception e) {
                    e.printStackTrace();
                    tmp_url = "";
                }

                if (!TextUtils.isEmpty(tmp_url)) {
                    m = ApiDef.getHost() + NetSignatureUtils.getPostMethodSignatures(tmp_url, Base64.encodeToString(req_body, Base64.NO_WRAP), null);
                }
            }

            FetchUrl.FetchUrlResponse resp = fetchUrlRaw(1, m, headers, req_body, CONNECTION_TIMEOUT, SOCKET_TIMEOUT);
            if (resp.code != 200) {
                if (resp.code == 520) {
                    resetServerKey();
                }
                throw new EkeyApiException("无法访问服务器，请检查网络设置！");
            }

            String is_encrypted = resp.headers.get("X-Encrypted");
            if (TextUtils.isEmpty(is_encrypted)) {   // the header name may arrive in lower case
                is_encrypted = resp.headers.get("x-encrypted");
            }
            if (is_encrypted != null && is_encrypted.equals("true")) {
                byte[] body_bytes = decryptBody(action_key, resp.content);
                if (body_bytes == null) {
                    throw new EkeyApiException("数据解析失败，请稍后再试！");
                }
                result = new String(body_bytes);
            } else {
                result = new String(resp.content);
            }
        }

        return result;
    }

    private byte[] encryptBody(byte[] action_key, Key server_key, String body) {
        byte[] req_body = null;
        int body_len = body.length();
        int pad_len = (body.length() + 4 + 15) / 16 * 16 - body_len - 4;
        String pad_fmt = String.format("%%%ds", pad_len);
        String pad_fill = pad_len > 0 ? String.format(Locale.US, pad_fmt, "") : "";

        byte[] body_with_header_bytes = ("0123" + body + pad_fill).getBytes();
        body_with_header_bytes[0] = (byte) (body_len >>> 24);
        body_with_header_bytes[1] = (byte) ((body_len >>> 16) & 0xff);
        body_with_header_bytes[2] = (byte) ((body_len >>> 8) & 0xff);
        body_with_header_bytes[3] = (byte) (body_len & 0xff);

        byte[] action_key_data = Utils.rsaEncode(server_key, action_key, "ECB/PKCS1Padding");
        byte[] body_data = Utils.aesECBEnc(action_key, body_with_header_bytes, "NoPadding");
        if (action_key_data != null && body_data != null) {
            req_body = new byte[1 + action_key_data.length + body_data.length];
            req_body[0] = 2;
            System.arraycopy(action_key_data, 0, req_body, 1, action_key_data.length);
            System.arraycopy(body_data, 0, req_body, 1 + action_key_data.length, body_data.length);
        }
        return req_body;
    }

    private byte[] decryptBody(byte[] action_key, byte[] resp_body) {
        byte[] body_bytes = null;

        byte[] body_with_header_bytes = Utils.aesECBDec(action_key, resp_body, "NoPadding");
        if (body_with_header_bytes != null && body_with_header_bytes.length >= 4 && body_with_header_bytes.length % 16 == 0) {
            int body_len = ((body_with_header_bytes[0] & 0xff) << 24)
                    + ((body_with_header_bytes[1] & 0xff) << 16)
                    + ((body_with_header_bytes[2] & 0xff) << 8)
                    + (body_with_header_bytes[3] & 0xff);
            if (body_len + 4 <= body_with_header_bytes.length && body_len + 4 + 16 >= body_with_header_bytes.length) {
                body_bytes = new byte[body_len];
                System.arraycopy(body_with_header_bytes, 4, body_bytes, 0, body_len);
            }
        }
        return body_bytes;
    }

    private JSONObject _do_call_for_json(String m, ArrayList<DataStructure.NameValuePair> data, boolean add_token, boolean encrpty_protocol, boolean sign_nep_url) throws EkeyApiException {
        String result = _do_call(m, data, add_token, encrpty_protocol, sign_nep_url);

        JSONTokener tokener = new JSONTokener(result);
        Object value = null;
        try {
            value = tokener.nextValue();
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            throw new EkeyApiException("数据解析失败，请稍后再试！");
        }

        JSONObject res = null;
        if (value instanceof JSONObject)
            res = (JSONObject) value;
        else
            throw new EkeyApiException("数据解析失败，请稍后再试！");

        processResult(res);

        return res;
    }

    private String _sign(ArrayList<DataStructure.NameValuePair> data) {
        List<String> pairs = new ArrayList<>();
        for (DataStructure.NameValuePair entry : data) {
            String value = entry.getValue();
            pairs.add(String.format("%s=%s", entry.getName(), value == null ? "" : value));
        }
        Collections.sort(pairs);

        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            Logging.logStackTrace(e);
            return null;
        }
        for (String pair : pairs) {
            md5.update(pair.getBytes());
        }
        // server time truncated to the hour
        md5.update(String.format("%d", OtpLib.getInstance().getServerTime(mServerTimeOffset) / 3600L * 3600L).getBytes());
        return Utils.hexlify(md5.digest());
    }

    public static String fetchConfig(String url) {
        try {
            Request request = new Request.Builder().url(url).build();
            Response response = GLClient.core().newCall(request).execute();
            if (response.code() == 200) {
                return response.body().string();
            }
        } catch (IOException ignore) {
        }
        return null;
    }

    private static FetchUrl.FetchUrlResponse fetchUrlRaw(int op, String url, HashMap<String, String> headers, byte[] data, int connect_timeout, int io_timeout) throws EkeyApiException {
        FetchUrl.FetchUrlResponse result = null;
        try {
            result = FetchUrl.fetchUrlRaw(op, url, headers, data, connect_timeout, io_timeout);
        } catch (FetchUrlException e) {
            throw new EkeyApiException(Utils.translateFetchUrlException(e));
        }
        return result;
    }

    public static String fetchUrl200(int op, String url, HashMap<String, String> headers, ArrayList<DataStructure.NameValuePair> data, int connect_timeout, int io_timeout) throws EkeyApiException {
        String result = null;
        try {
            result = FetchUrl.fetchUrl200(op, url, headers, data, connect_timeout, io_timeout);
        } catch (FetchUrlException e) {
            Logging.logStackTrace(e);
            throw new EkeyApiException(Utils.translateFetchUrlException(e));
        }
        return result;
    }

    private boolean checkUrl(String url) {
        return new Checker.UrlChecker().check(url);
    }

    private void addNameValueIfNotNull(ArrayList<DataStructure.NameValuePair> data, String name, String value) {
        if (value != null) {
            data.add(new DataStructure.BasicNameValuePair(name, value));
        }
    }

    private ArrayList<DataStructure.NameValuePair> gatherDeviceSpec(MyInfoStore.DeviceInfo info) {
        String OSVersion = android.os.Build.VERSION.RELEASE;
        String OSVersionInc = android.os.Build.VERSION.INCREMENTAL;
        int OSApi = android.os.Build.VERSION.SDK_INT;

        String Model = android.os.Build.MODEL;
        String Product = android.os.Build.PRODUCT;
        String Fingerprint = android.os.Build.FINGERPRINT;
        String Manufacturer = android.os.Build.MANUFACTURER;

        String Resolution = String.format(Locale.ENGLISH,
                "%dx%d", info.display_metrics.widthPixels, info.display_metrics.heightPixels);
        String Density = String.format(Locale.ENGLISH,
                "%.0fx%.0f", info.display_metrics.xdpi, info.display_metrics.ydpi);

        ArrayList<DataStructure.NameValuePair> result = new ArrayList<DataStructure.NameValuePair>();
        result.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getOsName(), "Android"));
        result.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getOsVersion(), OSVersion));
        result.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUDId(), info.udid));

        result.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getResolution(), Resolution));
        result.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getDensity(), Density));
        result.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getDensityScale(), "" + Density));

        result.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getOsVersionInc(), OSVersionInc));
        result.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getOsSDK(), String.format("%d", OSApi)));

        result.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getModel(), Model));
        result.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getProduct(), Product));
        result.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getManufacturer(), Manufacturer));
        result.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getFingerprint(), Fingerprint));

        if (info.network_type != null)
            result.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getNetworkType(), "" + info.network_type));
        if (info.network_subtype != null)
            result.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getNetworkSubtype(), "" + info.network_subtype));

        if (info.sim_operator != null)
            result.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getSimOperator(), info.sim_operator));
        if (info.phone_type != null)
            result.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getPhoneType(), "" + info.phone_type));
        return result;
    }

    private String getJsonStringOrNull(JSONObject json, String key) {
        String result = null;
        try {
            result = (String) json.get(key);
        } catch (JSONException e) {
            result = null;
        } catch (ClassCastException e) {
            result = null;
        }
        return result;
    }

    private String getJsonStringOrEmpty(JSONObject json, String key) {
        String tmp = getJsonStringOrNull(json, key);
        return tmp == null ? "" : tmp;
    }

    private void processResult(JSONObject result) {
        try {
            if (result != null && result.getString(ApiDef.Rets.getDisableOtp()).equals("1")) {
                if (getEkeyDb() != null) {
                    getEkeyDb().setOtpDisabled(true);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private EkeyDb getEkeyDb() {
        return MkeyManager.instance().getEkeyDb();
    }

    public static class ServerKey {
        public Key key;
        public String der_file_content;

        private ServerKey() {}
    }

    private static ServerKey sServerKey;
    private Context mContext;
    private Integer mNetworkType;
    private Integer mNetworkSubType;
    private long mServerTimeOffset;


    public static String getServerKeySpec() {
        ServerKey serverKey = sServerKey;
        if (serverKey == null) {
            return null;
        }
        return serverKey.der_file_content;
    }


    private static final int CONNECTION_TIMEOUT = 7000;
    private static final int SOCKET_TIMEOUT = 12000;

    public static final int APK_SIGN_INVALID = 4112;
    public static final int PRODUCT_INVALID = 11002;
    public static final int SIGN_INVALID = 11001;
    public static final int APP_INVALID = 11006;

    private static final Map<String, String> sMimeTypeToSuffixMap = new HashMap<String, String>() {{
        put("audio/mpeg", "mp3");
    }};

    private StInfo<String> fetchStInfo(String url, ArrayList<DataStructure.NameValuePair> param) throws EkeyApiException {
        return fetchStInfo(url, param, ApiDef.Rets.getInfo());
    }

    private StInfo<String> fetchStInfo(String url, ArrayList<DataStructure.NameValuePair> param, String infoKey) throws EkeyApiException {
        JSONObject json = _call(url, param);
        StInfo<String> result = null;
        try {
            long code = json.getLong(ApiDef.Rets.getCode());
            String info = json.getString(ApiDef.Rets.getInfo());
            if (code != 0) {
                result = new StInfo<String>().failure(code, info);
            } else {
                String infoContent = json.getString(infoKey);
                result = new StInfo<String>().success(infoContent);
            }
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            throw new EkeyApiException("数据解析失败，请稍后再试！");
        }
        return result;
    }

    private DataStructure.Msg getMsg(JSONObject json) throws JSONException {
        DataStructure.Msg msg = new DataStructure.Msg();
        msg.title = getJsonStringOrEmpty(json, ApiDef.Rets.getMsgTitle());
        msg.intro = getJsonStringOrEmpty(json, ApiDef.Rets.getMsgIntro());
        msg.time = json.getLong(ApiDef.Rets.getMsgTime());
        if (msg.time < 0 || msg.time > Long.MAX_VALUE)
            return null;
        msg.tag = getJsonStringOrEmpty(json, ApiDef.Rets.getMsgTag());
        msg.iconUrl = getJsonStringOrNull(json, ApiDef.Rets.getMsgIconUrl());
        if (msg.iconUrl != null && !checkUrl(msg.iconUrl))
            msg.iconUrl = null;
        msg.shareability = json.getBoolean(ApiDef.Rets.getMsgShareable());
        msg.contentType = json.getLong(ApiDef.Rets.getMsgContentType());
        if (msg.contentType == 0x01 || msg.contentType == 0x02) {
            msg.state = 0;
            if (json.has(ApiDef.Rets.getMsgTarget()))
                msg.target = json.getString(ApiDef.Rets.getMsgTarget());
            else
                msg.target = null;
            if (msg.target != null && msg.target.equals(""))
                msg.target = null;
            msg.content = getJsonStringOrEmpty(json, ApiDef.Rets.getMsgContent());
            if (msg.contentType == 0x01) {
                msg.url = null;
                msg.userKey = null;
            } else {
                msg.url = json.getString(ApiDef.Rets.getMsgUrl());
                if (!checkUrl(msg.url)) {
                    return null;
                }
                msg.userKey = json.getString(ApiDef.Rets.getMsgUserKey());
            }
            msg.id = -1;
            if (json.has(ApiDef.Rets.getMsgWarningType())) {
                msg.warningType = json.getInt(ApiDef.Rets.getMsgWarningType());
            }
        } else {
            msg = null;
        }
        return msg;
    }

    @Nullable
    private String getSuffix(String mimeType) {
        try {
            if (TextUtils.isEmpty(mimeType)) {
                return "";
            }
            if (sMimeTypeToSuffixMap.containsKey(mimeType)) {
                return sMimeTypeToSuffixMap.get(mimeType);
            }
            String[] splits = mimeType.split("/");
            if (splits != null && splits.length == 2) {
                return splits[1];
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    private void resetServerKey() {
        sServerKey = null;
    }

}
