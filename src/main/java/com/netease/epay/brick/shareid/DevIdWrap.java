/*
 * Builds device fingerprints as JSON and wraps them for sending, and also exposes the stored
 * device id as an md5 or in encrypted form. getFp and getFpV2 assemble a fingerprint object.
 * putSharedId then adds the id read from the matching cache name (CACHE_NAME_V1 or CACHE_NAME_V2)
 * together with its history, and getFinal encrypts the whole object. Each encryption uses a fresh
 * random 16-byte AES key, sends the AES output base64-encoded as "data", and sends the key
 * RSA-encrypted as "rk". The id helpers go through the SharedId singleton and return null, or do
 * nothing, when it is absent.
 */
package com.netease.epay.brick.shareid;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.netease.epay.brick.dfs.DFSClient;
import com.netease.epay.brick.dfs.DFSLog;
import com.netease.epay.brick.dfs.DFSRom;
import com.netease.epay.brick.shareid.en.Encrypt;
import com.netease.epay.brick.shareid.en.EpayBase64;

import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DevIdWrap {

    /**
     * Public key used for the RSA step in place of SharedId.getPk() whenever the DFS config has
     * debug set; SharedId.getUuidEncryption reads it as well.
     */
    protected static final String WYB_PUBLIC_KEY_TEST = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAt+I71vy0ZAnOUxsyQzN6NWknu4Qc7BKZ4Dq4DF4nO535vsRZBHDCE3VW2cV5tkQM8USTNRjsYc6ecrv+1896YK5rnuIo/tcqGpbUVYFcI/9xmz6Io5krFa/btxyvTjWyOhz0j9urKtkIiVR4dJjWWZ6/ed445Oes8MUykCbBYHrk5XZ1+urhPglYNSOXFjWTI7yfBGzSb8tY771NcOgbXrNguaY1qD71d2jn0FgS25ojmBhm6xHv/bSyNaKlFhLooQ8bFGc57SR12mjYlk6lkiCrR4z6+JoL7Q3ccnIGvSmeXmXpa1yWeRE77J3R+0p9XgmlK86ctztum02BUt5Z4QIDAQAB";

    private static JSONObject getFinal(JSONObject fp){
        // The plain fingerprint is logged before it is encrypted.
        DFSLog.print(fp.toString());
        JSONObject jo = buildEncryptedPayload(fp.toString());
        return jo;
    }

    /**
     * On any failure the exception is printed and the returned object holds only the fields put
     * before it, possibly none, so callers get a non-null but possibly empty object.
     */
    private static JSONObject buildEncryptedPayload(String fp) {
        JSONObject jo = new JSONObject();
        try {
            // SecureRandom supplies a new key on each call, so the same fingerprint encrypts to
            // different output every time.
            Random random = new SecureRandom();
            // 生成随机16字节字符串的AES密钥
            byte[] key = new byte[16];
            random.nextBytes(key);
            // AES加密
            byte[] encodeData = Encrypt.aesEncode(fp.getBytes(Charset.forName("UTF-8")), key);
            // RSA加密公钥
            String rk = Encrypt.rsaEncode(DFSRom.getDfsConfig().debug ? WYB_PUBLIC_KEY_TEST : SharedId.getPk(), key);

            String sendData = EpayBase64.encode(encodeData);
            jo.put("rk", rk);
            // rpv and alg_ver are both fixed at "2" in this payload.
            jo.put("rpv", "2");
            jo.put("alg_ver", "2");
            jo.put("data", sendData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jo;
    }

    /**
     * 获取设备信息
     *
     * @param latitude  纬度，没有传空值
     * @param longitude 经度，没有传空值
     */
    public static JSONObject getFp(Context context, String latitude, String longitude) {
        return getFp(context, latitude, longitude,null);
    }

    /**
     * 获取设备信息
     *
     * @param latitude  纬度，没有传空值
     * @param longitude 经度，没有传空值
     * @param contactsInfo 自定义信息
     */
    public static JSONObject getFp(Context context, String latitude, String longitude, Map contactsInfo) {
        JSONObject fp;
        // Custom entries seed the object only when the map is non-empty. The device fields put
        // next overwrite any custom entry with the same key, such as a caller-supplied
        // "deviceModel".
        if (contactsInfo!=null&&contactsInfo.size()>0){
            fp = new JSONObject(contactsInfo);
        }else {
            fp = new JSONObject();
        }
        try {
            fp.put("deviceModel", Build.MODEL);
            fp.put("deviceName", Build.DEVICE);
            // SDK_INT is stored as a JSON number, not a string.
            fp.put("deviceOSVersion", Build.VERSION.SDK_INT);
            // A null latitude or longitude is not stored, because JSONObject.put with a null value
            // removes the key, including a same-named custom entry.
            fp.put("latitude", latitude);
            fp.put("longitude", longitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This older fingerprint takes its id from the V1 cache files.
        return putSharedId(context, fp,SharedId.CACHE_NAME_V1);
    }

    /**
     * 获取加密的机器uuid
     */
    public static String getUuidEncryption(Context context) {
        SharedId sharedId = SharedId.get(context);
        if (sharedId != null) {
            // The encrypted form uses the V2 id, while getUuidMd5 below uses the V1 id.
            return SharedId.getUuidEncryption(sharedId.getUuidRaw(SharedId.CACHE_NAME_V2));
        }
        return null;
    }

    /**
     * 获取uuid  md5值
     */
    public static String getUuidMd5(Context context) {
        SharedId sharedId = SharedId.get(context);
        if (sharedId != null) {
            return sharedId.getUuidMd5(SharedId.CACHE_NAME_V1);
        }
        return null;
    }

    /**
     * 获取新版指纹
     * @param contactsInfo 自定义信息
     */
    public static JSONObject getFpV2(Context context, Map contactsInfo){
        JSONObject dfs = null;
        if (contactsInfo!=null&&contactsInfo.size()>0){
            dfs = new JSONObject(contactsInfo);
        }
        // DFSClient builds the base fingerprint from the custom map, or from null when none is
        // given, and the V2 cache supplies the id.
        return putSharedId(context,DFSClient.getDeviceInfo(context,dfs), SharedId.CACHE_NAME_V2);
    }

    /**
     * 获取新版uuid md5值
     */
    public static String getUuidMd5V2(Context context) {
        SharedId sharedId = SharedId.get(context);
        if (sharedId != null) {
            return sharedId.getUuidMd5(SharedId.CACHE_NAME_V2);
        }
        return null;
    }

    /**
     * 刷新新版的uuid
     */
    public static void refreshUUID(Context context, String uuid) {
        SharedId sharedId = SharedId.get(context);
        if (sharedId != null) {
            // refreshAll skips an empty uuid or one equal to the current V2 id; otherwise it
            // writes the hex uuid to all three stored copies.
            sharedId.refreshAll(uuid, SharedId.CACHE_NAME_V2);
        }
    }

    /**
     * 将uuid及其历史写入指纹，再加密返回
     */
    @NonNull
    private static JSONObject putSharedId(Context context, JSONObject fp, String cacheName) {
        JSONObject resultFp;
        SharedId sharedId = SharedId.get(context);
        // Without a SharedId instance the fingerprint is still encrypted, just with no id fields.
        if (sharedId == null) {
            return getFinal(fp);
        }
        DeviceIdInfo deviceIdInfo = sharedId.getUuid(cacheName);
        if (deviceIdInfo != null) {
            List<String> deviceId = deviceIdInfo.deviceId;
            // Id fields are added only when at least one id was found. "uuid" is the newest entry
            // (index 0) and "uuidHistory" lists every entry newest first, so "uuid" repeats the
            // first history element.
            if (deviceId != null && deviceId.size() != 0) {
                try {
                    fp.put("version", sharedId.version());
                    fp.put("uuid", deviceIdInfo.deviceId.get(0));
                    JSONArray jsonArray = new JSONArray(deviceIdInfo.deviceId);
                    fp.put("uuidHistory", jsonArray);
                    // case is the 0–7 bitmask from SharedId.getUuid recording which of the three
                    // stored copies were valid.
                    fp.put("case", deviceIdInfo.caseInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        resultFp = getFinal(fp);
        return resultFp;
    }

}
