/*
 * Result bean gathering logging context for a web page: app and system versions, device
 * identifiers, session, user profile, follow counts and game role details, all as strings. The
 * constructor gives every field a starting value, mostly empty strings, so those keys appear in
 * the JSON rather than being dropped, as Gson omits null fields by default. Callers then set the
 * fields they know before serialization.
 */
package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.xcrash.Util;

public class ResultGetLogField {

    public static final TypeToken<Result<ResultGetLogField>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultGetLogField>>() {
    };

    @SerializedName("app_ver")
    public String app_ver;

    @SerializedName("system")
    public String system;

    @SerializedName("gameimei")
    public String gameimei;
    @SerializedName("sid")
    public String sid;

    @SerializedName("timestamp")
    public String timestamp;

    /**
     * Declared as a String, so Gson writes whatever text is assigned here as one JSON string, not
     * as a nested array.
     */
    @SerializedName("role_list")
    public String role_list;

    @SerializedName("urs")
    public String urs;

    @SerializedName("user_uid")
    public String user_uid;

    @SerializedName("user_name")
    public String user_name;

    @SerializedName("user_sex")
    public String user_sex;
    @SerializedName("user_birth")
    public String user_birth;
    @SerializedName("user_location")
    public String user_location;

    @SerializedName("deviceid")
    public String deviceid;
    @SerializedName("identity_authentic_info")
    public String identity_authentic_info;
    @SerializedName("followingCount")
    public String followingCount;
    @SerializedName("followerCount")
    public String followerCount;

    @SerializedName("mac_addr")
    public String mac_addr;
    @SerializedName("gameid")
    public String gameid;
    @SerializedName("role_name")
    public String role_name;
    @SerializedName("role_server")
    public String role_server;
    @SerializedName("role_grade")
    public String role_grade;
    @SerializedName("cguid")
    public String cguid;
    @SerializedName("ui_version")
    public String ui_version;


    public ResultGetLogField() {
        this.app_ver = "";
        this.system = "";

        this.gameimei = "";
        this.sid = "";

        this.timestamp = "";
        this.role_list = "";

        this.urs = "";
        this.user_uid = "";
        this.user_name = "";
        // Unlike the literal empty strings around it, this default comes from Util.d.
        // followingCount and followerCount below are set the same way.
        this.user_sex = Util.d("");
        this.user_birth = "";
        this.user_location = "";

        this.deviceid = "";
        this.identity_authentic_info = "";
        // Both follow counts are strings, so any count must be turned into text before it is
        // assigned.
        this.followingCount = Util.d("");
        this.followerCount = Util.d("");

        this.mac_addr = "";
        this.gameid = "";
        this.role_name = "";
        this.role_server = "";
        this.role_grade = "";
        this.cguid = "";
        this.ui_version = "";
    }
}
