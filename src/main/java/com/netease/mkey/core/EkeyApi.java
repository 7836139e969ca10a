/*
 * Client for a set of server endpoints. Each public method packs its arguments into name/value
 * pairs, sends them through _call or a sibling, and turns the JSON reply into an StInfo, a small
 * result class or an exception. The shared path runs _do_call_for_json, then _do_call, then
 * validateNetwork and _assemble_data; the last appends device, version, time and salt fields plus
 * an MD5 token from _sign. Encrypted calls first get the server RSA key through syncServerKey,
 * which caches it in the static sServerKey for all instances. They then send an AES-encrypted body
 * and decrypt any reply marked X-Encrypted. Every parsed reply passes through processResult, which
 * may mark OTP as disabled in EkeyDb.
 */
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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import com.netease.gl.glbase.util.SystemServiceUtils;
import com.netease.mkey.Const;
import com.netease.mkey.R;
import com.netease.mkey.util.InternationalPhoneData;
import java.util.HashSet;
import org.json.JSONArray;
import android.os.Build;
import java.net.MalformedURLException;
import java.net.URL;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.mkey.core.IBioDetectInitResult;
import java.util.Iterator;
import android.os.SystemClock;
import com.netease.gl.mkey.core.BoundUrsInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.glbase.http.upload.UploadInfo;
import com.netease.gl.glbase.http.upload.nos.NosTokenInfo;
import com.netease.gl.glbase.util.file.FileUtils;
import com.netease.gl.mkey.core.DebugInfoStore;
import com.netease.mkey.core.ApiDef.Params;
import com.netease.mkey.core.ApiDef.Rets;
import com.netease.mkey.core.DataStructure.BasicNameValuePair;
import com.netease.mkey.core.DataStructure.NameValuePair;
import java.io.Serializable;
import java.util.LinkedList;
import com.netease.gl.servicelog.doublelist.IUsedLogRepo;
import com.netease.mkey.component.Sdks;

/**
 * Each instance keeps its own context, network type and time offset, but all instances share the
 * cached server key. Most endpoint methods report transport failures as code 65536, or as -1 in
 * the QR-code and address checks, and report parse failures with a fixed message.
 */
public class EkeyApi {

    /**
     * mServerTimeOffset keeps its default of 0, so the server time sent and signed by this
     * instance is OtpLib's value with no offset until setServerTimeOffset is called.
     */
    public EkeyApi(Context ctx) {
        mContext = ctx;
    }

    /**
     * A null offset is stored as 0, which makes this constructor behave like the one-argument
     * form.
     */
    public EkeyApi(Context ctx, Long serverTimeOffset) {
        mContext = ctx;
        if (serverTimeOffset != null)
            mServerTimeOffset = serverTimeOffset;
        else
            mServerTimeOffset = 0;
    }

    /**
     * Builds the final request pairs. The caller's pairs come first with null values dropped, then
     * the common fields are appended, and the token comes last. Because _sign sees only the pairs
     * collected before it, any pair added after the token would not be covered by it. A null data
     * list simply yields the common fields alone.
     */
    private ArrayList<DataStructure.NameValuePair> _assemble_data(ArrayList<DataStructure.NameValuePair> data, boolean add_token) {
        ArrayList<DataStructure.NameValuePair> result = new ArrayList<>();
        if (data != null) {
            for (DataStructure.NameValuePair entry : data) {
                addNameValueIfNotNull(result, entry.getName(), entry.getValue());
            }
        }

        // The ds_ext pair is a JSON object of account and device details. When no one is logged
        // in, uid and urs are empty strings. Any exception while building it drops the whole
        // ds_ext pair, but the request still goes ahead.
        try {
            JSONObject obj = new JSONObject();
            final AuthEntity authEntity = RepoHelper.getAuthRepo().getLoggedInEntity();
            obj.put("uid", authEntity != null ? authEntity.getUid() : "");
            obj.put("urs", authEntity != null ? authEntity.getAccount() : "");
            // The version is the version name and code joined by a dot, so name 3.1 with code 42
            // becomes "3.1.42".
            obj.put("app_ver", AppUtils.getAppVersionName(AppProfile.getContext()) + "." + AppUtils.getAppVersionCode(AppProfile.getContext()));
            obj.put("deviceid", YXFDeviceInfo.getDeviceId());
            addNameValueIfNotNull(result, "ds_ext", obj.toString());
        } catch (Exception ignore) {
        }

        // Client type "2" and origin "0" are fixed values that this class sends with every
        // request.
        addNameValueIfNotNull(result, ApiDef.Params.getCliVersion(), MyInfoStore.getVersionName());
        addNameValueIfNotNull(result, ApiDef.Params.getCliType(), "2");
        addNameValueIfNotNull(result, ApiDef.Params.getCliOrigin(), "0");

        addNameValueIfNotNull(result, ApiDef.Params.getUDId(), MyInfoStore.getDeviceId());
        addNameValueIfNotNull(result, ApiDef.Params.getAndroidId(), MyInfoStore.getExternalDeviceId());
        // The server time here uses the same OtpLib call and offset as _sign, so the time field
        // and the token's hour agree unless the clock crosses an hour boundary between the two
        // reads.
        addNameValueIfNotNull(result, ApiDef.Params.getServerTime(), "" + OtpLib.getInstance().getServerTime(mServerTimeOffset));
        addNameValueIfNotNull(result, ApiDef.Params.getSource(), "ds");
        // The salt is 16 random bytes in hex, so it is 32 characters long. It makes the signed
        // pair set differ on every request, even when the arguments are the same.
        addNameValueIfNotNull(result, ApiDef.Params.getSalt(), Utils.hexlify(Utils.random(16)));

        // These fields are sent only once validateNetwork has seen a network. If it never has, for
        // example because the context was null, they are left out.
        if (mNetworkType != null)
            addNameValueIfNotNull(result, ApiDef.Params.getNetworkType(), "" + mNetworkType);
        if (mNetworkSubType != null)
            addNameValueIfNotNull(result, ApiDef.Params.getNetworkSubtype(), "" + mNetworkSubType);

        // The token signs everything gathered above. If MD5 is unavailable, _sign returns null and
        // addNameValueIfNotNull silently omits the token.
        if (add_token)
            addNameValueIfNotNull(result, ApiDef.Params.getToken(), _sign(result));

        return result;
    }

    /**
     * Makes an encrypted call without a token and without URL signing. getServerTimestamp uses it,
     * so the server time can be read without a signed request.
     */
    private JSONObject _call_without_sign_nep(String m, ArrayList<DataStructure.NameValuePair> data) throws EkeyApiException {
        return _do_call_for_json(m, data,
                false, true, false);
    }


    /**
     * Sends one request and returns the reply body as text. With encrpty_protocol false, it posts
     * the assembled pairs as a plain form. Otherwise it form-encodes them, encrypts the result
     * under a fresh AES key and the server's RSA key, optionally rewrites the URL with a signature
     * over the encrypted body, and decrypts the reply when the server marks it as encrypted. Every
     * failure becomes an EkeyApiException with a message ready for display.
     */
    private String _do_call(String m, ArrayList<DataStructure.NameValuePair> data, boolean add_token, boolean encrpty_protocol, boolean sign_nep_url) throws EkeyApiException {
        // The network check comes first so that mNetworkType and mNetworkSubType are current
        // before _assemble_data reads them. A device with no active network fails here, before any
        // key exchange.
        validateNetwork();

        data = _assemble_data(data, add_token);
        HashMap<String, String> headers = new HashMap<String, String>();
        // The User-Agent carries the app version name, which is the same value sent in the
        // client-version field.
        headers.put("User-Agent", "Netease MKey " + MyInfoStore.getVersionName());

        String result = null;
        if (!encrpty_protocol) {
            // Operation 1 goes to FetchUrl.fetchUrl200, which presumably requires an HTTP 200
            // reply. Its FetchUrlException is converted into an EkeyApiException by the static
            // wrapper.
            result = fetchUrl200(1, m, headers, data, CONNECTION_TIMEOUT, SOCKET_TIMEOUT);
        } else {
            String body = null;
            try {
                // The encrypted body is the same form query string the plain branch would send. A
                // null result is treated as a connection problem rather than being encrypted.
                body = FetchUrl.getQuery(data);
                if(body == null) {
                    throw new EkeyApiException("无法连接网络，请稍候重试！");
                }
            } catch (UnsupportedEncodingException e) {
                Logging.logStackTrace(e);
                throw new EkeyApiException("无法连接网络，请检查网络连接！");
            }

            byte[] req_body = null;
            // The action key is new for each request and is the only key that can decrypt the
            // reply. It must stay in this call's scope until decryptBody runs.
            byte[] action_key = Utils.random(16);
            // This may itself make an unencrypted network call to fetch the key the first time, or
            // after resetServerKey cleared it.
            ServerKey server_key = syncServerKey();
            if (server_key == null) {
                throw new EkeyApiException("无法安全访问网络，请稍后再试！");
            }

            // encryptBody returns null when either RSA or AES fails. Both cases become the same
            // user-facing error.
            req_body = encryptBody(action_key, server_key.key, body);
            if (req_body == null) {
                throw new EkeyApiException("无法安全访问网络，请稍后再试！");
            }

            // With URL signing, only the part of m after the API host is signed, and the signature
            // is computed over the Base64 of the encrypted body. For example, host + "/a/b" gives
            // "/a/b". A URL that lacks the host makes split return one element, so indexing
            // throws, tmp_url becomes empty and m is sent unchanged.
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

            // The reply is fetched raw, with its status code, headers and bytes, so that the
            // status and the encryption header can be checked before the body is treated as text.
            FetchUrl.FetchUrlResponse resp = fetchUrlRaw(1, m, headers, req_body, CONNECTION_TIMEOUT, SOCKET_TIMEOUT);
            if (resp.code != 200) {
                // Status 520 clears the cached server key, so the next encrypted call fetches a
                // new one. This request still fails with the generic error.
                if (resp.code == 520) {
                    resetServerKey();
                }
                throw new EkeyApiException("无法访问服务器，请检查网络设置！");
            }

            String is_encrypted = resp.headers.get("X-Encrypted");
            if (TextUtils.isEmpty(is_encrypted)) {   // the header name may arrive in lower case
                is_encrypted = resp.headers.get("x-encrypted");
            }
            // Only the exact value "true" triggers decryption. A missing header, or any other
            // value, makes the content be read as plain text.
            if (is_encrypted != null && is_encrypted.equals("true")) {
                byte[] body_bytes = decryptBody(action_key, resp.content);
                if (body_bytes == null) {
                    throw new EkeyApiException("数据解析失败，请稍后再试！");
                }
                // Both branches decode bytes with the platform default charset.
                result = new String(body_bytes);
            } else {
                result = new String(resp.content);
            }
        }

        return result;
    }

    /**
     * Frames and encrypts a request body. The plaintext is a 4-byte big-endian length, then the
     * body, then spaces up to a multiple of 16, which AES without padding needs. The AES key is
     * RSA-encrypted for the server. The output is a version byte of 2, the RSA block, then the AES
     * ciphertext. It returns null if either encryption fails.
     */
    private byte[] encryptBody(byte[] action_key, Key server_key, String body) {
        byte[] req_body = null;
        int body_len = body.length();
        // This rounds length + 4 up to a multiple of 16. For a body of length 10: (10+4+15)/16*16
        // = 16, and padding is 16-10-4 = 2. For length 12: 31/16*16 = 16, and padding is 0.
        int pad_len = (body.length() + 4 + 15) / 16 * 16 - body_len - 4;
        // For a padding of 2 the format is "%2s", which applied to "" yields two spaces.
        String pad_fmt = String.format("%%%ds", pad_len);
        // When no padding is needed, the formatting step is skipped and the fill stays empty.
        String pad_fill = pad_len > 0 ? String.format(Locale.US, pad_fmt, "") : "";

        // "0123" only reserves four positions, which the next four assignments overwrite with the
        // length bytes.
        byte[] body_with_header_bytes = ("0123" + body + pad_fill).getBytes();
        // The length is stored most significant byte first. For body_len 300 the bytes are 0, 0,
        // 1, 44.
        body_with_header_bytes[0] = (byte) (body_len >>> 24);
        body_with_header_bytes[1] = (byte) ((body_len >>> 16) & 0xff);
        body_with_header_bytes[2] = (byte) ((body_len >>> 8) & 0xff);
        body_with_header_bytes[3] = (byte) (body_len & 0xff);

        byte[] action_key_data = Utils.rsaEncode(server_key, action_key, "ECB/PKCS1Padding");
        // ECB with NoPadding relies on the framing above to make the input a whole number of
        // 16-byte blocks.
        byte[] body_data = Utils.aesECBEnc(action_key, body_with_header_bytes, "NoPadding");
        if (action_key_data != null && body_data != null) {
            req_body = new byte[1 + action_key_data.length + body_data.length];
            // The leading byte 2 tells the server which framing follows, ahead of the
            // variable-length RSA block.
            req_body[0] = 2;
            System.arraycopy(action_key_data, 0, req_body, 1, action_key_data.length);
            System.arraycopy(body_data, 0, req_body, 1 + action_key_data.length, body_data.length);
        }
        return req_body;
    }

    /**
     * Reverses the reply framing with the request's action key. It decrypts, reads the 4-byte
     * big-endian length, and accepts it only if the data holds the length plus its header and at
     * most 16 bytes more. Any other shape returns null, which _do_call reports as a parse failure.
     */
    private byte[] decryptBody(byte[] action_key, byte[] resp_body) {
        byte[] body_bytes = null;

        byte[] body_with_header_bytes = Utils.aesECBDec(action_key, resp_body, "NoPadding");
        // A plaintext that is shorter than the header, or not a whole number of blocks, is
        // rejected before the length is read.
        if (body_with_header_bytes != null && body_with_header_bytes.length >= 4 && body_with_header_bytes.length % 16 == 0) {
            int body_len = ((body_with_header_bytes[0] & 0xff) << 24)
                    + ((body_with_header_bytes[1] & 0xff) << 16)
                    + ((body_with_header_bytes[2] & 0xff) << 8)
                    + (body_with_header_bytes[3] & 0xff);
            // For 32 decrypted bytes and a header value of 20: 24 <= 32 and 40 >= 32 both hold, so
            // 20 bytes are copied from offset 4. A header value of 2 would give 22 >= 32, which is
            // false, so the reply is rejected.
            if (body_len + 4 <= body_with_header_bytes.length && body_len + 4 + 16 >= body_with_header_bytes.length) {
                body_bytes = new byte[body_len];
                System.arraycopy(body_with_header_bytes, 4, body_bytes, 0, body_len);
            }
        }
        return body_bytes;
    }

    /**
     * Runs _do_call and requires the reply to be a JSON object. Text that fails to parse, and
     * valid JSON that is an array or a bare value, both become the same parse-failure exception.
     * Each object that passes is given to processResult before it is returned.
     */
    private JSONObject _do_call_for_json(String m, ArrayList<DataStructure.NameValuePair> data, boolean add_token, boolean encrpty_protocol, boolean sign_nep_url) throws EkeyApiException {
        String result = _do_call(m, data, add_token, encrpty_protocol, sign_nep_url);

        // nextValue reads only the first JSON value in the text.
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

    /**
     * Produces the request token. Each pair becomes "name=value", with null values as empty. The
     * strings are sorted and fed to MD5 in that order with no separators, followed by the server
     * time floored to the hour in decimal. For example, pairs b=2 and a=1 are hashed as "a=1",
     * "b=2", then "7200" when the server time is 7205. It returns null only if MD5 is unavailable.
     */
    private String _sign(ArrayList<DataStructure.NameValuePair> data) {
        List<String> pairs = new ArrayList<>();
        for (DataStructure.NameValuePair entry : data) {
            String value = entry.getValue();
            pairs.add(String.format("%s=%s", entry.getName(), value == null ? "" : value));
        }
        // Sorting uses plain String order, so the token does not depend on the order in which
        // callers added their pairs.
        Collections.sort(pairs);

        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            Logging.logStackTrace(e);
            return null;
        }
        for (String pair : pairs) {
            // Strings are turned into bytes with the platform default charset. The server must
            // hash the same bytes for the token to match.
            md5.update(pair.getBytes());
        }
        // server time truncated to the hour
        md5.update(String.format("%d", OtpLib.getInstance().getServerTime(mServerTimeOffset) / 3600L * 3600L).getBytes());
        // The digest is returned as hex text via Utils.hexlify.
        return Utils.hexlify(md5.digest());
    }

    /**
     * A plain GET through GLClient's shared client, with no common fields, signing or encryption.
     * It returns the body text only for status 200, and returns null for any other status or for
     * an IOException.
     */
    public static String fetchConfig(String url) {
        try {
            Request request = new Request.Builder().url(url).build();
            Response response = GLClient.core().newCall(request).execute();
            if (response.code() == 200) {
                return response.body().string();
            }
            response.close();
        } catch (IOException ignore) {
        }
        return null;
    }

    /**
     * Converts FetchUrlException into an EkeyApiException with a translated, user-facing message.
     * Unlike fetchUrl200, it does not log the stack trace.
     */
    private static FetchUrl.FetchUrlResponse fetchUrlRaw(int op, String url, HashMap<String, String> headers, byte[] data, int connect_timeout, int io_timeout) throws EkeyApiException {
        FetchUrl.FetchUrlResponse result = null;
        try {
            result = FetchUrl.fetchUrlRaw(op, url, headers, data, connect_timeout, io_timeout);
        } catch (FetchUrlException e) {
            throw new EkeyApiException(Utils.translateFetchUrlException(e));
        }
        return result;
    }

    /**
     * Same conversion as fetchUrlRaw, but for form posts whose body is wanted as text. Other
     * classes can call it because it is public and static.
     */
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

    /**
     * A fresh Checker.UrlChecker is created on every call, so no checker state carries over
     * between messages.
     */
    private boolean checkUrl(String url) {
        return new Checker.UrlChecker().check(url);
    }

    /**
     * Only null values are dropped. Empty strings are still sent, and are also signed by _sign.
     */
    private void addNameValueIfNotNull(ArrayList<DataStructure.NameValuePair> data, String name, String value) {
        if (value != null) {
            data.add(new DataStructure.BasicNameValuePair(name, value));
        }
    }

    /**
     * Collects OS, build and display details for the claim and verification-code requests.
     * info.display_metrics must be set. Values from info are added only when they are non-null,
     * and _assemble_data may later append its own network pairs.
     */
    private ArrayList<DataStructure.NameValuePair> gatherDeviceSpec(MyInfoStore.DeviceInfo info) {
        String OSVersion = android.os.Build.VERSION.RELEASE;
        String OSVersionInc = android.os.Build.VERSION.INCREMENTAL;
        int OSApi = android.os.Build.VERSION.SDK_INT;

        String Model = android.os.Build.MODEL;
        String Product = android.os.Build.PRODUCT;
        String Fingerprint = android.os.Build.FINGERPRINT;
        String Manufacturer = android.os.Build.MANUFACTURER;

        // The resolution is width by height in pixels, formatted in the English locale so that
        // digits stay ASCII.
        String Resolution = String.format(Locale.ENGLISH,
                "%dx%d", info.display_metrics.widthPixels, info.display_metrics.heightPixels);
        // The dpi values are rounded to whole numbers, so xdpi 480.6 and ydpi 479.4 give
        // "481x479".
        String Density = String.format(Locale.ENGLISH,
                "%.0fx%.0f", info.display_metrics.xdpi, info.display_metrics.ydpi);

        ArrayList<DataStructure.NameValuePair> result = new ArrayList<DataStructure.NameValuePair>();
        result.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getOsName(), "Android"));
        result.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getOsVersion(), OSVersion));
        result.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUDId(), info.udid));

        result.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getResolution(), Resolution));
        result.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getDensity(), Density));
        // The density-scale field repeats the density string as it is.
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

    /**
     * Returns the value only when it really is a String. A missing key throws JSONException and a
     * number fails the cast, and both give null. A JSON null is stored as JSONObject.NULL, which
     * also fails the cast and so also gives null.
     */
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

    /**
     * If the reply carries the disable-OTP field with the value "1", OTP is marked as disabled in
     * the shared EkeyDb. A missing field throws inside the try, is printed and otherwise ignored,
     * so the flag is only ever turned on here, never off.
     */
    private void processResult(JSONObject result) {
        try {
            if (result != null && result.getString(ApiDef.Rets.getDisableOtp()).equals("1")) {
                // getEkeyDb is called twice, and the null check guards the case where MkeyManager
                // has no database.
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

    /**
     * Holds the parsed server public key together with the Base64 DER text it came from. The text
     * is kept so that getServerKeySpec can hand it out and setServerKeySpec can rebuild the key
     * later. The private constructor means only this class creates instances.
     */
    public static class ServerKey {
        public Key key;
        public String der_file_content;

        private ServerKey() {}
    }

    /**
     * Shared by every instance. Null means the next encrypted call must fetch the key. It is set
     * by setServerKeySpec, and cleared by resetServerKey after a 520 reply or when a spec fails to
     * parse.
     */
    private static ServerKey sServerKey;
    private Context mContext;
    /**
     * Set by validateNetwork from the active network and then kept, so a later call with no active
     * network still sees the previous values.
     */
    private Integer mNetworkType;
    private Integer mNetworkSubType;
    /**
     * Passed to OtpLib.getServerTime both for the server-time field and for the hour mixed into
     * the token.
     */
    private long mServerTimeOffset;


    /**
     * The static field is copied into a local variable once, so a concurrent reset cannot turn it
     * null between the check and the read.
     */
    public static String getServerKeySpec() {
        ServerKey serverKey = sServerKey;
        if (serverKey == null) {
            return null;
        }
        return serverKey.der_file_content;
    }


    /**
     * Connect and read timeouts passed to FetchUrl for every _do_call request. The config fetchers
     * pass the same two numbers literally.
     */
    private static final int CONNECTION_TIMEOUT = 7000;
    private static final int SOCKET_TIMEOUT = 12000;

    /**
     * checkOtpClient reports every failure code except 11002 and 11006 as 4112.
     */
    public static final int APK_SIGN_INVALID = 4112;
    public static final int PRODUCT_INVALID = 11002;
    public static final int SIGN_INVALID = 11001;
    public static final int APP_INVALID = 11006;

    /**
     * Explicit MIME-to-suffix entries that getSuffix checks before falling back to the text after
     * the slash.
     */
    private static final Map<String, String> sMimeTypeToSuffixMap = new HashMap<String, String>() {{
        put("audio/mpeg", "mp3");
    }};

    /**
     * Uses the info key both for the failure message and for the success value.
     */
    private StInfo<String> fetchStInfo(String url, ArrayList<DataStructure.NameValuePair> param) throws EkeyApiException {
        return fetchStInfo(url, param, ApiDef.Rets.getInfo());
    }

    /**
     * Makes a signed, encrypted call. A non-zero code becomes a failure carrying that code and the
     * info text. Code zero becomes a success carrying the string under infoKey. A missing code,
     * info or infoKey field raises an EkeyApiException instead of a failed StInfo, and transport
     * errors from _call propagate.
     */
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

    /**
     * Converts one message object, returning null when the message should be skipped: a negative
     * time, a content type other than 1 or 2, or a type-2 message whose URL fails checkUrl.
     * Missing required fields throw JSONException, and fetchMessages also skips those.
     */
    private DataStructure.Msg getMsg(JSONObject json) throws JSONException {
        DataStructure.Msg msg = new DataStructure.Msg();
        msg.title = getJsonStringOrEmpty(json, ApiDef.Rets.getMsgTitle());
        msg.intro = getJsonStringOrEmpty(json, ApiDef.Rets.getMsgIntro());
        msg.time = json.getLong(ApiDef.Rets.getMsgTime());
        if (msg.time < 0 || msg.time > Long.MAX_VALUE)
            return null;
        msg.tag = getJsonStringOrEmpty(json, ApiDef.Rets.getMsgTag());
        msg.iconUrl = getJsonStringOrNull(json, ApiDef.Rets.getMsgIconUrl());
        // An invalid icon URL only clears the icon. It does not drop the message.
        if (msg.iconUrl != null && !checkUrl(msg.iconUrl))
            msg.iconUrl = null;
        msg.shareability = json.getBoolean(ApiDef.Rets.getMsgShareable());
        msg.contentType = json.getLong(ApiDef.Rets.getMsgContentType());
        // Type 1 carries text only, with no URL or user key. Type 2 also needs a checked URL and a
        // user key.
        if (msg.contentType == 0x01 || msg.contentType == 0x02) {
            msg.state = 0;
            if (json.has(ApiDef.Rets.getMsgTarget()))
                msg.target = json.getString(ApiDef.Rets.getMsgTarget());
            else
                msg.target = null;
            // An empty target string is treated the same as a missing target.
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
            // The id is set to -1 for every message built here.
            msg.id = -1;
            // The warning type is read only when present, so messages without it keep the field's
            // default value.
            if (json.has(ApiDef.Rets.getMsgWarningType())) {
                msg.warningType = json.getInt(ApiDef.Rets.getMsgWarningType());
            }
        } else {
            msg = null;
        }
        return msg;
    }

    /**
     * Derives a file suffix from a MIME type. Null or empty input gives "". Mapped types use the
     * table. Otherwise exactly one slash is needed, so "image/png" gives "png", while "png" and
     * "a/b/c" both give "". Any exception also gives "".
     */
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


    /**
     * Clearing the cache forces the next encrypted call to fetch a new key through syncServerKey.
     */
    private void resetServerKey() {
        sServerKey = null;
    }

    /**
     * Decodes the Base64 spec, parses it as a DER public key and installs it as the shared key. If
     * parsing fails, the shared key is cleared and null is returned, so a bad spec also discards a
     * previously good key.
     */
    public static ServerKey setServerKeySpec(String spec) {
        ServerKey server_key = new ServerKey();
        server_key.der_file_content = spec;
        Key k = Utils.getPubKeyFromDer(Utils.base64decode(spec));
        if (k != null) {
            server_key.key = k;
            sServerKey = server_key;
            return server_key;
        } else {
            sServerKey = null;
            return null;
        }
    }

    /**
     * Returns the cached key, or fetches it with an unsigned, unencrypted call. The reply must
     * split on newlines into exactly two parts; only the first is used as the spec. A reply such
     * as "abc\n" splits into one part, because trailing empty strings are dropped, and is
     * rejected. A spec that does not parse returns null, which _do_call reports.
     */
    private ServerKey syncServerKey() throws EkeyApiException {
        if (sServerKey != null) {
            return sServerKey;
        } else {
            ArrayList<DataStructure.NameValuePair> params = new ArrayList<DataStructure.NameValuePair>();
            String result = _do_call(ApiDef.getServerKey(), params, false, false, false);
            String spec[] = result.split("\n");
            if (spec.length != 2) {
                throw new EkeyApiException("无法安全连接网络，请稍后再试！");
            }
            return setServerKeySpec(spec[0]);
        }
    }

    /**
     * Formats pairs for display as "{name: value, ...}", keeping a trailing ", " before the
     * closing brace. For example, a=1 gives "{a: 1, }". A null or empty list gives "{}".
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

    /**
     * Records the active network's type and subtype and rejects the call when no type has ever
     * been seen. A null context skips the whole check. A SecurityException returns quietly without
     * throwing. If no active network is reported now, the values from an earlier call are kept and
     * the call proceeds.
     */
    private void validateNetwork() throws EkeyApiException {
        Context cxt = mContext;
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
                    return;
                }
            }
            if (mNetworkType == null) {
                throw new EkeyApiException("网络不可用，请检查网络设置！");
            }
        }
    }

    /**
     * The standard path for endpoint calls: with token, encrypted, and with URL signing. Most
     * public methods use it.
     */
    protected JSONObject _call(String url, ArrayList<DataStructure.NameValuePair> params) throws EkeyApiException {
        return _do_call_for_json(url, params, true, true, true);
    }

    /**
     * Same as _call, but the URL is sent without the signature rewrite.
     */
    protected JSONObject _call_without_nep(String url, ArrayList<DataStructure.NameValuePair> params) throws EkeyApiException {
        return _do_call_for_json(url, params, true, true, false);
    }

    /**
     * On code zero, the whole reply is mapped onto BalanceQueryResult by Utils.jsonLoads and then
     * normalized by getCompat. A null from either step counts as a parse failure.
     */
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
            // The OTP use is counted before the request, so it is recorded even when the call then
            // fails.
            reportOtpVerify();
            JSONObject tmp = _call(ApiDef.getCheckEkeyOtp(), params);
            long code = tmp.getLong(ApiDef.Rets.getCode());
            if (code != 0) {
                st.failure(code, tmp.getString(ApiDef.Rets.getInfo()));
            } else {
                // On success the server's info text is ignored and a localized string resource is
                // returned instead.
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
     * A non-static inner class, so instances can only be created through an EkeyApi.
     * serverTimeOffset is null when the reply has no server time. The update fields are filled
     * only when code is 1.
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
        // Transport errors propagate as exceptions. A missing code or info field, or a missing
        // required update field, becomes a parse-failure exception.
        ArrayList<DataStructure.NameValuePair> params = new ArrayList<DataStructure.NameValuePair>();
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appSn));
        JSONObject tmp = _call(ApiDef.getCheckForClientUpdate(), params);
        ClientUpdateInfo ret = new ClientUpdateInfo();
        try {
            ret.code = tmp.getLong(ApiDef.Rets.getCode());
            ret.info = tmp.getString(ApiDef.Rets.getInfo());

            try {
                // The server time is turned into an offset by OtpLib. A missing field leaves the
                // offset null rather than failing the whole check.
                ret.serverTimeOffset = OtpLib.getInstance().getServerTimeOffset(tmp.getLong(ApiDef.Rets.getServerTime()));
            } catch (JSONException ignored) {
                ret.serverTimeOffset = null;
            }

            // The code is compared after a cast to int, so only the low 32 bits of the long are
            // tested.
            if ((int)ret.code == 1) {
                ret.versionCode = tmp.getInt(ApiDef.Rets.getUpdateVersionCode());
                ret.updateUrl = tmp.getString(ApiDef.Rets.getUpdateUrl());
                ret.updateButtonText = tmp.getString(ApiDef.Rets.getUpdateButtonText());

                // The two download fields are optional as a pair. If either is missing, both are
                // set to null.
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

    /**
     * Holds whether the seed needs replacing and the server time that came with that answer.
     */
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
                // needUpdate and serverTime are both required. If either is missing, the result
                // becomes a parse failure instead of a partial success.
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
     * Transport errors propagate. A reply that does not parse becomes a failed StInfo. Success
     * carries the server's info text.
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

    /**
     * On success, the Bundle holds the server time, the info text, the new app and ekey serial
     * numbers, the new seed and the new mobile number, each stored under its reply key name. A
     * missing field fails the whole parse.
     */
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
     * Wraps changeMobileNum so that callers get a result and never an exception. EkeyApiException
     * keeps its message. Any other exception, including runtime ones, becomes a generic busy
     * message.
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

    /**
     * A null password level is sent as an empty string. Failures carry only the info text; the
     * server code is dropped. The OTP use is reported before the call.
     */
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
        // The country code is sent only for non-China numbers, with every '+' removed, so "+852"
        // is sent as "852". China numbers omit the field entirely.
        if (!countryCode.equals(InternationalPhoneData.CHINA.code)) {
            if (countryCode.startsWith("+")) {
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
                // On success, the value is the server's bio_ok flag, so a successful call can
                // still return false.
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
     * Extends StInfo with flags for the two special bind replies. The overrides return BindInfo2
     * so that calls can be chained. code is set only through failureCode, and bind2 does not use
     * failureCode.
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
         * A 404 reply means more fields are needed. bindSupplement lists them and paramsRequired
         * tells the caller to ask for them.
         */
        public BindInfo2 failure404(BindSupplement bindSupplement, String info) {
            this.bindSupplement = bindSupplement;
            this.paramsRequired = true;
            super.failure(info);
            return this;
        }

        /**
         * A 409 reply sets mobileRegisterRequired, telling the caller that registration is needed.
         */
        public BindInfo2 failure409(String info) {
            mobileRegisterRequired = true;
            failure(info);
            return this;
        }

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

    /**
     * Sends a bind request, with null arguments omitted and bind type "1" for a first bind, "2"
     * otherwise. Code 0 succeeds. 409 asks for registration. 404 returns the set of required
     * fields plus the blurred account mobile number. Any other code is a plain failure. A JSON
     * error is thrown.
     */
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
        addNameValueIfNotNull(params, ApiDef.Params.getAppSn(), appSn);
        addNameValueIfNotNull(params, ApiDef.Params.getUrs(), urs);
        addNameValueIfNotNull(params, ApiDef.Params.getUrsLoginDeviceId(), ursLoginDeviceId);
        addNameValueIfNotNull(params, ApiDef.Params.getUrsLoginToken(), ursLoginToken);
        addNameValueIfNotNull(params, ApiDef.Params.getUrsPassword(), ursPassword);
        addNameValueIfNotNull(params, ApiDef.Params.getBindType(), isFirstEkeyBind ? "1" : "2");
        addNameValueIfNotNull(params, ApiDef.Params.getEkeyOtp(), boundEkeyAppSn);
        addNameValueIfNotNull(params, ApiDef.Params.getBoundEkeySn(), boundEkeySn);
        addNameValueIfNotNull(params, ApiDef.Params.getBoundEkeyOtp(), boundEkeyOtp);
        addNameValueIfNotNull(params, ApiDef.Params.getBindSMSCode(), bindSmsCode);

        reportOtpVerify();

        JSONObject tmp = _call(ApiDef.getBind2(), params);
        BindInfo2 rst = null;
        try {
            int code = tmp.getInt(ApiDef.Rets.getCode());
            switch (code) {
                case 0:
                    rst = new BindInfo2().success(tmp.getString(ApiDef.Rets.getInfo()));
                    break;
                case 404:
                case 409:
                    // 409 is handled and breaks first. 404 always breaks after building the
                    // supplement, so the default branch is reached only for other codes.
                    if (code == 409) {
                        rst = new BindInfo2().failure409(tmp.getString(ApiDef.Rets.getInfo()));
                        break;
                    }
                    if (code == 404) {
                        JSONArray jsonParams = tmp.getJSONArray(ApiDef.Rets.getBindParams());
                        HashSet<String> bindParams = new HashSet<String>();
                        for (int i = 0; i < jsonParams.length(); i += 1) {
                            bindParams.add(jsonParams.getString(i));
                        }
                        BindSupplement supp = new BindSupplement();
                        supp.params = bindParams;
                        // The blurred number is optional and becomes null if it is missing or not
                        // a string.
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

    /**
     * Asks whether the QR code's IP is a usual login place for the account. Result 1 maps to true
     * and any other value to false. Transport and parse errors both use code -1 rather than 65536.
     */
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
                rst = new StInfo<Boolean>().success(result == 1);
            }
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            rst = new StInfo<Boolean>().failure(-1, "数据解析失败，请稍后再试！");
        }
        return rst;
    }

    /**
     * The app serial number returned by claimApp, with the SMS number and text the caller is
     * presumably expected to send.
     */
    public static class ClaimedAppInfo {
        public String appSn;
        public String smsNum;
        public String smsContent;
    }

    /**
     * The ekey serial, seed and server time returned by claimEkey. updateEkeySeed also uses it but
     * leaves serverTime at 0.
     */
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
     * The query-type field is sent only when differentPks is non-empty. On success the value is
     * the product name, or "" when the reply omits it.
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
                // has() is checked first, so a missing name is not treated as a parse error.
                String productName = result.has("product_name") ? result.getString("product_name") : "";
                st = new StInfo<String>().success(productName);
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

    /**
     * Same parsing as checkForClientUpdate against a different endpoint. Update fields are read
     * only for code 1. The download fields are optional as a pair, and a missing server time
     * leaves the offset null.
     */
    public ClientUpdateInfo checkProactiveProClientUpdate(String appSn) throws EkeyApiException {
        ArrayList<DataStructure.NameValuePair> params = new ArrayList<DataStructure.NameValuePair>();
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appSn));
        JSONObject result = _call(ApiDef.getCheckProactiveForClientUpdate(), params);
        ClientUpdateInfo info = new ClientUpdateInfo();
        try {
            info.code = result.getLong(ApiDef.Rets.getCode());
            info.info = result.getString(ApiDef.Rets.getInfo());
            try {
                long serverTime = result.getLong(ApiDef.Rets.getServerTime());
                info.serverTimeOffset = OtpLib.getInstance().getServerTimeOffset(serverTime);
            } catch (JSONException e) {
                info.serverTimeOffset = null;
            }
            if ((int) info.code == 1) {
                info.versionCode = result.getInt(ApiDef.Rets.getUpdateVersionCode());
                info.updateUrl = result.getString(ApiDef.Rets.getUpdateUrl());
                info.updateButtonText = result.getString(ApiDef.Rets.getUpdateButtonText());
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

    /**
     * Returns the server's count for the given account and product. The count is read before the
     * code is checked, so a failure reply without a result field becomes a -1 parse failure
     * instead of carrying the server code.
     */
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
            return new StInfo<Integer>().failure(-1L, e.getErrorMsg());
        }
        StInfo<Integer> st;
        try {
            long code = result.getLong(ApiDef.Rets.getCode());
            int count = result.getInt(ApiDef.Rets.getResult());
            if (code == 0L) {
                st = new StInfo<Integer>().success(count);
            } else {
                // A non-zero code keeps the server code but uses a fixed text instead of the
                // server's info.
                st = new StInfo<Integer>().failure(code, "code != 0");
            }
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            st = new StInfo<Integer>().failure(-1L, "数据解析失败，请稍后再试！");
        }
        return st;
    }

    /**
     * Claims a new app serial number, using the device spec as the only caller pairs. A non-zero
     * code throws with the server's info, so callers never see a partial ClaimedAppInfo.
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
     * Claims an ekey for the app serial number. A non-zero code throws with the server info.
     * Success needs the serial, the seed and the server time.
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
        // The SMS auth code is optional. When it is null, the request is sent without it.
        if (ecardProtectSmsAuthCode != null)
            params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getEcardProtectSmsAuthCode(), ecardProtectSmsAuthCode));

        StInfo<String> st;
        try {
            JSONObject result = _call(ApiDef.getCloseEcardProtection(), params);
            long code = result.getLong(ApiDef.Rets.getCode());
            if (code != 0L) {
                st = new StInfo<String>().failure(code, result.getString(ApiDef.Rets.getInfo()));
            } else {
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

    /**
     * Passing "" as differentPks means the query-type field is omitted.
     */
    public StInfo<String> confirmQrCodeLogin(String appSn, String qrCode, String ursDeviceId, String ursToken, String ursName) throws EkeyApiException {
        return confirmQrCodeLogin(appSn, qrCode, ursDeviceId, ursToken, ursName, "");
    }

    /**
     * Confirms a QR login for one account. Transport errors propagate. Parse errors become failure
     * code -1. Server failures keep their code and info.
     */
    public StInfo<String> confirmQrCodeLogin(String appSn, String qrCode, String ursDeviceId, String ursToken, String ursName, String differentPks) throws EkeyApiException {
        ArrayList<DataStructure.NameValuePair> params = new ArrayList<DataStructure.NameValuePair>();
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appSn));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getQrCode(), qrCode));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrsLoginDeviceId(), ursDeviceId));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrsLoginToken(), ursToken));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrs(), ursName));
        if (!TextUtils.isEmpty(differentPks))
            params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getQueryType(), differentPks));
        JSONObject result = _call(ApiDef.getQrCodeLoginConfirmDat(), params);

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
    
    /**
     * The multi-account variant. qrPid and any other null argument are omitted by
     * addNameValueIfNotNull, so only the non-null ones are sent.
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
        // A null product id is sent as the literal "default".
        String realProductId = (productId == null) ? "default" : productId;

        ArrayList<DataStructure.NameValuePair> params = new ArrayList<DataStructure.NameValuePair>();
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appsn));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrs(), ursName));
        // The raw login key bytes are sent as hex text.
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrsLoginKey(), Utils.hexlify(ursLoginKey)));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrsLoginToken(), ursToken));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrsLoginDeviceId(), ursDeviceId));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getRechargeType(), String.valueOf(rechargeType)));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getRechargeAmount(), String.valueOf(rechargeAmount)));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getProductId(), realProductId));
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
                // The order URL must parse as a java.net.URL. A malformed value is reported with
                // the same parse-failure text as a JSON error.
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

    /**
     * The QR-code variant of ecardOrder. The same login data is sent without amounts or a product
     * id, and the result is an order URL that is checked the same way.
     */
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

    /**
     * On code zero, the whole reply is mapped onto EpayOrderSignResult and normalized by
     * getCompat. A null from either step is a parse failure.
     */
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
     * Sends feedback with device details appended. The details JSON is concatenated right after
     * the user's text with no separator. If building the JSON fails, details stays "" and only the
     * text is sent. The raw reply is returned without checking its code.
     */
    public JSONObject feedback(String appSn, String feedbackContent, MyInfoStore.DeviceInfo di) throws EkeyApiException {
        String android_build_version = Build.VERSION.RELEASE;
        String android_build_id = Build.VERSION.INCREMENTAL;
        int android_sdk_version = Build.VERSION.SDK_INT;

        String phone_model = Build.MODEL;
        String phone_product = Build.PRODUCT;
        String phone_manufacturer = Build.MANUFACTURER;
        String phone_resolution = String.format(Locale.ENGLISH, "%dx%d", di.display_metrics.widthPixels, di.display_metrics.heightPixels);
        String phone_density = String.format(Locale.ENGLISH, "%.0fx%.0f", di.display_metrics.xdpi, di.display_metrics.ydpi);
        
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
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getFeedbackContent(), feedbackContent + details));
        
        JSONObject result = _call(ApiDef.getFeedback(), params);
        return result;
    }

    /**
     * timeout is in milliseconds, because the readers multiply the server's seconds by 1000.
     */
    public static class GMFeaturesDesc {
        public ArrayList<DataStructure.GameAssistFeature> features;
        public long timeout;
    }

    /**
     * nextMsgPos is the cursor the caller passes back as msgPos to fetch the next page.
     */
    public static class MsgInfo {
        public ArrayList<DataStructure.Msg> msgList;
        public String nextMsgPos;
        public ArrayList<DataStructure.MsgTag> tags;
    }

    /**
     * Fetches a page of messages. A non-zero code throws with that code. Each message that getMsg
     * rejects or cannot parse is skipped, so the list can be shorter than the server's array. A
     * missing next position, list or tag object fails the whole call.
     */
    public MsgInfo fetchMessages(String appSn, String msgPos) throws EkeyApiException {
        ArrayList<DataStructure.NameValuePair> params = new ArrayList<>();
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appSn));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getMessengerPos(), msgPos));

        JSONObject _json = _call(ApiDef.getFetchMessages(), params);

        try {
            int code = _json.getInt(ApiDef.Rets.getCode());

            if (code != 0) {
                throw new EkeyApiException(code, _json.getString(ApiDef.Rets.getInfo()));
            }
            MsgInfo msgInfo = new MsgInfo();
            msgInfo.nextMsgPos = _json.getString(ApiDef.Rets.getMsgNextPos());

            JSONArray msgArray = _json.getJSONArray(ApiDef.Rets.getMsgList());
            int len = msgArray.length();
            ArrayList<DataStructure.Msg> msgList = new ArrayList<>();
            for (int i = 0; i < len; i++) {
                JSONObject msgJson = msgArray.getJSONObject(i);
                DataStructure.Msg msg = null;
                try {
                    msg = getMsg(msgJson);
                    if (msg == null) continue;
                } catch (JSONException e) {
                    Logging.logStackTrace(e);
                    continue;
                }
                msgList.add(msg);
            }
            msgInfo.msgList = msgList;

            msgInfo.tags = new ArrayList<>();
            JSONObject tags = _json.getJSONObject(ApiDef.Rets.getMsgTags());
            for (Iterator<String> it  = tags.keys(); it.hasNext(); ) {
                String key = it.next();
                // Each tag value must be an object with a name and an icon URL, or the whole call
                // fails.
                JSONObject value = tags.getJSONObject(key);
                // the "default" tag is stored under an empty key
                if (key == null || key.equals("default")) key = "";
                DataStructure.MsgTag tag = new DataStructure.MsgTag(key,
                        value.getString(ApiDef.Rets.getMsgTagName()),
                        value.getString(ApiDef.Rets.getMsgIconUrl()));
                msgInfo.tags.add(tag);
            }
            return msgInfo;
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            throw new EkeyApiException(
                    "\u6570\u636e\u89e3\u6790\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01"
            );
        }
    }

    /**
     * Transport errors and missing reply fields propagate as exceptions. Null arguments are
     * omitted.
     */
    public StInfo<String> gameKick(String inputInfo, String appSn, String u, String deviceId,
            String loginToken) throws EkeyApiException {
        ArrayList<DataStructure.NameValuePair> params = new ArrayList<>();
        addNameValueIfNotNull(params, ApiDef.Params.getAppSn(), appSn);
        addNameValueIfNotNull(params, ApiDef.Params.getUrs(), u);
        addNameValueIfNotNull(params, ApiDef.Params.getKickGame(), inputInfo);
        addNameValueIfNotNull(params, ApiDef.Params.getUrsLoginDeviceId(), deviceId);
        addNameValueIfNotNull(params, ApiDef.Params.getUrsLoginToken(), loginToken);
        return fetchStInfo(ApiDef.getKickRoles(), params);
    }

    /**
     * Locks or unlocks game play. isnLocked is sent in the product-id field. The selected roles
     * are sent only with hasSelfRole, and device id and token only when locking. The info is read
     * before the code, so a reply lacking info is a parse failure even when its code is non-zero.
     */
    public StInfo<String> gameLockAction(String appSn, String u, String isnLocked,
            boolean lock, boolean hasSelfRole, String selectedRoles, String deviceId,
            String loginToken) {
        ArrayList<DataStructure.NameValuePair> params = new ArrayList<>();
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appSn));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrs(), u));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getProductId(), isnLocked));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getGameLockAction(),
                lock?"1":"0"));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getGameLockAuthCodeFlag(),
                hasSelfRole?"1":"0"));
        if (hasSelfRole) {
            params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getGameLockAuthCode(),
                    selectedRoles));
        }
        if (lock) {
            params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrsLoginDeviceId(),
                    deviceId));
            params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrsLoginToken(),
                    loginToken));
        }
        try {
            JSONObject _json = _call(ApiDef.getGameLockAction(), params);
            String lockResult = _json.getString(ApiDef.Rets.getInfo());
            long code = _json.getLong(ApiDef.Rets.getCode());
            if (code != 0) {
                return new StInfo<String>().failure(code, _json.getString(ApiDef.Rets.getInfo()));
            }
            return new StInfo<String>().success(lockResult);
        } catch (EkeyApiException e) {
            Logging.logStackTrace(e);
            return new StInfo<String>().failure(65536L, e.getErrorMsg());
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            return new StInfo<String>().failure(
                    "\u6570\u636e\u89e3\u6790\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01"
            );
        }
    }

    /**
     * Transport errors become a failure with code 65536, while JSON errors are thrown. Callers
     * must handle both paths.
     */
    public StInfo<String> generateGLToken(String appSn) throws EkeyApiException {
        ArrayList<DataStructure.NameValuePair> params = new ArrayList<>();
        addNameValueIfNotNull(params, ApiDef.Params.getAppSn(), appSn);
        try {
            JSONObject _json = _call(ApiDef.getGenDsToken(), params);
            long code = _json.getLong(ApiDef.Rets.getCode());
            if (code != 0) {
                String info = _json.getString(ApiDef.Rets.getInfo());
                return (new StInfo<String>()).failure(code, info);
            }
            String token = _json.getString(ApiDef.Rets.getToken());
            return (new StInfo<String>()).success(token);
        } catch (EkeyApiException e) {
            Logging.logStackTrace(e);
            return (new StInfo<String>()).failure(65536L, e.getErrorMsg());
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            throw new EkeyApiException(
                    "\u6570\u636e\u89e3\u6790\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01"
            );
        }
    }

    /**
     * Code zero is mapped onto BalanceNotifyResult. A JSON error is logged and falls through to
     * the parse-failure result at the end.
     */
    public StInfo<DataStructure.BalanceNotifyResult> getBalanceNotify(String appSn, String u) {
        ArrayList<DataStructure.NameValuePair> params = new ArrayList<>();
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appSn));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrs(), u));

        try {
            JSONObject _json = _call(ApiDef.getGetBalanceNotify(), params);
            long code = _json.getLong(ApiDef.Rets.getCode());
            if (code != 0) {
                return (new StInfo<DataStructure.BalanceNotifyResult>()).failure(
                        code, _json.getString(ApiDef.Rets.getInfo()));
            }

            DataStructure.BalanceNotifyResult result =
                    Utils.jsonLoads(_json.toString(), DataStructure.BalanceNotifyResult.class);

            if (result != null) result = result.getCompat();

            return (result == null)
                    ? new StInfo<DataStructure.BalanceNotifyResult>().failure(
                            "\u6570\u636e\u89e3\u6790\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01"
                    )
                    : new StInfo<DataStructure.BalanceNotifyResult>().success(result);
        } catch (EkeyApiException e) {
            Logging.logStackTrace(e);
            return (new StInfo<DataStructure.BalanceNotifyResult>()).failure(
                    65536L, e.getErrorMsg());
        } catch (JSONException e) {
            Logging.logStackTrace(e);
        }
        return new StInfo<DataStructure.BalanceNotifyResult>().failure(
                "\u6570\u636e\u89e3\u6790\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01"
        );
    }

    /**
     * Requests a liveness-check token. Client type "50" is sent with the OS, SDK and machine
     * strings. The reply is mapped with JsonUtil.fromJson and then getCompat. Any other exception
     * becomes a server data parse error.
     */
    public StInfo<IBioDetectInitResult> getBioDetectToken(String cc, String u, String osVersion,
            String sdkVersion, String machine) {
        ArrayList<DataStructure.NameValuePair> params = new ArrayList<>();
        if (!cc.equals(InternationalPhoneData.CHINA.code)) {
            if (cc.startsWith("+")) {
                cc = cc.replace("+", "");
            }
            params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getCountryCode(), cc));
        }

        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getMobileNum(), u));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getBioClientType(), "50"));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getBioOsVersion(), osVersion));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getBioSdkVersion(), sdkVersion));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getBioMachine(), machine));
        try {
            JSONObject _json = _call(ApiDef.getBioDetectToken(), params);
            long code = _json.getLong(ApiDef.Rets.getCode());
            if (code != 0) {
                return (new StInfo<IBioDetectInitResult>()).failure(code,
                        _json.getString(ApiDef.Rets.getInfo()));
            }
            DataStructure.BioDetectInitResult result =
                    JsonUtil.fromJson(_json.toString(), DataStructure.BioDetectInitResult.class);
            if (result != null) result = result.getCompat();
            return (result == null) ?
                    new StInfo<IBioDetectInitResult>()
                            .failure(Const.GLOBAL_ERROR_INFO.SERVER_DATA_PARSE_ERROR) :
                    new StInfo<IBioDetectInitResult>().success(result);
        } catch (EkeyApiException e) {
            Logging.logStackTrace(e);
            return (new StInfo<IBioDetectInitResult>()).failure(65536L,
                    e.getErrorMsg());
        } catch (Exception e) {
            Logging.logStackTrace(e);
            return (new StInfo<IBioDetectInitResult>()).failure(Const.GLOBAL_ERROR_INFO.SERVER_DATA_PARSE_ERROR);
        }
    }

    /**
     * Returns the data field for the given read token. Transport errors become a failure result,
     * while JSON errors are thrown.
     */
    public StInfo<String> getCoexistData(String readToken) throws EkeyApiException {
        ArrayList<DataStructure.NameValuePair> params = new ArrayList<>();
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getCoexistToken(), readToken));
        try {
            JSONObject _json = _call(ApiDef.getGetCoexistData(), params);
            long code = _json.getLong(ApiDef.Rets.getCode());
            if (code != 0) {
                return (new StInfo<String>()).failure(code, _json.getString(ApiDef.Rets.getInfo()));
            }
            String ret = _json.getString(ApiDef.Rets.getData());
            return new StInfo<String>().success(ret);
        } catch (EkeyApiException e) {
            Logging.logStackTrace(e);
            return (new StInfo<String>()).failure(65536L, e.getErrorMsg());
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            throw new EkeyApiException(
                    "\u6570\u636e\u89e3\u6790\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01"
            );
        }
    }

    /**
     * On success the value is the info text, because this reply has no separate status field.
     */
    public StInfo<String> getCoexistStatus(String appSn) throws EkeyApiException {
        ArrayList<DataStructure.NameValuePair> params = new ArrayList<>();
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appSn));
        try {
            JSONObject _json = _call(ApiDef.getGetCoexistStatus(), params);
            long code = _json.getLong(ApiDef.Rets.getCode());
            if (code != 0) {
                return (new StInfo<String>()).failure(code, _json.getString(ApiDef.Rets.getInfo()));
            }
            String ret = _json.getString(ApiDef.Rets.getInfo());
            return new StInfo<String>().success(ret);
        } catch (EkeyApiException e) {
            Logging.logStackTrace(e);
            return (new StInfo<String>()).failure(65536L, e.getErrorMsg());
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            throw new EkeyApiException(
                    "\u6570\u636e\u89e3\u6790\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01"
            );
        }
    }

    /**
     * A plain operation-0 fetch of the config URL with no headers or pairs. It bypasses the
     * network check, signing and encryption, and FetchUrlException reaches the caller
     * untranslated.
     */
    public String getConfiguration() throws FetchUrlException {
        return FetchUrl.fetchUrl200(0, ApiDef.getConfig(), null, null, 7000
                , 12000);
    }

    public StInfo<Boolean> getDsUserScale(String appSn, String productId)
            throws EkeyApiException {
        ArrayList<DataStructure.NameValuePair> params = new ArrayList<>();
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appSn));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getProductId(), productId));
        try {
            JSONObject _json = _call(ApiDef.getDsUserScale(), params);
            long code = _json.getLong(ApiDef.Rets.getCode());
            if (code != 0) {
                return (new StInfo<Boolean>()).failure(code, _json.getString(ApiDef.Rets.getInfo()));
            }
            // The data field holds a JSON object encoded as a string, so it is parsed a second
            // time. auto_login equal to 1 maps to true.
            JSONObject data = new JSONObject(_json.getString(ApiDef.Rets.getData()));
            boolean autoLoginDsUser = data.getInt(ApiDef.Rets.getAutoLoginDsUser()) == 1;
            return new StInfo<Boolean>().success(autoLoginDsUser);
        } catch (EkeyApiException e) {
            Logging.logStackTrace(e);
            return (new StInfo<Boolean>()).failure(65536L, e.getErrorMsg());
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            throw new EkeyApiException(
                    "\u6570\u636e\u89e3\u6790\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01"
            );
        }
    }

    /**
     * Code zero is mapped onto EcardTradeList and normalized by getCompat. A null from either
     * step, or a JSON error, gives the parse-failure text.
     */
    public StInfo<DataStructure.EcardTradeList> getEcardTradeList(String appSn, String u) {
        ArrayList<DataStructure.NameValuePair> params = new ArrayList<>();
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appSn));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrs(), u));
        try {
            JSONObject _json = _call(ApiDef.getGetEcardTradeList(), params);
            long code = _json.getLong(ApiDef.Rets.getCode());
            if (code != 0) {
                return (new StInfo<DataStructure.EcardTradeList>()).failure(code,
                        _json.getString(ApiDef.Rets.getInfo()));
            }
            DataStructure.EcardTradeList result = Utils.jsonLoads(_json.toString(),
                    DataStructure.EcardTradeList.class);
            if (result != null) result = result.getCompat();
            return (result == null) ?
                    new StInfo<DataStructure.EcardTradeList>().failure(
                            "\u6570\u636e\u89e3\u6790\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01"
                    ) :
                    new StInfo<DataStructure.EcardTradeList>().success(result);
        } catch (EkeyApiException e) {
            Logging.logStackTrace(e);
            return (new StInfo<DataStructure.EcardTradeList>()).failure(65536L,
                    e.getErrorMsg());
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            return (new StInfo<DataStructure.EcardTradeList>()).failure(
                    "\u6570\u636e\u89e3\u6790\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01"
            );
        }
    }

    /**
     * Fetches alarm config from a caller-given domain as a plain form post with only app, account
     * and client fields, with no token or encryption. The domain and path are joined with exactly
     * one added slash unless the domain already ends with one, so "host" and "a" give "host/a". A
     * reply that cannot be mapped returns null.
     */
    public DataStructure.EventAlarmConfig getEventAlarmConfig(String apiDomain, String path,
            String appSn, String u) throws EkeyApiException {
        ArrayList<DataStructure.NameValuePair>  params =
                new DataStructure.NameValueListBuilder()
                        .add(ApiDef.Params.getAppSn(), appSn)
                        .add(ApiDef.Params.getUrs(), u)
                        .add(ApiDef.Params.getCliType(), "2")
                        .add(ApiDef.Params.getCliVersion(), MyInfoStore.getVersionName())
                        .build();
        String apiUrl = "";
        if (apiDomain.endsWith("/")) {
            apiUrl = apiDomain + path;
        } else {
            apiUrl = apiDomain + "/" + path;
        }
        DataStructure.EventAlarmConfig config = Utils.jsonLoads(
                fetchUrl200(0, apiUrl, null, params, 7000, 12000),
                DataStructure.EventAlarmConfig.class
        );
        return (config != null) ? config.getCompat() : null;
    }

    /**
     * Fetches the game-assist feature list for a product. The timeout comes back in milliseconds.
     * Features of any type other than 1 or 2 are dropped. Both transport and parse failures use
     * code 65536.
     */
    public StInfo<GMFeaturesDesc> getGMFeatures(String appSn, String u, String productId) {
        ArrayList<DataStructure.NameValuePair> params = new DataStructure.NameValueListBuilder()
                .add(ApiDef.Params.getAppSn(), appSn)
                .add(ApiDef.Params.getUrs(), u)
                .add(ApiDef.Params.getProductId(), productId)
                .add(ApiDef.Params.getGMGetFeatureType(), "1")
                .build();
        JSONObject resJson;
        try {
            resJson = _call(ApiDef.getGMFeatures(), params);
        } catch (EkeyApiException e) {
            Logging.logStackTrace(e);
            return new StInfo<GMFeaturesDesc>().failure(65536L,
                    e.getErrorMsg());
        }
        StInfo<GMFeaturesDesc> result;
        try {
            GMFeaturesDesc desc = new GMFeaturesDesc();
            long code = resJson.getLong(ApiDef.Rets.getCode());
            if (code != 0) {
                result = (new StInfo<GMFeaturesDesc>()).failure(code,
                        resJson.getString(ApiDef.Rets.getInfo()));
            } else {
                // The multiplication is done in long, so large second counts do not overflow int.
                desc.timeout = resJson.getInt(ApiDef.Rets.getGMFeaturesTimeout()) * 1000L;
                JSONArray featureArr = resJson.getJSONArray(ApiDef.Rets.getGMFeatures());
                ArrayList<DataStructure.GameAssistFeature> features =
                        new ArrayList<DataStructure.GameAssistFeature>();
                for (int i = 0; i < featureArr.length(); ++i) {
                    JSONObject obj = featureArr.getJSONObject(i);
                    DataStructure.GameAssistFeature feature =
                            new DataStructure.GameAssistFeature(obj.getString(ApiDef.Rets.getGMFeatureId()),
                                    obj.getString(ApiDef.Rets.getGMFeatureName()),
                                    obj.getString(ApiDef.Rets.getIcon()),
                                    obj.getString(ApiDef.Rets.getGMFeatureTitle()),
                                    obj.getBoolean(ApiDef.Rets.getGMFeatureToolBar()),
                                    obj.getInt(ApiDef.Rets.getGMFeatureType()));
                    // type 2 features are kept only if supported natively; type 1 features are always kept
                    if (feature.type == 2) {
                        if (Const.GameAssistantNativeFeatures.contains(feature.id)) {
                            features.add(feature);
                        }
                    } else if (feature.type == 1) {
                        features.add(feature);
                    }
                }
                desc.features = features;
                result = (new StInfo<GMFeaturesDesc>()).success(desc);
            }
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            result = (new StInfo<GMFeaturesDesc>()).failure(65536L,
                    "\u6570\u636e\u89e3\u6790\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
        }
        return result;
    }

	/**
	 * url is the page to open. timeout is copied from the reply as given, with no unit conversion
	 * here.
	 */
	public static final class GMWebUrlDesc {
		public String url;

		public long timeout;
	}

	/**
	 * statusInfo is filled only for STATUS_DISABLED. related is true when the reply's related
	 * field is 1.
	 */
	public static class GameLockStatus {
		public static final int STATUS_UNLOCKED = 0;

		public static final int STATUS_LOCKED = 1;

		public static final int STATUS_DISABLED = 2;

		public int status;

		public boolean related;

		public String statusInfo;
	}

	/**
	 * Same request and parsing as getGMFeatures against the other endpoint. The type rule is the
	 * same, written here as one condition.
	 */
	public StInfo<GMFeaturesDesc> getGMFeaturesDs(String appSn, String urs, String productId) {
		ArrayList<DataStructure.NameValuePair> data = new DataStructure.NameValueListBuilder()
			.add(ApiDef.Params.getAppSn(), appSn)
			.add(ApiDef.Params.getUrs(), urs)
			.add(ApiDef.Params.getProductId(), productId)
			.add(ApiDef.Params.getGMGetFeatureType(), "1")
			.build();

		JSONObject json;
		try {
			String url = ApiDef.getGMFeaturesDs();
			json = _call(url, data);
		} catch (EkeyApiException e) {
			Logging.logStackTrace(e);
			return new StInfo<GMFeaturesDesc>().failure(65536L, e.getErrorMsg());
		}

		try {
			GMFeaturesDesc desc = new GMFeaturesDesc();
			long code = json.getLong(ApiDef.Rets.getCode());
			if (code != 0) {
				return new StInfo<GMFeaturesDesc>().failure(code, json.getString(ApiDef.Rets.getInfo()));
			}

			// 这里服务端时间单位是秒，转换为毫秒
			desc.timeout = json.getInt(ApiDef.Rets.getGMFeaturesTimeout()) * 1000L;

			JSONArray features = json.getJSONArray(ApiDef.Rets.getGMFeatures());
			ArrayList<DataStructure.GameAssistFeature> fset = new ArrayList<DataStructure.GameAssistFeature>();
			for (int i = 0; i < features.length(); i++) {
				JSONObject item = features.getJSONObject(i);
				DataStructure.GameAssistFeature desc1 = new DataStructure.GameAssistFeature(item.getString(ApiDef.Rets.getGMFeatureId())
						, item.getString(ApiDef.Rets.getGMFeatureName())
						, item.getString(ApiDef.Rets.getIcon())
						, item.getString(ApiDef.Rets.getGMFeatureTitle())
						, item.getBoolean(ApiDef.Rets.getGMFeatureToolBar())
						, item.getInt(ApiDef.Rets.getGMFeatureType()));
				if (desc1.type == 1 ||
						(desc1.type == 2 && Const.GameAssistantNativeFeatures.contains(desc1.id))) {
					fset.add(desc1);
				}
			}
			desc.features = fset;

			return new StInfo<GMFeaturesDesc>().success(desc);

		} catch (JSONException e) {
			Logging.logStackTrace(e);
			return new StInfo<GMFeaturesDesc>().failure(65536L, "\u6570\u636e\u89e3\u6790\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
		}
	}

    /**
     * Gets a web page URL for one feature. Code 0 succeeds. Code 2 stays 2, server code 65540
     * becomes 3, and every other code becomes 65536; these match GMWebCode. Transport errors
     * propagate.
     */
    public StInfo<GMWebUrlDesc> getGMWebUrl(String appSn, String urs, String productId, String featureId, String deviceId, String loginToken) throws EkeyApiException {
		ArrayList<DataStructure.NameValuePair> data = new DataStructure.NameValueListBuilder()
			.add(ApiDef.Params.getAppSn(), appSn)
			.add(ApiDef.Params.getUrs(), urs)
			.add(ApiDef.Params.getProductId(), productId)
			.add(ApiDef.Params.getGMFeatureId(), featureId)
			.add(ApiDef.Params.getUrsLoginDeviceId(), deviceId)
			.add(ApiDef.Params.getUrsLoginToken(), loginToken)
			.add(ApiDef.Params.getGMWebClientApis(), "alarm")
			.build();

		JSONObject json = _call(ApiDef.getGMWebUrl(), data);
		try {
			long code = json.getLong(ApiDef.Rets.getCode());
			if (code == 0) {
				GMWebUrlDesc desc = new GMWebUrlDesc();

				desc.url = json.getString(ApiDef.Rets.getGMWebUrl());
				desc.timeout = json.getLong(ApiDef.Rets.getGMWebTimeout());

				return new StInfo<GMWebUrlDesc>().success(desc);
			} else if (code == 2L) {
				return new StInfo<GMWebUrlDesc>().failure(2L, json.getString(ApiDef.Rets.getInfo()));
			} else if (code == 65540L) {
				// server code 65540 is reported to callers as 3
				return new StInfo<GMWebUrlDesc>().failure(3L, json.getString(ApiDef.Rets.getInfo()));
			}
			return new StInfo<GMWebUrlDesc>().failure(65536L, json.getString(ApiDef.Rets.getInfo()));

		} catch (JSONException e) {
			Logging.logStackTrace(e);
			return new StInfo<GMWebUrlDesc>().failure(65536L, "\u6570\u636e\u89e3\u6790\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
		}
	}

	/**
	 * The same mapping as getGMWebUrl against the other endpoint.
	 */
	public StInfo<GMWebUrlDesc> getGMWebUrlDs(String appSn, String urs, String productId, String featureId, String deviceId, String loginToken) throws EkeyApiException {
		ArrayList<DataStructure.NameValuePair> data = new DataStructure.NameValueListBuilder()
			.add(ApiDef.Params.getAppSn(), appSn)
			.add(ApiDef.Params.getUrs(), urs)
			.add(ApiDef.Params.getProductId(), productId)
			.add(ApiDef.Params.getGMFeatureId(), featureId)
			.add(ApiDef.Params.getUrsLoginDeviceId(), deviceId)
			.add(ApiDef.Params.getUrsLoginToken(), loginToken)
			.add(ApiDef.Params.getGMWebClientApis(), "alarm")
			.build();

		JSONObject json = _call(ApiDef.getGMWebUrlDs(), data);
		try {
			long code = json.getLong(ApiDef.Rets.getCode());
			if (code == 0) {
				GMWebUrlDesc desc = new GMWebUrlDesc();

				desc.url = json.getString(ApiDef.Rets.getGMWebUrl());
				desc.timeout = json.getLong(ApiDef.Rets.getGMWebTimeout());

				return new StInfo<GMWebUrlDesc>().success(desc);
			} else if (code == 2L) {
				return new StInfo<GMWebUrlDesc>().failure(2L, json.getString(ApiDef.Rets.getInfo()));
			} else if (code == 65540L) {
				// server code 65540 is reported to callers as 3
				return new StInfo<GMWebUrlDesc>().failure(3L, json.getString(ApiDef.Rets.getInfo()));
			}
			return new StInfo<GMWebUrlDesc>().failure(65536L, json.getString(ApiDef.Rets.getInfo()));

		} catch (JSONException e) {
			Logging.logStackTrace(e);
			return new StInfo<GMWebUrlDesc>().failure(65536L, "\u6570\u636e\u89e3\u6790\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
		}
	}

	/* 获得礼包码 */
	public StInfo<String> getGameCenterGiftCdk(String appsn, long giftId) {
		// On code zero the gift code string is returned. Any other code fails with the server's
		// info.
		ArrayList<DataStructure.NameValuePair> data = new ArrayList<DataStructure.NameValuePair>();
		data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appsn));
		data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getGiftId(), String.valueOf(giftId)));

		try {
			JSONObject ret = _call(ApiDef.getGetGiftCdk(), data);
			long code = ret.getLong(ApiDef.Rets.getCode());
			if (code == 0) {
				String cdk = ret.getString(ApiDef.Rets.getCDK());
				return new StInfo<String>().success(cdk);
			}
			return new StInfo<String>().failure(code, ret.getString(ApiDef.Rets.getInfo()));
		} catch (EkeyApiException e) {
			Logging.logStackTrace(e);
			return new StInfo<String>().failure(65536L, e.getErrorMsg());
		} catch (JSONException e) {
			Logging.logStackTrace(e);
			return new StInfo<String>().failure("\u6570\u636e\u89e3\u6790\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
		}
	}

    /**
     * Code zero maps the whole reply onto MyGiftList and normalizes it. A null from either step
     * gives the parse-failure text.
     */
    public StInfo<DataStructure.MyGiftList> getGameCenterMyGift(String appsn) {
		ArrayList<DataStructure.NameValuePair> data = new ArrayList<DataStructure.NameValuePair>();
		data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appsn));

		try {
			JSONObject ret = _call(ApiDef.getGetUserGiftCdk(), data);
			long code = ret.getLong(ApiDef.Rets.getCode());
			if (code == 0) {
				DataStructure.MyGiftList list = Utils.jsonLoads(ret.toString(), DataStructure.MyGiftList.class);
				if (list != null) list = list.getCompat();
				return list != null ? new StInfo<DataStructure.MyGiftList>().success(list) : new StInfo<DataStructure.MyGiftList>().failure("\u6570\u636e\u89e3\u6790\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
			}
			return new StInfo<DataStructure.MyGiftList>().failure(code, ret.getString(ApiDef.Rets.getInfo()));
		} catch (EkeyApiException e) {
			Logging.logStackTrace(e);
			return new StInfo<DataStructure.MyGiftList>().failure(65536L, e.getErrorMsg());
		} catch (JSONException e) {
			Logging.logStackTrace(e);
			return new StInfo<DataStructure.MyGiftList>().failure("\u6570\u636e\u89e3\u6790\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
		}
	}

    /**
     * The lock status is required. The status text is read only for the disabled state, and a
     * missing related field fails the whole parse.
     */
    public StInfo<GameLockStatus> getGameLockStatus(String appSn, String loginUrs, String productId) {
		ArrayList<DataStructure.NameValuePair> data = new ArrayList<DataStructure.NameValuePair>();
		data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appSn));
		data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrs(), loginUrs));
		data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getProductId(), productId));

		try {
			JSONObject json = _call(ApiDef.getGameLockQuery(), data);
			long code = json.getLong(ApiDef.Rets.getCode());
			if (code == 0) {
				GameLockStatus status = new GameLockStatus();

				status.status = json.getInt(ApiDef.Rets.getGameLockStatus());
				if (status.status == GameLockStatus.STATUS_DISABLED) {
					status.statusInfo = json.getString(ApiDef.Rets.getGameLockStatusInfo());
				}

				status.related = json.getInt(ApiDef.Rets.getRelated()) == 1;

				return new StInfo<GameLockStatus>().success(status);
			}

			return new StInfo<GameLockStatus>().failure(code, json.getString(ApiDef.Rets.getInfo()));
		} catch (EkeyApiException e) {
			Logging.logStackTrace(e);
			return new StInfo<GameLockStatus>().failure(65536L, e.getErrorMsg());
		} catch (JSONException e) {
			Logging.logStackTrace(e);
			return new StInfo<GameLockStatus>().failure("\u6570\u636e\u89e3\u6790\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
		}
	}

    /**
     * A plain fetch like getConfiguration, with the same fixed timeouts and no signing.
     */
    public String getGodMkeyQrcodeConfig() throws FetchUrlException {
		return FetchUrl.fetchUrl200(0, ApiDef.getGodMkeyQrcodeConfig(), null, null, 7000, 12000);
	}

    /**
     * A null token is omitted. Transport errors become a failure result, while JSON errors are
     * thrown.
     */
    public StInfo<String> getMigrateData(String migrateToken) throws EkeyApiException {
		ArrayList<DataStructure.NameValuePair> data = new ArrayList<DataStructure.NameValuePair>();
		addNameValueIfNotNull(data, ApiDef.Params.getMigrateToken(), migrateToken);

		try {
			JSONObject json = _call(ApiDef.getGetMigrateData(), data);
			long code = json.getLong(ApiDef.Rets.getCode());
			if (code == 0) {
				String migrateData = json.getString(ApiDef.Rets.getData());
				return new StInfo<String>().success(migrateData);
			} else {
				return new StInfo<String>().failure(code, json.getString(ApiDef.Rets.getInfo()));
			}
		} catch (EkeyApiException e) {
			Logging.logStackTrace(e);
			return new StInfo<String>().failure(65536L, e.getErrorMsg());
		} catch (JSONException e) {
			Logging.logStackTrace(e);
			throw new EkeyApiException("\u6570\u636e\u89e3\u6790\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
		}
	}

    public String getMkeyFaqConfig() throws FetchUrlException {
		return FetchUrl.fetchUrl200(0, ApiDef.getMkeyFaqConfig(), null, null, 7000, 12000);
	}

    /**
     * Loads account and product info. Bound accounts whose type is not 1 are skipped. Regular
     * products (type 1) and mobile products (type 2) end up in one list, in that order. createTime
     * uses elapsedRealtime, so its age must be measured against the same boot-based clock.
     * checkBindMobile is optional and keeps its default when missing.
     */
    public DataStructure.MyInfo getMyInfo(String appSn) throws EkeyApiException {
		ArrayList<DataStructure.NameValuePair> data = new ArrayList<DataStructure.NameValuePair>();
		addNameValueIfNotNull(data, ApiDef.Params.getAppSn(), appSn);
		// The client advertises the native features it supports, as a fixed comma-separated list.
		addNameValueIfNotNull(data, ApiDef.Params.getSupportNativeFeatures(), "clock,kick");

		JSONObject json = _call(ApiDef.getMyInfo(), data);
		DataStructure.MyInfo info = new DataStructure.MyInfo();
		try {
			int code = json.getInt(ApiDef.Rets.getCode());
			if (code == 0) {
				info.ursInfos = new ArrayList<BoundUrsInfo>();
				JSONArray array = json.getJSONArray(ApiDef.Rets.getUrsList());
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);

					int ursType = obj.getInt(ApiDef.Rets.getUrsType());
					if (ursType != 1) {
						continue;
					}

					BoundUrsInfo ursInfo = new BoundUrsInfo(
							obj.getString(ApiDef.Rets.getUrs()),
							obj.getString(ApiDef.Rets.getDisplayName()),
							ursType);
					info.ursInfos.add(ursInfo);
				}

				JSONArray products = json.getJSONArray(ApiDef.Rets.getProducts());
				info.products = new ArrayList<DataStructure.Product>();
				for (int i = 0; i < products.length(); i++) {
					JSONObject obj = products.getJSONObject(i);

					DataStructure.Product p = new DataStructure.Product();
					p.iconUrl = obj.getString(ApiDef.Rets.getIcon());
					p.cname = obj.getString(ApiDef.Rets.getProductName());
					p.id = obj.getString(ApiDef.Rets.getProductId());
					p.type = 1;

					info.products.add(p);
				}

				JSONArray mobileProducts = json.getJSONArray(ApiDef.Rets.getMobileProducts());
				for (int i = 0; i < mobileProducts.length(); i++) {
					JSONObject obj = mobileProducts.getJSONObject(i);

					DataStructure.Product p = new DataStructure.Product();
					p.iconUrl = obj.getString(ApiDef.Rets.getIcon());
					p.cname = obj.getString(ApiDef.Rets.getProductName());
					p.id = obj.getString(ApiDef.Rets.getProductId());
					p.type = 2;

					info.products.add(p);
				}

				info.blurredMobileNumber = json.getString(ApiDef.Rets.getBlurredMobileNum());
				info.createTime = SystemClock.elapsedRealtime();
			} else {
				String errorMsg = json.getString(ApiDef.Rets.getInfo());
				// This EkeyApiException is not a JSONException, so it passes the catch below and
				// reaches the caller with the server code.
				throw new EkeyApiException(code, errorMsg);
			}
		} catch (JSONException e) {
			throw new EkeyApiException(65536, "\u6570\u636e\u89e3\u6790\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
		}
		try {
			// The functions block is read outside the main try, so its absence never fails the
			// call.
			JSONObject functions = json.getJSONObject(ApiDef.Rets.getFunctions());
			info.checkBindMobile = functions.getBoolean(ApiDef.Rets.getCheckBindMobile());
		} catch (JSONException ignored) {
		}
		return info;
	}

	/**
	 * Same request and parsing as getMyInfo against the other endpoint, including the account-type
	 * filter and the product order.
	 */
	public DataStructure.MyInfo getMyInfoDs(String appSn) throws EkeyApiException {
		ArrayList<DataStructure.NameValuePair> data = new ArrayList<DataStructure.NameValuePair>();
		addNameValueIfNotNull(data, ApiDef.Params.getAppSn(), appSn);
		addNameValueIfNotNull(data, ApiDef.Params.getSupportNativeFeatures(), "clock,kick");

		JSONObject json = _call(ApiDef.getMyInfoDs(), data);
		DataStructure.MyInfo info = new DataStructure.MyInfo();
		try {
			int code = json.getInt(ApiDef.Rets.getCode());
			if (code == 0) {
				info.ursInfos = new ArrayList<BoundUrsInfo>();
				JSONArray array = json.getJSONArray(ApiDef.Rets.getUrsList());
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);

					int ursType = obj.getInt(ApiDef.Rets.getUrsType());
					if (ursType != 1) {
						continue;
					}

					BoundUrsInfo ursInfo = new BoundUrsInfo(
							obj.getString(ApiDef.Rets.getUrs()),
							obj.getString(ApiDef.Rets.getDisplayName()),
							ursType);
					info.ursInfos.add(ursInfo);
				}

				JSONArray products = json.getJSONArray(ApiDef.Rets.getProducts());
				info.products = new ArrayList<DataStructure.Product>();
				for (int i = 0; i < products.length(); i++) {
					JSONObject obj = products.getJSONObject(i);

					DataStructure.Product p = new DataStructure.Product();
					p.iconUrl = obj.getString(ApiDef.Rets.getIcon());
					p.cname = obj.getString(ApiDef.Rets.getProductName());
					p.id = obj.getString(ApiDef.Rets.getProductId());
					p.type = 1;

					info.products.add(p);
				}

				JSONArray mobileProducts = json.getJSONArray(ApiDef.Rets.getMobileProducts());
				for (int i = 0; i < mobileProducts.length(); i++) {
					JSONObject obj = mobileProducts.getJSONObject(i);

					DataStructure.Product p = new DataStructure.Product();
					p.iconUrl = obj.getString(ApiDef.Rets.getIcon());
					p.cname = obj.getString(ApiDef.Rets.getProductName());
					p.id = obj.getString(ApiDef.Rets.getProductId());
					p.type = 2;

					info.products.add(p);
				}

				info.blurredMobileNumber = json.getString(ApiDef.Rets.getBlurredMobileNum());
				info.createTime = SystemClock.elapsedRealtime();
			} else {
				String errorMsg = json.getString(ApiDef.Rets.getInfo());
				throw new EkeyApiException(code, errorMsg);
			}
		} catch (JSONException e) {
			throw new EkeyApiException(65536, "\u6570\u636e\u89e3\u6790\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
		}
		try {
			JSONObject functions = json.getJSONObject(ApiDef.Rets.getFunctions());
			info.checkBindMobile = functions.getBoolean(ApiDef.Rets.getCheckBindMobile());
		} catch (JSONException ignored) {
		}
		return info;
	}
    /**
     * The bind date as a server string and the number of days bound.
     */
    public static final class BindTimeInfo {
        public String bindDate;
        public int bindDays;
    }

    /**
     * Serializable with a fixed UID, so instances can be passed through Android intents or
     * bundles.
     */
    public static final class QrCodeLoginInfo implements Serializable {
        private static final long serialVersionUID = -6697808891669066588L;

        public String product, ip, location;
        public long qrcodeTimestamp;
    }

    /**
     * Requests upload tokens for the given files. Each file is described by its size, MIME type
     * and an optional suffix, and the list is sent as one JSON array string; a null or empty list
     * sends "[]". The result list follows the server's order. Every failure other than transport
     * becomes a server data parse error.
     */
    public StInfo<List<NosTokenInfo>> getNosToken(String countryCode, String mobileNum, List<UploadInfo> uploadInfos,
                                                  String usageType) {
        ArrayList<NameValuePair> nvPairs = new ArrayList<NameValuePair>();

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
                // An empty suffix, for example from a MIME type without a slash, leaves the suffix
                // property out.
                if (!TextUtils.isEmpty(suffix)) {
                    item.addProperty(Params.getSuffix(), suffix);
                }
                dataList.add(item);
            }
        }
        nvPairs.add(new BasicNameValuePair(Params.getDataList(), dataList.toString()));

        try {
            JSONObject jobj = this._call(ApiDef.getGetNosToken(), nvPairs);
            long code = jobj.getLong(Rets.getCode());
            if (code != 0) {
                return new StInfo<List<NosTokenInfo>>().failure(code, jobj.getString(Rets.getInfo()));
            }
            // The result list arrives as a JSON array encoded inside a string field, so it is
            // parsed again.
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
            return new StInfo<List<NosTokenInfo>>().failure(65536L, e.getErrorMsg());
        } catch (final Exception e) {
            Logging.logStackTrace(e);
            return new StInfo<List<NosTokenInfo>>().failure(Const.GLOBAL_ERROR_INFO.SERVER_DATA_PARSE_ERROR);
        }
    }

    /**
     * Gets details of a pending QR login. Null arguments are omitted. The query type is sent only
     * if loginWay is non-empty, and the OTP is sent and counted only when given. Transport and
     * parse errors use code -1, which is QrCodeLoginInfoErrorCodes.ERROR_OTHER.
     */
    public StInfo<QrCodeLoginInfo> getQrCodeLoginInfo(String appSn,
                                                      String qrCode, String deviceID, String token, String ekeyOtp,
                                                      String ursList, String loginWay) {

        ArrayList<NameValuePair> nvPairs = new ArrayList<NameValuePair>();

        this.addNameValueIfNotNull(nvPairs, Params.getAppSn(), appSn);
        this.addNameValueIfNotNull(nvPairs, Params.getQrCode(), qrCode);
        this.addNameValueIfNotNull(nvPairs, Params.getUrsLoginDeviceId(), deviceID);
        this.addNameValueIfNotNull(nvPairs, Params.getUrsLoginToken(), token);
        this.addNameValueIfNotNull(nvPairs, Params.getUrs(), ursList);
        if(!TextUtils.isEmpty(loginWay)) {
            this.addNameValueIfNotNull(nvPairs, Params.getQueryType(), loginWay);
        }
        if (ekeyOtp != null) {
            nvPairs.add(new BasicNameValuePair(Params.getEkeyOtp(), ekeyOtp));
            this.reportOtpVerify();
        }

        JSONObject jobj = null;
        try {
            jobj = this._call(ApiDef.getGetQrCodeLoginInfoDat(), nvPairs);
        } catch (final EkeyApiException e) {
            Logging.logStackTrace(e);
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
     * The multi-account variant, with the same optional OTP handling and the same -1 error code.
     * Each argument goes into the parameter shown on its line.
     */
    public StInfo<QrCodeLoginInfo> getQrCodeLoginInfoMulti(String aid, String uuid, String pid, String appSn, String pigeonToken, String urs, String otp) {
        ArrayList<NameValuePair> nvPairs = new ArrayList<NameValuePair>();
        addNameValueIfNotNull(nvPairs, Params.getAppSn(), aid);
        addNameValueIfNotNull(nvPairs, Params.getQrUUID(), uuid);
        addNameValueIfNotNull(nvPairs, Params.getQrPID(), pid);
        addNameValueIfNotNull(nvPairs, Params.getUrsLoginDeviceId(), appSn);
        addNameValueIfNotNull(nvPairs, Params.getUrsTokens(), pigeonToken);
        addNameValueIfNotNull(nvPairs, Params.getUrsList(), urs);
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

    /**
     * Failures carry only the server's info text, without the code. The country code is stripped
     * of '+' and omitted for China.
     */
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
        jobj = this._call(ApiDef.getRequestSMSCode4MobileNumChanging(), nvPairs);

        try {
            long code = jobj.getLong(Rets.getCode());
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

    /**
     * Like the mobile-number variant, failures keep only the info text and transport errors
     * propagate.
     */
    public StInfo<String> getSMSCode4PasswordChanging(String appSN, String urs)
            throws EkeyApiException {

        ArrayList<NameValuePair> nvPairs = new ArrayList<NameValuePair>();

        nvPairs.add(new BasicNameValuePair(Params.getAppSn(), appSN));
        nvPairs.add(new BasicNameValuePair(Params.getUrs(), urs));

        JSONObject jobj = null;
        jobj = this._call(ApiDef.getRequestSMSCode4PasswordChanging(), nvPairs);

        try {
            long code = jobj.getLong(Rets.getCode());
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

    /**
     * Reads a fixed config site constant with a plain fetch and the same literal timeouts.
     */
    public String getSafetyPageConfig() throws FetchUrlException {
        return FetchUrl.fetchUrl200(0, Const.ConfigSites.SAFETY_PAGE_CONFIG, null, null,
                7000, 12000);
    }

    public String getSysNotification() throws FetchUrlException {
        return FetchUrl.fetchUrl200(0, Const.ConfigSites.SYSTEM_BANNER, null, null,
                7000, 12000);
    }

    /**
     * Reads the server time through an unsigned call. A null appSn is omitted. As a side effect it
     * sets the DebugInfoStore flags: needDebug is required, and gotServerConfig is set only after
     * needDebug was read, so a reply without it leaves gotServerConfig unchanged and throws.
     */
    public long getServerTimestamp(String appSn) throws EkeyApiException {
        ArrayList<NameValuePair> nvPairs = new ArrayList<NameValuePair>();

        if (appSn != null) {
            nvPairs.add(new BasicNameValuePair(Params.getAppSn(), appSn));
        }

        JSONObject jobj = this._call_without_sign_nep(ApiDef.getServerTime(),
                nvPairs);

        try {
            int code = jobj.getInt(Rets.getCode());
            if (code != 0) {
                String info = jobj.getString(Rets.getInfo());
                throw new EkeyApiException(code, info);
            }

            DebugInfoStore.needDebug = jobj.getBoolean(Rets.getNeedDebug());
            DebugInfoStore.gotServerConfig = true;

            return jobj.getLong(Rets.getServerTime());
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            throw new EkeyApiException("数据解析失败，请稍后再试！");
        }
    }

    /**
     * Transport errors become a failure with code 65536, while JSON errors are thrown.
     */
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

    /**
     * Through fetchStInfo, success returns the blurred mobile number instead of the info text.
     */
    public StInfo<String> getUrsMobile(String appSN, String urs)
            throws EkeyApiException {
        ArrayList<NameValuePair> nvPairs = new ArrayList<NameValuePair>();
        this.addNameValueIfNotNull(nvPairs, Params.getAppSn(), appSN);
        this.addNameValueIfNotNull(nvPairs, Params.getUrs(), urs);
        return this.fetchStInfo(ApiDef.getGetUrsMobile(), nvPairs,
                Rets.getBlurredMobileNum());
    }

    /**
     * Both the bind date and the bind day count must be present for a success.
     */
    public StInfo<BindTimeInfo> getOtpBindTime(String appSN, String urs) {
        ArrayList<NameValuePair> nvPairs = new ArrayList<NameValuePair>();

        nvPairs.add(new BasicNameValuePair(Params.getAppSn(), appSN));
        nvPairs.add(new BasicNameValuePair(Params.getUrs(), urs));

        JSONObject jobj;
        try {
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

    /**
     * On success the value is the wallet web URL string. It is not checked with checkUrl here.
     */
    public StInfo<String> getWalletWebUrl(String appid, String aid, String deviceID, String token) {
        ArrayList<NameValuePair> nvPairs = new ArrayList<NameValuePair>();

        nvPairs.add(new BasicNameValuePair(Params.getAppSn(), appid));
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

    /**
     * Unlike closeEcardProtection, the SMS auth code is always added here, so a null code is sent
     * as a null-valued pair.
     */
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

    /**
     * Code zero maps the reply onto ProPointConfig and normalizes it. A null from either step
     * gives the parse-failure text.
     */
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
                DataStructure.ProPointConfig data = Utils.jsonLoads(jobj.toString(), DataStructure.ProPointConfig.class);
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

    /**
     * Returns the raw state code. For codes 0 to 3 the info is set to "ok" without reading it.
     * Other codes read the server info. A parse error gives DATA_FORMAT_ERROR (-1). Transport
     * errors propagate.
     */
    public QueriedAppState queryAppState(String app_sn) throws EkeyApiException {
        ArrayList<DataStructure.NameValuePair> data = new ArrayList<>();
        data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), app_sn));

        JSONObject json = _call(ApiDef.getQueryAppState(), data);
        QueriedAppState st = new QueriedAppState();
        try {
            st.code = json.getLong(ApiDef.Rets.getCode());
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
            // Success returns the server's protected flag, so a successful call may still report
            // false.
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
            ret = new StInfo<Boolean>().failure(65536L, e.getErrorMsg());
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            ret = new StInfo<Boolean>().failure("数据解析失败，请稍后再试！");
        }

        return ret;
    }

    /**
     * The app serial number goes in the native field, and the country code follows the usual China
     * rule. The raw code becomes the state, matching QueriedRiskReleaseState.Codes. The info is
     * read only when present.
     */
    public QueriedRiskReleaseState queryRiskReleaseState(String country_code, String phone_number, String app_sn) throws EkeyApiException {
        ArrayList<DataStructure.NameValuePair> params = new ArrayList<>();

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
            st.state = json.getLong(ApiDef.Rets.getCode());
            if (json.has(ApiDef.Rets.getInfo())) {
                st.info = json.getString(ApiDef.Rets.getInfo());
            }
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            throw new EkeyApiException("数据解析失败，请稍后再试！");
        }
        return st;
    }

    /**
     * Codes 0 to 3 are the recognised states in queryAppState. -1 is used locally for a reply that
     * does not parse.
     */
    public static class QueriedAppState {
        public long code;
        public String info;

        public static class Codes {
            static final public long NO_EKEY = 0;
            static final public long EKEY_BOUND = 2;
            static final public long EKEY_NOT_BOUND = 1;
            static final public long SMS_NOT_RECEIVED = 3;
            static final public long DATA_FORMAT_ERROR = -1;
        }
    }

    /**
     * Returns the raw reply. The caller has to read code and info itself.
     */
    public JSONObject recover(String appId, String ursText) throws EkeyApiException {
        ArrayList<DataStructure.NameValuePair> params = new ArrayList<>();
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appId));
        params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrs(), ursText));

        JSONObject json = _call(ApiDef.getRecover(), params);
        return json;
    }

    /**
     * A null app id, number or verification code is omitted. The country code follows the China
     * rule. Success returns the finish time of the mobile change.
     */
    public StInfo<Long> registerChangeMobileNum(String appId, String newMobileNum, String newCountryCode, String vCode) throws EkeyApiException {
        ArrayList<DataStructure.NameValuePair> params = new ArrayList<>();
        addNameValueIfNotNull(params, ApiDef.Params.getAppSn(), appId);
        addNameValueIfNotNull(params, ApiDef.Params.getMobileNum(), newMobileNum);
        addNameValueIfNotNull(params, ApiDef.Params.getVCode(), vCode);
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
            String info = json.getString(ApiDef.Rets.getInfo());
            if (code != 0) {
                ret = new StInfo<Long>().failure(code, info);
            } else {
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
        // The client time is in whole seconds since the epoch, so 1,700,000,000,500 ms becomes
        // 1,700,000,000.
        long now = System.currentTimeMillis() / 1000;
        // Uses the caller's timeDiff rather than this instance's mServerTimeOffset, so the
        // reported server time can differ from the one _assemble_data adds.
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
        // Counts one OTP verification through the usage-log SDK. Every Throwable is caught and
        // printed, so logging problems never stop the request that follows.
        try {
            IUsedLogRepo usedLogRepo = Sdks.serviceLogSdk.usedLogRepoHelper().getUsedLogRepo();
            if (usedLogRepo != null) {
                usedLogRepo.pushOtpVerify();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Through fetchStInfo, null arguments are omitted, and transport or parse errors propagate as
     * exceptions.
     */
    public StInfo<String> requestBindSmsCode(String app_sn, String urs, String password) throws EkeyApiException {
        ArrayList<DataStructure.NameValuePair> data = new ArrayList<>();
        addNameValueIfNotNull(data, ApiDef.Params.getAppSn(), app_sn);
        addNameValueIfNotNull(data, ApiDef.Params.getUrs(), urs);
        addNameValueIfNotNull(data, ApiDef.Params.getUrsPassword(), password);

        return fetchStInfo(ApiDef.getCheckPasswordAndNotifyOwnerForBinding(), data);
    }

    /**
     * Requests an activation SMS code. The device spec forms the base, to which the app id,
     * captcha result and bio token are added when non-null. Codes 12008, 12009 and 12016 throw
     * with the whole reply JSON as the message, so the caller can inspect it. 12017 throws with
     * its info. Other non-zero codes throw the info without a code.
     */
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
        // The YXFDeviceInfo device id goes in the udid3 field, next to the udid already added by
        // _assemble_data.
        data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUdid3(), YXFDeviceInfo.getDeviceId()));
        if (captchaValidate != null) {
            data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getCaptchaValidate(), captchaValidate));
        }
        if (bioToken != null) {
            data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getBioToken(), bioToken));
        }

        if (!countryCode.equals(InternationalPhoneData.CHINA.code)) {
            if (countryCode.startsWith("+")) {
                countryCode = countryCode.replace("+", "");
            }
            data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getCountryCode(), countryCode));
        }

        JSONObject json = _call(ApiDef.getRequestForActivationSMSCodeDS(), data);
        try {
            if (json.getLong(ApiDef.Rets.getCode()) == 12008 ||
                    json.getLong(ApiDef.Rets.getCode()) == 12009 ||
                    json.getLong(ApiDef.Rets.getCode()) == 12016) {
                throw new EkeyApiException((int) json.getLong(ApiDef.Rets.getCode()), json.toString());
            } else if (json.getLong(ApiDef.Rets.getCode()) == 12017) {
                throw new EkeyApiException((int) json.getLong(ApiDef.Rets.getCode()), json.getString(ApiDef.Rets.getInfo()));
            } else if (json.getLong(ApiDef.Rets.getCode()) != 0) {
                throw new EkeyApiException(json.getString(ApiDef.Rets.getInfo()));
            } else {
                VCodeRequestedInfo ret = new VCodeRequestedInfo();
                ret.appSn = json.getString(ApiDef.Rets.getAppSn());
                try {
                    ret.info = json.getString(ApiDef.Rets.getInfo());
                } catch (JSONException e) {
                    // A missing info on success falls back to a localized "code sent" resource
                    // instead of failing.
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
        // The info is read before the code, so a failure reply without info becomes a parse
        // failure.
        ArrayList<DataStructure.NameValuePair> data = new ArrayList<>();
        data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), app_sn));
        data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrs(), urs));

        StInfo<String> ret;
        try {
            JSONObject json = _call(ApiDef.getGameLockSmsCode(), data);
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

    /**
     * Same shape as requestBindSmsCode against the naked-binding endpoint. Null arguments are
     * omitted.
     */
    public StInfo<String> requestNakedBindSmsCode(String appSn, String urs, String password) throws EkeyApiException {

        ArrayList<DataStructure.NameValuePair> data = new ArrayList<>();
        addNameValueIfNotNull(data, ApiDef.Params.getAppSn(), appSn);
        addNameValueIfNotNull(data, ApiDef.Params.getUrs(), urs);
        addNameValueIfNotNull(data, ApiDef.Params.getUrsPassword(), password);

        return fetchStInfo(ApiDef.getRequestSmsCode4NakedBinding(), data);
    }

    // 安全检测
    public StInfo<DataStructure.SafetyCheckResult> safetyCheck(String app_sn, String urs) {
        // Code zero maps the reply onto SafetyCheckResult and normalizes it. A null from either
        // step gives the parse-failure text.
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
        // Transport errors become a failure with code 65536, while JSON errors are thrown.
        ArrayList<DataStructure.NameValuePair> data = new ArrayList<>();
        data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), app_sn));

        StInfo<String> ret;
        try {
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
        // The action flag is inverted relative to the argument: enable_disable true sends "0", and
        // false sends "1".
        ArrayList<DataStructure.NameValuePair> data = new ArrayList<>();
        data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), app_sn));
        data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrs(), urs));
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

    /**
     * The game is sent only for notify type 4. On/off is sent as "1"/"0". Failures here are not
     * logged, unlike most methods.
     */
    public StInfo<String> setBalanceNotify(String app_sn, String urs,
                                           int notify_type, boolean on_off,
                                           int threshold, String game) {
        ArrayList<DataStructure.NameValuePair> data = new ArrayList<>();
        data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), app_sn));
        data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrs(), urs));
        data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getBalanceType(), String.valueOf(notify_type)));
        data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getNotify(), on_off ? "1" : "0"));
        data.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getThreshold(), String.valueOf(threshold)));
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
            ret = new StInfo<String>().failure(65536L, e.getErrorMsg());
        } catch (JSONException e) {
            ret = new StInfo<String>().failure("数据解析失败，请稍后再试！");
        }

        return ret;
    }

    /**
     * The app serial number and info returned by requestForVCode on success.
     */
    public static class VCodeRequestedInfo {
        public String appSn;
        public String info;
    }

    /**
     * state holds the raw server code. Codes lists the values this class names.
     */
    public static class QueriedRiskReleaseState {
        public long state;
        public String info;

        public static class Codes {
            static final public long SUCCESS = 0;
            static final public long SMS_NOT_RECEIVED = 1;
            static final public long DATA_FORMAT_ERROR = -1;
        }
    }
  
	/**
	 * The set of extra fields a 404 bind reply asks for, plus the blurred mobile number to show
	 * when an SMS code is required. Serializable so it can be passed between screens.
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
		 * True only when every requested field is one of the four known ones and an SMS request
		 * comes with a blurred number. For example, the set {password, sms code} with a null
		 * number gives false. A set that also holds an unknown name makes n smaller than the size
		 * and gives false. A HashSet cannot hold duplicates, so the counts compare cleanly.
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
     * The codes getGMWebUrl and getGMWebUrlDs return: server info failure, not bound, and bad
     * token.
     */
    public static final class GMWebCode {
		public static final int INFO = 65536;
		public static final int NOT_BOUND = 2;
		public static final int TOKEN_BAD = 3;
	}

    /**
     * Named codes for QR login-info results. -1 matches the transport and parse failures in
     * getQrCodeLoginInfo.
     */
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

    /**
     * The feature type values the feature filters test: 1 is always kept, and 2 is kept only when
     * supported natively.
     */
    public static final class GMFeatureType {
		public static final int WEB = 1;
		public static final int NATIVE = 2;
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
     * Named failure codes for mobile-number change replies.
     */
    public static class ChangeMobileErrorCode {
		public static final int MOBILE_NUM_INVALID = 720;
		public static final int CT_CODE_ERROR = 722;
		public static final int MOBILE_NUM_USED = 723;
	}

    /**
     * The three values verifyCode returns for codes 0, 1 and 2.
     */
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
	 * The OTP is sent in the SMS-code field. On success the value is the coexist token, which
	 * getCoexistData later accepts as its read token.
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

    /**
     * The status is sent as decimal text. On success the value is the server's info text.
     */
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

    /**
     * The usage type is sent in the game field, with a fixed version "2". Null arguments are
     * omitted. JSON errors are thrown.
     */
    public StInfo<String> setMigrateStatus(String ekeySn, 
			String usageType) throws EkeyApiException {

		ArrayList<DataStructure.NameValuePair> params = new ArrayList<DataStructure.NameValuePair>();
		addNameValueIfNotNull(params, ApiDef.Params.getAppSn(), ekeySn);
		addNameValueIfNotNull(params, ApiDef.Params.getGame(), usageType);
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

    /**
     * Registers a push device. The client type and version sent here also appear among the common
     * fields added by _assemble_data. Transport errors propagate, while parse errors become a
     * failed result.
     */
    public StInfo<String> setNgPush(String appSn, String cliVersion, 
			String deviceToken, String ngDeviceId) throws EkeyApiException {
		final String apiName = ApiDef.getSetNgPush();
		
		ArrayList<DataStructure.NameValuePair> params = new ArrayList<DataStructure.NameValuePair>();
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appSn));
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getCliType(), "2"));
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getCliVersion(), cliVersion));
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getNgPushDeviceId(), deviceToken));
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getDsDeviceId(), ngDeviceId));
		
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
     * Turns push on with "1" or off with "0" for the device token. Transport errors propagate.
     */
    public StInfo<String> setNpnsPush(String appSN, String deviceToken, boolean enablePush)
			throws EkeyApiException {
		final String apiName = ApiDef.getSetNpnsPush();
		
		ArrayList<DataStructure.NameValuePair> params = new ArrayList<DataStructure.NameValuePair>();
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appSN));
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getDeviceToken(), deviceToken));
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
	 * Affects the server-time field and the hour hashed into the token of every later call on this
	 * instance.
	 */
	public void setServerTimeOffset(long serverTimeOffset) {
		this.mServerTimeOffset = serverTimeOffset;
	}

    /**
     * Reports the OTP use, then unbinds through fetchStInfo, so a non-zero code gives a failed
     * result while transport errors propagate.
     */
    public StInfo<String> unbind(String ekeySn, String urs, String ursPassword,
			String dynamicPassword) throws EkeyApiException {
		final String apiName = ApiDef.getUnbind();
		
		ArrayList<DataStructure.NameValuePair> params = new DataStructure.NameValueListBuilder()
				.add(ApiDef.Params.getAppSn(), ekeySn)
				.add(ApiDef.Params.getUrs(), urs)
				.add(ApiDef.Params.getUrsPassword(), ursPassword)
				.add(ApiDef.Params.getEkeyOtp(), dynamicPassword)
				.build();
		
		reportOtpVerify();
		return fetchStInfo(apiName, params);
	}

    /**
     * The OTP-only unbind: the same flow as unbind but without the account password.
     */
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
	 * arg is sent in the timestamp field. Success fills only the serial and the new seed, so
	 * serverTime stays 0. The OTP is counted inside the try, before the call.
	 */
	public StInfo<ClaimedEkeyInfo> updateEkeySeed(String appSn, String ekeySn, String otp, String arg) {
		final String apiName = ApiDef.getUpdateSeed();
		
		ArrayList<DataStructure.NameValuePair> params = new ArrayList<DataStructure.NameValuePair>();
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appSn));
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getEkeySn(), ekeySn));
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getEkeyOtp(), otp));
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getTimestamp(), arg));
		
		StInfo<ClaimedEkeyInfo> st = new StInfo<ClaimedEkeyInfo>();
		try {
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

    /**
     * opt goes in the login-auth-sign field, and the timestamp is sent as the OTP generation time
     * in decimal. Success carries an empty string.
     */
    public StInfo<String> uploadOtp(String appSn, String ursId,
			String uuid, String productId, String opt, String dynamicPassword,
			long timestamp, String apkInfo) {
		final String apiName = ApiDef.getUploadOtp();
		
		ArrayList<DataStructure.NameValuePair> params = new ArrayList<DataStructure.NameValuePair>();
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), appSn));
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getUrs(), ursId));
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getLoginAuthUuid(), uuid));
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getProductId(), productId));
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getLoginAuthSign(), opt));
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getEkeyOtp(), dynamicPassword));
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getOtpGenTime(), String.valueOf(timestamp)));
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getApkSign(), apkInfo));
		
		StInfo<String> st = new StInfo<String>();
		try {
			reportOtpVerify();
			JSONObject jobj = _call(apiName, params);
			long code = jobj.getLong(ApiDef.Rets.getCode());
			if (code == 0) {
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
	 * verifyType is used as the country code and follows the China rule. Codes 0, 1 and 2 map to
	 * the CodeVerifiedState values. Any other code throws with the server's info.
	 */
	public long verifyCode(String ekeySn, String verifyCode, String verifyType, String phoneNum) throws EkeyApiException {
		
		ArrayList<DataStructure.NameValuePair> params = new ArrayList<DataStructure.NameValuePair>();
		
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getAppSn(), ekeySn));
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getVCode(), verifyCode));
		params.add(new DataStructure.BasicNameValuePair(ApiDef.Params.getMobileNum(), phoneNum));
		
		if (!verifyType.equals(InternationalPhoneData.CHINA.code)) {
			if (verifyType.startsWith("+")){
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
			throw new EkeyApiException(jobj.getString(ApiDef.Rets.getInfo()));
		} catch (JSONException e) {
			Logging.logStackTrace(e);
			throw new EkeyApiException("数据解析失败，请稍后再试！");
		}
	}

	/**
	 * Code zero maps the reply onto EpaySdkWalletResult and normalizes it. A null from either step
	 * gives the parse-failure text.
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
				DataStructure.EpaySdkWalletResult info = Utils.jsonLoads(jobj.toString(), DataStructure.EpaySdkWalletResult.class);
				if (info != null)
					info = info.getCompat();
			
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
