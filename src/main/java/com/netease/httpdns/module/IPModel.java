/*
 * Keeps per-address connection statistics as strings: priority, round-trip time, success and error
 * counts, and the last success and failure times. A float grade sits beside them. create reads the
 * keys that toJson writes, but grade is in neither, so a round trip resets it to 0.
 */
package com.netease.httpdns.module;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class IPModel {

    /**
     * 存储IP的字段
     */
    private static final String IP = "ip";

    /**
     * 存储优先级的字段
     */
    private static final String PRIORITY = "priority";

    /**
     * 存储服务通信的耗时字段
     */
    private static final String RTT = "rtt";

    /**
     * 存储服务请求成功的次数
     */
    private static final String SUCCESS_NUM = "successNum";

    /**
     * 存储服务器通信失败的次数
     */
    private static final String ERR_NUM = "errNum";

    /**
     * 存储上次服务请求的成功时间
     */
    private static final String FINALLY_SUCCESS_TIME = "finallySuccessTime";

    /**
     * 存储上次服务请求的失败时间
     */
    private static final String FINALLY_FAIL_TIME = "finallyFailTime";

    /**
     * ip地址
     */
    public String ip;

    /**
     * 优先级(默认是0)
     */
    public String priority;

    /**
     * 服务通信的延时
     */
    public String rtt;

    /**
     * 服务请求成功的次数
     */
    public String successNum;

    /**
     * 服务请求失败的次数
     */
    public String errNum;

    /**
     * 服务最近一次请求成功的时间
     */
    public String finallySuccessTime;

    /**
     * 服务最近一次请求失败的时间
     */
    public String finallyFailTime;

    /**
     * 当前IP的评分
     */
    public float grade;



    private static final String STRING_ZERO = "0";
    private static final float VALUE_ZERO = 0;
    private static final String STRING_EMPTY = "";


    /**
     * Every statistic starts as "0" and the address as empty.
     */
    public IPModel(){
        ip = STRING_EMPTY;
        priority = STRING_ZERO;
        rtt = STRING_ZERO;
        successNum = STRING_ZERO;
        errNum = STRING_ZERO;
        finallySuccessTime = STRING_ZERO;
        finallyFailTime = STRING_ZERO;
        grade = VALUE_ZERO;
    }

    /**
     * Uses the same defaults as the no-argument constructor, with the given address.
     */
    public IPModel(String ip) {
        priority = STRING_ZERO;
        rtt = STRING_ZERO;
        successNum = STRING_ZERO;
        errNum = STRING_ZERO;
        finallySuccessTime = STRING_ZERO;
        finallyFailTime = STRING_ZERO;
        grade = VALUE_ZERO;
        this.ip = ip;
    }


    /**
     * Returns null for an empty string or for text that is not a JSON object.
     */
    public static IPModel create(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            IPModel ipModel = new IPModel();
            // optString gives "" for a missing key, so absent statistics become empty strings, not
            // the constructor's "0" defaults.
            ipModel.ip = jsonObject.optString(IP);
            ipModel.priority = jsonObject.optString(PRIORITY);
            ipModel.rtt = jsonObject.optString(RTT);
            ipModel.successNum = jsonObject.optString(SUCCESS_NUM);
            ipModel.errNum = jsonObject.optString(ERR_NUM);
            ipModel.finallySuccessTime = jsonObject.optString(FINALLY_SUCCESS_TIME);
            ipModel.finallyFailTime = jsonObject.optString(FINALLY_FAIL_TIME);

            return ipModel;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    public String toJson() {

        JSONStringer jsonObj = new JSONStringer();
        try {
            jsonObj.object()
                    .key(IP)
                    .value(this.ip)
                    .key(PRIORITY)
                    .value(this.priority)
                    .key(RTT)
                    .value(this.rtt)
                    .key(SUCCESS_NUM)
                    .value(this.successNum)
                    .key(ERR_NUM)
                    .value(this.errNum)
                    .key(FINALLY_SUCCESS_TIME)
                    .value(this.finallySuccessTime)
                    .key(FINALLY_FAIL_TIME)
                    .value(this.finallyFailTime)
                    .endObject();
            return jsonObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Falls back to an empty JSON object if building the string fails.
        return "{}";
    }


    @Override
    public String toString() {
        return "IPModel{" +
                "ip='" + ip + '\'' +
                ", priority='" + priority + '\'' +
                ", rtt='" + rtt + '\'' +
                ", successNum='" + successNum + '\'' +
                ", errNum='" + errNum + '\'' +
                ", finallySuccessTime='" + finallySuccessTime + '\'' +
                ", finallyFailTime='" + finallyFailTime + '\'' +
                ", grade=" + grade +
                '}';
    }
}
