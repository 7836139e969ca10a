/*
 * Holds one business monitoring event and turns it into a signed upload payload. sign builds a
 * canonical string of the event fields, with keys in ascending order and null values dropped. It
 * Base64-encodes that string's UTF-8 bytes, hashes the result with MD5 and RSA-encodes the hash
 * with the given public key into bizSign. toJSONObject emits the same fields plus baseParams and
 * bizSign, so sign must run first for the payload to carry the current signature.
 */
package com.netease.epay.sdk.base.nighthawk;

import com.netease.epay.sdk.base.util.DigestUtil;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.RSA;
import com.netease.epay.sdk.base.util.SdkBase64;
import com.netease.epay.sdk.model.JsonBuilder;

import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONObject;

public class NightHawkParams {

    /**
     * Values for bizErrorLevel, ranging from "0" for info up to "3" for fatal.
     */
    public static final String BIZ_ERROR_LEVEL_FATAL = "3";
    public static final String BIZ_ERROR_LEVEL_ERROR = "2";
    public static final String BIZ_ERROR_LEVEL_WARN = "1";
    public static final String BIZ_ERROR_LEVEL_INFO = "0";

    /*************************公共**********************/
    public String monitorBizType;
    public String payGate;
    public String subGate;
    public String bizDateTime;
    public boolean isBizSuccess;//业务结果（成功/失败）
    public String bizErrorLevel;//业务错误的级别
    public String errorCode;//错误码
    public String errorMsg;//错误简单描述
    public boolean isCommunicateException;//是否是因为通讯异常导致错误
    public boolean isSystemException;//是否是手机系统或者sdk的异常导致的问题

    private String bizSign;
    /**
     * Built once in the constructor; its entries go into the uploaded JSON but not into the signed
     * string.
     */
    private JSONObject baseParams;

    public NightHawkParams(String monitorBizType, String payGate, String subGate, String bizDateTime, boolean isBizSuccess) {
        this.monitorBizType = monitorBizType;
        this.payGate = payGate;
        this.subGate = subGate;
        this.bizDateTime = bizDateTime;
        this.isBizSuccess = isBizSuccess;
        baseParams = new JsonBuilder().build();
    }


    /**
     * Example: payGate "p", isBizSuccess false and the other strings null give
     * {"encryptType":"RSA2","isBizSuccess":false,"isCommunicateException":false,"isSystemException":false,"payGate":"p"}.
     */
    private String getLetterAscJson() {
        Iterator<Map.Entry<String, Object>> it;
        String k;
        Object v;
        SortedMap<String, Object> sortedMap = getSortedMap();
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        Set<Map.Entry<String, Object>> entrySet = sortedMap.entrySet();
        it = entrySet.iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> entry = it.next();
            k = entry.getKey();
            v = entry.getValue();
            if (v != null) {
                // "{" already has length 1, so a comma is added only before the second and later
                // pairs.
                if (sb.length() > 1) {
                    sb.append(',');
                }

                sb.append(this.quote(k));
                sb.append(':');
                sb.append(this.value(v));
            }
        }

        sb.append('}');
        return sb.toString();
    }

    private SortedMap<String, Object> getSortedMap() {
        // Plain lexicographic String order, the same as TreeMap's natural order; the signed string
        // depends on this key order.
        SortedMap<String, Object> params = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        params.put("bizDateTime", bizDateTime);
        params.put("bizErrorLevel", bizErrorLevel);
        params.put("errorCode", errorCode);
        params.put("errorMsg", errorMsg);
        params.put("isBizSuccess", isBizSuccess);
        params.put("isCommunicateException", isCommunicateException);
        params.put("isSystemException", isSystemException);
        params.put("monitorBizType", monitorBizType);
        params.put("payGate", payGate);
        params.put("subGate", subGate);
        // A constant, so this key is always in both the signed string and the payload.
        params.put("encryptType", "RSA2");
        return params;
    }

    private Object value(Object v) {
        Object newV = v;
        // Booleans are written bare as true or false; every other value is quoted using its
        // toString.
        if (!(newV instanceof Boolean)) {
            newV = this.quote(newV.toString());
        }
        return newV;
    }

    public String quote(String string) {
        String newS = string;
        // Null becomes an empty quoted string; getLetterAscJson never passes null here because it
        // drops null values first.
        if (string == null) {
            newS = "\"\"";
        } else {
            newS = String.format("\"%s\"", string);
        }
        return newS;
    }

    public boolean sign(String publicKey) {
        String signStr = getLetterAscJson();
        String encodeStr = null;
        try {
            encodeStr = SdkBase64.encode(signStr.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP0155_P");
        }
        // An encoding failure is handed to ExceptionUtil and reported as false.
        if (encodeStr == null) {
            return false;
        }
        String md5Hash = DigestUtil.getMD5(encodeStr);
        bizSign = RSA.encode(publicKey, md5Hash);
        // A null result from RSA.encode makes sign return false, and bizSign is then null.
        if (bizSign == null) {
            return false;
        }
        return true;
    }

    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject(getSortedMap());
        // baseParams entries are written after the event fields, so a key with the same name
        // replaces the field's value.
        Iterator<String> iterator = baseParams.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            LogicUtil.jsonPut(jsonObject, key, baseParams.opt(key));
        }
        // Carries whatever the last sign call stored.
        LogicUtil.jsonPut(jsonObject, "bizSign", bizSign);
        return jsonObject;
    }
}
